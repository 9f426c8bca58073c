package com.solvolio.gameActivity;

import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Game screen. Most state is static, so it is shared across instances and survives a restart of
 * this view. Touches are split into touchDown, which arms actions, and touchUp, which finishes
 * them.
 */
public class MainGame extends SurfaceView implements SurfaceHolder.Callback, Runnable,SensorEventListener
{
	public static int addHpNumberMax;
	public static int firstGameCoin;
	public static boolean isBacklast;
	public static boolean isBossStage;
	static boolean isGameLoading;
	public static boolean isGameWin;
	public static boolean isShowGameEndDialog;
	public static boolean isShow_Dialog;
	public static boolean isTouchDialogBt;
	public static boolean[] isTouchRect;
	public static boolean isTouch_Task_prize_begin;
	public static boolean isWudi;
	public static boolean isshowTaskTips;
	public static Player my_pl;
	public static int result_skill_allBomb_number;
	public static int result_skill_kongtou_number;
	public static int result_skill_laser_number;
	public static int result_skill_saolei_number;
	public static int tempFirstGameCoin;
	public static boolean isShowGameHelpInGame = false;
	public static boolean isShowGameUpdateWeapon = false;
	public static boolean isShowGameUpdateWeaponInGame = false;
	public static boolean isGameEnd = false;
	public static boolean isShowGameCharge = false;
	public static boolean isGamePause = false;
	public static boolean isGamePauseSpecial = false;
	public static int main_bullet_type = 0;
	static int get_lianjie_gameCoin = 0;
	static int skill_laernumber = 0;
	static int skill_allBomb = 0;
	static int skill_kongtou = 0;
	static int skill_shaolei = 0;
	static int skill_templaernumber = 0;
	static int skill_tempallBomb = 0;
	static int skill_tempkongtou = 0;
	static int skill_tempshaolei = 0;
	/**
	 * One hit rectangle per entry of bt_data. The touch code here indexes it from 0 to 25.
	 */
	public static RectF[] bt_Rect = new RectF[MainGame.bt_data.length];
	int control_end_x;
	public int dia_each_maxlength;
	public int dia_index;
	public int help_page;
	boolean isAllbomb;
	boolean isPlayKongTou;
	boolean isQuakeStart;
	boolean isTurnLeft;
	boolean isTurnRight;
	public int kuaindex;
	TimeTask time_charge;
	public List<EnemySubmarine> list_Enemy = new ArrayList<>();
	int[] skillCdTime = new int[4];
	List<Bullet> list_waterbullet = new ArrayList<>();
	public ChoiceBoatView choice_boat;
	
	/**
	 * Converts a screen y to the standard design height before comparing it with 150. For example,
	 * with stand_hei 480 and screen_hei 960, a touch at y 400 maps to 200, so this returns true.
	 */
	boolean isOnTouchInTheAttackStrict(float touch_y){
		return Const.stand_hei * touch_y / Const.screen_hei>150.0F;
	}
	/**
	 * Layers are checked in priority order: the resume tap, task tips, dialog, in-game help, the
	 * end screen, then the pause menu. Each modal layer returns early so nothing under it sees the
	 * touch. Always returns true.
	 */
	public boolean touchDown(float touch_x, float touch_y){
		if (DHHGameActivity.isGameOnPause == true) {
			DHHGameActivity.isGameOnPause = false;
		} else {
			// While task tips are shown, every touch is swallowed. Only rect 21 arms the prize,
			// and the prize is taken in touchUp.
			if (isshowTaskTips == true) {
				if (bt_Rect[21].contains(
						touch_x, touch_y)) {
					// 触摸到打开宝箱
					isTouch_Task_prize_begin = true;
					DHHGameActivity.my_soundPlay.play(
							22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				}
				return true;
			}
			// Any touch counts as the dialog button. The dialog advances in touchUp.
			if (isShow_Dialog == true) {
				isTouchDialogBt = true;
				DHHGameActivity.my_soundPlay.play(22,
						0, DHHGameActivity.isPlayMusicEffect);
				return true;
			}
			if (isShowGameHelpInGame == true) {
				if (bt_Rect[19].contains(touch_x,touch_y)) {
					isBacklast = true;
					DHHGameActivity.my_soundPlay.play(22,0, DHHGameActivity.isPlayMusicEffect);
				}else if(bt_Rect[20].contains(touch_x,touch_y)){
					// The help pages cycle 0, 1, 0.
					help_page++;
					if(help_page>1){
						help_page=0;
					}
					DHHGameActivity.my_soundPlay.play(22,0, DHHGameActivity.isPlayMusicEffect);
				}
				
				return true;
			}
			if (isGameEnd == true) {
				if (bt_Rect[2].contains(touch_x, touch_y)) {
					isTouchRect[2] = true;
					if (isGameWin == true) {
						// Stages form a 5x5 grid with stageIndex = bigStage * 5 + smallStage, so
						// big 2, small 3 gives 13. Past the last stage, bigStage is clamped to 4
						// with smallStage 0, every stage is opened, and the end dialog takes over
						// leaving the game.
						ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
						ChoiceStageView.smallStage++;
						if (ChoiceStageView.smallStage > 4) {
							ChoiceStageView.smallStage = 0;
							ChoiceStageView.bigStage++;
							if (ChoiceStageView.bigStage > 4) {
								ChoiceStageView.bigStage = 4;
								isShow_Dialog = true;
								isShowGameEndDialog = true;
								for (int i = 0; i < ChoiceStageView.isstageOpen.length; i++) {
									Tools.setBoolArrayAllTrue(ChoiceStageView.isstageOpen[i]);
								}
							}
						}
						ChoiceStageView.stageIndex = ChoiceStageView.bigStage * 5
								+ ChoiceStageView.smallStage;
						ChoiceStageView.isstageOpen[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
						DHHGameActivity.saveGameData();
					} else {
						// On a loss, coins, skill counts and hp are restored from the snapshots,
						// and initData restarts the stage.
						firstGameCoin = tempFirstGameCoin;
						// 存储上一次的技能数量
						skill_allBomb = skill_tempallBomb;
						skill_kongtou = skill_tempkongtou;
						skill_laernumber = skill_templaernumber;
						skill_shaolei = skill_tempshaolei;
						Player.hp = addHpNumberMax;
						initData();
						DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
					}
					if (isShow_Dialog == false) {
						if (isGameWin == true) {
							DHHGameActivity.my_soundPlay.play(
									22,
									0,
									DHHGameActivity.isPlayMusicEffect);
							DHHGameActivity.stopMusic();
							DHHGameActivity.music_resid = R.raw.mainmenu_music;
							ChoiceFirstMusicView.loadingTime = 0;
							DHHGameActivity.isFromGameBackToChoiceStage = false;
							isGameLoading = true;
						}
					}
				} else if (bt_Rect[3].contains(touch_x,
						touch_y)) {
					// After winning stage (4,4) this button does nothing; the end dialog handles
					// the exit.
					if (ChoiceStageView.bigStage == 4
							&& ChoiceStageView.smallStage == 4
							&& isGameWin == true) {
					} else {
						isTouchRect[3] = true;
						if (isGameWin == true) {
							ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
							DHHGameActivity.isFromGameBackToChoiceStage = true;
							ChoiceStageView.smallStage++;
							if (ChoiceStageView.smallStage > 4) {
								ChoiceStageView.smallStage = 0;
								ChoiceStageView.bigStage++;
								// Unlike button 2, this path wraps past the last stage back to
								// (0,0).
								if (ChoiceStageView.bigStage > 4) {
									ChoiceStageView.smallStage = 0;
									ChoiceStageView.bigStage = 0;
								}
							}
							ChoiceStageView.stageIndex = ChoiceStageView.bigStage * 5
									+ ChoiceStageView.smallStage;
							ChoiceStageView.isstageOpen[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
							// 存储数据
							for (int i = 0; i < ChoiceStageView.isChoiceStage.length; i++) {
								Tools.setBoolArrayAllFalse(ChoiceStageView.isChoiceStage[i]);
							}
							ChoiceStageView.isChoiceStage[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
							ChoiceFirstMusicView.loadingTime = 0;
							for (int i = 0; i < ChoiceStageView.isstageHaveDone.length; i++) {
								for (int j = 0; j < ChoiceStageView.isstageHaveDone[i].length; j++) {
									// Keys join the two indices, so stage (2,3) is saved as
									// "stagehavedone23".
									Tools.saveDate_Boolean(DHHGameActivity.shareP,
											"stagehavedone" + i + j,ChoiceStageView.isstageHaveDone[i][j]);
								}
							}
							for (int i = 0; i < ChoiceStageView.isstageOpen.length; i++) {
								for (int j = 0; j < ChoiceStageView.isstageOpen[i].length; j++) {
									Tools.saveDate_Boolean(DHHGameActivity.shareP,
											"stage" + i + j,ChoiceStageView.isstageOpen[i][j]);
								}
							}
							Player.hp = addHpNumberMax;
							DHHGameActivity.stopMusic();
							DHHGameActivity.music_resid = R.raw.mainmenu_music;
							isGameLoading = true;
							ChoiceFirstMusicView.loadingTime = 0;
						} else {
							// 相当于重新来过
							DHHGameActivity.isFromGameBackToChoiceStage = true;
							ChoiceStageView.stageIndex = ChoiceStageView.bigStage * 5
									+ ChoiceStageView.smallStage;
							ChoiceStageView.isstageOpen[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
							for (int i = 0; i < ChoiceStageView.isChoiceStage.length; i++) {
								Tools.setBoolArrayAllFalse(ChoiceStageView.isChoiceStage[i]);
							}
							ChoiceStageView.isChoiceStage[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
							ChoiceFirstMusicView.loadingTime = 0;
							DHHGameActivity.saveGameData();
							isGameLoading = true;
							firstGameCoin = tempFirstGameCoin;
							skill_allBomb = skill_tempallBomb;
							skill_kongtou = skill_tempkongtou;
							skill_laernumber = skill_templaernumber;
							skill_shaolei = skill_tempshaolei;
							Player.hp = addHpNumberMax;
							DHHGameActivity.stopMusic();
							DHHGameActivity.music_resid = R.raw.mainmenu_music;
						}
						DHHGameActivity.my_soundPlay.play(
								22,
								0,
								DHHGameActivity.isPlayMusicEffect);
					}
				} else if (bt_Rect[21].contains(touch_x,touch_y) && isGameWin==false) {// 如果胜利就不能出现
					//触摸到领取宝箱
					isShowGameUpdateWeapon=true;
					isShowGameUpdateWeaponInGame=true;
					// get_lianjie_gameCoin is added on every tap that opens the upgrade screen.
					firstGameCoin+=get_lianjie_gameCoin;
					DHHGameActivity.my_soundPlay.play(22,0, DHHGameActivity.isPlayMusicEffect);
				}
				return true;
			}
			if (isGamePause == true) {
				if (bt_Rect[10].contains(touch_x, touch_y)) {
					isTouchRect[10] = true;
					// The effect setting flips before the click plays, so the click follows the
					// new setting.
					DHHGameActivity.isPlayMusicEffect = !DHHGameActivity.isPlayMusicEffect;
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				} else if (bt_Rect[11].contains(touch_x,
						touch_y)) {
					isTouchRect[11] = true;
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
					DHHGameActivity.isPlayBgMusic = !DHHGameActivity.isPlayBgMusic;
					if (DHHGameActivity.isPlayBgMusic == true) {
						DHHGameActivity.playMusic(true);
					} else {
						DHHGameActivity.stopMusic();
					}
				} else if (bt_Rect[13].contains(touch_x,touch_y)) {
					isTouchRect[13] = true;
					isShowGameHelpInGame = true;
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				} else if (bt_Rect[12].contains(touch_x,touch_y)) {
					isTouchRect[12] = true;
					DHHGameActivity.isVibraControl = !DHHGameActivity.isVibraControl;
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				} else if (bt_Rect[15].contains(touch_x,touch_y)) {//返回菜单
					GameMainActivity.instance.myHandler.sendEmptyMessage(5);
				} else if(bt_Rect[14].contains(touch_x, touch_y)){
					isTouchRect[14] = true;
					isShowGameUpdateWeapon=true;
					isShowGameUpdateWeaponInGame=true;
					firstGameCoin+=get_lianjie_gameCoin;
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				}else if (bt_Rect[22].contains(touch_x,touch_y)) {
						
						firstGameCoin = tempFirstGameCoin;
						// 存储上一次的技能数量
						skill_allBomb = skill_tempallBomb;
						skill_kongtou = skill_tempkongtou;
						skill_laernumber = skill_templaernumber;
						skill_shaolei = skill_tempshaolei;
						Player.hp = addHpNumberMax;
						initData();
				}else if (bt_Rect[23].contains(touch_x,touch_y)) {
					isTouchRect[9] = true;
					isGamePause = false;
					// Pausing cancelled the reload timer. It is restarted only when no bullet is
					// loaded.
					if(Player.addBulletNumber==0){
						updateLoadingBulletNumber();
					}
					setMainBoatAction(getMainBoatDaijAction(Player.lev));
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				}
			}else if (bt_Rect[24].contains(touch_x,touch_y)) {
				isGamePauseSpecial =true;
				choice_boat.isShowSecondUi=true;
				isShowGameUpdateWeapon=true;
				isShowGameUpdateWeaponInGame=true;
				firstGameCoin+=get_lianjie_gameCoin;
				DHHGameActivity.my_soundPlay.play(22,
						0,
						DHHGameActivity.isPlayMusicEffect);
			}else if (bt_Rect[25].contains(touch_x,touch_y)) {
				isGamePauseSpecial =true;
				isShowGameUpdateWeapon=true;
				isShowGameUpdateWeaponInGame=true;
				firstGameCoin+=get_lianjie_gameCoin;
				DHHGameActivity.my_soundPlay.play(22,
						0,
						DHHGameActivity.isPlayMusicEffect);
			}else if (bt_Rect[0].contains(touch_x, touch_y)) {
				isTouchRect[0] = true;
				// isTouchRect[0] stays set until this finger lifts. Meanwhile it blocks shooting,
				// and touchUp clears only this flag.
				control_end_x = (int)touch_x;
			} else if (bt_Rect[4].contains(touch_x,
					touch_y)) {
				isTouchRect[4] = true;
				isGamePause = true;
				cacelTime_loadingBullet();
				DHHGameActivity.my_soundPlay.play(22, 0,DHHGameActivity.isPlayMusicEffect);
			} else if (bt_Rect[6].contains(touch_x,touch_y) && skillCdTime[1] == 0 && isshowTaskTips == false) {
				if (skill_laernumber > 0) {
					isWudi = true;
					skill_laernumber--;
					result_skill_laser_number++;
					skillCdTime[1] = 50;
					// 如果技能列表中存在则不添加
					Skill ski = getSkillByIndex(25);
					if (ski != null) {
						// 技能已经存在，需要重置时间
						ski.getMyTimeTask().setTime(0);
					} else {
						addSkillType(25,
								my_pl.getMs().map_x,375.0F, true);
					}

					isTouchRect[5] = true;
					DHHGameActivity.my_soundPlay.play(18,0,DHHGameActivity.isPlayMusicEffect);
				}else{//如果没有道具
					// The flag keeps message 106 from being sent again while the charge screen is
					// up.
					if(!isShowGameCharge){
						isShowGameCharge=true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(106);
						DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
					}
				}
			} else if (bt_Rect[5].contains(touch_x,touch_y) && isAllbomb == false && skillCdTime[0] == 0 && isshowTaskTips == false) {
				if (skill_allBomb > 0) {
					isWudi = true;
					skill_allBomb--;
					result_skill_allBomb_number++;
					skillCdTime[0] = 50;
					isAllbomb = true;
					// The boss loses 100 hp. If that kills it, the charge is spent but no bombs or
					// quake follow, and the stage is won unless in isMode_wujin.
					EnemySubmarine e = getBoss();
					if(e!=null){
						e.hp-=100;
						if(e.hp<=0){
							e.hp=0;
							list_Enemy.remove(e);
							if(!DHHGameActivity.isMode_wujin){
								updateWin();
							}
							return true;
						}
					}
					for (int i = 0; i < Skill.skill_posiziton.length;i++) {
						int ran = Tools.getRandomInt(0,2);
						addSkillType(ran,Skill.skill_posiziton[i][0],Skill.skill_posiziton[i][1], true);
					}
					isQuakeStart = true;
					isTouchRect[6] = true;
					DHHGameActivity.my_soundPlay.play(17,0, DHHGameActivity.isPlayMusicEffect);
				}else{
					if(!isShowGameCharge){
						isShowGameCharge=true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(106);
						DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
					}
				}
			} else if (bt_Rect[7].contains(touch_x,touch_y) && skillCdTime[2] == 0 && isshowTaskTips == false) {
				if (skill_kongtou > 0 && isPlayKongTou == false) {
					isWudi = true;
					skill_kongtou--;
					result_skill_kongtou_number++;
					skillCdTime[2] = 50;
					isPlayKongTou = true;
					isTouchRect[7] = true;
					DHHGameActivity.my_soundPlay.play(19,0,DHHGameActivity.isPlayMusicEffect);
			   }else{
				   if(!isShowGameCharge){
						isShowGameCharge=true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(106);
						DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
					}
			   }
			} else if (bt_Rect[8].contains(touch_x,touch_y) && list_waterbullet.size() == 0 && isshowTaskTips == false) {
				if (skill_shaolei > 0) {
					isWudi = true;
					skill_shaolei--;
					result_skill_saolei_number++;
					skillCdTime[3] = 50;
					list_waterbullet.clear();
					// Nine bullets in three rows. With map_x 300 the x values are 300/250/200,
					// then 300/350/400, then 260/300/340 set 20 lower.
					for (int i = 0; i < 3; i++) {
						addBullet(main_bullet_type + 17, 10.0f,my_pl.getMs().map_x - i * 50, my_pl.getMs().map_y,touch_x, touch_y, 3);
					}
					for (int i = 0; i < 3; i++) {
						addBullet(main_bullet_type + 11, 10.0f, my_pl.getMs().map_x + i * 50,my_pl.getMs().map_y, touch_x, touch_y, 3);
					}
					for (int i = 0; i < 3; i++) {
						addBullet(main_bullet_type + 1, 10.0f,my_pl.getMs().map_x + i * 40 - 40.0f,my_pl.getMs().map_y + 20.0f, touch_x, touch_y, 3);
					}
					isTouchRect[8] = true;
					DHHGameActivity.my_soundPlay.play(16,0, DHHGameActivity.isPlayMusicEffect);
					return true;
				}else{
					if(!isShowGameCharge){
						isShowGameCharge=true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(106);
						DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
					}
				}
			} else if (bt_Rect[18].contains(touch_x,touch_y)) {
				isTouchRect[18] = true;
				// main_bullet_type cycles through 0 to 5 in both directions.
				main_bullet_type--;
				if (main_bullet_type < 0) {
					main_bullet_type = 5;
				}
				DHHGameActivity.my_soundPlay.play(11, 0,DHHGameActivity.isPlayMusicEffect);
			} else if (bt_Rect[17].contains(touch_x,touch_y)) {
				isTouchRect[17] = true;
				main_bullet_type++;
				if (main_bullet_type > 5) {
					main_bullet_type = 0;
				}
				DHHGameActivity.my_soundPlay.play(11,0, DHHGameActivity.isPlayMusicEffect);
			} else {
				// 没有按住左侧控制区时才射击
				if (!isTouchRect[0]) {
					updateShotMainBullet(touch_x, touch_y);
				}
			}
		}
		return true;
	}
	public int dial_headIndex;
	/**
	 * Completes the actions armed in touchDown.
	 */
	public boolean touchUp(float touch_x, float touch_y){
		if (isTouch_Task_prize_begin) {// 背景中创造一个定时器
			isshowTaskTips = false;
			isTouch_Task_prize_begin = false;
			// Releasing the prize box closes the tips and starts a 30-count charge timer.
			time_charge = new TimeTask(
					30);
		}
		if (isTouchDialogBt == true) {
			isTouchDialogBt = false;
			if (isShowGameEndDialog == false) {
				dia_index++;
				// At the last line the dialog closes. Task tips follow only on a non-boss stage
				// not yet done.
				if (dia_index == dia_each_maxlength) {
					isShow_Dialog = false;
					DHHGameActivity.isGameSpecial = false;
					if (isBossStage(ChoiceStageView.bigStage,
							ChoiceStageView.smallStage) == false
							&& ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage] == false) {
						isshowTaskTips = true;
					}
				} else {
					// An empty line ends the dialog early and is skipped. Here tips follow only on
					// a boss stage. Each dialog array needs an entry after the empty string,
					// because the next index is read below.
					if (Const.each_stage_dialog[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index]
							.equals("")) {// 当前是空字符串
						dia_index++;
						isShow_Dialog = false;
						if (isBossStage(ChoiceStageView.bigStage,
								ChoiceStageView.smallStage)
								&& ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage] == false) {
							isshowTaskTips = true;
						}
					}
					kuaindex = Const.each_stage_dialog_kuangIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
					dial_headIndex = Const.each_stage_dialog_headIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
				}
			} else {// 第一次通关结束才出现
				// Closing the end dialog starts loading back to the menu music.
				isShow_Dialog = false;
				isShowGameEndDialog = false;
				DHHGameActivity.my_soundPlay.play(22,
						0,
						DHHGameActivity.isPlayMusicEffect);
				DHHGameActivity.stopMusic();
				DHHGameActivity.music_resid = R.raw.mainmenu_music;
				ChoiceFirstMusicView.loadingTime = 0;
				DHHGameActivity.isFromGameBackToChoiceStage = false;
				isGameLoading = true;
			}
		} else {
			// Releasing the left control clears only its own flag, so other pressed states
			// survive.
			if (isTouchRect[0]) {// 左按钮开始时按下，后面就类似底图了，结束才被释放
				isTouchRect[0] = false;
			} else {
				Tools.setBoolArrayAllFalse(isTouchRect);
			}
			if (isShowGameHelpInGame && isBacklast) {
				isBacklast = false;
				isShowGameHelpInGame = false;
			}
			// Releasing ends any turn, returns the boat to the idle action for its level and
			// resets the control x.
			if (isTurnLeft == true) {
				isTurnLeft = false;
				isTurnRight = false;
				setMainBoatAction(getMainBoatDaijAction(Player.lev));
				control_end_x = 0;
			} else if (isTurnRight == true) {
				isTurnRight = false;
				isTurnLeft = false;
				setMainBoatAction(getMainBoatDaijAction(Player.lev));
				control_end_x = 0;
			}
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored while loading; otherwise they go to GameMainActivity.
		if (isGameLoading == true) {
			return true;
		}
		return GameMainActivity.instance.onTouchEvent(event);
	}
	
}

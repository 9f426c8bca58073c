/*
 * Runs the scripted tutorial level on top of the regular game: teach_step, from 0 to 25, selects
 * which hint dialog, arrow and highlight frame are drawn and which inputs and world updates are
 * active. touchDown records presses of the continue buttons and fires skills or shots. touchUp
 * consumes the continue flags to move teach_step on, while updateGame moves it on when a gameplay
 * goal is met: enough hits, a skill's frame count running out, a countdown expiring or the boss
 * leaving the enemy list. isShowDialog is shared by all three; while it is true the world is
 * frozen and the continue button is drawn. Finishing the last step calls updateWin, which grants
 * and saves skill charges, marks the tutorial as played and starts loading back to the menu.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class MainTeach extends MainGame{
	/**
	 * Every branch below depends on this value. It only ever increases, either in touchUp when a
	 * continue button is released or in updateGame when a step's goal is met.
	 */
	int teach_step = 0;//当前教学阶段
	/**
	 * Starts true so step 0 opens with its hint. While it is true, updateGame and updateBossAi1
	 * skip all world updates, and touchDown ignores the joystick, skills and shooting.
	 */
	boolean isShowDialog = true;//是否显示提示对话框
	/**
	 * Static, so all instances share it. While it stays true, touchUp does not send the price
	 * popup message again.
	 */
	public static boolean isTanchu = false;//资费弹出框
	/**
	 * Set by touchDown when the price notice is pressed after the tutorial has been played once;
	 * touchUp turns it into the popup request.
	 */
	static boolean isTouchChargeSms = false;//是否点击资费
	public static int special_number = 0;//弹幕变量
	/**
	 * Counts shots that struck an enemy without sinking it, in the non-sinking branch of
	 * updateBeAttckEnemyByBulet. Step 9 needs more than 2 of these plus 2 counted hits.
	 */
	int teach_bullet_number;
	/**
	 * Frame counter shared by the four skill lessons. It goes back to 0 whenever one of them
	 * completes, so only one lesson can be counting at a time.
	 */
	int skillTimeCount;
	/**
	 * One flag per skill lesson: 0 for the skill_shaolei button at step 12, 1 for skill_kongtou at
	 * step 14, 2 for skill_laernumber at step 16 and 3 for skill_allBomb at step 18. touchDown
	 * sets a flag on the first press, which blocks a repeat press in that branch, and updateGame
	 * clears it when the lesson's frame count is exceeded.
	 */
	boolean[] skillTimeStart = new boolean[4];
	boolean isHaveTouchAddBullet;
	boolean isHaveTouchScreen;
	/**
	 * Per-step tables indexed by teach_step. kuang_posion holds the dialog frame's top-left,
	 * head_posion the portrait's top-left, and dialog_posion the three position values passed to
	 * the text drawer. Rows are empty and headIndex/kuangIndex hold -1 for steps 2, 8, 12, 14, 16
	 * and 18. Steps 8 to 18 of these are always entered with isShowDialog false, and step 2 has
	 * its own drawing branch, so drawPersonInstroduce does not read those rows.
	 */
	public static final float[][] kuang_posion = new float[][]{
		new float[]{180,210},
		new float[]{180,210},
		new float[]{},
		new float[]{180,210},
		new float[]{180,210},
		new float[]{180,210},
		new float[]{180,200},
		new float[]{180,210},
		new float[]{},
		new float[]{180,210},
		new float[]{180,210},
		new float[]{180,210},
		new float[]{},
		new float[]{180,210},
		new float[]{},
		new float[]{180,210},
		new float[]{},
		new float[]{180,210},
		new float[]{},
		new float[]{180,210},
		new float[]{111,351},
		new float[]{111,351},
		new float[]{111,351},
		new float[]{111,351},
		new float[]{111,351},
		new float[]{111,351},
		new float[]{},
		new float[]{},
	};
	public static final float[][] head_posion = new float[][]{
		new float[]{80,60},
		new float[]{80,60},
		new float[]{},
		new float[]{80,60},
		new float[]{80,60},
		new float[]{80,60},
		new float[]{100,50},
		new float[]{90,60},
		new float[]{},
		new float[]{80,60},
		new float[]{80,60},
		new float[]{80,60},
		new float[]{},
		new float[]{80,60},
		new float[]{},
		new float[]{80,60},
		new float[]{},
		new float[]{80,60},
		new float[]{},
		new float[]{80,60},
		new float[]{5,240},
		new float[]{5,240},
		new float[]{5,240},
		new float[]{5,240},
		new float[]{5,240},
		new float[]{5,240},
		new float[]{},
		new float[]{},
	};
	public static final float[][] dialog_posion = new float[][]{
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{},
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{},
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{330,270,345},
		new float[]{},
		new float[]{330,270,345},
		new float[]{},
		new float[]{330,270,345},
		new float[]{},
		new float[]{330,270,345},
		new float[]{},
		new float[]{330,270,345},
		new float[]{220,410,345},
		new float[]{250,410,345},
		new float[]{220,410,345},
		new float[]{250,410,345},
		new float[]{220,410,345},
		new float[]{250,410,345},
		new float[]{},
	};
	/**
	 * Image indices into battle_gameteach for the portrait and the dialog frame at each step; -1
	 * marks the steps that show no dialog.
	 */
	public static final int[] headIndex = new int[]{
		8,8,-1,8,8,8,10,8,-1,8,
		8,8,-1,8,-1,8,-1,8,-1,8,
		16,15,16,15,16,15,
	};
	public static final int[] kuangIndex = new int[]{
		7,7,-1,7,7,7,7,7,-1,7,
		7,7,-1,7,-1,7,-1,7,-1,7,
		17,17,17,17,17,17,
	};
	/**
	 * Static; touchUp leaves step 8 only while this equals 0.
	 */
	static int controlIndex = -1;//点击遥感
	Paint paint;
	/**
	 * Builds the clickable continue rectangles from the left, top, right and bottom rows of
	 * bt_data_goon. bt_Rect_go is static, so each new tutorial instance replaces the shared
	 * rectangles.
	 */
	public MainTeach(Context context) {
		super(context);
		for (int i = 0; i < bt_Rect_go.length; i++) {
			bt_Rect_go[i]=new RectF(bt_data_goon[i][0],bt_data_goon[i][1],bt_data_goon[i][2],bt_data_goon[i][3]);
		}
		paint=new Paint();
	}
	public static RectF[] bt_Rect_go=new RectF[3];
	/**
	 * Row 0 is the continue button for the steps before the boss fight; row 1 is the one for steps
	 * 20 to 25.
	 */
	public static float[][] bt_data_goon=new float[][]{
		//left,top,right,bottom
		new float[]{560,340,685,393},
		new float[]{465,420,590,465},
		new float[]{700,440,800,480},
	};
	/**
	 * Pressed state of each continue button: set on touch-down inside the button, drawn as the
	 * pressed image, and cleared by touchUp when it acts on the press.
	 */
	public boolean[] isTouchGo=	new boolean[3];
	//-------timer
	/** timer做boss 的效果 */
	TimeTask timeBoss_step1=new TimeTask(10);//设置倒计时
	/**
	 * timeBoss_step1 counts down during step 19 after the boss has been added; when it expires the
	 * step becomes 20 and the timer is dropped. timeBoss_step2 runs during step 23 and, on expiry,
	 * sets the boss's move_step to 2.
	 */
	TimeTask timeBoss_step2=new TimeTask(12);//设置倒计时
	/**
	 * Runs each frame, but only while the game is not paused, not ended, not behind a dialog and
	 * not in the activity's pause. Systems switch on cumulatively by step: spawning and bullet
	 * hits from 9, skill hits from 12, map quake and all-bomb from 18. After that, at most one
	 * step-specific goal is checked.
	 */
	@Override
	public void updateGame() {
		if(!isGamePause&&!isShowDialog&&!isGameEnd&&!DHHGameActivity.isGameOnPause){
			if(teach_step>=9){
				updateMarineMake();
			}
			if(teach_step>=18){
				updateMapQuake();
				updateAllBomb();
			}
			if(teach_step>=9){
				updateBeAttckEnemyByBulet();
			}
			if(teach_step>=12){
				updateBeAttckEnemyBySkill();
			}
			if(teach_step==9){
				// Step 9 goal: at least two counted hits plus more than two non-sinking hits. Both
				// counters start again from 0 for step 10.
				if(cur_attack_enemy>=2&&teach_bullet_number>2){
					teach_step=10;
					teach_bullet_number=0;
					cur_attack_enemy=0;
					isShowDialog=true;
				}
			}else if(teach_step==10){
				// Step 10 goal: once the bullet type is no longer 0, cur_attack_enemy must reach
				// 2. Hits made earlier in the step also count.
				if(main_bullet_type>0){
					if(cur_attack_enemy>=2){
						teach_step=11;
						cur_attack_enemy=0;
						isShowDialog=true;
					}
				}
			}else if(teach_step==12){
				// Each skill lesson waits for its button press and then counts frames: more than
				// 30 here, 100 at step 14, and 50 at steps 16 and 18. For example, step 12 ends 31
				// updates after the press. Ending a lesson calls cacelTime_loadingBullet and
				// empties the bullet and enemy lists, so the next hint starts on an empty field.
				if(skillTimeStart[0]){
					skillTimeCount++;
					if(skillTimeCount>30){
						skillTimeCount=0;
						skillTimeStart[0]=false;
						teach_step=13;
						isShowDialog=true;
						cacelTime_loadingBullet();
						list_bullet.clear();
						list_Enemy.clear();
					}
				}
			}else if(teach_step==14){
				if(skillTimeStart[1]){
					skillTimeCount++;
					if(skillTimeCount>100){
						skillTimeCount=0;
						skillTimeStart[1]=false;
						teach_step=15;
						isShowDialog=true;
						cacelTime_loadingBullet();
						list_bullet.clear();
						list_Enemy.clear();
					}
				}
			}else if(teach_step==16){
				if(skillTimeStart[2]){
					skillTimeCount++;
					if(skillTimeCount>50){
						skillTimeCount=0;
						skillTimeStart[2]=false;
						teach_step=17;
						isShowDialog=true;
						cacelTime_loadingBullet();
						list_bullet.clear();
						list_Enemy.clear();
					}
				}
			}else if(teach_step==18){
				if(skillTimeStart[3]){
					skillTimeCount++;
					if(skillTimeCount>50){
						skillTimeCount=0;
						skillTimeStart[3]=false;
						teach_step=19;
						isShowDialog=true;
						cacelTime_loadingBullet();
						list_bullet.clear();
						list_Enemy.clear();
					}
				}
			}else if(teach_step==19){
				// Only reached after touchUp has added the boss and closed the step-19 dialog,
				// because updateGame does nothing while that hint is shown.
				timeBoss_step1.updateTimeRunning();
				if(timeBoss_step1.isTimeOver()){
					teach_step=20;
					isShowDialog=true;
					timeBoss_step1=null;
				}
			}else if(teach_step==23){
				// Once getBoss() finds no boss, the next hint opens. Returning skips the bullet
				// updates for this frame.
				if(getBoss()==null){
					teach_step=24;
					isShowDialog=true;
					return;
				}else{
					// Each frame of the countdown feeds addSpecialBulletAndSkill. After expiry the
					// boss switches to move_step 2 and no more scripted bullets are added.
					if(timeBoss_step2!=null){
						timeBoss_step2.updateTimeRunning();
						addSpecialBulletAndSkill();//弹幕生成
						if(timeBoss_step2.isTimeOver()){
							getBoss().move_step=2;
							timeBoss_step2=null;
						}
					}
				}
			}else if(teach_step==25){
				// The boss was already gone when step 24 began, so the first update after touchUp
				// closes step 25's dialog ends the level.
				if(getBoss()==null){
					clearList();
					updateWin();
					special_number=0;
				}
			}
			// These two run on every active frame, whatever the step.
			updateBulletChangeAction();
			updateMainBulletCollisionWaterBullet();
		}
	}
	/**
	 * Frame counter for the scripted boss phase. It is never reset in this class, so the events at
	 * 50 and 70 each fire once.
	 */
	int special=0;
	public void addSpecialBulletAndSkill(){//弹幕生成
		// Fires on counts 4, 10, 16 and so on, one volley every 6 frames. Each volley is three
		// bullets at the player's x minus 40, plus 0 and plus 40, at map_y plus 20.
		if(special%6==4){
			int spacing=40;
			for (int i = 0; i < 3; i++) {
				addBullet(1, Player.bullet_attackSpeed*3, my_pl.getMs().map_x+i*spacing-40, my_pl.getMs().map_y+20, 0, 0, 0);
			}
		}
		special++;
		if(special==50){
			//空投
			isPlayKongTou=true;
			// Drops the boss to a third of totalHp, about 166 of its 500.
			getBoss().hp=getBoss().totalHp/3;//设置boss血量
		}else if(special==70){
			//刷个雷弹
			Skill ski=getSkillByType(Skill.skill_action_two);
			// An active skill of this type is restarted by setting its timer to 0, instead of
			// adding a second one.
			if(ski!=null){
				ski.getMyTimeTask().setTime(0);
			}else{
				addSkillType(25, my_pl.getMs().map_x, 375, true);
			}
		}
	}
	/**
	 * Draws every enemy and also moves it here, so movement is tied to drawing and stops while the
	 * game is paused or ended. At step 12, an enemy whose makeBuletTimeCount is exactly 70 fires
	 * when Tools.getRandomInt(0,1) gives 0. Enemies that have left the screen are removed, and i
	 * is stepped back so the next enemy is not skipped.
	 */
	@Override
	public void drawMarineOfEnemy(Canvas cas){
		for (int i = 0; i < list_Enemy.size(); i++) {
			EnemySubmarine ene=list_Enemy.get(i);
			ene.drawMarmain(cas, paint);
			if(!isGamePause&&!isGameEnd&&!DHHGameActivity.isGameOnPause){
				ene.updateMove();
			}
			//第12步时敌人随机发射子弹
			if(teach_step==12){
				if(ene.makeBuletTimeCount==70){
					int random=Tools.getRandomInt(0,1);
					if(random==0){
						addBullet(7, ene.getSpeed(), ene.getMs().map_x, ene.getMs().map_y-20, 0, 0, 1);
					}
				}
			}
			if(ene.isOutScreen()){
				i--;
				list_Enemy.remove(ene);
			}
		}
	}

	/**
	 * Creates the boss sprite with move_boss1 movement, speed 8 and 500 hp. It plays the boss
	 * entrance effect at the horizontal centre at y 380 and appends the boss to list_Enemy.
	 */
	public void addBoss(){
		EnemySubmarine ene=new EnemySubmarine(); 
		ene.setMS(spr_boss);
		ene.setMoveType(EnemySubmarine.move_boss1);
		ene.setAction();
		ene.setSpeed(8);
		ene.totalHp=500;
		ene.hp=ene.totalHp;
		addBossEffect(Const.stand_wid/2, 380);
		list_Enemy.add(ene);
	}
	/**
	 * Alternates windows of about 15 frames with firing and without it. bossBulletTimeCount
	 * restarts after reaching 15, and isCanBossShot flips at the same time. Inside a firing
	 * window, counts 2, 6, 10 and 14 each fire one of three randomly chosen patterns, but only
	 * while the boss is in move_step 1.
	 */
	@Override
	public void updateBossAi1(){
		if(isGameEnd||isGamePause||getBoss()==null||isShowDialog||DHHGameActivity.isGameOnPause){
			return;
		}
		if(isCanBossShot){
			if(bossBulletTimeCount%4==2&&getBoss().move_step==1){
				//发射子弹
				int random=Tools.getRandomInt(0, 2);
				if(random==0){
					addBossBullet_easy();
				}else if(random==1){
					addBossBullet_common();
				}else if(random==2){
					addBossBullet_hard();
				}
			}
		}
		if(bossBulletTimeCount>=15){
			bossBulletTimeCount=0;
			isCanBossShot=!isCanBossShot;
		}
		bossBulletTimeCount++;
	}
	/**
	 * The body runs once, guarded by isGameWin. Each skill count is zeroed and then given 5, so
	 * the player leaves with exactly 5 of each. These counts and the played flag are written to
	 * DHHGameActivity.shareP. isGameLoading, with loadingTime at 0 and music_resid set to the menu
	 * music, starts the switch back.
	 */
	@Override
	public void updateWin(){
		if(!isGameWin){
			cacelTime_loadingBullet();
			isGameWin=true;
			DHHGameActivity.stopMusic();
			isGameEnd=true;
			//----------------------
			skill_laernumber=skill_allBomb=skill_kongtou=skill_shaolei=0;
			skill_laernumber+=5;
			skill_allBomb+=5;
			skill_kongtou+=5;
			skill_shaolei+=5;
			isTouchRect[2]=true;
			mainGameInstance.cacelTime_loadingBullet();
			mainGameInstance.clearList();
			DHHGameActivity.stopMusic();
			DHHGameActivity.music_resid=R.raw.mainmenu_music;
			DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			Tools.saveDate_Int(DHHGameActivity.shareP, "skill_laernumber", skill_laernumber);
			Tools.saveDate_Int(DHHGameActivity.shareP, "skill_allBomb", skill_allBomb);
			Tools.saveDate_Int(DHHGameActivity.shareP, "skill_kongtou", skill_kongtou);
			Tools.saveDate_Int(DHHGameActivity.shareP, "skill_shaolei", skill_shaolei);
			ChoiceFirstMusicView.loadingTime=0;
			// Once this flag is set and saved, the price notice in drawPersonInstroduce and
			// touchDown becomes active.
			DHHGameActivity.isHavePlayGameTech=true;
			Tools.saveDate_Boolean(DHHGameActivity.shareP, "isHavePlayGameTech", DHHGameActivity.isHavePlayGameTech);
			isGameLoading=true;
		}
	}
	/**
	 * Tests every bullet against every enemy. Only bullet types 0, 2 and 3 take part. Each hit
	 * either only flashes the enemy and consumes the bullet, or counts toward the step goals and
	 * the combo; a counted hit sinks a normal enemy and only flashes the boss.
	 */
	@Override
	/**人物子弹与敌人碰撞处理*/
	public void updateBeAttckEnemyByBulet(){
		for (int i = 0; i < list_Enemy.size(); i++) {
			EnemySubmarine ene=list_Enemy.get(i);
			//被攻击效果
			if(ene.isBeattack&&ene.getMs().isActionOver()){
				ene.beAttackTime++;
				if(ene.beAttackTime>4){
					ene.isBeattack=false;
					ene.beAttackTime=0;
					if(ene.move_type==EnemySubmarine.move_boss1){
						ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-2);
					}else{
						ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-1);
					}
					ene.getMs().setSpriteFrame(ene.getMs().frame_num);
				}
			}
			for (int j = 0; j < list_bullet.size(); j++) {
				Bullet bul=list_bullet.get(j);
				if(isMarineCollideBullet(ene, bul.ms)){
					if(bul.type_bullet==0||bul.type_bullet==2||bul.type_bullet==3){
						boolean isSuper=false;
						int numberRate=0;
						if(bul.type_bullet==2||bul.type_bullet==3){
							//超级真实炮弹，无视概率
							isSuper=true;
						}
						// numberRate is the chance out of 100 that a bullet counts as a hit.
						// Example: with main_bullet_type 0 against an enemy whose ID is not 2, a
						// random 37 exceeds 0, so the shot only flashes the enemy. With any type
						// above 0 the rate is 100, and a random value in 0..100 never exceeds it,
						// so every hit counts.
						if(main_bullet_type==0){
							numberRate=0;
							if(ene.getID()==2){
								numberRate=100;
							}
						}else{
							numberRate=100;
						}
						int random=Tools.getRandomInt(0, 100);
						// Types 2 and 3 skip this branch whatever the random value.
						if(random>numberRate&&!isSuper){
							list_bullet.remove(bul);
							teach_bullet_number++;
							DHHGameActivity.my_soundPlay.play(4, 0, DHHGameActivity.isPlayMusicEffect);
							if(ene.move_type!=EnemySubmarine.move_boss1){
								addBombEffect(0, ene.getMs().map_x, ene.getMs().map_y-20);
								if(!ene.isBeattack){
									ene.isBeattack=true;
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+1);
									ene.getMs().setSpriteFrame(ene.getMs().frame_num);
								}
							}else{
								if(!ene.isBeattack){
									ene.isBeattack=true;
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
									ene.getMs().setSpriteFrame(ene.getMs().frame_num);
								}
							}
						}else{
							DHHGameActivity.my_soundPlay.play(9, 0, DHHGameActivity.isPlayMusicEffect);
							// Every counted hit raises cur_attack_enemy, which drives the step 9
							// and 10 goals; plain type-0 hits are also tallied separately.
							if(bul.type_bullet==0||bul.type_bullet==3||bul.type_bullet==2){
								cur_attack_enemy++;
								if(bul.type_bullet==0){
									cur_attack_enemy_by_bullet++;
								}
							}
							// Once lianji_prize passes 1, get_lianjie_gameCoin is recalculated
							// from it on every counted hit.
							lianji_prize++;
							if(lianji_prize>1){
								get_lianjie_gameCoin=getLianJiCoinNumber(lianji_prize);
							}
							addBombEffect(0, ene.getMs().map_x, ene.getMs().map_y-20);
							// The boss is not removed or damaged here; it only flashes and absorbs
							// the bullet.
							if(ene.move_type==EnemySubmarine.move_boss1){
								if(!ene.isBeattack){
									ene.isBeattack=true;
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
									ene.getMs().setSpriteFrame(ene.getMs().frame_num);
								}
								list_bullet.remove(bul);
							}else{
								DHHGameActivity.my_soundPlay.play(4, 0, DHHGameActivity.isPlayMusicEffect);
								// Coins only appear from step 12 on, after the bullet-type lesson.
								if(teach_step>=12){
									//初始化爆炸动画
									addCoinEffect(ene.getMs().map_x,ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
								}
								list_Enemy.remove(ene);
								list_bullet.remove(bul);
								// 已击沉：其余子弹不再命中这艘，下一艘移到了i
								i--;
								break;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Once the boss is at or below half its total hp (250 of 500), two smoke sprites are animated
	 * and drawn at offsets from their own positions. During move_step 2 they move by the boss's
	 * speed each frame.
	 */
	@Override
	public void drawBossEffect(Canvas cas){
		EnemySubmarine e=getBoss();
		if(e!=null){
			if(e.hp<=(e.totalHp/2)){
				if(ms_yanwu!=null){
					ms_yanwu.updateSprite();
					ms_yanwu.paintSprite(cas, ms_yanwu.map_x+40, ms_yanwu.map_y-40, 0);
				}
				if(ms_black!=null){
					ms_black.updateSprite();
					ms_black.paintSprite(cas, ms_black.map_x-40, ms_black.map_y, 0);
				}
				if(e.move_step==2){
					ms_yanwu.map_x+=e.getSpeed();
					ms_black.map_x+=e.getSpeed();
				}
			}
		}
	}
	/**
	 * Layers, in order: the base game; a darkening overlay whenever a dialog or the end screen is
	 * up, except for step 2's full-screen picture; the tutorial layer; and two loading shutters.
	 * The shutters meet at the screen centre when movex is 0 and move apart as it grows.
	 */
	@Override
	public void drawMyGame(Canvas cas, Paint paint) {
		super.drawMyGame(cas, paint);
		//半透明
		if((isShowDialog||isGameEnd)&&teach_step!=2){
			Tools.paintShawdowFullRect(cas, 127, 0, 0, 0);
		}
		drawGameTeach(cas, paint);
		//画加载条，上遮盖，下遮盖
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2], Const.stand_wid/2-ChoiceFirstMusicView.loading_bitmap[2].getWidth()-movex, 0, paint);
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3], Const.stand_wid/2+movex, 0, paint);
	}
	/**
	 * Step 2 shows a single full-screen picture that any touch-up dismisses; every other step goes
	 * through drawPersonInstroduce.
	 */
	public void drawGameTeach(Canvas cas,Paint paint){
		if(teach_step==2){
			cas.drawBitmap(battle_gameteach[0], 0, 0, paint);
			drawBt(cas, paint);
		}else{
			drawPersonInstroduce(cas, paint);
		}
	}
	public void drawSpr_Control(Canvas cas){
		ms_teach_control.updateSprite();
		ms_teach_control.paintSprite(cas, ms_teach_control.map_x, ms_teach_control.map_y,0);
	}
	/**
	 * Chooses continue button 0 for the steps before the boss fight and button 1 for steps 20 to
	 * 25. Steps 2, 8, 12, 14, 16 and 18 draw no button.
	 */
	public void drawBt(Canvas cas,Paint paint){
		if(teach_step==0||teach_step==1||teach_step==3||teach_step==4||teach_step==5||teach_step==6||teach_step==7||teach_step==9||teach_step==10||teach_step==11||teach_step==13||teach_step==15||teach_step==17||teach_step==19){
			drawTouch1(cas, paint);
		}else if(teach_step!=2&&(teach_step==20||teach_step==21||teach_step==22||teach_step==23||teach_step==24||teach_step==25)){
			drawTouch2(cas, paint);
		}
	}
	/**绘制红色方向箭头
	 * @param arrow_type 2为上下摆动，其余为左右摆动
	 * */
	int arrowMoveCount=0;
	boolean isArrowMove=false;
	/**
	 * Bobs the arrow 5 pixels to either side of (x, y): vertically for type 2, horizontally
	 * otherwise. The direction flips whenever arrowMoveCount%8 is 6, which is once every 8 calls,
	 * and the counter wraps after 1000 to stay small.
	 */
	public void drawRedArrow(Canvas cas,Paint paint,float x,float y,int arrow_type){
		if(arrow_type==2){
			cas.drawBitmap(battle_gameteach[2],x,y+(isArrowMove?5:-5), paint);
		}else{
			cas.drawBitmap(battle_gameteach[1],x+(isArrowMove?5:-5),y, paint);
		}
		arrowMoveCount++;
		if(arrowMoveCount%8==6){
			isArrowMove=!isArrowMove;
		}
		if(arrowMoveCount>1000){
			arrowMoveCount=0;
		}
	}
	/**
	 * Draws continue button 0 at its rectangle's top-left, using the pressed image while
	 * isTouchGo[0] is set.
	 */
	@Override
	public void drawTouch1(Canvas cas, Paint paint) {
		if(isTouchGo[0]){
			cas.drawBitmap(battle_gameteach[4], bt_data_goon[0][0], bt_data_goon[0][1], paint);
		}else{
			cas.drawBitmap(battle_gameteach[3], bt_data_goon[0][0], bt_data_goon[0][1], paint);
		}
	}
	/**
	 * Same as drawTouch1, for button 1 and isTouchGo[1].
	 */
	@Override
	public void drawTouch2(Canvas cas, Paint paint) {
		if(isTouchGo[1]){
			cas.drawBitmap(battle_gameteach[4], bt_data_goon[1][0], bt_data_goon[1][1], paint);
		}else{
			cas.drawBitmap(battle_gameteach[3], bt_data_goon[1][0], bt_data_goon[1][1], paint);
		}
	}
	/**
	 * While a dialog is shown, draws the frame, the portrait and this step's Const.personIntroduce
	 * text in yellow from the per-step tables, then the continue button. The arrow and highlight
	 * are drawn whether or not the dialog is up, so the target stays marked while the player tries
	 * it.
	 */
	public void drawPersonInstroduce(Canvas cas,Paint paint){
		if(isShowDialog){
			//提示框
			cas.drawBitmap(battle_gameteach[kuangIndex[teach_step]], kuang_posion[teach_step][0], kuang_posion[teach_step][1], paint);
			//头像
			cas.drawBitmap(battle_gameteach[headIndex[teach_step]], head_posion[teach_step][0], head_posion[teach_step][1], paint);
			Tools.drawAni_MultiLineString(Const.personIntroduce[teach_step].length(), cas, paint, Const.personIntroduce[teach_step], dialog_posion[teach_step][0], dialog_posion[teach_step][1], dialog_posion[teach_step][2], Color.YELLOW, 25);
		}
		drawTeachArrow(cas, paint);
		drawTeachKuang(cas, paint);
		if(isShowDialog){
			drawBt(cas, paint);
		}
		//资费说明
		if(DHHGameActivity.isHavePlayGameTech){
			if(isTouchChargeSms){
				cas.drawBitmap(battle_gameteach[19], 2, 111, paint);
			}else{
				cas.drawBitmap(battle_gameteach[18], 2, 111, paint);
			}
		}
	}
	/**绘制教学方向箭头**/
	public void drawTeachArrow(Canvas canvas,Paint paint){
		// Points at the control to use. Steps 1 and 3 to 7 get a vertically bobbing arrow. Steps
		// 10 to 17 get a horizontal one, with the skill-button targets at x 690 climbing from y
		// 335 to 108.
		if(teach_step==1){
			drawRedArrow(canvas, paint, 530, 70, 2);
		}else if(teach_step==3||teach_step==4){
			drawRedArrow(canvas, paint, 75, 75, 2);
		}else if(teach_step==5){
			drawRedArrow(canvas, paint, 530, 75, 2);
		}else if(teach_step==6){
			drawRedArrow(canvas, paint, 67, 443, 2);
		}else if(teach_step==7){
			drawRedArrow(canvas, paint, 67, 443, 2);
		}else if(teach_step==8){
			//第8步不画箭头
		}else if(teach_step==10){
			drawRedArrow(canvas, paint, 515, 425, 0);
		}else if(teach_step==11){
			drawRedArrow(canvas, paint, 690, 335, 0);
		}else if(teach_step==13){
			drawRedArrow(canvas, paint, 690, 257, 0);
		}else if(teach_step==15){
			drawRedArrow(canvas, paint, 690, 183, 0);
		}else if(teach_step==17){
			drawRedArrow(canvas, paint, 690, 108, 0);
		}
	}
	/**绘制教学提示框*/
	boolean isKuangFlash = false;//闪烁提示框
	/**
	 * Highlights the control being taught. At steps 12, 14, 16 and 18 the frame from the preceding
	 * step is reused, but isKuangFlash flips on each call, so the frame is drawn every other frame
	 * and blinks while that skill is tried. Step 8 shows the joystick teaching sprite instead.
	 */
	public void drawTeachKuang(Canvas canvas,Paint paint){
		if(teach_step==3){
			canvas.drawBitmap(battle_gameteach[9], 32, 0, paint);
		}else if(teach_step==4){
			canvas.drawBitmap(battle_gameteach[9], 32, 12, paint);
		}else if(teach_step==5){
			canvas.drawBitmap(battle_gameteach[14], 200, 0, paint);
		}else if(teach_step==6){
			canvas.drawBitmap(battle_gameteach[12], 3, 300, paint);
		}else if(teach_step==7){
			canvas.drawBitmap(battle_gameteach[12], 3, 300, paint);
		}else if(teach_step==8){
			drawSpr_Control(canvas);
		}else if(teach_step==10){
			canvas.drawBitmap(battle_gameteach[11], Const.stand_wid-battle_gameteach[11].getWidth(), Const.stand_hei-battle_gameteach[11].getHeight(), paint);
		}else if(teach_step==11){
			canvas.drawBitmap(battle_gameteach[13], 720, 320, paint);
		}else if(teach_step==12){
			isKuangFlash=!isKuangFlash;
			if(isKuangFlash){
				canvas.drawBitmap(battle_gameteach[13], 720, 320, paint);
			}
		}else if(teach_step==13){
			canvas.drawBitmap(battle_gameteach[13], 720, 240, paint);
		}else if(teach_step==14){
			isKuangFlash=!isKuangFlash;
			if(isKuangFlash){
				canvas.drawBitmap(battle_gameteach[13], 720, 240, paint);
			}
		}else if(teach_step==15){
			canvas.drawBitmap(battle_gameteach[13], 720, 170, paint);
		}else if(teach_step==16){
			isKuangFlash=!isKuangFlash;
			if(isKuangFlash){
				canvas.drawBitmap(battle_gameteach[13], 720, 170, paint);
			}
		}else if(teach_step==17){
			canvas.drawBitmap(battle_gameteach[13], 720, 90, paint);
		}else if(teach_step==18){
			isKuangFlash=!isKuangFlash;
			if(isKuangFlash){
				canvas.drawBitmap(battle_gameteach[13], 720, 90, paint);
			}
		}
	}
	/**
	 * Clears every pressed control, then does one of two things. A pending price press becomes
	 * popup message 101 to GameMainActivity's handler. Otherwise touchUp applies the continue flag
	 * that touchDown set: steps 0 to 6 and 20 to 22 and 24 simply advance; 7, 11, 13, 15 and 17
	 * advance and close the dialog; 9 and 10 only close it; 19, 23 and 25 close it and start their
	 * scene. Always returns true.
	 */
	@Override
	public boolean touchUp(float touch_x, float touch_y) {
		//所有控件回复
		Tools.setBoolArrayAllFalse(isTouchRect);
		if(isTouchChargeSms&&!isTanchu){
			isTouchChargeSms=false;
			//弹出资费对话框
			GameMainActivity.instance.myHandler.sendEmptyMessage(101);
			isTanchu=true;
		}else{
			if(isShowGameHelpInGame&&isBacklast){
				isBacklast=false;
				isShowGameHelpInGame=false;
			}
			//控件控制初始化
			isTurnRight=false;
			isTurnLeft=false;
			control_end_x=0;
			if(teach_step==0||teach_step==1||teach_step==3||teach_step==4||teach_step==5||teach_step==6||teach_step==8||teach_step==19){
				// Step 8 has no button: releasing a touch while controlIndex is 0 opens step 9's
				// hint.
				if(teach_step==8){
					if(controlIndex==0){
						isShowDialog=true;
						teach_step++;
					}
				}else if(teach_step==19){
					// Starts the boss scene: the boss is added and the dialog closed, while
					// teach_step stays at 19 so that updateGame runs timeBoss_step1. Returning
					// keeps the plain advance below from firing.
					if(isShowDialog&&isTouchGo[0]){
						addBoss();
						setBoatPositonFirst();
						isShowDialog=false;
						isTouchGo[0]=false;
						return true;
					}
				}
				// At step 19 with the dialog already hidden, a stray press is only cleared.
				if(isTouchGo[0]){
					isTouchGo[0]=false;
					if(teach_step!=19){
						teach_step++;
					}
				}
			}else if(teach_step==20||teach_step==21||teach_step==22||teach_step==23||teach_step==24){
				// Closes the dialog and starts the boss fight with my_pl.lev set to 6 and the
				// matching boat action. teach_step stays at 23 until updateGame sees the boss
				// gone.
				if(teach_step==23){
					if(isTouchGo[1]){
						isShowDialog=false;
						setBoatPositonFirst();
						my_pl.lev=6;
						isTouchGo[1]=false;
						setMainBoatAction(getMainBoatDaijAction(my_pl.lev));
					}
				}else{
					if(isTouchGo[1]){
						isTouchGo[1]=false;
						if(teach_step!=23){
							teach_step++;
						}
					}
				}
			}else if(teach_step==25){
				if(isTouchGo[1]){
					isTouchGo[1]=false;
					isShowDialog=false;
				}
			}else if(teach_step==7||teach_step==9||teach_step==11||teach_step==13||teach_step==15||teach_step==17||teach_step==10){
				if(isTouchGo[0]){
					isTouchGo[0]=false;
					// Before each skill lesson the enemies are cleared, and
					// updateLoadingBulletNumber is called if my_pl.addBulletNumber is 0. Targets
					// are then set up: six stationary bullets before step 12, seven fast enemies
					// before steps 14, 16 and 18.
					if(teach_step==11||teach_step==13||teach_step==15||teach_step==17){
						list_Enemy.clear();
						if(my_pl.addBulletNumber==0){
							updateLoadingBulletNumber();
						}
						if(teach_step==11){
							addSkill_saoleiBullet();
						}else if(teach_step==13){
							addEnemyForSkill();
						}else if(teach_step==15){
							addEnemyForSkill();
						}else if(teach_step==17){
							addEnemyForSkill();
						}
					}
					// Steps 9 and 10 stay put here; updateGame advances them when their hit goals
					// are met.
					if(teach_step!=10&&teach_step!=9){
						teach_step++;
					}
					isShowDialog=false;
				}
			}else if(teach_step==2){
				teach_step++;
			}
		}
		return true;
	}
	/**
	 * Handles a press by priority. An activity-level pause is lifted first and the press ends
	 * there. Then come the in-game help, the end screen, the pause menu, and finally the tutorial
	 * itself. Always returns true.
	 */
	@Override
	public boolean touchDown(float touch_x, float touch_y) {
		if(DHHGameActivity.isGameOnPause){
			DHHGameActivity.isGameOnPause=false;
		}else if(isShowGameHelpInGame){
			//游戏内帮助
			if(bt_Rect[19].contains(touch_x, touch_y)){
				isBacklast=true;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[20].contains(touch_x, touch_y)){
				help_page++;
				if(help_page>1){
					help_page=0;
				}
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}
		}else if(isGameEnd){
			if(bt_Rect[2].contains(touch_x, touch_y)){
				isTouchRect[2]=true;
				resetGame();
				ChoiceFirstMusicView.loadingTime=0;
				isGameLoading=true;
				DHHGameActivity.stopMusic();
				DHHGameActivity.music_resid=R.raw.mainmenu_music;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}
		}else if(isGamePause){
			//暂停菜单
			if(bt_Rect[9].contains(touch_x, touch_y)){
				isTouchRect[9]=true;
				isGamePause=false;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[10].contains(touch_x, touch_y)){
				isTouchRect[10]=true;
				DHHGameActivity.isGravityControl=!DHHGameActivity.isGravityControl;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[11].contains(touch_x, touch_y)){
				isTouchRect[11]=true;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				DHHGameActivity.isPlayBgMusic=!DHHGameActivity.isPlayBgMusic;
				DHHGameActivity.isPlayMusicEffect=!DHHGameActivity.isPlayMusicEffect;
				// Both sound flags were flipped together; the music is started or stopped to match
				// the new background setting.
				if(DHHGameActivity.isPlayBgMusic){
					DHHGameActivity.playMusic(true);
				}else{
					DHHGameActivity.stopMusic();
				}
			}else if(bt_Rect[13].contains(touch_x, touch_y)){
				isTouchRect[13]=true;
				isShowGameHelpInGame=true;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[12].contains(touch_x, touch_y)){
				isTouchRect[12]=true;
				DHHGameActivity.isVibraControl=!DHHGameActivity.isVibraControl;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[15].contains(touch_x, touch_y)){
				isTouchRect[15]=true;
				resetGame();
				ChoiceFirstMusicView.loadingTime=0;
				DHHGameActivity.isFromGameBackToChoiceStage=false;
				isGameLoading=true;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[14].contains(touch_x, touch_y)){
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}
		}else{
			//教学按钮
			if(teach_step==0||teach_step==1){
				if(bt_Rect_go[0].contains(touch_x, touch_y)){
					isTouchGo[0]=true;
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			}else if(teach_step==2){
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(teach_step==3||teach_step==4||teach_step==5||teach_step==6||teach_step==7||teach_step==10||teach_step==9||teach_step==11||teach_step==13||teach_step==15||teach_step==17||teach_step==19){
				if(bt_Rect_go[0].contains(touch_x, touch_y)){
					isTouchGo[0]=true;
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			}else if((teach_step==20||teach_step==21||teach_step==22||teach_step==23||teach_step==24||teach_step==25)&&bt_Rect_go[1].contains(touch_x, touch_y)){
				isTouchGo[1]=true;
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}
			// Once the tutorial has been played, the price notice takes precedence over every game
			// control.
			if(bt_Rect[26].contains(touch_x, touch_y)&&DHHGameActivity.isHavePlayGameTech){
				isTouchChargeSms=true;
			}else if(!isShowDialog){
				// Game controls are ignored while any hint is shown. The joystick unlocks at step
				// 8 and stores the touch x for drawControl.
				if(bt_Rect[0].contains(touch_x, touch_y)&&teach_step>=8){
					//摇杆
					isTouchRect[0]=true;
					control_end_x=(int)touch_x;
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}else if(!bt_Rect[4].contains(touch_x, touch_y)){
					// Each skill button works in its own lesson step and from step 19 on, once per
					// flag. Here the charge is spent and the skillTimeStart flag is set without a
					// stock check. A second press while the flag is set falls through to the later
					// branches and, from step 9, into updateShotMainBullet.
					if(bt_Rect[6].contains(touch_x, touch_y)&&(teach_step==16||teach_step>=19)&&!skillTimeStart[2]){
						skill_laernumber--;
						Skill ski=getSkillByType(Skill.skill_action_two);
						if(ski!=null){
							ski.getMyTimeTask().setTime(0);
						}else{
							addSkillType(25, my_pl.getMs().map_x, 375, true);
						}
						isTouchRect[5]=true;
						skillTimeStart[2]=true;
						DHHGameActivity.my_soundPlay.play(18, 0, DHHGameActivity.isPlayMusicEffect);
					}else if(bt_Rect[5].contains(touch_x, touch_y)&&(teach_step==18||teach_step>=19)&&!skillTimeStart[3]){
						skill_allBomb--;
						isAllbomb=true;
						for (int i1 = 0; i1 < Skill.skill_posiziton.length; i1++) {
							int ran=Tools.getRandomInt(0, 2);
							addSkillType(ran, Skill.skill_posiziton[i1][0], Skill.skill_posiziton[i1][1], true);
						}
						isQuakeStart=true;
						isTouchRect[6]=true;
						skillTimeStart[3]=true;
						if(timer_marine!=null){
							timer_marine.cancel();
							timer_marine=null;
						}
						for (int i = 0; i < list_Enemy.size(); i++) {
							EnemySubmarine ene=list_Enemy.get(i);
							addBombEffect(0, ene.getMs().map_x, ene.getMs().map_y-20);
						}
						DHHGameActivity.my_soundPlay.play(17, 0, DHHGameActivity.isPlayMusicEffect);
						return true;
					}else if(bt_Rect[7].contains(touch_x, touch_y)&&(teach_step==14||teach_step>=19)&&!isPlayKongTou&&!skillTimeStart[1]){
						skill_kongtou--;
						isPlayKongTou=true;
						isTouchRect[7]=true;
						skillTimeStart[1]=true;
						DHHGameActivity.my_soundPlay.play(19, 0, DHHGameActivity.isPlayMusicEffect);
					}else if(bt_Rect[8].contains(touch_x, touch_y)&&(teach_step==12||teach_step>=19)&&!skillTimeStart[0]){
						skill_shaolei--;
						list_waterbullet.clear();
						skillTimeStart[0]=true;
						for (int i = 0; i < 3; i++) {
							addBullet(17, 10, my_pl.getMs().map_x-i*50, my_pl.getMs().map_y, touch_x, touch_y, 3);
						}
						for (int i = 0; i < 3; i++) {
							addBullet(11, 10, my_pl.getMs().map_x+i*50, my_pl.getMs().map_y, touch_x, touch_y, 3);
						}
						for (int i = 0; i < 3; i++) {
							addBullet(1, 10, my_pl.getMs().map_x+i*40-40, my_pl.getMs().map_y+20, touch_x, touch_y, 3);
						}
						isTouchRect[8]=true;
						DHHGameActivity.my_soundPlay.play(16, 0, DHHGameActivity.isPlayMusicEffect);
						return true;
					}else if(bt_Rect[18].contains(touch_x, touch_y)&&teach_step>=10){
						//切换子弹类型
						isTouchRect[18]=true;
						// Cycles types 0 to 5 with wrap-around: this branch takes 0 back to 5, and
						// the next one takes 5 forward to 0.
						main_bullet_type=--main_bullet_type<0?5:main_bullet_type;
						DHHGameActivity.my_soundPlay.play(11, 0, DHHGameActivity.isPlayMusicEffect);
					}else if(bt_Rect[17].contains(touch_x, touch_y)&&teach_step>=10){
						isTouchRect[17]=true;
						main_bullet_type=++main_bullet_type>5?0:main_bullet_type;
						DHHGameActivity.my_soundPlay.play(11, 0, DHHGameActivity.isPlayMusicEffect);
					}else if(teach_step>=9){
						updateShotMainBullet(touch_x, touch_y);
					}
				}
			}
		}
		return true;
	}
	/**
	 * From step 19 on, the four skill buttons spend a stock charge, set isWudi and put 50 into
	 * their skillCdTime slot; an empty stock only plays a sound. The skill_shaolei button requires
	 * list_waterbullet to be empty instead of a zero cooldown. Other touches below sea_high fire
	 * the main gun.
	 */
	@Override
	public void updateShotMainBullet(float touch_x, float touch_y) {
		if(!isShowDialog&&!isGameEnd){
			if(bt_Rect[6].contains(touch_x, touch_y)&&skillCdTime[1]==0&&teach_step>=19){
				if(skill_laernumber>0){
					skill_laernumber--;
					isWudi=true;
					result_skill_laser_number++;
					skillCdTime[1]=50;
					Skill ski=getSkillByType(Skill.skill_action_two);
					if(ski!=null){
						ski.getMyTimeTask().setTime(0);
					}else{
						addSkillType(25, my_pl.getMs().map_x, 375, true);
					}
					isTouchRect[5]=true;
					DHHGameActivity.my_soundPlay.play(18, 0, DHHGameActivity.isPlayMusicEffect);
				}else{
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			}else if(bt_Rect[5].contains(touch_x, touch_y)&&!isAllbomb&&skillCdTime[0]==0&&teach_step>=19){
				if(skill_allBomb>0){
					isWudi=true;
					skill_allBomb--;
					result_skill_allBomb_number++;
					skillCdTime[0]=50;
					isAllbomb=true;
					EnemySubmarine e=getBoss();
					if(e!=null){
						e.hp-=100;
						if(e.hp<=0){
							e.hp=0;
							list_Enemy.remove(e);
							updateWin();
							return;
						}
					}
					for (int i1 = 0; i1 < Skill.skill_posiziton.length; i1++) {
						int ran=Tools.getRandomInt(0, 2);
						addSkillType(ran, Skill.skill_posiziton[i1][0], Skill.skill_posiziton[i1][1], true);
					}
					isQuakeStart=true;
					isTouchRect[6]=true;
					DHHGameActivity.my_soundPlay.play(17, 0, DHHGameActivity.isPlayMusicEffect);
					return;
				}
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(bt_Rect[7].contains(touch_x, touch_y)&&skillCdTime[2]==0&&teach_step>=19){
				if(skill_kongtou>0&&!isPlayKongTou){
					skill_kongtou--;
					isWudi=true;
					result_skill_kongtou_number++;
					isPlayKongTou=true;
					skillCdTime[2]=50;
					isTouchRect[7]=true;
					DHHGameActivity.my_soundPlay.play(19, 0, DHHGameActivity.isPlayMusicEffect);
				}else{
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			}else if(bt_Rect[8].contains(touch_x, touch_y)&&list_waterbullet.size()==0&&teach_step>=19){
				if(skill_shaolei>0){
					skill_shaolei--;
					isWudi=true;
					result_skill_saolei_number++;
					skillCdTime[3]=50;
					list_waterbullet.clear();
					for (int i = 0; i < 3; i++) {
						addBullet(main_bullet_type+17, 10, my_pl.getMs().map_x-i*50, my_pl.getMs().map_y-5, touch_x, touch_y, 3);
					}
					for (int i = 0; i < 3; i++) {
						addBullet(main_bullet_type+11, 10, my_pl.getMs().map_x+i*50, my_pl.getMs().map_y-5, touch_x, touch_y, 3);
					}
					for (int i = 0; i < 3; i++) {
						addBullet(main_bullet_type+1, 10, my_pl.getMs().map_x+i*40-40, my_pl.getMs().map_y+20, touch_x, touch_y, 3);
					}
					isTouchRect[8]=true;
					DHHGameActivity.my_soundPlay.play(16, 0, DHHGameActivity.isPlayMusicEffect);
					return;
				}
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			}else if(touch_y>sea_high){
				//普通射击
				if(Player.addBulletNumber>=0){
					int bulletTyep;
					if(isShotGigBullet){
						bulletTyep=main_bullet_type+28;
					}else{
						bulletTyep=main_bullet_type+1;
					}
					// The level sets the volley. Below 3, one bullet is aimed at the touch point.
					// Levels 3 and 4 fire two bullets 60 apart, starting 40 left of the boat.
					// Levels 5 and 6 fire three bullets at -40, 0 and +40. The multi-bullet
					// volleys get a 0,0 target.
					if(Player.lev<3){
						addBullet(bulletTyep, Player.bullet_attackSpeed*3, my_pl.getMs().map_x, my_pl.getMs().map_y+30, touch_x, touch_y, 0);
					}else if(Player.lev<5){
						for (int i = 0; i < 2; i++) {
							addBullet(bulletTyep, Player.bullet_attackSpeed*3, my_pl.getMs().map_x+i*60-40, my_pl.getMs().map_y+30, 0, 0, 0);
						}
					}else if(Player.lev<7){
						for (int i = 0; i < 3; i++) {
							addBullet(bulletTyep, Player.bullet_attackSpeed*3, my_pl.getMs().map_x+i*40-40, my_pl.getMs().map_y+30, 0, 0, 0);
						}
					}
					// The bullet stock is clamped at 0, and coins for the type are only charged
					// when firstGameCoin covers them, so it does not go negative here.
					Player.addBulletNumber--;
					if(Player.addBulletNumber<0){
						Player.addBulletNumber=0;
					}
					if(firstGameCoin>=getCostCoinNumber(main_bullet_type)){
						firstGameCoin-=getCostCoinNumber(main_bullet_type);
					}
					updateLoadingBulletNumber();
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			}
		}
	}
	public void setBoatPositonFirst(){
		
	}
	/**
	 * Places six type-7 bullets with speed 0 at y 160: three at x 20, 60 and 100 and three at x
	 * 690, 730 and 770. They use the same last argument, 1, as the enemy shots at step 12.
	 */
	public void addSkill_saoleiBullet(){
		for (int i = 0; i < 6; i++) {
			if(i<3){
				addBullet(7, 0.0f, 0+i*40+20, 160, 0+i*40+20, 150, 1);
			}else{
				addBullet(7, 0.0f, 570+i*40, 160, 570+i*40, 150, 1);
			}
		}
	}
	/**生成技能教学用的敌人*/
	public void addEnemyForSkill(){
		// Adds seven enemies picked at random from the enemy ID list of the stage chosen in
		// ChoiceStageView. Each one gets its table level and speed 20.
		for (int i = 0; i < 7; i++) {
			int[] randomArray=EnemySubmarine.stage_enemyid[ChoiceStageView.bigStage][ChoiceStageView.smallStage];
			int idIndex=Tools.getRandomInt(0, randomArray.length-1);
			int real_id=randomArray[idIndex];
			int enemy_lev=EnemySubmarine.enemy_lel[real_id];
			EnemySubmarine ene=new EnemySubmarine(real_id,enemy_lev);
			ene.setSpeed(20);
			list_Enemy.add(ene);
		}
	}
	/**
	 * Draws the joystick base, then the knob. While pressed, the knob follows the touch x clamped
	 * to at most 140; otherwise it rests at x 65. At step 8 the knob is left out, because
	 * drawTeachKuang shows the teaching sprite there.
	 */
	@Override
	public void drawControl(Canvas cas, Paint paint) {
		//摇杆左下角  小板子
		cas.drawBitmap(battle_bitmap[35], 5, Const.stand_hei-battle_bitmap[35].getHeight(), paint);
		if(teach_step!=8){
			if(isTouchRect[0]){
				if(control_end_x<=140){
					cas.drawBitmap(battle_bitmap[19], control_end_x, 353, paint);
				}else{
					cas.drawBitmap(battle_bitmap[19], 140, 353, paint);
				}
			}else{
				cas.drawBitmap(battle_bitmap[10], 65, 353, paint);
			}
		}
	}
}

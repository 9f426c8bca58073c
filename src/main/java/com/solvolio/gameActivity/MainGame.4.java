package com.solvolio.gameActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

/**
 * Game screen surface. Most game state is held in static fields, so it is shared by every instance
 * and persists across rounds until reset.
 */
public class MainGame extends SurfaceView implements SurfaceHolder.Callback,
		Runnable, SensorEventListener {
	
	public static int ShowAttackKuangTime;
	public static int ShowItemCount;
	//主角的发射子弹数
	static int all_shot_number;
	public static Bitmap[] battle_bitmap;
	public static Bitmap[] battle_gameBoss_Teach;
	public static Bitmap[] battle_gameItem;
	public static Bitmap battle_gameKuang_Teach_hotironal;
	public static Bitmap[] battle_gameOver;
	public static Bitmap battle_gameOver_horiton1;
	public static Bitmap battle_gameOver_horiton2;
	public static Bitmap[] battle_gamePause;
	public static Bitmap battle_gamehead_Teach_hotironal;
	public static Bitmap[] bitMap_pause_republic;
	public static Bitmap[] game_help;
	
	public static boolean isGameWin;
	public static MySprite ms_yanhua;
	//主角命中敌人数，用来统计命中率
	public static int cur_attack_enemy;
	public static int firstGameCoin;
	public static int firstWujinTimeCount;
	public static boolean isBacklast;
	public static boolean isBossStage;
	public static boolean isShowAttackKuang;
	public static boolean isShowGameEndDialog;
	public static boolean isShowItemTips;
	public static boolean isShow_Dialog;
	public static boolean isShow_result;
	public static boolean isTouchDialogBt;
	public static boolean[] isTouchRect;
	public static boolean isWudi;
	public static boolean isWudiFlash;
	public static boolean isWudiFlashShow;
	public static boolean isshowTaskTips;
	//主角
	public static Player my_pl;
	public static MySprite my_pl_bolang;
	public static int shibai_shengji_index;
	public static int show_result_time;

	private Canvas canvas;
	
	public static boolean isShowGameHelpInGame = false, isShowGameUpdateWeapon = false,isGameEnd = false,isShowGameCharge = false,isGamePause = false;
	//本局得到的硬币数量
	static int get_gameCoin = 0;
	//本局得到的连击硬币数量
	static int get_lianjie_gameCoin = 0;
	public static boolean isFirstInWujin = true;
	public static final float[] yin_x = { 256, 362, 419, 430, 419 };
	public static final float[] yin_y = { 138, 203, 230, 236, 230 };
	public static int result_showindex;
	public int dia_index;
	public int dial_headIndex;
	public int help_page;
	boolean isTurnLeft;
	boolean isTurnRight;
	public int kuaindex;
	int movex;
	public ChoiceBoatView choice_boat;
	
	
	public void drawMyGameHelp(Canvas cas,Paint paint){
		// The background ends at the screen centre, and the horizon image starts there.
		cas.drawBitmap(ChoiceBoatView.bg, Const.stand_wid/2-ChoiceBoatView.bg.getWidth(),0, paint);
		cas.drawBitmap(ChoiceBoatView.horizon_bitmap, Const.stand_wid/2, 0, paint);
		// Both help titles are centred using the width of game_help[0].
		cas.drawBitmap(help_page==0?game_help[0]:game_help[2], Const.stand_wid/2-game_help[0].getWidth()/2, 9, paint);
		if(help_page==0){
			cas.drawBitmap(game_help[1], Const.stand_wid/2-game_help[1].getWidth()/2, Const.stand_hei/2-game_help[1].getHeight()/2, paint);
		}else if(help_page==1){
			// Ten entries are laid out in 2 columns of 5: x is 48 or 413, y is 90 + 70*row. They
			// use game_help[4..13] and [14..23], so game_help needs at least 24 images.
			for(int i=0;i<10;i++)
			drawGameHelpSecond(cas,game_help[i+14],game_help[i+4],i/5*365+48,i%5*70+90);
		}
		if(isBacklast)
		{
			cas.drawBitmap(ChoiceBoatView.bit_public[0],  Const.stand_wid-ChoiceBoatView.bit_public[0].getWidth(), 5, paint);
		}else
		{
			cas.drawBitmap(ChoiceBoatView.bit_public[1],  Const.stand_wid-ChoiceBoatView.bit_public[1].getWidth(), 5, paint);
		}
	}
	
	public void drawTouch1(Canvas cas,Paint paint){
		if(isTouchDialogBt)cas.drawBitmap(battle_gameBoss_Teach[3], 560, 340,paint);
		else cas.drawBitmap(battle_gameBoss_Teach[2], 560, 340,paint);
	}
	
	public void drawTouch2(Canvas cas,Paint paint){
		if(isTouchDialogBt)cas.drawBitmap(battle_gameBoss_Teach[3], 470, 420,paint);
		else cas.drawBitmap(battle_gameBoss_Teach[2], 470, 420,paint);
	}
	
	public void drawTouch3(Canvas cas,Paint paint){
		if(isTouchDialogBt)cas.drawBitmap(battle_gameBoss_Teach[3], 370, 420,paint);
		else cas.drawBitmap(battle_gameBoss_Teach[2], 370, 420,paint);
	}
	
	

	/** 绘制游戏画面 */
	@SuppressLint("WrongCall")
	public void drawMyGame(Canvas cas, Paint paint) {
		
		// The upgrade and help screens replace the whole frame and return early. No movement, boss
		// AI or timers advance while they are shown.
		if (isShowGameUpdateWeapon) {
			choice_boat.onDraw(cas);
			return;
		}
		if(isShowGameHelpInGame){
			drawMyGameHelp(cas,paint);
			return;
		}
		
		drawGameUI_Up(cas, paint);

		my_pl.drawMarmain(cas);

		my_pl_bolang.paintSprite(cas, my_pl_bolang.map_x, my_pl_bolang.map_y,
				0);
		my_pl_bolang.updateSprite();
		if(isWudi)
		{
			if(isWudiFlashShow)
			{
				// The invincibility image toggles every frame while flashing, so it appears on
				// alternate frames.
				isWudiFlash=!isWudiFlash;
				if(isWudiFlash)
				{
					cas.drawBitmap(battle_gameItem[10], my_pl.getMs().map_x-105, my_pl.getMs().map_y-90, paint);
				}
			}else
			{
				cas.drawBitmap(battle_gameItem[10], my_pl.getMs().map_x-105, my_pl.getMs().map_y-90, paint);
			}
		}
		
		// Steering is ignored while the game is over or any dialog, task tip or charge screen is
		// up.
		if (isTurnLeft && !isGameEnd&&!isShow_Dialog&&!isshowTaskTips&&!isShowGameCharge) {
			my_pl.getMs().map_x -= my_pl.getSpeed();
			my_pl_bolang.map_x -= my_pl.getSpeed();

			// The wave sprite is clamped 8 pixels left of the player (55 vs 47, stand_wid-55 vs
			// stand_wid-63), so the two stay aligned at both edges.
			if (my_pl.getMs().map_x < 55) {
				my_pl.getMs().map_x = 55;
				my_pl_bolang.map_x = 47;
			}
		} else if (isTurnRight && !isGameEnd && !isShow_Dialog&&!isshowTaskTips&&!isShowGameCharge) {
			my_pl.getMs().map_x += my_pl.getSpeed();
			my_pl_bolang.map_x += my_pl.getSpeed();
			if (my_pl.getMs().map_x > Const.stand_wid - 55) {
				my_pl.getMs().map_x = Const.stand_wid - 55;
				my_pl_bolang.map_x = Const.stand_wid - 63;
			}
		}

		

	
		drawMarineOfEnemy(cas);
		drawBullet(cas, paint);
		drawMySkill(cas);
		drawBombEffect(cas);// 绘制爆炸
		drawBossEffect(cas);

		drawKongtou(cas);
		drawItem(cas);
		//
		// 绘制用户控制UI
		//
		drawGameUI_Down(cas, paint);
		
		if(DHHGameActivity.isGameTeachStageHave && !DHHGameActivity.isMode_wujin && isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage))
		{
			drawBossHp(cas);
		}
		

		drawNumberEffect(cas);
		drawCoinEffect(cas);
		//
		// 绘制控制图层
		//
		drawControl(cas, paint);

		if(isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage) || !DHHGameActivity.isGameTeachStageHave )
		{
			updateBossAi1();
		}
		updatSklii_laser_Position();
		
		showChargeSmS();
		if (isShow_Dialog) {
			Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
			if (!isShowGameEndDialog) {
				if (kuaindex == 0) {
					canvas.drawBitmap(battle_gameBoss_Teach[4], 111, 351, paint);

					if (dial_headIndex != 4)
					{
						if (dial_headIndex == 3)
							canvas.drawBitmap(battle_gameBoss_Teach[6], 5, 240,
									paint);
						else
							canvas.drawBitmap(battle_gameBoss_Teach[5], 5, 240,
									paint);
					}

				}
				else if (kuaindex == 1) {
					canvas.drawBitmap(battle_gameKuang_Teach_hotironal, 111,
							351, paint);
					canvas.drawBitmap(battle_gamehead_Teach_hotironal, 460,
							240, paint);
				}

				
				
				
				// The dialog text is looked up by big stage, small stage and dia_index, so each
				// stage's table must have an entry at the current dia_index.
				String s = Const.each_stage_dialog[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
				Tools
						.drawAni_MultiLineString(s.length(),canvas, paint,s,
								kuaindex == 1 ? 150 : 205,
								kuaindex == 1 ? 405 : 410, 345, 0xffffff00, 25);
			} else {
				canvas.drawBitmap(battle_gameBoss_Teach[1], 180, 210, paint);
				canvas.drawBitmap(battle_gameBoss_Teach[0], 65, 160, paint);
				String s = "剧情模式全部通关，无尽模式开启";
				
				
				Tools
						.drawAni_MultiLineString(s.length(),canvas, paint, s,
								340, 305, 330, 0xffffff00, 25);
			}

		} else if(isshowTaskTips && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
		{
			Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
			drawTaskPrizeUi(cas);
		}
		else
		{
			if(DHHGameActivity.isMode_wujin && isFirstInWujin)
			{
				drawGameFirstWujinTips(cas);
				// The counter is checked after drawing, so the first endless-mode tip stays up for
				// 72 frames (counts 0 to 71).
				if(firstWujinTimeCount>70)
				{
					firstWujinTimeCount=0;
					isFirstInWujin=false;
				}
				firstWujinTimeCount++;
			}
			if(isShowItemTips&&(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
			{
				drawItemTips(cas);
				// The item tip is drawn for 22 frames before it clears.
				if(ShowItemCount>20)
				{
					isShowItemTips=false;
					ShowItemCount=0;
				}
				ShowItemCount++;
			}
			
			if(isShow_result && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
			{
				drawResultUi(cas);
				// After 17 frames the result closes. Its coins are added, and the data saved, only
				// once, because isShow_result is cleared in the same step.
				if(show_result_time>15)
				{
					isShow_result=false;
					show_result_time=0;
					addCoinEffect(Const.stand_wid/2,Const.stand_hei/2,Result.result_coin_number[result_showindex]);
					firstGameCoin+=Result.result_coin_number[result_showindex];
					saveResultDate();
				}
				show_result_time++;
			}
			else
			if (isGameEnd && !isShow_Dialog && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
			 {
				 Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
				 drawGameEndUI(cas, paint);
			 }else if(isGamePause)
			 {
				 Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
				 drawGamePause(cas,paint);
			 }else
				{
					if(isShowAttackKuang)
					{
						// The hit frame is drawn on even ticks 0, 2, 4, 6 and 8, which is 5 of 9
						// frames. Then the effect switches itself off.
						if (ShowAttackKuangTime%2 == 0) {
							cas.drawBitmap(battle_bitmap[33], 0, 0,paint);
						}
						ShowAttackKuangTime++;
						if (ShowAttackKuangTime >8)
						{
							ShowAttackKuangTime = 0;
							isShowAttackKuang = false;
						}
					}
					 if(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)
					{
						 cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2],  Const.stand_wid/2- ChoiceFirstMusicView.loading_bitmap[2].getWidth()-movex,0, paint);
						 cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3],  Const.stand_wid/2+movex, 0, paint);
					}
						// movex grows 35 per frame from 0, so 420 is the only value it reaches
						// inside 400..450. The story dialog therefore opens on exactly one frame.
						movex+=35;
						if (!DHHGameActivity.isMode_wujin && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)) {
							
						if (movex >= 400 && movex <= 450)
							isShow_Dialog = true;
						}
						// Capping at 2000 keeps movex from growing without bound and keeps it past
						// the dialog trigger window.
						if (movex > 2000)
							movex = 2000;
				}
			
		}

	}
	
	
	/** 绘制游戏中的暂停，设置界面 */
	public void drawGamePause(Canvas cas,Paint paint)
	{
		float starx=215,stary=130;

		float offset_x=110,offset_y=15;
		// nochoice, choice and touchIndex are parallel arrays indexed by slot 0..7. touchIndex
		// maps each slot to its isTouchRect entry.
		int[] nochoice={15,9,6,13,6,11,17,3};
		int[] choice={14,8,7,12,5,10,16,2};
		
		float offset_x1=20,offset_y1=15;
		

		int[] touchIndex ={10,11,12,13,14,15,22,23};
		
		cas.drawBitmap(bitMap_pause_republic[2],  Const.stand_wid/2-bitMap_pause_republic[2].getWidth()/2, Const.stand_hei/2-bitMap_pause_republic[2].getHeight()/2, paint);
		cas.drawBitmap(battle_gamePause[1],  Const.stand_wid/2-battle_gamePause[1].getWidth()/2, 70, paint);
		
		for(int i=0;i<8;i++)
		{
			if(i!=4)
			{
				// Slots form 2 columns and 4 rows: column i%2, row i/2. Slot 4 has no button
				// background.
				cas.drawBitmap(battle_gamePause[0], starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
			}
			
			if(isTouchRect[touchIndex[i]])
			{
				cas.drawBitmap(battle_gamePause[choice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
			}else
			{
				if(i==0)
				{
					// Slots 0, 1 and 2 show the selected image while sound effects, music or
					// vibration is on, even when not touched.
					if(!DHHGameActivity.isPlayMusicEffect)
					{
						cas.drawBitmap(battle_gamePause[nochoice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
					
					}else
					{
						
						
						cas.drawBitmap(battle_gamePause[choice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);

					}
				}else if(i==1)
				{
					if(!DHHGameActivity.isPlayBgMusic)
					{ 
						cas.drawBitmap(battle_gamePause[nochoice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
					
					}else
					{
						cas.drawBitmap(battle_gamePause[choice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);

					}
				}
				else if(i==2)
				{
					if(!DHHGameActivity.isVibraControl)
					{
						cas.drawBitmap(battle_gamePause[nochoice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
					
					}else
					{
						cas.drawBitmap(battle_gamePause[choice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);

					}
				}
				else if(i==4)
				{
					
					int[] stateFrames={16,17,20};
					// shibai_shengji_index cycles 0, 1, 2 each frame, picking frames 16, 17 and
					// 20. It is shared with the game end screen, so both advance the same counter.
					if(shibai_shengji_index<3)
					{
						cas.drawBitmap(battle_gameOver[stateFrames[shibai_shengji_index]], -20+starx + (i%2)*(bitMap_pause_republic[3].getWidth()+offset_x),-48+stary+(i/2)*(bitMap_pause_republic[3].getHeight()+offset_y) ,paint);
					}
					shibai_shengji_index++;
					if(shibai_shengji_index > 2)
					{
						shibai_shengji_index=0;
					}
				}
				else
				{
					cas.drawBitmap(battle_gamePause[nochoice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);

				}
			}
		}
		

			
	}
	
	/** 绘制游戏结束所用到的二级界面 */
	public void drawGameEndUI(Canvas cas,Paint paint)
	{
		
		float ok_rate=0;

		 // Integer division runs before the float cast, so the rate is truncated: 7 hits of 9
		 // shots gives 700/9 = 77, shown as 77.0. Zero shots gives 0 instead of dividing by zero.
		 ok_rate = (all_shot_number==0)?0:(float)(cur_attack_enemy*100/all_shot_number);
		
		
		cas.drawBitmap(battle_gameOver[7],  Const.stand_wid/2-battle_gameOver[7].getWidth()/2, Const.stand_hei/2-battle_gameOver[7].getHeight()/2, paint);
		
		Tools.paintGame_checkNumber(cas, paint, battle_gameOver[9],
				Const.sid_gameover_shengli010, (int) ok_rate, 305, 140, 14);// 绘制命中率
		// The offset counts characters of the float's text. 77.0 is four characters, so the image
		// is drawn at 305 + 4*14 = 361.
		cas.drawBitmap(battle_gameOver[10], 305 + 14 * String
				.valueOf(ok_rate).length(),
				140, paint);
		
		
		Tools.paintGame_checkNumber(cas, paint, battle_gameOver[9],
				Const.sid_gameover_shengli010, get_lianjie_gameCoin, 310, 180, 14);// 绘制连击硬币
		Tools.paintGame_checkNumber(cas, paint, battle_gameOver[11],
				Const.sid_gameover_shengli012, get_gameCoin, 335, 230, 17);// 硬币总数
		

		if (isGameWin) {
			drawXinxingEffect(cas);

			// Only the last entry of yin_x and yin_y is used as the stamp position.
			cas.drawBitmap(battle_gameOver[6],
					yin_x[yin_x.length - 1],
					yin_y[yin_y.length - 1], paint);
			ms_yanhua.paintSprite(cas, ms_yanhua.map_x, ms_yanhua.map_y, 0);
			ms_yanhua.updateSprite();

		} else {
			cas.drawBitmap(battle_gameOver[12],
					yin_x[yin_x.length - 1],
					yin_y[yin_y.length - 1], paint);
		}

		// isTouchRect[2] and [3] hold the pressed state of the left and right end buttons.
		if (!isTouchRect[2]) {
			cas.drawBitmap(battle_gameOver[0], 130, 323, paint);
		} else {
			cas.drawBitmap(battle_gameOver[1], 130, 323, paint);
		}
		if(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)
		{
			// The right button is not drawn after winning stage 4/4.
			if(!(ChoiceStageView.bigStage==4&&ChoiceStageView.smallStage==4&&isGameWin))
			{
				if (!isTouchRect[3]) {
					cas.drawBitmap(battle_gameOver_horiton1, 520, 323, paint);
				} else {
					cas.drawBitmap(battle_gameOver_horiton2, 520, 323, paint);
				}
			}
		}
		
		if (isGameWin) {
			if(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)
			{
				if(!(ChoiceStageView.bigStage==4&&ChoiceStageView.smallStage==4))
				cas.drawBitmap(battle_gameOver[isTouchRect[3] == false ? 2 : 3], 566, 360, paint);
			}
			cas.drawBitmap(battle_gameOver[isTouchRect[2] == false ? 4 : 5], 158, 357,
					paint);

		} else {

			int[] stateFrames={16,17,20};
			cas.drawBitmap(battle_gameOver[isTouchRect[3] == false ? 18 : 19],550, 357, paint);
			cas.drawBitmap(battle_gameOver[isTouchRect[2] == false ? 13 : 14], 150,357, paint);
			if(shibai_shengji_index<3)
			{
				cas.drawBitmap(battle_gameOver[stateFrames[shibai_shengji_index]], 318, 344, paint);
			}
			shibai_shengji_index++;
			if(shibai_shengji_index > 2)
			{
				shibai_shengji_index=0;
			}
		}
		
	}
	
	// 晃动用的4个变量
	float quake_y;
	/**
	 * The offsets shrink toward zero, one per call. After all 10 the shake resets to 0 and stops,
	 * so a quake lasts 10 updates.
	 */
	float[] quake_offset = { 8, -8, 4, -4, 2, -2, 1, -1, 0, 0 };
	boolean isQuakeStart;
	int quake_index;
	
	/** 更新地图晃动 */

	public void updateMapQuake() {
		if (isQuakeStart) {
			quake_y = quake_offset[quake_index];
			quake_index++;
			if (quake_index > quake_offset.length - 1) {
				quake_index = 0;
				quake_y = 0;
				isQuakeStart = false;
			}
		}
	}
}

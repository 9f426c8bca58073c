package com.solvolio.gameActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback, Runnable ,SensorEventListener{
	public static boolean isGameEnd=false;
	public static boolean[] isTouchRect;

	public static Bitmap[] battle_bitmap;// 战斗界面里的图片

	public static int main_bullet_type = 0;

	private Paint paint;

	public static int firstGameCoin;
	static int get_prize_starNumber;// 获得的奖励星星

	static int get_lianjie_gameCoin=0;


	static int skill_laernumber=0,
			skill_allBomb=0,
			skill_kongtou=0,
			skill_shaolei=0;
	public static int addBulletNumber=0;
	public static int addBulletNumberMax=23;
	public static List<Skill> list_skill = new ArrayList<Skill>();
	public static boolean isAddDuilieEnemy;
	public static int timeCount;
	public static int duilieEnemyId;
	public static int duilie_diretion;
	public static int duilie_type;
	public static boolean isGameWin;
	//boss
	public static boolean isBossStage;
	public static int cur_attack_enemy;
	public static int cur_attack_enemyTarget;
//-----------------------------------------------------------------------
	public List<EnemySubmarine> list_Enemy=new ArrayList<EnemySubmarine>();
	int control_end_x;
	boolean isAllbomb=false;
	public Timer timer_marine;
	public Timer timer_loadingBullet;
	/**
	 * loading_times counts queued reloads, and only one timer runs at a time. The first request
	 * empties the bar. Further requests while the timer is running only add to the queue.
	 */
	public void updateLoadingBulletNumber() {
		loading_times++;
		if (loading_times ==1) {
			addBulletNumber=0;
		}
		if (timer_loadingBullet==null) {
		    timer_loadingBullet=new Timer();
		    // One segment is added per tick after a 500 ms delay, with period addBulletSpped*50
		    // ms. For example, a speed of 2 gives a 100 ms period, so 23 segments take about 2.3
		    // s. Timer.schedule throws if the period is not positive.
		    timer_loadingBullet.schedule(new TimerTask() {
				@Override
				public void run() {
					if (addBulletNumber<addBulletNumberMax) {
						addBulletNumber++;
					}else if (addBulletNumber==addBulletNumberMax) {
						if (Player.addBulletNumber<8) {
							Player.addBulletNumber++;
						}
						
						loading_times--;
						if (loading_times>0) {
							addBulletNumber=0;
						}else {
							loading_times=0;
							timer_loadingBullet.cancel();
							timer_loadingBullet=null;
						}
						
					}			
				}
			}, 500, (long)(Player.addBulletSpped*50));
		}	
	}
	public int loading_times;
	/**
	 * Both timers are nulled after cancelling because a cancelled Timer cannot be scheduled again.
	 */
	public void cacelTime_loadingBullet() {
		if (timer_marine!=null) {
			timer_marine.cancel();
			timer_marine=null;
		}
		
		if (timer_loadingBullet!=null) {
			timer_loadingBullet.cancel();
			timer_loadingBullet=null;
		}
	}
	List<Bullet> list_bullet = new ArrayList<Bullet>();
	List<Bullet> list_waterbullet = new ArrayList<Bullet>();
	
	public static int addHpNumberMax;
	/**
	 * Index order matches the skill slots drawn in drawGameUI_Down. Any other index reads as 0.
	 */
	public int getSkillNumber(int i) {
		if (i==0) {
			return skill_allBomb;
		}else if (i==1) {
			return skill_laernumber;
		}else if (i==2) {
			return skill_kongtou;
		}else if (i==3) {
			return skill_shaolei;
		}else {
			return 0;
		}
	}
	float [][] skill_bgKuang_posiziton={
			{735,108},
			{735,183},
			{735,257},
			{735,335}
	};
	int [] skillCdTime=new int[4];
	int [] kongTouTimeCount=new int[4];
	/**
	 * skillCdTime[i] is the cooldown mask height in pixels. It only counts down while this UI is
	 * drawn with a teaching flag set.
	 */
	public void drawGameUI_Down(Canvas cas, Paint paint) {
		for (int i = 0; i < 4; i++) {
			if (isTouchRect[i+5]) {
				cas.drawBitmap(battle_bitmap[12+i], skill_bgKuang_posiziton[i][0], skill_bgKuang_posiziton[i][1], paint);
			}else {
				cas.drawBitmap(battle_bitmap[12+i], skill_bgKuang_posiziton[i][0], skill_bgKuang_posiziton[i][1], paint);
			}
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,getSkillNumber(i), skill_bgKuang_posiziton[i][0], skill_bgKuang_posiziton[i][1], 17);
			
			if (DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech) {
				Paint paint_shadow=new Paint();
				paint_shadow.setColor(0xff000000);
				paint_shadow.setAlpha(0x70);
				
				// 技能冷却遮罩
				cas.drawRect(skill_bgKuang_posiziton[i][0]+2,skill_bgKuang_posiziton[i][1], skill_bgKuang_posiziton[i][0]+2+46,skill_bgKuang_posiziton[i][1]+skillCdTime[i], paint_shadow);
				// Slot 2 loses 2 px every fifth frame. A 60 px mask therefore lasts 30*5 = 150
				// frames.
				if (i==2) {
					kongTouTimeCount[2]++;
					if (kongTouTimeCount[2]>4) {
						skillCdTime[i]-=2;
						kongTouTimeCount[2]=0;
						if (skillCdTime[i]<=0) {
							skillCdTime[i]=0;
							kongTouTimeCount[2]=0;
						}
					}
				}else if (i==1) {
					kongTouTimeCount[1]++;
					if (kongTouTimeCount[1]>2) {
						skillCdTime[i]-=2;
						kongTouTimeCount[1]=0;
						if (skillCdTime[i]<=0) {
							skillCdTime[i]=0;
							kongTouTimeCount[1]=0;
						}
					}
				}else {
					skillCdTime[i]-=2;
					if (skillCdTime[i]<=0) {
						skillCdTime[i]=0;
						if (i==0) {
							isAllbomb=false;
						}
					}
				}
			
			}
		}
		
		cas.drawBitmap(battle_bitmap[20], 575,395, paint);
		
		int x=730,y=417;
		cas.drawBitmap(isTouchRect[17]?battle_bitmap[29+1]:battle_bitmap[29], x, y, paint);
		 
		int x2=600,y2=415;
		cas.drawBitmap(isTouchRect[18]?battle_bitmap[27+1]:battle_bitmap[27], x2, y2, paint);
		
		cas.drawBitmap(battle_bitmap[21+main_bullet_type], 665, 410, paint);
		if (DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech) {
			cas.drawBitmap(battle_bitmap[36], 225, 415, paint);
			cas.drawBitmap(battle_bitmap[37], 400, 415, paint);
		}
	}

	public void drawControl(Canvas cas,Paint paint) {
		cas.drawBitmap(battle_bitmap[35], 5, Const.stand_hei-battle_bitmap[35].getHeight(), paint);
		
		// While touched, the stick knob follows control_end_x but never goes past x=140. When
		// released, it rests at 65.
		if (isTouchRect[0]) {
			if (control_end_x<=140) 
				cas.drawBitmap(battle_bitmap[19], control_end_x, 353, paint);
			else
				cas.drawBitmap(battle_bitmap[19], 140, 353, paint);
		}else {
			cas.drawBitmap(battle_bitmap[10], 65, 353, paint);
		}
		
	}
	float quake_y;
	public void drawGameUI_Up(Canvas cas,Paint paint){
		float posititon_boat_x=478,posititon_boat_y=15;
		cas.drawBitmap(battle_bitmap[0],0, quake_y, paint);
		cas.drawBitmap(battle_bitmap[5],0,5, paint);
		for (int i = 0; i < Player.addBulletNumber; i++) {
			if (i == 6||i == 7) {
				cas.drawBitmap(battle_bitmap[7],50+i*16,41,paint);
			}else {
				cas.drawBitmap(battle_bitmap[7],51+i*16,41,paint);
			}
		}
		
		// A zero maximum would make the bar calculation divide by zero, so the bar is skipped.
		if (addHpNumberMax!=0) {
			if (Player.hp<=3) 
				isBloodFlashShow=true;
			else 
				isBloodFlashShow=false;
			if (isBloodFlashShow) {
				isBloodFlash=!isBloodFlash;
				if (isBloodFlash) {
					// Integer maths give floor(hp*23/max) segments. For example, hp 5 of 10 gives
					// 11500/10/100 = 11. At hp 3 or below the bar shows only on alternate frames.
					for (int i = 0; i < Player.hp*(23)*100/addHpNumberMax/100; i++) {
						cas.drawBitmap(battle_bitmap[8],battle_bitmap[8].getWidth()*i+50,14,paint);
					}
				}
			}else {
				for (int i = 0; i < Player.hp*(23)*100/addHpNumberMax/100; i++) {
					cas.drawBitmap(battle_bitmap[8],battle_bitmap[8].getWidth()*i+50,14,paint);
				}
			}
			
		}
		
		for (int i = 0; i < addBulletNumber; i++) {
			cas.drawBitmap(battle_bitmap[9],battle_bitmap[9].getWidth()*i+50,24,paint);
		}
		
		if (isTouchRect[4]) {
			cas.drawBitmap(battle_bitmap[6],0, 5, paint);
		}
	
		cas.drawBitmap(battle_bitmap[16],(DHHGameActivity.isMode_wujin||isBossStage)?130+205:205,8, paint);
		// The coin count is left-padded with zero digits to 8 places, each 16 px wide. For
		// example, 1234 draws four zeros at x 240..288 and the number at 304. Endless and boss
		// modes shift everything by 130 px.
		int max=8;
		int lenght=String.valueOf(isGameEnd?firstGameCoin:firstGameCoin).length();
		for (int i = 0; i < max-lenght; i++) {
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,0, ((DHHGameActivity.isMode_wujin||isBossStage)?130:0)+(i*16+240),17, 16);
		}
		Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,(isGameEnd?firstGameCoin:firstGameCoin),  ((DHHGameActivity.isMode_wujin||isBossStage)?130:0)+((max-lenght)*16+240),17, 16);
	if (!(DHHGameActivity.isMode_wujin||isBossStage)){
		cas.drawBitmap(battle_bitmap[17],420, 10,paint);
		Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)?cur_attack_enemy:0,  posititon_boat_x, posititon_boat_y,17);
		
		cas.drawBitmap(battle_bitmap[3],posititon_boat_x+30, posititon_boat_y,paint);
		Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)?cur_attack_enemyTarget:0,  posititon_boat_x+15+34, posititon_boat_y,17);
		
	}
	
		// In the last 30 seconds the timer frame is drawn only on alternate frames, which makes it
		// blink.
		if(time_min==0&&time_second<=30&&!isGameEnd&&(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)){
	    	isTimeKuangShow=!isTimeKuangShow;
	    	if (isTimeKuangShow) {
	    		cas.drawBitmap(battle_bitmap[32],625,5, paint);
			}
	    }else {
	    	cas.drawBitmap(battle_bitmap[18],625,5, paint);
	    }
		// 计时器
		drawTime(cas);

		// The kill counter is clamped so it never shows more than the target.
		if (cur_attack_enemy>cur_attack_enemyTarget) {
			cur_attack_enemy=cur_attack_enemyTarget;
		}
		
	}
	/**
	 * For example, 125 seconds gives 2 min 5 s.
	 */
	public void initTime_minAndSecond(int time_lengthSecond) {
		time_min=time_lengthSecond/60;
		time_second=time_lengthSecond%60;
	}
	/**
	 * Minutes and seconds are each zero-padded to two digits, so 5 draws as "05".
	 */
	public void drawTime(Canvas cas){
		 
		if (time_min<10) {
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32, 0,  665, 17, 17);
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32, time_min,  680, 17, 17);
		}else {
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32, time_min,  665, 17, 17);
		}
		cas.drawBitmap(battle_bitmap[4], 700, 20, paint);
		if (time_second<10) {
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32, 0, 713, 17, 17);
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32, time_second,  713+15, 17, 17);
		}else {
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32, time_second, 713, 17, 17);
		}		
	}
	
	public static boolean isBloodFlash;
	public static boolean isBloodFlashShow;
	public boolean isTimeKuangShow;
	/**
	 * Three enemies in a column at y 250, 330 and 410 enter from the right edge when direction is
	 * 0, otherwise from x=0.
	 */
	public void addDuiLeiEnemy_pingxing() {
		int enemy_lev=EnemySubmarine.enemy_lel[duilieEnemyId];
		for (int i = 0; i < 3; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			ene.setMoveType(duilie_diretion==0?1:0);
			ene.setSpeed(8);
			ene.setAction();
			ene.getMs().map_x=duilie_diretion==0?Const.stand_wid:0;
			ene.getMs().map_y=250+i*80;
			list_Enemy.add(ene);
		
		}
	}
	/**
	 * Five enemies 60 px apart vertically. The middle one starts furthest in and the outer pair
	 * furthest out, forming an arrow.
	 */
	public void addDuiLeiEnemy_arrow() {
		int enemy_lev=EnemySubmarine.enemy_lel[duilieEnemyId];
		for (int i = 0; i < 5; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			ene.setMoveType(duilie_diretion==0?1:0);
			ene.setSpeed(8);
			ene.setAction();
			if (duilie_diretion==0) {
				if (i==0||i==4) ene.getMs().map_x=Const.stand_wid+50;
				else if (i==1||i==3) ene.getMs().map_x=Const.stand_wid+10;
				else if (i==2) ene.getMs().map_x=Const.stand_wid-30;
			}else {
				if (i==0||i==4) ene.getMs().map_x=-50;
				else if (i==1||i==3) ene.getMs().map_x=-10;
				else if (i==2) ene.getMs().map_x=20;
				
			}
			
			ene.getMs().map_y=200+i*60;
			list_Enemy.add(ene);
		}
	}
	/**
	 * Two pairs enter from opposite edges. Their rows are offset by 40 px (250/330 against
	 * 290/370) so the pairs interleave.
	 */
	public void addDuiLeiEnemy_double() {
		int enemy_lev=EnemySubmarine.enemy_lel[duilieEnemyId];
		for (int i = 0; i < 2; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			
			ene.setMoveType(duilie_diretion==0?1:0);
			ene.setSpeed(8);
			ene.setAction();
			ene.getMs().map_x=duilie_diretion==0?Const.stand_wid:0;
			ene.getMs().map_y=(duilie_diretion==0?250:290)+i*80;
			list_Enemy.add(ene);
		}
		
		for (int i = 0; i < 2; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			
			ene.setMoveType(duilie_diretion==0?0:1);
			ene.setSpeed(8);
			ene.setAction();
			ene.getMs().map_x=duilie_diretion==0?0:Const.stand_wid;
			ene.getMs().map_y=(duilie_diretion==0?290:250)+i*80;
			list_Enemy.add(ene);
			
		}
		
	}
	public long time_end;
	public long time_begin;
	public int time_min;
	public int time_second;
	/**
	 * timeCount 0 starts a new one-second window. A second is removed only after more than 1000
	 * ms, and then the window resets.
	 */
	public void updateGameTime() {
		if (timeCount == 0) {
			time_begin = System.currentTimeMillis();
			time_end = System.currentTimeMillis();

		}
		time_end = System.currentTimeMillis();
		if (time_end - time_begin > 1000) {
			time_begin = 0;
			time_end = 0;
			timeCount = 0;

			time_second-=1;

			if (time_second<0) {
				if (time_min>0) {
					time_second=59;
					time_min-=1;
				}else {
					time_second=0;
					time_min=0;
					
					// Endless mode stays at 0:00. Each later second again clears the enemies and
					// picks a new formation: the id comes from the list, direction from 0..1 and
					// type from 0..2.
					if (DHHGameActivity.isMode_wujin) {
						isAddDuilieEnemy=true;
						if (timer_marine != null) {
							timer_marine.cancel();
							timer_marine = null;
						}
						int [] randomEnemyId={
								0,
								1,2,3,4,5,
								7,8,9,10,
								12,13,14,15,
								17,18,19,20,
								22,23,24,25,
						};
						int randomId = Tools.getRandomInt(0, randomEnemyId.length-1);
						duilieEnemyId=randomEnemyId[randomId];
						list_Enemy.clear();
						duilie_diretion=Tools.getRandomInt(0, 1);
						duilie_type=Tools.getRandomInt(0, 2);
					}else {
						// The round ends before the lists are cleared and the timers cancelled.
						// Linked coins are added before the stars are computed.
						isGameEnd=true;
						DHHGameActivity.stopMusic();
						setGameEndPartDataInit();
						cacelTime_loadingBullet();
						firstGameCoin+=MainGame.get_lianjie_gameCoin;
						get_prize_starNumber=getPrizeStartNumber();
						DHHGameActivity.my_soundPlay.play(7, 0, DHHGameActivity.isPlayMusicEffect);
					}
					
				}
			}		
		} else {
			timeCount++;
		}
	}
	public void setGameEndPartDataInit() {
		list_bullet.clear();
		list_Enemy.clear();
		list_skill.clear();
		list_waterbullet.clear();
	}
	
	
	/**
	 * isGameWin makes this run once per win. Coins and stars are stored before the replay check,
	 * so a replay still records them.
	 */
	public void updateWin() {
		//这里实现游戏胜利行为
		if (!isGameWin&&DHHGameActivity.isHavePlayGameTech) {
			cacelTime_loadingBullet();
			isGameWin=true;
			
			setGameEndPartDataInit();
			
			firstGameCoin+=MainGame.get_lianjie_gameCoin;
			get_prize_starNumber=getPrizeStartNumber();//获得的星星个数
			ChoiceStageView.stage_xingxing_number[ChoiceStageView.bigStage][ChoiceStageView.smallStage][0]=get_prize_starNumber;
			addXingXingEffect(get_prize_starNumber);
		
			Tools.saveDate_Int(DHHGameActivity.shareP, "firstGameCoin", firstGameCoin);
			DHHGameActivity.my_soundPlay.play(8, 0, DHHGameActivity.isPlayMusicEffect);
			
			if (DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech) {
				// A stage that was already cleared returns here. It skips updateEachStagePrize and
				// the gallery unlocks below.
				if (ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage]) {
					//已经通过了 不能够更新
					isGameEnd=true;
					DHHGameActivity.stopMusic();
					return;
				}else {
					//第一次通关
					isGameEnd=true;
					DHHGameActivity.stopMusic();
					updateEachStagePrize();
				}
			}else {
				isGameEnd=true;
				DHHGameActivity.stopMusic();
			}
			
			if (DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech) {
				// Stage 0 unlocks gallery entries one by one. Later big stages use a base offset
				// of 7, 12, 17 or 22 plus the small stage index.
				if (ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==0) {
					GalleryTuqianActivity.isCanLook[0]=true;
					GalleryTuqianActivity.isCanLook[2]=true;
				}else if (ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==1) {
					GalleryTuqianActivity.isCanLook[1]=true;
					GalleryTuqianActivity.isCanLook[3]=true;
				}else if (ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==2) {
					GalleryTuqianActivity.isCanLook[4]=true;
				}else if (ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==3) {
					GalleryTuqianActivity.isCanLook[5]=true;
				}else if (ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==4) {
					GalleryTuqianActivity.isCanLook[6]=true;
				}else if (ChoiceStageView.bigStage==1) {
					GalleryTuqianActivity.isCanLook[ChoiceStageView.smallStage+7]=true;
				}else if (ChoiceStageView.bigStage==2) {
					GalleryTuqianActivity.isCanLook[ChoiceStageView.smallStage+12]=true;
				}else if (ChoiceStageView.bigStage==3) {
					GalleryTuqianActivity.isCanLook[ChoiceStageView.smallStage+17]=true;
				}else if (ChoiceStageView.bigStage==4) {
					GalleryTuqianActivity.isCanLook[ChoiceStageView.smallStage+22]=true;
				}
			}
		}
	}
}

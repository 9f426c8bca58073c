package com.solvolio.gameActivity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback,
		Runnable, SensorEventListener {
	public static Player my_pl;
	public static boolean isGameEnd=false;
	public static boolean isShowGameCharge=false;
	public static boolean isGamePause=false;
	public static boolean isGamePauseSpecial=false;
	public static boolean isShowAttackKuang;
	public static boolean isWudi;
	public static boolean isWudiFlashShow;
	public static boolean isShotGigBullet;
	
	
	public int time_min,time_second;
	private float z;
	public static int coinRate=1;
	public static boolean isshowTaskTips;
	public static boolean isShow_Dialog;
	
	public List<EnemySubmarine> list_Enemy=new ArrayList<EnemySubmarine>();
	public List<TimeTask> list_time=new ArrayList<TimeTask>();
	public List<Item> list_item=new ArrayList<Item>();
	public static boolean isShowItemTips;
	public static String str_itemTips;
	static int skill_laernumber=0;
	static int skill_allBomb=0;
	static int skill_kongtou=0;
	static int skill_shaolei=0;
	
	
	// Enemy formation types
	public static int DUI_TYPE_PINGXING=0;
	public static int DUI_TYPE_ARROW=1;
	public static int DUI_TYPE_DOUBLE=2;
	public static int duilie_type;
	public static int addDuilieEnemyTimeCount;
	public static boolean isAddDuilieEnemy;
	static int duilieNumber;
	public static int addDuilieEnemyGroupCount;// number of groups added in the current formation
	
	
	public static int addHpNumberMax;
	
	
	public static int result_item_number;

	
	public static boolean isFirstInWujin=true;
	
	private Paint paint;

	public void drawItem(Canvas cas)
	{
		for(int i=0;i<list_item.size();i++){
			Item it=list_item.get(i);
			it.drawItem(cas, paint);
			it.move();
			
			if(it.isCanDelete()){
				list_item.remove(it);
			}
			
			// the player's boat picks up the item
			if(isMarineCollideBullet(my_pl, it.getMySprite()))
			{
				result_item_number++;
				addTimeTask(it);
				
				isShowItemTips=true;
				// The tip chosen here must match the effect given by addTimeTask for the same
				// type.
				if(it.getItemType()==2){
					str_itemTips="10\u79d2\u5185\u83b7\u5f97\u91d1\u5e01\u52a0\u500d";
				}
				else if(it.getItemType()==3){
					str_itemTips="10\u79d2\u5185\u654c\u4eba\u901f\u5ea6\u964d\u4f4e";
				}
				else if(it.getItemType()==9){
					str_itemTips="\u83b7\u5f97\u751f\u547d\u56de\u590d+1";
				}
				else if(it.getItemType()==8){
					str_itemTips="\u83b7\u5f97\u8d85\u7ea7\u6b66\u5668-\u6fc0\u5149";
				}
				else if(it.getItemType()==4){
					str_itemTips="\u83b7\u5f97\u8d85\u7ea7\u6b66\u5668-\u626b\u96f7";
				}
				else if(it.getItemType()==0){
					str_itemTips="10\u79d2\u5185\u65e0\u654c\u72b6\u6001";
				}
				else if(it.getItemType()==1){
					str_itemTips="\u83b7\u5f97\u8d85\u7ea7\u6b66\u5668-\u7a7a\u6295";
				}
				else if(it.getItemType()==5){
					str_itemTips="\u83b7\u5f97\u8d85\u7ea7\u6b66\u5668-\u5168\u7206";
				}
				else if(it.getItemType()==6){
					str_itemTips="10\u79d2\u5185\u73a9\u5bb6\u70ae\u5f39\u589e\u5927";
				}

				list_item.remove(it);
				DHHGameActivity.my_soundPlay.play(13, 0, DHHGameActivity.isPlayMusicEffect);
			}
		}
	}
	
	static int lianji_prize=0;
	
	// Timed items start a 10 second task, skill items add to the skill counters
	public void addTimeTask(Item it)
	{  
		switch(it.getItemType()){
		case 0:
			list_time.add(new TimeTask(0, 10));
			break;
		case 1:
			skill_kongtou++;
			break;
		case 2:
			list_time.add(new TimeTask(2, 10));
			break;
		case 3:
			list_time.add(new TimeTask(3, 10));
			
			for(int z=0;z<list_Enemy.size();z++){
				EnemySubmarine ene=list_Enemy.get(z);
				ene.setSpeed(ene.getSpeed()/2.0f);
			}
			
			break;
		case 4:
			skill_shaolei++;
			break;
		case 5:
			skill_allBomb++;
			break;
		case 6:
			list_time.add(new TimeTask(6, 10));
			isShotGigBullet=true;
			break;
		case 8:
			skill_laernumber++;
			break;
		case 9:
			// Healing never raises hp past addHpNumberMax.
			if(Player.hp<addHpNumberMax){
				Player.hp++;
			}
			break;
		}
	}
	
	public void updateTimeTask(){
		for(int i=0;i<list_time.size();i++){
			TimeTask tt=list_time.get(i);
			tt.updateTimeRunning();
			// Effects are set again every tick while the task runs, so other code clearing them
			// only lasts one tick.
			if(tt.getType()==0){
				isWudi=true;
				// getLong is the task length and getTime the elapsed time; with length 10 the
				// flashing starts once elapsed time is past 7.
				if(tt.getLong()-tt.getTime()<3){// flash during the last three seconds
					isWudiFlashShow=true;
				}
			}else if(tt.getType()==2){
				coinRate=2;
			}else if(tt.getType()==3){
				// enemy slowdown is applied on pickup and undone when the task ends
			}
			else if(tt.getType()==6){
				isShotGigBullet=true;
			}
			if(tt.isTimeOver()){
				if(tt.getType()==0){
					isWudi=false;
					isWudiFlashShow=false;
				}else if(tt.getType()==2){
					coinRate=1;
				}else if(tt.getType()==3){
					
					for(int z=0;z<list_Enemy.size();z++){
						EnemySubmarine ene=list_Enemy.get(z);
						// Enemies were halved on pickup, so doubling here restores them: speed 4
						// becomes 2 for the ten seconds, then 4 again.
						ene.setSpeed(ene.getSpeed()*2.0f);
					}
				}
				else if(tt.getType()==6){
					isShotGigBullet=false;
				}
				
				list_time.remove(tt);
			}
		}
	}
	
	public static int getMainBoatDaijAction(int level)
	{
		// For levels 1 to 4 the idle action is 6*(level-1)+5, e.g. level 2 gives 11; levels 5 and
		// 6 use 35 and 29. Unknown levels return -1.
		return level==1?5:level==2?11:level==3?17:level==4?23:level==5?35:level==6?29:-1;
	}

	public static int getMainBoatRightAction(int level)
	{
		return level==1?2:level==2?8:level==3?14:level==4?20:level==5?32:level==6?26:-1;
	}
	
	public static int getMainBoatBeattackAction(int level)
	{
		// Always the right action plus one, e.g. level 2 gives 9; unknown levels fall back to the
		// level 1 value 3.
		return level==1?3:level==2?9:level==3?15:level==4?21:level==5?33:level==6?27:3;
	}

	public void setMainBoatAction(int action)
	{
		// Only switching on a change keeps repeated calls from restarting the animation.
		if(my_pl.getMs().getSpriteCurActionID()!=action){
			my_pl.getMs().setActions(action);
			my_pl.getMs().setSpriteFrame(my_pl.getMs().frame_num);
		}
	}
	
	// After the "being attacked" animation ends, return the boat to its normal action
	public void updateBoatAction()
	{
		// The IDs checked here must match getMainBoatBeattackAction for the same level.
		switch(Player.lev){
		case 1:
			if(my_pl.getMs().getSpriteCurActionID()==3){
				if(my_pl.getMs().isActionOver()){
					setMainBoatAction(getMainBoatRightAction(Player.lev));
				}
			}
			break;
		case 2:
			if(my_pl.getMs().getSpriteCurActionID()==9){
				if(my_pl.getMs().isActionOver()){
					setMainBoatAction(getMainBoatRightAction(Player.lev));
				}
			}
			break;
		case 3:
			if(my_pl.getMs().getSpriteCurActionID()==15){
				if(my_pl.getMs().isActionOver()){
					setMainBoatAction(getMainBoatRightAction(Player.lev));
				}
			}
			break;
		case 4:
			if(my_pl.getMs().getSpriteCurActionID()==21){
				if(my_pl.getMs().isActionOver()){
					setMainBoatAction(getMainBoatRightAction(Player.lev));
				}
			}
			break;
		case 5:
			if(my_pl.getMs().getSpriteCurActionID()==33){
				if(my_pl.getMs().isActionOver()){
					setMainBoatAction(getMainBoatRightAction(Player.lev));
				}
			}
			
			break;
		case 6:
			if(my_pl.getMs().getSpriteCurActionID()==27){
				if(my_pl.getMs().isActionOver()){
					setMainBoatAction(getMainBoatRightAction(Player.lev));
				}
			}			
			break;
		}
	}
	
	public void updateDuiLieEnemy()
	{
		if(isAddDuilieEnemy){
			int upSize=0;
			
			if(duilie_type==DUI_TYPE_PINGXING||duilie_type==DUI_TYPE_DOUBLE){
				upSize=6;
			}else{
				upSize=3;
			}
			
			// The counter is zeroed after a group and incremented at the end of the tick, so a new
			// group appears every 16 ticks until upSize groups exist.
			if(addDuilieEnemyTimeCount>15&&addDuilieEnemyGroupCount<upSize){
				if(duilie_type==DUI_TYPE_PINGXING){
					addDuiLeiEnemy_pingxing();
				}
				else if(duilie_type==DUI_TYPE_ARROW){
					addDuiLeiEnemy_arrow();
				}
				else if(duilie_type==DUI_TYPE_DOUBLE){
					addDuiLeiEnemy_double();
				}
				
				
				addDuilieEnemyTimeCount=0;
				addDuilieEnemyGroupCount++;
			}
			
			
			// The group counter is cleared on each of the three increments, so with duilieNumber
			// starting at 0 a fourth formation is spawned before groups stop being added.
			if(addDuilieEnemyGroupCount>=upSize&&duilieNumber<3){
				duilieNumber++;
				duilie_type=Tools.getRandomInt(0, 2);
				addDuilieEnemyGroupCount=0;
			}
			
			// formation phase ends after three formations and no enemy left
			if(list_Enemy.size()==0&&duilieNumber==3){
				isAddDuilieEnemy=false;
				duilieNumber=0;
				addDuilieEnemyGroupCount=0;
				duilie_type=0;
				time_min=2;
				time_second=0;
			}
			
			addDuilieEnemyTimeCount++;
			// Wraps the counter so it cannot grow without bound while no group is due.
			if(addDuilieEnemyTimeCount>2000)
				addDuilieEnemyTimeCount=0;
		}
	}
	
	
	public void updateGame(){
		// Runs even while paused, so enemy bullets above y 150 are always dropped from
		// list_enemy_bul.
		for(int i=0;i<list_enemy_bul.size();i++){
			Bullet buls=list_enemy_bul.get(i);
			if(buls.ms.map_y <=150){
				list_enemy_bul.remove(i);
			}
		}
		
		// Any of these flags freezes all game logic below.
		if(isGamePause||isGameEnd||isShow_Dialog||isshowTaskTips||DHHGameActivity.isGameOnPause||
				isGamePauseSpecial||isShowGameCharge||(DHHGameActivity.isMode_wujin&&isFirstInWujin)){
			
		}else{
			updateBoatAction();
			
			updateDuiLieEnemy();
			
			// Regular spawning and the game clock stop during a formation phase.
			if(!isAddDuilieEnemy){
				updateMarineMake();

				updateGameTime();
			}
			
			updateMapQuake();
			
			updateBeAttckEnemyByBulet();
			
			updateBeAttckEnemyBySkill();
			
			updateAllBomb();
			
			updateTimeTask();
			
			updateBulletChangeAction();
			
			updateMainBoatColisonEnemy();
			
			updateMainBulletCollisionWaterBullet();
			
			updateMainBoatBulletCollisionWater();
	
			runResult();
		}
	}
	
	
	// Send the enemy rushing towards the player's boat
	public void setRunningBossEnemySpeed(EnemySubmarine ene)
	{
		float endx=my_pl.getMs().map_x-30.0f;
		float endy=150.0f;
		float start_x=ene.getMs().map_x;
		float start_y=ene.getMs().map_y;
		float dis=Tools.getDoubleDistance(start_x, start_y, endx, endy);
		
		// Moves at three times the base speed along the unit vector to the target. Speed 2 from
		// (130,350) to (100,150): dis is about 202.2, speedx about -0.89, speedy about -5.93.
		ene.setSpeedx(ene.getSpeed()*3f*(endx-start_x)/dis);	
		ene.setSpeedy(ene.getSpeed()*3f*(endy-start_y)/dis);
		ene.move_type=8;
	}

	public void drawMarineOfEnemy(Canvas cas){
		for(int i=0;i<list_Enemy.size();i++){
			EnemySubmarine ene=list_Enemy.get(i);
			ene.drawMarmain(cas, paint);
			if(isGamePauseSpecial||isGameEnd||isGamePause||isShow_Dialog||isshowTaskTips||DHHGameActivity.isGameOnPause||isShowGameCharge||(DHHGameActivity.isMode_wujin&&isFirstInWujin)){
				
			}else{
				ene.updateMove();
				int bestTime=0;
				if(ene.move_type==4){
					bestTime=20;
				}else if(ene.move_type==7){
					bestTime=35;
				}else{
					bestTime=60;
				}
				
				boolean isWujin=DHHGameActivity.isMode_wujin;
				// Enemies with move_type 7 only fire the normal shot in endless mode.
				boolean isAddBullet=ene.move_type==7?false:ene.isCanAttack();

				// enemies with a warning sign fire three bullets in a row
			if(ene.bitmap_jingbao!=null&&ene.isAttackMainBoatThreeBullet){

					// Volley of three shots five ticks apart around bestTime, e.g. 55, 60 and 65
					// when bestTime is 60.
					if(ene.makeBuletTimeCount==bestTime-5){
						
						addBullet(ene.bullet_attack_type==0?9:8, 4, ene.getMs().map_x, ene.getMs().map_y-20, 0, 0, 1);
					}
					else if(ene.makeBuletTimeCount==bestTime){
						addBullet(ene.bullet_attack_type==0?9:8, 4, ene.getMs().map_x, ene.getMs().map_y-20, 0, 0, 1);
					}
					else if(ene.makeBuletTimeCount==bestTime+5){
						addBullet(ene.bullet_attack_type==0?9:8, 4, ene.getMs().map_x, ene.getMs().map_y-20, 0, 0, 1);
					}
				}else{
					// The rush starts at a third of bestTime, e.g. tick 20 when bestTime is 60.
					if(ene.isAttackMainBoat&&ene.makeBuletTimeCount==bestTime/3){

						if(ene.move_type==8){
							// already rushing
						}else{
							setRunningBossEnemySpeed(ene);
						}
					}
					if(ene.makeBuletTimeCount==bestTime&&(isAddBullet||isWujin)){
						
						int bullet_type=0;
						int hei_bai=Tools.getRandomInt(0, 100);
						switch(ChoiceStageView.bigStage){
						case 0:
							if(hei_bai<=50){
								bullet_type=9;
							}else{
								if(ChoiceStageView.smallStage==1){
									bullet_type=9;
								}else{
									bullet_type=7;
								}
							}
							break;
						case 1:
							if(hei_bai<=20){
								if(Tools.getRandomInt(0, 1)==0)
									bullet_type=10;
								else
									bullet_type=8;
							}else{
								if(Tools.getRandomInt(0, 1)==0)
									bullet_type=9;
								else
									bullet_type=7;
							}
							break;
						case 2:
							if(hei_bai<=40){
								if(Tools.getRandomInt(0, 1)==0)
									bullet_type=10;
								else
									bullet_type=8;
							}else{
								if(Tools.getRandomInt(0, 1)==0)
									bullet_type=9;
								else
									bullet_type=7;
							}
							break;
						case 3:
						case 4:
							if(hei_bai<=50){
								if(Tools.getRandomInt(0, 1)==0)
									bullet_type=10;
								else
									bullet_type=8;
							}else{
								if(Tools.getRandomInt(0, 1)==0)
									bullet_type=9;
								else
									bullet_type=7;
							}
							break;
						}
						
						addBullet(bullet_type, 4, ene.getMs().map_x, ene.getMs().map_y-20, 0, 0, 1);
					}
				}
			}
			
			if(ene.isOutScreen()||ene.isDelete){
				list_Enemy.remove(ene);
			}

			// a rushing enemy that reaches the surface explodes
			if(ene.move_type==8&&ene.getMs().map_y<155){
				addBombEffect(0, ene.getMs().map_x, ene.getMs().map_y);
				list_Enemy.remove(ene);
			}
		}
		
	}
	
	List<Bullet> list_bullet=new ArrayList<Bullet>();
	List<Bullet> list_waterbullet=new ArrayList<Bullet>();
	List<Bullet> list_enemy_bul=new ArrayList<Bullet>();
	List<Bullet> list_main=new ArrayList<Bullet>();
	
	public void drawBullet(Canvas cas,Paint paint)
	{
		for(int i=0;i<list_bullet.size();i++){
			Bullet bullet=list_bullet.get(i);
			bullet.drawBullet(cas, paint);
			
			if(isGamePauseSpecial||isGamePause||DHHGameActivity.isGameOnPause||(DHHGameActivity.isMode_wujin&&isFirstInWujin)){
				
			}else{
				if(bullet.ms_type==7||bullet.ms_type==8){
					// enemy bullets stop at the surface and explode after a while
					if(bullet.ms.map_y<=160){
						bullet.ms.map_y=160;
						bullet.stopTime++;
						// Explodes on the 21st tick at the surface; without either teaching flag
						// the bullet stays parked there.
						if(bullet.stopTime>20){
							if(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech){
								addBombEffect(0, bullet.ms.map_x, bullet.ms.map_y);
								list_bullet.remove(bullet);
							}
						}
						// Skips the out-of-screen check below while the bullet sits at the
						// surface.
						continue;
					}else{
						if(bullet.ms.getSpriteCurActionID()==23){
							
						}else{
							bullet.move();
						}
					}
				}else{
					if(bullet.ms.getSpriteCurActionID()==23){
						
					}else{
						bullet.move();
					}
				}
			}
			

			
			if(bullet.isOutScreen()){
				// A player bullet that misses resets the combo prize.
				if(bullet.type_bullet==0)
					lianji_prize=0;
				
				// Keep list_main in step with list_bullet for player bullet types 0 and 2.
				if(bullet.type_bullet==0||bullet.type_bullet==2){
					list_main.remove(bullet);
				}
				list_bullet.remove(bullet);
			}
		}
		
		for(int i=0;i<list_waterbullet.size();i++){
			Bullet bullet=list_waterbullet.get(i);
			bullet.move();
			if(bullet!=null&&bullet.isOutScreen()){
				list_waterbullet.remove(bullet);
				// Invincibility ends when the last water bullet leaves the screen.
				if(list_waterbullet.size()==0){
					isWudi=false;
				}
			}
		}

	}
	
	
	public void updateMainBulletCollisionWaterBullet()
	{
		for(int i=0;i<list_bullet.size();i++){
			Bullet bu=list_bullet.get(i);
			if(bu.ms_type==7||bu.ms_type==8){
				for(int j=0;j<list_waterbullet.size();j++){
					if(isMarineBulletCollideWaterBullet(list_waterbullet.get(j).ms, bu.ms)){
						addBombEffect(0, bu.ms.map_x, bu.ms.map_y);
						list_bullet.remove(bu);
						// Water bullets are also held in list_bullet, so both lists must drop the
						// hit one.
						list_bullet.remove(list_waterbullet.get(j));
						list_waterbullet.remove(j);
					}
				}
			}
		}
		
		updateMainBulletCollisionEnemyBullet();
	}
	
	public void updateMainBulletCollisionEnemyBullet()
	{
		for(int i=0;i<list_main.size();i++){
			Bullet bu=list_main.get(i);
			for(int j=0;j<list_enemy_bul.size();j++){
				Bullet bu1=list_enemy_bul.get(j);
				if(isMarineBulletCollideWaterBullet(bu1.ms, bu.ms)){
					addBombEffect(0, bu.ms.map_x, bu.ms.map_y);
					list_main.remove(bu);
					list_enemy_bul.remove(bu1);
					// Player bullets of type 0 and 2 live in both list_main and list_bullet, and
					// enemy bullets in both list_enemy_bul and list_bullet, so each is removed
					// from both.
					list_bullet.remove(bu);
					list_bullet.remove(bu1);
				}
			}
		}
	}

	
	public void updateMainBoatColisonEnemy()
	{
		for(int i=0;i<list_Enemy.size();i++){
			EnemySubmarine ene=list_Enemy.get(i);
			if(ene.isAttackMainBoat){
				if(isMarineCollideBullet(my_pl, ene.getMs())){
					// The last hit sets hp to 0 and opens the charge screen; isShowGameCharge
					// makes message 107 go out only once.
					if(Player.hp>1)
					{
						if(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech){
							Player.hp--;
						}
						
						setMainBoatAction(getMainBoatBeattackAction(Player.lev));
						
						isShowAttackKuang=true;
						DHHGameActivity.my_vibra.PlayVibr(DHHGameActivity.isVibraControl);
					}
					else
					{
						Player.hp=0;
						if(!isShowGameCharge){
							isShowGameCharge=true;
							GameMainActivity.instance.myHandler.sendEmptyMessage(107);
						}
					}
				
					// The enemy is removed whether or not hp was taken.
					list_Enemy.remove(ene);
				}
			}
		}
	}
	
}

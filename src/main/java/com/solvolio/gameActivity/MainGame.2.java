package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback, Runnable,SensorEventListener{// 游戏对象
	public static Bitmap[] battle_bitmap;
	public static Bitmap[] battle_gameBoss_Teach;
	public static Bitmap[] battle_gameItem;
	public static Bitmap battle_gameKuang_Teach_hotironal;
	public static Bitmap[]  battle_gameOver;
	public static Bitmap battle_gameOver_horiton1;
	public static Bitmap battle_gameOver_horiton2;
	public static Bitmap[] battle_gamePause;
	public static Bitmap battle_gamehead_Teach_hotironal;
	public static Bitmap[] battle_gameteach;
	public static Bitmap[] bitMap_pause_republic;
	public static MySprite ms_teach_control;
	public static Player my_pl;
	public static MySprite my_pl_bolang;
	public static SpriteAnimation spr_item;
	public static SpriteAnimation spr_qibao;//气泡
	public static SpriteAnimation[] spr_marine=new SpriteAnimation[Submarine.str_ms.length];
	public List<EnemySubmarine> list_Enemy=new ArrayList<EnemySubmarine>();
	String str_itemTips_wujin="\u4e24\u5206\u949f\u5185\u654c\u4eba\u51fa\u73b0\u9010\u6e10\u589e\u591a\u589e\u5f3a";
	String str_itemTips_wujin1="\u4e24\u5206\u949f\u5012\u8ba1\u65f6\u7ed3\u675f\u51fa\u73b0\u654c\u4eba\u961f\u5217";
	String str_itemTips_wujin2="\u961f\u5217\u7ed3\u675f\u540e\u91cd\u65b0\u5f00\u59cb\u8ba1\u7b97\u5012\u8ba1\u65f6";

	private Paint paint;
	public boolean flag;

	public static SpriteAnimation spr_black;//黑烟
	public static SpriteAnimation spr_yanwu;//烟雾
	public MySprite ms_black;
	public MySprite ms_yanwu;
	public static SpriteAnimation spr_boss;

	/**
	 * 在指定位置创建boss的黑烟和烟雾特效
	 */
	public void addBossEffect(float x,float y){
		ms_black=new MySprite();
		ms_black.sp_Animation=spr_black;
		ms_black.setSpriteMap(x, y);
		ms_black.setSpriteAction(0);
		ms_black.setSpriteFrame(ms_black.frame_num);
		ms_yanwu=new MySprite();
		ms_yanwu.sp_Animation=spr_yanwu;
		ms_yanwu.setSpriteMap(x, y);
		ms_yanwu.setSpriteAction(0);
		ms_yanwu.setSpriteFrame(ms_yanwu.frame_num);
	}

	/**
	 * 画boss特效(boss血量不超过一半时)
	 */
	public void drawBossEffect(Canvas cas){
		EnemySubmarine e=getBoss();
		// Smoke is drawn only once boss hp is at most half of totalHp.
		if(e!=null&&e.hp<=e.totalHp/2){
			if(ms_yanwu!=null){
				ms_yanwu.setSpriteMap(e.getMs().map_x+40, e.getMs().map_y-75);
				ms_yanwu.updateSprite();
				ms_yanwu.paintSprite(cas, ms_yanwu.map_x, ms_yanwu.map_y, 0);
			}
			
			if(ms_black!=null){
				ms_black.setSpriteMap(e.getMs().map_x+10, e.getMs().map_y-45);
				ms_black.updateSprite();
				ms_black.paintSprite(cas, ms_black.map_x,ms_black.map_y, 0);
			}
		}
	}
	
	
	
public static SpriteAnimation skill_spr;//技能特效
	
	public static int firstGameCoin;//为游戏内第一次积累的金币
	
	public static SpriteAnimation spr_boom;//爆炸特效
	
	public void drawGameFirstWujinTips(Canvas cas){
		cas.drawBitmap(ChoiceBoatView.game_bitMap[83],
				Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2,
				Const.stand_hei/2-ChoiceBoatView.game_bitMap[83].getHeight()/2, paint);//背景 
		Paint paint_1=new Paint();
		paint_1.setTextSize(25);
		paint_1.setAntiAlias(true);
		paint_1.setColor(Color.YELLOW);
		paint_1.setFakeBoldText(true);
		float len=paint_1.measureText((str_itemTips_wujin)+"");//文字长度
		// The image-width terms cancel, leaving stand_wid/2 - len/2, so each line is centred on
		// the screen. For example, a width of 800 and a text length of 300 give x = 250.
		float h=ChoiceBoatView.game_bitMap[83].getWidth()/2+Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2-len/2;
		// The three lines sit at -30, 0 and +30 around the centre, all moved down by 25.
		cas.drawText((str_itemTips_wujin)+"",h
				,Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F-30
				+25,paint_1);
		cas.drawText((str_itemTips_wujin1)+"",h
				,Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F
				+25,paint_1);
		cas.drawText((str_itemTips_wujin2)+"",h
				,Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F+30
				+25,paint_1);
	}
	
	static List<NumberEffect> list_numberEfect=new ArrayList<NumberEffect>();//数字特效的list
	public  void drawGameloading(Canvas cas){
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2], 0, 0, paint);

		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3], ChoiceFirstMusicView.loading_bitmap[2].
				getWidth()-82, 0, paint);

		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[0], Const.stand_wid/2-ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2,
				Const.stand_hei/2+100, paint);
		// Because the count steps by 2, its remainder mod 3 runs 0, 2, 1, 0 and so on. The dots
		// therefore show as 1, 3, 2 over and over.
		if(ChoiceFirstMusicView.loadingTime%3==0){
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid/2+ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2+20,
					Const.stand_hei/2+120, paint);// . 
		}else if(ChoiceFirstMusicView.loadingTime%3==1){
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid/2+ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2+20,
					Const.stand_hei/2+120, paint);// . 
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid/2+ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2+40,
					Const.stand_hei/2+120, paint);// . 
		}else if(ChoiceFirstMusicView.loadingTime%3==2){
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid/2+ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2+60,
					Const.stand_hei/2+120, paint);// . 
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid/2+ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2+20,
					Const.stand_hei/2+120, paint);// . 
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid/2+ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2+40,
					Const.stand_hei/2+120, paint);// . 
		}
		
		// Battle images are released in batches on separate frames rather than all at once.
		if(ChoiceFirstMusicView.loadingTime==10){
			if(battle_gameOver!=null){
				for(int i=0;i<battle_gameOver.length;i++){
					battle_gameOver[i].recycle();
					battle_gameOver[i]=null;
				}
				battle_gameOver=null;
			}
		}else if(ChoiceFirstMusicView.loadingTime==20){
			if(battle_gameItem!=null){
				for(int i=0;i<battle_gameItem.length;i++){
					battle_gameItem[i].recycle();
					battle_gameItem[i]=null;
				}
				battle_gameItem=null;
			}
			
			if(battle_gameBoss_Teach!=null){
				for(int i=0;i<battle_gameBoss_Teach.length;i++){
					battle_gameBoss_Teach[i].recycle();
					battle_gameBoss_Teach[i]=null;
				}
				battle_gameBoss_Teach=null;
			}
			if(battle_gameKuang_Teach_hotironal!=null){
				battle_gameKuang_Teach_hotironal.recycle();
				battle_gameKuang_Teach_hotironal=null;
			}
			if(battle_gamehead_Teach_hotironal!=null){
				battle_gamehead_Teach_hotironal.recycle();
				battle_gamehead_Teach_hotironal=null;
			}
			if(battle_gamePause!=null){
				for(int i=0;i<battle_gamePause.length;i++){
					battle_gamePause[i].recycle();
					battle_gamePause[i]=null;
				}
				battle_gamePause=null;
			}
			if(bitMap_pause_republic!=null){
				for(int i=0;i<bitMap_pause_republic.length;i++){
					bitMap_pause_republic[i].recycle();
					bitMap_pause_republic[i]=null;
				}
				bitMap_pause_republic=null;
			}
		}else if(ChoiceFirstMusicView.loadingTime==30){
			if(battle_bitmap!=null){
				for(int i=0;i<battle_bitmap.length;i++){
					battle_bitmap[i].recycle();
					battle_bitmap[i]=null;
				}
				battle_bitmap=null;
			}
			if(battle_gameteach!=null){
				for(int i=0;i<battle_gameteach.length;i++){
					battle_gameteach[i].recycle();
					battle_gameteach[i]=null;
				}
				battle_gameteach=null;
			}
			
			if(ms_teach_control!=null){
				ms_teach_control.releaRes();
				ms_teach_control=null;
			}
			battle_gameOver_horiton1.recycle();
			battle_gameOver_horiton1=null;
			battle_gameOver_horiton2.recycle();
			battle_gameOver_horiton2=null;
			System.gc();
		}else if(ChoiceFirstMusicView.loadingTime==40){
			// References to the player sprites are only dropped here, not released.
			releaseSpr();
			releasGameHelpRes();
			releasGameTaskPrizeRes();
			if(my_pl!=null){
				my_pl=null;
			}
			if(my_pl_bolang!=null){
				my_pl_bolang=null;
			}
		}else if(ChoiceFirstMusicView.loadingTime==50){
				// At step 50 the screen the player returns to loads its resources again.
				if(DHHGameActivity.isFromGameBackToChoiceStage==false)
				{
					GameFirstMenuActivity.ins_mainMenu.initRes();
				}
				else
				{
					if(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)
					{
						GameChoiceStageActivity.ins_choiceStage.initRes();
					}
				}
		}else if(ChoiceFirstMusicView.loadingTime==100){
			if(DHHGameActivity.isOpenStage)
			{
				GameMainActivity.instance.myHandler.sendEmptyMessage(0);
			}
			else
			{
				// This first-play setup runs once: isOpenStage is saved as true just below, so
				// later loads take the other branch.
				DHHGameActivity.loadGameData();
				
				//第一次游戏后 设置炮弹数量和子弹速度 并送金币
				Player.addBulletNumber=5;
				Player.addBulletSpped=1.0F;
				firstGameCoin=6200;
				DHHGameActivity.saveGameData(); 

				//开启关卡
				DHHGameActivity.isOpenStage=true;
				Tools.saveDate_Boolean(DHHGameActivity.shareP, "isOpenStage", DHHGameActivity.isOpenStage);
				
				DHHGameActivity.isHavePlayGameTech=true;
				Tools.saveDate_Boolean(DHHGameActivity.shareP, "isHavePlayGameTech", DHHGameActivity.isHavePlayGameTech);
				GameMainActivity.instance.myHandler.sendEmptyMessage(3);
			}
		}
		// Each loading frame adds 2, so the even checkpoints 10 to 100 match only if the count
		// starts even. Each checkpoint fires on exactly one frame, which spreads the release work
		// over several frames.
		ChoiceFirstMusicView.loadingTime+=2;
		
	} 
	
	public void addNumberEffect(int numebr,float x,float y){
		NumberEffect numberEffect=new NumberEffect(numebr);
		// Positions are screen coordinates.
		numberEffect.position_x=x;//屏幕坐标
		numberEffect.position_y=y;
		list_numberEfect.add(numberEffect);
	}
	
	public void drawNumberEffect(Canvas cas){
		for(int i=0;i<list_numberEfect.size();i++){
			NumberEffect numberEffect=list_numberEfect.get(i);
			// This needs battle_bitmap to still be loaded, and loading step 30 sets it to null.
			numberEffect.drawNumber(cas,paint,battle_bitmap[38],battle_bitmap[34]);
			if(numberEffect.isCanDelete()){
				list_numberEfect.remove(numberEffect);
			}
		}
	}
	public void unregisterSensListener(){
	}
	
	
	 @Override
	 public void run() {
			while (flag) {
				// Frames are paced to about 80 ms, roughly 12 fps. A frame that took 80 ms or more
				// is still followed by a full 80 ms sleep, not by none.
				long start = System.currentTimeMillis();
				myDraw();
				long end = System.currentTimeMillis();
				try {
					
					if (end - start < 80) {
						Thread.sleep(80 - (end - start));
					}else{
						Thread.sleep(80);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * 返回敌人列表中的boss(move_type==7)，没有则返回null
	 */
	public EnemySubmarine getBoss(){
		for(int i=0;i<list_Enemy.size();i++){
			EnemySubmarine _e=list_Enemy.get(i);
			if(_e.move_type==7){
				return _e;
			}
		}
		return null;
	}

	/**
	 * 画boss血条
	 */
	public void drawBossHp(Canvas cas){
		EnemySubmarine boss=getBoss();
		if(boss!=null&&boss.hp>=0){
			Paint paint=new Paint();
			paint.setColor(Color.BLACK);
			// The black frame is 400 px wide; the red fill inside it is at most 396 px.
			cas.drawRect(175, 440, 575, 460, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			// The fill is scaled by bossHp for the current stage, not by boss.totalHp. Half of
			// that value gives 198 px, ending at x = 375.
			cas.drawRect(177, 442, boss.hp*396/EnemySubmarine.bossHp[ChoiceStageView.bigStage]+177, 458, paint);
		}
	}

	int bossBulletTimeCount;
		/**
		 * Runs once per tick. isCanBossShot flips each time the counter reaches 30, so shooting
		 * and quiet windows of about 30 ticks alternate.
		 */
		public void updateBossAi1() {
			if(isGameEnd||isGamePause||isGamePauseSpecial||getBoss()==null)//若游戏结束||暂停
			{
				return ;
			}
			if(DHHGameActivity.isGameOnPause||isShowGameCharge)
			{
				return ;
			}
			EnemySubmarine boss=getBoss();
			// In a shooting window, volleys fire at counts 5, 15 and 25, and only while move_step
			// is 1.
			if(isCanBossShot&&bossBulletTimeCount%10==5&&boss.move_step==1)
			{
				
				// HP bands: above half is easy, above a third up to half is common, and a third or
				// less is hard. The hard pattern is used only when bigStage is above 2; otherwise
				// common is used.
				if(boss.hp>boss.totalHp/2&&boss.hp<=boss.totalHp)
				{
					addBossBullet_easy();
				}
				if(boss.hp>boss.totalHp/3&&boss.hp<=boss.totalHp/2)
				{
					addBossBullet_common();
				}
				if(boss.hp<=boss.totalHp/3)
				{
					if(ChoiceStageView.bigStage>2)//困难
					{
						addBossBullet_hard();
					}else{
						addBossBullet_common();
					}
					
				} 
			}
			
			
			// On stages 1 and 2 a water bullet is added each time the 3-unit timer runs out,
			// whether or not the boss is in a shooting window.
			if(ChoiceStageView.bigStage==1||ChoiceStageView.bigStage==2)
			{
				timer_boss_stage2.updateTimeRunning();
				if(timer_boss_stage2.isTimeOver())
				{
					timer_boss_stage2.setTime(0);
					addStage2_waterBullet();
				} 
			}
			// On stages 3 and 4 the boss closes on the player by 5 px per tick until the
			// horizontal gap is 80 px or less.
			if(boss.move_step==1&&(ChoiceStageView.bigStage==4||ChoiceStageView.bigStage==3))
			{
				//boss向玩家水平靠近
				if(Math.abs(boss.getMs().map_x-my_pl.getMs().map_x)>80)
				{
					if(my_pl.getMs().map_x>boss.getMs().map_x)
					{
						boss.getMs().map_x+=5;
					}
					else
					{
						boss.getMs().map_x-=5;
					}
					
				}
			}
			
			if(bossBulletTimeCount>=30)//重新初始计时
			{
				bossBulletTimeCount=0;
				isCanBossShot=!isCanBossShot;
			}
			bossBulletTimeCount++;
		}
	  boolean isCanBossShot=false;
	  TimeTask timer_boss_stage2=new TimeTask(3);
		public void addBossBullet_easy(){
			EnemySubmarine boss=getBoss();
					int bulletNumber=2;//两个子弹
					
					for(int i=0;i<bulletNumber;i++)
					{
						float startx=boss.getMs().map_x-30;
						// i/2 is 0 for both bullets, so they share starty and differ only by 30 px
						// in x.
						float starty=boss.getMs().map_y-60-(i/2)*30;
								addBulletBoss(24,10, startx +(i%2)*30, starty, 
										boss.getMs().map_x, 150, 1,0);
					}
		}
		
		/**
		 * 普通模式下boss攻击体
		 */
		public void addBossBullet_common(){
			// Each loop runs once, so the i terms are zero. The first two shots differ only in
			// their last argument. The third is aimed 30 px left of the player.
			for(int i=0;i<1;i++)
			{
					EnemySubmarine boss=getBoss();
					float startx=boss.getMs().map_x-30-i*20;
					float starty=boss.getMs().map_y-60-i*20;
					addBulletBoss(26,6, startx, starty, 
							boss.getMs().map_x, 150, 1,1);
			}
			for(int i=0;i<1;i++)
			{
					EnemySubmarine boss=getBoss();
					float startx=boss.getMs().map_x-30+i*20;
					float starty=boss.getMs().map_y-60-i*20;
					addBulletBoss(26,6, startx, starty, 
							boss.getMs().map_x, 150, 1,2);
			}
			
			
			for(int i=0;i<1;i++)
			{
					EnemySubmarine boss=getBoss();
					float startx=boss.getMs().map_x-30;
					float starty=boss.getMs().map_y-60-i*30;
					addBulletBoss(27,6, startx, starty, 
							my_pl.getMs().map_x-30, 150, 1,0);
			}
			
			}
	    
	    public static void loadSpr(){
	    	
	    	if(spr_black==null){
	    		spr_black=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_black.getshuju("blackboom");
	    	}
	    	if(spr_yanwu==null){
	    		spr_yanwu=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				// The submarine sprites are rebuilt on every call; the others are created only
				// while their field is null.
				spr_yanwu.getshuju("yanwu");
	    	}
	    	
	    	for(int i=0;i<spr_marine.length;i++){
	    		spr_marine[i]=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
	    		spr_marine[i].getshuju(Submarine.str_ms[i]);
	    	}
	    	if(skill_spr==null){
	    		skill_spr=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				skill_spr.getshuju("gx");
	    	}
	    	if(spr_boom==null){
	    		spr_boom=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_boom.getshuju("boom2");
	    	}
	    	if(spr_item==null){
	    		spr_item=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_item.getshuju("daoju");
	    	}
	    	if(spr_xingxing==null){
	    		spr_xingxing=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_xingxing.getshuju("xingxing");
	    	}
	    	if(spr_boss==null){
				spr_boss=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				// The boss sprite is chosen from bigStage on first load and kept while spr_boss is
				// non-null.
				spr_boss.getshuju(EnemySubmarine.str_boss_ms[ChoiceStageView.bigStage]);
	    	}
	    	if(spr_coin==null){
	    		spr_coin=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_coin.getshuju("jinbi");
	    	}
	    	if(spr_qibao==null){
	    		spr_qibao=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_qibao.getshuju("qipao");
	    	}
	    }
	   
	 
	    
		public List<MySprite> list_xingxing=new ArrayList<MySprite>();
		public static SpriteAnimation spr_xingxing;//星星动画
		/**
		 * 加星星特效
		 */
		public void addXingXingEffect(int xingxing_number){
			// Stars are placed 61 px apart from (268, 315); for example, three stars sit at x =
			// 268, 329 and 390.
			float startx=268;
			float starty=315;
			for(int i=0;i<xingxing_number;i++){
				MySprite ms_xingxing=new MySprite();
				ms_xingxing.sp_Animation=spr_xingxing;
				ms_xingxing.setActions(0);
				ms_xingxing.setSpriteFrame(ms_xingxing.frame_num);
				ms_xingxing.setSpriteMap(i*61+startx, starty);
				list_xingxing.add(ms_xingxing);
		}
		}
		public void drawXinxingEffect(Canvas cas){
			for(int i=0;i<list_xingxing.size();i++){
				MySprite ms=list_xingxing.get(i);
				ms.paintSprite(cas, ms.map_x, ms.map_y, 0);
				ms.updateSprite();
				// Action 0 plays once; when it ends, the star switches to action 1.
				if(ms.getSpriteCurActionID()==0){
					if(ms.isActionOver){
						ms.setActions(1);
						ms.setSpriteFrame(ms.frame_num);
					}
				}
			}
		}
		
	    
		public static SpriteAnimation spr_coin;//金币动画
		public static boolean isShowGameCharge=false;
		public static boolean isGamePause=false;
		public static boolean isGamePauseSpecial=false;
		public static boolean isGameEnd =false; 	// 游戏结束
		static int get_gameCoin=0;//记录累积的金币
		public List<CoinEffect> list_coinEffect=new ArrayList<CoinEffect>();
		
		/**
		 * 增加金币特效
		 */
		public void addCoinEffect(float po_x,float po_y,int coinNumber){
			MySprite ms_coin=new MySprite();
			ms_coin.sp_Animation=spr_coin;
			ms_coin.setActions(0);
			ms_coin.setSpriteFrame(ms_coin.frame_num);
			// x is capped at stand_wid - 120 so the coin does not start too close to the right
			// edge.
			ms_coin.setSpriteMap(po_x>=Const.stand_wid-120?Const.stand_wid-120:po_x, po_y);

			CoinEffect coin=new CoinEffect(ms_coin);
			coin.setCoinNumber(coinNumber);
			list_coinEffect.add(coin);
		}
		public void drawCoinEffect(Canvas cas){
			for(int i=0;i<list_coinEffect.size();i++){
				CoinEffect coin=list_coinEffect.get(i);
				coin.draw(cas);
				coin.update();
				// The number pops up only on the frame where map_y equals exactly 200.
				if(coin.getCoinMs().map_y==200){
					addNumberEffect(coin.getCoinNumber(), 
							coin.getCoinMs().map_x, coin.getCoinMs().map_y-40);
				}
				if(coin.isCandelete()){
					// A finished coin is counted in both the battle total and firstGameCoin.
					get_gameCoin+=coin.getCoinNumber();
					firstGameCoin+=coin.getCoinNumber();
					list_coinEffect.remove(coin);
				}
			}
		}
}

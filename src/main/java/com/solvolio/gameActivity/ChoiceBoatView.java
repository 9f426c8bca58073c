/*
 * Runs the boat-upgrade screen as a SurfaceView: six part tiles (five attributes and a repair)
 * bought with MainGame.firstGameCoin, a main-boat level bar, a second page selling four skill
 * items, prize popups and a first-visit tutorial. The constructors start a thread whose run loop
 * calls myDraw and onDraw about every 80 ms. onTouchEvent, on the UI thread, flips flags and
 * changes Player and MainGame values that the next frame reads. Coins spent on parts add up in
 * mainBoatUpdateCostTotalMoney, and onDraw calls updateMainBoat, which raises Player.lev and pays
 * prizes through updatePrize once a threshold is reached. initRes must load the shared bitmaps
 * before frames can draw, and releaseGameRes frees them.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;

import static com.solvolio.gameActivity.DHHGameActivity.instance;
import static com.solvolio.gameActivity.DHHGameActivity.isGameTeachStageHave;
import static com.solvolio.gameActivity.DHHGameActivity.isHavePlayGameTech;
import static com.solvolio.gameActivity.DHHGameActivity.isPlayBgMusic;
import static com.solvolio.gameActivity.DHHGameActivity.isPlayMusicEffect;
import static com.solvolio.gameActivity.DHHGameActivity.my_soundPlay;
import static com.solvolio.gameActivity.DHHGameActivity.shareP;

/**
 * Implements Runnable so the view itself is the body of its drawing thread; the
 * SurfaceHolder.Callback methods are left empty, and the loop keeps drawing whether or not a
 * surface exists.
 */
public class ChoiceBoatView extends SurfaceView implements SurfaceHolder.Callback,Runnable
{

	private SurfaceHolder surfaceHolder;
	public Canvas canvas;
	/**
	 * Keeps run() looping; once set to false, the drawing thread ends after the frame it is on.
	 */
	public boolean flag = true;
	Paint paint = new Paint();
	/**
	 * Persisted under the same key; while true, finishing the tutorial also clears it, sends
	 * message 1 to GameChoiceBoatActivity and saves the game data.
	 */
	public static boolean isFirstInShopBackGameChoiceMode = true;
	/**
	 * Which entry of get_arrow_str(Player.lev) is being previewed. 0 is the current boat, and
	 * entry k shows the boat k levels above, as the Player.lev+index pip count in onDraw shows.
	 * Any nonzero value blocks part upgrades, repairs and the box tips.
	 */
	public static int arrow_bitmap_forboatIndex;
	/**
	 * Length of get_arrow_str(Player.lev), which is 7 - Player.lev; the arrows wrap the index
	 * within 0..max-1, so setBoatImage must refresh it whenever Player.lev changes.
	 */
	public static int arrow_bitmap_forboatMax;
	/**
	 * False shows the part-upgrade page and true the skill page drawn by drawSecondUi; releasing
	 * the button at touch_rect[0] sets it, and touch_rect[12] clears it.
	 */
	boolean isShowSecondUi;
	/**
	 * The arrow and box flags are armed on ACTION_DOWN and acted on at ACTION_UP, which clears
	 * them again.
	 */
	public static boolean isArrowLeft = false;
	public static boolean isArrowRight = false;
	public static boolean isTouchBaoXiang = false;
	/**
	 * Shows the prizes of the next level for 21 frames, counted by showBaoxiangCount; while it or
	 * isshowboatUpdate_Tips is set, ACTION_DOWN is ignored.
	 */
	public static boolean isshowBaoxiangTips;
	/**
	 * Set by updatePrize after a level-up to show the prizes just paid for 21 frames; it also
	 * picks header image 82 instead of 81 in drawBaoxiangTips.
	 */
	public static boolean isshowboatUpdate_Tips;
	/**
	 * Back-button images: index 0 is drawn while isBacklast marks it pressed, index 1 otherwise.
	 */
	static int[] bit_publicRes = new int[] { R.drawable.back, R.drawable.back2 };
	/**
	 * bg fills the left half of the screen up to its centre, and horizon_bitmap, made from bg by
	 * Tools.getHoritalBitmap, fills the right half.
	 */
	public static Bitmap bg, horizon_bitmap;

	/**
	 * game_bitMap holds 114 images loaded from gameupdate/0.png to 113.png, so each array index
	 * equals its file number; bit_public holds the back-button pair.
	 */
	public static Bitmap[] game_bitMap, bit_public;
	/**
	 * Animation data shared by every tutorial effect sprite made in addUpdateEffect; initRes
	 * builds it only once.
	 */
	public static SpriteAnimation spr_update_effect;
	/**
	 * Pressed look of the back button; set by the back taps on ACTION_DOWN and cleared on every
	 * ACTION_UP.
	 */
	boolean isBacklast;
	public static Bitmap[] bitmap_baoxiang;
	/**
	 * Asset names under gamemenu/; bitmap_baoxiang[0] is drawn beside the coin prize, and entries
	 * 1..4 beside the skill prize columns chosen by get_bitmap_baoxiang_Index.
	 */
	public static String[] str_baoxiang = new String[] { "bangzhu025",
			"bangzhu019", "bangzhu023", "bangzhu018", "bangzhu024" };
	/**
	 * One RectF per row of touch_rect_arr, built by initRes; both must stay 23 long, since the
	 * loop in initRes walks touch_rect and indexes touch_rect_arr with it.
	 */
	public static RectF[] touch_rect = new RectF[23];
	/**
	 * Rows are {left, top, right, bottom} in standard-size coordinates. 0 opens the skill page;
	 * 1-4 are the skill buy buttons; 5-10 are the buttons of part tiles 0-5; 11 and 12 cover the
	 * same back-button area for the part page and the skill page; 13 is the box icon; 14 and 15
	 * the arrows; 16 and 17 the popup's back and continue buttons; 18 sends message 112; 19-22
	 * cover the images at position_libao and send message 113.
	 */
	static final float[][] touch_rect_arr = new float[][] {
			{ 615, 80, 752, 130 },
			{ 265, 100, 372, 141 },
			{ 614, 100, 720, 140 },
			{ 270, 280, 372, 322 },
			{ 614, 278, 720, 317 },

			{ 110, 94, 110+100, 94+50 },

			{ 283, 94, 283+97, 94+50 },

			{ 455, 94, 455+95, 94+50 },

			{ 110, 373, 110+100, 373+50 },

			{ 283, 373, 283+97, 373+50 },

			{ 455, 373, 455+95, 373+50 },
			
			{742,7,790,86},
			{742,7,790,86},
			
			{53,167,115,220},
			{75,234,145,295},
			
			{490,200,580,295},
			
			{210,305,310,350},
			{480,300,585,350},
			{590,230,750,300},
			
			{270, 140, 270+106, 140+42},
			{617, 140, 617+103, 140+42},
			{270, 327, 270+106, 327+33},
			{617, 327, 617+103, 327+33},};

	/**
	 * Frame counter shared by both tips popups; reset to 0 when either one ends.
	 */
	public static int showBaoxiangCount;
	/**
	 * For each prize row, the two skill columns (0..3, one less than their index in
	 * boatlevelUpdate_prize) that hold nonzero prizes; row 0 {0,1} points at columns 1 and 2 of
	 * {200,2,2,0,0}, the two 2s. Each row must name the nonzero columns of the matching row, or
	 * the tips would show a zero prize.
	 */
	public static final int[][] baoxiang_Update_prize = new int[][] {
			{ 0, 1 },
			{ 1, 2 },
			{ 0, 3 },
			{ 0, 1 },
			{ 2, 3 } };
	/**
	 * Row n is paid by updatePrize on reaching level n+2: coins, then skill_laernumber,
	 * skill_shaolei, skill_kongtou and skill_allBomb. The five rows cover levels 2 to 6.
	 */
	public static final int[][] boatlevelUpdate_prize = new int[][] {
			{ 200, 2, 2, 0, 0 },
			{ 400, 0, 2, 2, 0 },
			{ 800, 2, 0, 0, 2 },
			{ 1200, 3, 3, 0, 0 },
			{ 2000, 0, 0, 3, 3 } };

	/**
	 * isUpdateIndex uses update_lev, or -1 for no dialog. update_bitmapIndex uses update_lev,
	 * update_repair or update_buy.
	 */
	public static final int update_lev = 0, update_repair = 1, update_buy = 2;
	
	/**
	 * Pressed state of touch_rect[0]; releasing it opens the skill page.
	 */
	boolean isTouchSuperWeapon;

	/**
	 * Top-left corners of the six part tiles, in the order hp, reload, shell count, shell speed,
	 * sailing speed, repair; each tile's button is drawn 100 px right and 40 px down from its
	 * corner.
	 */
	public static final float[][] position_size = new float[][] {
			{ 55, 70 }, { 225, 70 }, { 395, 70 },
			{ 55, 350 }, { 225, 350 }, { 395, 350 } };

	/**
	 * Anchor of the tutorial upgrade effect over part tiles 0..4; addUpdateEffect moves x 20 px
	 * left, and there is no entry for the repair tile.
	 */
	public static final float[][] update_effect = new float[][] {
			{ 155, 130 }, { 325, 130 }, { 500, 130 },
			{ 160, 405 }, { 333, 405 } };

	/**
	 * Selects the popup's content and what its continue button repeats: 0-4 a part index, 5 a
	 * repair, 6 a bought skill item, -1 none.
	 */
	public static int boatUpdateSucces_Index = -1;
	
	
	/**
	 * Where game_bitMap[113] is drawn for each skill tile; touch_rect rows 19-22 cover the same
	 * spots.
	 */
	public static final float[][] position_libao = new float[][] {
		{ 270, 135 }, { 615, 135 },
		{ 270, 315 }, { 615, 315 } };

public static final float[][] position_seconed_1 = new float[][] {
		{ 110, 95 }, { 405, 95 },
		{ 110, 247 }, { 405, 247 } };

public static final float[][] position_seconed_2 = new float[][] {
		{ 177, 113 }, { 474, 113 },
		{ 177, 270 }, { 474, 270 } };

public static final float[][] position_seconed_3 = new float[][] {
		{ 270, 105 }, { 565, 105 },
		{ 270, 265 }, { 565, 265 } };

public static final float[][] position_seconed_4 = new float[][] {
		{ 270, 105 }, { 565, 105 },
		{ 270, 265 }, { 565, 265 } };
/**
 * Toggled on every frame, so the images 110 and 111 at (600,210) alternate about every 80 ms.
 */
public static boolean isShowBuyCoin_flash;
/**
 * Pressed states of the popup's back and continue buttons; ACTION_UP closes the popup or repeats
 * the last upgrade.
 */
public static boolean isTouch_back_update;
public static boolean isTouch_goon_update;

	
	
	/**
	 * Registers this view's empty surface callbacks, fixes the buffer size and starts the drawing
	 * thread at once; the frames need the bitmaps loaded by initRes.
	 */
	public ChoiceBoatView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		// The buffer stays at the standard size whatever size the view has, so all drawing uses
		// standard coordinates and onTouchEvent scales touches into them.
		surfaceHolder.setFixedSize(Const.stand_wid, Const.stand_hei);

		new Thread(this).start();
	}

	/**
	 * Adds no surface callback. When DHHGameActivity.instance is null it sends message 100 to
	 * GameChoiceBoatActivity and starts no thread; otherwise it sets the preview count, which
	 * needs Player.lev in 1..6, and starts drawing.
	 */
	public ChoiceBoatView(Context context)
	{
		super(context);
		surfaceHolder = this.getHolder();
		surfaceHolder.setFixedSize(Const.stand_wid, Const.stand_hei);
        if(DHHGameActivity.instance==null)
        {
        	GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(100);
        }else
        {
    		arrow_bitmap_forboatMax = get_arrow_str(Player.lev).length;
    		
    		new Thread(this).start();
        }
	}
  
	/**
	 * Returns 7 - boat_lev strings: for levels 1-5 the first is "92"+boat_lev ("93" at level 1),
	 * followed by "84".."88" trimmed from the front, and level 6 gets only "88". For example,
	 * level 3 gives {"95","86","87","88"}. onDraw draws the game_bitMap whose index is the number.
	 * Any other level returns null, so callers that read .length or index the result need a level
	 * of 1..6.
	 */
	public static String[] get_arrow_str(int boat_lev)
	{
		String[] str = null;
		
		if (boat_lev == 1)
		{
			str = new String[]{"93","84","85","86","87","88"};
		}else if(boat_lev==2)
		{
			str = new String[]{"94","85","86","87","88"};
		}else if(boat_lev==3)
		{
			str = new String[]{"95","86","87","88"};
		}else if(boat_lev==4)
		{
			str = new String[]{"96","87","88"};
		}else if(boat_lev==5)
		{
			str = new String[]{"97","88"};
		}else if(boat_lev==6)
		{
			str = new String[]{"88"};
		}
		return str;
	}
	
	
	/**
	 * Called from onDraw on frames with no popup open. For levels 1-5 the threshold is
	 * 107900*((lev+1)*3-4)/40 in integer arithmetic: 5395, 13487, 21580, 29672 and 37765. Reaching
	 * it raises the boat one level, pays the prize, resets the preview and plays sound 14; at
	 * level 6 nothing happens. The five branches differ only in the new level.
	 */
	public void updateMainBoat()
	{
		// coins spent on parts that are needed to raise the main boat to the next level
		int update_coin = 107900*((Player.lev+1)*3 - 4)/40;
		
		if(Player.lev==1)
		{
			if(mainBoatUpdateCostTotalMoney>=update_coin)
			{
				// Only the threshold is taken off, so any surplus counts toward the next level; at
				// most one level is gained per call, and the tips popup set by updatePrize pauses
				// further calls for 21 frames.
				mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney - update_coin;
				Player.lev = 2;
				// Must come after the increment, because updatePrize indexes its table by the new
				// level minus 2.
				updatePrize();
				// The preview list is one entry shorter at the new level, so a stale index could
				// point past its end.
				setBoatImage();
				my_soundPlay.play(14, 0, isPlayMusicEffect);
			}
		}
		else if(Player.lev==2)
		{
			if(mainBoatUpdateCostTotalMoney>=update_coin)
			{
				mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney - update_coin;
				Player.lev = 3;
				updatePrize();
				setBoatImage();
				my_soundPlay.play(14, 0, isPlayMusicEffect);
			}
		}
		else if(Player.lev==3)
		{
			if(mainBoatUpdateCostTotalMoney>=update_coin)
			{
				mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney - update_coin;
				Player.lev = 4;
				updatePrize();
				setBoatImage();
				my_soundPlay.play(14, 0, isPlayMusicEffect);
			}
		}
		else if(Player.lev==4)
		{
			if(mainBoatUpdateCostTotalMoney>=update_coin)
			{
				mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney - update_coin;
				Player.lev = 5;
				updatePrize();
				setBoatImage();
				my_soundPlay.play(14, 0, isPlayMusicEffect);
			}
		}
		else if(Player.lev==5)
		{
			if(mainBoatUpdateCostTotalMoney>=update_coin)
			{
				mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney - update_coin;
				Player.lev = 6;
				updatePrize();
				setBoatImage();
				my_soundPlay.play(14, 0, isPlayMusicEffect);
			}
		}
		
	}
	
	
	/**
	 * Refreshes the preview count for the current Player.lev and returns the preview to the
	 * current boat.
	 */
	public void setBoatImage()
	{
		arrow_bitmap_forboatMax = get_arrow_str(Player.lev).length;
		
		arrow_bitmap_forboatIndex = 0;
	}
	
	
	
	/**
	 * Price of the next level of part need_index, got from MainGame with the part's level plus
	 * one; index 5 is the fixed repair price of 200 per health point, and any other index gives 0.
	 * Callers deduct it and add it to mainBoatUpdateCostTotalMoney before raising the level,
	 * because afterwards this returns the next level's price.
	 */
	public int getEachBoatPartCostCoin(int need_index)
	{
		int allcoin = 0;
		switch(need_index)
		{
		case 0:
			allcoin = MainGame.getUpdateMarainByLife(Player.hp_lev+1);
			break;
		case 1:
			allcoin = MainGame.getUpdateMarainByAddBulletSpeed(Player.addBulletSpped_lev+1);
			break;
		case 2:
			allcoin = MainGame.getUpdateMarainByBulletNumber(Player.addBulletNumber_lev+1);
			break;
		case 3:
			allcoin = MainGame.getUpdateMarainByBulletSelfSpeed(Player.bullet_attackSpeed_lev+1);
			break;
		case 4:
			allcoin = MainGame.getUpdateMarainBySelfSpeed(Player.speed_lev+1);
			break;
		case 5:
			allcoin = 200;
			break;
		}
		
		
		return allcoin;
		
	}
		

	/**
	 * Tutorial step, used as an index into Const.zhanjian_update_introduce; steps 1-5 and 7 wait
	 * for a tap on one tile, and the index goes back to 0 once it reaches the array length.
	 */
	public static int boatUpdateGameIndroduceindex = 0;
	/**
	 * isFirstInBoatUpdateGame is true once the tutorial is finished and persisted; while it is
	 * false, touches drive the tutorial and onDraw draws its overlay. isSpecial is set after step
	 * 5's upgrade and hides that overlay until the level-up tips end.
	 */
	public static boolean isFirstInBoatUpdateGame, isSpecial;

	/**
	 * Loads every shared bitmap and builds the touch areas; calling it again replaces the arrays
	 * but keeps the existing effect animation.
	 */
	public static void initRes()
	{
			game_bitMap = new Bitmap[114];
			for(int i=0;i<game_bitMap.length;i++)
			{
				game_bitMap[i] = Tools.returnBitmapFromAsset(instance, "gameupdate/" + i + ".png");
			}
			bit_public = new Bitmap[bit_publicRes.length];
			for(int i=0;i<bit_public.length;i++)
			{
				bit_public[i] = Tools.returnBitmap(instance, bit_publicRes[i]);
			}
			
			bitmap_baoxiang = new Bitmap[str_baoxiang.length];
			for (int k = 0; k < bitmap_baoxiang.length; k++)
			{
				bitmap_baoxiang[k] = Tools.returnBitmapFromAsset(instance, "gamemenu/" + str_baoxiang[k]
								+ ".png");
			}
			bg = Tools.returnBitmapFromAsset(instance, "gametuqian/qiantingtujian002.png");
			// horizon_bitmap comes from bg, so bg must be loaded first.
			horizon_bitmap = Tools.getHoritalBitmap(bg);
			for (int k = 0; k < touch_rect.length; k++)
			{
				touch_rect[k] = new RectF(touch_rect_arr[k][0], touch_rect_arr[k][1],
						touch_rect_arr[k][2], touch_rect_arr[k][3]);
			}
			// The effect sprite data is built once and kept across calls; releaseGameRes is what
			// sets it back to null.
			if (spr_update_effect == null)
			{
				spr_update_effect = new SpriteAnimation(Const.stand_wid, Const.stand_hei);
				spr_update_effect.getshuju("shengjigx");
			}
	}

	
	/**
	 * Recycles every bitmap loaded by initRes and nulls the arrays and touch areas. It walks the
	 * arrays without null checks, so it needs a prior initRes, and initRes must run again before
	 * this view draws or handles touches.
	 */
	public static void releaseGameRes()
	{
		{
			for(int i=0;i<game_bitMap.length;i++)
			{
				game_bitMap[i].recycle();
				game_bitMap[i] = null;
			}
			game_bitMap = null;
			for(int i=0;i<bit_public.length;i++)
			{
				bit_public[i].recycle();
				bit_public[i] = null;
			}
			bit_public = null;
			for (int i = 0; i < bitmap_baoxiang.length; i++)
			{
				bitmap_baoxiang[i].recycle();
				bitmap_baoxiang[i] = null;
			}
			bitmap_baoxiang = null;
			bg.recycle();
			bg = null;
			horizon_bitmap.recycle();
			horizon_bitmap = null;
			for (int i = 0; i < touch_rect.length; i++)
			{
				touch_rect[i] = null;
			}
			if(spr_update_effect!=null)
			{
				spr_update_effect.releaseResourceAll();
				spr_update_effect = null;
			}
			System.gc();
		}
	}

	/**
	 * Tutorial highlight timing: isRedKuangFlash flips every frame and the frame and arrow are
	 * drawn only on its true frames, where isRedArrowFlash moves the arrow 2 px up or down.
	 */
	public static boolean isRedKuangFlash,isRedArrowFlash;

	/**
	 * Draws a prize popup: the coin prize and the two nonzero skill prizes of one row of
	 * boatlevelUpdate_prize, with the pictures and captions picked through baoxiang_Update_prize.
	 */
	public void drawBaoxiangTips(Canvas canvas, boolean isShowbaoxiang)
	{
		// Box tips (true) read row lev-1, the prizes of the next level, because updatePrize pays
		// row newLevel-2. Level-up tips (false) run after the increment and read row lev-2, the
		// prize just paid. At level 3 the box tips show 800 coins, while after reaching level 3
		// the level-up tips show 400.
		int rowOffset = 1;
		if(isShowbaoxiang)
		{
			rowOffset = 1;
		}else
		{
			rowOffset = 2;
		}
		canvas.drawBitmap(game_bitMap[83], Const.stand_wid / 2
				- game_bitMap[83].getWidth() / 2, Const.stand_hei / 2
				- game_bitMap[83].getHeight() / 2, paint);
		// Both headers are centred with the width of image 81, so the two images are assumed to be
		// the same width.
		canvas.drawBitmap(isshowboatUpdate_Tips?game_bitMap[82]:game_bitMap[81], Const.stand_wid / 2
				- game_bitMap[81].getWidth() / 2, 170, paint);
		
		
		canvas.drawBitmap(bitmap_baoxiang[0], 263, 207, paint);
		canvas.drawBitmap(game_bitMap[80], 292, 250, paint);
		// Coin prize in digit sprites from image 32, 17 px apart, starting at (303,246).
		Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
				Const.sid_gameupdate_32, boatlevelUpdate_prize[Player.lev-rowOffset][0], 292+11, 250-4, 17);
		
		canvas.drawBitmap(game_bitMap[79], 265, 285, paint);
		
		
		// The first skill column: its picture comes from bitmap_baoxiang[k+1] and its amount from
		// column k+1 of the same prize row.
		canvas.drawBitmap(bitmap_baoxiang[get_bitmap_baoxiang_Index(baoxiang_Update_prize[Player.lev-rowOffset][0])], 368, 207, paint);
		canvas.drawBitmap(game_bitMap[80], 397, 250, paint);
		Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
				Const.sid_gameupdate_32, boatlevelUpdate_prize[Player.lev-rowOffset][baoxiang_Update_prize[Player.lev-rowOffset][0]+1], 397+11, 250-4, 17);
		
		canvas.drawBitmap(game_bitMap[get_bitmap_baoxiang_char_Index(baoxiang_Update_prize[Player.lev-rowOffset][0])], 370, 285, paint);
		
		canvas.drawBitmap(bitmap_baoxiang[get_bitmap_baoxiang_Index(baoxiang_Update_prize[Player.lev-rowOffset][1])], 473, 207, paint);
		canvas.drawBitmap(game_bitMap[80], 502, 250, paint);
		Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
				Const.sid_gameupdate_32, boatlevelUpdate_prize[Player.lev-rowOffset][baoxiang_Update_prize[Player.lev-rowOffset][1]+1], 502+11, 250-4, 17);
		
		canvas.drawBitmap(game_bitMap[get_bitmap_baoxiang_char_Index(baoxiang_Update_prize[Player.lev-rowOffset][1])], 475, 285, paint);
	
	}

	public static int mainBoatUpdateCostTotalMoney;

	/**
	 * Draws the popup frame, then the content chosen by boatUpdateSucces_Index, then its buttons.
	 * It runs after the part's level was raised, so the current level is the new one.
	 */
	public void drawUpdateSucessful(Canvas canvas)
	{
		canvas.drawBitmap(game_bitMap[83], Const.stand_wid / 2
				- game_bitMap[83].getWidth() / 2, Const.stand_hei / 2
				- game_bitMap[83].getHeight() / 2, paint);

		if (isUpdateIndex == update_lev)
		{
			if (boatUpdateSucces_Index == 0)
			{
				canvas.drawBitmap(game_bitMap[52], Const.stand_wid / 2
						- game_bitMap[52].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 20, paint);
				Paint paint_1 = new Paint();
				paint_1.setTextSize(22);
				paint_1.setAntiAlias(true);
				paint_1.setColor(Color.YELLOW);
				paint_1.setFakeBoldText(true);
				
				// With hp_lev already raised, the cap moves from hp_lev+4 to hp_lev+5; at hp_lev 3
				// the text reads 7 to 8, then 8 to 9 for the next level. The next-level line is
				// hidden at the cap, hp_lev 7.
				canvas.drawText("战舰生命上限"+ ((Player.hp_lev + 5) - 1)+"——"+ (Player.hp_lev + 5), 305, 215, paint_1);
				
				if(Player.hp_lev!=7)
				{
					canvas.drawText("下一级:", 360, 250, paint_1);
					canvas.drawText("战舰生命上限"+ (Player.hp_lev + 5)+"——"+ ((Player.hp_lev + 5)+1), 305, 250+38, paint_1);
				}
				
				
			} else if (boatUpdateSucces_Index == 1)
			{
				canvas.drawBitmap(game_bitMap[52], Const.stand_wid / 2
						- game_bitMap[52].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 20, paint);
				Paint paint_1 = new Paint();
				paint_1.setTextSize(22);
				paint_1.setAntiAlias(true);
				paint_1.setColor(Color.YELLOW);
				paint_1.setFakeBoldText(true);
				
				float oldValue,newValue,nextValue;
				// Reload time is 1.5 - 0.2*level seconds; at level 2 the values are 1.3, 1.1 and
				// 0.9, and the cap, level 5, gives 0.5.
				oldValue = 1.5f - (Player.addBulletSpped_lev-1)*0.2f;
				newValue = 1.5f - Player.addBulletSpped_lev*0.2f;
				nextValue = 1.5f - (Player.addBulletSpped_lev+1)*0.2f;
				
				canvas.drawText("炮弹装填速度"+oldValue+"秒——"+ (newValue)+"秒", 255, 215, paint_1);
				if(Player.addBulletSpped_lev!=5)
				{
					canvas.drawText("下一级:", 360, 250, paint_1);
					canvas.drawText("炮弹装填速度"+newValue+"秒——"+ (nextValue)+"秒", 255, 250+38, paint_1);
				}
				
			} else if (boatUpdateSucces_Index == 2)
			{
				canvas.drawBitmap(game_bitMap[52], Const.stand_wid / 2
						- game_bitMap[52].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 20, paint);
				Paint paint_1 = new Paint();
				paint_1.setTextSize(22);
				paint_1.setAntiAlias(true);
				paint_1.setColor(Color.YELLOW);
				paint_1.setFakeBoldText(true);
				
				int oldValue,newValue,nextValue;
				
				// Shells carried are 5 + level, up to 8 at the cap, level 3.
				oldValue = 5 + (Player.addBulletNumber_lev -1);
				newValue = 5 + Player.addBulletNumber_lev ;
				nextValue = 5 + (Player.addBulletNumber_lev +1);
				canvas.drawText("战舰携带炮弹"+oldValue+"枚——"+ (newValue)+"枚", 255, 215, paint_1);
				if(Player.addBulletNumber_lev!=3)
				{
					
					canvas.drawText("下一级:", 360, 250, paint_1);
					canvas.drawText("战舰携带炮弹"+newValue+"枚——"+ (nextValue)+"枚", 255, 250+38, paint_1);
				}
				
			} else if (boatUpdateSucces_Index == 3)
			{
				canvas.drawBitmap(game_bitMap[52], Const.stand_wid / 2
						- game_bitMap[52].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 20, paint);
				Paint paint_1 = new Paint();
				paint_1.setTextSize(22);
				paint_1.setAntiAlias(true);
				paint_1.setColor(Color.YELLOW);
				paint_1.setFakeBoldText(true);
				int oldValue,newValue,nextValue;
				
				// Shell speed is 2 + level, up to 10 at the cap, level 8.
				oldValue = 2 + (Player.bullet_attackSpeed_lev -1);
				newValue = 2 + Player.bullet_attackSpeed_lev ;
				nextValue = 2 + (Player.bullet_attackSpeed_lev +1);
				
				canvas.drawText("炮弹发射速度"+oldValue+"马赫——"+ (newValue)+"马赫", 255, 215, paint_1);
				if(Player.bullet_attackSpeed_lev!=8)
				{
					canvas.drawText("下一级:", 360, 250, paint_1);
					canvas.drawText("炮弹发射速度"+newValue+"马赫——"+ (nextValue)+"马赫", 255, 250+38, paint_1);
				}
				
			} else if (boatUpdateSucces_Index == 4)
			{
				
				canvas.drawBitmap(game_bitMap[52], Const.stand_wid / 2
						- game_bitMap[52].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 20, paint);
				Paint paint_1 = new Paint();
				paint_1.setTextSize(22);
				paint_1.setAntiAlias(true);
				paint_1.setColor(Color.YELLOW);
				paint_1.setFakeBoldText(true);
				
				int oldValue,newValue,nextValue;
				
				// Sailing speed is (2 + level) * 3, so level 1 reads 6 to 9, and the cap, level 6,
				// gives 24.
				oldValue = (2 + (Player.speed_lev -1)*1)*3;
				newValue = (2 + Player.speed_lev *1)*3;
				nextValue = (2 + (Player.speed_lev +1)*1)*3;
				
				canvas.drawText("战舰航行速度"+oldValue+"节——"+ (newValue)+"节", 255, 215, paint_1);
				if(Player.speed_lev!=6)
				{
					canvas.drawText("下一级:", 360, 250, paint_1);
					canvas.drawText("战舰航行速度"+newValue+"节——"+ (nextValue)+"节", 255, 250+38, paint_1);
				}
				
				
			}else if(boatUpdateSucces_Index==5)
			{
				canvas.drawBitmap(game_bitMap[68], Const.stand_wid / 2
						- game_bitMap[68].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 20, paint);
				Paint paint_1 = new Paint();
				paint_1.setTextSize(22);
				paint_1.setAntiAlias(true);
				paint_1.setColor(Color.YELLOW);
				paint_1.setFakeBoldText(true);
				// A repair adds exactly one health point, so this text is fixed.
				canvas.drawText("战舰生命恢复1" , 305, 250, paint_1);
				
			}
			else if(boatUpdateSucces_Index==6)
			{
				// A bought skill item shows only image 69, placed 65 px lower than the part
				// images, with no text.
				canvas.drawBitmap(game_bitMap[69], Const.stand_wid / 2
						- game_bitMap[69].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[83].getHeight() / 2 + 85, paint);
			}

			// The repair popup uses continue images 104/105; continuing fills health to the cap in
			// one charge, so the button is hidden when health is already full.
			if (boatUpdateSucces_Index==5&&boatUpdateSucces_Index!=6)
			{
				canvas.drawBitmap(game_bitMap[isTouch_back_update?101:100], 210, 300, paint);
				// At full health (hp_lev+5, the cap the touch handler uses) the continue button,
				// which would top up health, is not drawn.
				if(Player.hp==Player.hp_lev+5)
				{
				}else
				{
					canvas.drawBitmap(game_bitMap[isTouch_goon_update?105:104], 475, 300, paint);
				}
			}else
			{
				// Part popups show continue images 102/103 only below each part's cap (7, 5, 3, 8,
				// 6), and the skill-item popup shows only the back button. These caps must match
				// the checks that arm the continue button on ACTION_DOWN.
				canvas.drawBitmap(game_bitMap[isTouch_back_update?101:100], 210, 300, paint);
				if(boatUpdateSucces_Index==0)
				{
					if(Player.hp_lev!=7)
					{
						canvas.drawBitmap(game_bitMap[isTouch_goon_update?103:102], 475, 300, paint);
					}
					
				}else if(boatUpdateSucces_Index==1)
				{
					if(Player.addBulletSpped_lev!=5)
					{
						canvas.drawBitmap(game_bitMap[isTouch_goon_update?103:102], 475, 300, paint);
					}
					
				}else if(boatUpdateSucces_Index==2)
				{
					if(Player.addBulletNumber_lev!=3)
					{
						canvas.drawBitmap(game_bitMap[isTouch_goon_update?103:102], 475, 300, paint);
					}
				}else if(boatUpdateSucces_Index==3)
				{
					if(Player.bullet_attackSpeed_lev!=8)
					{
						canvas.drawBitmap(game_bitMap[isTouch_goon_update?103:102], 475, 300, paint);
					}
				}else if(boatUpdateSucces_Index==4)
				{
					if(Player.speed_lev!=6)
					{
						canvas.drawBitmap(game_bitMap[isTouch_goon_update?103:102], 475, 300, paint);
					}
				}
			}
			
			

		} else if (isUpdateIndex == update_repair)
		{
			canvas.drawBitmap(game_bitMap[70], Const.stand_wid / 2
					- game_bitMap[70].getWidth() / 2, Const.stand_hei / 2
					- game_bitMap[70].getHeight() / 2, paint);
			canvas.drawBitmap(game_bitMap[100], 210, 300, paint);
		}

	}

	/**
	 * Pressed states of the four skill buy buttons and the six part buttons; set on ACTION_DOWN,
	 * drawn as pressed images, and cleared on every ACTION_UP.
	 */
	boolean isTouchSecond[] = new boolean[4];
	boolean isTouchUpdateLev[] = new boolean[6];
	public int update_bitmapIndex;

	/**
	 * Set to update_lev when a purchase succeeds and to -1 when it does not; callers open the
	 * popup only when it is not -1.
	 */
	public int isUpdateIndex = -1;
	
	/**
	 * Maps a skill tile to its count in MainGame: 0 skill_shaolei, 1 skill_laernumber, 2
	 * skill_kongtou, 3 skill_allBomb; any other index gives -1.
	 */
	public int getSkillNumber(int index)
	{
		int result = -1;
		switch(index)
		{
		case 0:
			result = MainGame.skill_shaolei;
			break;
		case 1:
			result = MainGame.skill_laernumber;
			break;
		case 2:
			result = MainGame.skill_kongtou;
			break;
		case 3:
			result = MainGame.skill_allBomb;
			break;
		}
		return result;
		
	}

	/**
	 * Draws the skill page: the background, the title image 31, a 2x2 grid of tiles, the back
	 * button and, on top, the purchase popup.
	 */
	public void drawSecondUi(Canvas canvas)
	{
		canvas.drawBitmap(bg, Const.stand_wid / 2 - bg.getWidth(), 0, paint);
		canvas.drawBitmap(horizon_bitmap, Const.stand_wid / 2, 0, paint);
		canvas.drawBitmap(game_bitMap[31], Const.stand_wid / 2
				- game_bitMap[31].getWidth() / 2, 12, paint);

		for (int i = 0; i < 4; i++)
		{
			// Tile i sits at (65 + (i%2)*345, 75 + (i/2)*180), so tile 3 is at (410,255); it shows
			// picture 27+i, price Skill.skill_charge[i], count getSkillNumber(i), label 37+i and
			// image 41+i.
			drawSecondFace(canvas, 65 + (i % 2) * 345, 75 + i / 2 * 180,
					game_bitMap[27 + i], Skill.skill_charge[i],
					getSkillNumber(i), i,
					game_bitMap[37 + i], game_bitMap[41+i]);
					
			canvas.drawBitmap(game_bitMap[113], position_libao[i][0], position_libao[i][1], paint);
		}
		if (isBacklast)
		{
			canvas.drawBitmap(bit_public[0], Const.stand_wid
								- bit_public[0].getWidth(), 5, paint);
		} else
		{
			canvas.drawBitmap(bit_public[1], Const.stand_wid
								- bit_public[1].getWidth(), 5, paint);
		}
		
		if (isShowUpdate)
		{
			// The page is dimmed by Tools.paintShawdowFullRect before the popup is drawn over it.
			Tools.paintShawdowFullRect(canvas, 127, 0, 0, 0);
			drawUpdateSucessful(canvas);
		}
		
		

	}

	/**
	 * Draws one skill tile relative to (x,y): frame 24, icon images 33 and 34 with
	 * bitmap_baoxiang_one over them, the count at (x+60,y+72), the picture at x+110, the buy
	 * button at x+200, the label at (x+25,y+120) and the price at (x+130,y+70).
	 */
	public void drawSecondFace(Canvas canvas, float x, float y,
			Bitmap my_bitmap, int updateCost, int skillCount, int touch_index,Bitmap touch_bitmap, Bitmap bitmap_baoxiang_one)
	{
		canvas.drawBitmap(game_bitMap[24], x, y,
				paint);
		
		canvas.drawBitmap(game_bitMap[33], 15 + x, 15 + y, paint);
		
		
		canvas.drawBitmap(game_bitMap[34], 55 + x, 65 + y, paint);
		
		canvas.drawBitmap(bitmap_baoxiang_one, 15 + x, 15 + y, paint);
		
		Tools.paintGame_checkNumber(canvas, paint, game_bitMap[20],
				Const.sid_gameupdate_20, skillCount, x + 60, y + 72, 14);

		canvas.drawBitmap(my_bitmap, x + 110, y + 20, paint);
		
		
		

		// The buy button and its caption swap to the pressed images 26 and 35 while isTouchSecond
		// marks this tile.
		if (isTouchSecond[touch_index])
		{
			canvas.drawBitmap(game_bitMap[26], x + 200, y +15, paint);
			
		}else
		{
			canvas.drawBitmap(game_bitMap[25], x + 200, y +15, paint);
		}
		if (isTouchSecond[touch_index])
		{
			canvas.drawBitmap(game_bitMap[35], x + 225, y +22, paint);
			
		}else
		{
			canvas.drawBitmap(game_bitMap[36], x + 225, y +22, paint);
		}
		
		
		
		
		canvas.drawBitmap(touch_bitmap, x + 25, y +120, paint);
		
		Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
				Const.sid_gameupdate_32, updateCost, x + 130, y +70, 17);
	}

	/**
	 * ACTION_DOWN decides each tap and usually applies the purchase at once; ACTION_UP acts on the
	 * flags armed by ACTION_DOWN and clears all pressed states. Returning true keeps the ACTION_UP
	 * events coming to this view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float pointX = event.getX();
		float pointY = event.getY();
		// Touches are scaled from screen size to the standard drawing size; with a screen twice
		// the standard width, a touch at x = 1000 maps to 500.
		pointX = Const.stand_wid * pointX / Const.screen_wid;
		pointY = Const.stand_hei * pointY / Const.screen_hei;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			
				// Either tips popup swallows every tap until it times out in onDraw.
				if (isshowBaoxiangTips||isshowboatUpdate_Tips)
				{
				} else
				{
					if (isShowSecondUi)
					{
						if (isShowUpdate)
						{
							// On the skill page, the popup's back area closes it already on
							// ACTION_DOWN.
							if (touch_rect[16].contains(pointX, pointY))
							{
								isShowUpdate = false;
								boatUpdateSucces_Index = -1;
								my_soundPlay.play(22, 0, isPlayMusicEffect);
							}
						} else
						{
							// Buying a skill item needs one of the DHHGameActivity flags
							// isGameTeachStageHave or isHavePlayGameTech. It costs
							// Skill.skill_charge of that tile and opens popup 6. When coins fall
							// short, message 102 goes to GameMainActivity if the screen was opened
							// in game, else to GameChoiceBoatActivity.
							if (touch_rect[3].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
							{
								isTouchSecond[2] = true;

								my_soundPlay.play(22, 0, isPlayMusicEffect);
								if(MainGame.firstGameCoin>=Skill.skill_charge[2])
								{
									MainGame.firstGameCoin = MainGame.firstGameCoin - Skill.skill_charge[2];
									MainGame.skill_kongtou = MainGame.skill_kongtou+1;
									isUpdateIndex = update_lev;
									boatUpdateSucces_Index = 6;
									update_bitmapIndex = update_buy;
									DHHGameActivity.saveGameData();
								}else
								{
									isUpdateIndex = -1;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}
								
								
								

							} else if (touch_rect[2].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
							{
								isTouchSecond[1] = true;

								my_soundPlay.play(22, 0, isPlayMusicEffect);
								if(MainGame.firstGameCoin>=Skill.skill_charge[1])
								{
									MainGame.firstGameCoin = MainGame.firstGameCoin - Skill.skill_charge[1];
									MainGame.skill_laernumber = MainGame.skill_laernumber+1;
									isUpdateIndex = update_lev;
									boatUpdateSucces_Index = 6;
									update_bitmapIndex = update_buy;
									DHHGameActivity.saveGameData();
								}else
								{
									isUpdateIndex = -1;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}

							} else if (touch_rect[4].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
							{
								isTouchSecond[3] = true;

								my_soundPlay.play(22, 0, isPlayMusicEffect);
								
								if(MainGame.firstGameCoin>=Skill.skill_charge[3])
								{
									MainGame.firstGameCoin = MainGame.firstGameCoin - Skill.skill_charge[3];
									MainGame.skill_allBomb = MainGame.skill_allBomb+1;
									isUpdateIndex = update_lev;
									boatUpdateSucces_Index = 6;
									update_bitmapIndex = update_buy;
									DHHGameActivity.saveGameData();
								}else
								{
									isUpdateIndex = -1;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}

							} else if (touch_rect[1].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
							{
								isTouchSecond[0] = true;

								my_soundPlay.play(22, 0, isPlayMusicEffect);
								if(MainGame.firstGameCoin>=Skill.skill_charge[0])
								{
									MainGame.firstGameCoin = MainGame.firstGameCoin - Skill.skill_charge[0];
									MainGame.skill_shaolei = MainGame.skill_shaolei+1;
									boatUpdateSucces_Index = 6;
									isUpdateIndex = update_lev;
									update_bitmapIndex = update_buy;
									DHHGameActivity.saveGameData();
								}else
								{
									isUpdateIndex = -1;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}

							}else if(touch_rect[19].contains(pointX, pointY)||touch_rect[20].contains(pointX, pointY)||touch_rect[21].contains(pointX, pointY)||touch_rect[22].contains(pointX, pointY))
							{
								if(MainGame.isShowGameUpdateWeaponInGame)
								{
									GameMainActivity.instance.myHandler.sendEmptyMessage(113);
								}else
								{
									GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(113);
								}
								
								
							}else if (touch_rect[12].contains(pointX, pointY))
							{
								if(MainGame.isGamePauseSpecial)
								{
									isShowSecondUi = false;
									boatUpdateSucces_Index = -1;
									isBacklast = true;
									isUpdateIndex = -1;
									isShowUpdate = false;
									MainGame.isGamePauseSpecial = false;
									MainGame.isShowGameUpdateWeapon = false;
									MainGame.isShowGameUpdateWeaponInGame = false;
									// The player object takes up the new levels, and the in-game
									// health cap follows the rule hp_lev + 5.
									MainGame.my_pl.setAllAttribute();
									MainGame.addHpNumberMax = Player.hp_lev + 5;
									DHHGameActivity.playMusic(isPlayBgMusic);
								}else
								{
									isShowSecondUi = false;
									boatUpdateSucces_Index = -1;
									isBacklast = true;
									isUpdateIndex = -1;
									isShowUpdate = false;
								}
								my_soundPlay.play(22, 0, isPlayMusicEffect);
								
							}
						}
					}
					else
					{
						// Normal use after the tutorial; the else branch runs the tutorial steps.
						if (isFirstInBoatUpdateGame)
						{
							if (isShowUpdate)
							{
								// While the popup is open, the taps only arm its buttons; the
								// action happens on ACTION_UP.
								if (touch_rect[16].contains(pointX, pointY))
								{
									isTouch_back_update = true;
									my_soundPlay.play(22, 0, isPlayMusicEffect);
								}else if(touch_rect[17].contains(pointX, pointY))
								{
									// The continue button is armed only when the shown part is
									// still below its cap, as drawUpdateSucessful decides whether
									// to draw it.
									if(boatUpdateSucces_Index==0)
									{
										if(Player.hp_lev!=7)
										{
											isTouch_goon_update = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}else if(boatUpdateSucces_Index==1)
									{
										if(Player.addBulletSpped_lev!=5)
										{
											isTouch_goon_update = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}else if(boatUpdateSucces_Index==2)
									{
										if(Player.addBulletNumber_lev!=3)
										{
											isTouch_goon_update = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}else if(boatUpdateSucces_Index==3)
									{
										if(Player.bullet_attackSpeed_lev!=8)
										{
											isTouch_goon_update = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}else if(boatUpdateSucces_Index==4)
									{
										if(Player.speed_lev!=6)
										{
											isTouch_goon_update = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}else if(boatUpdateSucces_Index==5)
									{
										// For repairs, continue is armed only when health is below
										// the cap of hp_lev + 5.
										if(Player.hp!=Player.hp_lev+5)
										{
											isTouch_goon_update = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}
								}
								
							} else
							{
								// Taps on the part page when no popup is open.
								if (touch_rect[0].contains(pointX, pointY))
								{

									isTouchSuperWeapon = true;
									my_soundPlay.play(22, 0, isPlayMusicEffect);

								} else if (touch_rect[5].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
								{
									// Each part button follows the same pattern: it acts only on
									// the current boat (preview index 0), does nothing at level 6
									// once the part is capped, needs coins of at least the part's
									// price, and below the cap it charges, records the spend,
									// raises the part and opens popup 0-4.
									if (arrow_bitmap_forboatIndex == 0)
									{
										if(Player.lev==6&&Player.hp_lev==7)
										{
											
										}else
										{
											if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(0))
											{
												if (Player.hp_lev < 7)
												{
													isTouchUpdateLev[0] = true;
													// The price is read before hp_lev++; moving the
													// increment up would charge and record the next
													// level's price.
													MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(0);
													isUpdateIndex = update_lev;
													boatUpdateSucces_Index = 0;
													update_bitmapIndex = update_lev;
													mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(0);
													Player.hp_lev++;
													DHHGameActivity.saveGameData();
												} else
												{
													// Below boat level 6 but at the part's cap: no
													// charge and no popup.
													isUpdateIndex = -1;
													
												}
											}else
											{
												isUpdateIndex = -1;
												if(MainGame.isShowGameUpdateWeaponInGame)
												{
													GameMainActivity.instance.myHandler.sendEmptyMessage(102);
												}else
												{
													GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
												}
											}
											
											// The popup opens only after a successful purchase; a
											// coin shortage has already sent message 102 instead.
											if(isUpdateIndex!=-1)
											{
												isShowUpdate = true;
												my_soundPlay.play(22, 0, isPlayMusicEffect);
											}
											
										}
									}

								} else if (touch_rect[6].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
								{
									if (arrow_bitmap_forboatIndex == 0)
									{
										if(Player.lev==6&&Player.addBulletSpped_lev==5)
										{
											
										}else
										{
											if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(1))
											{
												if (Player.addBulletSpped_lev < 5)
												{
													MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(1);
													isUpdateIndex = update_lev;
													boatUpdateSucces_Index = 1;
													update_bitmapIndex = update_lev;
													mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(1);
													Player.addBulletSpped_lev++;
													isTouchUpdateLev[1] = true;
													DHHGameActivity.saveGameData();
												} else
												{
													isUpdateIndex = -1;
												}
											}else
											{
												isUpdateIndex = -1;
												if(MainGame.isShowGameUpdateWeaponInGame)
												{
													GameMainActivity.instance.myHandler.sendEmptyMessage(102);
												}else
												{
													GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
												}
												
											}
											if(isUpdateIndex!=-1)
											{
												isShowUpdate = true;
												my_soundPlay.play(22, 0, isPlayMusicEffect);
											}
											
										}
									}
								}else if (touch_rect[7].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
								{
									if (arrow_bitmap_forboatIndex == 0)
									{
										if(Player.lev==6&&Player.addBulletNumber_lev==3)
										{
												
										}else
										{
											if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(2))
											{
												if (Player.addBulletNumber_lev < 3)
												{
													MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(2);
													isUpdateIndex = update_lev;
													boatUpdateSucces_Index = 2;
													isTouchUpdateLev[2] = true;
													update_bitmapIndex = update_lev;
													mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(2);
													Player.addBulletNumber_lev++;
													DHHGameActivity.saveGameData();
												} else
												{
													isUpdateIndex = -1;
												}
											}else
											{
												isUpdateIndex = -1;
												if(MainGame.isShowGameUpdateWeaponInGame)
												{
													GameMainActivity.instance.myHandler.sendEmptyMessage(102);
												}else
												{
													GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
												}
											}
											if(isUpdateIndex!=-1)
											{
												isShowUpdate = true;
												my_soundPlay.play(22, 0, isPlayMusicEffect);
											}
										}
									}
								}else if (touch_rect[8].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
								{
									if (arrow_bitmap_forboatIndex == 0)
									{
										if(Player.lev==6&&Player.bullet_attackSpeed_lev==8)
										{
											
										}else
										{
											if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(3))
											{
												if (Player.bullet_attackSpeed_lev < 8)
												{
													MainGame.firstGameCoin = MainGame.firstGameCoin -getEachBoatPartCostCoin(3);
													isUpdateIndex = update_lev;
													boatUpdateSucces_Index = 3;
													isTouchUpdateLev[3] = true;
													update_bitmapIndex = update_lev;
													mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(3);
													Player.bullet_attackSpeed_lev++;
													DHHGameActivity.saveGameData();
												} else
												{
													isUpdateIndex = -1;
												}
											}else
											{
												isUpdateIndex = -1;
												if(MainGame.isShowGameUpdateWeaponInGame)
												{
													GameMainActivity.instance.myHandler.sendEmptyMessage(102);
												}else
												{
													GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
												}
											}
											if(isUpdateIndex!=-1)
											{
												isShowUpdate = true;
												my_soundPlay.play(22, 0, isPlayMusicEffect);
											}
										}
									}
								}else if (touch_rect[9].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
								{
									if (arrow_bitmap_forboatIndex == 0)
									{
										if(Player.lev==6&&Player.speed_lev==6)
										{
											
										}else
										{
											if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(4))
											{
												if (Player.speed_lev < 6)
												{
													isUpdateIndex = update_lev;
													boatUpdateSucces_Index = 4;
													isTouchUpdateLev[4] = true;
													update_bitmapIndex = update_lev;
													MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(4);
													mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(4);
													Player.speed_lev++;
													DHHGameActivity.saveGameData();
												} else
												{
													isUpdateIndex = -1;
												}
											}else
											{
												isUpdateIndex = -1;
												if(MainGame.isShowGameUpdateWeaponInGame)
												{
													GameMainActivity.instance.myHandler.sendEmptyMessage(102);
												}else
												{
													GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
												}
											}
											if(isUpdateIndex!=-1)
											{
												isShowUpdate = true;
												my_soundPlay.play(22, 0, isPlayMusicEffect);
											}
										}
									}
								}else if (touch_rect[10].contains(pointX, pointY)&&(isGameTeachStageHave||isHavePlayGameTech))
								{
									if (arrow_bitmap_forboatIndex == 0)
									{
										// A repair costs 200 per point, opens popup 5, and does
										// nothing once health has reached hp_lev + 5; at hp_lev 2
										// the cap is 7.
										if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(5))
										{
											if (Player.hp >= (Player.hp_lev + 5))
											{
												isUpdateIndex = -1;
											} else
											{
												// Repairs do not add to
												// mainBoatUpdateCostTotalMoney, so they never
												// advance the main boat level.
												MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(5);
												isUpdateIndex = update_lev;
												boatUpdateSucces_Index = 5;
												isTouchUpdateLev[5] = true;
												update_bitmapIndex = update_repair;
												Player.hp++;
												DHHGameActivity.saveGameData();
											}
										}
										else
										{
											isUpdateIndex = -1;
											if(MainGame.isShowGameUpdateWeaponInGame)
											{
												GameMainActivity.instance.myHandler.sendEmptyMessage(102);
											}else
											{
												GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
											}
										}
										if(isUpdateIndex!=-1)
										{
											isShowUpdate = true;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
										}
									}
								} else if (touch_rect[11].contains(pointX, pointY))
								{
									// Back from the part page; where it returns depends on how the
									// screen was opened.
									isBacklast = true;
									
									isUpdateIndex = -1;
									isShowUpdate = false;

									my_soundPlay.play(22, 0, isPlayMusicEffect);
									// Opened in game: it clears the in-game upgrade flags,
									// reapplies the player's attributes and the health cap, and
									// resumes the music.
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										MainGame.isGamePauseSpecial = false;
										MainGame.isShowGameUpdateWeapon = false;
										MainGame.isShowGameUpdateWeaponInGame = false;
										MainGame.my_pl.setAllAttribute();
										MainGame.addHpNumberMax = Player.hp_lev + 5;
										DHHGameActivity.playMusic(isPlayBgMusic);
									}else
									{
										// Opened from stage choice: message 3; otherwise message
										// 0, the shop flag is cleared and the game is saved.
										if(ChoiceStageView.isFromStageChoiceIntoBoatUpdate)
										{
											ChoiceStageView.isFromStageChoiceIntoBoatUpdate = false;
											my_soundPlay.play(22, 0, isPlayMusicEffect);
											GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(3);
										}else
										{
											GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(0);
											MainMenuView.isShowShop = false;
											DHHGameActivity.saveGameData();
										}
									}
									
									// Leaving always returns the preview to the current boat.
									arrow_bitmap_forboatIndex = 0;

								} else if (touch_rect[14].contains(pointX, pointY))
								{
									isArrowLeft = true;
									my_soundPlay.play(22, 0, isPlayMusicEffect);
								} else if (touch_rect[15].contains(pointX, pointY))
								{
									isArrowRight = true;
									my_soundPlay.play(22, 0, isPlayMusicEffect);
								} else if (touch_rect[13].contains(pointX, pointY))
								{
									// Box tips open only for the current boat below level 6, which
									// keeps drawBaoxiangTips' row lev-1 within 0..4.
									if (arrow_bitmap_forboatIndex == 0 && Player.lev != 6)
									{
										isTouchBaoXiang = true;
									}
								}
								else if(touch_rect[18].contains(pointX, pointY))
								{
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(112);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(112);
									}
								}
							}

						} else
						{
							// tutorial: steps 1-5 and 7 wait for a tap on the highlighted part, others advance on any tap
							if (boatUpdateGameIndroduceindex == 1|| boatUpdateGameIndroduceindex == 2
									|| boatUpdateGameIndroduceindex == 3|| boatUpdateGameIndroduceindex == 4
									|| boatUpdateGameIndroduceindex == 5|| boatUpdateGameIndroduceindex==7)
							{
								// A tap on the highlighted tile starts the effect only when none
								// is running; drawUpdateEffect applies the upgrade and advances
								// the step when the effect ends.
								if (boatUpdateGameIndroduceindex == 1 && list_update.size() == 0)
								{
									if (touch_rect[5]
											.contains(pointX, pointY))
									{
										addUpdateEffect(0);

										my_soundPlay.play(22, 0, isPlayMusicEffect);
									}
								} else if (boatUpdateGameIndroduceindex == 2 && list_update.size() == 0)
								{
									if (touch_rect[6]
											.contains(pointX, pointY))
									{
										addUpdateEffect(1);

										my_soundPlay.play(22, 0, isPlayMusicEffect);
									}
								} else if (boatUpdateGameIndroduceindex == 3 && list_update.size() == 0)
								{
									if (touch_rect[7]
											.contains(pointX, pointY))
									{
										addUpdateEffect(2);

										my_soundPlay.play(22, 0, isPlayMusicEffect);
									}
								} else if (boatUpdateGameIndroduceindex == 4 && list_update.size() == 0)
								{
									if (touch_rect[8]
											.contains(pointX, pointY))
									{
										addUpdateEffect(3);

										my_soundPlay.play(22, 0, isPlayMusicEffect);
									}
								} else if (boatUpdateGameIndroduceindex == 5 && list_update.size() == 0)
								{
									if (touch_rect[9]
											.contains(pointX, pointY))
									{
										addUpdateEffect(4);

										my_soundPlay.play(22, 0, isPlayMusicEffect);
									}
								}else if(boatUpdateGameIndroduceindex==7)
								{
									// Step 7 repairs directly: one health point for 200 coins,
									// with no coin or cap check, then the next step.
									if (touch_rect[10]
											.contains(pointX, pointY))
									{
										Player.hp++;
										MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(5);
										my_soundPlay.play(22, 0, isPlayMusicEffect);
										boatUpdateGameIndroduceindex++;
									}
								}

							} else
							{
								// Steps without a target advance on any tap.
								boatUpdateGameIndroduceindex++;
								my_soundPlay.play(22, 0, isPlayMusicEffect);
							}
							// Passing the last text ends the tutorial, so onDraw never indexes
							// Const.zhanjian_update_introduce past its end.
							if (boatUpdateGameIndroduceindex == Const.zhanjian_update_introduce.length)
							{

								boatUpdateGameIndroduceindex = -1;

								// Marks the tutorial as finished; onDraw stops drawing the overlay
								// and later taps take the normal path.
								isFirstInBoatUpdateGame = true;
								boatUpdateGameIndroduceindex = 0;

								// Stored in shareP, so the tutorial is not shown again on later
								// visits.
								Tools.saveDate_Boolean(shareP,
										"isFirstInBoatUpdateGame",
										isFirstInBoatUpdateGame);

								if (isFirstInShopBackGameChoiceMode)
								{
									isFirstInShopBackGameChoiceMode = false;
									Tools.saveDate_Boolean(shareP,
											"isFirstInShopBackGameChoiceMode",
											isFirstInShopBackGameChoiceMode);
									GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(1);
									DHHGameActivity.saveGameData();
								}

							}
						}
					}
				}
				break;
			
		// ACTION_UP finishes whatever ACTION_DOWN armed.
		case MotionEvent.ACTION_UP:
		{

			if (isShowUpdate)
			{
				// Back closes the popup and clears what it showed.
				if(isTouch_back_update)
				{
					isTouch_back_update = false;
					isShowUpdate = false;
					boatUpdateSucces_Index = -1;
				}
				else if(isTouch_goon_update)
				{
					// Continue repeats the upgrade of the part shown, with the same guards as the
					// tile tap; on a coin shortage it also closes the popup before sending message
					// 102.
					isTouch_goon_update = false;
					
					if(boatUpdateSucces_Index==0)
					{
						if(arrow_bitmap_forboatIndex!=0)
						{
							
						}else
						{
							if(Player.lev==6&&Player.hp_lev==7)
							{
								
							}else
							{
								if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(0))
								{
									if (Player.hp_lev < 7)
									{
										isTouchUpdateLev[0] = true;
										MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(0);
										isUpdateIndex = update_lev;
										update_bitmapIndex = update_lev;
										mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(0);
										Player.hp_lev++;
										DHHGameActivity.saveGameData();
									} else
									{
										isUpdateIndex = -1;
										
									}
								}else
								{
									isUpdateIndex = -1;
									isShowUpdate = false;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}
								
								
							}
						}
					}else if(boatUpdateSucces_Index==1)
					{
						if(arrow_bitmap_forboatIndex!=0)
						{
							
						}else
						{
							
							if(Player.lev==6&&Player.addBulletSpped_lev==5)
							{
								
							}else
							{
								if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(1))
								{
									if (Player.addBulletSpped_lev < 5)
									{
										MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(1);
										isUpdateIndex = update_lev;
										update_bitmapIndex = update_lev;
										mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(1);
										Player.addBulletSpped_lev++;
										isTouchUpdateLev[1] = true;
										DHHGameActivity.saveGameData();
									} else
									{
										isUpdateIndex = -1;
									}
								}else
								{
									isUpdateIndex = -1;
									isShowUpdate = false;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}
								
								
							}
						}
					}else if(boatUpdateSucces_Index==2)
					{
						if(arrow_bitmap_forboatIndex!=0)
						{
							
						}else
						{
							if(Player.lev==6&&Player.addBulletNumber_lev==3)
							{
								
							}else
							{
								if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(2))
								{
									if (Player.addBulletNumber_lev < 3)
									{
										MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(2);
										isUpdateIndex = update_lev;
										boatUpdateSucces_Index = 2;
										isTouchUpdateLev[2] = true;
										update_bitmapIndex = update_lev;
										mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(2);
										Player.addBulletNumber_lev++;
										DHHGameActivity.saveGameData();
									} else
									{
										isUpdateIndex = -1;
									}
								}else
								{
									isUpdateIndex = -1;
									isShowUpdate = false;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}
								
							}
						}
					}else if(boatUpdateSucces_Index==3)
					{
						if(arrow_bitmap_forboatIndex!=0)
						{
							
						}else
						{
							if(Player.lev==6&&Player.bullet_attackSpeed_lev==8)
							{
								
							}else
							{
								if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(3))
								{
									if (Player.bullet_attackSpeed_lev < 8)
									{
										MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(3);
										isUpdateIndex = update_lev;
										boatUpdateSucces_Index = 3;
										isTouchUpdateLev[3] = true;
										update_bitmapIndex = update_lev;
										mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(3);
										Player.bullet_attackSpeed_lev++;
										DHHGameActivity.saveGameData();
									} else
									{
										isUpdateIndex = -1;
									}
								}else
								{
									isUpdateIndex = -1;
									isShowUpdate = false;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}
								
							}
						}
					}else if(boatUpdateSucces_Index==4)
					{
						if(arrow_bitmap_forboatIndex!=0)
						{
							
						}else
						{
							if(Player.lev==6&&Player.speed_lev==6)
							{
								
							}else
							{
								if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(4))
								{
									if (Player.speed_lev < 6)
									{
										isUpdateIndex = update_lev;
										boatUpdateSucces_Index = 4;
										isTouchUpdateLev[4] = true;
										update_bitmapIndex = update_lev;
										MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(4);
										mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+getEachBoatPartCostCoin(4);
										Player.speed_lev++;
										DHHGameActivity.saveGameData();
									} else
									{
										isUpdateIndex = -1;
									}
								}else
								{
									isUpdateIndex = -1;
									isShowUpdate = false;
									if(MainGame.isShowGameUpdateWeaponInGame)
									{
										GameMainActivity.instance.myHandler.sendEmptyMessage(102);
									}else
									{
										GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
									}
								}
								
								if(isUpdateIndex!=-1)
								{
									isShowUpdate = true;
								}
								
								
							}
						}
					}else if(boatUpdateSucces_Index==5)
					{	
						Log.e("补满","补满1");
						if(arrow_bitmap_forboatIndex!=0)
						{
							
						}else
						{
							Log.e("补满","补满2");
							// Fills health in one charge: with hp_lev 2 (cap 7) and health 4,
							// three points cost 3 * 200 = 600, and the popup closes afterwards.
							int addnumber = (Player.hp_lev + 5)-Player.hp;
							if(MainGame.firstGameCoin >= getEachBoatPartCostCoin(5)*addnumber)
							{
								Log.e("补满","补满3");
								if (Player.hp >= (Player.hp_lev + 5))
								{
									isUpdateIndex = -1;
								} else
								{
									MainGame.firstGameCoin = MainGame.firstGameCoin - getEachBoatPartCostCoin(5)*addnumber;
									isUpdateIndex = -1;
									isTouchUpdateLev[5] = true;
									update_bitmapIndex = update_repair;
									Player.hp+=addnumber;
									isShowUpdate = false;
									DHHGameActivity.saveGameData();
								}
							}else
							{
								isUpdateIndex = -1;
								isShowUpdate = false;
								if(MainGame.isShowGameUpdateWeaponInGame)
								{
									GameMainActivity.instance.myHandler.sendEmptyMessage(102);
								}else
								{
									GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(102);
								}
							}
							
							if(isUpdateIndex!=-1)
							{
								isShowUpdate = true;
								my_soundPlay.play(22, 0, isPlayMusicEffect);
							}
							
							
						}
					}
				}
			} else
			{
				// Without a popup, ACTION_UP applies the button armed on ACTION_DOWN.
				if (isTouchSuperWeapon)
				{
					isTouchSuperWeapon = false;
					isShowSecondUi = true;

				} else if (isArrowLeft)
				{
					isArrowLeft = false;
					// The preview wraps around: at level 3 (four entries), left from 0 goes to 3
					// and right from 3 goes to 0; at level 6 there is nothing to cycle.
					if(Player.lev!=6)
					{
						arrow_bitmap_forboatIndex--;
						arrow_bitmap_forboatIndex = arrow_bitmap_forboatIndex < 0 ? arrow_bitmap_forboatMax - 1
								: arrow_bitmap_forboatIndex;
						
					}
				} else if (isArrowRight)
				{
					isArrowRight = false;
					if(Player.lev!=6)
					{
						arrow_bitmap_forboatIndex++;
						arrow_bitmap_forboatIndex = arrow_bitmap_forboatIndex > arrow_bitmap_forboatMax - 1 ? 0
								: arrow_bitmap_forboatIndex;
					}
				}else if (isTouchBaoXiang)
				{
					isTouchBaoXiang = false;
					isshowBaoxiangTips = true;
				}
			}

			// Every ACTION_UP clears the pressed looks, so the released buttons draw normal on the
			// next frame.
			isBacklast = false;
			
			Tools.setBoolArrayAllFalse(isTouchSecond);
			Tools.setBoolArrayAllFalse(isTouchUpdateLev);

		}
			break;
		}

		return true;
	}


	public boolean isShowUpdate;

	/**
	 * Draws one frame on the drawing thread; exceptions are printed so the loop keeps running.
	 */
	public void myDraw()
	{
		try
		{
			// Locks the whole standard-size area; when no surface exists this gives null and the
			// frame is skipped.
			canvas = surfaceHolder.lockCanvas(
					new Rect(0, 0, Const.stand_wid, Const.stand_hei));
			if (canvas != null)
			{
				canvas.drawColor(Color.BLACK);
				onDraw(canvas);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (canvas != null)
				{
					// Posting in finally returns the canvas even when onDraw throws.
					surfaceHolder.unlockCanvasAndPost(canvas);
					canvas = null;
				}
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * Draws the part page or the skill page from the shared state, and on the part page also runs
	 * the popup timers and updateMainBoat.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		
		// Bitmap indices of the five attribute labels drawn in the lower-right rows.
		int[] attribute = new int[] { 
				7,
				8,
				4,
				6,
				5, };
		// Current level per tile, with -2 for the repair tile, which has no level.
		int[] baseAttribute = new int[] { 
				Player.hp_lev,
				Player.addBulletSpped_lev,
				Player.addBulletNumber_lev,
				Player.bullet_attackSpeed_lev,
				Player.speed_lev,
				-2 };
		// Per-tile caps; the repair's -1 never equals its -2, so the full-repair look comes from
		// the health check further down.
		int[] maxAttribute = new int[] { 7, 5, 3, 8, 6, -1 };
		
		isShowBuyCoin_flash = !isShowBuyCoin_flash;
		if (!isShowSecondUi)
		{
			canvas.drawBitmap(bg, Const.stand_wid / 2 - bg.getWidth(), 0,
					paint);
			canvas.drawBitmap(horizon_bitmap, Const.stand_wid / 2, 0, paint);
			canvas.drawBitmap(game_bitMap[0],
					Const.stand_wid / 2 - game_bitMap[0].getWidth() / 2, 12,
					paint);
			canvas.drawBitmap(game_bitMap[23], 135, 140, paint);

			// The left boat picture is the game_bitMap whose index is the previewed string; at
			// level 6 it is image 98.
			if(Player.lev!=6)
			{
				if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("93"))
				{
					canvas.drawBitmap(game_bitMap[93], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("94"))
				{
					canvas.drawBitmap(game_bitMap[94], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("95"))
				{
					canvas.drawBitmap(game_bitMap[95], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("96"))
				{
					canvas.drawBitmap(game_bitMap[96], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("97"))
				{
					canvas.drawBitmap(game_bitMap[97], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("84"))
				{
					canvas.drawBitmap(game_bitMap[84], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("85"))
				{
					canvas.drawBitmap(game_bitMap[85], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("86"))
				{
					canvas.drawBitmap(game_bitMap[86], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("87"))
				{
					canvas.drawBitmap(game_bitMap[87], 150, 140, paint);
				}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("88"))
				{
					canvas.drawBitmap(game_bitMap[88], 150, 140, paint);
				}
			}else
			{
				canvas.drawBitmap(game_bitMap[98], 150, 140, paint);
			}
			

			canvas.drawBitmap(game_bitMap[3], 600, 120, paint);
			
			canvas.drawBitmap(isTouchSuperWeapon?game_bitMap[2]:game_bitMap[1], 615, 70, paint);
			
			canvas.drawBitmap(game_bitMap[57], 585, 250, paint);
			
			
			
			// The coin balance, shown in digit sprites from image 32.
			Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
					Const.sid_gameupdate_32, MainGame.firstGameCoin, 623, 260, 17);


			// The arrows appear only below level 6, and the box icon only for the current boat,
			// matching the conditions on touch_rect[13], 14 and 15.
			if(Player.lev!=6)
			{
				canvas.drawBitmap(isArrowLeft ? game_bitMap[90] : game_bitMap[89], 80,
					235, paint);

				canvas.drawBitmap(isArrowRight ? game_bitMap[92]
					: game_bitMap[91], 520, 235, paint);
				
				
				if(arrow_bitmap_forboatIndex==0)
				{
					canvas.drawBitmap(game_bitMap[72], 52, 164, paint);
				}
			}
			
			
			

			// Each part tile: its frame (9 pressed, 10 normal), its button state, its price, its
			// icon 45+i and its label 14+i.
			for (int i = 0; i < 6; i++)
			{

				if (isTouchUpdateLev[i])
				{
					canvas.drawBitmap(game_bitMap[9], position_size[i][0],
							position_size[i][1], paint);

					{
						// Button image: capped parts show 56 or 55, previews of other boats show
						// 99 (109 for repair), full health shows 109, and otherwise 13 or 12
						// (repair 54 or 53) pressed or normal.
						if (baseAttribute[i] == maxAttribute[i])
						{
							if (i == 5)
							{
								canvas.drawBitmap(game_bitMap[109], 100 + position_size[i][0], 40
										+ position_size[i][1], paint);
							} else
							{
								canvas.drawBitmap(game_bitMap[56], 100 + position_size[i][0],
										40 + position_size[i][1], paint);
							}
						} else
						{
							if (arrow_bitmap_forboatIndex != 0)
							{
								canvas.drawBitmap(game_bitMap[i == 5 ? 109 : 99], 100 + position_size[i][0], 40
										+ position_size[i][1], paint);
							} else
							{
								if (i == 5)
								{
									canvas.drawBitmap(game_bitMap[54], 100 + position_size[i][0], 40
											+ position_size[i][1], paint);
								} else
								{
									canvas.drawBitmap(game_bitMap[13], 100 + position_size[i][0],
											40 + position_size[i][1], paint);
								}
								
							}
						}
					}
					
				} else
				{
					canvas.drawBitmap(game_bitMap[10], position_size[i][0],
							position_size[i][1], paint);
					{
						if (baseAttribute[i] == maxAttribute[i])
						{
							if (i == 5)
							{
								canvas.drawBitmap(game_bitMap[109], 100 + position_size[i][0], 40
										+ position_size[i][1], paint);
								
							} else
							{
								canvas.drawBitmap(game_bitMap[55], 100 + position_size[i][0],
										40 + position_size[i][1], paint);
							}
						} else
						{
							if(arrow_bitmap_forboatIndex!=0)
							{
								canvas.drawBitmap(game_bitMap[i == 5 ? 109 : 99], 100 + position_size[i][0], 40
										+ position_size[i][1], paint);
							}else
							{

								if(Player.hp==Player.hp_lev+5&&i==5)
								{
									canvas.drawBitmap(game_bitMap[109], 100 + position_size[i][0], 40
											+ position_size[i][1], paint);
								}
								else
								{
									if (i == 5)
									{
										canvas.drawBitmap(game_bitMap[53], 100 + position_size[i][0], 40
												+ position_size[i][1], paint);
									} else
									{
										canvas.drawBitmap(game_bitMap[12], 100 + position_size[i][0],
												40 + position_size[i][1], paint);
									}
								}
								
								
							}
							
						}
					}
					
				}
				
				
				canvas.drawBitmap(game_bitMap[11], 15 + position_size[i][0], 52
						+ position_size[i][1], paint);
				// Price under each tile, from the same getEachBoatPartCostCoin the purchase uses.
				Tools.paintGame_checkNumber(canvas, paint, game_bitMap[20],
						Const.sid_gameupdate_20,getEachBoatPartCostCoin(i) , position_size[i][0]+31, 52
								+ position_size[i][1], 12);
				
				
				canvas.drawBitmap(game_bitMap[45 + (i)], 15 + position_size[i][0], 12
						+ position_size[i][1], paint);
				if (i == 0)
				{
					canvas.drawBitmap(game_bitMap[14], 71 + position_size[i][0], 12
							+ position_size[i][1], paint);
					
					
				} else if (i == 1)
				{
					canvas.drawBitmap(game_bitMap[15], 71 + position_size[i][0], 12
							+ position_size[i][1], paint);
				} else if (i == 2)
				{
					canvas.drawBitmap(game_bitMap[16], 71 + position_size[i][0], 12
							+ position_size[i][1], paint);
				} else if (i == 3)
				{
					canvas.drawBitmap(game_bitMap[17], 71 + position_size[i][0], 12
							+ position_size[i][1], paint);
				} else if (i == 4)
				{
					canvas.drawBitmap(game_bitMap[18], 71 + position_size[i][0], 12
							+ position_size[i][1], paint);
				} else if (i == 5)
				{
					canvas.drawBitmap(game_bitMap[19], 71 + position_size[i][0], 12
							+ position_size[i][1], paint);
				}
				
			}
			
			
			
			// The right-hand picture follows the same string. "93" gives 63, "94" and "84" give
			// 62, and so on down to "88" giving 58, so entry k shows the same picture as the own
			// entry of level lev+k.
			if (get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("93"))
			{
				canvas.drawBitmap(game_bitMap[63], 462, 178, paint);
			} else if (get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("94"))
			{
				canvas.drawBitmap(game_bitMap[62], 462, 178, paint);
			} else if (get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("95"))
			{
				canvas.drawBitmap(game_bitMap[61], 462, 178, paint);
			} else if (get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("96"))
			{
				canvas.drawBitmap(game_bitMap[60], 462, 178, paint);
			} else if (get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("97"))
			{
				canvas.drawBitmap(game_bitMap[59], 462, 178, paint);
			}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("98"))
			{
				canvas.drawBitmap(game_bitMap[58], 462, 178, paint);
			}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("84"))
			{
				canvas.drawBitmap(game_bitMap[62], 462, 178, paint);
			}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("85"))
			{
				canvas.drawBitmap(game_bitMap[61], 462, 178, paint);
			}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("86"))
			{
				canvas.drawBitmap(game_bitMap[60], 462, 178, paint);
			}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("87"))
			{
				canvas.drawBitmap(game_bitMap[59], 462, 178, paint);
			}else if(get_arrow_str(Player.lev)[arrow_bitmap_forboatIndex].equals("88"))
			{
				canvas.drawBitmap(game_bitMap[58], 462, 178, paint);
			}
			
			

			// Six empty level pips, then Player.lev + preview index filled ones; at level 2 with
			// index 3, five of six are filled. The sum never exceeds 6, because the index stays
			// below 7 - lev.
			for (int i = 0; i < 6; i++)
			{
				canvas.drawBitmap(game_bitMap[66], 500, i * 21 + 178, paint);

			}
			
			for (int i = 0; i < Player.lev+arrow_bitmap_forboatIndex; i++)
			{
				canvas.drawBitmap(game_bitMap[67], 500, i * 21 + 178, paint);

			}
			
			
			// For the current boat below level 6, a bar of spend against the threshold used by
			// updateMainBoat.
			if(arrow_bitmap_forboatIndex==0)
			{
				if(Player.lev!=6)
				{
					
					int cost = 107900*((Player.lev+1)*3 - 4)/40;
					canvas.drawBitmap(game_bitMap[22], 125, 320, paint);
					canvas.save();
					// The fill is 376 px at full; at level 1 with 2000 spent, 2000*376/5395
					// truncates to 139 px.
					canvas.clipRect(125, 320, mainBoatUpdateCostTotalMoney*376/cost+125, 320+32);
					canvas.drawBitmap(game_bitMap[21], 125, 320, paint);
					canvas.restore();
					
					// Right-aligned as "spent / cost" with 17 px digits: a 4-digit cost starts at
					// 427, the slash at 412, and a 4-digit spend at 344.
					Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
							Const.sid_gameupdate_32, mainBoatUpdateCostTotalMoney, 495-String.valueOf(cost).length()*17-15-String.valueOf(mainBoatUpdateCostTotalMoney).length()*17, 320+5, 17);
					
					canvas.drawBitmap(game_bitMap[71], 495-String.valueOf(cost).length()*17-15, 320+5, paint);
					
					Tools.paintGame_checkNumber(canvas, paint, game_bitMap[32],
							Const.sid_gameupdate_32, cost, 495-String.valueOf(cost).length()*17, 320+5, 17);
				}
				
			}
			
			// Five attribute rows 28 px apart starting at y 285, each a label plus empty and
			// filled pips 12 px apart.
			int offsetx,offsety, partLev,starx,starty;
			partLev = 0;
			offsetx = 580;
			starty = 285;
			offsety  = 28;
			starx = 580;
			int starty_1 = 290;
			for (int i = 0; i < 5; i++)
			{
				if(i==0)
				{
					canvas.drawBitmap(game_bitMap[attribute[i]],
							offsetx, i * offsety + starty, paint);
				}else if(i==1)
				{
					canvas.drawBitmap(game_bitMap[attribute[i]],
							offsetx, i * offsety + starty, paint);
				}else if(i==2)
				{
					canvas.drawBitmap(game_bitMap[attribute[i]],
							offsetx, i * offsety + starty, paint);
				}else if(i==3)
				{
					canvas.drawBitmap(game_bitMap[attribute[i]],
							offsetx, i * offsety + starty, paint);
				}else if(i==4)
				{
					canvas.drawBitmap(game_bitMap[attribute[i]],
							offsetx, i * offsety + starty, paint);
				}

				if (i == 0)
				{
					// Health row: hp_lev + 5 empty pips for the cap, and one filled pip per health
					// point.
					for(int k=0;k<(5+Player.hp_lev);k++)
					{
						canvas.drawBitmap(game_bitMap[64],
								starx + 40 + k * 12, i * offsety + starty_1, paint);
					}
					
					for(int k=0;k<Player.hp;k++)
					{
						canvas.drawBitmap(game_bitMap[65],
								starx + 41 + k * 12, i * offsety + starty_1 + 1, paint);
					}
					
				} else
				{
					// In the other rows the empty-pip counts (6, 8, 10, 7) equal the filled count
					// at each cap (1+5, 5+3, 2+8, 1+6); changing a cap means changing these counts
					// too.
					if (i == 2)
					{
						
						partLev = Player.addBulletNumber_lev;
						for(int k=0;k<8;k++)
						{
							canvas.drawBitmap(game_bitMap[64],
									starx + 40 + k * 12, i * offsety + starty_1, paint);
						}
						
						for(int k=0;k<(5+partLev);k++)
						{
							canvas.drawBitmap(game_bitMap[65],
									starx + 41 + k * 12, i * offsety + starty_1 + 1, paint);
						}
					} else if (i == 1)
					{
						
						partLev = Player.addBulletSpped_lev;
						
						for(int k=0;k<6;k++)
						{
							canvas.drawBitmap(game_bitMap[64],
									starx + 40 + k * 12, i * offsety + starty_1, paint);
						}
						
						
						for(int k=0;k<(1+partLev);k++)
						{
							canvas.drawBitmap(game_bitMap[65],
									starx + 41 + k * 12, i * offsety + starty_1 + 1, paint);
						}
					} else if (i == 4)
					{
						
						partLev = Player.speed_lev;
						
						
						for(int k=0;k<7;k++)
						{
							canvas.drawBitmap(game_bitMap[64],
									starx + 40 + k * 12, i * offsety + starty_1, paint);
						}
						
						
						for(int k=0;k<(1+partLev);k++)
						{
							canvas.drawBitmap(game_bitMap[65],
									starx + 41 + k * 12, i * offsety + starty_1 + 1, paint);
						}
					} else if (i == 3)
					{
						
						partLev = Player.bullet_attackSpeed_lev;
						
						
						for(int k=0;k<10;k++)
						{
							canvas.drawBitmap(game_bitMap[64],
									starx + 40 + k * 12, i * offsety + starty_1, paint);
						}
								
								
						for(int k=0;k<(2+partLev);k++)
						{
							canvas.drawBitmap(game_bitMap[65],
									starx + 41 + k * 12, i * offsety + starty_1 + 1, paint);
						}
					}
				}
			}

			
			if(isShowBuyCoin_flash)
			{
				canvas.drawBitmap(game_bitMap[110], 600, 210, paint);
			} else
			{
				canvas.drawBitmap(game_bitMap[111], 600, 210, paint);
			}
			
			if (isBacklast)
			{
				canvas.drawBitmap(bit_public[0], Const.stand_wid
							- bit_public[0].getWidth(), 5, paint);
			} else
			{
				canvas.drawBitmap(bit_public[1], Const.stand_wid
							- bit_public[1].getWidth(), 5, paint);
			}
				
			

			// Popup order: box tips first, then level-up tips, and only when neither shows, the
			// effects, the purchase popup or the main-boat check and the tutorial overlay.
			if (isshowBaoxiangTips)
			{
				showBaoxiangCount++;
				drawBaoxiangTips(canvas,true);
				// The counter goes past 20 on the 21st frame, so a tips popup lasts about 1.7 s at
				// 80 ms per frame.
				if (showBaoxiangCount > 20)
				{
					showBaoxiangCount = 0;
					isshowBaoxiangTips = false;
				}
			} else
			{
				if(isshowboatUpdate_Tips)
				{
					showBaoxiangCount++;
					drawBaoxiangTips(canvas,false);
					if (showBaoxiangCount > 20)
					{
						showBaoxiangCount = 0;
						// Clearing isSpecial when the level-up tips end brings back the tutorial
						// overlay that step 5 hid.
						isSpecial = false;
						isshowboatUpdate_Tips = false;
					}
					
				}else
				{
					drawUpdateEffect(canvas);
					if (isShowUpdate)
					{
						drawUpdateSucessful(canvas);
					} else
					{
						// The main-boat check runs only on frames with no popup open, so a
						// level-up never starts while one is showing.
						updateMainBoat();

						// tutorial overlay: text box plus a flashing frame and arrow on the part of the current step
						if (!isFirstInBoatUpdateGame && !isSpecial)
						{

							canvas.drawBitmap(game_bitMap[106], 85, 205, paint);

							Tools.drawAni_MultiLineString(
									Const.zhanjian_update_introduce[boatUpdateGameIndroduceindex].length(),
									canvas,
									paint,
									Const.zhanjian_update_introduce[boatUpdateGameIndroduceindex],
									118, 255, 430, Color.YELLOW, 22);
							// Steps 1-5 and 7 highlight their target tile only while no effect is
							// running; the frame 107 and the arrow 108 mark the tile.
							if (boatUpdateGameIndroduceindex == 1&&list_update.size()==0)
							{
								isRedKuangFlash = !isRedKuangFlash;
								if (isRedKuangFlash)
								{
									isRedArrowFlash = !isRedArrowFlash;
									canvas.drawBitmap(game_bitMap[107], 48, 65, paint);
									canvas.drawBitmap(game_bitMap[108], 150, 137 + (isRedArrowFlash ? 2 : -2),
											paint);
								}
							} else if (boatUpdateGameIndroduceindex == 2&&list_update.size()==0)
							{
								isRedKuangFlash = !isRedKuangFlash;
								if (isRedKuangFlash)
								{
									isRedArrowFlash = !isRedArrowFlash;
									canvas.drawBitmap(game_bitMap[107], 218, 65, paint);
									canvas.drawBitmap(game_bitMap[108], 324, 137 + (isRedArrowFlash ? 2 : -2),
											paint);
								}
							} else if (boatUpdateGameIndroduceindex == 3&&list_update.size()==0)
							{
								isRedKuangFlash = !isRedKuangFlash;
								if (isRedKuangFlash)
								{
									isRedArrowFlash = !isRedArrowFlash;
									canvas.drawBitmap(game_bitMap[107], 389, 65, paint);
									canvas.drawBitmap(game_bitMap[108], 494, 137 + (isRedArrowFlash ? 2 : -2),
											paint);
								}
							} else if (boatUpdateGameIndroduceindex == 4&&list_update.size()==0)
							{
								isRedKuangFlash = !isRedKuangFlash;
								if (isRedKuangFlash)
								{
									isRedArrowFlash = !isRedArrowFlash;
									canvas.drawBitmap(game_bitMap[107], 48, 345, paint);
									canvas.drawBitmap(game_bitMap[108], 155, 411 + (isRedArrowFlash ? 2 : -2),
											paint);
								}
							} else if (boatUpdateGameIndroduceindex == 5&&list_update.size()==0)
							{
								isRedKuangFlash = !isRedKuangFlash;
								if (isRedKuangFlash)
								{
									isRedArrowFlash = !isRedArrowFlash;
									canvas.drawBitmap(game_bitMap[107], 220, 345, paint);
									canvas.drawBitmap(game_bitMap[108], 325, 411 + (isRedArrowFlash ? 2 : -2),
											paint);
								}
							}else if(boatUpdateGameIndroduceindex == 7)
							{
								isRedKuangFlash = !isRedKuangFlash;
								if (isRedKuangFlash)
								{
									isRedArrowFlash = !isRedArrowFlash;
									canvas.drawBitmap(game_bitMap[107], 390, 345, paint);
									canvas.drawBitmap(game_bitMap[108], 495, 411 + (isRedArrowFlash ? 2 : -2),
											paint);
								}
							}

						}
					}
				}
				
				
			}
			
		} else
		{
			drawSecondUi(canvas);
		}
		
	}

	/**
	 * Effect sprites that are running; a tutorial tap is taken only while this list is empty.
	 */
	public List<MySprite> list_update = new ArrayList<MySprite>();
	public MySprite[] ms_update_effect;
	/**
	 * Counts the frames on which the effect reports its action over; on the tenth the tutorial
	 * step is applied.
	 */
	int action_number = 0;

	/**
	 * Adds one effect sprite using the shared animation, starting at its first frame, above part
	 * tile position (0..4).
	 */
	public void addUpdateEffect(int position)
	{
		ms_update_effect = new MySprite[1];
		for (int i = 0; i < 1; i++)
		{
			ms_update_effect[i] = new MySprite();
			ms_update_effect[i].sp_Animation = spr_update_effect;
			ms_update_effect[i].setSpriteAction(0);
			ms_update_effect[i].setSpriteFrame(ms_update_effect[i].frame_num);
			ms_update_effect[i].map_x = update_effect[position][0] - 20;
			ms_update_effect[i].map_y = update_effect[position][1];
			list_update.add(ms_update_effect[i]);
		}

	}

	/**
	 * Advances and paints each effect; when it has reported its action over ten times, it clears
	 * the list and applies the waiting tutorial upgrade.
	 */
	public void drawUpdateEffect(Canvas canvas)
	{
		if (list_update.size() != 0)
		{
			MySprite my_spr;
			for (int i = 0; i < list_update.size(); i++)
			{
				my_spr = list_update.get(i);
				my_spr.updateSprite();
				my_spr.paintSprite(canvas, my_spr.map_x, my_spr.map_y, 0);
				if (my_spr.isActionOver())
				{
					action_number++;
					if (action_number == 10)
					{
						list_update.clear();

						// Tutorial upgrades use fixed prices (500, 1250, 3000, 425, 800) and add
						// them to the main-boat spend; from a spend of 0 these total 5975, past
						// the level-1 threshold of 5395, leaving 580.
						if (boatUpdateGameIndroduceindex == 1)
						{
							MainGame.firstGameCoin = MainGame.firstGameCoin - 500;
							mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+500;
							Player.hp_lev++;
							boatUpdateGameIndroduceindex++;
						} else if (boatUpdateGameIndroduceindex == 2)
						{
							MainGame.firstGameCoin = MainGame.firstGameCoin - 1250;
							mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+1250;
							Player.addBulletSpped_lev++;
							boatUpdateGameIndroduceindex++;
						} else if (boatUpdateGameIndroduceindex == 3)
						{
							MainGame.firstGameCoin = MainGame.firstGameCoin - 3000;
							mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+3000;
							Player.addBulletNumber_lev++;
							boatUpdateGameIndroduceindex++;
						} else if (boatUpdateGameIndroduceindex == 4)
						{
							MainGame.firstGameCoin = MainGame.firstGameCoin - 425;
							mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+425;
							Player.bullet_attackSpeed_lev++;
							boatUpdateGameIndroduceindex++;
							
						} else if (boatUpdateGameIndroduceindex == 5)
						{
							MainGame.firstGameCoin = MainGame.firstGameCoin - 800;
							mainBoatUpdateCostTotalMoney = mainBoatUpdateCostTotalMoney+800;
							Player.speed_lev++;
							boatUpdateGameIndroduceindex++;
							// Hides the tutorial overlay until the level-up tips that this spend
							// can trigger have ended.
							isSpecial = true;
						}

						action_number = 0;
					}
				}

			}
		}
	}


	/**
	 * Frame loop: each pass draws once and then sleeps; a 30 ms frame sleeps 50 ms, while a frame
	 * of 80 ms or more still sleeps a full 80 ms.
	 */
	@Override
	public void run()
	{

		long time1, time2;
		time1 = 0;
		time2 = 0;
		while (flag)
		{
			time1 = System.currentTimeMillis();
			myDraw();
			time2 = System.currentTimeMillis();
			if (time2 - time1 < 80)
			{
				try
				{
					Thread.sleep(80 - (time2 - time1));
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			} else
			{
				try
				{
					Thread.sleep(80);
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}

		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{

	}

	/**
	 * Maps a prize column k (0..3) to bitmap_baoxiang[k+1]; any other value gives 0, the coin
	 * picture.
	 */
	public static int get_bitmap_baoxiang_Index(int index)
	{
		int bitmapIndex = 0;
		if(index==0)
		{
			bitmapIndex = 1;
		}else if(index==1)
		{
			bitmapIndex = 2;
		}else if(index==2)
		{
			bitmapIndex = 3;
		}else if(index==3)
		{
			bitmapIndex = 4;
		}
		
		
		return bitmapIndex;
	}
	
	/**
	 * Maps a prize column k (0..3) to caption image 78 - k; any other value gives 0.
	 */
	public static int get_bitmap_baoxiang_char_Index(int index)
	{
		int bitmapIndex = 0;
		if(index==0)
		{
			bitmapIndex = 78;
		}else if(index==1)
		{
			bitmapIndex = 77;
		}else if(index==2)
		{
			bitmapIndex = 76;
		}else if(index==3)
		{
			bitmapIndex = 75;
		}
		return bitmapIndex;
	}
	
	/**
	 * Pays the prize row of the level just reached and starts the level-up tips; reaching level 2
	 * adds 200 coins, 2 skill_laernumber and 2 skill_shaolei. Player.lev must already be 2..6.
	 */
	public void updatePrize()
	{
		isshowboatUpdate_Tips = true;
		MainGame.firstGameCoin += boatlevelUpdate_prize[Player.lev-2][0];
		MainGame.skill_laernumber += boatlevelUpdate_prize[Player.lev-2][1];
		MainGame.skill_shaolei += boatlevelUpdate_prize[Player.lev-2][2];
		MainGame.skill_kongtou += boatlevelUpdate_prize[Player.lev-2][3];
		MainGame.skill_allBomb += boatlevelUpdate_prize[Player.lev-2][4];
	}
}

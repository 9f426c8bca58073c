/*
 * Runs the game's main menu on a SurfaceView whose buffer is fixed at the standard resolution. A
 * background thread calls myDraw at intervals of no less than 80 ms; myDraw locks a canvas and
 * hands it to onDraw. From static flags, onDraw picks the loading sequence, the daily login prize
 * panel, the help pages, the about panel or the animated main menu. onTouchEvent scales touches to
 * standard coordinates, marks buttons pressed on ACTION_DOWN and acts on them on ACTION_UP. The
 * one-argument constructor counts a new login day and saves it. initRes must have loaded the menu
 * bitmaps before drawing, and the loading steps free them again with releasBitmap. Much of the
 * state is static and shared with other views and activities through their static fields.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.Calendar;

/**
 * Callback starts and stops the draw thread as the surface comes and goes, and Runnable supplies
 * that thread's frame loop.
 */
public class MainMenuView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	/**
	 * Only the one-argument constructor assigns this holder and registers the surface callback;
	 * the two-argument constructor does neither.
	 */
	public SurfaceHolder sfh;

	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; run keeps looping only while it is
	 * true.
	 */
	public boolean flag = true;
	/**
	 * run also checks this against the current thread, so assigning a new thread ends the loop of
	 * the older one.
	 */
	private volatile Thread drawThread;
	/**
	 * Holds the canvas between lockCanvas and unlockCanvasAndPost in myDraw.
	 */
	private Canvas canvas;

	Paint paint = new Paint();
	/**
	 * Filled by initRes in the same order as bitmap_name, so each name's position is its index
	 * here; releasBitmap sets it to null.
	 */
	public static Bitmap[] game_bitMap;
	/**
	 * Pressed state of the help or about back button and of the exit button, set on ACTION_DOWN
	 * and read or cleared on ACTION_UP.
	 */
	static boolean  isTouchBack, isTouchExit;// 触摸回退
	/**
	 * Built by initRes from touch_rect_arr, one rectangle per row and in the same order.
	 */
	public static RectF[] touch_rect = new RectF[18];
	/**
	 * Index 0 is the start button and indices 1 to 5 are the bar buttons, matching touch_rect rows
	 * 0 to 5; onDraw shows bar slot i as pressed through isTouch[i + 1].
	 */
	public static boolean[] isTouch = new boolean[7];

	/**
	 * While the music or shop flag is set, onTouchEvent forwards every touch to that screen's
	 * view; the about and loading flags change what onDraw draws.
	 */
	static boolean isshowGameMusic, isShowAbout, isGameLoading,isShowShop;// 游戏是否显示关于
	/**
	 * False until the start button's first ACTION_UP. That first tap only reveals the button bar,
	 * and a later tap starts the game.
	 */
	public static boolean isHaveTouchBeginGameBt;
	static boolean isShowHelp;
	static boolean isPress_arrow_left, isPress_arrow_right;
	/**
	 * Index 0 is loaded as a jpg and every other entry as a png from the gamemenu assets. For
	 * example, indices 53 and 54 are the exit button's idle and pressed images in onDraw.
	 */
	public static String[] bitmap_name = new String[] { 
			"zhuye001", "zhuye002", "zhuye003",
			"zhuye004", "zhuye005", "zhuye006", "zhuye007", "zhuye008",
			"zhuye009", "zhuye010", "zhuye011", "zhuye012", "zhuye013",
			"zhuye014", "zhuye015", "zhuye016", "zhuye017", "zhuye018",
			"zhuye019", "zhuye020", "zhuye021", "zhuye022", "guanyu001",
			"guanyu002", "bangzhu003", "bangzhu004", "bangzhu005",
			"bangzhu006", "bangzhu007", "bangzhu008", "bangzhu009",
			"bangzhu010", "bangzhu011", "bangzhu012", "bangzhu013",
			"bangzhu014", "bangzhu015", "bangzhu016", "bangzhu017",
			"bangzhu018", "bangzhu019", "bangzhu020", "bangzhu021",
			"bangzhu022", "bangzhu023", "bangzhu024", "bangzhu001",
			"bangzhu002", "0", "1", "helpt001", "helpt002", "bangzhu025",
			"gameexit", "gameexit2" };

	/**
	 * The three moveIndex counters are the frame counts that updateCelerate squares for each
	 * sliding image; help_page cycles through 0, 1 and 2.
	 */
	public int moveIndex, moveIndex1, moveIndex2, help_page;
	/**
	 * Current x positions of the three images that slide in and of the bar background.
	 * updateCelerate and updateMoveEffect clamp them to exact end values, and other code compares
	 * against those values with ==.
	 */
	public static float start_move_x_left, start_move_x_right, start_move_x_right1,
			start_x_latiao;
	/**
	 * Loaded by initRes into bitmap_dengluPrize in this order, so the drawing code's indexes refer
	 * to positions in this list.
	 */
	public static String[] str_denglu = new String[] { 
			"dailylog001", "dailylog002", "dailylog003", "dailylog004",
			"dailylog005", "dailylog006", "dailylog007", "dailylog008",
			"dailylog009", "dailylog010","dailylog010b", "dailylog011", "dailylog012", "dailylog013",
			"dailylog014", "dailylog015", "dailylog016", "dailylog017",
			"dailylog018","dailylog021", "dailylog022", "dailylog023", "dailylog024","dailylog025",
			"dailylog026" };// 登录奖励 25个
	public static Bitmap[] bitmap_dengluPrize;
	/**
	 * Starts at -1, so the first login the constructor counts makes it 0. It is then capped at 6
	 * and used as the row of each_day_prize and the index of isHavePrizegetted.
	 */
	public static int LoginRealTimes = -1;// 保存登录的实际次数
	/**
	 * After loading, bitmap_repulic index 0 is the pressed back button, 1 the idle back button and
	 * 2 the about panel's frame.
	 */
	public static final int[] res_id_public = { R.drawable.back, R.drawable.back2,
			R.drawable.zanting003 };
	static Bitmap bg, help_horizon_bitmap, bg_help;
	static Bitmap[] bitmap_repulic;

	/**
	 * Rows are left, top, right, bottom in standard-resolution coordinates. Rows 10 to 15 enclose
	 * the six day cards' claim buttons, drawn at 178 + i % 3 * 230, 160 + i / 3 * 130. For
	 * example, row 11 (x 390 to 474) holds day 1's button at x 408. Row 16 encloses the seventh
	 * day's button at 580, 372, and row 17 encloses the exit button drawn at 656, 15.
	 */
	public static float[][] touch_rect_arr = {
			/* 注意，此处取值不能超过屏幕矩形大小 */
			// 以下对应正常游戏
			{ 7f, 390f, 120f, 450f }, // 开始游戏，0
			{ 170f, 395f, 268f, 440f },
			{ 290f, 395f, 395f, 440f },
			{ 405f, 395f, 515f, 440f },
			{ 525f, 395f, 630f, 440f },
			{ 646f, 395f, 750f, 440f },
			{ 610f, 85f, 670f, 145f },
			{ 754f, 6f, 800f, 90f },// 帮助界面返回，7
			{ 0f, 152f, 100f, 310f },
			{ 690f, 155f, 800f, 320f },// 帮助界面右箭头，9
			{ 158f, 140f, 240f, 190f }, // 登录领奖，10

			{ 390f, 144f, 474f, 190f },
			{ 618f, 140f, 700f, 190f },

			{ 158f, 277f, 240f, 326f },// 登录领奖，13
			{ 390f, 277f, 474f, 326f },
			{ 618f, 277f, 700f, 326f },
			{ 570f, 360f, 682f, 425f },// 登录领奖领取按钮
			{ 655f, 20f, 785f, 65f }// 游戏退出按钮
	};

	/**
	 * Rotation angle in degrees for drawRotate, advanced by 8 each frame.
	 */
	int degrees;

	/**
	 * Five bar slots. initLatiaoEffectData sets their start positions, and updateMoveEffect moves
	 * them right until each reaches its target below.
	 */
	public static float start_x_menuBg[] = new float[5];
	public static float start_x_menuTitle[] = new float[5];

	public static float target_x_menuBg[] = new float[5];
	public static float target_x_menuTitle[] = new float[5];
	/**
	 * Each of these three arrays has one entry per login day, 0 to 6. Pressed claim button, claim
	 * still open, and prize already taken.
	 */
	public static boolean[] isTouchGetPrizeBt = new boolean[7];// 领取奖励按钮的
	public static boolean[] isCanGetPrize = new boolean[7];
	public static boolean[] isHavePrizegetted = new boolean[7];
	/**
	 * 0 shows the prize panel and 1 also shows the confirmation popup; a tap while at 1 closes the
	 * panel and resets this to 0.
	 */
	public static int LoginPrizeTipsStep = 0;// 到7天步骤
	public static boolean isShowLoginPrizeTips;
	/**
	 * Each row is one login day. Columns are added in order to the five MainGame counters in
	 * updateEachStagePrize.
	 */
	public static final int[][] each_day_prize = new int[][] {// 7天的奖励，金币，五条鱼，拉雷，空投,空大仓
			{ 50, 0, 0, 0, 0 }, { 0, 1, 0, 0, 0 }, { 0, 0, 1, 0, 0 },
			{ 100, 0, 0, 0, 0 }, { 0, 0, 0, 2, 0 }, { 0, 0, 0, 0, 2 },
			{ 200, 2, 2, 0, 0 } };
	/**
	 * Amount printed on each of the first six day cards; it equals the single non-zero entry in
	 * that day's row of each_day_prize. The seventh day's amounts are drawn as literals in
	 * drawDengluUi.
	 */
	public static int[] prize_itemNumber = { 50, 1, 1, 100, 2, 2 };

	/**
	 * Used when the view is inflated from a layout. It only sets focus, keeps the screen on and
	 * starts music; it does not set up the holder, the callback or the login check.
	 */
	public MainMenuView(Context context, AttributeSet attrs) {

		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.setKeepScreenOn(true);
		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
	}

	/**
	 * The fixed size makes every canvas coordinate in this class standard-resolution, whatever the
	 * device screen; onTouchEvent scales touches to match.
	 */
	public MainMenuView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.setKeepScreenOn(true);

		sfh = this.getHolder();
		// 设置屏幕分辨率
		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
		sfh.addCallback(this);
		// With no game activity instance, the view posts message 100 and returns, so the login
		// check and music below are skipped.
		if (DHHGameActivity.instance == null) {
			GameFirstMenuActivity.instance.myHandler.sendEmptyMessage(100);
			return;
		}
		DHHGameActivity.cur_login_days = Calendar.getInstance().get(
				Calendar.DAY_OF_MONTH);
		// Only the day of the month is compared. Any other day counts as a new login, so day 1
		// after a login on the 31st does too.
		isShowLoginPrizeTips = (DHHGameActivity.cur_login_days - DHHGameActivity.save_login_days) != 0;
		// DAY_OF_MONTH runs from 1 to 31, so a saved day of 0 means no login has been recorded
		// yet, and this is treated as a new login.
		if (DHHGameActivity.save_login_days == 0) {
			DHHGameActivity.save_login_days = DHHGameActivity.cur_login_days;
			isShowLoginPrizeTips = true;
		}
		// 设置显示登录领奖提示

		if (isShowLoginPrizeTips) {
			// Worked example: the first counted login takes LoginRealTimes from -1 to 0. The
			// seventh takes it to 6, and every later one stays at 6. Both values are saved before
			// the claim flags are refreshed.
			DHHGameActivity.save_login_days = DHHGameActivity.cur_login_days;
			LoginRealTimes++;
			LoginRealTimes = (LoginRealTimes > 6) ? 6 : LoginRealTimes;
			Tools.saveDate_Int(DHHGameActivity.shareP, "save_login_days",
					DHHGameActivity.save_login_days);
			Tools.saveDate_Int(DHHGameActivity.shareP, "LoginRealTimes",
					LoginRealTimes);
			initGetPrizBt();
		}
		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		DHHGameActivity.isGameSpecial = false;
	}

	/**
	 * Derives the claimable days in isCanGetPrize from LoginRealTimes; the constructor calls it
	 * only when a new login day is counted.
	 */
	public void initGetPrizBt() {
		Tools.setBoolArray(isCanGetPrize, LoginRealTimes);
	}

	/**
	 * Draws the prize panel over a dimmed menu. It needs ChoiceBoatView's background and
	 * game_bitMap, and this view's bitmap_dengluPrize, all loaded.
	 */
	public void drawDengluUi(Canvas cas) {
		// 选关游戏界面的左背景要先画出来
		cas.drawBitmap(ChoiceBoatView.bg, Const.stand_wid / 2
				- ChoiceBoatView.bg.getWidth(), 0, paint);
		cas.drawBitmap(ChoiceBoatView.horizon_bitmap, Const.stand_wid / 2, 0,
				paint);
		cas.drawBitmap(bitmap_dengluPrize[0], Const.stand_wid / 2
				- bitmap_dengluPrize[0].getWidth() / 2, -35, paint);

		// Only days 0 to 5 go through the card layout. Day 6 is drawn below as a wider strip with
		// its own amounts.
		for (int i = 0; i < 6; i++) {
			drawDengLuPart(cas, 88, 85, getBitmap_day(i), getBitmap_Item(i),
					getBitmap_item_char(i), i, isTouchGetPrizeBt[i],
					isCanGetPrize[i]);
		}
		cas.drawBitmap(bitmap_dengluPrize[3], Const.stand_wid / 2
				- bitmap_dengluPrize[3].getWidth() / 2, 345, paint);
		// 画第七天领取的东西
		// 画金币
		cas.drawBitmap(bitmap_dengluPrize[8], 93, 368, paint);
		// 204 + 93 puts the coin icon at x 297, beside the day-seven background drawn at x 93.
		cas.drawBitmap(game_bitMap[52], 204+93, 367, paint);
		cas.drawBitmap(ChoiceBoatView.game_bitMap[80],
				312, 404, paint);
		Tools.paintGame_checkNumber(cas, paint,
				ChoiceBoatView.game_bitMap[32],
				Const.sid_gameupdate_32, 200, 322, 400, 17);

		cas.drawBitmap(game_bitMap[40], 383, 367, paint);
		cas.drawBitmap(ChoiceBoatView.game_bitMap[80],
				400, 404, paint);
		Tools.paintGame_checkNumber(cas, paint,
				ChoiceBoatView.game_bitMap[32],
				Const.sid_gameupdate_32, 2, 420, 400, 17);

		cas.drawBitmap(game_bitMap[44], 468, 367, paint);
		cas.drawBitmap(ChoiceBoatView.game_bitMap[80],
				488, 404, paint);
		Tools.paintGame_checkNumber(cas, paint,
				ChoiceBoatView.game_bitMap[32],
				Const.sid_gameupdate_32, 2, 506, 400, 17);
		// Image 9 is the active claim button and image 10 the inactive one; touch_rect[16]
		// responds only while isCanGetPrize[6] is set.
		if (isCanGetPrize[6]) {
			cas.drawBitmap(bitmap_dengluPrize[9], 580, 372, paint);
		} else {
			cas.drawBitmap(bitmap_dengluPrize[10], 580, 372, paint);
		}
		// Step 1 is set by a tap on an open claim button. This draws the popup centred over the
		// panel until the next tap clears it.
		if (LoginPrizeTipsStep == 1) {
			cas.drawBitmap(ChoiceBoatView.game_bitMap[83], Const.stand_wid / 2
					- ChoiceBoatView.game_bitMap[83].getWidth() / 2,
					Const.stand_hei / 2
							- ChoiceBoatView.game_bitMap[83].getHeight() / 2,
					paint);
			cas.drawBitmap(bitmap_dengluPrize[24], Const.stand_wid / 2
					- bitmap_dengluPrize[24].getWidth() / 2, Const.stand_hei
					/ 2 - bitmap_dengluPrize[24].getHeight() / 2, paint);
		}

	}

	/**
	 * Returns the caption image for day 0 to 5 and null for any other index. Days 0 and 3 share
	 * caption 21.
	 */
	public Bitmap getBitmap_item_char(int index) {
		Bitmap bit = null;
		if (index == 0) {
			bit = bitmap_dengluPrize[21];
		} else if (index == 1) {
			bit = bitmap_dengluPrize[23];
		} else if (index == 2) {
			bit = bitmap_dengluPrize[22];
		} else if (index == 3) {
			bit = bitmap_dengluPrize[21];
		} else if (index == 4) {
			bit = bitmap_dengluPrize[19];
		} else if (index == 5) {
			bit = bitmap_dengluPrize[20];
		}
		return bit;
	}

	/**
	 * Returns the day-label image for day 0 to 5 and null for any other index.
	 */
	public Bitmap getBitmap_day(int index) {
		Bitmap bit = null;
		if (index == 0) {
			bit = bitmap_dengluPrize[12];
		} else if (index == 1) {
			bit = bitmap_dengluPrize[13];
		} else if (index == 2) {
			bit = bitmap_dengluPrize[14];
		} else if (index == 3) {
			bit = bitmap_dengluPrize[15];
		} else if (index == 4) {
			bit = bitmap_dengluPrize[17];
		} else if (index == 5) {
			bit = bitmap_dengluPrize[18];
		}
		return bit;
	}

	/**
	 * Returns the item icon for day 0 to 5 and null otherwise. Days 0 and 3 both give only coins
	 * in each_day_prize, so both use image 52.
	 */
	public Bitmap getBitmap_Item(int index) {
		Bitmap bit = null;
		if (index == 0) {
			bit = game_bitMap[52];
		} else if (index == 1) {
			bit = game_bitMap[40];
		} else if (index == 2) {
			bit = game_bitMap[44];
		} else if (index == 3) {
			bit = game_bitMap[52];
		} else if (index == 4) {
			bit = game_bitMap[39];
		} else if (index == 5) {
			bit = game_bitMap[45];
		}
		return bit;
	}

	/**
	 * Cards sit in a grid of three columns, 230 px apart, and two rows, 130 px apart. For example,
	 * index 4 is column 1 and row 1, so its frame is at 88 + 230 = 318, 85 + 130 = 215. The day,
	 * item, caption, button and count images are offset from the same cell.
	 */
	public void drawDengLuPart(Canvas cas, float startx, float starty,
			Bitmap map1_day, Bitmap map2_item, Bitmap map3_char, int index,
			boolean isTouch, boolean isCanget) {
		float startx_day = 140, starty_day = 95;
		float startx_item = 110, starty_item = 137;
		float startx_item_char = 183, starty_item_char = 134;
		// The highlighted frame marks the day matching the current login count; every other day
		// gets the plain frame.
		if (LoginRealTimes == index || LoginRealTimes > 6) {// 正是这天
			// 那边部分已经领取，正在领取中
			// 此处画发光
			cas.drawBitmap(bitmap_dengluPrize[2], startx + index % 3 * 230,
					starty + index / 3 * 130, paint);
		} else {
			cas.drawBitmap(bitmap_dengluPrize[1], startx + index % 3 * 230,
					starty + index / 3 * 130, paint);
		}
		cas.drawBitmap(map1_day, startx_day + index % 3 * 230, starty_day
				+ index / 3 * 130, paint);
		cas.drawBitmap(map2_item, startx_item + index % 3 * 230, starty_item
				+ index / 3 * 130, paint);
		cas.drawBitmap(map3_char, startx_item_char + index % 3 * 230,
				starty_item_char + index / 3 * 130, paint);
		// isCanget chooses between the claim button (pressed or idle image) and the disabled one.
		if (isCanget) {
			// 画领取按钮
			cas.drawBitmap(isTouch ? bitmap_dengluPrize[5]
					: bitmap_dengluPrize[4], 178 + index % 3 * 230, 160 + index
					/ 3 * 130, paint);
		} else {
			cas.drawBitmap(bitmap_dengluPrize[6], 178 + index % 3 * 230, 160
					+ index / 3 * 130, paint);
		}
		// 画已领取奖励的美称
		if (isHavePrizegetted[index]) {
			cas.drawBitmap(bitmap_dengluPrize[7], 173 + index % 3 * 230, 163
					+ index / 3 * 130, paint);
		}
		cas.drawBitmap(
				ChoiceBoatView.game_bitMap[80],
				115 + index % 3 * 230, 170 + index / 3 * 130, paint);
		Tools.paintGame_checkNumber(cas, paint,
				ChoiceBoatView.game_bitMap[32],
				Const.sid_gameupdate_32, prize_itemNumber[index], 127 + index
						% 3 * 230, 38 + 132 + index / 3 * 130, 17);
	}

	/**
	 * Maps indexes 0 to 3 to game_bitMap image indexes; any other input gives 0.
	 */
	public static int get_prize_bitmap_Index(int index) {
		int _index = 0;
		if (index == 0) {
			_index = 40;
		} else if (index == 1) {
			_index = 44;
		} else if (index == 2) {
			_index = 39;
		} else if (index == 3) {
			_index = 45;
		}
		return _index;
	}

	/**
	 * Maps indexes 0 to 3 to image indexes 11 down to 8; any other input gives 0.
	 */
	public static int get_prize_bitmap_char_Index(int index) {
		int _index = 0;
		if (index == 0) {// 分数
			_index = 11;
		} else if (index == 1) {// 爆炸
			_index = 10;
		} else if (index == 2) {// 经验
			_index = 9;
		} else if (index == 3) {// 护盾
			_index = 8;
		}
		return _index;
	}

	// bitmap_icon 图标，bitmap_description 说明文字
	public void drawGameHelpSecond(Canvas cas, Bitmap bitmap_icon,
			Bitmap bitmap_description, float positonx, float positiony) {
		cas.drawBitmap(bitmap_icon, positonx, positiony, paint);
		cas.drawBitmap(game_bitMap[25], 60 + positonx, positiony, paint);
		cas.drawBitmap(bitmap_description, 62 + positonx, 20 + positiony, paint);
	}

	/**
	 * Draws one loading frame and then runs the load step for the current loadingTime. Each step
	 * is an exact match on a multiple of 10, reached every fifth frame because the value rises by
	 * 2. It draws only from ChoiceFirstMusicView.loading_bitmap, so it still works after step 10
	 * releases the menu images.
	 */
	public void drawGameloading(Canvas cas) {
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2], 0, 0, paint);
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3],
				ChoiceFirstMusicView.loading_bitmap[2].getWidth() - 82, 0, paint);
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[0], Const.stand_wid
				/ 2 - ChoiceFirstMusicView.loading_bitmap[0].getWidth() / 2,
				Const.stand_hei / 2 + 100, paint);// 画游戏载入文字
		// 画载入进度点，共3个
		if (ChoiceFirstMusicView.loadingTime % 3 == 0) {
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1],
					Const.stand_wid / 2
							+ ChoiceFirstMusicView.loading_bitmap[0].getWidth()
							/ 2 + 20, Const.stand_hei / 2 + 120, paint);

		} else if (ChoiceFirstMusicView.loadingTime % 3 == 1) {
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1],
					Const.stand_wid / 2
							+ ChoiceFirstMusicView.loading_bitmap[0].getWidth()
							/ 2 + 20, Const.stand_hei / 2 + 120, paint);
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1],
					Const.stand_wid / 2
							+ ChoiceFirstMusicView.loading_bitmap[0].getWidth()
							/ 2 + 40, Const.stand_hei / 2 + 120, paint);
		} else if (ChoiceFirstMusicView.loadingTime % 3 == 2) {
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1],
					Const.stand_wid / 2
							+ ChoiceFirstMusicView.loading_bitmap[0].getWidth()
							/ 2 + 60, Const.stand_hei / 2 + 120, paint);
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1],
					Const.stand_wid / 2
							+ ChoiceFirstMusicView.loading_bitmap[0].getWidth()
							/ 2 + 20, Const.stand_hei / 2 + 120, paint);
			cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1],
					Const.stand_wid / 2
							+ ChoiceFirstMusicView.loading_bitmap[0].getWidth()
							/ 2 + 40, Const.stand_hei / 2 + 120, paint);

		}

		// 10-20,释放菜单图片和音乐资源
		if (ChoiceFirstMusicView.loadingTime == 10) {
			releasBitmap();
		} else if (ChoiceFirstMusicView.loadingTime == 20) {
			ChoiceMusciView.releaseGameRes();
		} else if (ChoiceFirstMusicView.loadingTime == 30) {// 释放内存释放的差不多，开始加载游戏资源
			MainGame.loadSpr();// 释放内存释放的差不多，开始加载游戏资源
		} else if (ChoiceFirstMusicView.loadingTime == 40) {
			// The local index is 0, so only element 0 takes the selected stage's map from
			// str_cur_stage at bigStage; the rest are fixed pngs from str_battel. The whole block
			// is skipped if the array already exists.
			if (MainGame.battle_bitmap == null) {
				MainGame.battle_bitmap = new Bitmap[MainGame.str_battel.length];
				// 根据选定的大关加载地图资源
				int index = 0;
				for (int i = 0; i < MainGame.battle_bitmap.length; i++) {
					if (i == index) {
						MainGame.battle_bitmap[i] = Tools
								.returnBitmapFromAsset(
										DHHGameActivity.instance,
										"battleui/"
												+ MainGame.str_cur_stage[ChoiceStageView.bigStage
														+ i] + ".jpg");
					} else {
						MainGame.battle_bitmap[i] = Tools
								.returnBitmapFromAsset(
										DHHGameActivity.instance, "battleui/"
												+ MainGame.str_battel[i]
												+ ".png");
					}
				}
			}
		} else if (ChoiceFirstMusicView.loadingTime == 50) {
			if (MainGame.battle_gameOver == null) {
				// 加载失败文件
				MainGame.battle_gameOver = new Bitmap[MainGame.str_gameover.length];
				for (int i = 0; i < MainGame.battle_gameOver.length; i++) {
					MainGame.battle_gameOver[i] = Tools.returnBitmapFromAsset(
							DHHGameActivity.instance, "gameover/"
									+ MainGame.str_gameover[i] + ".png");
				}
			}
			// Mirrored copies of the first two game-over images are made from the array just
			// loaded or already present.
			MainGame.battle_gameOver_horiton1 = Tools
					.getHoritalBitmap(MainGame.battle_gameOver[0]);
			MainGame.battle_gameOver_horiton2 = Tools
					.getHoritalBitmap(MainGame.battle_gameOver[1]);

			MainGame.battle_gamePause = new Bitmap[MainGame.str_pause.length];
			// 加载暂停文件
			for (int i = 0; i < MainGame.battle_gamePause.length; i++) {
				MainGame.battle_gamePause[i] = Tools.returnBitmapFromAsset(
						DHHGameActivity.instance, "gamepause/"
								+ MainGame.str_pause[i] + ".png");
			}
			MainGame.bitMap_pause_republic = new Bitmap[MainGame.res_id_republic.length];
			for (int i = 0; i < MainGame.bitMap_pause_republic.length; i++) {
				MainGame.bitMap_pause_republic[i] = Tools.returnBitmap(
						DHHGameActivity.instance,
						MainGame.res_id_republic[i]);
			}
			// Teaching assets are loaded only while isGameTeachStageHave is false. Elements 18 and
			// 19 come from the firstmusic folder and all others from gameteach.
			if (!DHHGameActivity.isGameTeachStageHave) {
				// 加载小岛关卡教学
				MainGame.battle_gameteach = new Bitmap[MainGame.str_teach.length];
				for (int i = 0; i < MainGame.battle_gameteach.length; i++) {
					if (i != 18 && i != 19) {
						MainGame.battle_gameteach[i] = Tools
								.returnBitmapFromAsset(
										DHHGameActivity.instance, "gameteach/"
												+ MainGame.str_teach[i]
												+ ".png");
					} else {
						MainGame.battle_gameteach[i] = Tools
								.returnBitmapFromAsset(
										DHHGameActivity.instance, "firstmusic/"
												+ MainGame.str_teach[i]
												+ ".png");
					}
				}
				MainGame.ms_teach_control = new MySprite("shou",
						new SpriteAnimation(Const.stand_wid, Const.stand_hei));
				MainGame.ms_teach_control.setActions(0);
				MainGame.ms_teach_control
						.setSpriteFrame(MainGame.ms_teach_control.frame_num);
				MainGame.ms_teach_control
						.setSpriteMap(100, 390);

			}
			MainGame.battle_gameItem = new Bitmap[MainGame.str_item.length];
			// 加载道具图片
			for (int i = 0; i < MainGame.battle_gameItem.length; i++) {
				MainGame.battle_gameItem[i] = Tools.returnBitmapFromAsset(
						DHHGameActivity.instance, "itemintroduce/"
								+ MainGame.str_item[i] + ".png");
			}

		} else if (ChoiceFirstMusicView.loadingTime == 60) {
			// 加载主角皮肤传送到船中间,加载主角动画
			if (MainGame.my_pl == null) {
				MainGame.my_pl = new Player(-1);
				MainGame.my_pl.getMs().setSpriteMap(380, 160);
				MainGame.my_pl.getMs().setActions(
						MainGame.getMainBoatDaijAction(Player.lev));
				MainGame.my_pl.getMs().setSpriteFrame(
						MainGame.my_pl.getMs().frame_num);
			}
			if (MainGame.my_pl_bolang == null) {
				MainGame.my_pl_bolang = new MySprite();
				// 动画用人物动画，动作一定要对应
				MainGame.my_pl_bolang.sp_Animation = MainGame.spr_marine[0];
				MainGame.my_pl_bolang.setSpriteMap(372, 161);
				MainGame.my_pl_bolang
						.setActions(36);
				MainGame.my_pl_bolang
						.setSpriteFrame(MainGame.my_pl_bolang.frame_num);
			}
		} else if (ChoiceFirstMusicView.loadingTime == 70) {
			// 加载触摸矩形
			for (int i = 0; i < MainGame.bt_Rect.length; i++) {
				MainGame.bt_Rect[i] = new RectF(MainGame.bt_data[i][0],
						MainGame.bt_data[i][1], MainGame.bt_data[i][2],
						MainGame.bt_data[i][3]);
			}
			MainGame.isTouchRect = new boolean[MainGame.bt_Rect.length];
			for (int i = 0; i < MainGame.isTouchRect.length; i++) {
				MainGame.isTouchRect[i] = false;
			}
			// 主游戏资源释放，加载选关载入的数据
			ChoiceFirstMusicView.loading_bitmap = new Bitmap[ChoiceFirstMusicView.index_gameLoading.length + 2];
			for (int i = 0; i < ChoiceFirstMusicView.loading_bitmap.length; i++) {
				if (i > 1) {
					ChoiceFirstMusicView.loading_bitmap[i] = Tools
							.returnBitmapFromAsset(
									DHHGameActivity.instance, "gametuqian/"
											+ ChoiceFirstMusicView.str_loading[i - 2]
											+ ".png");
				} else {
					ChoiceFirstMusicView.loading_bitmap[i] = Tools
							.returnBitmap(DHHGameActivity.instance,
									ChoiceFirstMusicView.index_gameLoading[i]);
				}
			}

		} else if (ChoiceFirstMusicView.loadingTime == 80) {
			// Loads 114 upgrade images named by their index, 0.png to 113.png, so game_bitMap[i]
			// here is file i.
			ChoiceBoatView.game_bitMap = new Bitmap[114];
			for (int i = 0; i < ChoiceBoatView.game_bitMap.length; i++) {
				ChoiceBoatView.game_bitMap[i] = Tools.returnBitmapFromAsset(
						DHHGameActivity.instance, "gameupdate/" + i + ".png");
			}
			ChoiceBoatView.bit_public = new Bitmap[ChoiceBoatView.bit_publicRes.length];
			for (int i = 0; i < ChoiceBoatView.bit_public.length; i++) {
				ChoiceBoatView.bit_public[i] = Tools.returnBitmap(
						DHHGameActivity.instance,
						ChoiceBoatView.bit_publicRes[i]);
			}
			ChoiceBoatView.bitmap_baoxiang = new Bitmap[ChoiceBoatView.str_baoxiang.length];
			for (int i = 0; i < ChoiceBoatView.bitmap_baoxiang.length; i++) {
				ChoiceBoatView.bitmap_baoxiang[i] = Tools
						.returnBitmapFromAsset(
								DHHGameActivity.instance,
								"gamemenu/" + ChoiceBoatView.str_baoxiang[i]
										+ ".png");
			}
			ChoiceBoatView.bg = Tools.returnBitmapFromAsset(
					DHHGameActivity.instance, "gametuqian/qiantingtujian002.png");
			ChoiceBoatView.horizon_bitmap = Tools
					.getHoritalBitmap(ChoiceBoatView.bg);
			for (int i = 0; i < ChoiceBoatView.touch_rect.length; i++) {
				ChoiceBoatView.touch_rect[i] = new RectF(
						ChoiceBoatView.touch_rect_arr[i][0],
						ChoiceBoatView.touch_rect_arr[i][1],
						ChoiceBoatView.touch_rect_arr[i][2],
						ChoiceBoatView.touch_rect_arr[i][3]);
			}
			if (ChoiceBoatView.spr_update_effect == null) {
				ChoiceBoatView.spr_update_effect = new SpriteAnimation(
						Const.stand_wid, Const.stand_hei);
				ChoiceBoatView.spr_update_effect.getshuju("shengjigx");
			}
		} else if (ChoiceFirstMusicView.loadingTime == 90) {
			// 加载游戏帮助动画,飞机，烟花
			MainGame.loadGameHelpRes();

			if (MainGame.spr_airplane == null) {
				MainGame.spr_airplane = new SpriteAnimation(Const.stand_wid,
						Const.stand_hei);
				MainGame.spr_airplane.getshuju("feiji");
			}
			MainGame.ms_airplane_left = new MySprite();
			MainGame.ms_airplane_left.sp_Animation = MainGame.spr_airplane;
			MainGame.ms_airplane_left.setSpriteMap(0, 110);
			MainGame.ms_airplane_left.setActions(0);
			MainGame.ms_airplane_left
					.setSpriteFrame(MainGame.ms_airplane_left.frame_num);

			MainGame.ms_airplane_right = new MySprite();
			MainGame.ms_airplane_right.sp_Animation = MainGame.spr_airplane;
			MainGame.ms_airplane_right.setSpriteMap(Const.stand_wid, 110);
			MainGame.ms_airplane_right.setActions(1);
			MainGame.ms_airplane_right
					.setSpriteFrame(MainGame.ms_airplane_left.frame_num);
			MainGame.ms_yanhua = new MySprite("yanhua",
					new SpriteAnimation(Const.stand_wid, Const.stand_hei));
			MainGame.ms_yanhua.setSpriteMap(560, 175);
			MainGame.ms_yanhua.setActions(0);
			MainGame.ms_yanhua.setSpriteFrame(MainGame.ms_yanhua.frame_num);

		} else if (ChoiceFirstMusicView.loadingTime == 100) {
			GameFirstMenuActivity.instance.myHandler
					.sendEmptyMessage(5);// 跳到游戏ACTIVITY
		}
		// Advances after the step, so each step runs once per loading pass; onTouchEvent resets
		// the counter to 0 when loading starts.
		ChoiceFirstMusicView.loadingTime += 2;

	}

	/**
	 * Must run before onDraw. game_bitMap is loaded first because initLatiaoEffectData and
	 * start_move_x_left read the widths of images 9 and 6.
	 */
	public void initRes() {
		game_bitMap = new Bitmap[bitmap_name.length];
		for (int i = 0; i < game_bitMap.length; i++) {
			if (i == 0) {
				game_bitMap[i] = Tools.returnBitmapFromAsset(
						DHHGameActivity.instance, "gamemenu/"
								+ bitmap_name[i] + ".jpg");
			} else {
				game_bitMap[i] = Tools.returnBitmapFromAsset(
						DHHGameActivity.instance, "gamemenu/"
								+ bitmap_name[i] + ".png");
			}
		}
		initLatiaoEffectData();// 横条特效数据
		bitmap_repulic = new Bitmap[res_id_public.length];
		for (int i = 0; i < bitmap_repulic.length; i++) {
			bitmap_repulic[i] = Tools.returnBitmap(DHHGameActivity.instance,
					res_id_public[i]);
		}
		// The left image starts exactly its own width off the left edge, and both right-hand
		// images start at the right edge of the standard screen.
		start_move_x_left = -game_bitMap[6].getWidth();
		start_move_x_right = start_move_x_right1 = Const.stand_wid;
		bg = Tools.returnBitmapFromAsset(DHHGameActivity.instance,
				"firstmusic/1.jpg");
		bg_help = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "gametuqian/qiantingtujian002.png");
		help_horizon_bitmap = Tools.getHoritalBitmap(bg_help);
		// Rebuilt on every call from touch_rect_arr, one rectangle per row.
		for (int i = 0; i < touch_rect.length; i++) {
			touch_rect[i] = new RectF(touch_rect_arr[i][0],
					touch_rect_arr[i][1], touch_rect_arr[i][2],
					touch_rect_arr[i][3]);
		}
		// 选关初始库
		ChoiceMusciView.initRes();

		bitmap_dengluPrize = new Bitmap[str_denglu.length];
		for (int i = 0; i < bitmap_dengluPrize.length; i++) {
			bitmap_dengluPrize[i] = Tools.returnBitmapFromAsset(
					DHHGameActivity.instance, "gamedenglu/"
							+ str_denglu[i] + ".png");
		}
	}

	/**
	 * Recycles and clears each group only when it is non-null, so a second call does nothing. Once
	 * it has run, only the loading branch of onDraw may draw, which isGameLoading guarantees
	 * during the loading steps.
	 */
	public static void releasBitmap() {
		int i;
		if (bitmap_dengluPrize != null) {
			for (i = 0; i < bitmap_dengluPrize.length; i++) {
				bitmap_dengluPrize[i].recycle();
				bitmap_dengluPrize[i] = null;
			}
			bitmap_dengluPrize = null;
		}
		if (game_bitMap != null) {
			for (i = 0; i < game_bitMap.length; i++) {
				game_bitMap[i].recycle();
				game_bitMap[i] = null;
			}
			game_bitMap = null;
		}
		if (bitmap_repulic != null) {
			for (i = 0; i < bitmap_repulic.length; i++) {
				bitmap_repulic[i].recycle();
				bitmap_repulic[i] = null;
			}
			bitmap_repulic = null;
		}
		if (bg != null) {
			bg.recycle();
			bg = null;
		}
		if (bg_help != null) {
			bg_help.recycle();
			bg_help = null;
		}
		if (help_horizon_bitmap != null) {
			help_horizon_bitmap.recycle();
			help_horizon_bitmap = null;
		}

		System.gc();
	}

	/**
	 * Translates image 2 so it sits partly off the bottom-left corner, then rotates it about its
	 * own centre. degrees wraps from 368 back to 0, so the sequence 0, 8, ..., 360 is one turn of
	 * 46 frames.
	 */
	public void drawRotate(Canvas cas) {
		Matrix matrix = new Matrix();
		matrix.setTranslate(-game_bitMap[2].getWidth() / 2 - 10,
				Const.stand_hei - game_bitMap[2].getHeight() / 2 - 30);
		matrix.preRotate(degrees, game_bitMap[2].getWidth() / 2,
				game_bitMap[2].getHeight() / 2);
		cas.drawBitmap(game_bitMap[2], matrix, paint);
		degrees += 8;
		if (degrees > 360) {
			degrees = 0;
		}
	}

	/**
	 * For bar width w, slot i starts at 175 + 120i - w and ends at 175 + 120i. The titles are the
	 * same 18 px further right, and the bar background starts at 115 - w.
	 */
	public static void initLatiaoEffectData() {
		start_x_latiao = 115 - game_bitMap[9].getWidth();
		for (int i = 0; i < 5; i++) {
			start_x_menuBg[i] = 175 + i * 120 - game_bitMap[9].getWidth();
			start_x_menuTitle[i] = 193 + i * 120 - game_bitMap[9].getWidth();
			target_x_menuBg[i] = 175 + i * 120;
			target_x_menuTitle[i] = 193 + i * 120;
		}
	}

	/**
	 * move_acceleration scales the left image's slide and move_acceleration1 both right images'
	 * slides in updateCelerate. moveSpeed is the bar's fixed step in pixels per frame.
	 */
	public static float move_acceleration=10;
	public static float move_acceleration1 =20;
	public static float moveSpeed=60;
	/**
	 * Moves every bar element right by moveSpeed and clamps each at its target. For example, a
	 * slot starting 300 px short arrives in 5 frames (5 × 60), and the exact clamp is what lets
	 * start_x_latiao == 115 succeed later.
	 */
	public void updateMoveEffect() {
		start_x_latiao += moveSpeed;
		if (start_x_latiao >= 115) {
			start_x_latiao = 115;
		}
		for (int i = 0; i < 5; i++) {
			start_x_menuBg[i] += moveSpeed;
			start_x_menuTitle[i] += moveSpeed;
			if (start_x_menuBg[i] >= target_x_menuBg[i]) {
				start_x_menuBg[i] = target_x_menuBg[i];
			}
			if (start_x_menuTitle[i] >= target_x_menuTitle[i]) {
				start_x_menuTitle[i] = target_x_menuTitle[i];
			}
		}
	}

	/**
	 * Redraws the whole standard-size area each frame, black first, then onDraw. The canvas is
	 * posted only if one was locked, and exceptions from drawing or posting are printed rather
	 * than ending the thread.
	 */
	public void myDraw() {
		try {
			canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid,
					Const.stand_hei));// 关键代码
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				onDraw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (canvas != null)
					sfh.unlockCanvasAndPost(canvas);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The text is centred horizontally inside image 83: its left edge is the panel's left edge
	 * plus half the panel width minus half the measured text width.
	 */
	public void drawGamePause(Canvas cas) {
		String str_itemTips = "点击屏幕继续";
		cas.drawBitmap(ChoiceBoatView.game_bitMap[83], Const.stand_wid / 2
				- ChoiceBoatView.game_bitMap[83].getWidth() / 2,
				Const.stand_hei / 2
						- ChoiceBoatView.game_bitMap[83].getHeight() / 2, paint);
		Paint paint_1 = new Paint();
		paint_1.setTextSize(30);
		paint_1.setAntiAlias(true);
		paint_1.setColor(Color.YELLOW);
		paint_1.setFakeBoldText(true);
		if (str_itemTips != null) {
			float length = paint_1.measureText(str_itemTips);

			float start = Const.stand_wid / 2
					- ChoiceBoatView.game_bitMap[83].getWidth() / 2;
			float middleStart = (ChoiceBoatView.game_bitMap[83].getWidth() / 2)
					- (length / 2);
			cas.drawText(str_itemTips, start + middleStart, Const.stand_hei / 2
					- Tools.getFontHeigh(paint_1) / 2 + 20, paint_1);
		}
	}

	/**
	 * The main menu layers are drawn every frame. At most one overlay is then chosen, in priority
	 * order: the prize panel, help, about, and otherwise the menu's animation update and exit
	 * button. updateCelerate runs only in that last branch, so the prize panel waits until the
	 * right image has finished sliding in.
	 */
	@Override
	public void onDraw(Canvas cas) {
		// Title image indexes per bar slot, unpressed and pressed; slot i uses isTouch[i + 1].
		int[] nochoiceIndex = { 20, 18, 16, 14, 12 };
		int[] choiceIndex = { 21, 19, 17, 15, 13 };
		if (isGameLoading) {
			drawGameloading(cas);
			return;
		} else {
			cas.drawBitmap(game_bitMap[0], 0, 0, paint);
			cas.drawBitmap(game_bitMap[6], start_move_x_left, 36, paint);
			cas.drawBitmap(game_bitMap[5], start_move_x_right + 10, 164, paint);
			cas.drawBitmap(game_bitMap[7], start_move_x_right1, 130, paint);
			// The exact comparison holds only once updateCelerate has clamped the value to 55, so
			// the stamp effect plays only after the slide ends.
			if (start_move_x_right1 == 55) {
				Tools.drawYinZhangEffect(cas, game_bitMap[7], new float[] {
						-10.0f, 20.0f, 55.0f, 70.f, 55.0f }, new float[] {
						80.0f, 110.0f, 130.0f, 140f, 130.f }, paint);
			}
			if (!isHaveTouchBeginGameBt) {
				cas.drawBitmap(game_bitMap[8], 105, 360 - 5, paint);// 开始触摸文字
			} else {
				cas.drawBitmap(game_bitMap[9], start_x_latiao, 360, paint);// 横条背景
			}

			if (isHaveTouchBeginGameBt) {
				for (int i = 0; i < 5; i++) {
					// Image 11 is the pressed slot background and image 10 the idle one.
					cas.drawBitmap(game_bitMap[isTouch[i + 1] ? 11 : 10],
							start_x_menuBg[i], 405, paint);
					if (isTouch[i + 1]) {
						cas.drawBitmap(game_bitMap[choiceIndex[i]],
								start_x_menuTitle[i], 413, paint);
					} else {
						cas.drawBitmap(game_bitMap[nochoiceIndex[i]],
								start_x_menuTitle[i], 413, paint);
					}
				}
			}
			if (isHaveTouchBeginGameBt) {
				drawRotate(cas);
			}
			// 以下为音乐背景
			cas.drawBitmap(game_bitMap[1], 0, Const.stand_hei
					- game_bitMap[1].getHeight(), paint);
			// 画以下按钮 0开始游戏，关于，商店，背景音乐，音乐按钮图标
			if (isHaveTouchBeginGameBt) {
				// The pressed start button is drawn scaled by 1.2. Image 3 is used once the bar is
				// revealed and image 4 before that.
				if (isTouch[0]) {
					cas.drawBitmap(
							Tools.returnBitmapZoon(game_bitMap[3], 1.2f, 1.2f),
							-10, 360 + 15, paint);
				} else {
					cas.drawBitmap(game_bitMap[3], -10, 360 + 15, paint);
				}

			} else {
				if (isTouch[0]) {
					cas.drawBitmap(
							Tools.returnBitmapZoon(game_bitMap[4], 1.2f, 1.2f),
							-10, 360 + 15, paint);
				} else {
					cas.drawBitmap(game_bitMap[4], -10, 360 + 15, paint);
				}

			}
			if (isShowLoginPrizeTips&&start_move_x_right1 == 55) {
				Tools.paintShawdowFullRect(cas, 127, 0, 0, 0);
				drawDengluUi(cas);
				// 显示领取页面
			} else if (isShowHelp) {
				cas.drawBitmap(bg, 0, 0, paint);
				// 画左右框框
				cas.drawBitmap(bg_help, Const.stand_wid / 2 - bg_help.getWidth(), 0,
						paint);
				cas.drawBitmap(help_horizon_bitmap, Const.stand_wid / 2, 0, paint);
				// 游戏帮助界面部分
				if (help_page == 2) {
					cas.drawBitmap(game_bitMap[50], Const.stand_wid / 2
							- game_bitMap[50].getWidth() / 2, 11, paint);
				} else {
					Bitmap title = help_page == 0 ? game_bitMap[46] : game_bitMap[24];
					cas.drawBitmap(title, Const.stand_wid / 2
							- title.getWidth() / 2, 11, paint);// 游戏帮助
				}
				if (help_page == 0) {
					cas.drawBitmap(game_bitMap[47], Const.stand_wid / 2
							- game_bitMap[47].getWidth() / 2, Const.stand_hei / 2
							- game_bitMap[47].getHeight() / 2, paint);
				} else if (help_page == 1) {
					// Ten entries in two columns of five. For example, i = 7 sits in column 1 at x
					// 48 + 365 = 413 and row 2 at y 90 + 140 = 230, with icon 43 and text 33.
					for (int i = 0; i < 10; i++) {
						drawGameHelpSecond(cas, game_bitMap[i + 36],
								game_bitMap[i + 26], i / 5 * (365) + 48, i % 5
										* 70 + 90);
					}
				} else if (help_page == 2) {
					cas.drawBitmap(game_bitMap[51], Const.stand_wid / 2
							- game_bitMap[51].getWidth() / 2, Const.stand_hei / 2
							- game_bitMap[51].getHeight() / 2, paint);
				}
				// Drawn at 750, 10, inside touch_rect[7], which handles the help screen's back
				// tap.
				if (isTouchBack) {
					cas.drawBitmap(bitmap_repulic[0], 750, 10, paint);
				} else {
					cas.drawBitmap(bitmap_repulic[1], 750, 10, paint);
				}
				// The left arrow is the right arrow's image rotated 180 degrees, scaled by 1.2
				// while pressed.
				if (isPress_arrow_left) {

					cas.drawBitmap(
							Tools.returnBitmapZoon(
									Tools.rotateMap(game_bitMap[49], 180), 1.2f,
									1.2f), 5, Const.stand_hei / 2
									- game_bitMap[49].getHeight() / 2, paint);
				} else {
					cas.drawBitmap(Tools.rotateMap(game_bitMap[48], 180), 5,
							Const.stand_hei / 2 - game_bitMap[48].getHeight()
									/ 2, paint);
				}
				if (isPress_arrow_right) {
					cas.drawBitmap(Tools.returnBitmapZoon(game_bitMap[49], 1.2f,
							1.2f), 740, Const.stand_hei / 2
							- game_bitMap[49].getHeight() / 2, paint);
				} else {
					cas.drawBitmap(game_bitMap[48], 740, Const.stand_hei / 2
							- game_bitMap[48].getHeight() / 2, paint);
				}

			} else if (isShowAbout) {
				cas.drawBitmap(bg, 0, 0, paint);
				cas.drawBitmap(bitmap_repulic[2], Const.stand_wid / 2
						- bitmap_repulic[2].getWidth() / 2, Const.stand_hei / 2
						- bitmap_repulic[2].getHeight() / 2, paint);
				cas.drawBitmap(game_bitMap[22], Const.stand_wid / 2
						- game_bitMap[22].getWidth() / 2, 72, paint);
				cas.drawBitmap(game_bitMap[23], Const.stand_wid / 2
						- game_bitMap[23].getWidth() / 2, Const.stand_hei / 2
						- game_bitMap[23].getHeight() / 2 + 20, paint);
				if (isTouchBack) {
					// Drawn at 610, 86, inside touch_rect[6], the about screen's back area.
					cas.drawBitmap(bitmap_repulic[0], 610, 86, paint);
				} else {
					cas.drawBitmap(bitmap_repulic[1], 610, 86, paint);
				}
			} else {// 主菜单：更新移动效果并画退出按钮
				updateCelerate();// 速度渐增
				if (isHaveTouchBeginGameBt) {
					updateMoveEffect();// 左右移动特效
				}

				if (isTouchExit) {
					cas.drawBitmap(game_bitMap[54], 656, 15, paint);
				} else {
					cas.drawBitmap(game_bitMap[53], 656, 15, paint);
				}

			}
		}
	}


		
	/**
	 * Each image's step grows with the square of its frame counter. For example, the right images
	 * move 0, 20, 80, 180 and 320 px on successive frames, 600 px in total after five frames. Each
	 * counter stops rising once its image is clamped, which ends that image's movement.
	 */
	public void updateCelerate(){
		start_move_x_left += move_acceleration*(moveIndex) * (moveIndex) ;
		if (start_move_x_left >= 10) {
			start_move_x_left = 10;
		} else {
			moveIndex++;
		}
		start_move_x_right -= move_acceleration1*(moveIndex1) * (moveIndex1) ;
		if (start_move_x_right <= 105) {
			start_move_x_right = 105;
		} else {
			moveIndex1++;
		}
		start_move_x_right1 -= move_acceleration1*(moveIndex2) * (moveIndex2) ;
		if (start_move_x_right1 <= 55) {
			start_move_x_right1 = 55;
		} else {
			moveIndex2++;
		}
		// moveIndex is 2 on the second frame of the left image's slide, so the sound plays then.
		if (moveIndex == 2) {
		
			DHHGameActivity.my_soundPlay.play(24, 0, DHHGameActivity.isPlayMusicEffect);
		}
	}

	// 触摸事件处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isGameLoading) {
			return true;
		}

		if (isshowGameMusic) {
			if (GameMusciActivity.ins_choiceMu != null) {
				return GameMusciActivity.ins_choiceMu.onTouchEvent(event);
			}
			return true;
		}
		if(isShowShop){
			if (GameChoiceBoatActivity.ins_choiceB != null) {
				return GameChoiceBoatActivity.ins_choiceB.onTouchEvent(event);
			}
			return true;
		}
		float x = event.getX(), y = event.getY();
		x = Const.stand_wid * x / Const.screen_wid;
		y = Const.stand_hei * y / Const.screen_hei;
		// 切换按钮的音效，按键按下需要播放抬起不需要，特地再用一个游戏音乐，

		switch (event.getAction()) {
		// On ACTION_DOWN only the first matching branch runs. Help is tested first, then exit
		// (active even over about and the prize panel), then the menu buttons. Bar buttons react
		// only when start_x_latiao sits exactly at 115 and the prize panel is closed.
		case MotionEvent.ACTION_DOWN:

			if (isShowHelp) {// 帮助
				if (touch_rect[7].contains(x, y)) {
					isTouchBack = true;
					DHHGameActivity.my_soundPlay
							.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
				} else if (touch_rect[9].contains(x, y)) {
					isPress_arrow_right = true;
					help_page++;
					if (help_page > 2) {
						help_page = 0;
					}
					DHHGameActivity.my_soundPlay
							.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
				} else if (touch_rect[8].contains(x, y)) {
					isPress_arrow_left = true;
					help_page--;
					if (help_page < 0) {
						help_page = 2;
					}
					DHHGameActivity.my_soundPlay
							.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
				}
			} else if (touch_rect[17].contains(x, y)) {// 此部分在关于界面也是有效的,退出按钮
				isTouchExit = true;
				// Exit posts message 1 on ACTION_DOWN itself; ACTION_UP only clears the pressed
				// flag.
				GameFirstMenuActivity.instance.myHandler.sendEmptyMessage(1);
				
			} else if (touch_rect[0].contains(x, y)&&!isShowAbout&&!isShowLoginPrizeTips) {
				isTouch[0] = true;
				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
				if (!isHaveTouchBeginGameBt) {
					DHHGameActivity.my_soundPlay
							.play(25, 4, DHHGameActivity.isPlayMusicEffect);// 游戏开始音乐
				}
			} else if (touch_rect[4].contains(x, y)&&start_x_latiao == 115&&!isShowLoginPrizeTips) {
				isTouch[4] = true;
				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
			} else if (touch_rect[2].contains(x, y)&&!isShowAbout&&start_x_latiao == 115&&!isShowLoginPrizeTips) {
				isTouch[2] = true;
				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
			} else if (touch_rect[3].contains(x, y)&&!isShowAbout&&start_x_latiao == 115&&!isShowLoginPrizeTips) {
				isTouch[3] = true;
				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
			} else if (touch_rect[1].contains(x, y)&&!isShowAbout&&start_x_latiao == 115&&!isShowLoginPrizeTips) {
				// 查询是否有第一个教学
				if (!DHHGameActivity.isGameTeachStageHave&&!DHHGameActivity.isHavePlayGameTech) {// 没加载进去
					GameFirstMenuActivity.instance.myHandler.sendEmptyMessage(6);
				} else {
					isTouch[1] = true;
					MainGame.isShowGameUpdateWeaponInGame = false;// 进去前设为false，
				}

				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
			} else if (touch_rect[5].contains(x, y)&&!isShowAbout&&start_x_latiao == 115&&!isShowLoginPrizeTips) {
				isTouch[5] = true;
				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
			} else if (touch_rect[6].contains(x, y)&&isShowAbout&&!isShowLoginPrizeTips) {
				isTouchBack = true;
				DHHGameActivity.my_soundPlay
						.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
			}else if(isShowLoginPrizeTips){
				// While the confirmation popup is up (step 1), any tap closes the whole prize
				// panel, back at step 0 for the next login, and consumes the event.
				if(LoginPrizeTipsStep==1){
					isShowLoginPrizeTips=false;
					LoginPrizeTipsStep=0;
					return true;
				}
				// A day's rectangle responds only while that day is claimable. Setting step 1 here
				// lets the ACTION_UP that follows complete the claim.
				if (touch_rect[10].contains(x, y)&&isCanGetPrize[0]) {
					LoginPrizeTipsStep=1;
					isTouchGetPrizeBt[0]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效	
				}else if (touch_rect[11].contains(x, y)&&isCanGetPrize[1]) {
					LoginPrizeTipsStep=1;
					isTouchGetPrizeBt[1]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效	
				}else if (touch_rect[12].contains(x, y)&&isCanGetPrize[2]) {
					LoginPrizeTipsStep=1;
					isTouchGetPrizeBt[2]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效	
				}else if (touch_rect[13].contains(x, y)&&isCanGetPrize[3]) {
					LoginPrizeTipsStep=1;
					isTouchGetPrizeBt[3]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效	
				}else if (touch_rect[14].contains(x, y)&&isCanGetPrize[4]) {
					LoginPrizeTipsStep=1;
					isTouchGetPrizeBt[4]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效	
				}else if (touch_rect[15].contains(x, y)&&isCanGetPrize[5]) {
					LoginPrizeTipsStep=1;
					isTouchGetPrizeBt[5]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效	
				}else if (touch_rect[16].contains(x, y)&&isCanGetPrize[6]) {
					isTouchGetPrizeBt[6]=true;
					DHHGameActivity.my_soundPlay
					.play(22, 0,DHHGameActivity.isPlayMusicEffect);// 按键音效
					LoginPrizeTipsStep=1;
				}
			}
			break;
		// Two chains run on each ACTION_UP: the first releases exit or completes a prize claim,
		// and the second acts on whichever menu button was pressed.
		case MotionEvent.ACTION_UP:
			if(isTouchExit){
				isTouchExit=false;
			}else if(isTouchGetPrizeBt[0]&&LoginPrizeTipsStep==1){
				//领取第一天奖励 金币50
				isTouchGetPrizeBt[0]=false;
				isCanGetPrize[0]=false;
				updateEachStagePrize();
			}else if(isTouchGetPrizeBt[1]&&LoginPrizeTipsStep==1){
				//领取第二天奖励
				isTouchGetPrizeBt[1]=false;
				isCanGetPrize[1]=false;
				updateEachStagePrize();
			}else if(isTouchGetPrizeBt[2]&&LoginPrizeTipsStep==1){
				//领取第三天奖励
				isTouchGetPrizeBt[2]=false;
				isCanGetPrize[2]=false;
				updateEachStagePrize();
			}else if(isTouchGetPrizeBt[3]&&LoginPrizeTipsStep==1){
				//领取第四天奖励 金币100
				isTouchGetPrizeBt[3]=false;
				isCanGetPrize[3]=false;
				updateEachStagePrize();
			}else if(isTouchGetPrizeBt[4]&&LoginPrizeTipsStep==1){
				//领取第五天奖励
				isTouchGetPrizeBt[4]=false;
				isCanGetPrize[4]=false;
				updateEachStagePrize();
			}else if(isTouchGetPrizeBt[5]&&LoginPrizeTipsStep==1){
				//领取第六天奖励
				isTouchGetPrizeBt[5]=false;
				isCanGetPrize[5]=false;
				updateEachStagePrize();
			}else if(isTouchGetPrizeBt[6]&&LoginPrizeTipsStep==1){
				//领取第七天奖励
				isTouchGetPrizeBt[6]=false;
				isCanGetPrize[6]=false;
				updateEachStagePrize();
			}
			// isTouch[3] posts message 3 without setting a screen flag, so touches keep coming to
			// this view.
			if (isTouch[5]) {// 显示关于
				isShowAbout = true;
				isTouch[5] = false;
			} else if (isTouch[1]) {// 武器
				isTouch[1] = false;
				// 发消息，显示进入商店
				GameFirstMenuActivity.instance.myHandler
						.sendEmptyMessage(4);
				isShowShop=true;
			} else if (isTouch[2]) {// 背景音乐
				isTouch[2] = false;
				GameFirstMenuActivity.instance.myHandler
						.sendEmptyMessage(2);
				isshowGameMusic = true;
				ChoiceMusciView.setEffectData();
			} else if (isTouch[3]) {
				isTouch[3] = false;
				GameFirstMenuActivity.instance.myHandler
						.sendEmptyMessage(3);
			} else if (isTouch[4]) {// 帮助
				isShowHelp = true;
				isTouch[4] = false;
			} else if (isTouch[0]) {// 开始游戏
				isTouch[0] = false;
				// The second start tap acts only once the bar has fully arrived. Without a
				// teaching stage, music stops and the loading sequence restarts from 0; otherwise
				// message 0 is posted.
				if (isHaveTouchBeginGameBt&&start_x_latiao == 115) {
					if (!DHHGameActivity.isGameTeachStageHave&&!DHHGameActivity.isHavePlayGameTech) {// 未玩过教学，直接载入游戏资源
						DHHGameActivity.stopMusic();
						ChoiceFirstMusicView.loadingTime = 0;
						isGameLoading = true;
					} else {
						GameFirstMenuActivity.instance.myHandler.sendEmptyMessage(0);
					}
				} else {
					isHaveTouchBeginGameBt = true;
				}
			} else if (isTouchBack) {// 帮助界面，关于界面的返回按钮
				// Back always returns help to page 0 and clears both help and about, so reopening
				// help starts at the first page.
				help_page = 0;
				isShowHelp = false;
				isShowAbout = false;
				isTouchBack = false;
			}
			// Arrow highlights last only for the duration of the press.
			isPress_arrow_right = false;
			isPress_arrow_left = false;
			break;
		}
		return true;
	}
/**
 * Adds the row for LoginRealTimes, not the row of the tapped card, then marks that same day as
 * taken and saves. For example, with LoginRealTimes 3 the coins rise by 100 and
 * isHavePrizegetted[3] becomes true.
 */
public void updateEachStagePrize(){
	MainGame.firstGameCoin+=each_day_prize[LoginRealTimes][0];
	MainGame.skill_laernumber+=each_day_prize[LoginRealTimes][1];
	MainGame.skill_shaolei+=each_day_prize[LoginRealTimes][2];
	MainGame.skill_kongtou+=each_day_prize[LoginRealTimes][3];
	MainGame.skill_allBomb+=each_day_prize[LoginRealTimes][4];
	isHavePrizegetted[LoginRealTimes]=true;
	//这里是不能改武器数量什么的，但是登录领取奖励会发生数据的改变
	DHHGameActivity.saveGameData();
}
	/**
	 * Back is consumed while loading so the sequence cannot be interrupted; every other case goes
	 * to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isReturn = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if(isGameLoading){
				return true;
			}
			isReturn = super.onKeyDown(keyCode, event);
		} break;
		default:
			isReturn = super.onKeyDown(keyCode, event);
			break;
		}
		return isReturn;
	}

	/**
	 * Waits 80 ms minus the draw time, or a full 80 ms if drawing took longer. For example, a 30
	 * ms draw sleeps 50 ms, while a 100 ms draw sleeps 80 ms, giving a 180 ms frame.
	 */
	public void run() {
		while (flag && drawThread == Thread.currentThread()) {
			long start = System.currentTimeMillis();
			myDraw();
			long end = System.currentTimeMillis();
			long elapsed = end - start;
			try {
				if (elapsed < 80) {
					Thread.sleep(80 - (end - start));
				} else {
					Thread.sleep(80);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("mainMenu", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a new draw thread. surfaceDestroyed clearing flag ends the
		// loop of the previous one, and so does a newer thread replacing it.
		flag = true;
		drawThread = new Thread(this);
		drawThread.start();

		Log.e("mainMenu", "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The running loop exits after its current frame; this method does not wait for the thread
		// to finish.
		flag = false;

		Log.e("mainMenu", "surfaceDestroyed");
	}

}

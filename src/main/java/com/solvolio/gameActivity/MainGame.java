/*
 * Runs the battle screen: the thread started by the constructor loops in run, and each myDraw
 * locks the canvas, draws either the loading sequence or the game, then calls updateGame. The draw
 * methods also move the boat, enemies, bullets, items and effects and drop finished ones, while
 * updateGame handles the clock, collisions, timed items, wins and achievements. touchDown and
 * touchUp turn touches into flag changes, skill use and shots. Much state is static and shared
 * with other screens, and two java.util.Timer threads, for enemy spawning and shell reloading,
 * write to it beside the game thread.
 */
package com.solvolio.gameActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.RainEffect;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback, Runnable,
		SensorEventListener {
	/**
	 * Y of the sea surface in design coordinates. A touch must be below it (touch_y > sea_high) to
	 * fire a shell, boss bullets and rushing enemies aim at it, and updateGame drops entries of
	 * list_enemy_bul whose y has reached it.
	 */
	public static final float sea_high = 150.0F;
	private SurfaceHolder sfh;
	private Paint paint;
	/**
	 * run keeps looping while this is true; the one-argument constructor sets it before it starts
	 * the thread.
	 */
	public boolean flag;
	private Thread thread;
	/**
	 * Set by each constructor to the view just built, so static code elsewhere reaches the current
	 * game through it.
	 */
	public static MainGame mainGameInstance;//游戏唯一控制对象
	public static byte gameState;// 游戏Mode
	private Canvas canvas;
	/**
	 * Weapon upgrade screen; drawMyGame draws only this while isShowGameUpdateWeapon is set.
	 */
	public ChoiceBoatView choice_boat;

	// 相关开关
	public static boolean isShowGameHelpInGame = false;// 游戏中帮助开关
	public static boolean isShowGameUpdateWeapon = false;// 游戏升级武器开关
	public static boolean isShowGameUpdateWeaponInGame = false;// 游戏中升级武器
	public static boolean isGameEnd = false;//游戏结束
	public static boolean isShowGameCharge = false;//充值开关
	public static boolean isGamePause = false;//游戏暂停开关
	public static boolean isGamePauseSpecial =false;//游戏特殊暂停
	public static boolean isGameWin =false;//游戏胜利开关
	/**
	 * Pressed state of the help screen's back button: touchDown sets it on bt_Rect[19],
	 * drawMyGameHelp shows the pressed image, and touchUp then closes the help screen and clears
	 * it.
	 */
	public static boolean isBacklast =false;
	/**
	 * Frames the achievement banner has been on screen; drawMyGame closes the banner once the
	 * count passes 15.
	 */
	public static int show_result_time = 0;// 显示结算时间
	public static boolean isShow_Dialog = false;// 是否显示对话
	/**
	 * Coin balance captured by saveTempData when the stage starts; retrying or leaving a lost
	 * stage restores firstGameCoin from it, so coins spent on the failed attempt come back.
	 */
	public static int tempFirstGameCoin;
	/**
	 * Live coin balance. Each shot subtracts getCostCoinNumber(main_bullet_type), finished coin
	 * effects add to it, and stage prizes and combo coins are added at the end.
	 */
	public static int firstGameCoin;//关卡初始携带Money
	/**
	 * Multiplier on coins dropped by destroyed enemies: 1 normally, 2 while a type 2 timed item
	 * runs; updateTimeTask sets it back to 1 when that task ends.
	 */
	public static int coinRate = 1;// 元宝推币倍率
	/**
	 * Frame counter for updateGameTime: while it is 0 the start time is re-read, so each second is
	 * measured from the first frame after the previous tick.
	 */
	public static int timeCount;//游戏计时
	/**
	 * Health cap, set to Player.hp_lev+5 in initData. Hp pickups stop at it, retries refill
	 * Player.hp to it, and drawGameUI_Up scales the health bar by it.
	 */
	public static int addHpNumberMax;//无尽模式加血上限
	//以下为段技能相关编号
	public static int main_bullet_type = 0; // 当前主弹类型
	/**
	 * While true the hit frame battle_bitmap[33] flashes; ShowAttackKuangTime counts its frames
	 * and clears this after nine frames.
	 */
	public static boolean isShowAttackKuang;//跟踪狙击框显示
	public static int ShowAttackKuangTime;//跟踪狙击框显示时间
	public static int ShowItemCount;
	/**
	 * Kills that count toward the stage target; raised only while below the target and outside
	 * isMode_wujin, and clamped to the target each HUD frame. Also the numerator of the hit rate
	 * in getPrizeStartNumber and drawGameEndUI.
	 */
	public static int cur_attack_enemy;//当前狙击敌人
	/**
	 * Kills needed to win, read from Const.each_stage_target for the current stage in initData.
	 */
	public static int cur_attack_enemyTarget;//当前狙击敌人目标
	/**
	 * Counts only kills made by type_bullet 0 shells; initData resets it.
	 */
	public static int cur_attack_enemy_by_bullet;//初始获取鱼雷狙击敌人
	public static boolean isTouchStageInshow=false;//点击影藏关卡详情界面
	//一下用户处理敌人队列
	public static int duilieEnemyId;//队列敌人ID
	/**
	 * True during the formation phase: updateGame then stops normal spawning and the clock, and
	 * updateDuiLieEnemy spawns formation groups instead.
	 */
	public static boolean isAddDuilieEnemy;//是否添加队列敌人
	/**
	 * 0 makes formations enter from the right edge moving left, 1 from the left edge moving right.
	 */
	public static int duilie_diretion;//队列敌人的行进向量
	/**
	 * One of DUI_TYPE_PINGXING, DUI_TYPE_ARROW or DUI_TYPE_DOUBLE, choosing which addDuiLeiEnemy_
	 * method builds each group.
	 */
	public static int duilie_type;//队列里敌人的行进方式
	/**
	 * Frames since the last formation group was spawned.
	 */
	public static int addDuilieEnemyTimeCount;//队列敌人时间补充
	/**
	 * Groups spawned in the current round; a round is 6 groups for DUI_TYPE_PINGXING and
	 * DUI_TYPE_DOUBLE and 3 for DUI_TYPE_ARROW.
	 */
	public static int addDuilieEnemyGroupCount;//队列敌人组补充
	/**
	 * Rounds of formations completed in the current formation phase, counted up to 3.
	 */
	static int duilieNumber;
	/**
	 * Consecutive successful shell kills. A type 0 bullet leaving the screen resets it to 0, and
	 * from 2 on each kill sets get_lianjie_gameCoin through getLianJiCoinNumber.
	 */
	static int lianji_prize = 0;
	/**
	 * Coins credited this stage by coin effects that finished in drawCoinEffect; the end screen
	 * shows it as the total.
	 */
	static int get_gameCoin = 0;// 获取游戏币
	/**
	 * Combo reward for the current streak. It is recomputed from the streak length on each kill,
	 * not summed, and is added to firstGameCoin when the stage ends or when an upgrade screen is
	 * opened.
	 */
	static int get_lianjie_gameCoin = 0;// 获取连接游戏币
	/**
	 * Lifetime totals, persisted by saveResultDate and loaded by loadResultData; runResult turns
	 * thresholds on these and the four result_skill counters into achievements.
	 */
	public static int result_attack_enemyNumber = 0; // 击杀鱼雷个数
	public static int result_item_number = 0; // 获取道具个数
	/**
	 * Skill charges. getSkillNumber and the buttons use slot order allBomb on bt_Rect[5], laser on
	 * bt_Rect[6], kongtou on bt_Rect[7] and shaolei on bt_Rect[8].
	 */
	static int skill_laernumber = 0;
	static int skill_allBomb = 0;
	static int skill_kongtou = 0;
	static int skill_shaolei = 0;
	/**
	 * Snapshots of the four skill counts taken by saveTempData and written back when a lost stage
	 * is retried or left.
	 */
	static int skill_templaernumber = 0;
	static int skill_tempallBomb = 0;
	static int skill_tempkongtou = 0;
	static int skill_tempshaolei = 0;
	public static int result_skill_laser_number; // 激光技能次数
	public static int result_skill_allBomb_number = 0;// 全屏技能
	public static int result_skill_kongtou_number = 0; // 气球技能个数
	public static int result_skill_saolei_number = 0; // 扫雷技能个数
	/**
	 * Player.hp captured by saveTempData at stage start.
	 */
	public static int temp_hp = 0; // 记录之前HP
	/**
	 * True while an achievement banner is shown; runResult sets it and drawMyGame clears it after
	 * the banner time.
	 */
	public static boolean isShow_result = false;
	/**
	 * Cached isBossStage result for the current stage; drawGameUI_Up uses it to shift the coin
	 * display and hide the kill counter.
	 */
	public static boolean isBossStage=false;//boss关

	// 以下为游戏中对话参数
	static boolean isGameLoading = false; // 判断地图是否在跑
	/**
	 * Shells waiting to be reloaded. Each shot adds one through updateLoadingBulletNumber and the
	 * reload timer takes one off per completed gauge.
	 */
	public int loading_times = 0; // 游戏地图计时

	RainEffect my_rainEffect;//雨点特效
	
	
	// 以下为图片资源
	// 背景菜单相关资源资源
	public static Bitmap[] battle_bitmap;
	/**
	 * Help screen bitmaps loaded by loadGameHelpRes from str_gameHelp, one per name in the same
	 * order.
	 */
	public static Bitmap[] game_help;// 游戏帮助
	
	/**
	 * Warning-marker bitmaps from str_jingbao; updateMarineMake hands marked enemies either slots
	 * 0 and 1 or slots 2 and 3.
	 */
	public static Bitmap[] bit_jingbao;
	public static Bitmap[] battle_gameItem;
	public static Bitmap[] battle_gameteach;
	
	public static Bitmap[] battle_gameOver;
	public static Bitmap battle_gameOver_horiton1;
	public static Bitmap battle_gameOver_horiton2;
	public static Bitmap battle_gameKuang_Teach_hotironal;
	public static Bitmap battle_gamehead_Teach_hotironal;
	
	public static Bitmap[] battle_gamePause;// 暂停资源
	public static Bitmap[] battle_gameBoss_Teach;

	public static Bitmap[] bitMap_pause_republic;
	
	// 战役分布
	public static String[] str_gameover = { "shengli001", "shengli002",
			"shengli003", "shengli004", "shengli005", "shengli006",
			"shengli007", "shengli008", "shengli009", "shengli010",
			"shengli011", "shengli012", "shibai001", "shibai002", "shibai003",
			"shibai004", "shibai005", "shibai006", "shibai007", "shibai008",
			"shibai009" };
	
	public static String[] str_cur_stage = { "bg01", "bg02", "bg03", "bg04",
			"bg05"};
	
	public static String[] str_battel = { "bg01", "youxijiemian001",
			"youxijiemian002", "youxijiemian003", "youxijiemian004",
			"youxijiemian005", "youxijiemian006", "youxijiemian007",
			"youxijiemian008", "youxijiemian009", "youxijiemian010",
			"youxijiemian011", "youxijiemian012", "youxijiemian013",
			"youxijiemian014", "youxijiemian015", "youxijiemian016",
			"youxijiemian017", "youxijiemian018", "youxijiemian019",
			"youxijiemian020", "youxijiemian021", "youxijiemian022",
			"youxijiemian023", "youxijiemian024", "youxijiemian025",
			"youxijiemian026", "youxijiemian027", "youxijiemian028",
			"youxijiemian029", "youxijiemian030", "youxijiemian031",
			"youxijiemian032", "beattack", "gold", "youxijiemian033",
			"wuqi001", "wuqi002", "youxijiemian034" };
	
	public static String[] str_myMarine = { "01", "02", "03", "04", "05", "06" };
	/**
	 * One animation per Submarine.str_ms name. loadSpr rebuilds every slot on each call, and
	 * releaseSpr releases and nulls every slot, so releaseSpr must only run after loadSpr.
	 */
	public static SpriteAnimation[] spr_marine = new SpriteAnimation[Submarine.str_ms.length];
	public static String[] str_pause = { "zanting002", "zanting003",
			"zanting004", "zanting005", "zanting006", "zanting007",
			"zanting008", "zanting009", "zanting010", "zanting011",
			"zanting012", "zanting013", "zanting014", "zanting015",
			"zanting016", "zanting017", "zanting018", "zanting019" };
	public static String[] str_teach = {"yindao000","yindao001","yindao002","yindao003","yindao004",
		    "yindao005","yindao006","yindao007","yindao008","yindao009",
			"yindao010","yindao011","yindao012","yindao013","yindao014",
			"yindao015","yindao016","yindao017","tg001","tg002"};
	public static String[] str_item = { "daoju011", "daoju012", "daoju013",
			"daoju014", "daoju015", "daoju016","daoju017"
			, "daoju018", "daoju019", "daoju020", "daoju021" };
	
	public static String[] str_teach_special = { "yindao015","yindao007","yindao003",
		    "yindao004","yindao017","yindao016","yindao018"	};		
	
	//任务奖励
	public static String[] str_task_prize = {"tongguanmubiao001","tongguanmubiao002","tongguanmubiao003",
			"bangzhu018","bangzhu019","bangzhu023","bangzhu024","bangzhu025","75","76","77","78","79"
			,"80","32","83","tongguanmubiao004","tongguanmubiao005","tongguanmubiao006","tongguanmubiao007",
			"tongguanmubiao008","tongguanmubiao009","tongguanmubiao010","tongguanmubiao011"};

	public static String[] str_jingbao = { "jingbao001", "jingbao002",
			"jingbao003", "jingbao004" };

	public static String[] str_gameHelp = { "bangzhu001", "bangzhu002",
			"bangzhu003", "bangzhu004", "bangzhu005", "bangzhu006",
			"bangzhu007", "bangzhu008", "bangzhu009", "bangzhu010",
			"bangzhu011", "bangzhu012", "bangzhu013", "bangzhu014",
			"bangzhu015", "bangzhu016", "bangzhu017", "bangzhu018",
			"bangzhu019", "bangzhu020", "bangzhu021", "bangzhu022",
			"bangzhu023", "bangzhu024"};

	public static int res_id_republic[] = { R.drawable.back, R.drawable.back2,
			R.drawable.zanting003, R.drawable.moshixuanze002 };

	// 以下是地图动画
	public static final float[] yin_x = { 256, 362, 419, 430, 419 };
	public static final float[] yin_y = { 138, 203, 230, 236, 230 };

	/**
	 * Player's boat; initData calls my_pl.setAllAttribute, so it must be set before a MainGame is
	 * built.
	 */
	public static Player my_pl;
	/**
	 * Wave sprite drawn under the boat; drawMyGame moves it together with the boat, 8 px to the
	 * boat's left at the clamped edges.
	 */
	public static MySprite my_pl_bolang;
	public static SpriteAnimation spr_airplane;
	// 动画
	public static SpriteAnimation spr_boss;
	public static SpriteAnimation spr_coin;
	public static SpriteAnimation spr_yanwu;// 成功动画加截面
	/**
	 * Smoke sprites for the boss, created by addBossEffect and drawn by drawBossEffect.
	 */
	public MySprite ms_yanwu;
	public static SpriteAnimation spr_qibao;
	public static SpriteAnimation spr_xingxing;
	public MySprite ms_black;
	public static SpriteAnimation spr_black;
	public static MySprite ms_yanhua;
	public static MySprite ms_teach_control;
	/**
	 * Star sprites for the win screen, one per star earned, added by addXingXingEffect.
	 */
	public List<MySprite> list_xingxing = new ArrayList<MySprite>();
	public static SpriteAnimation spr_boom;
	public List<CoinEffect> list_coinEffect = new ArrayList<CoinEffect>();// 金币跳动动画特效管理
	public List<NumberTargetEffect> list_effect_target = new ArrayList<NumberTargetEffect>();// 追踪敌人数字动画特效管理
	/**
	 * Explosion sprites added by addBombEffect and removed by drawBombEffect when their action
	 * ends.
	 */
	List<MySprite> list_bombEffect = new ArrayList<MySprite>();
	public static SpriteAnimation spr_item;// 道具动画
	/**
	 * Airplanes of the kongtou skill; drawKongtou moves the left one right and the right one left
	 * by 10 px a frame.
	 */
	public static MySprite ms_airplane_left;// 左箭头
	public static MySprite ms_airplane_right;
	public static SpriteAnimation skill_spr; // 技能动画

	/**
	 * Static, so floating numbers are shared by every MainGame instance; drawNumberEffect removes
	 * each one when it reports isCanDelete.
	 */
	static List<NumberEffect> list_numberEfect = new ArrayList<NumberEffect>();

	/**
	 * Pressed flags indexed like the bt_data rows; touchDown sets them, touchUp clears them, and
	 * the draw methods pick pressed or normal images from them.
	 */
	public static boolean[] isTouchRect;// 战车框
	// 任务中得到得元宝
	public static final int[][] each_stage_prize = { { 20, 1, 0, 0, 0 },
			{ 40, 0, 1, 0, 0 }, { 60, 0, 0, 1, 0 }, { 80, 0, 0, 0, 1 },
			{ 100, 0, 0, 2, 0 }, { 120, 1, 0, 0, 0 }, { 140, 0, 1, 0, 0 },
			{ 160, 0, 0, 1, 0 }, { 180, 0, 0, 0, 1 }, { 200, 0, 0, 0, 2 },
			{ 220, 2, 0, 0, 0 }, { 240, 0, 2, 0, 0 }, { 260, 0, 0, 2, 0 },
			{ 280, 0, 0, 0, 2 }, { 300, 0, 3, 0, 0 }, { 320, 2, 0, 0, 0 },
			{ 340, 0, 2, 0, 0 }, { 360, 0, 0, 2, 0 }, { 380, 0, 0, 0, 2 },
			{ 400, 0, 0, 3, 0 }, { 420, 3, 0, 0, 0 }, { 440, 0, 3, 0, 0 },
			{ 460, 0, 0, 3, 0 }, { 480, 0, 0, 0, 3 }, { 500, 4, 0, 0, 0 }, };

	//各个星级中得到的技能
	public static final int[][] each_stage_skill_prize = { { 0, 1 }, { 1, 1 },
				{ 2, 1 }, { 3, 1 }, { 2, 2 }, { 0, 1 }, { 1, 1 }, { 2, 1 },
				{ 3, 1 }, { 3, 2 }, { 0, 2 }, { 1, 2 }, { 2, 2 },
				{ 3, 2 }, { 1, 3 }, { 0, 2 }, { 1, 2 }, { 2, 2 }, { 3, 2 },
				{ 2, 3 }, { 0, 3 }, { 1, 3 }, { 2, 3 }, { 3, 3 },
				{ 0, 4 }, }; 
		
		
	public static boolean[] isHaveStageBuy={false,false,false,false,false};//判断是否购买
	/**
	 * One button per row as {left, top, right, bottom} in design coordinates; bt_Rect has one slot
	 * per row, so touchDown's bt_Rect[n] refers to row n.
	 */
	public static float[][] bt_data = {
			{ 2, 284, 205, 480, },// 0 选关界面左箭头
			{ 690, 155, 800, 320, }, // 1 选关界面右箭头
			{ 140, 350, 260, 390 },// 2 进入游戏按钮
			{ 535, 350, 660, 390 }, // 3 返回选关按钮
			{ 0, 6, 50, 50 },// 4 选关界面确认键
			{ 734, 109, 783, 160, },// 5 技能一
			{ 734, 184, 783, 235, },// 6 技能二
			{ 734, 260, 783, 310, },// 7 技能三
			{ 734, 336, 783, 386, }, // 8 技能四
			{ 622, 41, 680, 130, }, // 9 选关界面关卡地图
			{ 217, 128, 348, 175, }, // 10帮助第一步
			{ 453, 128, 585, 175, }, // 11帮助第二步
			{ 217, 192, 348, 238, }, // 12帮助第安步
			{ 454, 192, 580, 238, },// 13帮助第五步
			{ 207, 246, 358, 315, },// 14帮助第六步
			{ 454, 256, 580, 302, },// 15帮助第右下
			{ 660, 425, 775, 465, }, // 16升级武器
			{ 725, 410, 800, 480, }, // 17确认购买武器
			{ 576, 395, 635, 465, }, // 18右（下一页）
			{ 742, 7, 790, 86, }, // 19帮助
			{ 720, 400, 800, 480, }, // 20手机左转
			{ 360, 362, 520, 420, }, // 21升级按钮
			{ 217, 328, 348, 373, }, // 22发射鱼雷I
			{ 453, 328, 586, 373, }, // 23发射鱼雷II
			{ 224, 417, 352, 462, }, // 24队列鱼雷I
			{ 393, 417, 523, 462, }, // 25队列鱼雷II
			{ 3, 81, 100, 170, }, // 26升级武器界面左上角

	};

	/**
	 * Sized to bt_data; touchDown tests touches against these rectangles.
	 */
	public static RectF[] bt_Rect = new RectF[bt_data.length];

	double angel;
	/**
	 * Top-left of the four skill icons in slot order; the cooldown shade starts here and is
	 * skillCdTime[i] pixels tall.
	 */
	float[][] skill_bgKuang_posiziton = { { 735, 108 }, { 735, 183 }, { 735, 257 }, { 735, 335 } };
	String str_itemTips_wujin = "\u4e24\u5206\u949f\u5185\u654c\u4eba\u51fa\u73b0\u9010\u6e10\u589e\u591a\u589e\u5f3a";
	String str_itemTips_wujin1 = "\u4e24\u5206\u949f\u5012\u8ba1\u65f6\u7ed3\u675f\u51fa\u73b0\u654c\u4eba\u961f\u5217";
	String str_itemTips_wujin2 = "\u961f\u5217\u7ed3\u675f\u540e\u91cd\u65b0\u5f00\u59cb\u8ba1\u7b97\u5012\u8ba1\u65f6";
	boolean isCanBossShot = false;
	/**
	 * Three-unit TimeTask; in bigStage 1 and 2 each expiry fires addStage2_waterBullet and
	 * restarts it from 0.
	 */
	TimeTask timer_boss_stage2 = new TimeTask(3);
	/**
	 * Cooldown per skill slot, doubling as the shade height in pixels. Using a skill sets its slot
	 * to 50; drawGameUI_Down lowers it by 2 every frame for slots 0 and 3, every third frame for
	 * slot 1 and every fifth for slot 2.
	 */
	int[] skillCdTime = new int[4];// 四个技能CD时间
	/**
	 * Frame dividers for the cooldown countdown of slots 1 and 2.
	 */
	int[] kongTouTimeCount = new int[4];// 四个空投时间
	/**
	 * Current vertical shake of the background, taken from quake_offset.
	 */
	float quake_y;
	int quake_index;
	/**
	 * Shake sequence played one entry per frame: the background jumps 8 px down, 8 up, then by
	 * smaller steps, and settles at 0 after ten frames.
	 */
	float[] quake_offset = { 8, -8, 4, -4, 2, -2, 1, -1, 0, 0 };
	/**
	 * Frames since the kongtou run started; bombs drop whenever it is 4 mod 6.
	 */
	int kongtou_count;
	boolean isTurnLeft;
	boolean isTurnRight;
	boolean isQuakeStart;
	boolean isPlayKongTou;
	boolean isPauseUiUpdateFlash;//暂停UI更新闪烁
	boolean isNoTurn;//右转上升
	boolean isAllbomb;
	/**
	 * X of the control pad knob while bt_Rect[0] is held; drawControl draws the knob at no more
	 * than 140.
	 */
	int control_end_x;//玩家点击之后的目的点X位置
	/**
	 * Opening curtain offset. The curtain halves slide apart by 35 px per frame, shooting needs
	 * movex of 400 or more, and in story mode the stage dialog opens on the frame movex lands
	 * between 400 and 450.
	 */
	int movex;//玩家偏移量
	Matrix mMatrix = new Matrix();
	/**
	 * Enemy spawner created by updateMarineMake; cancelling and nulling it lets the next
	 * updateMarineMake start a new one.
	 */
	public Timer timer_marine;
	/**
	 * Reload timer created by updateLoadingBulletNumber; it cancels and nulls itself when no
	 * reloads are pending.
	 */
	public Timer timer_loadingBullet;//装弹提示
	TimeTask time_charge;
	// 以下为战况显示
	public List<TimeTask> list_time = new ArrayList<TimeTask>();
	/**
	 * Dropped items still on screen; drawItem moves them and handles pickup.
	 */
	public List<Item> list_item = new ArrayList<Item>();

	// list
	public static List<Skill> list_skill = new ArrayList<Skill>(); // 记录所有得技能
	// The spawn timer adds from its own thread while the game thread reads and removes.
	public List<EnemySubmarine> list_Enemy = Collections.synchronizedList(new ArrayList<EnemySubmarine>());
	/**
	 * Every bullet added by addBullet or addBulletBoss, player and enemy alike. list_waterbullet,
	 * list_enemy_bul and list_main hold some of the same objects, chosen by type_bullet in
	 * addBullet, so a removal has to update both lists.
	 */
	List<Bullet> list_bullet = new ArrayList<Bullet>();
	/**
	 * Shaolei bullets (type_bullet 3); the shaolei button only works while this is empty.
	 */
	List<Bullet> list_waterbullet = new ArrayList<Bullet>();
	/**
	 * Enemy bullets added by addBullet with type_bullet 1.
	 */
	List<Bullet> list_enemy_bul = new ArrayList<Bullet>();
	/**
	 * Player shells and kongtou bombs, type_bullet 0 and 2.
	 */
	List<Bullet> list_main = new ArrayList<Bullet>();

	/**
	 * Achievement index shown by drawResultUi and paid out when its banner closes.
	 */
	public static int result_showindex=0 ;//结算界面的格子控制
	/**
	 * Unlock flag per achievement, persisted under keys result_ishaveDone0 to result_ishaveDone24;
	 * runResult sets indices 0 to 18.
	 */
	public static boolean[] result_ishaveDone=new boolean[25];
	
	/**
	 * Wall-clock marks used by updateGameTime to detect a full second.
	 */
	public long time_begin;
	public long time_end;
	/**
	 * Remaining stage time as minutes and seconds; drawTime shows them and updateGameTime counts
	 * them down.
	 */
	public int time_min;// 后台到前台计算时间
	public int time_second;
	// 以下为对话界面控制
	public int dia_index;
	public int dia_each_maxlength;
	// 插入npc属性
	public EnemySubmarine npc_Enemy;
	// 关卡介绍中的headIndex
	public int dial_headIndex;
	/**
	 * Help page 0 or 1, switched by bt_Rect[20].
	 */
	public int help_page;// 帮助换页

	/**
	 * Toggled each frame in the last 30 seconds so the time frame blinks.
	 */
	public boolean isTimeKuangShow;

	/**
	 * Health-bar blink state: isBloodFlashShow is true at 3 hp or less, and isBloodFlash then
	 * toggles each frame so the bar shows every other frame.
	 */
	public static boolean isBloodFlash; //判断下董事长是否在闪动
	public static boolean isBloodFlashShow;//确定血的显示一个亮一个（只对董事长）
	/**
	 * Invincibility. While true a bullet hit only makes an explosion; skills set it, and
	 * isWudiFlashShow makes its icon blink in the last 3 units of the item effect.
	 */
	public static boolean isWudi;//判断是否无敌
	public static boolean isWudiFlash;//无敌飞机图标自然状态闪动
	public static boolean isWudiFlashShow;
	/**
	 * Pressed state of the task panel's button; touchUp closes the panel when it finds this set.
	 */
	public static boolean isTouch_Task_prize_begin;

	/**
	 * Dialog frame style for the current line: 0 draws the frame at the bottom with a head on the
	 * left, 1 the horizontal frame with a head on the right.
	 */
	public int kuaindex;

	public static Bitmap[] bitmap_task_prize;
	public static Bitmap bitmap_task_tuqian;
	/**
	 * Item tip shown by drawItemTips; set on pickup and hidden again after about 21 frames.
	 */
	public static boolean isShowItemTips;
	public static String str_itemTips;
	/**
	 * Task panel shown after the stage dialog; touching bt_Rect[21] and releasing closes it.
	 */
	public static boolean isshowTaskTips;//判断是否显示任务
	/**
	 * Selects the final all-stages-cleared dialog instead of the stage dialog.
	 */
	public static boolean isShowGameEndDialog;//判断是否显示对话框
	/**
	 * Dialog button pressed; touchUp advances the dialog when it sees this.
	 */
	public static boolean isTouchDialogBt;//判断对话框按钮响应
	private Sensor sens;
	private SensorManager sens_manage;
	private float x;
	private float y;
	private float z;
	/**
	 * Counts normal enemies spawned by updateMarineMake and serves as the denominator of the hit
	 * rate; with zero spawns the rate is taken as 0.
	 */
	static int all_shot_number = 0;

	// 以下判定时间定义
	public static int addBulletNumber = 0;// 技能1 子弹 导弹加满
	/**
	 * Reload gauge length: the reload timer adds one step per tick and grants a shell on the tick
	 * after the gauge reaches 23.
	 */
	public static int addBulletNumberMax = 23;
	
	/**
	 * While true shots use sprite type main_bullet_type + 28 instead of + 1; type 6 items set it.
	 */
	public static boolean isShotGigBullet;
	/**
	 * Formation shapes for duilie_type: three in a column, a five-enemy arrow, and two pairs
	 * moving in opposite directions.
	 */
	public static int DUI_TYPE_PINGXING = 0;
	public static int DUI_TYPE_ARROW = 1;
	public static int DUI_TYPE_DOUBLE = 2;
	/**
	 * While true in isMode_wujin, updates are frozen and drawMyGame shows the intro tip for about
	 * 72 frames before clearing it.
	 */
	public static boolean isFirstInWujin = true;
	
	/**
	 * Frames the isMode_wujin intro tip has been shown.
	 */
	public static int firstWujinTimeCount;//第一次进入无尽模式的时间计时
	public static boolean isShowShadow;//暂停菜单子界面图片黑色阴影

	/**
	 * Stars earned this stage, 1 to 3, set by getPrizeStartNumber when the stage ends.
	 */
	static int get_prize_starNumber = 0; // 星星类型

	/**
	 * Animation index 0 to 2 into frames 16, 17 and 20 of battle_gameOver; drawGamePause and
	 * drawGameEndUI each advance it once per frame and wrap it at 3.
	 */
	public static int shibai_shengji_index; // 损失道具等级

	/**
	 * Without DHHGameActivity.instance this only posts message 100 to GameMainActivity's handler
	 * and builds nothing else, so no thread starts. Otherwise it fixes the surface to the design
	 * size, resets the stage in initData before saveTempData snapshots it, sets flag, and only
	 * then starts the thread, since run exits at once while flag is false.
	 */
	public MainGame(Context context) {
		super(context);
		mainGameInstance = this;
		if (DHHGameActivity.instance == null) {
			GameMainActivity.instance.myHandler.sendEmptyMessage(100);
		} else {
			choice_boat = new ChoiceBoatView(context);
			paint = new Paint();
			sfh = getHolder();
			sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
			sfh.addCallback(this);
			setFocusable(true);
			setFocusableInTouchMode(true);
			setClickable(true);
			initData();
			saveTempData();
			flag = true;
			DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
			thread = new Thread(this);
			thread.start();
			Log.e("MainGame-----启动", "MainGame--------启动");
		}
	}

	/**
	 * Same setup as the one-argument constructor, also long-clickable, but without the
	 * DHHGameActivity.instance check.
	 */
	public MainGame(Context context, AttributeSet atr) {
		super(context, atr);
		mainGameInstance = this;
		choice_boat = new ChoiceBoatView(context);
		paint = new Paint();
		sfh = getHolder();
		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
		sfh.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setLongClickable(true);
		initData();
		saveTempData();
		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		thread = new Thread(this);
		thread.start();
		Log.e("MainGame-----启动", "MainGame--------启动");
	}

	/**
	 * Draws the resume hint over panel game_bitMap[83] and centres the text inside the panel:
	 * start is the panel's left edge and middleStart half of the width left over, so a 200 px text
	 * on a 400 px panel starts 100 px in.
	 */
	public void drawGameSpecialPause(Canvas cas){
		String str_itemTips="点击屏幕继续";
		cas.drawBitmap(ChoiceBoatView.game_bitMap[83],Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2,Const.stand_hei/2-ChoiceBoatView.game_bitMap[83].getHeight()/2,paint);
	     Paint paint_1=new Paint();
		   paint_1.setTextSize(30.0F);
		   paint_1.setAntiAlias(true);
		   paint_1.setColor(Color.YELLOW);
		   paint_1.setFakeBoldText(true);
			if(str_itemTips!=null){
				float length=paint_1.measureText(str_itemTips);
				float start=Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2;
				
				float middleStart=ChoiceBoatView.game_bitMap[83].getWidth()/2-length/2;
				cas.drawText(str_itemTips, start+middleStart, Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F+20, paint_1);
			}	
		
	}

	/**
	 * 在指定位置创建boss的黑烟和烟雾特效
	 */
	public void addBossEffect(float x,float y){
		// Creates fresh boss smoke and black-smoke sprites at (x, y), replacing earlier ones;
		// drawBossEffect moves them onto the boss every frame, so the start point only matters
		// until the first draw.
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
		// Drawn only while a boss exists with hp at or below half its totalHp, e.g. from 150 on
		// when totalHp is 300; each sprite is placed at a fixed offset from the boss, then
		// advanced and painted.
		EnemySubmarine e=getBoss();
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
	
	/**
	 * Three tip lines on the panel, 30 px apart. The x works out to the screen centre minus half
	 * the first line's width, so all three lines share the first line's left edge.
	 */
	public void drawGameFirstWujinTips(Canvas cas){
		cas.drawBitmap(ChoiceBoatView.game_bitMap[83],
				Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2,
				Const.stand_hei/2-ChoiceBoatView.game_bitMap[83].getHeight()/2, paint);//背景 
		Paint paint_1=new Paint();
		paint_1.setTextSize(25);
		paint_1.setAntiAlias(true);
		paint_1.setColor(Color.YELLOW);
		paint_1.setFakeBoldText(true);
		float len=paint_1.measureText(str_itemTips_wujin);//文字长度
		float h=ChoiceBoatView.game_bitMap[83].getWidth()/2+Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2-len/2;
		cas.drawText(str_itemTips_wujin,h
				,Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F-30
				+25,paint_1);
		cas.drawText(str_itemTips_wujin1,h
				,Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F
				+25,paint_1);
		cas.drawText(str_itemTips_wujin2,h
				,Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F+30
				+25,paint_1);
	}
	/**
	 * Runs once per frame while isGameLoading and adds 2 to loadingTime each call, so each release
	 * step below fires once as loadingTime passes through even values from 0. myDraw draws nothing
	 * else while loading, so the bitmaps freed here are not drawn in this phase. The dots cycle
	 * because loadingTime%3 walks 0, 2, 1 with a step of 2: one dot, three dots, two dots.
	 */
	public  void drawGameloading(Canvas cas){
		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2], 0, 0, paint);

		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3], ChoiceFirstMusicView.loading_bitmap[2].
				getWidth()-82, 0, paint);

		cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[0], Const.stand_wid/2-ChoiceFirstMusicView.loading_bitmap[0].getWidth()/2,
				Const.stand_hei/2+100, paint);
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
		
		// Step 10 frees the end-screen bitmaps.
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
				if(!DHHGameActivity.isFromGameBackToChoiceStage)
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
		// The steps above test exact values, so loadingTime must start at 0 and move in steps of
		// 2.
		ChoiceFirstMusicView.loadingTime+=2;
		
	} 
	
	/**
	 * Adds a floating number at screen coordinates; the list is static and drained by
	 * drawNumberEffect.
	 */
	public void addNumberEffect(int number,float x,float y){
		NumberEffect numberEffect=new NumberEffect(number);
		numberEffect.position_x=x;//屏幕坐标
		numberEffect.position_y=y;
		list_numberEfect.add(numberEffect);
	}
	
	/**
	 * Draws each number with battle_bitmap[38] and battle_bitmap[34] and removes finished ones;
	 * i-- keeps the entry that slides into slot i from being skipped.
	 */
	public void drawNumberEffect(Canvas cas){
		for(int i=0;i<list_numberEfect.size();i++){
			NumberEffect numberEffect=list_numberEfect.get(i);
			numberEffect.drawNumber(cas,paint,battle_bitmap[38],battle_bitmap[34]);
			if(numberEffect.isCanDelete()){
				list_numberEfect.remove(numberEffect);
				i--;
			}
		}
	}
	public void unregisterSensListener(){
	}
	
	
	 /**
	  * Frame loop: each pass takes at least 80 ms. A 30 ms frame sleeps 50 ms more; a frame that
	  * already took 120 ms still sleeps 80 ms, so slow frames are not made up.
	  */
	 @Override
	 public void run() {
			while (flag) {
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
		// Returns the first enemy whose move_type is move_boss1, or null; callers run it several
		// times per frame and use the result only within one call.
		for(int i=0;i<list_Enemy.size();i++){
			EnemySubmarine _e=list_Enemy.get(i);
			if(_e.move_type==EnemySubmarine.move_boss1){
				return _e;
			}
		}
		return null;
	}

	/**
	 * 画boss血条
	 */
	public void drawBossHp(Canvas cas){
		// Red bar inside a black frame, 396 px at full health, scaled by EnemySubmarine.bossHp for
		// the current bigStage rather than boss.totalHp. Integer math multiplies first: hp 150 of
		// 300 gives 150*396/300 = 198 px.
		EnemySubmarine boss=getBoss();
		if(boss!=null&&boss.hp>=0){
			Paint paint=new Paint();
			paint.setColor(Color.BLACK);
			cas.drawRect(175, 440, 575, 460, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			cas.drawRect(177, 442, boss.hp*396/EnemySubmarine.bossHp[ChoiceStageView.bigStage]+177, 458, paint);
		}
	}

	/**
	 * Frame counter for the boss; every 30 frames it resets and flips isCanBossShot, so the boss
	 * fires in alternate 30-frame windows.
	 */
	int bossBulletTimeCount;
		/**
		 * Boss behaviour for one frame. Inside a firing window volleys come at counts 5, 15 and 25
		 * while move_step is 1. The volley follows hp with integer halves and thirds: for totalHp
		 * 100, above 50 is easy, 34 to 50 common, and 33 or less hard on bigStage above 2, common
		 * below.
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
			if(isCanBossShot&&bossBulletTimeCount%10==5&&boss.move_step==1)
			{
				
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
			
			
			// The boss of bigStage 1 and 2 also fires a water column each time timer_boss_stage2
			// runs out, then restarts it.
			if(ChoiceStageView.bigStage==1||ChoiceStageView.bigStage==2)
			{
				timer_boss_stage2.updateTimeRunning();
				if(timer_boss_stage2.isTimeOver())
				{
					timer_boss_stage2.setTime(0);
					addStage2_waterBullet();
				} 
			}
			// The boss of bigStage 3 and 4 closes in on the boat 5 px a frame until it is within
			// 80 px horizontally.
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
		/**
		 * Two type 24 bullets at speed 10 side by side: i/2 is 0 for both, so both start 60 px
		 * above the boss, one at x-30 and one at x.
		 */
		public void addBossBullet_easy(){
			EnemySubmarine boss=getBoss();
					int bulletNumber=2;//两个子弹
					
					for(int i=0;i<bulletNumber;i++)
					{
						float startx=boss.getMs().map_x-30;
						float starty=boss.getMs().map_y-60-(i/2)*30;
								addBulletBoss(24,10, startx +(i%2)*30, starty, 
										boss.getMs().map_x, sea_high, 1,0);
					}
		}
		
		/**
		 * 普通模式下boss攻击体
		 */
		public void addBossBullet_common(){
			// Three bullets from the same point 30 px left of and 60 px above the boss (each loop
			// runs once, so the i terms are 0): two type 26 with angle types 1 and 2, and one type
			// 27 aimed 30 px left of the boat at sea_high.
			for(int i=0;i<1;i++)
			{
					EnemySubmarine boss=getBoss();
					float startx=boss.getMs().map_x-30-i*20;
					float starty=boss.getMs().map_y-60-i*20;
					addBulletBoss(26,6, startx, starty, 
							boss.getMs().map_x, sea_high, 1,1);
			}
			for(int i=0;i<1;i++)
			{
					EnemySubmarine boss=getBoss();
					float startx=boss.getMs().map_x-30+i*20;
					float starty=boss.getMs().map_y-60-i*20;
					addBulletBoss(26,6, startx, starty, 
							boss.getMs().map_x, sea_high, 1,2);
			}
			
			
			for(int i=0;i<1;i++)
			{
					EnemySubmarine boss=getBoss();
					float startx=boss.getMs().map_x-30;
					float starty=boss.getMs().map_y-60-i*30;
					addBulletBoss(27,6, startx, starty, 
							my_pl.getMs().map_x-30, sea_high, 1,0);
			}
			
			}
	    
	    /**
	     * Builds the sprite animations the battle needs. Each is built only while null, except
	     * spr_marine, which is rebuilt on every call. spr_boss is chosen by
	     * ChoiceStageView.bigStage when first built, so it keeps the earlier stage's boss until
	     * releaseSpr nulls it.
	     */
	    public static void loadSpr(){
	    	
	    	if(spr_black==null){
	    		spr_black=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
				spr_black.getshuju("blackboom");
	    	}
	    	if(spr_yanwu==null){
	    		spr_yanwu=new SpriteAnimation(Const.stand_wid,Const.stand_hei);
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
		/**
		 * 加星星特效
		 */
		public void addXingXingEffect(int xingxing_number){
			// One star sprite per star, 61 px apart from (268, 315); three stars land at x 268,
			// 329 and 390.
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
		/**
		 * Each star plays action 0 once and then switches to action 1; stars stay until clearList
		 * empties the list.
		 */
		public void drawXinxingEffect(Canvas cas){
			for(int i=0;i<list_xingxing.size();i++){
				MySprite ms=list_xingxing.get(i);
				ms.paintSprite(cas, ms.map_x, ms.map_y, 0);
				ms.updateSprite();
				if(ms.getSpriteCurActionID()==0){
					if(ms.isActionOver){
						ms.setActions(1);
						ms.setSpriteFrame(ms.frame_num);
					}
				}
			}
		}
		
		/**
		 * 增加金币特效
		 */
		public void addCoinEffect(float po_x,float po_y,int coinNumber){
			// Clamps x to stand_wid-120 so the coin and its number stay on screen; the amount is
			// paid only when the effect finishes in drawCoinEffect.
			MySprite ms_coin=new MySprite();
			ms_coin.sp_Animation=spr_coin;
			ms_coin.setActions(0);
			ms_coin.setSpriteFrame(ms_coin.frame_num);
			ms_coin.setSpriteMap(po_x>=Const.stand_wid-120?Const.stand_wid-120:po_x, po_y);

			CoinEffect coin=new CoinEffect(ms_coin);
			coin.setCoinNumber(coinNumber);
			list_coinEffect.add(coin);
		}
		/**
		 * Draws and advances each coin. When its y is exactly 200 a number 40 px above shows the
		 * amount; when it can be deleted, the amount goes to get_gameCoin and firstGameCoin and
		 * i-- keeps the next coin from being skipped.
		 */
		public void drawCoinEffect(Canvas cas){
			for(int i=0;i<list_coinEffect.size();i++){
				CoinEffect coin=list_coinEffect.get(i);
				coin.draw(cas);
				coin.update();
				if(coin.getCoinMs().map_y==200){
					addNumberEffect(coin.getCoinNumber(), 
							coin.getCoinMs().map_x, coin.getCoinMs().map_y-40);
				}
				if(coin.isCandelete()){
					get_gameCoin+=coin.getCoinNumber();
					firstGameCoin+=coin.getCoinNumber();
					list_coinEffect.remove(coin);
					i--;
				}
			}
		}

    /**
     * Stars from the hit rate cur_attack_enemy*100/all_shot_number in integer math: below 40 gives
     * 1 star, 40 to 69 gives 2, 70 or more gives 3. For 14 kills over 20 spawns the rate is 70, so
     * 3 stars; with no spawns the rate is 0 and the result is 1.
     */
    public int getPrizeStartNumber(){
        int temp_starNum=0;
        float temp_bilv;
        if(all_shot_number==0){
            temp_bilv=0;
        }else{
            temp_bilv= (cur_attack_enemy*100/all_shot_number);
        }
        int temp_bilv_int=(int)temp_bilv;
        if(temp_bilv_int<40){
            temp_starNum=1;
        }else if(temp_bilv_int>=40&&temp_bilv_int<70){
            temp_starNum=2;
        }else if(temp_bilv_int>=70){
            temp_starNum=3;
        }
        return temp_starNum;

    }
    public void releaseGame(){
    }
    /**
     * Hard volley: five type 24 bullets at speed 8 from 30 px left of and 60 px above the boss
     * (each loop runs once), differing only in angle type 0 to 4.
     */
    public  void addBossBullet_hard(){
        int i=0;
        EnemySubmarine boss=getBoss();
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,boss.getMs().map_x-30,boss.getMs().map_y-60-i*40, boss.getMs().map_x, sea_high, 1, 0);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,boss.getMs().map_x-30-i*40,boss.getMs().map_y-60-i*40, boss.getMs().map_x, sea_high, 1, 1);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,boss.getMs().map_x-30+i*40,boss.getMs().map_y-60-i*40, boss.getMs().map_x, sea_high, 1, 2);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,boss.getMs().map_x-30-i*40,boss.getMs().map_y-60-i*40, boss.getMs().map_x, sea_high, 1, 3);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,boss.getMs().map_x-30+i*40,boss.getMs().map_y-60-i*40, boss.getMs().map_x, sea_high, 1, 4);
        }
    }
    /**
     * Water column: three type 10 bullets at speed 15, stacked upward from the boss position 30 px
     * apart.
     */
    public void addStage2_waterBullet(){
        EnemySubmarine boss=getBoss();
        for(int  i=0;i<3;i++){
            addBulletBoss(10, 15,boss.getMs().map_x,boss.getMs().map_y-i*30, boss.getMs().map_x, sea_high, 1, 0);
        }
    }
    /**
     * Releases every animation loadSpr builds plus spr_airplane and ms_yanhua. spr_marine slots
     * are released without a null check, so this has to follow a loadSpr.
     */
    public void releaseSpr(){
        for(int i=0;i<spr_marine.length;i++){
            spr_marine[i].releaseResourceAll();
            spr_marine[i]=null;
        }
        if(skill_spr!=null){
            skill_spr.releaseResourceAll();
            skill_spr=null;
        }
        if(spr_item!=null){
            spr_item.releaseResourceAll();
            spr_item=null;
        }
        if(spr_airplane!=null){
            spr_airplane.releaseResourceAll();
            spr_airplane=null;
        }
        if(spr_xingxing!=null){
            spr_xingxing.releaseResourceAll();
            spr_xingxing=null;
        }
        if(spr_boss!=null){
            spr_boss.releaseResourceAll();
            spr_boss=null;
        }
        if(spr_coin!=null){
            spr_coin.releaseResourceAll();
            spr_coin=null;
        }
        if(spr_qibao!=null){
            spr_qibao.releaseResourceAll();
            spr_qibao=null;
        }
        if(ms_yanhua!=null){
            ms_yanhua.releaRes();
            ms_yanhua=null;
        }
        if(spr_boom!=null){
            spr_boom.releaseResourceAll();
            spr_boom=null;
        }
        if(spr_black!=null){
            spr_black.releaseResourceAll();
            spr_black=null;
        }
        if(spr_yanwu!=null){
            spr_yanwu.releaseResourceAll();
            spr_yanwu=null;
        }


    }
    /**
     * Empties every object list; list_skill and list_numberEfect are static, so this clears them
     * for any other holder too.
     */
    public void clearList(){
        list_waterbullet.clear();
        list_xingxing.clear();
        list_bombEffect.clear();
        list_bullet.clear();
        list_Enemy.clear();
        list_skill.clear();
        list_numberEfect.clear();
        list_time.clear();
        list_item.clear();
        list_effect_target.clear();
        list_coinEffect.clear();
        list_enemy_bul.clear();
        list_main.clear();
    }
    /**
     * Snapshot taken at stage start outside the tutorial, used to roll back coins and skills when
     * a lost stage is retried or left.
     */
    public void saveTempData(){
        if(DHHGameActivity.isGameTeachStageHave|| DHHGameActivity.isHavePlayGameTech) {
            tempFirstGameCoin=firstGameCoin;
            skill_tempallBomb=skill_allBomb;
            skill_tempkongtou=skill_kongtou;
            skill_templaernumber=skill_laernumber;
            skill_tempshaolei=skill_shaolei;
            temp_hp=Player.hp;
        }
    }
    /**
     * Resets state for a new stage. Dialog indexes are read only outside the tutorial. Order
     * matters: clearList runs before new objects are made, my_pl.setAllAttribute runs before the
     * tutorial override and the hp line, and DHHGameActivity.loadGameData is called only after all
     * per-stage counters are reset.
     */
    public void initData(){
        if(DHHGameActivity.isGameTeachStageHave|| DHHGameActivity.isHavePlayGameTech) {
            dia_index=0;
            kuaindex=Const.each_stage_dialog_kuangIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
            dial_headIndex=Const.each_stage_dialog_headIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
            dia_each_maxlength=Const.each_stage_dialog[ChoiceStageView.bigStage][ChoiceStageView.smallStage].length;
        }
        isshowTaskTips=false;
        isShowItemTips=false;
        isAddDuilieEnemy=false;
        addDuilieEnemyGroupCount=0;
        duilie_type=0;
        duilie_diretion=0;
        isShowGameCharge=false;
        movex=0;
        clearList();
        isCanBossShot=false;
        isWudiFlashShow=false;
        isWudi=false;
        isShotGigBullet=false;
        coinRate=1;
        my_pl.setAllAttribute();
        //教学关卡：主角属性重置为初始值
        if(!DHHGameActivity.isGameTeachStageHave&& !DHHGameActivity.isHavePlayGameTech) {
            Player.lev=1;
            setMainBoatAction(getMainBoatDaijAction(Player.lev));
            Player.addBulletNumber=8;
            Player.addBulletSpped=0.5f;
            main_bullet_type=0;
        }
        // Health cap from the upgrade level; hp is filled to it at the end of this method.
        addHpNumberMax=Player.hp_lev+5;
        if(DHHGameActivity.isGameTeachStageHave|| DHHGameActivity.isHavePlayGameTech) {
            // isMode_wujin starts at 2:00; story stages split Const.each_stage_time into minutes
            // and seconds.
            if(DHHGameActivity.isMode_wujin){
                time_min=2;
                time_second=0;
            }else{
                initTime_minAndSecond(Const.each_stage_time[ChoiceStageView.bigStage][ChoiceStageView.smallStage]);
            }
        }
        cur_attack_enemyTarget=Const.each_stage_target[ChoiceStageView.bigStage][ChoiceStageView.smallStage];
        // The reload gauge starts full.
        addBulletNumber=addBulletNumberMax;
        loading_times=0;
        lianji_prize=0;
        get_gameCoin=0;
        get_prize_starNumber=0;
        get_lianjie_gameCoin=0;
        all_shot_number=0;
        cur_attack_enemy=0;
        cur_attack_enemy_by_bullet=0;
        isGameEnd=false;
        isGameWin=false;
        isGamePause=false;
        isGamePauseSpecial=false;
        isPlayKongTou=false;
        isShowAttackKuang=false;
        Tools.drawtimeCount=0;
        // The tutorial gets 99 of every skill; other stages load saved data here instead.
        if(!DHHGameActivity.isGameTeachStageHave&& !DHHGameActivity.isHavePlayGameTech) {
            skill_laernumber=99;
            skill_allBomb=99;
            skill_kongtou=99;
            skill_shaolei=99;
        }else{
            DHHGameActivity.loadGameData();
        }
        Player.hp=Player.hp_lev+5;
        isBossStage=isBossStage(ChoiceStageView.bigStage, ChoiceStageView.smallStage);
    }
    public void resetGame(){
        unregisterSensListener();

    }

 /**
  * Loads task-prize bitmaps once, skipped while bitmap_task_prize is set. Index ranges choose the
  * folder: 0-2, 16 and 17 from taskprize, 3-7 from gamemenu, 8-15 from gameupdate, 18-22 only for
  * the matching smallStage of bigStage 0, and 23 only in bigStage 0; skipped slots stay null.
  */
 public static void loadGameTaskPrizeRes(){
     if(bitmap_task_prize==null){
         bitmap_task_prize=new Bitmap[str_task_prize.length];
         for(int i=0;i<bitmap_task_prize.length;i++){
         	 if(i<3){
         		 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
  						"taskprize/" + str_task_prize[i] +  ".png");
                 }else if(i<8){
         		 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
  						"gamemenu/" + str_task_prize[i] +  ".png");
         	 }else if(i==16||i==17){
                 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                         "taskprize/" + str_task_prize[i] +  ".png");
             }
             else if(i==18){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==1){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==19){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==2){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==20){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==3){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==21){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==4){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==22){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==0){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==23){
                 if(ChoiceStageView.bigStage==0){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }
         	else{
         		 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
  						"gameupdate/" + str_task_prize[i] +  ".png");
         		 }
         }
         // Stage picture named i plus the stage row bigStage*5+smallStage%5, so bigStage 2,
         // smallStage 3 loads i13.png.
         bitmap_task_tuqian=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                 "taskprize/" + "i"+(ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5) +  ".png");
     }
 }
 /**
  * Task panel: the stage goal as text, the first-clear coin reward from each_stage_prize, the
  * skill reward from each_stage_skill_prize with icon and label, a stage picture and the button.
  * It needs loadGameTaskPrizeRes for the current stage, because slots 18 to 23 depend on it.
  */
 public void drawTaskPrizeUi(Canvas cas){
    cas.drawBitmap(bitmap_task_prize[2], Const.stand_wid/2-bitmap_task_prize[2].getWidth()/2, Const.stand_hei/2-bitmap_task_prize[2].getHeight()/2, paint);
    cas.drawBitmap(bitmap_task_prize[1], 100, Const.stand_hei/2-bitmap_task_prize[1].getHeight()/2-20, paint);
    if(ChoiceStageView.bigStage==0){
        cas.drawBitmap(bitmap_task_prize[23], 260, 115, paint);
    }else{
        cas.drawBitmap(bitmap_task_prize[0], 260, 115, paint);
    }
    Paint paint_1 = new Paint();
    paint_1.setTextSize(22);
    paint_1.setAntiAlias(true);
    paint_1.setColor(Color.YELLOW);
    paint_1.setFakeBoldText(true);
    if(isBossStage(ChoiceStageView.bigStage, ChoiceStageView.smallStage)){
        cas.drawText("消灭本关BOSS", 400,140, paint_1);
    }else{
        cas.drawText("消灭"+Const.each_stage_target[ChoiceStageView.bigStage][ChoiceStageView.smallStage]+"艘敌人潜艇", 400,140, paint_1);
    }


    cas.drawBitmap(bitmap_task_prize[7], 400, 153, paint);
    cas.drawBitmap(bitmap_task_prize[13], 405, 200, paint);
     // Reward row bigStage*5+smallStage%5: stage 1-2 is row 7, whose coin column is 160.
     Tools.paintGame_checkNumber(cas, paint, bitmap_task_prize[14],Const.sid_gameupdate_32, each_stage_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][0], 424, 198, 17);
     cas.drawBitmap(bitmap_task_prize[12], 465, 165, paint);
     cas.drawBitmap(bitmap_task_prize[getSkillMapIndex(each_stage_skill_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][0])], 523, 153, paint);
     cas.drawBitmap(bitmap_task_prize[13], 535, 200, paint);
     Tools.paintGame_checkNumber(cas, paint, bitmap_task_prize[14],Const.sid_gameupdate_32, each_stage_skill_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][1], 552, 198, 17);
     cas.drawBitmap(bitmap_task_prize[getSkillCharIndex(each_stage_skill_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][0])], 588, 165, paint);
     // bigStage 0 shows slots 22, 18, 19, 20 and 21 for smallStage 0 to 4, the slots loaded for
     // that stage; later stages show bitmap_task_tuqian centred at (522, 290).
     if(ChoiceStageView.bigStage==0){//第一大关按小关显示对应图片
         if(ChoiceStageView.smallStage==0){
             cas.drawBitmap(bitmap_task_prize[22], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==1){
             cas.drawBitmap(bitmap_task_prize[18], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==2){
             cas.drawBitmap(bitmap_task_prize[19], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==3){
             cas.drawBitmap(bitmap_task_prize[20], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==4){
             cas.drawBitmap(bitmap_task_prize[21], 400, 220, paint);
         }
     }else{
         cas.drawBitmap(bitmap_task_tuqian, 522 - bitmap_task_tuqian.getWidth()/2,
                 300-bitmap_task_tuqian.getHeight()/2-10, paint);
     }


     cas.drawBitmap(bitmap_task_prize[isTouch_Task_prize_begin?16:17], 350, 350, paint);

 }
    /**
     * Maps skill id 0 to 3 to its icon slot in bitmap_task_prize (4, 5, 3, 6); any other id gives
     * 0.
     */
    public static int getSkillMapIndex(int index){
        int _index=0;
        if(index==0){
            _index=4;
        }else if(index==1){
            _index=5;
        }else if(index==2){
            _index=3;
        }else if(index==3){
            _index=6;
        }
        return _index;
    }
    /**
     * Maps skill id 0 to 3 to its label slot (11, 10, 9, 8); any other id gives 0.
     */
    public static int getSkillCharIndex(int index){
        int _index=0;
        if(index==0){
            _index=11;
        }else if(index==1){
            _index=10;
        }else if(index==2){
            _index=9;
        }else if(index==3){
            _index=8;
        }
        return _index;
    }
    /**
     * Frees task-prize bitmaps; slots can be null because loadGameTaskPrizeRes skips the
     * stage-specific ones.
     */
    public static void  releasGameTaskPrizeRes(){
        if(bitmap_task_prize!=null){
            for(int i=0;i<bitmap_task_prize.length;i++){
                if(bitmap_task_prize[i]!=null){
                    bitmap_task_prize[i].recycle();
                    bitmap_task_prize[i]=null;
                }

            }
            bitmap_task_prize=null;
            bitmap_task_tuqian.recycle();
        bitmap_task_tuqian=null;
        }

    }
    /**
     * Loads help and warning-marker bitmaps, each set only while its array is null.
     */
    public static void loadGameHelpRes(){
        if(game_help==null){
            game_help=new Bitmap[str_gameHelp.length];
            for(int i=0;i<game_help.length;i++){
                game_help[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
						"gamemenu/" + str_gameHelp[i] +  ".png");
            }
        }
        if(bit_jingbao==null){
            bit_jingbao=new Bitmap[str_jingbao.length];
            for(int i=0;i<bit_jingbao.length;i++){
                bit_jingbao[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
						"battleui/" + str_jingbao[i] +  ".png");
            }
        }
    }
    public static void releasGameHelpRes(){
        if(game_help!=null){
            for(int i=0;i<game_help.length;i++){
                // No per-slot null check is needed, because loadGameHelpRes fills every slot.
                game_help[i].recycle();
                game_help[i]=null;
            }
            game_help=null;
        }
        if(bit_jingbao!=null){
            for(int i=0;i<bit_jingbao.length;i++){
                bit_jingbao[i].recycle();
                bit_jingbao[i]=null;
            }
            bit_jingbao=null;
        }
    }
    /**
     * One help entry: icon at the position, frame game_help[3] 60 px right of it, and the
     * description 62 px right and 20 px down.
     */
    public void drawGameHelpSecond(Canvas cas,Bitmap bitmap_icon,Bitmap bitmap_description,float positonx,float positiony){
        cas.drawBitmap(bitmap_icon, positonx, positiony, paint);
        cas.drawBitmap(game_help[3], 60+positonx, positiony, paint);
        cas.drawBitmap(bitmap_description, 62+positonx, 20+positiony, paint);
    }
	
	
	/**
	 * Help screen over the menu background. Page 0 shows one centred picture; page 1 lays out ten
	 * entries in two columns of five, column i/5 at x 48 or 413 and row i%5 at y 90+70*row, so
	 * entry 7 sits at (413, 230), with icons game_help[14..23] and descriptions game_help[4..13].
	 */
	public void drawMyGameHelp(Canvas cas,Paint paint){
		cas.drawBitmap(ChoiceBoatView.bg, Const.stand_wid/2-ChoiceBoatView.bg.getWidth(),0, paint);
		cas.drawBitmap(ChoiceBoatView.horizon_bitmap, Const.stand_wid/2, 0, paint);
		cas.drawBitmap(help_page==0?game_help[0]:game_help[2], Const.stand_wid/2-game_help[0].getWidth()/2, 9, paint);
		if(help_page==0){
			cas.drawBitmap(game_help[1], Const.stand_wid/2-game_help[1].getWidth()/2, Const.stand_hei/2-game_help[1].getHeight()/2, paint);
		}else if(help_page==1){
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
	
	/**
	 * drawTouch1 to drawTouch3 draw the dialog button pressed (slot 3) or normal (slot 2) at three
	 * fixed spots, following isTouchDialogBt.
	 */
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
		
		// The upgrade screen replaces the battle view; myDraw still calls updateGame afterwards.
		if (isShowGameUpdateWeapon) {
			choice_boat.onDraw(cas);
			return;
		}
		if(isShowGameHelpInGame){
			drawMyGameHelp(cas,paint);
			return;
		}
		
		// Background and top HUD first, so every later layer draws over them.
		drawGameUI_Up(cas, paint);

		my_pl.drawMarmain(cas);

		my_pl_bolang.paintSprite(cas, my_pl_bolang.map_x, my_pl_bolang.map_y,
				0);
		my_pl_bolang.updateSprite();
		// Invincibility icon: steady normally, drawn every other frame while isWudiFlashShow.
		if(isWudi)
		{
			if(isWudiFlashShow)
			{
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
		
		// Steering happens while drawing: boat and wave move by the boat speed and are clamped to
		// 55 through stand_wid-55. It stops during the end screen, dialogs, task panel and charge
		// dialog.
		if (isTurnLeft && !isGameEnd&&!isShow_Dialog&&!isshowTaskTips&&!isShowGameCharge) {
			my_pl.getMs().map_x -= my_pl.getSpeed();
			my_pl_bolang.map_x -= my_pl.getSpeed();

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

		

	
		// These draw calls also move enemies, bullets, skills, effects and items, and remove
		// finished ones.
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
		
		// Boss bar only on story boss stages, not in isMode_wujin.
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

		// Boss logic runs on boss stages and whenever isGameTeachStageHave is false; updateBossAi1
		// returns at once without a boss.
		if(isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage) || !DHHGameActivity.isGameTeachStageHave )
		{
			updateBossAi1();
		}
		updatSklii_laser_Position();
		
		showChargeSmS();
		// Overlays by priority: dialog, then task panel, then the other panels and the curtain.
		if (isShow_Dialog) {
			Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
			if (!isShowGameEndDialog) {
				// kuaindex 0: frame at the bottom and, unless dial_headIndex is 4, a head on the
				// left (slot 6 for head 3, slot 5 otherwise); kuaindex 1: horizontal frame with
				// its head on the right.
				if (kuaindex == 0) {
					cas.drawBitmap(battle_gameBoss_Teach[4], 111, 351, paint);

					if (dial_headIndex != 4)
					{
						if (dial_headIndex == 3)
							cas.drawBitmap(battle_gameBoss_Teach[6], 5, 240,
									paint);
						else
							cas.drawBitmap(battle_gameBoss_Teach[5], 5, 240,
									paint);
					}

				}
				else if (kuaindex == 1) {
					cas.drawBitmap(battle_gameKuang_Teach_hotironal, 111,
							351, paint);
					cas.drawBitmap(battle_gamehead_Teach_hotironal, 460,
							240, paint);
				}

				
				
				
				// The current line is drawn at full length; the frame style moves the text start
				// between (150, 405) and (205, 410).
				String s = Const.each_stage_dialog[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
				Tools
						.drawAni_MultiLineString(s.length(),cas, paint,s,
								kuaindex == 1 ? 150 : 205,
								kuaindex == 1 ? 405 : 410, 345, 0xffffff00, 25);
			} else {
				// Final dialog, shown after the last stage of bigStage 4 is cleared.
				cas.drawBitmap(battle_gameBoss_Teach[1], 180, 210, paint);
				cas.drawBitmap(battle_gameBoss_Teach[0], 65, 160, paint);
				String s = "剧情模式全部通关，无尽模式开启";
				
				
				Tools
						.drawAni_MultiLineString(s.length(),cas, paint, s,
								340, 305, 330, 0xffffff00, 25);
			}

		} else if(isshowTaskTips && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
		{
			Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
			drawTaskPrizeUi(cas);
		}
		else
		{
			// isMode_wujin intro tip, shown for 72 frames: the count is checked before it is
			// incremented, and the reset comes when it reads 71.
			if(DHHGameActivity.isMode_wujin && isFirstInWujin)
			{
				drawGameFirstWujinTips(cas);
				if(firstWujinTimeCount>70)
				{
					firstWujinTimeCount=0;
					isFirstInWujin=false;
				}
				firstWujinTimeCount++;
			}
			// Item tip after a pickup, for about 21 frames.
			if(isShowItemTips&&(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
			{
				drawItemTips(cas);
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
				// After 17 frames the result closes. Its coins fly off (drawCoinEffect pays them when
				// they land), and the data is saved, only once, because isShow_result is cleared in
				// the same step.
				if(show_result_time>15)
				{
					isShow_result=false;
					show_result_time=0;
					addCoinEffect(Const.stand_wid/2,Const.stand_hei/2,Result.result_coin_number[result_showindex]);
					saveResultDate();
				}
				show_result_time++;
			}
			else
			if (isGameEnd && !isShow_Dialog && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech))
			 {
				 // End screen once no dialog is open.
				 Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
				 drawGameEndUI(cas, paint);
			 }else if(isGamePause)
			 {
				 // Pause menu over a dim layer.
				 Tools.paintShawdowFullRect(cas, 0x7f, 0, 0, 0);
				 drawGamePause(cas,paint);
			 }else
				{
					if(isShowAttackKuang)
					{
						// Hit flash on even counts 0 to 8: five flashes over nine frames.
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
					 // Curtain halves start at the centre and slide outward by movex; capped at
					 // 2000, they stay off screen.
					 if(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)
					{
						 cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2],  Const.stand_wid/2- ChoiceFirstMusicView.loading_bitmap[2].getWidth()-movex,0, paint);
						 cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3],  Const.stand_wid/2+movex, 0, paint);
					}
						movex+=35;
						// Story stages open the dialog on the frame movex reaches 420, the only
						// multiple of 35 between 400 and 450.
						if (!DHHGameActivity.isMode_wujin && (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)) {
							
						if (movex >= 400 && movex <= 450)
							isShow_Dialog = true;
						}
						if (movex > 2000)
							movex = 2000;
				}
			
		}

	}
	
	
	/** 绘制游戏中的暂停，设置界面 */
	public void drawGamePause(Canvas cas,Paint paint)
	{
		// Pause menu of eight slots, slot i at column i%2 and row i/2. touchIndex maps each slot
		// to its isTouchRect index; slots 0 to 2 show the on image while sound effects, music or
		// vibration are on, slot 4 has no background and plays the three-frame animation, and the
		// rest show the normal image unless pressed.
		float starx=215,stary=130;

		float offset_x=110,offset_y=15;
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
				cas.drawBitmap(battle_gamePause[0], starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
			}
			
			if(isTouchRect[touchIndex[i]])
			{
				cas.drawBitmap(battle_gamePause[choice[i]], offset_x1+starx+(i%2)*(battle_gamePause[0].getWidth()+offset_x),offset_y1+stary+(i/2)*(battle_gamePause[0].getHeight()+offset_y) ,paint);
			}else
			{
				if(i==0)
				{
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

		 // The division is done in int before the value is stored, so the rate is truncated: 7
		 // hits of 9 shots gives 700/9 = 77, shown as 77.0. Zero shots gives 0 instead of dividing
		 // by zero.
		 ok_rate = (all_shot_number==0)?0:(cur_attack_enemy*100/all_shot_number);
		
		
		// End panel centred on the screen.
		cas.drawBitmap(battle_gameOver[7],  Const.stand_wid/2-battle_gameOver[7].getWidth()/2, Const.stand_hei/2-battle_gameOver[7].getHeight()/2, paint);
		
		Tools.paintGame_checkNumber(cas, paint, battle_gameOver[9],
				Const.sid_gameover_shengli010, (int) ok_rate, 305, 140, 14);// 绘制命中率
		// The percent sign follows the digits using the length of the float text: 77.0 has 4
		// characters, so it is drawn at x 305+56 = 361.
		cas.drawBitmap(battle_gameOver[10], 305 + 14 * String
				.valueOf(ok_rate).length(),
				140, paint);
		
		
		Tools.paintGame_checkNumber(cas, paint, battle_gameOver[9],
				Const.sid_gameover_shengli010, get_lianjie_gameCoin, 310, 180, 14);// 绘制连击硬币
		Tools.paintGame_checkNumber(cas, paint, battle_gameOver[11],
				Const.sid_gameover_shengli012, get_gameCoin, 335, 230, 17);// 硬币总数
		

		// Win: stars, the win stamp and fireworks. The pressed state of the left button comes from
		// isTouchRect[2] and of the right one from isTouchRect[3].
		if (isGameWin) {
			drawXinxingEffect(cas);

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

		if (!isTouchRect[2]) {
			cas.drawBitmap(battle_gameOver[0], 130, 323, paint);
		} else {
			cas.drawBitmap(battle_gameOver[1], 130, 323, paint);
		}
		if(DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech)
		{
			// The right-hand button is not drawn after winning bigStage 4, smallStage 4, and
			// touchDown ignores bt_Rect[3] there.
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
				cas.drawBitmap(battle_gameOver[!isTouchRect[3] ? 2 : 3], 566, 360, paint);
			}
			cas.drawBitmap(battle_gameOver[!isTouchRect[2] ? 4 : 5], 158, 357,
					paint);

		} else {

			// Loss: retry and return labels plus the animated frames 16, 17 and 20 at (318, 344).
			int[] stateFrames={16,17,20};
			cas.drawBitmap(battle_gameOver[!isTouchRect[3] ? 18 : 19],550, 357, paint);
			cas.drawBitmap(battle_gameOver[!isTouchRect[2] ? 13 : 14], 150,357, paint);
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
	
	/** 更新地图晃动 */

	public void updateMapQuake() {
		// Plays quake_offset one entry per frame once isQuakeStart is set; after the tenth entry
		// it resets index and offset and clears the flag.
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

	/**
	 * Called after each shot. loading_times counts pending reloads, and the first one empties the
	 * gauge. The timer waits 500 ms, then each Player.addBulletSpped*50 ms adds a step; on the
	 * tick after 23 it grants a shell (up to 8) and either starts the next gauge or cancels. At
	 * speed 0.5 a tick is 25 ms, so the shell arrives about 1.1 s after the shot. The timer writes
	 * these statics from its own thread.
	 */
	public void updateLoadingBulletNumber() {
		loading_times++;
		if (loading_times ==1) {
			addBulletNumber=0;
		}
		if (timer_loadingBullet==null) {
		    timer_loadingBullet=new Timer();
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
	/**
	 * Stops both timers; updateMarineMake and updateLoadingBulletNumber create new ones when they
	 * find null.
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
	/**
	 * Charges in button slot order: 0 allBomb, 1 laser, 2 kongtou, 3 shaolei, matching bt_Rect[5]
	 * to bt_Rect[8]; any other slot gives 0.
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
	/**
	 * Skill icons with counts and cooldown shades, then the weapon selector. The shade is
	 * skillCdTime[i] px tall and counts down here only outside the tutorial: from 50, slots 0 and
	 * 3 take 25 frames, slot 1 takes 75 (2 px every third frame) and slot 2 takes 125 (every fifth
	 * frame).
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
						// allBomb becomes usable again when its cooldown runs out.
						if (i==0) {
							isAllbomb=false;
						}
					}
				}
			
			}
		}
		
		// Weapon selector: arrows with pressed states from isTouchRect[17] and isTouchRect[18],
		// and the current shell icon battle_bitmap[21+main_bullet_type], slots 21 to 26.
		cas.drawBitmap(battle_bitmap[20], 575,395, paint);
		
		cas.drawBitmap(isTouchRect[17]?battle_bitmap[29+1]:battle_bitmap[29], 730, 417, paint);
		 
		cas.drawBitmap(isTouchRect[18]?battle_bitmap[27+1]:battle_bitmap[27], 600, 415, paint);
		
		cas.drawBitmap(battle_bitmap[21+main_bullet_type], 665, 410, paint);
		if (DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech) {
			cas.drawBitmap(battle_bitmap[36], 225, 415, paint);
			cas.drawBitmap(battle_bitmap[37], 400, 415, paint);
		}
	}

	/**
	 * Control pad: while bt_Rect[0] is held the knob follows control_end_x up to 140, otherwise it
	 * rests at 65.
	 */
	public void drawControl(Canvas cas,Paint paint) {
		cas.drawBitmap(battle_bitmap[35], 5, Const.stand_hei-battle_bitmap[35].getHeight(), paint);
		
		if (isTouchRect[0]) {
			if (control_end_x<=140) 
				cas.drawBitmap(battle_bitmap[19], control_end_x, 353, paint);
			else
				cas.drawBitmap(battle_bitmap[19], 140, 353, paint);
		}else {
			cas.drawBitmap(battle_bitmap[10], 65, 353, paint);
		}
		
	}
	/**
	 * Top HUD: the background shaken by quake_y, one shell icon per Player.addBulletNumber 16 px
	 * apart, health segments, the reload gauge, zero-padded coins, kills and target, and the
	 * clock.
	 */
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
		
		// Health segments are Player.hp*23*100/addHpNumberMax/100 in integer math, up to 23: hp 4
		// of 8 gives 9200/8 = 1150, then 11 segments. At 3 hp or less the bar shows every other
		// frame.
		if (addHpNumberMax!=0) {
			if (Player.hp<=3) 
				isBloodFlashShow=true;
			else 
				isBloodFlashShow=false;
			if (isBloodFlashShow) {
				isBloodFlash=!isBloodFlash;
				if (isBloodFlash) {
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
	
		// In isMode_wujin and on boss stages the coin display moves 130 px right and the kill
		// counter is hidden.
		cas.drawBitmap(battle_bitmap[16],(DHHGameActivity.isMode_wujin||isBossStage)?130+205:205,8, paint);
		// Coins are padded to 8 digits with zeros 16 px apart: 6200 draws four zeros from x 240
		// and the number at 304.
		int max=8;
		int length=String.valueOf(firstGameCoin).length();
		for (int i = 0; i < max-length; i++) {
			Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,0, ((DHHGameActivity.isMode_wujin||isBossStage)?130:0)+(i*16+240),17, 16);
		}
		Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,firstGameCoin,  ((DHHGameActivity.isMode_wujin||isBossStage)?130:0)+((max-length)*16+240),17, 16);
	if (!(DHHGameActivity.isMode_wujin||isBossStage)){
		cas.drawBitmap(battle_bitmap[17],420, 10,paint);
		Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)?cur_attack_enemy:0,  posititon_boat_x, posititon_boat_y,17);
		
		cas.drawBitmap(battle_bitmap[3],posititon_boat_x+30, posititon_boat_y,paint);
		Tools.paintGame_checkNumber(cas, paint, battle_bitmap[1], Const.sid_gameupdate_32,(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)?cur_attack_enemyTarget:0,  posititon_boat_x+15+34, posititon_boat_y,17);
		
	}
	
		// The time frame blinks in the last 30 seconds while the stage is running.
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

		// Keeps the kill count at or below the target.
		if (cur_attack_enemy>cur_attack_enemyTarget) {
			cur_attack_enemy=cur_attack_enemyTarget;
		}
		
	}
	/**
	 * Splits a length in seconds, e.g. 150 into 2 minutes and 30 seconds.
	 */
	public void initTime_minAndSecond(int time_lengthSecond) {
		time_min=time_lengthSecond/60;
		time_second=time_lengthSecond%60;
	}
	/**
	 * mm:ss with leading zeros: 2:05 draws 0, 2, the colon, 0 and 5.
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
	/**
	 * Column of three formation enemies 80 px apart from y 250, starting at the right edge moving
	 * left for duilie_diretion 0 or at x 0 moving right, at speed 8, with level, drop rate and
	 * coins from EnemySubmarine.enemy_lel.
	 */
	public void addDuiLeiEnemy_pingxing() {
		int enemy_lev=EnemySubmarine.enemy_lel[duilieEnemyId];
		for (int i = 0; i < 3; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			ene.setMoveType(duilie_diretion==0?EnemySubmarine.move_right_left_line:EnemySubmarine.move_left_right_line);
			ene.setSpeed(8);
			ene.setAction();
			ene.getMs().map_x=duilie_diretion==0?Const.stand_wid:0;
			ene.getMs().map_y=250+i*80;
			list_Enemy.add(ene);
		
		}
	}
	/**
	 * Arrow of five enemies 60 px apart from y 200. For duilie_diretion 0 the x values
	 * stand_wid+50, +10 and -30 put the middle one 80 px ahead of the ends; the values -50, -10
	 * and 20 do the same from the left, 70 px ahead.
	 */
	public void addDuiLeiEnemy_arrow() {
		int enemy_lev=EnemySubmarine.enemy_lel[duilieEnemyId];
		for (int i = 0; i < 5; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			ene.setMoveType(duilie_diretion==0?EnemySubmarine.move_right_left_line:EnemySubmarine.move_left_right_line);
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
	 * Two pairs moving in opposite directions; their y values interleave, 250 and 330 against 290
	 * and 370, so the lanes do not overlap.
	 */
	public void addDuiLeiEnemy_double() {
		int enemy_lev=EnemySubmarine.enemy_lel[duilieEnemyId];
		for (int i = 0; i < 2; i++) {
			EnemySubmarine ene=new EnemySubmarine(duilieEnemyId);
			ene.lev=enemy_lev;
			ene.setItemDropRate(enemy_lev);
			ene.setSelfCoinNUmber(enemy_lev);
			
			ene.setMoveType(duilie_diretion==0?EnemySubmarine.move_right_left_line:EnemySubmarine.move_left_right_line);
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
			
			ene.setMoveType(duilie_diretion==0?EnemySubmarine.move_left_right_line:EnemySubmarine.move_right_left_line);
			ene.setSpeed(8);
			ene.setAction();
			ene.getMs().map_x=duilie_diretion==0?0:Const.stand_wid;
			ene.getMs().map_y=(duilie_diretion==0?290:250)+i*80;
			list_Enemy.add(ene);
			
		}
		
	}
	/**
	 * Counts the clock down by wall time: the frame after a tick re-reads time_begin, and once
	 * more than 1000 ms have passed a second comes off, borrowing a minute when seconds drop below
	 * 0.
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
					
					// At 0:00 isMode_wujin switches to the formation phase: the spawner stops, the
					// enemies are cleared, and a random enemy id, direction and formation are
					// picked.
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
						// At 0:00 in story mode the stage ends unwon: bullets and enemies are
						// cleared, reloading and spawning stop, the combo coins are paid and the
						// stars computed.
						isGameEnd=true;
						DHHGameActivity.stopMusic();
						setGameEndPartDataInit();
						cacelTime_loadingBullet();
						firstGameCoin+=get_lianjie_gameCoin;
						get_prize_starNumber=getPrizeStartNumber();
						DHHGameActivity.my_soundPlay.play(7, 0, DHHGameActivity.isPlayMusicEffect);
					}
					
				}
			}		
		} else {
			timeCount++;
		}
	}
	/**
	 * Clears bullets, enemies, skills and water bullets for the end screen.
	 */
	public void setGameEndPartDataInit() {
		list_bullet.clear();
		list_Enemy.clear();
		list_skill.clear();
		list_waterbullet.clear();
	}
	
	
	/**
	 * The isGameWin guard makes this act once until initData clears the flag, and only with
	 * isHavePlayGameTech. It stops the timers, pays the combo, keeps the best star count, saves
	 * coins and starts the stars. Only a first clear adds each_stage_prize and unlocks gallery
	 * pictures; a replay returns after ending the game.
	 */
	public void updateWin() {
		//这里实现游戏胜利行为
		if (!isGameWin&&DHHGameActivity.isHavePlayGameTech) {
			cacelTime_loadingBullet();
			isGameWin=true;
			
			setGameEndPartDataInit();
			
			firstGameCoin+=get_lianjie_gameCoin;
			get_prize_starNumber=getPrizeStartNumber();//获得的星星个数
			ChoiceStageView.stage_xingxing_number[ChoiceStageView.bigStage][ChoiceStageView.smallStage][0]=Math.max(get_prize_starNumber,
					ChoiceStageView.stage_xingxing_number[ChoiceStageView.bigStage][ChoiceStageView.smallStage][0]);//只保留最好成绩
			addXingXingEffect(get_prize_starNumber);
		
			Tools.saveDate_Int(DHHGameActivity.shareP, "firstGameCoin", firstGameCoin);
			DHHGameActivity.my_soundPlay.play(8, 0, DHHGameActivity.isPlayMusicEffect);
			
			if (DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech) {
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
				// Gallery unlocks: bigStage 0 has its own indices, later big stages use smallStage
				// plus 7, 12, 17 or 22, so clearing bigStage 2, smallStage 3 unlocks index 15.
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
		     
				//更新子弹自身的速度，返回所需要的金币数量
				public static int getUpdateMarainByBulletSelfSpeed(int level) {
	
					//y=200+x^1.6*225
					return (int) (200+Math.pow(level, 1.6)*225);
				}
				
				//更新自身的速度，返回所需要的金币数量
				public static int getUpdateMarainBySelfSpeed(int level) {
	
					//y=x^1.4*400+400
					return (int) (Math.pow(level, 1.4)*400+400);
				}
				
				//更新主炮弹的射速，返回所需要的金币数量
				public static int getUpdateMarainByAddBulletSpeed(int bulletNumber) {
	
					//y=1250+(x^1.3-1)*1500
					return (int) (1250+(Math.pow(bulletNumber, 1.3)-1)*1500);
				}
				
				//更新主炮弹的弹幕数量，返回所需要的金币数量
				public static int getUpdateMarainByBulletNumber(int bulletNumber) {
	
					//y=3000+(x^1.2-1)*1750
					return (int) (3000+(Math.pow(bulletNumber, 1.2)-1)*1750);
				}
				
				//更新血量，返回所需要的金币数量
				public static int getUpdateMarainByLife(int addHpNumber) {

					//y=300+x^1.7*200
					return (int) (300+Math.pow(addHpNumber, 1.7)*200);
				}
				
				
				//升级花费的金币数目为2*(level+1)
				//level为，当前级数
				public int getCostCoinNumber(int level){
					// Coins per shot: 2 for shell type 0 up to 12 for type 5.
					return 2*(level+1);
				}
				
				//获取连击需要的奖励游戏币数据
				public int getLianJiCoinNumber(int lianJiNumber){
					// Combo coins from the streak length, truncated: 2 gives 0 (2.30/2.6), 5 gives
					// 2 (6.90/2.6), 10 gives 6 (15.85/2.6).
					return (int) (Math.pow(lianJiNumber, 1.2)/2.6f);
				} 

				
				//更新当前被攻击的敌机------被主炮弹攻击的效果
				public void updateBeAttckEnemyByBulet(){

					// Shell, bomb and water-bullet hits on enemies. First each enemy's hit
					// animation ends: four frames after it finishes, the action drops back by 2
					// for the boss or 1 for others, undoing the +2 or +1 applied on a hit.
					for(int i=0;i<list_Enemy.size();i++){
						EnemySubmarine ene=list_Enemy.get(i);
						if(ene.isBeattack&&ene.getMs().isActionOver()){
							ene.beAttackTime++;
							if(ene.beAttackTime>=4){
								ene.isBeattack=false;
								ene.beAttackTime=0;
								//换成正常动作
								if(ene.move_type==EnemySubmarine.move_boss1){//如果是BOSS级敌人
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-2);
								}else{
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-1);
								}
								ene.getMs().setSpriteFrame(ene.getMs().frame_num);
							}
						}
						
						// list_bullet also holds enemy bullets; only type_bullet 0, 2 and 3 can
						// hurt an enemy.
						for(int j=0;j<list_bullet.size();j++){
							Bullet bul=list_bullet.get(j);
						
							if (isMarineCollideBullet(ene,bul.ms)) {
								
								if(bul.type_bullet==0||bul.type_bullet==2||bul.type_bullet==3){//如果是主炮弹
									
									boolean isSuper=false;
									// Types 2 and 3 destroy the enemy outright outside
									// isMode_wujin, without the roll.
									if(bul.type_bullet==2||bul.type_bullet==3){//如果是杀伤弹
										isSuper=true;
									}
									
									boolean isCan=true;
								    // In isMode_wujin a shell gets through to the boss only when a
								    // 0 to 100 roll is 10 or less.
								    if(DHHGameActivity.isMode_wujin&&ene.move_type==EnemySubmarine.move_boss1){
										int rand=Tools.getRandomInt(0, 100);
										if(rand<=10){
											isCan=true;
										}else{
											isCan=false;
										}
									}
									
									//按命中率判断是否击毁敌机
									if ((Tools.getRandomInt(0, 10000)<=getMainAttckOkNumber(main_bullet_type,ene.lev)&&isCan)||(isSuper&&!DHHGameActivity.isMode_wujin)) {
										DHHGameActivity.my_soundPlay.play(9, 0,DHHGameActivity.isPlayMusicEffect);
                                   
                                    	// Marked enemies drop an item by a 0 to 10000 roll: below
                                    	// 250 type 5, below 750 type 1, below 1250 type 8, below
                                    	// 2000 type 4, below 3000 type 9, below 4000 type 2, below
                                    	// 7000 type 3, else type 0; 3500 gives type 2. X is
                                    	// clamped to stand_wid-160 first.
                                    	if(ene.getMs_wenhao()!=null){
											int in = Tools.getRandomInt(0, 10000);
											if (in<250) {//钻石
												in = 5;
											} else if (in >= 250 && in < 750) {
												in = 1;
											} else if (in>= 750 && in < 1250) {//白银
												in = 8;
											} else if (in>= 1250 && in < 2000) {//街机
												in = 4;
											} else if (in>= 2000 && in < 3000) {//血瓶
												in = 9;
											} else if (in>= 3000 && in < 4000) {
												in = 2;
											} else if (in>= 4000 && in < 7000) {
												in = 3;
											} else if (in>= 7000 && in<=10000) {
												in = 0;
											}
											//如果坐标越界
											if(ene.getMs().map_x>=Const.stand_wid-160)
											{
												ene.getMs().map_x=Const.stand_wid-160;
											}
											
											addDropItem(in, ene.getMs().map_x,ene.getMs().map_y);
                                    	}
										
										// Kills count toward the target only below it and outside
										// isMode_wujin; the lifetime total counts every kill.
										if (bul.type_bullet==0||bul.type_bullet==3||bul.type_bullet==2) {//如果是主炮弹或者子弹
											//判断是否已经完成攻击要求
											if (cur_attack_enemy<cur_attack_enemyTarget&&!DHHGameActivity.isMode_wujin) {
												cur_attack_enemy++;
											}
											
											result_attack_enemyNumber++;
											
											if(bul.type_bullet==0){								
												cur_attack_enemy_by_bullet++;
											}								
										}
										
										// The streak grows on each kill; the combo reward is
										// recomputed from 2 on.
										lianji_prize++;
										if(lianji_prize>1){
											//更新要奖励的连击游戏币数量
											get_lianjie_gameCoin=getLianJiCoinNumber(lianji_prize);
										}
										
										// The boss loses (main_bullet_type+1)*10 hp per hit, 30
										// with type 2, and leaves the list only at 0 hp; its death
										// ends this pass and, outside isMode_wujin, wins the
										// stage.
										if(ene.move_type==EnemySubmarine.move_boss1){//如果是BOSS级敌人
											ene.hp-=(main_bullet_type+1)*10;
											if(!ene.isBeattack){
				    							ene.isBeattack=true;
				    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
				    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
				    						} 
											
				    						list_bullet.remove(bul);
											if(bul.type_bullet==0||bul.type_bullet==2){
						    					list_main.remove(bul);
						    				}
											
											if(ene.hp<=0){
												ene.hp=0;
												list_Enemy.remove(ene);
												
												if(!DHHGameActivity.isMode_wujin)
												updateWin();
												
												return;
											}	
					    					
										}else{
											//添加一个金币的效果
										    addCoinEffect(ene.getMs().map_x, ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
										    
										    //添加一个爆炸效果
										    addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
										    //播放爆炸音效
										    DHHGameActivity.my_soundPlay.play(4, 0,DHHGameActivity.isPlayMusicEffect);
										    // Ordinary enemy: coins scaled by coinRate, an
										    // explosion, removal, and the bullet is used up.
										    list_Enemy.remove(ene);

											//到这，敌人死了
											list_bullet.remove(bul);
					    					//主炮弹或者杀伤弹也从主炮弹队列删除
					    					if(bul.type_bullet==0||bul.type_bullet==2){
					    						list_main.remove(bul);
					    					}
										}
										
										// Win at the target on non-boss story stages; otherwise
										// the boss appears when kills equal exactly half the
										// target in integer math, e.g. 7 of 15.
										if (cur_attack_enemy==cur_attack_enemyTarget) {

											if(!isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage)&&!DHHGameActivity.isMode_wujin){
												updateWin();
											}

										}else{
											//敌人一半已经消灭完毕，产生BOSS
											if(cur_attack_enemy==cur_attack_enemyTarget/2){
												if(getBoss()==null){
													loadBoss(ChoiceStageView.bigStage,ChoiceStageView.smallStage);
												}
											}
										}
										if(ene.move_type!=EnemySubmarine.move_boss1){
											// 已击沉：同一帧里其余炮弹不再命中这艘，下一艘移到了i
											i--;
											break;
										}
								
									} else {
										
										//没击中，清除子弹,并添加爆炸效果
										list_bullet.remove(bul);
				    					//主炮弹或者杀伤弹也从主炮弹队列删除
				    					if(bul.type_bullet==0||bul.type_bullet==2){
				    						list_main.remove(bul);
				    					}
										
				    					// Failed roll: the bullet is still used up, an explosion
				    					// shows, and the enemy switches to its hit action once.
				    					addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
						    			DHHGameActivity.my_soundPlay.play(4, 0,DHHGameActivity.isPlayMusicEffect);
				    					
				    					//切换为被攻击的动作
				    					if(ene.move_type!=EnemySubmarine.move_boss1){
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
									}
								} 
							}
						}
					}
				}	
				
				
				//全屏爆炸，毁灭屏幕内所有的非BOSS敌机
				public void updateAllBomb(){
					// While isAllbomb is set, every frame destroys each on-screen enemy that is
					// not the boss, so enemies arriving in that time go too; it stays set until
					// the slot 0 cooldown or the skill's timer ends. Boss spawning here uses at
					// least half the target, and the sound plays every active frame.
					if(isAllbomb){				
						for(int i=0;i<list_Enemy.size();i++){
							EnemySubmarine ene=list_Enemy.get(i);
							
							//BOSS级敌机和屏幕外的敌机不会被毁灭
		    				if(!ene.isOutScreen()&&ene.move_type!=EnemySubmarine.move_boss1){
							    //添加一个爆炸效果
							    addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
							    
							    //添加一个金币的效果
							    addCoinEffect(ene.getMs().map_x, ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
								
							    list_Enemy.remove(ene);
							    
							    i--;	
		    							
	    						//判断是否已经完成攻击要求,不能超过，无尽模式下不计数
								if(cur_attack_enemy<cur_attack_enemyTarget&&!DHHGameActivity.isMode_wujin){
									cur_attack_enemy++;
								}
								
								result_attack_enemyNumber++;
		    				}
						}
						
						if(cur_attack_enemy>=cur_attack_enemyTarget&&(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)){
							
							//更新当前已打败敌机的数量，防止溢出
							if (cur_attack_enemy>cur_attack_enemyTarget) {
								cur_attack_enemy=cur_attack_enemyTarget;
							}
							
							if(!isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage)&&!DHHGameActivity.isMode_wujin){
								updateWin();
							}
		
						}else{
							//敌人一半已经消灭完毕，产生BOSS
							if(cur_attack_enemy>=cur_attack_enemyTarget/2){
								if(getBoss()==null){
									loadBoss(ChoiceStageView.bigStage,ChoiceStageView.smallStage);
								}
							}							  
						}
						
						DHHGameActivity.my_soundPlay.play(9, 0,DHHGameActivity.isPlayMusicEffect);
					}
				}
				
				
				//更新被技能攻击的敌机
				public void updateBeAttckEnemyBySkill(){
					
					// Skill hits on enemies; nothing to do without active skills. Here the hit
					// animation recovers after more than four frames.
					if(list_skill.size()==0)
						return;
				    
					for(int i=0;i<list_Enemy.size();i++){
						EnemySubmarine ene=list_Enemy.get(i);
						if(ene.isBeattack&&ene.getMs().isActionOver()){
							ene.beAttackTime++;
							if(ene.beAttackTime>4){
								ene.isBeattack=false;
								ene.beAttackTime=0;
								//换成正常动作
								if(ene.move_type==EnemySubmarine.move_boss1){//如果是BOSS级敌人
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-2);
								}else{
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-1);
								}
								
								ene.getMs().setSpriteFrame(ene.getMs().frame_num);
							}
						}
						
						// In isMode_wujin a skill hits the boss on a 0 to 100 roll of 30 or less
						// and other enemies by the type 5 hit value; outside it every overlap
						// counts. Skill types 0, 1 and 2 never damage.
						for(int j=0;j<list_skill.size();j++){
							Skill ski=list_skill.get(j);
							
							//无尽模式下按命中率判断技能是否命中
							boolean isCan=true;
						    if(DHHGameActivity.isMode_wujin){
						    	if(ene.move_type==EnemySubmarine.move_boss1){
							    	int rand=Tools.getRandomInt(0, 100);
									if(rand<=30){
										isCan=true;
									}else{
										isCan=false;
									}								
						    	}else{
						    		if(Tools.getRandomInt(0, 10000)<=getMainAttckOkNumber(5,ene.lev)){
						    			isCan=true;
						    		}else{
						    			isCan=false;
						    		}
						    	}
							}
						    
							if (isMarineCollideBullet(ene, ski.getMySprite())&&ski.getType()!=0&&ski.getType()!=1&&ski.getType()!=2&&isCan) {
							
								//带问号标记的敌机会掉落道具
								if(ene.getMs_wenhao()!=null){
									int in=Tools.getRandomInt(0, 10000);
									if (in<250) {//钻石
										in = 5;
									} else if (in >= 250 && in < 750) {
										in = 1;
									} else if (in>= 750 && in < 1250) {//白银
										in = 8;
									} else if (in>= 1250 && in < 2000) {//街机
										in = 4;
									} else if (in>= 2000 && in < 3000) {//血瓶
										in = 9;
									} else if (in>= 3000 && in < 4000) {
										in = 2;
									} else if (in>= 4000 && in < 7000) {
										in = 3;
									} else if (in>= 7000 && in<=10000) {
										in = 0;
									}
									//如果坐标越界
									if(ene.getMs().map_x>=Const.stand_wid-160)
									{
										ene.getMs().map_x=Const.stand_wid-160;
									}
									
									addDropItem(in, ene.getMs().map_x,ene.getMs().map_y);
								}
								
								// Outside the tutorial stage the boss loses 5 hp per frame of
								// overlap, so a skill lying on it hurts it every frame; in the
								// tutorial it only plays the hit action.
								if(ene.move_type==EnemySubmarine.move_boss1){//如果是BOSS级敌机，需要中很多次

									//如果是游戏教学关卡中
									if(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech){
										if(!DHHGameActivity.isTeachStage){
											ene.hp-=5;
										}
									    								
										if(!ene.isBeattack){
			    							ene.isBeattack=true;
			    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
			    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
			    						} 	
										
										if(ene.hp<=0)
										{
											ene.hp=0;
											list_Enemy.remove(ene);
											
											if(!DHHGameActivity.isMode_wujin){
												updateWin();
											}
											
											return;
										}
										
									}else{
										if(!ene.isBeattack){
			    							ene.isBeattack=true;
			    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
			    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
			    						}
									}
									
								}else{//如果是普通怪兽
									//添加一个爆炸效果
								    addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
								    
								    //添加一个金币的效果
								    addCoinEffect(ene.getMs().map_x, ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
								   
								    list_Enemy.remove(ene);
								    
								    //判断是否完成攻击要求
									if(cur_attack_enemy<cur_attack_enemyTarget&&!DHHGameActivity.isMode_wujin){
										cur_attack_enemy++;
									}
									
									result_attack_enemyNumber++;									
								}
						
							//非无尽模式下判断是否过关或者产生BOSS
						    if(!DHHGameActivity.isMode_wujin){
								// Story stages: win at the target on non-boss stages, or spawn the
								// boss at exactly half the target.
								if(cur_attack_enemy>=cur_attack_enemyTarget&&(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)){
									
									//更新当前已打败敌机的数量，防止溢出
									if (cur_attack_enemy>cur_attack_enemyTarget) {
										cur_attack_enemy=cur_attack_enemyTarget;
									}
									
									if(!isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage)&&!DHHGameActivity.isMode_wujin){
										updateWin();
									}
				
								}else{
									//敌人一半已经消灭完毕，产生BOSS
									if(cur_attack_enemy==cur_attack_enemyTarget/2){
										if(getBoss()==null){
											loadBoss(ChoiceStageView.bigStage,ChoiceStageView.smallStage);
										}
									}							
								}	
						    }
							
							DHHGameActivity.my_soundPlay.play(9, 0,DHHGameActivity.isPlayMusicEffect);
							if(ene.move_type!=EnemySubmarine.move_boss1){
								// 已击沉：其余技能不再命中这艘，下一艘移到了i
								i--;
								break;
							}
		    				}
						}
					}
				}
								
				//添加爆炸的精灵效果
				public void addBombEffect(int type,float x,float y){
					// Explosion from skill_spr with action 39-main_bullet_type, 39 down to 34 by
					// shell type.
					MySprite ms=new MySprite();
					ms.sp_Animation=skill_spr;
					ms.setActions(39-main_bullet_type);
					ms.setSpriteFrame(ms.frame_num);
					ms.setSpriteMap(x, y);
					list_bombEffect.add(ms);										
				}
				/**
				 * Explosions are removed as soon as their action ends; i-- comes first so the
				 * shifted entry is not skipped.
				 */
				public void drawBombEffect(Canvas cas){
					for(int i=0;i<list_bombEffect.size();i++){
						MySprite ms=list_bombEffect.get(i);
						ms.paintSprite(cas,ms.map_x,ms.map_y, 0);
						ms.updateSprite();
						if(ms.isActionOver()){
							i--;
							list_bombEffect.remove(ms);						
						}				
					}					
				}
					
				
				//显示物品描述信息
				public void drawItemTips(Canvas cas){
					// Item tip in black at (15, 110); drawItem sets the text.
					Paint paint_1=new Paint();
					paint_1.setTextSize(20);
					paint_1.setAntiAlias(true);
					paint_1.setColor(Color.BLACK);
					paint_1.setFakeBoldText(true);
					if(str_itemTips!=null)
					cas.drawText(str_itemTips, 15, 110, paint_1);
				}
				
			    //获取主炮弹命中敌机的命中率
			    public int getMainAttckOkNumber(int bulletTyep,int monsterlev){
			    	// Hit value out of 10000 for a shell type against an enemy level. Each type
			    	// uses a falling curve; once that drops to 1000 or below, a slower power curve
			    	// takes over. For type 0, level 4 gives 8000-(8-1)*480 = 4640 and level 7
			    	// gives 8000/18.5 = 431. Types outside 0 to 5 give 0.
			    	int number=0;
			    	//子弹类型共6种(0-5)
			    	if(bulletTyep==0){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8000-(x^1.5-1)*480		1-10000 x为敌机等级
			    if((8000-(Math.pow(monsterlev, 1.5)-1)*480)>1000)	
			    		number=(int) (8000-(Math.pow(monsterlev, 1.5)-1)*480);
			    else
			    		//y=8000/(x^1.5)		1/10000 x为敌机等级
			    		number=(int) (8000/Math.pow(monsterlev, 1.5));
			    	}	
			    	
			    	else if(bulletTyep==1){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8200-(x^1.4-1)*460		1-10000 x为敌机等级
				    if((8200-(Math.pow(monsterlev, 1.4)-1)*460)>1000)	
			    		number=(int) (8200-(Math.pow(monsterlev, 1.4)-1)*460);
				    else
			    		//y=8200/(x^1.4)		1/10000 x为敌机等级
			    		number=(int) (8200/Math.pow(monsterlev, 1.4));
			    	}	
			    	
			    	else if(bulletTyep==2){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8400-(x^1.3-1)*440		1-10000 x为敌机等级
				    if((8400-(Math.pow(monsterlev, 1.3)-1)*440)>1000)	
			    		number=(int) (8400-(Math.pow(monsterlev, 1.3)-1)*440);
				    else
			    		//y=8400/(x^1.3)		1/10000 x为敌机等级
			    		number=(int) (8400/Math.pow(monsterlev, 1.3));
			    	}	
			    	
			    	else if(bulletTyep==3){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8600-(x^1.3-1)*420		1-10000 x为敌机等级
				    if((8600-(Math.pow(monsterlev, 1.3)-1)*420)>1000)	
			    		number=(int) (8600-(Math.pow(monsterlev, 1.3)-1)*420);
				    else
			    		//y=8600/(x^1.1)		1/10000 x为敌机等级
			    		number=(int) (8600/Math.pow(monsterlev, 1.1));
			    	}	
			    	
			    	else if(bulletTyep==4){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8800-(x^1.3-1)*400		1-10000 x为敌机等级
				    if((8800-(Math.pow(monsterlev, 1.3)-1)*400)>1000)	
			    		number=(int) (8800-(Math.pow(monsterlev, 1.3)-1)*400);
				    else
			    		//y=8800/(x^1.1)		1/10000 x为敌机等级
			    		number=(int) (8800/Math.pow(monsterlev, 1.1));
			    	}	
			    	
			    	else if(bulletTyep==5){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=9000-(x^1.3-1)*380		1-10000 x为敌机等级
				    if((9000-(Math.pow(monsterlev, 1.3)-1)*380)>1000)	
			    		number=(int) (9000-(Math.pow(monsterlev, 1.3)-1)*380);
				    else
			    		//y=9000/x		1/10000 x为敌机等级
			    		number=(int) (9000/(monsterlev));
			    	}	
			    	
			    	// The result is cut to two thirds: 4640 becomes 3093.
			    	return number*2/3;
			    }
			    
			    
			/// < func: 碰撞检测，主炮弹和敌机的碰撞检测
			public boolean isMarineCollideBullet(Submarine my_marine, MySprite ms) {
				// 碰撞的标签
				boolean _beCollide = false;
				// Overlap of the submarine's collide rectangle with the sprite's, each as {x, y,
				// width, height} from getCollideRect, tested by Tools.isBeAttacked; a null on
				// either side counts as no collision.
				if (my_marine!= null && ms != null) {

					MySprite main_ms = my_marine.getMs();
					float RectX = main_ms.getCollideRect(main_ms)[0];
					float RectY = main_ms.getCollideRect(main_ms)[1];
					float RectWidth = main_ms.getCollideRect(main_ms)[2];
					float RectHeight = main_ms.getCollideRect(main_ms)[3];
					float ObjX = ms.getCollideRect(ms)[0];
					float ObjY = ms.getCollideRect(ms)[1];
					float ObjWidth = ms.getCollideRect(ms)[2];
					float ObjHeight = ms.getCollideRect(ms)[3];
					if (Tools.isBeAttacked(RectX, RectY, RectWidth, RectHeight,ObjX, ObjY, ObjWidth, ObjHeight))
					{
						_beCollide = true;
					}

				} else {
					_beCollide = false;
				}
				return _beCollide;
			}	
			

			/// < func: 碰撞检测，炮弹与水弹的碰撞检测
			public boolean isMarineBulletCollideWaterBullet(MySprite ms_bullet,MySprite ms_water) {
				// 碰撞的标签
				boolean _beCollide = false;
				// Same rectangle test between two sprites, used for bullet-against-bullet checks.
				if (ms_bullet!= null && ms_water!= null) {

					float RectX = ms_bullet.getCollideRect(ms_bullet)[0];
					float RectY = ms_bullet.getCollideRect(ms_bullet)[1];
					float RectWidth = ms_bullet.getCollideRect(ms_bullet)[2];
					float RectHeight = ms_bullet.getCollideRect(ms_bullet)[3];
					float ObjX = ms_water.getCollideRect(ms_water)[0];
					float ObjY = ms_water.getCollideRect(ms_water)[1];
					float ObjWidth = ms_water.getCollideRect(ms_water)[2];
					float ObjHeight = ms_water.getCollideRect(ms_water)[3];
					if (Tools.isBeAttacked(RectX, RectY, RectWidth, RectHeight,ObjX, ObjY, ObjWidth, ObjHeight))
					{
						_beCollide = true;
					}

				} else {
					_beCollide = false;
				}
				return _beCollide;
			}
			
			//添加一个道具对象
			public void addDropItem(int type,float x,float y){
				// Builds an item sprite at (x, y) with its action from initAction and a bitmap
				// chosen by type; type 7 uses slot 6, and types outside 0 to 9 get no bitmap.
				Item item=new Item();
				MySprite mys=new MySprite();

				mys.sp_Animation=spr_item;
				mys.setSpriteMap(x, y);
				item.setType(type);
				item.setSprite(mys);
				item.initAction(type);
				
				if(type==4){
					item.setBitmap(battle_gameItem[0]);		
				}else if(type==0){
					item.setBitmap(battle_gameItem[1]);
				}else if(type==8){//白银
					item.setBitmap(battle_gameItem[2]);
				}else if(type==5){//钻石
					item.setBitmap(battle_gameItem[3]);
				}else if(type==1){
					item.setBitmap(battle_gameItem[4]);
				}else if(type==6){//炸弹
					item.setBitmap(battle_gameItem[5]);
				}else if(type==7){//追踪炮弹
					item.setBitmap(battle_gameItem[6]);
				}else if(type==9){//回血
					item.setBitmap(battle_gameItem[7]);
				}else if(type==3){
					item.setBitmap(battle_gameItem[8]);
				}else if(type==2){
					item.setBitmap(battle_gameItem[9]);
				}

				list_item.add(item);	
			}

	/**
	 * Items move each frame and are removed when finished; touching the boat counts the pickup,
	 * applies it through addTimeTask, sets the tip text and plays a sound.
	 */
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
	
	// Timed items start a 10 second task, skill items add to the skill counters
	public void addTimeTask(Item it)
	{  
		// Types 0, 2, 3 and 6 start 10-unit tasks; 1, 4, 5 and 8 add a skill charge; 9 adds 1 hp
		// up to addHpNumberMax.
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
			
			// Only enemies present now are slowed, by half; updateTimeTask doubles the speed of
			// the enemies present when the task ends.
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
			if(Player.hp<addHpNumberMax){
				Player.hp++;
			}
			break;
		}
	}
	
	/**
	 * Reapplies each running effect every frame (invincible, double coins, big shells) and undoes
	 * it when its task is over; type 3 doubles current enemies' speed back.
	 */
	public void updateTimeTask(){
		for(int i=0;i<list_time.size();i++){
			TimeTask tt=list_time.get(i);
			tt.updateTimeRunning();
			if(tt.getType()==0){
				isWudi=true;
				// getDuringTime is the task length and getTime the elapsed time; with length 10 the
				// flashing starts once elapsed time is past 7.
				if(tt.getDuringTime()-tt.getTime()<3){// flash during the last three seconds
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
	
	/**
	 * Idle action per boat level 1 to 6 (5, 11, 17, 23, 35, 29); -1 for other levels.
	 */
	public static int getMainBoatDaijAction(int level)
	{
		return level==1?5:level==2?11:level==3?17:level==4?23:level==5?35:level==6?29:-1;
	}

	/**
	 * Move action per level (2, 8, 14, 20, 32, 26); -1 for other levels.
	 */
	public static int getMainBoatRightAction(int level)
	{
		return level==1?2:level==2?8:level==3?14:level==4?20:level==5?32:level==6?26:-1;
	}
	
	/**
	 * Hit action per level (3, 9, 15, 21, 33, 27); 3 for other levels.
	 */
	public static int getMainBoatBeattackAction(int level)
	{
		return level==1?3:level==2?9:level==3?15:level==4?21:level==5?33:level==6?27:3;
	}

	/**
	 * Switches only when the action differs, so calling it every frame does not restart the
	 * animation.
	 */
	public void setMainBoatAction(int action)
	{
		if(my_pl.getMs().getSpriteCurActionID()!=action){
			my_pl.getMs().setActions(action);
			my_pl.getMs().setSpriteFrame(my_pl.getMs().frame_num);
		}
	}
	
	// After the "being attacked" animation ends, return the boat to its normal action
	public void updateBoatAction()
	{
		// The ids checked per level equal getMainBoatBeattackAction(level); once that hit action
		// ends, the boat takes its move action.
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
	
	/**
	 * Formation phase. A group spawns once more than 15 frames have passed since the last, up to
	 * upSize per round; a full round adds to duilieNumber and picks a new random type. After the
	 * third, group counting starts over but no further round is counted, and the phase ends as
	 * soon as the enemy list is empty with duilieNumber at 3, restarting the clock at 2:00.
	 */
	public void updateDuiLieEnemy()
	{
		if(isAddDuilieEnemy){
			int upSize=0;
			
			if(duilie_type==DUI_TYPE_PINGXING||duilie_type==DUI_TYPE_DOUBLE){
				upSize=6;
			}else{
				upSize=3;
			}
			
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
			// The frame counter wraps at 2000.
			if(addDuilieEnemyTimeCount>2000)
				addDuilieEnemyTimeCount=0;
		}
	}
	
	
	/**
	 * One update step. Enemy bullets at or above sea_high leave list_enemy_bul, staying in
	 * list_bullet. Nothing else runs while a pause, dialog, task panel, charge dialog, end screen
	 * or the isMode_wujin intro is up. Spawning and the clock stop during the formation phase;
	 * collisions, timed items and achievements run in the order below.
	 */
	public void updateGame(){
		for(int i=0;i<list_enemy_bul.size();i++){
			Bullet buls=list_enemy_bul.get(i);
			if(buls.ms.map_y <=sea_high){
				list_enemy_bul.remove(i);
			}
		}
		
		if(isGamePause||isGameEnd||isShow_Dialog||isshowTaskTips||DHHGameActivity.isGameOnPause||
				isGamePauseSpecial||isShowGameCharge||(DHHGameActivity.isMode_wujin&&isFirstInWujin)){
			
		}else{
			updateBoatAction();
			
			updateDuiLieEnemy();
			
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
		// Aims the enemy at the surface 30 px left of the boat at three times its speed. From
		// (400, 350) with the boat at x 430 the target is (400, 150): distance 200, so speedx is 0
		// and speedy is -3 times the speed.
		float endx=my_pl.getMs().map_x-30.0f;
		float endy=sea_high;
		float start_x=ene.getMs().map_x;
		float start_y=ene.getMs().map_y;
		float dis=Tools.getDoubleDistance(start_x, start_y, endx, endy);
		
		ene.setSpeedx(ene.getSpeed()*3f*(endx-start_x)/dis);	
		ene.setSpeedy(ene.getSpeed()*3f*(endy-start_y)/dis);
		ene.move_type=EnemySubmarine.move_run_mainboat;
	}

	/**
	 * Draws every enemy, then moves it and handles its attacks unless the game is frozen. bestTime
	 * sets the firing frame: 20 for broken-line movers, 35 for the boss, 60 for others.
	 */
	public void drawMarineOfEnemy(Canvas cas){
		for(int i=0;i<list_Enemy.size();i++){
			EnemySubmarine ene=list_Enemy.get(i);
			ene.drawMarmain(cas, paint);
			if(isGamePauseSpecial||isGameEnd||isGamePause||isShow_Dialog||isshowTaskTips||DHHGameActivity.isGameOnPause||isShowGameCharge||(DHHGameActivity.isMode_wujin&&isFirstInWujin)){
				
			}else{
				ene.updateMove();
				int bestTime=0;
				if(ene.move_type==EnemySubmarine.move_middle_broken_line){
					bestTime=20;
				}else if(ene.move_type==EnemySubmarine.move_boss1){
					bestTime=35;
				}else{
					bestTime=60;
				}
				
				boolean isWujin=DHHGameActivity.isMode_wujin;
				boolean isAddBullet=ene.move_type!=EnemySubmarine.move_boss1&&ene.isCanAttack();

				// enemies with a warning sign fire three bullets in a row
			if(ene.bitmap_jingbao!=null&&ene.isAttackMainBoatThreeBullet){

					// Marked three-shot enemies fire at bestTime-5, bestTime and bestTime+5, e.g.
					// 55, 60 and 65, with type 9 or 8 by bullet_attack_type.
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
					// Marked rushers start their rush at a third of bestTime, 20 for most enemies.
					if(ene.isAttackMainBoat&&ene.makeBuletTimeCount==bestTime/3){

						if(ene.move_type==EnemySubmarine.move_run_mainboat){
							// already rushing
						}else{
							setRunningBossEnemySpeed(ene);
						}
					}
					// Other enemies fire once at bestTime if they can attack (the boss excluded)
					// or in isMode_wujin. The type depends on bigStage and a 0 to 100 roll:
					// bigStage 0 uses 9 or 7, only 9 on smallStage 1; later stages use 10 or 8 at
					// or below 20, 40 or 50 and 9 or 7 above.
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
			
			// Enemies leave the list when off screen or flagged for deletion; a rusher explodes
			// once it rises above y 155.
			if(ene.isOutScreen()||ene.isDelete){
				list_Enemy.remove(ene);
			}

			// a rushing enemy that reaches the surface explodes
			if(ene.move_type==EnemySubmarine.move_run_mainboat&&ene.getMs().map_y<155){
				addBombEffect(0, ene.getMs().map_x, ene.getMs().map_y);
				list_Enemy.remove(ene);
			}
		}
		
	}
	
	/**
	 * Draws every bullet and, unless paused, moves it. Enemy bullets with ms_type 7 or 8 stop at y
	 * 160, wait 20 frames and explode outside the tutorial; the continue skips the off-screen
	 * check for them. Bullets in splash action 23 do not move.
	 */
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
						if(bullet.stopTime>20){
							if(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech){
								addBombEffect(0, bullet.ms.map_x, bullet.ms.map_y);
								list_bullet.remove(bullet);
							}
						}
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
			

			
			// An escaped player shell breaks the combo; shells and bombs also leave list_main.
			if(bullet.isOutScreen()){
				if(bullet.type_bullet==0)
					lianji_prize=0;
				
				if(bullet.type_bullet==0||bullet.type_bullet==2){
					list_main.remove(bullet);
				}
				list_bullet.remove(bullet);
			}
		}
		
		// Water bullets are also in list_bullet, so move is called on them in both loops each
		// frame. When the last one leaves, invincibility ends.
		for(int i=0;i<list_waterbullet.size();i++){
			Bullet bullet=list_waterbullet.get(i);
			bullet.move();
			if(bullet!=null&&bullet.isOutScreen()){
				list_waterbullet.remove(bullet);
				if(list_waterbullet.size()==0){
					isWudi=false;
				}
			}
		}

	}
	
	
	/**
	 * Shaolei water bullets destroy the enemy bullets with ms_type 7 or 8 they touch; player
	 * shells are then checked against enemy bullets.
	 */
	public void updateMainBulletCollisionWaterBullet()
	{
		for(int i=0;i<list_bullet.size();i++){
			Bullet bu=list_bullet.get(i);
			if(bu.ms_type==7||bu.ms_type==8){
				for(int j=0;j<list_waterbullet.size();j++){
					if(isMarineBulletCollideWaterBullet(list_waterbullet.get(j).ms, bu.ms)){
						addBombEffect(0, bu.ms.map_x, bu.ms.map_y);
						list_bullet.remove(bu);
						list_bullet.remove(list_waterbullet.get(j));
						list_waterbullet.remove(j);
						break;
					}
				}
			}
		}
		
		updateMainBulletCollisionEnemyBullet();
	}
	
	/**
	 * A player shell and an enemy bullet that touch destroy each other and leave all four lists.
	 */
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
					list_bullet.remove(bu);
					list_bullet.remove(bu1);
					break;
				}
			}
		}
	}

	
	/**
	 * Only enemies marked isAttackMainBoat hurt the boat by contact: one hp outside the tutorial,
	 * hit action, flash and vibration. At 1 hp or less hp goes to 0 and message 107 is posted
	 * once, guarded by isShowGameCharge. The enemy is removed either way.
	 */
	public void updateMainBoatColisonEnemy()
	{
		for(int i=0;i<list_Enemy.size();i++){
			EnemySubmarine ene=list_Enemy.get(i);
			if(ene.isAttackMainBoat){
				if(isMarineCollideBullet(my_pl, ene.getMs())){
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
				
					list_Enemy.remove(ene);
				}
			}
		}
	}

	/**
	 * Enemy bullets against the boat, at most one hit per frame because of the break. Unhit
	 * bullets at y 180 or less take splash action 23; a finished type 1 splash is removed, a type
	 * 2 one returns to action 2. A hit costs 2 hp for ms_type 8 or 10 and 1 otherwise, e.g. 3 hp
	 * to 1; at 1 hp any hit ends at 0 with message 107. While invincible a hit only explodes.
	 */
	public void updateBulletChangeAction() {
		int i = 0;
		while (i < list_bullet.size()) {
			Bullet bullet = list_bullet.get(i);
			boolean isBeAttack;
			if (isMarineCollideBullet(my_pl, bullet.ms) && bullet.type_bullet == 1) {
				isBeAttack = true;
			} else {
				isBeAttack = false;
			}
			if (!isBeAttack) {
				if (bullet.ms_type != 7 && bullet.ms_type != 8) {
					// bullets reaching the water surface switch to their splash action
					if (bullet.ms.map_y <= 180.0F) {
						if (bullet.type_bullet == 1) {
							bullet.ms.setActions(23);
							bullet.ms.setSpriteFrame(bullet.ms.frame_num);
							if (bullet.ms_type == 24) {
								bullet.ms.map_y -= 3.0F;
							} else if (bullet.ms_type == 27) {
								bullet.ms.map_y -= 2.0F;
							} else if (bullet.ms_type == 26) {
								bullet.ms.map_y -= 2.0F;
							} else {
								bullet.ms.map_y -= 3.0F;
							}
						} else if (bullet.type_bullet == 2 && !bullet.isHaveChange && bullet.ms.map_y >= 151.0F) {
							bullet.ms.setActions(23);
							bullet.ms.setSpriteFrame(bullet.ms.frame_num);
							bullet.isHaveChange = true;
						}
					}
					if (bullet.ms.getSpriteCurActionID() == 23 && bullet.type_bullet == 1) {
						if (bullet.ms.isActionOver) {
							list_enemy_bul.remove(bullet);
							list_bullet.remove(bullet);
							continue; // the next bullet moved to i
						}
					} else if (bullet.ms.getSpriteCurActionID() == 23 && bullet.type_bullet == 2
							&& bullet.ms.isActionOver) {
						bullet.ms.setActions(2);
						bullet.ms.setSpriteFrame(bullet.ms.frame_num);
					}
				}
				i++;
				continue;
			}
			if (!isWudi) {
				if (Player.hp > 1) {
					if (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech) {
						if (bullet.ms_type != 8 && bullet.ms_type != 10) {
							Player.hp--;
						} else {
							Player.hp -= 2;
							if (Player.hp <= 0) {
								Player.hp = 0;
								if (!isShowGameCharge) {
									isShowGameCharge = true;
									GameMainActivity.instance.myHandler.sendEmptyMessage(107);
								}
							}
						}
					}
					setMainBoatAction(getMainBoatBeattackAction(Player.lev));
					isShowAttackKuang = true;
					addBombEffect(0, bullet.ms.map_x, bullet.ms.map_y);
					DHHGameActivity.my_vibra.PlayVibr(DHHGameActivity.isVibraControl);
				} else {
					Player.hp = 0;
					if (!isShowGameCharge) {
						isShowGameCharge = true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(107);
					}
				}
			} else {
				addBombEffect(0, bullet.ms.map_x, bullet.ms.map_y);
				DHHGameActivity.my_vibra.PlayVibr(DHHGameActivity.isVibraControl);
			}
			list_bullet.remove(bullet);
			list_enemy_bul.remove(bullet);
			break;
		}
	}

	/**
	 * Kongtou run: both planes cross the screen at 10 px a frame and drop a pair of bombs on
	 * frames 4, 10, 16 and so on. The run ends when either plane passes its far edge; the right
	 * plane's exit also ends invincibility.
	 */
	public void drawKongtou(Canvas cas) {
		if (isPlayKongTou && !isGamePause && !DHHGameActivity.isGameOnPause && !isGamePauseSpecial
				&& (!DHHGameActivity.isMode_wujin || !isFirstInWujin)) {
			kongtou_count++;
			// both airplanes drop a bomb every sixth frame
			if (kongtou_count % 6 == 4) {
				addBullet(2, 10.0F, ms_airplane_left.map_x, ms_airplane_left.map_y, 0.0F, 0.0F, 2);
				addBullet(2, 10.0F, ms_airplane_right.map_x, ms_airplane_right.map_y, 0.0F, 0.0F, 2);
			}
			if (ms_airplane_left != null) {
				ms_airplane_left.paintSprite(cas, ms_airplane_left.map_x, ms_airplane_left.map_y, 0.0F);
				ms_airplane_left.updateSprite();
				ms_airplane_left.map_x += 10.0F;
				if (ms_airplane_left.map_x > Const.stand_wid) {
					isPlayKongTou = false;
					kongtou_count = 0;
					ms_airplane_left.map_x = 0.0F;
				}
			}
			if (ms_airplane_right != null) {
				ms_airplane_right.paintSprite(cas, ms_airplane_right.map_x, ms_airplane_right.map_y, 0.0F);
				ms_airplane_right.updateSprite();
				ms_airplane_right.map_x -= 10.0F;
				if (ms_airplane_right.map_x < 0.0F) {
					isPlayKongTou = false;
					isWudi = false;
					kongtou_count = 0;
					ms_airplane_right.map_x = Const.stand_wid;
				}
			}
		}
	}

	/**
	 * Each bullet goes into list_bullet; type_bullet 3 also into list_waterbullet, 1 into
	 * list_enemy_bul, and 0 and 2 into list_main.
	 */
	public void addBullet(int type, float speed, float startx, float starty, float endx, float endy, int type_bullet) {
		Bullet bul = new Bullet(type);
		bul.type_bullet = type_bullet;
		bul.ms.map_x = startx;
		bul.ms.map_y = starty;
		bul.speed = speed;
		list_bullet.add(bul);
		if (type_bullet == 3) {
			list_waterbullet.add(bul);
		} else if (type_bullet != 0 && type_bullet != 2) {
			if (type_bullet == 1) {
				list_enemy_bul.add(bul);
			}
		} else {
			list_main.add(bul);
		}
	}

	/**
	 * A player shell touching an enemy bullet with ms_type 7 or 8 destroys both.
	 */
	public void updateMainBoatBulletCollisionWater() {
		for (int i = 0; i < list_bullet.size(); i++) {
			Bullet bul = list_bullet.get(i);
			if (bul.type_bullet == 0) {
				for (int z = 0; z < list_bullet.size(); z++) {
					Bullet bul1 = list_bullet.get(z);
					if ((bul1.ms_type == 7 || bul1.ms_type == 8) && isMarineBulletCollideWaterBullet(bul.ms, bul1.ms)) {
						addBombEffect(0, bul1.ms.map_x, bul1.ms.map_y);
						list_bullet.remove(bul1);
						list_bullet.remove(bul);
						list_enemy_bul.remove(bul1);
						list_main.remove(bul);
						break;
					}
				}
			}
		}
	}

	/**
	 * Boss bullet, kept only in list_bullet. Type 27 gets a step toward (endx, endy) of length
	 * speed: from (370, 300) to (400, 150) at speed 6 the distance is about 153, giving steps of
	 * about 1.18 and -5.88.
	 */
	public void addBulletBoss(int type, float speed, float startx, float starty, float endx, float endy,
			int type_bullet, int angle_type) {
		Bullet bul = new Bullet(type);
		bul.type_bullet = type_bullet;
		bul.ms.map_x = startx;
		bul.ms.map_y = starty;
		bul.speed = speed;
		if (type == 27) {
			// aimed bullet: move along the line from start to end
			float distance = Tools.getDoubleDistance(startx, starty, endx, endy);
			bul.bullet_movex = (endx - startx) * speed / distance;
			bul.bullet_movey = (endy - starty) * speed / distance;
		}
		bul.boss_bullet_angel = angle_type;
		list_bullet.add(bul);
	}

	/**
	 * Spawns the boss only on boss stages, with hp and totalHp from EnemySubmarine.bossHp, then
	 * reopens the dialog and places the smoke at the screen centre, y 380.
	 */
	public void loadBoss(int bigStage, int smallStage) {
		if (isBossStage(bigStage, smallStage)) {
			DHHGameActivity.my_soundPlay.play(1, 0, DHHGameActivity.isPlayMusicEffect);
			EnemySubmarine ene = new EnemySubmarine();
			ene.setMS(spr_boss);
			ene.setMoveType(EnemySubmarine.move_boss1);
			ene.setAction();
			ene.setSpeed(5.0F);
			ene.hp = ene.totalHp = EnemySubmarine.bossHp[bigStage];
			list_Enemy.add(ene);
			isShow_Dialog = true;
			addBossEffect(Const.stand_wid / 2, 380.0F);
		}
	}

	/**
	 * Boss stages are smallStage 4 of each bigStage 0 to 4.
	 */
	public boolean isBossStage(int bigStage, int smallStage) {
		return bigStage == 0 && smallStage == 4 || bigStage == 1 && smallStage == 4 || bigStage == 2 && smallStage == 4
				|| bigStage == 3 && smallStage == 4 || bigStage == 4 && smallStage == 4;
	}

	/**
	 * Starts the spawner once; it runs on a Timer thread 200 ms after start and every 500 ms after
	 * that, adding to the synchronized list_Enemy.
	 */
	public void updateMarineMake() {
		if (timer_marine == null) {
			timer_marine = new Timer();
			timer_marine.schedule(new TimerTask() {
				@Override
				public void run() {
					int enemySize;
					if (DHHGameActivity.isMode_wujin) {
						// Enemy cap: 5-time_min in isMode_wujin, 3 with two minutes left and 5 in
						// the last minute; in story mode flush_enemy_totalMax for the stage row
						// plus 1.
						enemySize = 5 - time_min;
					} else {
						enemySize = EnemySubmarine.flush_enemy_totalMax[ChoiceStageView.bigStage * 5
								+ ChoiceStageView.smallStage % 5] + 1;
					}
					if (list_Enemy.size() < enemySize) {
						int[] randomArray;
						if (DHHGameActivity.isMode_wujin) {
							randomArray = new int[] { 0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 12, 13, 14, 15, 17, 18, 19, 20,
									22, 23, 24, 25 };
						} else if (!DHHGameActivity.isGameTeachStageHave && !DHHGameActivity.isHavePlayGameTech) {
							randomArray = EnemySubmarine.stage_enemyid[0][1];
						} else {
							randomArray = EnemySubmarine.stage_enemyid[ChoiceStageView.bigStage][ChoiceStageView.smallStage];
						}
						int idIndex = Tools.getRandomInt(0, randomArray.length - 1);
						// Tutorial: the first five spawns, while special_number goes from 0 to 4,
						// use index 1; later ones are random.
						if (!DHHGameActivity.isGameTeachStageHave && !DHHGameActivity.isHavePlayGameTech) {
							if (MainTeach.special_number <= 4) {
								MainTeach.special_number++;
								idIndex = 1;
							} else {
								idIndex = Tools.getRandomInt(0, randomArray.length - 1);
							}
						}
						int real_id = randomArray[idIndex];
						int enemy_lev = EnemySubmarine.enemy_lel[real_id];
						int randomBoss = Tools.getRandomInt(0, 1000);
						// Ids with level -1 spawn nothing. In isMode_wujin a roll of 20 or less
						// out of 0 to 1000 also adds a 100 hp boss.
						if (enemy_lev != -1) {
							if (DHHGameActivity.isMode_wujin && randomBoss <= 20) {
								EnemySubmarine boss = new EnemySubmarine();
								boss.setMS(spr_boss);
								boss.setMoveType(EnemySubmarine.move_boss1);
								boss.setAction();
								boss.setSpeed(5.0F);
								boss.hp = 100;
								boss.lev = 4;
								boss.selfCoinNUmber = 20;
								list_Enemy.add(boss);
							}
							EnemySubmarine ene = new EnemySubmarine(real_id, enemy_lev);
							// smallStage 2 turns one value of 0 to 8 into a three-shot enemy,
							// smallStage 3 another into a rusher.
							if (ChoiceStageView.smallStage == 2 || ChoiceStageView.smallStage == 3) {
								int random = Tools.getRandomInt(0, 8);
								if (random == 2 && ChoiceStageView.smallStage == 2) {
									ene.setJiangBaoBitmap(bit_jingbao[0], bit_jingbao[1]);
									ene.isAttackMainBoatThreeBullet = true;
									ene.bullet_attack_type = Tools.getRandomInt(0, 1) == 0 ? 0 : 1;
								} else if (random == 4 && ChoiceStageView.smallStage == 3) {
									ene.setJiangBaoBitmap(bit_jingbao[2], bit_jingbao[3]);
									ene.isAttackMainBoat = true;
								}
							}
							// ordinary enemies may carry an item marker
							if (!ene.isAttackMainBoatThreeBullet && !ene.isAttackMainBoat
									&& Tools.getRandomInt(0, 10000) <= ene.itemDropRare) {
								// The marker uses spr_item action 10 and is what makes the enemy
								// drop an item when destroyed.
								MySprite ms_wenhao = new MySprite();
								ms_wenhao.sp_Animation = spr_item;
								ms_wenhao.setActions(10);
								ms_wenhao.setSpriteFrame(ms_wenhao.frame_num);
								ene.setMs_wenhao(ms_wenhao);
							}
							list_Enemy.add(ene);
							// Each normal spawn counts toward the hit-rate denominator.
							all_shot_number++;
						}
					}
				}
			}, 200L, 500L);
		}
	}

	/**
	 * Draws one frame on the design-size canvas: only the loading sequence while isGameLoading,
	 * else the game and the resume hint, then updateGame. lockCanvas can give null when the
	 * surface is not ready, which skips the frame; the canvas is posted in finally so it is
	 * released even when drawing throws.
	 */
	public void myDraw() {
		try {
			canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid, Const.stand_hei));
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				if (isGameLoading) {
					drawGameloading(canvas);
				} else {
					drawMyGame(canvas, paint);

					if (DHHGameActivity.isGameOnPause) {
						Tools.paintShawdowFullRect(canvas, 127, 0, 0, 0);
						drawGameSpecialPause(canvas);
					}
					updateGame();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (canvas != null) {
					sfh.unlockCanvasAndPost(canvas);
					canvas = null;
				}
			} catch (Exception e2) {

			}
		}
	}

	/**
	 * Skill buttons and shooting, allowed only once the curtain has opened (movex 400 or more) and
	 * with no pause, dialog, task panel, end screen or isMode_wujin intro. A skill needs its
	 * cooldown at 0 and a charge; the laser resets a running laser's timer instead of adding a
	 * second one.
	 */
	public void updateShotMainBullet(float touch_x, float touch_y) {
		if (!isGameEnd && !isGamePause && !isshowTaskTips && !DHHGameActivity.isGameOnPause && !isShow_Dialog
				&& movex >= 400 && !isGamePauseSpecial && (!DHHGameActivity.isMode_wujin || !isFirstInWujin)) {
			if (bt_Rect[6].contains(touch_x, touch_y) && skillCdTime[1] == 0) {
				if (skill_laernumber > 0) {
					skill_laernumber--;
					isWudi = true;
					result_skill_laser_number++;
					skillCdTime[1] = 50;
					Skill ski = getSkillByType(Skill.skill_action_two);
					if (ski != null) {
						ski.getMyTimeTask().setTime(0);
					} else {
						addSkillType(25, my_pl.getMs().map_x, 375.0F, true);
					}
					isTouchRect[5] = true;
					DHHGameActivity.my_soundPlay.play(18, 0, DHHGameActivity.isPlayMusicEffect);
				} else {
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			} else if (bt_Rect[5].contains(touch_x, touch_y) && !isAllbomb && skillCdTime[0] == 0) {
				if (skill_allBomb > 0) {
					isWudi = true;
					skill_allBomb--;
					result_skill_allBomb_number++;
					skillCdTime[0] = 50;
					isAllbomb = true;
					// allBomb takes 100 hp from the boss, except on the tutorial stage; a kill
					// wins the stage and skips the bomb visuals.
					EnemySubmarine e = getBoss();
					if (e != null) {
						if (!DHHGameActivity.isTeachStage) {
							e.hp -= 100;
						}
						if (e.hp <= 0) {
							e.hp = 0;
							list_Enemy.remove(e);
							if (!DHHGameActivity.isMode_wujin) {
								updateWin();
							}
							return;
						}
					}
					for (int i = 0; i < Skill.skill_posiziton.length; i++) {
						int ran = Tools.getRandomInt(0, 2);
						addSkillType(ran, Skill.skill_posiziton[i][0], Skill.skill_posiziton[i][1], true);
					}
					isQuakeStart = true;
					isTouchRect[6] = true;
					DHHGameActivity.my_soundPlay.play(17, 0, DHHGameActivity.isPlayMusicEffect);
					return;
				}
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			} else if (bt_Rect[7].contains(touch_x, touch_y) && skillCdTime[2] == 0) {
				if (skill_kongtou > 0 && !isPlayKongTou) {
					skill_kongtou--;
					isWudi = true;
					result_skill_kongtou_number++;
					isPlayKongTou = true;
					skillCdTime[2] = 50;
					isTouchRect[7] = true;
					DHHGameActivity.my_soundPlay.play(19, 0, DHHGameActivity.isPlayMusicEffect);
				} else {
					DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				}
			} else if (bt_Rect[8].contains(touch_x, touch_y) && list_waterbullet.size() == 0) {
				// Shaolei fires nine water bullets in three rows: left of the boat, right of it,
				// and a row 20 px below.
				if (skill_shaolei > 0) {
					skill_shaolei--;
					isWudi = true;
					result_skill_saolei_number++;
					skillCdTime[3] = 50;
					list_waterbullet.clear();
					int i;
					for (i = 0; i < 3; i++) {
						addBullet(main_bullet_type + 17, 10.0F, my_pl.getMs().map_x - i * 50,
								my_pl.getMs().map_y - 5.0F, touch_x, touch_y, 3);
					}
					for (i = 0; i < 3; i++) {
						addBullet(main_bullet_type + 11, 10.0F, i * 50 + my_pl.getMs().map_x,
								my_pl.getMs().map_y - 5.0F, touch_x, touch_y, 3);
					}
					for (i = 0; i < 3; i++) {
						addBullet(main_bullet_type + 1, 10.0F, my_pl.getMs().map_x + i * 40 - 40.0F,
								20.0F + my_pl.getMs().map_y, touch_x, touch_y, 3);
					}
					isTouchRect[8] = true;
					DHHGameActivity.my_soundPlay.play(16, 0, DHHGameActivity.isPlayMusicEffect);
					return;
				}
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
			} else if (touch_y > sea_high) {
				boolean isCanuse;
				if (firstGameCoin >= getCostCoinNumber(main_bullet_type)) {
					isCanuse = true;
				} else {
					isCanuse = false;
				}
				if (Player.addBulletNumber > 0) {
					if (isCanuse) {
						firstGameCoin -= getCostCoinNumber(main_bullet_type);
						int bulletTyep;
						if (isShotGigBullet) {
							bulletTyep = main_bullet_type + 28;
						} else {
							bulletTyep = main_bullet_type + 1;
						}
						// the number of bullets per shot grows with the player level
						if (Player.lev < 3) {
							addBullet(bulletTyep, Player.bullet_attackSpeed * 3.0F, my_pl.getMs().map_x,
									30.0F + my_pl.getMs().map_y, touch_x, touch_y, 0);
						} else if (Player.lev < 5) {
							for (int i = 0; i < 2; i++) {
								addBullet(bulletTyep, Player.bullet_attackSpeed * 3.0F,
										my_pl.getMs().map_x + i * 60 - 40.0F, 30.0F + my_pl.getMs().map_y, 0.0F, 0.0F,
										0);
							}
						} else if (Player.lev < 7) {
							for (int i = 0; i < 3; i++) {
								addBullet(bulletTyep, Player.bullet_attackSpeed * 3.0F,
										my_pl.getMs().map_x + i * 40 - 40.0F, 30.0F + my_pl.getMs().map_y, 0.0F, 0.0F,
										0);
							}
						}
						// Each shot uses one shell and queues a reload.
						Player.addBulletNumber--;
						updateLoadingBulletNumber();
						DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
					} else if (!isShowGameCharge) {
						isShowGameCharge = true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(102);
					}
				}
			}
		}
	}
	
	/**
	 * Converts a screen y to the standard design height before comparing it with sea_high (150).
	 * For example, with stand_hei 480 and screen_hei 960, a touch at y 400 maps to 200, so this
	 * returns true.
	 */
	boolean isOnTouchInTheAttackStrict(float touch_y){
		return Const.stand_hei * touch_y / Const.screen_hei>sea_high;
	}
	/**
	 * Touch down, handled by the first matching state: resume from the special pause, task panel,
	 * dialog, help, end screen, pause menu, then in-game buttons, and finally shooting. It returns
	 * true in every case.
	 */
	public boolean touchDown(float touch_x, float touch_y){
		if (DHHGameActivity.isGameOnPause) {
			DHHGameActivity.isGameOnPause = false;
		} else {
			if (isshowTaskTips) {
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
			if (isShow_Dialog) {
				isTouchDialogBt = true;
				DHHGameActivity.my_soundPlay.play(22,
						0, DHHGameActivity.isPlayMusicEffect);
				return true;
			}
			if (isShowGameHelpInGame) {
				if (bt_Rect[19].contains(touch_x,touch_y)) {
					isBacklast = true;
					DHHGameActivity.my_soundPlay.play(22,0, DHHGameActivity.isPlayMusicEffect);
				}else if(bt_Rect[20].contains(touch_x,touch_y)){
					help_page++;
					if(help_page>1){
						help_page=0;
					}
					DHHGameActivity.my_soundPlay.play(22,0, DHHGameActivity.isPlayMusicEffect);
				}
				
				return true;
			}
			// End screen. Left button: a win marks the stage done and moves on, and past bigStage
			// 4 it opens every stage and shows the final dialog; a loss restores the snapshot and
			// restarts with initData. After a win without the final dialog, the loading sequence
			// returns to the first menu.
			if (isGameEnd) {
				if (bt_Rect[2].contains(touch_x, touch_y)) {
					isTouchRect[2] = true;
					if (isGameWin) {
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
						// Stage index as bigStage*5+smallStage: moving on from stage 1-4 gives
						// 2-0, index 10.
						ChoiceStageView.stageIndex = ChoiceStageView.bigStage * 5
								+ ChoiceStageView.smallStage;
						ChoiceStageView.isstageOpen[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
						DHHGameActivity.saveGameData();
					} else {
						firstGameCoin = tempFirstGameCoin;
						// 存储上一次的技能数量
						skill_allBomb = skill_tempallBomb;
						skill_kongtou = skill_tempkongtou;
						skill_laernumber = skill_templaernumber;
						skill_shaolei = skill_tempshaolei;
						// A retry refills hp to the cap and reruns initData.
						Player.hp = addHpNumberMax;
						initData();
						DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
					}
					if (!isShow_Dialog) {
						if (isGameWin) {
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
					// Right button: back to stage choice, ignored after winning stage 4-4. A win
					// advances the stage, wrapping to 0-0 after the last, and saves every stage
					// flag under keys like stagehavedone13 and stage13; a loss restores the
					// snapshot. Both then start loading.
					if (ChoiceStageView.bigStage == 4
							&& ChoiceStageView.smallStage == 4
							&& isGameWin) {
					} else {
						isTouchRect[3] = true;
						if (isGameWin) {
							ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage] = true;
							DHHGameActivity.isFromGameBackToChoiceStage = true;
							ChoiceStageView.smallStage++;
							if (ChoiceStageView.smallStage > 4) {
								ChoiceStageView.smallStage = 0;
								ChoiceStageView.bigStage++;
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
				} else if (bt_Rect[21].contains(touch_x,touch_y) && !isGameWin) {// 如果胜利就不能出现
					//触摸到领取宝箱
					isShowGameUpdateWeapon=true;
					isShowGameUpdateWeaponInGame=true;
					firstGameCoin+=get_lianjie_gameCoin;
					DHHGameActivity.my_soundPlay.play(22,0, DHHGameActivity.isPlayMusicEffect);
				}
				return true;
			}
			// Pause menu buttons toggle sound effects, music and vibration, open help or upgrades,
			// go to the menu with message 5, restart from the snapshot, or resume; resuming
			// restarts reloading only when no shell is left, while updateMarineMake restarts
			// spawning on the next update.
			if (isGamePause) {
				if (bt_Rect[10].contains(touch_x, touch_y)) {
					isTouchRect[10] = true;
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
					if (DHHGameActivity.isPlayBgMusic) {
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
					if(Player.addBulletNumber==0){
						updateLoadingBulletNumber();
					}
					setMainBoatAction(getMainBoatDaijAction(Player.lev));
					DHHGameActivity.my_soundPlay.play(22,
							0,
							DHHGameActivity.isPlayMusicEffect);
				}
			}else if (bt_Rect[24].contains(touch_x,touch_y)) {
				// Buttons 24 and 25 open the upgrade screen under the special pause, 24 on its
				// second page, paying out the combo coins first.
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
				// Pressing the control pad records the knob x.
				isTouchRect[0] = true;
				control_end_x = (int)touch_x;
			} else if (bt_Rect[4].contains(touch_x,
					touch_y)) {
				// Pausing stops both timers.
				isTouchRect[4] = true;
				isGamePause = true;
				cacelTime_loadingBullet();
				DHHGameActivity.my_soundPlay.play(22, 0,DHHGameActivity.isPlayMusicEffect);
			} else if (bt_Rect[6].contains(touch_x,touch_y) && skillCdTime[1] == 0 && !isshowTaskTips) {
				if (skill_laernumber > 0) {
					isWudi = true;
					skill_laernumber--;
					result_skill_laser_number++;
					skillCdTime[1] = 50;
					// 如果技能列表中存在则不添加
					Skill ski = getSkillByType(Skill.skill_action_two);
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
					if(!isShowGameCharge){
						isShowGameCharge=true;
						GameMainActivity.instance.myHandler.sendEmptyMessage(106);
						DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
					}
				}
			} else if (bt_Rect[5].contains(touch_x,touch_y) && !isAllbomb && skillCdTime[0] == 0 && !isshowTaskTips) {
				if (skill_allBomb > 0) {
					isWudi = true;
					skill_allBomb--;
					result_skill_allBomb_number++;
					skillCdTime[0] = 50;
					isAllbomb = true;
					EnemySubmarine e = getBoss();
					// Here allBomb takes 100 hp from the boss with no tutorial-stage check.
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
			} else if (bt_Rect[7].contains(touch_x,touch_y) && skillCdTime[2] == 0 && !isshowTaskTips) {
				if (skill_kongtou > 0 && !isPlayKongTou) {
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
			} else if (bt_Rect[8].contains(touch_x,touch_y) && list_waterbullet.size() == 0 && !isshowTaskTips) {
				if (skill_shaolei > 0) {
					isWudi = true;
					skill_shaolei--;
					result_skill_saolei_number++;
					skillCdTime[3] = 50;
					list_waterbullet.clear();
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
				// Weapon arrows cycle main_bullet_type through 0 to 5, wrapping at both ends.
				isTouchRect[18] = true;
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
	/**
	 * Touch up: closes the task panel and starts the 30-unit time_charge, advances the dialog, or
	 * releases buttons and steering.
	 */
	public boolean touchUp(float touch_x, float touch_y){
		if (isTouch_Task_prize_begin) {// 背景中创造一个定时器
			isshowTaskTips = false;
			isTouch_Task_prize_begin = false;
			time_charge = new TimeTask(
					30);
		}
		if (isTouchDialogBt) {
			isTouchDialogBt = false;
			if (!isShowGameEndDialog) {
				// Next line. At the end the dialog closes, and uncleared non-boss stages then show
				// the task panel. A blank entry ends this part early: it is skipped, the dialog
				// closes, and uncleared boss stages show the task panel; loadBoss later reopens
				// the dialog at the following index.
				dia_index++;
				if (dia_index == dia_each_maxlength) {
					isShow_Dialog = false;
					DHHGameActivity.isGameSpecial = false;
					if (!isBossStage(ChoiceStageView.bigStage,
							ChoiceStageView.smallStage)
							&& !ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage]) {
						isshowTaskTips = true;
					}
				} else {
					if (Const.each_stage_dialog[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index]
							.equals("")) {// 当前是空字符串
						dia_index++;
						isShow_Dialog = false;
						if (isBossStage(ChoiceStageView.bigStage,
								ChoiceStageView.smallStage)
								&& !ChoiceStageView.isstageHaveDone[ChoiceStageView.bigStage][ChoiceStageView.smallStage]) {
							isshowTaskTips = true;
						}
					}
					kuaindex = Const.each_stage_dialog_kuangIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
					dial_headIndex = Const.each_stage_dialog_headIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
				}
			} else {// 第一次通关结束才出现
				// Final dialog closed: back to the first menu through the loading sequence.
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
			// A held pad is released alone; otherwise every pressed flag is cleared.
			if (isTouchRect[0]) {// 左按钮开始时按下，后面就类似底图了，结束才被释放
				isTouchRect[0] = false;
			} else {
				Tools.setBoolArrayAllFalse(isTouchRect);
			}
			if (isShowGameHelpInGame && isBacklast) {
				isBacklast = false;
				isShowGameHelpInGame = false;
			}
			// Steering stops and the boat returns to its idle action.
			if (isTurnLeft) {
				isTurnLeft = false;
				isTurnRight = false;
				setMainBoatAction(getMainBoatDaijAction(Player.lev));
				control_end_x = 0;
			} else if (isTurnRight) {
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
		// Touches are ignored while loading; otherwise the activity handles them.
		if (isGameLoading) {
			return true;
		}
		return GameMainActivity.instance.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed with no action.
		boolean result = true;
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_BACK:
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	/**
	 * Surface callbacks only log; myDraw's null check on lockCanvas covers frames drawn before the
	 * surface exists.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("Maingame  surfaceChanged", "surfaceChanged");

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e("Maingame  surfaceCreated", "surfaceCreated");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("Maingame  surfaceDestroyed", "surfaceDestroyed");

	}

	/**
	 * Removes skills whose timer ran out; types 0 to 2 also clear isAllbomb, and any expiry ends
	 * invincibility. Skills without a timer stay.
	 */
	public void drawMySkill(Canvas cas) {
		for (int i = 0; i < list_skill.size(); i++) {
			Skill ski = list_skill.get(i);
			ski.draw(cas);

			if (ski.getMyTimeTask() != null) {
				if (ski.getMyTimeTask().isTimeOver()) {
					if (ski.getType() == 0 || ski.getType() == 1
							|| ski.getType() == 2) {
						isAllbomb = false;
					}
					i--;
					list_skill.remove(ski);
					isWudi = false;
				}
			}
		}
	}

	// 让类型 25 的技能跟随玩家的横坐标
	public void updatSklii_laser_Position() {
		Skill ski = getSkillByType(Skill.skill_action_two);
		if (ski != null) {
			ski.setSkillPosition(my_pl.getMs().map_x, ski.getMySprite().map_y);
		}
	}

	/**
	 * Types 0 to 2 get a 2-unit timer and type 25 a 3-unit one; other types get none even when
	 * asked.
	 */
	public void addSkillType(int type, float x, float y, boolean isHaveTimeTask) {
		Skill skill = new Skill(type);
		skill.setSkillPosition(x, y);
		if (isHaveTimeTask) {
			if (type == 0 || type == 1
					|| type == 2) {
				TimeTask timeTask = new TimeTask(2);
				skill.setMyTimeTask(timeTask);
			} else if (type == 25) {
				TimeTask timeTask = new TimeTask(3);
				skill.setMyTimeTask(timeTask);
			}
		}
		list_skill.add(skill);
	}

	/**
	 * Returns the last skill of the type in the list, or null.
	 */
	public Skill getSkillByType(int type) {
		Skill skill = null;
		for (int i = 0; i < list_skill.size(); i++) {
			Skill _sl = list_skill.get(i);
			if (_sl.getType() == type) {
				skill = _sl;
			}
		}
		return skill;
	}

	/**
	 * Adds the first-clear reward from row bigStage*5+smallStage%5, columns coins, laser, shaolei,
	 * kongtou and allBomb. Stage 1-2 is row 7, {160, 0, 0, 1, 0}: 160 coins and one kongtou.
	 */
	public void updateEachStagePrize() {
		firstGameCoin += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][0];
		skill_laernumber += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][1];
		skill_shaolei += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][2];
		skill_kongtou += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][3];
		skill_allBomb += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][4];
	}

	public void showChargeSmS() {
	}

	/**
	 * Achievement banner for result_showindex, with name, condition and coin reward from the
	 * Result tables.
	 */
	public void drawResultUi(Canvas cas) {
		cas.drawBitmap(bitmap_task_prize[15],
				Const.stand_wid / 2 - bitmap_task_prize[15].getWidth() / 2,
				80, paint);
		Paint paint_1 = new Paint();
		paint_1.setTextSize(22);
		paint_1.setAntiAlias(true);
		// 设置字体为黄色
		paint_1.setColor(0xFFffff00);
		// 给字体设置粗体
		paint_1.setFakeBoldText(true);
		cas.drawText(Result.result_name_if[result_showindex], 295, 150, paint_1);
		cas.drawText("达成成就：" + Result.result_name[result_showindex], 295, 190,
				paint_1);
		cas.drawText("获取奖励：金币+" + Result.result_coin_number[result_showindex],
				295, 230, paint_1);

	}

	/** 保存成就统计数据 **/
	public static void saveResultDate() {
		// Saves the lifetime counters and all 25 flags in DHHGameActivity.shareP.
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_attack_enemyNumber", result_attack_enemyNumber);
		Tools.saveDate_Int(DHHGameActivity.shareP, "result_item_number",
				result_item_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_laser_number", result_skill_laser_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_kongtou_number", result_skill_kongtou_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_saolei_number", result_skill_saolei_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_allBomb_number", result_skill_allBomb_number);

		for (int i = 0; i < result_ishaveDone.length; i++) {
			Tools.saveDate_Boolean(DHHGameActivity.shareP, "result_ishaveDone"
					+ i, result_ishaveDone[i]);
		}
	}

	/**
	 * Loads the counters, defaulting to their current values, and the flags, defaulting to false.
	 */
	public static void loadResultData() {
		result_attack_enemyNumber = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_attack_enemyNumber",
				result_attack_enemyNumber);
		result_item_number = Tools.loadDate_Int(DHHGameActivity.shareP,
				"result_item_number", result_item_number);
		result_skill_laser_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_laser_number",
				result_skill_laser_number);
		result_skill_kongtou_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_kongtou_number",
				result_skill_kongtou_number);
		result_skill_saolei_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_saolei_number",
				result_skill_saolei_number);

		result_skill_allBomb_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_allBomb_number",
				result_skill_allBomb_number);

		for (int i = 0; i < result_ishaveDone.length; i++) {
			result_ishaveDone[i] = Tools.loadDate_Boolean(
					DHHGameActivity.shareP, "result_ishaveDone" + i, false);
		}
	}

	/**
	 * Unlocks achievements at 50, 100, 200 and 500 kills (0 to 3), and at 10, 20 and 50 uses of
	 * shaolei (4 to 6), laser (7 to 9), kongtou (10 to 12), allBomb (13 to 15) and items (16 to
	 * 18). Each unlocks once; if several unlock in one frame, the last sets result_showindex, so
	 * only its banner shows.
	 */
	public void runResult() {

		if (result_attack_enemyNumber >= 50 && !result_ishaveDone[0]) {
			result_ishaveDone[0] = true;
			isShow_result = true;
			result_showindex = 0;
		}
		if (result_attack_enemyNumber >= 100 && !result_ishaveDone[1]) {
			result_ishaveDone[1] = true;
			isShow_result = true;
			result_showindex = 1;
		}
		if (result_attack_enemyNumber >= 200 && !result_ishaveDone[2]) {
			result_ishaveDone[2] = true;
			isShow_result = true;
			result_showindex = 2;
		}
		if (result_attack_enemyNumber >= 500 && !result_ishaveDone[3]) {
			result_ishaveDone[3] = true;
			result_showindex = 3;
			isShow_result = true;
		}

		if (result_skill_saolei_number >= 10 && !result_ishaveDone[4]) {
			result_ishaveDone[4] = true;
			result_showindex = 4;
			isShow_result = true;
		}
		if (result_skill_saolei_number >= 20 && !result_ishaveDone[5]) {
			result_ishaveDone[5] = true;
			result_showindex = 5;
			isShow_result = true;
		}

		if (result_skill_saolei_number >= 50 && !result_ishaveDone[6]) {
			result_ishaveDone[6] = true;
			result_showindex = 6;
			isShow_result = true;
		}

		if (result_skill_laser_number >= 10 && !result_ishaveDone[7]) {
			result_ishaveDone[7] = true;
			result_showindex = 7;
			isShow_result = true;
		}

		if (result_skill_laser_number >= 20 && !result_ishaveDone[8]) {
			result_ishaveDone[8] = true;
			result_showindex = 8;
			isShow_result = true;
		}

		if (result_skill_laser_number >= 50 && !result_ishaveDone[9]) {
			result_ishaveDone[9] = true;
			result_showindex = 9;
			isShow_result = true;
		}

		if (result_skill_kongtou_number >= 10 && !result_ishaveDone[10]) {
			result_ishaveDone[10] = true;
			result_showindex = 10;
			isShow_result = true;
		}
		if (result_skill_kongtou_number >= 20 && !result_ishaveDone[11]) {
			result_ishaveDone[11] = true;
			result_showindex = 11;
			isShow_result = true;
		}
		if (result_skill_kongtou_number >= 50 && !result_ishaveDone[12]) {
			result_ishaveDone[12] = true;
			result_showindex = 12;
			isShow_result = true;
		}

		if (result_skill_allBomb_number >= 10 && !result_ishaveDone[13]) {
			result_ishaveDone[13] = true;
			result_showindex = 13;
			isShow_result = true;
		}

		if (result_skill_allBomb_number >= 20 && !result_ishaveDone[14]) {
			result_ishaveDone[14] = true;
			result_showindex = 14;
			isShow_result = true;
		}

		if (result_skill_allBomb_number >= 50 && !result_ishaveDone[15]) {
			result_ishaveDone[15] = true;
			result_showindex = 15;
			isShow_result = true;
		}

		if (result_item_number >= 10 && !result_ishaveDone[16]) {
			result_ishaveDone[16] = true;
			result_showindex = 16;
			isShow_result = true;
		}

		if (result_item_number >= 20 && !result_ishaveDone[17]) {
			result_ishaveDone[17] = true;
			result_showindex = 17;
			isShow_result = true;
		}

		if (result_item_number >= 50 && !result_ishaveDone[18]) {
			result_ishaveDone[18] = true;
			result_showindex = 18;
			isShow_result = true;
		}

	}
	
}

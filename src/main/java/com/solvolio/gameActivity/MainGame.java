package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.RainEffect;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback, Runnable,
		SensorEventListener {
	public static final float sea_high = 150.0F;
	private SurfaceHolder sfh;
	private Paint paint;
	public boolean flag;
	private Thread thread;
	/**
	 * Every constructor overwrites this reference, so it always points at the most recently
	 * created view.
	 */
	public static MainGame mainGameInstance;//游戏唯一控制对象
	public static byte gameState;// 游戏Mode
	private Canvas canvas;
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
	public static boolean isBacklast =false;
	public static int show_result_time = 0;// 显示结算时间
	public static boolean isShow_Dialog = false;// 是否显示对话
	public static int tempFirstGameCoin;
	public static int firstGameCoin;//关卡初始携带Money
	public static int coinRate = 1;// 元宝推币倍率
	public static int timeCount;//游戏计时
	public static int addHpNumberMax;//无尽模式加血上限
	//以下为段技能相关编号
	public static int main_bullet_type = 0; // 当前主弹类型
	public static boolean isShowAttackKuang;//跟踪狙击框显示
	public static int ShowAttackKuangTime;//跟踪狙击框显示时间
	public static int ShowItemCount;
	public static int cur_attack_enemy;//当前狙击敌人
	public static int cur_attack_enemyTarget;//当前狙击敌人目标
	public static int cur_attack_enemy_by_bullet;//初始获取鱼雷狙击敌人
	public static boolean isTouchStageInshow=false;//点击影藏关卡详情界面
	//一下用户处理敌人队列
	public static int duilieEnemyId;//队列敌人ID
	public static boolean isAddDuilieEnemy;//是否添加队列敌人
	public static int duilie_diretion;//队列敌人的行进向量
	public static int duilie_type;//队列里敌人的行进方式
	public static int addDuilieEnemyTimeCount;//队列敌人时间补充
	public static int addDuilieEnemyGroupCount;//队列敌人组补充
	static int duilieNumber;
	static int lianji_prize = 0;
	static int get_gameCoin = 0;// 获取游戏币
	static int get_lianjie_gameCoin = 0;// 获取连接游戏币
	public static int result_attack_enemyNumber = 0; // 击杀鱼雷个数
	public static int result_item_number = 0; // 获取道具个数
	static int skill_laernumber = 0;
	static int skill_allBomb = 0;
	static int skill_kongtou = 0;
	static int skill_shaolei = 0;
	static int skill_templaernumber = 0;
	static int skill_tempallBomb = 0;
	static int skill_tempkongtou = 0;
	static int skill_tempshaolei = 0;
	public static int result_skill_laser_number; // 激光技能次数
	public static int result_skill_allBomb_number = 0;// 全屏技能
	public static int result_skill_kongtou_number = 0; // 气球技能个数
	public static int result_skill_saolei_number = 0; // 扫雷技能个数
	public static int temp_hp = 0; // 记录之前HP
	public static boolean isShow_result = false;
	public static boolean isBossStage=false;//boss关

	// 以下为游戏中对话参数
	static boolean isGameLoading = false; // 判断地图是否在跑
	public int loading_times = 0; // 游戏地图计时

	RainEffect my_rainEffect;//雨点特效
	
	
	// 以下为图片资源
	// 背景菜单相关资源资源
	public static Bitmap[] battle_bitmap;
	public static Bitmap[] game_help;// 游戏帮助
	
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
	 * Sized from Submarine.str_ms, not from str_myMarine above.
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

	public static Player my_pl;
	public static MySprite my_pl_bolang;
	public static SpriteAnimation spr_airplane;
	// 动画
	public static SpriteAnimation spr_boss;
	public static SpriteAnimation spr_coin;
	public static SpriteAnimation spr_yanwu;// 成功动画加截面
	public MySprite ms_yanwu;
	public static SpriteAnimation spr_qibao;
	public static SpriteAnimation spr_xingxing;
	public MySprite ms_black;
	public static SpriteAnimation spr_black;
	public static MySprite ms_yanhua;
	public static MySprite ms_teach_control;
	public List<MySprite> list_xingxing = new ArrayList<MySprite>();
	public static SpriteAnimation spr_boom;
	public List<CoinEffect> list_coinEffect = new ArrayList<CoinEffect>();// 金币跳动动画特效管理
	public List<NumberTargetEffect> list_effect_target = new ArrayList<NumberTargetEffect>();// 追踪敌人数字动画特效管理
	List<MySprite> list_bombEffect = new ArrayList<MySprite>();
	public static SpriteAnimation spr_item;// 道具动画
	public static MySprite ms_airplane_left;// 左箭头
	public static MySprite ms_airplane_right;
	public static SpriteAnimation skill_spr; // 技能动画

	static List<NumberEffect> list_numberEfect = new ArrayList<NumberEffect>();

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
		
		
	/**
	 * Five entries, the same count as str_cur_stage, yin_x and yin_y.
	 */
	public static boolean[] isHaveStageBuy={false,false,false,false,false};//判断是否购买
	/**
	 * Each row reads left, top, right, bottom, and every row has right > left and bottom > top.
	 * Code refers to rows by the index in the trailing comments, so add new rows at the end only.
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
	 * Same length as bt_data, one RectF per row. Entries are null until they are filled.
	 */
	public static RectF[] bt_Rect = new RectF[bt_data.length];

	double angel;
	/**
	 * The four boxes line up within a pixel or three with bt_data rows 5 to 8, the four skill
	 * buttons.
	 */
	float[][] skill_bgKuang_posiziton = { { 735, 108 }, { 735, 183 }, { 735, 257 }, { 735, 335 } };
	String str_itemTips_wujin = "\u4e24\u5206\u949f\u5185\u654c\u4eba\u51fa\u73b0\u9010\u6e10\u589e\u591a\u589e\u5f3a";
	String str_itemTips_wujin1 = "\u4e24\u5206\u949f\u5012\u8ba1\u65f6\u7ed3\u675f\u51fa\u73b0\u654c\u4eba\u961f\u5217";
	String str_itemTips_wujin2 = "\u961f\u5217\u7ed3\u675f\u540e\u91cd\u65b0\u5f00\u59cb\u8ba1\u7b97\u5012\u8ba1\u65f6";
	boolean isCanBossShot = false;
	TimeTask timer_boss_stage2 = new TimeTask(3);
	/**
	 * One slot per skill button, matching bt_data rows 5 to 8.
	 */
	int[] skillCdTime = new int[4];// 四个技能CD时间
	int[] kongTouTimeCount = new int[4];// 四个空投时间
	float quake_y;
	int quake_index;
	/**
	 * The shake alternates up and down at 8, 4, 2 and 1 px, then holds two zeros. The ten offsets
	 * sum to 0, so the last step leaves the view at rest.
	 */
	float[] quake_offset = { 8, -8, 4, -4, 2, -2, 1, -1, 0, 0 };
	int kongtou_count;
	boolean isTurnLeft;
	boolean isTurnRight;
	boolean isQuakeStart;
	boolean isPlayKongTou;
	boolean isPauseUiUpdateFlash;//暂停UI更新闪烁
	boolean isNoTurn;//右转上升
	boolean isAllbomb;
	int control_end_x;//玩家点击之后的目的点X位置
	int movex;//玩家偏移量
	Matrix mMatrix = new Matrix();
	public Timer timer_marine;
	public Timer timer_loadingBullet;//装弹提示
	TimeTask time_charge;
	// 以下为战况显示
	public List<TimeTask> list_time = new ArrayList<TimeTask>();
	public List<Item> list_item = new ArrayList<Item>();

	// list
	public static List<Skill> list_skill = new ArrayList<Skill>(); // 记录所有得技能
	public List<EnemySubmarine> list_Enemy = new ArrayList<EnemySubmarine>();
	List<Bullet> list_bullet = new ArrayList<Bullet>();
	List<Bullet> list_waterbullet = new ArrayList<Bullet>();
	List<Bullet> list_enemy_bul = new ArrayList<Bullet>();
	List<Bullet> list_main = new ArrayList<Bullet>();

	public static int result_showindex=0 ;//结算界面的格子控制
	/**
	 * Sized 25, the same row count as each_stage_prize and each_stage_skill_prize.
	 */
	public static boolean[] result_ishaveDone=new boolean[25];
	
	public long time_begin;
	public long time_end;
	public int time_min;// 后台到前台计算时间
	public int time_second;
	// 以下为对话界面控制
	public int dia_index;
	public int dia_each_maxlength;
	// 插入npc属性
	public EnemySubmarine npc_Enemy;
	// 关卡介绍中的headIndex
	public int dial_headIndex;
	public int help_page;// 帮助换页

	public boolean isTimeKuangShow;

	public static boolean isBloodFlash; //判断下董事长是否在闪动
	public static boolean isBloodFlashShow;//确定血的显示一个亮一个（只对董事长）
	public static boolean isWudi;//判断是否无敌
	public static boolean isWudiFlash;//无敌飞机图标自然状态闪动
	public static boolean isWudiFlashShow;
	public static boolean isTouch_Task_prize_begin;

	public int kuaindex;

	public static Bitmap[] bitmap_task_prize;
	public static Bitmap bitmap_task_tuqian;
	public static boolean isShowItemTips;
	public static String str_itemTips;
	public static boolean isshowTaskTips;//判断是否显示任务
	public static boolean isShowGameEndDialog;//判断是否显示对话框
	public static boolean isTouchDialogBt;//判断对话框按钮响应
	private Sensor sens;
	private SensorManager sens_manage;
	private float x;
	private float y;
	private float z;
	static int all_shot_number = 0;

	// 以下判定时间定义
	public static int addBulletNumber = 0;// 技能1 子弹 导弹加满
	public static int addBulletNumberMax = 23;
	
	public static boolean isShotGigBullet;
	public static int DUI_TYPE_PINGXING = 0;
	public static int DUI_TYPE_ARROW = 1;
	public static int DUI_TYPE_DOUBLE = 2;
	public static boolean isFirstInWujin = true;
	
	public static int firstWujinTimeCount;//第一次进入无尽模式的时间计时
	public static boolean isShowShadow;//暂停菜单子界面图片黑色阴影

	static int get_prize_starNumber = 0; // 星星类型

	public static int shibai_shengji_index; // 损失道具等级

	/**
	 * Sets mainGameInstance first, in both branches. When DHHGameActivity.instance is null, it
	 * only sends message 100 to GameMainActivity's handler: paint, sfh, choice_boat and thread
	 * stay null and no thread is started.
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
			// The surface buffer is fixed at Const.stand_wid by Const.stand_hei and scaled by the
			// system to the view's size, so all drawing and the bt_data touch areas use that one
			// coordinate space whatever the screen.
			sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
			sfh.addCallback(this);
			setFocusable(true);
			setFocusableInTouchMode(true);
			setClickable(true);
			initData();
			saveTempData();
			flag = true;
			DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
			// The thread starts only after every field above is set. Thread.start makes those
			// writes visible to the new thread, and flag is already true when it first reads it.
			thread = new Thread(this);
			thread.start();
			Log.e("MainGame-----启动", "MainGame--------启动");
		}
	}

	/**
	 * Layout inflation uses this constructor. Unlike the other one, it has no
	 * DHHGameActivity.instance check, always starts the thread and does not set flag.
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
	 * The local str_itemTips shadows the static field of the same name, so the field is neither
	 * read nor changed here. The null check below is therefore always true.
	 */
	public void drawGameSpecialPause(Canvas cas){
		String str_itemTips="点击屏幕继续";
		cas.drawBitmap(ChoiceBoatView.game_bitMap[83],Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2,Const.stand_hei/2-ChoiceBoatView.game_bitMap[83].getHeight()/2,paint);
	     Paint paint_1=new Paint();
		   paint_1.setTextSize(30.0F);
		   paint_1.setAntiAlias(true);
		   // -256 is 0xFFFFFF00 as an ARGB int, which is opaque yellow.
		   paint_1.setColor(-256);
		   paint_1.setFakeBoldText(true);
			if(str_itemTips!=null){
				float length=paint_1.measureText(String.valueOf(str_itemTips));
				// start is the left edge of centred bitmap 83. middleStart centres the text inside
				// it: a 400 px wide bitmap and 200 px of text give 400/2 - 200/2 = 100.
				float start=Const.stand_wid/2-ChoiceBoatView.game_bitMap[83].getWidth()/2;
				
				float middleStart=ChoiceBoatView.game_bitMap[83].getWidth()/2-length/2;
				// The baseline sits half a font height above the screen's vertical middle, then 20
				// px lower.
				cas.drawText(str_itemTips, start+middleStart, Const.stand_hei/2-Tools.getFontHeigh(paint_1)/2.0F+20, paint_1);
			}	
		
	}
	
}

/*
 * Holds the player's boat: constants index its sprite actions and static upgrade levels set its
 * stats. Actions come in blocks of six per boat level, left, left hit, right, right hit and two
 * idle poses, with level 6 numbered before level 5; 36 follows all blocks. Levels and derived
 * stats are static, so every Player shares them; initMainArrribute turns levels into bullet stats
 * and setAllAttribute adds movement speed.
 */
package com.solvolio.gameActivity;

public class Player extends Submarine {
	// main boat种类
	public static final int MAIN_BOAT_LECEL_1_ACTION_Left                   = 0;
	public static final int MAIN_BOAT_LECEL_1_ACTION_Left_beattack          = 1;
	public static final int MAIN_BOAT_LECEL_1_ACTION_right                  = 2;
	public static final int MAIN_BOAT_LECEL_1_ACTION_right_beattack         = 3;
	public static final int MAIN_BOAT_LECEL_1_ACTION_daiji_left             = 4;
	public static final int MAIN_BOAT_LECEL_1_ACTION_daiji_right            = 5;
	public static final int MAIN_BOAT_LECEL_2_ACTION_Left                   = 6;
	public static final int MAIN_BOAT_LECEL_2_ACTION_Left_beattack          = 7;
	public static final int MAIN_BOAT_LECEL_2_ACTION_right                  = 8;
	public static final int MAIN_BOAT_LECEL_2_ACTION_right_beattack         = 9;
	public static final int MAIN_BOAT_LECEL_2_ACTION_daiji_left             = 10;
	public static final int MAIN_BOAT_LECEL_2_ACTION_daiji_right            = 11;
	public static final int MAIN_BOAT_LECEL_3_ACTION_Left                   = 12;
	public static final int MAIN_BOAT_LECEL_3_ACTION_Left_beattack          = 13;
	public static final int MAIN_BOAT_LECEL_3_ACTION_right                  = 14;
	public static final int MAIN_BOAT_LECEL_3_ACTION_right_beattack         = 15;
	public static final int MAIN_BOAT_LECEL_3_ACTION_daiji_left             = 16;
	public static final int MAIN_BOAT_LECEL_3_ACTION_daiji_right            = 17;
	public static final int MAIN_BOAT_LECEL_4_ACTION_Left                   = 18;
	public static final int MAIN_BOAT_LECEL_4_ACTION_Left_beattack          = 19;
	public static final int MAIN_BOAT_LECEL_4_ACTION_right                  = 20;
	public static final int MAIN_BOAT_LECEL_4_ACTION_right_beattack         = 21;
	public static final int MAIN_BOAT_LECEL_4_ACTION_daiji_left             = 22;
	public static final int MAIN_BOAT_LECEL_4_ACTION_daiji_right            = 23;
	public static final int MAIN_BOAT_LECEL_6_ACTION_Left                   = 24;
	public static final int MAIN_BOAT_LECEL_6_ACTION_Left_beattack          = 25;
	public static final int MAIN_BOAT_LECEL_6_ACTION_right                  = 26;
	public static final int MAIN_BOAT_LECEL_6_ACTION_right_beattack         = 27;
	public static final int MAIN_BOAT_LECEL_6_ACTION_daiji_left             = 28;
	public static final int MAIN_BOAT_LECEL_6_ACTION_daiji_right            = 29;
	public static final int MAIN_BOAT_LECEL_5_ACTION_Left                   = 30;
	public static final int MAIN_BOAT_LECEL_5_ACTION_Left_beattack          = 31;
	public static final int MAIN_BOAT_LECEL_5_ACTION_right                  = 32;
	public static final int MAIN_BOAT_LECEL_5_ACTION_right_beattack         = 33;
	public static final int MAIN_BOAT_LECEL_5_ACTION_daiji_left             = 34;
	public static final int MAIN_BOAT_LECEL_5_ACTION_daiji_right            = 35;
	public static final int MAIN_BOAT_bolang=36;
						
	/**
	 * Static starting values of 1 and 5, shared by all instances and not reset by the
	 * constructors.
	 */
	static int lev=1;
	static int hp=5;
	private boolean isWudi=false;
	/**
	 * Public counter kept beside the invincibility flag; nothing in this class advances or resets
	 * it.
	 */
	public int wudiTimeCount=0;
	
	//等级
	static int speed_lev;
	/**
	 * Each _max is a cap kept as a constant; initMainArrribute and setAllAttribute apply the
	 * levels without checking them against it.
	 */
	static final int speed_lev_max=6;
	static int hp_lev;
	static final int hp_lev_max=7;
	static int addBulletSpped_lev;
	static final int addBulletSpped_lev_max=5;
	static int addBulletNumber_lev;
	static final int addBulletNumber_lev_max=3;
	static int bullet_attackSpeed_lev;
	static final int bullet_attackSpeed_lev_max=8;
	
	static float addBulletSpped;//增加子弹速度  值越小越快
	static int	addBulletNumber;//增加子弹的数量(5+等级)
	static float bullet_attackSpeed;

	
	public void setWudi(boolean isw)
	{
		isWudi=isw;
	}
	public boolean getWudi()
	{
		return isWudi;
	}
	
	public Player(int type) 
	{
		super(type);
	}

	/**
	 * The given speed holds only until setAllAttribute runs, which replaces it with the
	 * level-based speed.
	 */
	public Player(int type,float speed1) 
	{
		super(type);
		setSpeed(speed1);
	}

	
	/**
	 * With number level 3 this gives 8 bullets, bullet-speed level 5 gives 1.5 minus 1.0, about
	 * 0.5, and attack-speed level 8 gives 10; all three read the static levels directly.
	 */
	public static void initMainArrribute() {
		//按等级设置属性
		addBulletNumber=5+addBulletNumber_lev;
		addBulletSpped=1.5f-addBulletSpped_lev*0.2f;
		bullet_attackSpeed=2+bullet_attackSpeed_lev;
	}
	public void setAllAttribute() {
		initMainArrribute();
		// Speed is 5 × (2 + 0.5 × level): level 0 gives 10 and the top level 6 gives 25.
		setSpeed(5*(2+speed_lev*0.5f));
	
	}
	public void debugMarainInfo() {
	}
}

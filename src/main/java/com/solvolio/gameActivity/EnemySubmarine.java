/*
 * An enemy submarine's spawn position, movement, sprite actions, bubble and alert overlays, and a
 * parabolic arc path, plus static tables of names, speeds, levels and stage rosters indexed by
 * submarine id. The (id, lev) constructor runs init, which sets drop rate, coins, a random move
 * type, speed and the starting action. After that, each frame calls either updateMove or
 * updateShejianMove to shift the sprite, then drawMarmain to paint it. updateMove also keeps the
 * ms_wenhao and ms_qibao sprites attached to the hull, and isOutScreen tells the caller when the
 * sprite has left the screen sideways.
 */
package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class EnemySubmarine extends Submarine {

	public static final int action_update_right = 0;
	public static final int action_update_right_beattack = 1;
	public static final int action_update_left = 2;
	public static final int action_update_left_beattack = 3;
	public static final int action_common_right = 4;
	public static final int action_common_right_beattack = 5;
	public static final int action_common_left = 6;
	public static final int action_common_left_beattack = 7;
	/**
	 * The boss action ids reuse the values 0 to 3 of the regular action ids, so they only make
	 * sense for a boss sprite's own action table.
	 */
	public static final int action_boss_right = 0;
	public static final int action_boss_right_beattack = 3;
	public static final int action_boss_left = 1;
	public static final int action_boss_left_beattack = 2;

	public static final int move_left_right_line = 0;
	public static final int move_right_left_line = 1;
	public static final int move_left_right_broken_line = 2;
	public static final int move_right_left_broken_line = 3;
	public static final int move_middle_broken_line = 4;
	public static final int move_right_left_circle_line = 5;
	public static final int move_left_right_circle_line = 6;
	public static final int move_boss1 = 7;
	public static final int move_run_mainboat=8;
	/**
	 * Spawn heights for straight-line movers, and spawn x values for broken-line movers in left,
	 * middle and right order.
	 */
	public static float[] marine_position_hei = { 310, 400, 340 + 20 };
	public static float[] marine_position_wid = { 85, 400, 720 };

	/**
	 * bossHp is parallel to boss_id, so the boss with id 11 gets 1000 hit points.
	 */
	public static final int[] bossHp = { 800, 1000, 1500, 2500, 4000 };
	public static final int[] boss_id = { 6, 11, 16, 21, 26 };

	int hp;

	static public final String[] nenmy_name = { "U2A", "U2A+", "U7C", "U7C+",
			"U-136", "U-136+", "邪恶武器-Ⅰ", "U9D2", "U9D2+", "U-571", "U-571+",
			"邪恶武器-Ⅱ", "U-1061", "U-1061+", "吕-33", "吕-33+", "邪恶武器-Ⅲ", "伊-8",
			"伊-8+", "伊-52", "伊-52+", "恐怖乌龟-Ⅳ", "伊-173", "伊-173+", "伊-400",
			"伊-400+", "终极鲨鱼-Ⅴ" };
	/**
	 * Indexed by submarine id. The -1 entries sit at ids 6, 11, 16, 21 and 26, the same ids listed
	 * in boss_id.
	 */
	static public int[] enemy_lel = { 2, 2, 1, 1, 3, 3, -1, 4, 4, 5, 5, -1, 6,
			6, 7, 7, -1, 8, 8, 9, 9, -1, 10, 10, 11, 11, -1 };
	/**
	 * Indexed by submarine id, with 27 entries like nenmy_name. init divides the entry by 6, so id
	 * 4 gives 60 / 6 = 10 per frame.
	 */
	public static final float[] enemy_speed = { 30, 30, 20, 20, 60, 60, 40, 40,
			40, 50, 50, 50, 60, 60, 80, 80, 50, 100, 100, 30, 20, 50, 20, 20,
			20, 20, 50 };

	int totalHp;// 总血量
	/**
	 * Indexed as [outer][inner] to yield a list of submarine ids. There are five outer groups of
	 * five inner lists each.
	 */
	static public final int[][][] stage_enemyid = { {

			{ 2 }, { 1, 2 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3, 4, 5 }, { 0, 1, 2, 3, 4, 5 } },
			{ { 0, 1, 2, 3, 4, 5, 7 }, { 0, 1, 2, 3, 4, 5, 7, 8 }, { 2, 3, 4, 5, 7,
					8, 9 }, { 3, 4, 5, 7, 8, 9, 10 },
					{ 0, 1, 2, 3, 4, 5, 7, 8, 9, 10 } },
			{ { 0, 1, 2, 3, 4, 5, 7, 9, 12 }, { 0, 2, 4, 5, 7, 8, 9, 10, 12, 13 },
					{ 0, 1, 3, 5, 8, 10, 12, 13, 14 },
					{ 1, 3, 4, 5, 7, 8, 9, 10, 12, 13, 14, 15 },
					{ 1, 3, 4, 5, 7, 8, 9, 10, 12, 13, 14, 15 } },
			{ { 4, 7, 9, 12, 13, 14, 15, 17 }, { 7, 8, 9, 10, 12, 13, 14, 15, 17, 18 },{ 12, 13,
				14, 15, 17, 18, 19 },{ 7, 8, 9, 10, 12, 13, 14, 15, 17, 18, 19, 20 },{ 7,
					8, 9, 10, 12, 13, 14, 15, 17, 18, 19, 20 } },
			{ { 0, 2, 4, 7, 9, 12, 17, 19, 22 }, { 12, 13, 14, 15, 17, 18, 19, 20, 22, 23 },{ 12,
				13, 14, 15, 17, 18, 19, 20, 22, 23, 24 },{ 12, 13, 14, 15, 17, 18, 19, 20, 22, 23, 24, 25 },{ 12,
					13, 14, 15, 17, 18, 19, 20, 22, 23, 24, 25 } }
					};
	/**
	 * Holds 25 entries, the same count as the 5 by 5 inner lists of stage_enemyid.
	 */
	public static final int[] flush_enemy_totalMax = { 3, 4, 4, 4, 4, 5,5,
			6, 6, 6, 7, 7, 7, 7,8, 7, 8, 9, 10, 11,8, 9, 10, 11,12 };

	/**
	 * Launch point shared by the circle-line spawns and the arc math: the horizontal middle, at
	 * the bottom of the screen.
	 */
	float startx = Const.stand_wid / 2;
	float starty = Const.stand_hei ;
	public double running_time;
	int move_type;
	int move_step;
	int lev;
	int selfCoinNUmber;
	int itemDropRare;
	Bitmap[] bitmap_jingbao;
	int jingbaoCount;
	MySprite ms_qibao;
	MySprite ms_wenhao;// 问号
	int beAttackRate;
	int beAttackTime;
	int makeBuletTimeCount;// 子弹发射次数统计值
	boolean isBeattack;
	boolean isAttackMainBoat;
	boolean isAttackMainBoatThreeBullet;
	MovingObject obj;// 炮弹对象 计算

	/**
	 * Only these eleven ids count as attackers, and they get the action_update_* sprite actions in
	 * setAction.
	 */
	public boolean isCanAttack() {
		return getID() == 1 || getID() == 3 || getID() == 5 || getID() == 8
				|| getID() == 10 || getID() == 13 || getID() == 15
				|| getID() == 18 || getID() == 20 || getID() == 23
				|| getID() == 25;
	}

	/**
	 * Snaps the marker onto the hull right away; updateMove then keeps it there every frame.
	 */
	public void setMs_wenhao(MySprite _msWenHao) {
		this.ms_wenhao = _msWenHao;
		this.ms_wenhao.map_x = getMs().map_x;
		this.ms_wenhao.map_y = getMs().map_y;
	}

	/**
	 * Unlike the (id, lev) constructor, this one does not run init, so the caller must set the
	 * move type and action itself.
	 */
	public EnemySubmarine(int id) {
		super(id);
		ms_qibao = new MySprite();
		ms_qibao.sp_Animation = MainGame.spr_qibao;
	}

	public EnemySubmarine(int id, int lev) {
		super(id);
		this.lev = lev;
		ms_qibao = new MySprite();
		ms_qibao.sp_Animation = MainGame.spr_qibao;
		init();
	}

	/**
	 * Leaves ms_qibao null; updateMove and drawMarmain skip it when null.
	 */
	public EnemySubmarine() {

	}

	public MySprite getMs_wenhao() {
		return ms_wenhao;
	}

	// 分配图片对象
	public void setJiangBaoBitmap(Bitmap bt1, Bitmap bt2) {
		bitmap_jingbao = new Bitmap[2];
		bitmap_jingbao[0] = bt1;
		bitmap_jingbao[1] = bt2;
	}

	int bullet_attack_type;

	/**
	 * setMoveType must come before setAction, because setAction chooses the sprite action from
	 * move_type.
	 */
	public void init() {// 初始化
		setItemDropRate(lev);
		setSelfCoinNUmber(lev);
		setMoveType(Tools.getRandomInt(0, 4));
		setSpeed(enemy_speed[getID()] / 6);
		setAction();
	}

	/**
	 * 根据等级设置道具掉落率
	 * 
	 * @param lev 等级
	 */
	public void setItemDropRate(int lev) {
		// Worked values: level 2 gives 300 and level 5 gives 390, rising 30 per level.
		this.itemDropRare = (lev - 2) * 30 + 300;
	}

	// 根据等级设置自身金币数
	public void setSelfCoinNUmber(int lev) {
		this.selfCoinNUmber = 10 * lev;
	}

	/**
	 * Resets move_step to 0 so a new path starts at its first phase. Types without a branch here,
	 * such as move_run_mainboat, keep the current position.
	 */
	public void setMoveType(int type) {
		this.move_type = type;
		this.move_step = 0;
		if (move_type == move_boss1) {
			getMs().map_x = Const.stand_wid;
			getMs().map_y = Const.stand_hei - 50;
		}
		else if (move_type == move_right_left_line) {// 从右到左
			getMs().map_x = Const.stand_wid;
			getMs().map_y = marine_position_hei[Tools.getRandomInt(0, marine_position_hei.length - 1)];

		} else if (move_type == move_left_right_line) {// 从左到右
			getMs().map_x = 0;
			getMs().map_y = marine_position_hei[Tools.getRandomInt(0, marine_position_hei.length - 1)];

		} else if (move_type == move_left_right_broken_line) {
			getMs().map_x = marine_position_wid[0];
			getMs().map_y = Const.stand_hei;

		} else if (move_type == move_right_left_broken_line) {
			getMs().map_x = marine_position_wid[2];
			getMs().map_y = Const.stand_hei;

		} else if (move_type == move_middle_broken_line) {
			getMs().map_x = marine_position_wid[1];
			getMs().map_y = Const.stand_hei;

		} else if (move_type == move_right_left_circle_line) {
			getMs().map_x = startx;
			getMs().map_y = starty;

		} else if (move_type == move_left_right_circle_line) {
			getMs().map_x = startx;
			getMs().map_y = starty;
		}
	}

	// 根据运动类型 选择图画铺展
	public void setAction() {
		// Both circle-line types get an update action no matter what isCanAttack returns. A boss
		// gets only the hull action, with ms_qibao left unchanged.
		switch (move_type) {
		case move_boss1: {
			getMs().setActions(action_boss_right);
		}
			break;
		case move_left_right_line: {
			getMs().setActions(isCanAttack() ? action_update_left
					: action_common_left);
			// ms_qibao action 1 goes with the *_left hull actions and rightward travel, and action
			// 0 goes with the *_right actions and leftward travel. updateMove uses that action to
			// place the bubbles.
			ms_qibao.setActions(1);
			ms_qibao.setSpriteFrame(ms_qibao.frame_num);
		}
			break;
		case move_right_left_line: {
			getMs().setActions(isCanAttack() ? action_update_right
					: action_common_right);
			ms_qibao.setActions(0);
			ms_qibao.setSpriteFrame(ms_qibao.frame_num);
		}
			break;
		case move_left_right_broken_line: {
			getMs().setActions(isCanAttack() ? action_update_left
					: action_common_left);
			ms_qibao.setActions(1);
			ms_qibao.setSpriteFrame(ms_qibao.frame_num);
		}
			break;
		case move_right_left_broken_line: {
			getMs().setActions(isCanAttack() ? action_update_right
					: action_common_right);
			ms_qibao.setActions(0);
			ms_qibao.setSpriteFrame(ms_qibao.frame_num);
		}
			break;
		case move_middle_broken_line: {
			// The middle spawn picks a side at random. updateMove later reads the chosen hull
			// action to decide which way to travel.
			int side = Tools.getRandomInt(0, 1);
			int action_id;
			if (side == 0) {
				action_id = isCanAttack() ? action_update_left
						: action_common_left;
				ms_qibao.setActions(1);
				ms_qibao.setSpriteFrame(ms_qibao.frame_num);
			} else {
				action_id = isCanAttack() ? action_update_right
						: action_common_right;
				ms_qibao.setActions(0);
				ms_qibao.setSpriteFrame(ms_qibao.frame_num);
			}
			getMs().setActions(action_id);
		}
			break;
		case move_right_left_circle_line: {
			getMs().setActions(action_update_left);
		}
			break;
		case move_left_right_circle_line: {
			getMs().setActions(action_update_left_beattack);
		}
			break;
		}
		// Restarts the hull sprite at frame_num after its action changes.
		getMs().setSpriteFrame(getMs().frame_num);
	}

	/**
	 * 改变精灵 x或y值 实现实际移动
	 */
	public void updateMove() {
		switch (move_type) {
		case move_boss1: {
			if (move_step == 0) {// 第1步：向左移动
				getMs().map_x = getMs().map_x - getSpeed();
				// In the normal mode the boss stops at x = 350 and moves on to step 1, where it
				// stays still. In the wujin mode it never stops and keeps counting toward its next
				// shot.
				if (!DHHGameActivity.isMode_wujin) {
					if (getMs().map_x < 350) {
						getMs().map_x = 350;
						move_step = 1;
					}
				} else {
					updateBulletMakeTime();
				}
			} else if (move_step == 2) {// 第2步 
				getMs().map_x = getMs().map_x + getSpeed();
			}
		}
			break;
		case move_left_right_line: {// 从左到右运动
			getMs().map_x = getMs().map_x + getSpeed();
			updateBulletMakeTime();
			isTurnLeft = false;
		}
			break;
		case move_right_left_line: {// 从右到左运动
			getMs().map_x = getMs().map_x - getSpeed();
			updateBulletMakeTime();
			isTurnLeft = true;
		}
			break;
		case move_left_right_broken_line: {// move_left_right_broken_line=2;
			if (move_step == 0) {// 第1步 向上移动
				getMs().map_y = getMs().map_y - getSpeed();
			} else if (move_step == 1) {// 第2步 向右移动
				getMs().map_x = getMs().map_x + getSpeed();
				isTurnLeft = false;
				updateBulletMakeTime();
			}
			// The check runs after the move, so the frame that takes y to stand_hei / 2 + 40 or
			// above still rises, and horizontal travel starts on the next call.
			if (getMs().map_y <= Const.stand_hei / 2 + 40) {
				move_step = 1;
			}
		}
			break;
		case move_right_left_broken_line: {// move_right_left_broken_line=3;
			if (move_step == 0) {// 第1步 向上移动
				getMs().map_y = getMs().map_y - getSpeed();
			} else if (move_step == 1) {// 第2步 向左移动
				getMs().map_x = getMs().map_x - getSpeed();
				isTurnLeft = true;
				updateBulletMakeTime();
			}
			if (getMs().map_y <= Const.stand_hei / 2 + 40) {
				move_step = 1;
			}

		}
			break;
		case move_middle_broken_line: {// move_middle_broken_line=4
			if (move_step == 0) {// 第1步 向上移动
				getMs().map_y = getMs().map_y - getSpeed();
			} else if (move_step == 1) {// 第2步 水平移动
				// A hull showing a *_left action travels right (x grows), as in
				// move_left_right_line. Any other action travels left.
				if ((getMs().getSpriteCurActionID() != action_common_left && getMs()
						.getSpriteCurActionID() != action_update_left)) {
					getMs().map_x = getMs().map_x - getSpeed();
					isTurnLeft = true;
				} else {
					getMs().map_x = getMs().map_x + getSpeed();
					isTurnLeft = false;
				}
				updateBulletMakeTime();
			}
			if (getMs().map_y <= Const.stand_hei / 2 + 40) {
				move_step = 1;
			}
		}
			break;
		case move_run_mainboat:{
			// Uses separate x and y speeds from getSpeedx and getSpeedy, not the single speed used
			// by the other paths.
			getMs().map_x = getMs().map_x + getSpeedx();
			getMs().map_y = getMs().map_y + getSpeedy();
		}
			break;
		}

		if (ms_wenhao != null) {
			ms_wenhao.map_x = getMs().map_x;
			ms_wenhao.map_y = getMs().map_y;
		}
		if (ms_qibao != null) {
			// Bubble offsets relative to the hull: ids 0, 1, 4, 5, 14 and 15 use ±38 in x, and the
			// other ids use +58 or -50. The sign follows the ms_qibao action set in setAction.
			if (ms_qibao.getSpriteCurActionID() == 0) {
				if (getID() == 0 || getID() == 1 || getID() == 4 || getID() == 5
						|| getID() == 14 || getID() == 15) {
					ms_qibao.map_x = getMs().map_x + 38;
				} else {
					ms_qibao.map_x = getMs().map_x + 58;
				}
			} else {
				if (getID() == 0 || getID() == 1 || getID() == 4 || getID() == 5
						|| getID() == 14 || getID() == 15) {
					ms_qibao.map_x = getMs().map_x - 38;
				} else {
					ms_qibao.map_x = getMs().map_x - 50;
				}
			}
			if (ms_qibao.getSpriteCurActionID() == 0) {
				if (getID() == 0 || getID() == 1 || getID() == 4 || getID() == 5
						|| getID() == 14 || getID() == 15) {
					ms_qibao.map_y = getMs().map_y - 20;
				} else
					ms_qibao.map_y = getMs().map_y - 17;
			} else {
				ms_qibao.map_y = getMs().map_y - 17;
			}
		}
	}

	/**
	 * 画图
	 * 
	 * @param canvas
	 * @param p
	 */
	public void drawMarmain(Canvas canvas, Paint p) {
		// Paint order is hull, then the question marker, then the bubbles, then the alert bitmap
		// on top.
		super.drawMarmain(canvas);
		if (ms_wenhao != null) {
			ms_wenhao.updateSprite();
			ms_wenhao.paintSprite(canvas, ms_wenhao.map_x, ms_wenhao.map_y, 0);
		}
		if (ms_qibao != null) {
			ms_qibao.updateSprite();
			ms_qibao.paintSprite(canvas, ms_qibao.map_x, ms_qibao.map_y, 0);
		}
		if (bitmap_jingbao != null) {
			// Even counts draw bitmap_jingbao[0] and odd counts draw [1], so the alert blinks
			// every frame. Ids 7 and 8 always draw [0].
			if (jingbaoCount % 2 == 0) {
				if (getID() == 0 || getID() == 1 || getID() == 4
						|| getID() == 5 || getID() == 14 || getID() == 15) {
					canvas.drawBitmap(bitmap_jingbao[0], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 45, p);
				} else if (getID() == 7 || getID() == 8) {
					canvas.drawBitmap(bitmap_jingbao[0], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 40, p);
				} else if (getID() == 12 || getID() == 13 || getID() == 24
						|| getID() == 25) {
					canvas.drawBitmap(bitmap_jingbao[0], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 45 + 10,
							p);
				} else {
					canvas.drawBitmap(bitmap_jingbao[0], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 45, p);

				}
			} else if (jingbaoCount % 2 == 1) {
				if (getID() == 0 || getID() == 1 || getID() == 4
						|| getID() == 5 || getID() == 14 || getID() == 15) {
					canvas.drawBitmap(bitmap_jingbao[1], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 45, p);
				} else if (getID() == 7 || getID() == 8) {
					canvas.drawBitmap(bitmap_jingbao[0], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 40, p);
				} else if (getID() == 12 || getID() == 13 || getID() == 24
						|| getID() == 25) {
					canvas.drawBitmap(bitmap_jingbao[1], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 45 + 10,
							p);
				} else {
					canvas.drawBitmap(bitmap_jingbao[1], (getMs().map_x
							- (!isTurnLeft ? 10 : 20)), getMs().map_y - 45, p);
				}

			}
			// Once the counter passes 100 it is reset to 0 and then incremented, so it cycles from
			// 1 to 101.
			if (jingbaoCount > 100) {
				jingbaoCount = 0;
			}
			jingbaoCount = jingbaoCount + 1;

		}

	}
	boolean isTurnLeft;// 是否向左移动

	/**
	 * The counter climbs to 71 and then wraps to 0, giving a repeating cycle of 71 calls.
	 */
	public void updateBulletMakeTime() {
		makeBuletTimeCount += 1;
		if (makeBuletTimeCount > 70) {

			makeBuletTimeCount = 0;
		}
	}

	/**
	 * 判断是否超出屏幕 超出删除
	 * 
	 * @return
	 */
	public boolean isOutScreen() {
		// Only x is tested, with a 50-pixel margin past each side. A sprite moving vertically is
		// never reported as off screen.
		return getMs().map_x < -50 || getMs().map_x > Const.stand_wid + 50;
	}

	/**
	 * maxS, maxH and maxT keep the largest arc range, height and duration seen across
	 * initPaowuGameData calls on this instance. isDelete marks an arc that has finished or dropped
	 * below its launch line.
	 */
	double maxS = 0;
	double maxH = 0;
	double maxT = 0;
	boolean isDelete = false;
	double dx;
	double dy;

	/**
	 * Applies the projectile formulas T = 2·V0·sinθ/G, H = V0²·sin²θ/(2G) and Smax =
	 * 2·V0²·sinθ·cosθ/G. For example, V0 = 10 and θ = π/4 give T ≈ 1.44, H ≈ 2.55 and Smax ≈ 10.2.
	 * The speed is then set to the largest whole scale that fits the arc into half the screen
	 * width and the full height, meaning the smaller of (stand_wid/2)/maxS and stand_hei/maxH,
	 * truncated.
	 */
	public void initPaowuGameData(double v0, double sita) {
		obj = new MovingObject(v0, sita, Color.RED);
		obj.T = Math.abs(2 * obj.V0 * Math.sin(sita)) / obj.G;
		obj.H = obj.V0 * obj.V0 * Math.sin(sita) * Math.sin(sita) / (2 * obj.G);
		obj.Smax = 2 * obj.V0 * obj.V0 * Math.sin(sita) * Math.cos(sita) / obj.G;
		if (obj.Smax > maxS) {
			maxS = obj.Smax;
		}
		if (obj.H > maxH) {
			maxH = obj.H;
		}
		if (obj.T > maxT) {
			maxT = obj.T;
		}
		dx = (Const.stand_wid - startx) / maxS;
		dy = starty / maxH;
		setSpeed((int) Math.min(dx, dy));

	}

	/**
	 * 抛物线运动
	 */
	public void updateShejianMove() {
		// Each call advances physics time by 0.1, so an arc with T ≈ 1.44 lasts about 14 calls
		// before isDelete is set.
		running_time += 0.1;
		if (running_time <= maxT) {
			double x = obj.V0 * Math.cos(obj.Sita) * running_time;
			double y = obj.V0 * Math.sin(obj.Sita) * running_time - obj.G
					* running_time * running_time / 2;

			// The sprite is still placed on this frame even though y < 0 marks it for deletion.
			if (y < 0)
				isDelete = true;
			// The right-left circle type mirrors the arc about startx. Screen y subtracts the
			// scaled height because screen y grows downward.
			if (move_type == move_right_left_circle_line) {
				obj.X = startx - getSpeed() * x;
			} else {
				obj.X = startx + getSpeed() * x;
			}
			obj.Y = starty - getSpeed() * y;
			getMs().map_x = (float) obj.X;
			getMs().map_y = (float) obj.Y;
		} else {
			isDelete = true;
		}
	}

	/**
	 * Holds the launch speed and angle plus the derived arc duration, height and range, which
	 * initPaowuGameData fills in.
	 */
	class MovingObject {
		public double X;// 保存物体的当前X坐标
		public double Y;// 保存物体的当前Y坐标
		public double V0;// 保存物体的当前的速度值
		public double T;// 保存物体的运行总时间
		public double H;// 保存物体达到的最大高度
		public double Smax;// 保存物体达到的最大距离
		public double Sita;// 保存物体抛射的角度
		public int Color;// 保存物体的颜色
		public final double G = 9.8;// 物理中的加速度常量

		public MovingObject(double V0, double Sita, int color) {
			this.V0 = V0;
			this.Sita = Sita;
			this.Color = color;
		}

		public Rect GetObjectRectangle() {
			// Returns a 6-by-6 box centred on the current X and Y.
			return new Rect((int) X - 3, (int) Y - 3, (int) X + 3, (int) Y + 3);
		}

	}

}

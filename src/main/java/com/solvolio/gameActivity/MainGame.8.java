package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback, Runnable, SensorEventListener {
	static int all_shot_number;
	public static Bitmap[] bit_jingbao;
	public static int firstGameCoin;
	public static boolean isBossStage;
	static boolean isGameLoading;
	public static boolean isShotGigBullet;
	public static boolean isShowAttackKuang;
	public static boolean isShow_Dialog;
	public static boolean[] isTouchRect;
	public static boolean isWudi;
	public static boolean isshowTaskTips;
	public static MySprite ms_airplane_left;
	public static MySprite ms_airplane_right;
	public static Player my_pl;
	public static int result_skill_allBomb_number;
	public static int result_skill_kongtou_number;
	public static int result_skill_laser_number;
	public static int result_skill_saolei_number;
	public static SpriteAnimation spr_boss;
	public static SpriteAnimation spr_item;
	public static boolean isGameEnd = false;
	public static boolean isShowGameCharge = false;
	public static boolean isGamePause = false;
	public static boolean isGamePauseSpecial = false;
	public static int main_bullet_type = 0;
	static int skill_laernumber = 0;
	static int skill_allBomb = 0;
	static int skill_kongtou = 0;
	static int skill_shaolei = 0;
	public static boolean isFirstInWujin = true;
	public static RectF[] bt_Rect = new RectF[MainGame.bt_data.length];
	private Canvas canvas;
	boolean isAllbomb;
	boolean isPlayKongTou;
	boolean isQuakeStart;
	int kongtou_count;
	int movex;
	public int time_min;
	public Timer timer_marine;
	private float z;
	public List<EnemySubmarine> list_Enemy = new ArrayList<EnemySubmarine>();
	int[] skillCdTime = new int[4];
	List<Bullet> list_bullet = new ArrayList<Bullet>();
	List<Bullet> list_waterbullet = new ArrayList<Bullet>();
	List<Bullet> list_enemy_bul = new ArrayList<Bullet>();
	List<Bullet> list_main = new ArrayList<Bullet>();
	private Paint paint;
	private SurfaceHolder sfh;

	public void updateBulletChangeAction() {
		int i = 0;
		while (i < list_bullet.size()) {
			Bullet bullet = list_bullet.get(i);
			boolean isBeAttack;
			// Only bullets with type_bullet 1 can hit the player. Any other bullet falls through
			// to the surface handling below.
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
					// A type 1 bullet is dropped once its splash finishes. A type 2 bullet goes
					// back to action 2 and keeps moving.
					if (bullet.ms.getSpriteCurActionID() == 23 && bullet.type_bullet == 1) {
						if (bullet.ms.isActionOver) {
							list_enemy_bul.remove(bullet);
							list_bullet.remove(bullet);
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
				// With hp at 1 or less, any hit ends the run straight away. The isShowGameCharge
				// guard makes sure message 107 is posted at most once.
				if (Player.hp > 1) {
					// Hit points are only taken while one of the two teach flags is set. Otherwise
					// a hit still plays the hurt action, frame, effect and vibration, but costs no
					// hp.
					if (DHHGameActivity.isGameTeachStageHave || DHHGameActivity.isHavePlayGameTech) {
						if (bullet.ms_type != 8 && bullet.ms_type != 10) {
							Player.hp--;
						} else {
							// Bullets with ms_type 8 or 10 cost 2 hp. With hp at 2 this reaches 0,
							// which is clamped and ends the run like the branch below.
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
			// Only one hit is handled per call: the hitting bullet is removed from both lists and
			// the scan stops, so any other bullet overlapping the player this frame is handled on
			// a later call.
			break;
		}
	}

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
				// isWudi is cleared only here, when the right plane leaves the screen. The left
				// plane reaching stand_wid only stops the run.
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
	 * Every bullet goes into list_bullet. It also goes into one sub-list chosen by type_bullet: 3
	 * goes to list_waterbullet, 1 to list_enemy_bul, and 0 or 2 to list_main. Any other value
	 * stays only in list_bullet.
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
					}
				}
			}
		}
	}

	/**
	 * Boss bullets are added to list_bullet only, never to a sub-list, so they are missed by the
	 * type_bullet 1 hit test above.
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
			// The step keeps the given speed along the aim line. For start (0,0), end (30,40) and
			// speed 5, the distance is 50 and the step is (3,4).
			bul.bullet_movex = (endx - startx) * speed / distance;
			bul.bullet_movey = (endy - starty) * speed / distance;
		}
		bul.boss_bullet_angel = angle_type;
		list_bullet.add(bul);
	}

	public void loadBoss(int bigStage, int smallStage) {
		if (isBossStage(bigStage, smallStage)) {
			DHHGameActivity.my_soundPlay.play(1, 0, DHHGameActivity.isPlayMusicEffect);
			EnemySubmarine ene = new EnemySubmarine();
			ene.setMS(spr_boss);
			ene.setMoveType(7);
			ene.setAction();
			ene.setSpeed(5.0F);
			ene.hp = ene.totalHp = EnemySubmarine.bossHp[bigStage];
			list_Enemy.add(ene);
			isShow_Dialog = true;
			addBossEffect(Const.stand_wid / 2, 380.0F);
		}
	}

	public boolean isBossStage(int bigStage, int smallStage) {
		// This is true only for smallStage 4 of bigStage 0 to 4. loadBoss also relies on that
		// range when it indexes bossHp by bigStage.
		return bigStage == 0 && smallStage == 4 || bigStage == 1 && smallStage == 4 || bigStage == 2 && smallStage == 4
				|| bigStage == 3 && smallStage == 4 || bigStage == 4 && smallStage == 4;
	}

	public void updateMarineMake() {
		// The timer is created only once. Its task first runs after 200 ms and then every 500 ms
		// on the Timer's own thread, not the drawing thread, and it adds to list_Enemy from there.
		if (timer_marine == null) {
			timer_marine = new Timer();
			timer_marine.schedule(new TimerTask() {
				@Override
				public void run() {
					int enemySize;
					if (DHHGameActivity.isMode_wujin) {
						// The endless-mode cap shrinks as time_min grows. For example, time_min 2
						// allows 3 enemies.
						enemySize = 5 - MainGame.this.time_min;
					} else {
						// The stage cap is the table value plus one.
						enemySize = EnemySubmarine.flush_enemy_totalMax[ChoiceStageView.bigStage * 5
								+ ChoiceStageView.smallStage % 5] + 1;
					}
					if (MainGame.this.list_Enemy.size() < enemySize) {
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
						if (!DHHGameActivity.isGameTeachStageHave && !DHHGameActivity.isHavePlayGameTech) {
							// While special_number is 4 or less, each spawn is forced to index 1
							// of the teach table.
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
						// An enemy level of -1 means nothing spawns on this tick.
						if (enemy_lev != -1) {
							// In endless mode the extra boss is added alongside the normal enemy,
							// not in place of it.
							if (DHHGameActivity.isMode_wujin && randomBoss <= 20) {
								EnemySubmarine boss = new EnemySubmarine();
								boss.setMS(MainGame.spr_boss);
								boss.setMoveType(7);
								boss.setAction();
								boss.setSpeed(5.0F);
								boss.hp = 100;
								boss.lev = 4;
								boss.selfCoinNUmber = 20;
								MainGame.this.list_Enemy.add(boss);
							}
							EnemySubmarine ene = new EnemySubmarine(real_id, enemy_lev);
							if (ChoiceStageView.smallStage == 2 || ChoiceStageView.smallStage == 3) {
								int random = Tools.getRandomInt(0, 8);
								if (random == 2 && ChoiceStageView.smallStage == 2) {
									ene.setJiangBaoBitmap(MainGame.bit_jingbao[0], MainGame.bit_jingbao[1]);
									ene.isAttackMainBoatThreeBullet = true;
									ene.bullet_attack_type = Tools.getRandomInt(0, 1) == 0 ? 0 : 1;
								} else if (random == 4 && ChoiceStageView.smallStage == 3) {
									ene.setJiangBaoBitmap(MainGame.bit_jingbao[2], MainGame.bit_jingbao[3]);
									ene.isAttackMainBoat = true;
								}
							}
							// ordinary enemies may carry an item marker
							if (!ene.isAttackMainBoatThreeBullet && !ene.isAttackMainBoat
									&& Tools.getRandomInt(0, 10000) <= ene.itemDropRare) {
								MySprite ms_wenhao = new MySprite();
								ms_wenhao.sp_Animation = MainGame.spr_item;
								ms_wenhao.setActions(10);
								ms_wenhao.setSpriteFrame(ms_wenhao.frame_num);
								ene.setMs_wenhao(ms_wenhao);
							}
							MainGame.this.list_Enemy.add(ene);
							MainGame.all_shot_number++;
						}
					}
				}
			}, 200L, 500L);
		}
	}

	public void myDraw() {
		try {
			canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid, Const.stand_hei));
			// lockCanvas can return null, in which case the frame is skipped. The finally block
			// unlocks only a canvas that was actually locked.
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
					// The game state is updated after drawing, so each frame shows the state from
					// before this update. Nothing is updated while loading.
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

	public void updateShotMainBullet(float touch_x, float touch_y) {
		if (!isGameEnd && !isGamePause && !isshowTaskTips && !DHHGameActivity.isGameOnPause && !isShow_Dialog
				&& movex >= 400 && !isGamePauseSpecial && (!DHHGameActivity.isMode_wujin || !isFirstInWujin)) {
			if (bt_Rect[6].contains(touch_x, touch_y) && skillCdTime[1] == 0) {
				if (skill_laernumber > 0) {
					skill_laernumber--;
					isWudi = true;
					result_skill_laser_number++;
					skillCdTime[1] = 50;
					Skill ski = getSkillByIndex(25);
					if (ski != null) {
						ski.getMyTimeTask().setTime(0);
					} else {
						addSkillType(25, my_pl.getMs().map_x, 375.0F, true);
					}
					// The isTouchRect indices do not match the bt_Rect ones. Button 6 sets flag 5,
					// and button 5 sets flag 6.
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
					EnemySubmarine e = getBoss();
					// The charge and cooldown are already spent at this point. If the boss dies
					// here, the method returns before the explosions, quake and touch flag.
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
					for (int i1 = 0; i1 < Skill.skill_posiziton.length; i1++) {
						int ran = Tools.getRandomInt(0, 2);
						addSkillType(ran, Skill.skill_posiziton[i1][0], Skill.skill_posiziton[i1][1], true);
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
				if (skill_shaolei > 0) {
					skill_shaolei--;
					isWudi = true;
					result_skill_saolei_number++;
					skillCdTime[3] = 50;
					list_waterbullet.clear();
					int i;
					for (i = 0; i < 3; i++) {
						// Nine bullets are fired: at x, x-50 and x-100; at x, x+50 and x+100; and
						// at x-40, x and x+40.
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
			} else if (touch_y > 150.0F) {
				boolean isCanuse;
				if (firstGameCoin >= getCostCoinNumber(main_bullet_type)) {
					isCanuse = true;
				} else {
					isCanuse = false;
				}
				// Nothing happens when no loaded bullets are left. When coins are short, message
				// 102 is posted only once.
				if (Player.addBulletNumber > 0) {
					if (isCanuse) {
						// The coin cost is charged once per shot, however many bullets the level
						// fires.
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
}

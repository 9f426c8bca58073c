/*
 * Tests stage 0-0 by walking the real chain of activities, launcher, menu, stage choice and game,
 * with preferences set so no tutorial runs, then stops the game's own thread and drives MainGame
 * frame by frame. frames repeats what the game's loop would draw and update, tap sends a touch
 * pair to the game view, and enemyAt places still submarines so hits are certain, since the spawn
 * timer is replaced. Most checks read static fields of MainGame, Player and the views, which is
 * why the setup resets the ones an earlier test may have left set.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

/** Story stage 0-0 after the tutorial: frames are drawn and updated through MainGame's own methods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageTest {
	ActivityController<GameMainActivity> controller;
	MainGame game;
	Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void startStage00() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Written before the launcher is built so it loads 6200 coins and these flags.
		RuntimeEnvironment.getApplication().getSharedPreferences("DHHGameActivity", 0).edit().putInt("firstGameCoin", 6200)
				.putBoolean("isHavePlayGameTech", true).putBoolean("isOpenStage", true).putBoolean("isFirstInBoatUpdateGame", true).commit();
		DHHGameActivity.isMode_wujin = MainGame.isGameLoading = ChoiceStageView.isGameLoading = MainGame.isShow_result = false;
		MainGame.isShowGameUpdateWeapon = MainGame.isShowGameHelpInGame = false;
		MainGame.result_attack_enemyNumber = MainGame.result_item_number = 0;
		DHHGameActivity start = Robolectric.buildActivity(DHHGameActivity.class).setup().get();
		ChoiceFirstMusicView.isGameLoading = true; // the launcher's loading, then the menu
		// 51 frames finish the launcher's loading, after which it starts the menu; next picks up
		// that intent.
		for (int i = 0; i < 51; i++) {
			DHHGameActivity.ins_choiceFirstM.onDraw(canvas);
		}
		Robolectric.buildActivity(GameFirstMenuActivity.class, next(start)).setup();
		ChoiceFirstMusicView.loadingTime = 0;
		GameChoiceStageActivity choice = Robolectric.buildActivity(GameChoiceStageActivity.class).setup().get();
		// The button at (725, 440) starts 0-0; the 51 frames below run its loading until the game
		// activity is started.
		touch(GameChoiceStageActivity.ins_choiceStage, 725, 440); // start 0-0, then its loading
		for (int i = 0; i < 51; i++) {
			GameChoiceStageActivity.ins_choiceStage.onDraw(canvas);
		}
		controller = Robolectric.buildActivity(GameMainActivity.class, next(choice)).setup();
		game = MainGame.mainGameInstance;
		// After the flag is cleared, join waits for the loop to end, so no other thread draws or
		// updates alongside frames.
		game.flag = false; // the test draws the frames, not the game's own thread
		((Thread) ReflectionHelpers.getField(game, "thread")).join();
		game.timer_marine = new Timer(); // nothing spawns: each test places its enemies
	}

	@After
	public void stopTimers() {
		game.cacelTime_loadingBullet();
	}

	static void touch(View v, float x, float y) {
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(game, x, y);
	}

	/** One frame as MainGame.myDraw makes it. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Loading frames only draw; otherwise the game is drawn, the pause overlay added when
			// paused, then one update runs.
			if (MainGame.isGameLoading) {
				game.drawGameloading(canvas);
			} else {
				game.drawMyGame(canvas, new Paint());
				if (DHHGameActivity.isGameOnPause) {
					game.drawGameSpecialPause(canvas);
				}
				game.updateGame();
			}
		}
		// Runs UI work the frames posted, such as dialogs and activity starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent next(Activity a) {
		// Posted starts are recorded only once the looper runs them.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	void assertNext(Class<?> cls) {
		frames(51); // the stage's exit loading
		assertEquals(cls.getName(), next(controller.get()).getComponent().getClassName());
	}

	/** The curtain opens, both dialog lines are tapped through and the mission card is closed. */
	void intro() {
		// The curtain opens on the 12th frame, two taps step through the dialog and (440, 390)
		// closes the card.
		frames(12);
		tap(400, 240);
		tap(400, 240);
		tap(440, 390);
	}

	EnemySubmarine enemyAt(float x, float y) {
		// Speed 0 keeps it where it is placed; adding it straight to list_Enemy makes it live on
		// the next update.
		EnemySubmarine e = new EnemySubmarine(2, 1);
		e.setSpeed(0);
		e.getMs().setSpriteMap(x, y);
		game.list_Enemy.add(e);
		return e;
	}

	@Test
	public void stageOpensWithDialogThenMissionCard() {
		frames(11);
		assertFalse(MainGame.isShow_Dialog);
		frames(1); // the curtain is open
		assertTrue(MainGame.isShow_Dialog);
		frames(1); // the dialog is drawn on the frame's canvas
		tap(400, 240);
		assertEquals(1, game.dia_index);
		tap(400, 240);
		assertFalse(MainGame.isShow_Dialog);
		assertTrue(MainGame.isshowTaskTips);
		tap(440, 390);
		assertFalse(MainGame.isshowTaskTips);
	}

	@Test
	public void playSteersFiresSinksPicksUpAndUsesSkills() {
		intro();
		float x = MainGame.my_pl.getMs().map_x;
		// A drag from x 100 to 160 held for three frames moves the boat right.
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 420, 0));
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 420, 0));
		frames(3);
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 420, 0));
		assertTrue(MainGame.my_pl.getMs().map_x > x);
		EnemySubmarine sub = enemyAt(MainGame.my_pl.getMs().map_x, 300);
		MySprite mark = new MySprite(); // the '?' of a sub that carries an item
		mark.sp_Animation = MainGame.spr_item;
		mark.setActions(10);
		sub.setMs_wenhao(mark);
		MainGame.result_attack_enemyNumber = 49; // this one will be the 50th: an achievement
		tap(758, 360); // mine-sweep: its shells always sink in story mode
		assertEquals(4, MainGame.skill_shaolei);
		// Bounded, so a sub that never sinks fails the assertions instead of hanging the test.
		for (int i = 0; i < 20 && game.list_Enemy.contains(sub); i++) {
			frames(1);
		}
		assertEquals(1, MainGame.cur_attack_enemy);
		assertEquals(1, MainGame.lianji_prize);
		for (int i = 0; i < 60 && !game.list_item.isEmpty(); i++) {
			frames(1); // the item rises under the boat
		}
		assertEquals(1, MainGame.result_item_number);
		for (int i = 0; i < 100 && !game.list_coinEffect.isEmpty(); i++) {
			frames(1); // the sub's coin and the achievement's land in the purse
		}
		// 6200 plus 10 for the sunk sub plus the first achievement reward.
		int coins = 6200 + 10 + Result.result_coin_number[0];
		assertEquals(coins, MainGame.firstGameCoin);
		int shells = Player.addBulletNumber;
		// A shot at (400, 300) uses one shell and costs 2 coins.
		tap(400, 300);
		assertEquals(shells - 1, Player.addBulletNumber);
		assertEquals(coins - 2, MainGame.firstGameCoin);
		assertEquals(1, game.list_main.size());
		assertTrue(game.timer_loadingBullet != null);
		int laser = MainGame.skill_laernumber, bomb = MainGame.skill_allBomb, drop = MainGame.skill_kongtou;
		// The skill buttons at x 758, y 210, 135 and 285, each use one of its count.
		tap(758, 210);
		tap(758, 135);
		tap(758, 285);
		assertEquals(laser - 1, MainGame.skill_laernumber);
		assertEquals(bomb - 1, MainGame.skill_allBomb);
		assertEquals(drop - 1, MainGame.skill_kongtou);
		MainGame.skill_laernumber = 0;
		frames(80); // the laser's cool-down
		tap(758, 210); // no laser left: the item pack is offered and the stand-in answers unpaid
		assertEquals(0, MainGame.skill_laernumber);
		assertFalse(MainGame.isShowGameCharge);
	}

	@Test
	public void pauseMenuTogglesHelpShopRestartResumeAndMainMenu() {
		intro();
		tap(400, 300);
		// (25, 28) opens the pause menu.
		tap(25, 28);
		assertTrue(MainGame.isGamePause);
		boolean sfx = DHHGameActivity.isPlayMusicEffect, bgm = DHHGameActivity.isPlayBgMusic, vib = DHHGameActivity.isVibraControl;
		// The three toggles flip sound effects, music and vibration.
		tap(282, 150);
		tap(519, 150);
		tap(282, 215);
		assertTrue(sfx != DHHGameActivity.isPlayMusicEffect && bgm != DHHGameActivity.isPlayBgMusic && vib != DHHGameActivity.isVibraControl);
		// This and (760, 440) leave the help open at page 1.
		tap(517, 215);
		tap(760, 440);
		assertTrue(MainGame.isShowGameHelpInGame && game.help_page == 1);
		tap(766, 46);
		assertFalse(MainGame.isShowGameHelpInGame);
		tap(282, 280);
		assertTrue(MainGame.isShowGameUpdateWeapon);
		frames(1);
		tap(766, 46); // the shop's back
		assertFalse(MainGame.isShowGameUpdateWeapon);
		tap(282, 350); // restart: the shell's coins come back, its reload is no longer due
		assertEquals(6200, MainGame.firstGameCoin);
		assertEquals(0, game.loading_times);
		intro();
		tap(25, 28);
		// (519, 350) resumes the game.
		tap(519, 350);
		assertFalse(MainGame.isGamePause);
		tap(25, 28);
		// Leaving for the menu asks first: the negative button keeps the stage, the positive one
		// leaves.
		tap(517, 279);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tap(517, 279);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNext(GameFirstMenuActivity.class);
	}

	@Test
	public void homeAndBackShowsTapToContinue() {
		intro();
		// Home and back again; the game marks itself paused on the way.
		controller.pause().stop().restart().resume();
		assertTrue(DHHGameActivity.isGameOnPause);
		int shells = Player.addBulletNumber;
		frames(2);
		tap(400, 300); // the first tap only resumes
		assertFalse(DHHGameActivity.isGameOnPause);
		assertEquals(shells, Player.addBulletNumber);
		tap(400, 300);
		assertEquals(shells - 1, Player.addBulletNumber);
	}

	void win() {
		intro();
		// Seven sunk out of eight, so one more sink wins.
		MainGame.cur_attack_enemy = 7;
		MainGame.all_shot_number = 8;
		enemyAt(400, 300);
		tap(758, 135); // all-bomb sinks the 8th
		frames(1);
		assertTrue(MainGame.isGameWin);
	}

	@Test
	public void winGivesStarsPrizeGalleryAndTheNextStage() {
		int laser = MainGame.skill_laernumber;
		win();
		// Three stars are stored for stage 0-0.
		assertEquals(3, ChoiceStageView.stage_xingxing_number[0][0][0]);
		assertEquals(laser + 1, MainGame.skill_laernumber); // first-clear prize
		assertTrue(GalleryTuqianActivity.isCanLook[0] && GalleryTuqianActivity.isCanLook[2]);
		// (597, 370) on the result opens the next stage and returns to the stage choice.
		tap(597, 370);
		assertTrue(ChoiceStageView.isstageOpen[0][1] && ChoiceStageView.isChoiceStage[0][1]);
		assertNext(GameChoiceStageActivity.class);
	}

	@Test
	public void loseAtHpZeroOrTimeUp() {
		intro();
		Player.hp = 2;
		MainGame.get_gameCoin = 10; // a sunk sub's coin, already landed in the purse
		int coins = MainGame.firstGameCoin;
		game.addBullet(7, 0, MainGame.my_pl.getMs().map_x, 170, 0, 0, 1); // an enemy shell at the boat
		frames(1);
		// The enemy shell at the boat costs one HP.
		assertEquals(1, Player.hp);
		enemyAt(MainGame.my_pl.getMs().map_x, 170).isAttackMainBoat = true; // a rammer
		frames(1); // HP 0: the revive is offered and the stand-in answers unpaid
		assertTrue(MainGame.isGameEnd && !MainGame.isGameWin);
		assertEquals(coins, MainGame.firstGameCoin);
		// (440, 390) on the result opens the shop; back closes it and (200, 370) retries.
		tap(440, 390);
		assertTrue(MainGame.isShowGameUpdateWeapon);
		tap(766, 46);
		tap(200, 370); // retry in place
		assertFalse(MainGame.isGameEnd);
		assertEquals(MainGame.addHpNumberMax, Player.hp);
		game.timer_marine = new Timer(); // still no spawns
		intro();
		// Clock at 0:00, timeCount 1 and a start two seconds ago, so the next frame finds the time
		// over.
		game.time_min = game.time_second = 0;
		MainGame.timeCount = 1;
		game.time_begin = System.currentTimeMillis() - 2000;
		frames(1);
		assertTrue(MainGame.isGameEnd && !MainGame.isGameWin);
		tap(597, 370);
		assertNext(GameChoiceStageActivity.class);
	}

	@Test
	public void progressIsKeptForTheNextLaunch() {
		win();
		int coins = MainGame.firstGameCoin;
		tap(200, 370);
		assertNext(GameFirstMenuActivity.class);
		// Progress in memory is wiped; the rebuilt launcher must restore it from what was saved.
		ChoiceStageView.isstageOpen[0][1] = GalleryTuqianActivity.isCanLook[0] = false;
		ChoiceStageView.stage_xingxing_number[0][0][0] = MainGame.firstGameCoin = 0;
		Robolectric.buildActivity(DHHGameActivity.class).setup(); // the program started again
		assertEquals(coins, MainGame.firstGameCoin);
		assertTrue(ChoiceStageView.isstageOpen[0][1] && GalleryTuqianActivity.isCanLook[0]);
		assertEquals(3, ChoiceStageView.stage_xingxing_number[0][0][0]);
	}

	@Test
	public void shellsAndTheLaserSinkEverySubTheyOverlapInOneFrame() {
		intro();
		game.addBullet(2, 0, 200, 350, 0, 0, 2); // air-drop shells, one on each sub
		game.addBullet(2, 0, 500, 350, 0, 0, 2);
		enemyAt(200, 350);
		enemyAt(500, 350);
		frames(1);
		assertTrue(game.list_Enemy.isEmpty());
		assertEquals(2, MainGame.cur_attack_enemy);
		tap(758, 210); // the laser, under the boat
		float x = MainGame.my_pl.getMs().map_x;
		enemyAt(x, 380);
		enemyAt(x, 380);
		frames(1);
		assertTrue(game.list_Enemy.isEmpty());
		assertEquals(4, MainGame.cur_attack_enemy);
	}

	@Test
	public void aCoinLeftOfThePurseFliesAllTheWayToIt() {
		intro();
		game.addCoinEffect(100, 400, 5); // a coin left of the purse
		MySprite coin = game.list_coinEffect.get(0).getCoinMs();
		float x = 0, y = 0;
		for (int i = 0; i < 200 && !game.list_coinEffect.isEmpty(); i++) {
			x = coin.map_x;
			y = coin.map_y;
			frames(1);
		}
		// The last position before the effect vanished must lie within 25 pixels of the purse.
		assertEquals(CoinEffect.endy2x, x, 25);
		assertEquals(CoinEffect.endy2y, y, 25);
	}

	@Test
	public void aPieceFlippedBothWaysIsDrawnTurnedHalfARound() {
		Bitmap piece = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		piece.setPixel(0, 0, Color.RED);
		piece.setPixel(1, 0, Color.GREEN);
		piece.setPixel(0, 1, Color.BLUE);
		piece.setPixel(1, 1, Color.WHITE);
		Bitmap out = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The 2x2 piece is drawn at (1,1) with V_DOUBLE and comes out turned 180 degrees: red, top
		// left in the piece, ends bottom right; pixel (0,0) stays transparent.
		SpriteAnimation.drawRering_H(piece, new Canvas(out), 1, 1, 2, 2, 0, 0, SpriteAnimation.V_DOUBLE, 4, 4, 0);
		assertEquals(Color.WHITE, out.getPixel(1, 1));
		assertEquals(Color.BLUE, out.getPixel(2, 1));
		assertEquals(Color.GREEN, out.getPixel(1, 2));
		assertEquals(Color.RED, out.getPixel(2, 2));
		assertEquals(0, out.getPixel(0, 0));
	}
}

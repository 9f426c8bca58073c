/*
 * Robolectric tests that drive the launcher, menu, mode and stage screens into MainGame, then
 * check the last boss, boss fire by hp band and endless mode. The DrawnByTest shadow gives every
 * SurfaceView a holder whose lockCanvas blocks all threads except the test's. Frames therefore
 * come only from explicit myDraw calls and land in the shared 800x480 screen bitmap, whose pixels
 * the tests read. play writes saved progress and clears static state, then walks the screens with
 * tap, frames and follow. follow swaps current to the next started activity and tears down the one
 * that finished.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.SoundPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.locks.LockSupport;

/** Boss stages and endless mode, entered from the mode screen; every screen is drawn by its own myDraw on the test's thread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = BossEndlessTest.DrawnByTest.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossEndlessTest {
	/**
	 * Shared by the shadow and the tests so pixels drawn through lockCanvas can be asserted; play
	 * replaces it each time.
	 */
	static Bitmap screen;
	ActivityController<? extends Activity> current;

	/** Lends the screen to the test's thread only: the game's own render threads wait in lockCanvas for good. */
	@Implements(SurfaceView.class)
	public static class DrawnByTest extends ShadowSurfaceView {
		/**
		 * The only thread allowed to get a canvas; play sets it first.
		 */
		static Thread driver;
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				// LockSupport.park may return without an unpark, so the loop checks the thread
				// again.
				while (Thread.currentThread() != driver) {
					LockSupport.park();
				}
				// A fresh Canvas on the shared bitmap each time, so only pixels carry over between
				// frames.
				return new Canvas(screen);
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	/** Saved data with the stage pack and stage 4-4 (or all) open; launcher, menu, mode screen, stage loading, game without spawn timer. */
	MainGame play(boolean endless) throws Exception {
		DrawnByTest.driver = Thread.currentThread();
		screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		// Gives every media source a 2000 ms duration, so the shadow MediaPlayer accepts the
		// game's music.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		SharedPreferences.Editor saved = RuntimeEnvironment.getApplication().getSharedPreferences("DHHGameActivity", 0).edit()
				.putBoolean("ishavestage", true).putBoolean("isHavePlayGameTech", true).putBoolean("isOpenStage", true)
				.putInt("bigStage", 4).putInt("smallStage", 4).putBoolean("stage44", true);
		// Endless opens 30 keys: i/5 and i%5 are joined as text, so i 7 gives stage12 and i 29
		// gives stage54.
		for (int i = 0; endless && i < 30; i++) {
			saved.putBoolean("stage" + i / 5 + i % 5, true);
		}
		saved.commit();
		// Static fields outlive a single test in the JVM, so they are cleared before each launch.
		MainGame.isGameLoading = ChoiceStageView.isGameLoading = MainGame.isShowGameUpdateWeapon = MainGame.isGamePauseSpecial = MainGame.isShow_result = false;
		ChoiceFirstMusicView.loadingTime = MainGame.firstWujinTimeCount = MainGame.timeCount = 0;
		MainGame.result_attack_enemyNumber = MainGame.result_item_number = 0;
		MainGame.isFirstInWujin = DHHGameActivity.isPlayMusicEffect = true;
		MainGame.my_pl = null;
		DHHGameActivity launcher = Robolectric.buildActivity(DHHGameActivity.class).setup().get();
		// Set after setup so the 51 launcher frames below run its loading and make it start the
		// menu.
		ChoiceFirstMusicView.isGameLoading = true;
		for (int i = 0; i < 51; i++) {
			DHHGameActivity.ins_choiceFirstM.onDraw(new Canvas(screen));
		}
		shadowOf(Looper.getMainLooper()).idle();
		current = Robolectric.buildActivity(GameFirstMenuActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
		((GameFirstMenuActivity) current.get()).myHandler.sendEmptyMessage(0);
		// The menu's handler is driven with message 0 directly; follow then starts whatever screen
		// it asked for.
		follow();
		frames(60);
		// On the mode screen, y 203 picks story and y 300 picks endless; story also needs the
		// start tap at (720, 440) on stage choice.
		tap(396, endless ? 300 : 203);
		follow();
		if (!endless) {
			tap(720, 440);
		}
		frames(51);
		follow();
		// timer_marine gets a new daemon Timer with no tasks, which cannot keep the JVM alive.
		MainGame.mainGameInstance.timer_marine = new Timer(true);
		// Chained assignment sets both fields to 99 for the rest of the test.
		Player.hp = Player.addBulletNumber = 99;
		return MainGame.mainGameInstance;
	}

	void frames(int n) {
		shadowOf(Looper.getMainLooper()).idle();
		Activity a = current.get();
		// The draw target is picked from the current screen on each call, so frames follows
		// follow's change of screen.
		Runnable draw = a instanceof GameMainActivity ? MainGame.mainGameInstance::myDraw
				: a instanceof GameChoiceStageActivity ? GameChoiceStageActivity.ins_choiceStage::myDraw : GameChoiceStageModeActivity.ins_choiceStage::myDraw;
		for (int i = 0; i < n; i++) {
			draw.run();
		}
		// Idling after drawing delivers the messages the frames posted, such as a request for the
		// next screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down and up at the same point with zero times, dispatched through the activity to
			// its view.
			current.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen the game asked for and ends the one it finished, as Android would. */
	void follow() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(current.get()).getNextStartedActivity();
		ActivityController<? extends Activity> old = current;
		// Builds the activity named in the intent and runs full setup with that intent, so its
		// extras carry over.
		current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		// Every step must have finished the screen it left; that screen is then paused, stopped
		// and destroyed.
		assertTrue(old.get().isFinishing());
		old.pause().stop().destroy();
	}

	/** The game's clock counts a second once more than 1000 ms have passed since the window began. */
	void secondPasses(MainGame game) {
		MainGame.timeCount = 1;
		// 1500 ms back from now is more than 1000, so the single frame that follows counts one
		// second.
		game.time_begin = System.currentTimeMillis() - 1500;
		frames(1);
	}

	@Test
	public void lastBossComesAtHalfTheTargetFallsToShellSkillAndAllBombAndItsDefeatOpensEndless() throws Exception {
		MainGame game = play(false);
		frames(12);
		tap(400, 240);
		tap(400, 240);
		tap(440, 390);
		// one kill short of half the target, then the all-bomb sinks the last submarine on screen
		MainGame.cur_attack_enemy = 9;
		// The extra submarine is what the all-bomb at (758, 134) sinks to reach half the target.
		game.list_Enemy.add(new EnemySubmarine(2, 1));
		tap(758, 134);
		frames(1);
		EnemySubmarine boss = game.getBoss();
		assertEquals(4000, boss.hp);
		Field pool = SoundPlay.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		// soundPool is private in SoundPlay, so reflection reads it for the SoundPool shadow's
		// record of played sounds.
		assertTrue(shadowOf((SoundPool) pool.get(DHHGameActivity.my_soundPlay)).wasResourcePlayed(R.raw.alert_main_boss_before));
		assertEquals("我是终极鲨鱼-Ⅴ，大海是属于我的！", Const.each_stage_dialog[4][4][game.dia_index]);
		tap(400, 240);
		tap(400, 240);
		frames(95);
		assertEquals(350, boss.getMs().map_x, 0);
		assertEquals(Color.RED, screen.getPixel(570, 450));
		tap(758, 134);
		frames(25);
		// The second all-bomb takes 100, from 4000 to 3900, and the red pixel at (570, 450) is
		// gone afterwards.
		assertEquals(3900, boss.hp);
		assertNotEquals(Color.RED, screen.getPixel(570, 450));
		// a shell of type 0 hits about one time in two
		for (int i = 0; i < 20 && boss.hp == 3900; i++) {
			// Each round fires at (380, 300) and waits 45 frames; the loop ends at the first hit,
			// and 20 rounds make missing every time very unlikely.
			tap(380, 300);
			frames(45);
		}
		// One shell hit takes 10.
		assertEquals(3890, boss.hp);
		tap(758, 210);
		frames(1);
		// The skill at (758, 210) takes 5 in a single frame.
		assertEquals(3885, boss.hp);
		// With 100 hp left, the next all-bomb, worth 100, ends the boss at once.
		boss.hp = 100;
		tap(758, 134);
		assertTrue(MainGame.isGameWin && GalleryTuqianActivity.isCanLook[26]);
		tap(200, 370);
		// Beating the last boss opens every stage, so no false is left in isstageOpen.
		assertFalse(Arrays.deepToString(ChoiceStageView.isstageOpen).contains("false"));
		assertTrue(DHHGameActivity.shareP.getBoolean("stage54", false) && MainGame.isShowGameEndDialog);
		frames(1);
		tap(400, 240);
		frames(51);
		follow();
		assertTrue(current.get() instanceof GameFirstMenuActivity);
	}

	@Test
	public void bossFiresByItsHpBandAndBigStagesAddWaterShotsOrChasing() throws Exception {
		MainGame game = play(false);
		game.loadBoss(4, 4);
		EnemySubmarine boss = game.getBoss();
		boss.move_step = 1;
		for (int big = 0; big < 5; big++) {
			ChoiceStageView.bigStage = big;
			// The hp bands are full, a half and a third of totalHp; the volleys are 2, 3 and 3, or
			// 5 in the third band when big is above 2.
			int[] hp = { boss.totalHp, boss.totalHp / 2, boss.totalHp / 3 }, volley = { 2, 3, big > 2 ? 5 : 3 };
			for (int band = 0; band < 3; band++) {
				boss.hp = hp[band];
				game.list_bullet.clear();
				game.isCanBossShot = true;
				// Shot flag, counter and timer are set afresh for each band, so each updateBossAi1
				// call is measured alone.
				game.bossBulletTimeCount = 5;
				game.timer_boss_stage2 = new TimeTask(3);
				game.updateBossAi1();
				assertEquals(volley[band], game.list_bullet.size());
			}
			game.list_bullet.clear();
			// With shooting off, only the big-stage extras remain. Big 1 and 2 add three shots,
			// and big 3 and 4 move the boss from 350 to 355 toward the boat at 600.
			game.isCanBossShot = false;
			game.timer_boss_stage2.setTime(1);
			boss.getMs().map_x = 350;
			MainGame.my_pl.getMs().map_x = 600;
			game.updateBossAi1();
			assertEquals(big == 1 || big == 2 ? 3 : 0, game.list_bullet.size());
			assertEquals(big > 2 ? 355 : 350, boss.getMs().map_x, 0);
		}
	}

	@Test
	public void endlessCountsDownToFormationWavesAndAgainWithoutWinAndEndsUnpaidAtHpZeroOrThroughTheMenu() throws Exception {
		MainGame game = play(true);
		// The mode screen's choice set the endless flag.
		assertTrue(DHHGameActivity.isMode_wujin);
		// After 71 frames the first-entry flag still holds; the 72nd frame clears it.
		frames(71);
		assertTrue(MainGame.isFirstInWujin);
		frames(1);
		assertFalse(MainGame.isFirstInWujin);
		secondPasses(game);
		// The clock counts down, so one second after the start it reads 1:59.
		assertEquals("1:59", game.time_min + ":" + game.time_second);
		// With the clock at zero, the next second starts the formation waves.
		game.time_min = game.time_second = 0;
		secondPasses(game);
		assertTrue(MainGame.isAddDuilieEnemy);
		// Invulnerable while the waves run, so their shots cannot end the game early.
		MainGame.isWudi = true;
		frames(20);
		assertTrue(game.list_Enemy.size() >= 2);
		// Frames run until the formation flag clears, capped at 1000 so a stuck wave fails the
		// assertions instead of hanging.
		for (int i = 0; i < 1000 && MainGame.isAddDuilieEnemy; i++) {
			frames(1);
		}
		// Whatever the waves scheduled on timer_marine is dropped, and an empty timer takes its
		// place.
		game.timer_marine.cancel();
		game.timer_marine = new Timer(true);
		// After the waves the clock restarts at two minutes.
		assertEquals(2, game.time_min);
		// an enemy shot on the boat at 1 HP: the revive is asked for and answered unpaid
		Player.hp = 1;
		MainGame.isWudi = false;
		game.addBullet(9, 0, MainGame.my_pl.getMs().map_x, MainGame.my_pl.getMs().map_y, 0, 0, 1);
		frames(2);
		assertTrue(MainGame.isGameEnd && !MainGame.isGameWin);
		tap(200, 370);
		assertFalse(MainGame.isGameEnd);
		// These two taps lead to the confirm dialog; its positive button, then 51 loading frames,
		// return to the menu.
		tap(25, 28);
		tap(517, 279);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		frames(51);
		follow();
		assertTrue(current.get() instanceof GameFirstMenuActivity);
	}
}

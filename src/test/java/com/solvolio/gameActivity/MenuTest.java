/*
 * Robolectric tests of the main menu view. Each test starts a launcher with its loading forced and
 * opens the menu with the intent that launcher started. The menu is driven by calling onDraw on a
 * private canvas and onTouchEvent directly. Menu state lives in static fields of MainMenuView,
 * DHHGameActivity and MainGame, so @Before resets the flags the tests check. The tests cover the
 * start strip, the shop lock, help paging, about, daily login rewards and the two-step exit with
 * its dialog. In the exit test, a security manager intercepts System.exit.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The main menu, reached through the launcher's own loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	GameFirstMenuActivity activity;
	MainMenuView menu;
	/**
	 * An offscreen canvas; no test reads its pixels.
	 */
	Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void openMenu() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		MainMenuView.isHaveTouchBeginGameBt = false;
		MainMenuView.isShowHelp = MainMenuView.isShowAbout = false;
		MainMenuView.LoginPrizeTipsStep = 0;
		DHHGameActivity game = Robolectric.buildActivity(DHHGameActivity.class).setup().get();
		// With loading forced and its time at 0, the 51 frames below finish loading and make the
		// launcher start the menu.
		ChoiceFirstMusicView.isGameLoading = true;
		ChoiceFirstMusicView.loadingTime = 0;
		for (int i = 0; i < 51; i++) {
			DHHGameActivity.ins_choiceFirstM.onDraw(canvas);
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(game).getNextStartedActivity();
		activity = Robolectric.buildActivity(GameFirstMenuActivity.class, next).setup().get();
		menu = GameFirstMenuActivity.ins_mainMenu;
		frames(60);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			menu.onDraw(canvas);
		}
	}

	void tap(float x, float y) {
		menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Idling delivers the handler messages and toasts the tap caused.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void openStrip() {
		// The login panel is closed first so the start tap reaches the strip.
		MainMenuView.isShowLoginPrizeTips = false;
		tap(60, 420);
		frames(40);
		// After 40 frames the strip has come to rest at x 115.
		assertEquals(115, menu.start_x_latiao, 0);
	}

	@Test
	public void firstTapOnStartOpensTheStripAndShopIsLockedBeforeTheTutorial() {
		DHHGameActivity.isGameTeachStageHave = DHHGameActivity.isHavePlayGameTech = false;
		openStrip();
		assertTrue(MainMenuView.isHaveTouchBeginGameBt);
		// (220, 420) on the strip is the shop.
		tap(220, 420);
		assertEquals("通过教学关可开启商店功能", ShadowToast.getTextOfLatestToast());
		// No screen starts while the shop is locked.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void helpPagesWrapBothWaysAndBackCloses() {
		openStrip();
		tap(580, 420);
		assertTrue(MainMenuView.isShowHelp);
		tap(50, 230);
		// Three pages, 0 to 2: left from 0 wraps to 2, and right twice goes 2, 0, 1.
		assertEquals(2, menu.help_page);
		tap(745, 230);
		tap(745, 230);
		assertEquals(1, menu.help_page);
		// Back while help is open is consumed without the exit toast.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowToast.getTextOfLatestToast());
		// (777, 40) closes help and resets the page to 0.
		tap(777, 40);
		assertFalse(MainMenuView.isShowHelp);
		assertEquals(0, menu.help_page);
	}

	@Test
	public void aboutOpensAndItsBackCloses() {
		openStrip();
		tap(700, 420);
		assertTrue(MainMenuView.isShowAbout);
		tap(640, 115);
		assertFalse(MainMenuView.isShowAbout);
	}

	@Test
	public void firstRunLoginRewardIsPaidSavedThenClosed() {
		assertTrue(MainMenuView.isShowLoginPrizeTips);
		assertEquals(0, MainMenuView.LoginRealTimes);
		int coins = MainGame.firstGameCoin;
		// The tap at (420, 165) pays nothing on the first day; the one at (199, 165) pays the
		// day-one 50 coins.
		tap(420, 165);
		assertEquals(coins, MainGame.firstGameCoin);
		tap(199, 165);
		assertEquals(coins + 50, MainGame.firstGameCoin);
		assertTrue(MainMenuView.isHavePrizegetted[0]);
		// The claim is saved at once: both the claimed flag and the new coin total.
		assertTrue(DHHGameActivity.shareP.getBoolean("isHavePrizegetted0", false));
		assertEquals(coins + 50, DHHGameActivity.shareP.getInt("firstGameCoin", 0));
		tap(400, 240);
		assertFalse(MainMenuView.isShowLoginPrizeTips);
		// Closing the panel pays nothing more.
		assertEquals(coins + 50, MainGame.firstGameCoin);
	}

	@Test
	public void aLoginOnAnyOtherDayPaysTheNextReward() {
		tap(199, 165);
		tap(400, 240); // day 1 claimed and the panel closed
		DHHGameActivity.save_login_days = DHHGameActivity.cur_login_days + 1; // last login late last month
		// A new menu activity reads the login day again, counts one real login and shows the panel
		// once more.
		Robolectric.buildActivity(GameFirstMenuActivity.class).setup();
		menu = GameFirstMenuActivity.ins_mainMenu;
		frames(60);
		assertTrue(MainMenuView.isShowLoginPrizeTips);
		assertEquals(1, MainMenuView.LoginRealTimes);
		int laser = MainGame.skill_laernumber;
		// The second reward at (430, 165) adds one to skill_laernumber.
		tap(430, 165);
		assertEquals(laser + 1, MainGame.skill_laernumber);
		assertTrue(MainMenuView.isHavePrizegetted[1]);
	}

	@Test
	public void exitDialogClosesWithNoAndSavesAndEndsWithOk() {
		MainMenuView.isShowLoginPrizeTips = false;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first Back only shows this toast; the second opens the dialog.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.exit_no).performClick();
		assertFalse(dialog.isShowing());

		// (720, 40) on the menu opens the same exit dialog.
		tap(720, 40);
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ChoiceStageView.bigStage = 2;
		// Every permission is allowed, but System.exit throws Play.ExitCalled, so the JVM keeps
		// running and the catch block can check the saved state.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new Play.ExitCalled();
			}
		});
		try {
			dialog.findViewById(R.id.exit_ok).performClick();
			fail("exit_ok must end the program");
		} catch (Play.ExitCalled expected) {
			// bigStage was saved before exiting and the activity is finishing.
			assertEquals(2, DHHGameActivity.shareP.getInt("bigStage", 0));
			assertTrue(activity.isFinishing());
		} finally {
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
	}
}

/*
 * Runs the launcher activity under Robolectric on an 800x480 landscape mdpi screen, then drives
 * its ChoiceFirstMusicView by calling onDraw and onTouchEvent directly instead of going through
 * the window. Setup clears the static flags that the view and activity share, so each test starts
 * from a fresh launch. The frames and tap helpers both work on that one view and one canvas. The
 * tests cover asset and save loading, the sound-on and sound-off paths into loading, and the
 * keyguard lock coming back on destroy.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.solvolio.gameTools.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The launcher and its first-launch screens, frame by frame through the view's own onDraw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	DHHGameActivity game;
	ChoiceFirstMusicView view;
	/**
	 * Backed by a bitmap the size of the screen qualifiers, so native-mode drawing has real pixels
	 * to write to.
	 */
	Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void start() {
		// Every MediaPlayer data source reports 2000 ms of media and no preparation delay, so the
		// launcher's player can prepare and report isPlaying.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// These statics are reset before the activity is built, so a loading flag or player left
		// by an earlier test does not leak into this launch.
		ChoiceFirstMusicView.isGameLoading = false;
		DHHGameActivity.medplayer = null;
		game = Robolectric.buildActivity(DHHGameActivity.class).setup().get();
		// The view is read from the static instance that the activity publishes during setup.
		view = DHHGameActivity.ins_choiceFirstM;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.onDraw(canvas);
		}
	}

	void tap(float x, float y) {
		// A tap is a down and then an up at the same point, both with time and meta state 0,
		// delivered straight to the view.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void launcherLoadsAssetsAndSavedData() {
		// Const takes its screen size from the @Config qualifiers.
		assertEquals(800, Const.screen_wid);
		assertEquals(480, Const.screen_hei);
		assertEquals(400, view.game_bitMap[0].getWidth());
		assertEquals(800, view.game_bitMap_mh[0].getWidth());
		// A fresh install has the first stage open and the next one locked.
		assertTrue(ChoiceStageView.isstageOpen[0][0]);
		assertFalse(ChoiceStageView.isstageOpen[0][1]);
		assertEquals(5, MainGame.skill_allBomb);
		assertEquals(1, Player.lev);
	}

	@Test
	public void soundOnComicTappedThroughLoadsTheMenu() {
		frames(40);
		// The bottom-right tap turns sound on, which starts the background player that setup
		// cleared.
		tap(775, 455);
		assertTrue(DHHGameActivity.isPlayBgMusic);
		assertTrue(DHHGameActivity.medplayer.isPlaying());
		// For each of the four panels, the first tap is checked against mh_index, the panel is
		// drawn for its frame count, and a second tap moves on; after the last panel the view is
		// loading.
		int[] framesPerPanel = {50, 40, 140, 160};
		for (int panel = 0; panel < 4; panel++) {
			tap(400, 100);
			assertEquals(panel, view.mh_index);
			frames(framesPerPanel[panel]);
			tap(400, 100);
		}
		assertTrue(ChoiceFirstMusicView.isGameLoading);
		frames(51);
		assertNotNull(MainMenuView.game_bitMap[0]);
		// Idling the main looper runs the work queued on it before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GameFirstMenuActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soundOffThenSkipLoads() {
		frames(40);
		// The bottom-left tap turns both music flags off and still shows the comic.
		tap(25, 455);
		assertFalse(DHHGameActivity.isPlayBgMusic);
		assertFalse(DHHGameActivity.isPlayMusicEffect);
		assertTrue(view.isshowMh);
		// The top-right tap skips the comic and goes straight into loading.
		tap(740, 25);
		assertTrue(ChoiceFirstMusicView.isGameLoading);
	}

	@Test
	public void theLockScreenComesBackWhenTheGameIsClosed() {
		ActivityController<DHHGameActivity> launcher = Robolectric.buildActivity(DHHGameActivity.class).setup();
		// The shadow of the activity's kl lock records enable calls: setup leaves it disabled, and
		// destroying the activity enables it again.
		ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(launcher.get().kl);
		assertFalse(lock.isEnabled());
		launcher.pause().stop().destroy();
		assertTrue(lock.isEnabled());
	}
}

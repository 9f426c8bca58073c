/*
 * Plays through the first-run tutorial, following each started activity by hand from the launcher
 * to the menu, game, shop and mode choice. Setup builds the launcher on a fresh install and forces
 * it through loading into the first menu. next reads the intent that the top activity started,
 * checks its class and builds that activity with it. Touches go through the top activity's
 * dispatchTouchEvent, and frames come from calling the current view's onDraw, or the game's draw
 * and update, on one shared canvas. Static coin, skill and level fields carry state between
 * screens, and the assertions read them.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.Calendar;
import java.util.Timer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The first game: the tutorial stage, then the shop tutorial, then the mode choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
	Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	Paint paint = new Paint();
	Activity top;

	@Before
	public void firstGame() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		top = Robolectric.buildActivity(DHHGameActivity.class).setup().get(); // loads a fresh install's data
		DHHGameActivity.save_login_days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Menu and game loading are cleared, and the launcher is forced into loading from time 0,
		// so 51 frames finish it and start the menu.
		MainMenuView.isHaveTouchBeginGameBt = false;
		MainMenuView.isGameLoading = false;
		MainGame.isGameLoading = false;
		ChoiceFirstMusicView.isGameLoading = true;
		ChoiceFirstMusicView.loadingTime = 0;
		repeat(51, () -> DHHGameActivity.ins_choiceFirstM.onDraw(canvas));
		next(GameFirstMenuActivity.class);
	}

	/** The activity the last one started must be cls; it becomes the top one. */
	void next(Class<? extends Activity> cls) {
		// Runs the work queued on the main looper, so a posted startActivity is recorded before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(top).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Once top is replaced, touches and the next call of next go to the new activity; the
		// intent is passed on so its extras reach it.
		top = Robolectric.buildActivity(cls, intent).setup().get();
	}

	void touch(int action, float x, float y) {
		top.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	static void repeat(int frames, Runnable frame) {
		for (int i = 0; i < frames; i++) {
			frame.run();
		}
	}

	@Test
	public void firstStartRunsTheTutorialThenOpensTheShop() {
		Runnable menuFrame = () -> GameFirstMenuActivity.ins_mainMenu.onDraw(canvas);
		repeat(30, menuFrame);
		tap(60, 420); // the strip slides in
		repeat(30, menuFrame);
		tap(60, 420); // the menu loads the battle itself
		repeat(51, menuFrame);
		next(GameMainActivity.class);
		// The cast requires that the game activity create the MainTeach variant on a first play.
		MainTeach teach = (MainTeach) ((GameMainActivity) top).main;
		Runnable gameFrame = () -> { // MainGame.myDraw without the surface
			if (MainGame.isGameLoading) {
				teach.drawGameloading(canvas);
			} else {
				teach.drawMyGame(canvas, paint);
				// Each frame draws first and then updates, as one pass of the game loop does.
				teach.updateGame();
			}
		};
		// Each tap advances the step by one, so the check before each tap proves the last one
		// took; step 2 is tapped at the screen centre, the others at (620, 365).
		for (int step = 0; step < 8; step++) {
			assertEquals(step, teach.teach_step);
			tap(step == 2 ? 400 : 620, step == 2 ? 240 : 365);
		}
		float x = MainGame.my_pl.getMs().map_x;
		// Dragging from x 100 to x 180, with three frames drawn while the finger is down, lets the
		// update move the ship right, which completes step 8.
		touch(MotionEvent.ACTION_DOWN, 100, 420);
		touch(MotionEvent.ACTION_MOVE, 180, 420);
		repeat(3, gameFrame);
		touch(MotionEvent.ACTION_UP, 180, 420);
		assertTrue(MainGame.my_pl.getMs().map_x > x);
		assertEquals(9, teach.teach_step);
		teach.teach_step = 11; // the shooting lessons wait on random hits
		float[] skillY = { 361, 285, 210, 135 }; // mine-sweep, air-drop, laser, all-bomb
		int[] lessonFrames = { 31, 101, 51, 51 };
		// Each skill lesson is a tap to advance and then a tap on the skill button at x 758; the
		// frames that follow bring the step to 13, 15, 17 and 19 (13 + 2k, so k = 2 gives 17),
		// each with a dialog shown.
		for (int k = 0; k < 4; k++) {
			tap(620, 365);
			tap(758, skillY[k]);
			teach.timer_marine = new Timer(); // no subs from the real-time spawn timer
			repeat(lessonFrames[k], gameFrame);
			assertEquals(13 + 2 * k, teach.teach_step);
			assertTrue(teach.isShowDialog);
		}
		teach.teach_step = 25; // the boss lessons run on real seconds
		tap(527, 442);
		// These frames end the tutorial; it grants five of each skill and 6200 coins and saves its
		// done flag.
		repeat(52, gameFrame);
		assertArrayEquals(new int[] { 5, 5, 5, 5 }, new int[] { MainGame.skill_laernumber, MainGame.skill_allBomb,
				MainGame.skill_kongtou, MainGame.skill_shaolei });
		assertEquals(6200, MainGame.firstGameCoin);
		assertTrue(DHHGameActivity.shareP.getBoolean("isHavePlayGameTech", false));
		next(GameChoiceBoatActivity.class);
	}

	@Test
	public void shopTutorialUpgradesEachPartThenOpensTheModeChoice() {
		// Starts from the coins the tutorial leaves, without replaying it; index 0 restarts the
		// shop introduction.
		MainGame.firstGameCoin = 6200;
		ChoiceBoatView.boatUpdateGameIndroduceindex = 0;
		top = Robolectric.buildActivity(GameChoiceBoatActivity.class).setup().get();
		Runnable shopFrame = () -> GameChoiceBoatActivity.ins_choiceB.onDraw(canvas);
		tap(400, 240);
		tap(331, 119); // not the part named by the text
		repeat(60, shopFrame);
		// After a centre tap and a tap on a part other than the one named, the index stands at 1.
		assertEquals(1, ChoiceBoatView.boatUpdateGameIndroduceindex);
		float[][] parts = { { 160, 119 }, { 331, 119 }, { 502, 119 }, { 160, 398 }, { 331, 398 } };
		// Each part tapped, followed by 60 frames, moves the index up by one, from 1 to 6; the
		// ship level becomes 2.
		for (float[] part : parts) {
			tap(part[0], part[1]);
			repeat(60, shopFrame);
		}
		assertEquals(6, ChoiceBoatView.boatUpdateGameIndroduceindex);
		assertEquals(2, Player.lev);
		tap(400, 240);
		tap(502, 398);
		// Every part ends at level 1, and the coins drop from 6200 to 225, so 5975 is spent; the
		// laser count goes from the tutorial's 5 to 7.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1 }, new int[] { Player.hp_lev, Player.addBulletSpped_lev,
				Player.addBulletNumber_lev, Player.bullet_attackSpeed_lev, Player.speed_lev });
		assertEquals(225, MainGame.firstGameCoin);
		assertEquals(7, MainGame.skill_laernumber);
		assertTrue(DHHGameActivity.shareP.getBoolean("isFirstInBoatUpdateGame", false));
		next(GameChoiceStageModeActivity.class);
	}
}

/*
 * Robolectric tests that walk from the launcher into the main menu and each screen it opens. They
 * draw frames by calling the views' onDraw on a shared 800x480 bitmap and tap through onTouchEvent
 * directly. The @Before method clears shared static state and runs the launcher's loading. menu,
 * mode and stageChoice then chain screens, each ending in next. next runs the main looper, checks
 * the class of the next started activity and builds it with that intent. The views keep their
 * state in static fields, so each test sets the flags it depends on before reaching its screen.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Gallery;

import cn.game189.sms.SMS;

import com.solvolio.gameTools.Tools;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The screens opened from the main menu: sound settings, gallery, mode choice and stage choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuScreensTest {
	/**
	 * Every frame draws into this bitmap, so its pixels can be compared with the views' own
	 * bitmaps.
	 */
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	ShadowLooper looper = shadowOf(Looper.getMainLooper());
	ActivityController<?> shown;

	/** The launcher skipped to its loading, sound on, today's login panel already seen, nothing paid. */
	@Before
	public void loadTheMenu() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ChoiceFirstMusicView.isGameLoading = ChoiceStageView.isGameLoading = false;
		// medplayer is static and may be left over from an earlier test.
		DHHGameActivity.medplayer = null;
		Robolectric.buildActivity(DHHGameActivity.class).setup();
		// Today's DAY_OF_MONTH stored as the last login day.
		DHHGameActivity.save_login_days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		DHHGameActivity.isPlayBgMusic = true;
		DHHGameActivity.isPlayMusicEffect = DHHGameActivity.isVibraControl = DHHGameActivity.isMode_wujin = false;
		MainMenuView.isshowGameMusic = MainMenuView.isShowAbout = false;
		SMS.answerPaid(false);
		// One tap on the launcher view and 51 frames; menu() later picks up the activity this
		// starts.
		tap(DHHGameActivity.ins_choiceFirstM, 740, 25, 1);
		frames(DHHGameActivity.ins_choiceFirstM::onDraw, 51);
	}

	void frames(Consumer<Canvas> onDraw, int n) {
		for (int i = 0; i < n; i++) {
			// A new Canvas on the same bitmap each frame, so every frame overwrites the last one's
			// pixels.
			onDraw.accept(new Canvas(screen));
		}
	}

	static void tap(SurfaceView v, float x, float y, int times) {
		for (int i = 0; i < times; i++) {
			// Calling onTouchEvent directly skips activity dispatch; the coordinates are the
			// view's own pixels.
			v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	/** Runs what the handlers were sent, starts the screen asked for (none: null) and ends the one left. */
	void next(Class<? extends Activity> cls) {
		looper.idle();
		// Read from the application, so a start from any activity is found; Robolectric removes
		// it, so a later call sees only newer starts.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls == null ? null : cls.getName(), intent == null ? null : intent.getComponent().getClassName());
		if (cls != null) {
			// The old screen is paused before the new one is set up and stopped afterwards, and it
			// is destroyed only if it finished itself.
			ActivityController<?> old = shown == null ? null : shown.pause();
			shown = Robolectric.buildActivity(cls, intent).setup();
			if (old != null && old.stop().get().isFinishing()) {
				old.destroy();
			}
		}
	}

	/** The menu, with its strip shown by a first start tap. */
	MainMenuView menu() {
		next(GameFirstMenuActivity.class);
		// Clearing the flag makes the start tap open the strip instead of counting as a second
		// tap.
		MainMenuView.isHaveTouchBeginGameBt = false;
		tap(GameFirstMenuActivity.ins_mainMenu, 60, 420, 1);
		// The frames after the tap let the strip move in before the next tap on it.
		frames(GameFirstMenuActivity.ins_mainMenu::onDraw, 15);
		return GameFirstMenuActivity.ins_mainMenu;
	}

	/** Taps the way to the mode choice and lets its panel land. */
	ChoiceStageModeView mode(SurfaceView from, float x, float y) {
		tap(from, x, y, 1);
		next(GameChoiceStageModeActivity.class);
		// 30 frames let the panel land; modeChoiceWaitsForThePanelThenStoryEndlessAndBack shows
		// that a tap before then starts nothing.
		frames(GameChoiceStageModeActivity.ins_choiceStage::onDraw, 30);
		return GameChoiceStageModeActivity.ins_choiceStage;
	}

	/** The tutorial done, stages 0-0 to 0-3 open, 0-0 selected: menu start, then story. */
	ChoiceStageView stageChoice() {
		DHHGameActivity.isHavePlayGameTech = true;
		// Fills indices 0 to 3 of row 0, since toIndex 4 is exclusive.
		Arrays.fill(ChoiceStageView.isstageOpen[0], 0, 4, true);
		ChoiceStageView.bigStage = ChoiceStageView.smallStage = 0;
		// Start at (60, 420) on the menu leads to the mode screen, where (400, 200) picks story.
		tap(mode(menu(), 60, 420), 400, 200, 1);
		next(GameChoiceStageActivity.class);
		return GameChoiceStageActivity.ins_choiceStage;
	}

	@Test
	public void soundSettingsToggleAndBackGivesTheMenuItsTouchesAgain() {
		tap(menu(), 340, 417, 1);
		next(GameMusciActivity.class);
		ChoiceMusciView view = GameMusciActivity.ins_choiceMu;
		// Sound was on from @Before, so the player is running when this screen opens.
		assertTrue(DHHGameActivity.medplayer.isPlaying());
		// Turning background music off here leaves medplayer null.
		tap(view, 240, 217, 1);
		assertNull(DHHGameActivity.medplayer);
		frames(view::onDraw, 15);
		// After 15 frames the toggle at (230, 210) is drawn from game_bitMap[1], matching its
		// pixel at (10, 30).
		assertEquals(ChoiceMusciView.game_bitMap[1].getPixel(10, 30), screen.getPixel(230, 210));
		// Music goes back on, and the toggles at 395 and 540 switch effects and vibration from
		// false to true.
		for (int x : new int[] {240, 395, 540}) {
			tap(view, x, 217, 1);
		}
		assertTrue(DHHGameActivity.medplayer.isPlaying() && DHHGameActivity.isPlayMusicEffect && DHHGameActivity.isVibraControl);
		frames(view::onDraw, 1);
		// One frame later the toggle is drawn from game_bitMap[2] enlarged by 1.1, so the expected
		// pixel comes from the same zoom.
		assertEquals(Tools.returnBitmapZoon(ChoiceMusciView.game_bitMap[2], 1.1f, 1.1f).getPixel(10, 30), screen.getPixel(230, 210));
		// (640, 115) returns to the menu, and opening about with (698, 417) shows the menu takes
		// taps again.
		tap(view, 640, 115, 1);
		tap(menu(), 698, 417, 1);
		assertTrue(MainMenuView.isShowAbout);
	}

	@Test
	public void galleryShowsUnlockedCardsSwipesAndGoesBack() {
		Arrays.fill(GalleryTuqianActivity.isCanLook, false);
		GalleryTuqianActivity.isCanLook[1] = true;
		GalleryTuqianActivity.isshowTip = true;
		tap(menu(), 460, 417, 1);
		next(GalleryTuqianActivity.class);
		Gallery cards = GalleryTuqianActivity.instance.mGallery;
		// 27 cards; the locked card 0 has no children and the unlocked card 1 has six.
		assertEquals(27, cards.getCount());
		assertEquals(0, ((ViewGroup) cards.getAdapter().getView(0, null, cards)).getChildCount());
		assertEquals(5 + 1, ((ViewGroup) cards.getAdapter().getView(1, null, cards)).getChildCount());
		assertNull(ShadowToast.getTextOfLatestToast());
		// The tip toast appears only after the looper has run 1000 ms.
		looper.idleFor(Duration.ofMillis(1000));
		assertEquals("通过手触摸滑动可以移动图片", ShadowToast.getTextOfLatestToast());
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 7; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x goes from 600 to 150 in 90-pixel moves, then holds; the 300 ms wait after the
			// fifth move leaves the release nearly still.
			cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 600 - 90 * Math.min(i, 5), 240, 0));
			ShadowSystemClock.advanceBy(Duration.ofMillis(i == 5 ? 300 : 20));
		}
		// Pending tasks run one by one with the clock advanced 1 ms each, up to 2000, until the
		// looper has nothing due.
		for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
			looper.runOneTask();
		}
		assertEquals(1, cards.getSelectedItemPosition());
		// bt1 returns to the menu.
		GalleryTuqianActivity.instance.findViewById(R.id.bt1).performClick();
		next(GameFirstMenuActivity.class);
	}

	@Test
	public void modeChoiceWaitsForThePanelThenStoryEndlessAndBack() {
		DHHGameActivity.isHavePlayGameTech = true;
		tap(menu(), 60, 420, 1);
		next(GameChoiceStageModeActivity.class);
		ChoiceStageModeView view = GameChoiceStageModeActivity.ins_choiceStage;
		// This tap comes before the panel has landed, so next(null) finds nothing started.
		tap(view, 400, 200, 1);
		next(null);
		frames(view::onDraw, 30);
		// Endless at (400, 300) is refused with a toast while stages remain closed.
		tap(view, 400, 300, 1);
		next(null);
		assertEquals("剧情模式通关后可开启无尽模式", ShadowToast.getTextOfLatestToast());
		tap(view, 640, 115, 1);
		tap(mode(menu(), 60, 420), 400, 200, 1);
		next(GameChoiceStageActivity.class);
		// Story reaches stage choice without loading; endless, once every stage is open, arrives
		// with isGameLoading set.
		assertFalse(ChoiceStageView.isGameLoading);
		for (boolean[] row : ChoiceStageView.isstageOpen) {
			Arrays.fill(row, true);
		}
		// (772, 48) on stage choice goes back to the mode screen.
		tap(mode(GameChoiceStageActivity.ins_choiceStage, 772, 48), 400, 300, 1);
		next(GameChoiceStageActivity.class);
		assertTrue(ChoiceStageView.isGameLoading);
	}

	@Test
	public void stageChoiceWrapsRefusesUnpaidAndLoadsAnOpenStage() {
		ChoiceBoatView.isFirstInBoatUpdateGame = true;
		ChoiceStageView view = stageChoice();
		tap(view, 50, 230, 1);
		// Left from 0-0 wraps to the last stage: index 24, as bigStage*5 + smallStage, which is
		// 4-4.
		assertEquals(24, ChoiceStageView.bigStage * 5 + ChoiceStageView.smallStage);
		// The start at (725, 440) on the closed 4-4 starts nothing.
		tap(view, 725, 440, 1);
		next(null);
		// Four right taps wrap 24 to 0 and then go on to 3, selecting 0-3, whose start is refused
		// while unpaid.
		tap(view, 745, 240, 4);
		tap(view, 725, 440, 1);
		next(null);
		assertFalse(ChoiceStageView.isGameLoading || DHHGameActivity.isGameTeachStageHave);
		// (725, 370) opens boat choice, and (766, 46) there returns to stage choice.
		tap(view, 725, 370, 1);
		next(GameChoiceBoatActivity.class);
		tap(GameChoiceBoatActivity.ins_choiceB, 766, 46, 1);
		next(GameChoiceStageActivity.class);
		tap(mode(GameChoiceStageActivity.ins_choiceStage, 772, 48), 400, 200, 1);
		next(GameChoiceStageActivity.class);
		view = GameChoiceStageActivity.ins_choiceStage;
		// The selection is static, so it survives leaving and rebuilding the stage screen.
		assertEquals(3, ChoiceStageView.smallStage);
		tap(view, 50, 230, 2);
		tap(view, 725, 440, 1);
		// Two left taps move 3 to 1; the 51 loading frames save it before the game starts.
		frames(view::onDraw, 51);
		assertEquals(1, DHHGameActivity.shareP.getInt("smallStage", -1));
		next(GameMainActivity.class);
		// assertSame on the class requires MainGame itself, not a subclass.
		assertSame(MainGame.class, MainGame.mainGameInstance.getClass());
	}

	@Test
	public void paidStagePackLoadsTheStageAndIsSaved() {
		ChoiceStageView view = stageChoice();
		// Three right taps from 0-0 select 0-3.
		tap(view, 745, 240, 3);
		// Payment is answered true only for this start tap, then set back so later tests see
		// refusals.
		SMS.answerPaid(true);
		tap(view, 725, 440, 1);
		next(null);
		SMS.answerPaid(false);
		assertTrue(ChoiceStageView.isGameLoading);
		// The purchase is saved under ishavestage.
		assertTrue(DHHGameActivity.shareP.getBoolean("ishavestage", false));
	}
}

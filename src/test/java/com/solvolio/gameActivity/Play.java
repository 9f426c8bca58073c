/*
 * Drives the launcher activity through a script of steps from the "steps" system property, as a
 * player would, and after each step prints a status line and saves a screenshot. run turns one
 * step into touches, key presses, lifecycle moves or a click. Every action ends in follow, which
 * runs due main-looper messages, builds any activity the game started and destroys finished ones,
 * keeping the stack of controllers in Android's order. waitFor lets real time pass for the game's
 * threads while moving the shadow clock by the same amount. The saved preferences are copied in
 * before the first activity and back out at the end, even when the game exits.
 */
package com.solvolio.gameActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as a player would, with Robolectric as the host:
 * mvn test -Dtest=Play -Dsteps="wait 4000; tap 775 455; wait 1000"
 * Steps: wait MS, tap X Y, drag X1 Y1 X2 Y2 [MS], home, back, click NAME. Screens go to target/play/NN.png;
 * the saved game data is kept in target/play/prefs.xml between runs (delete it for a fresh install).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowGameSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	/**
	 * Relative to the working directory; screenshots and the kept preferences file both live here.
	 */
	static final File OUT = new File("target/play");

	/** Thrown instead of ending the JVM where the game calls System.exit. */
	static class ExitCalled extends SecurityException {
	}

	/**
	 * Controllers of the live activities, oldest first; the last is the one in front, which top,
	 * touch, back and report all act on.
	 */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Screenshot counter; %02d gives 00, 01, ... and three digits from 100 on.
	 */
	int shot;

	@Test
	public void play() throws Exception {
		// Old screenshots are deleted so a shorter run leaves none from a longer one; prefs.xml
		// survives because only .png names match.
		OUT.mkdirs();
		for (File f : OUT.listFiles((d, n) -> n.endsWith(".png"))) {
			f.delete();
		}
		// Where the application keeps the preferences named DHHGameActivity; the kept copy must be
		// placed here before the launcher is built so it reads the earlier run's progress.
		File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/DHHGameActivity.xml");
		File kept = new File(OUT, "prefs.xml");
		if (kept.exists()) {
			prefs.getParentFile().mkdirs();
			Files.copy(kept.toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Tracks last an hour: Robolectric's looping MediaPlayer posts its next loop twice at each
		// end, so a short looping track floods the main looper within a minute.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// Every permission is allowed, so only System.exit is intercepted; the manager is removed
		// in finally so the JVM behaves normally afterwards.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Raised inside the game's exit call; it may reach play wrapped by Robolectric or
				// the looper, which is why exitCalled walks the causes.
				throw new ExitCalled();
			}
		});
		try {
			// setup takes the activity through create, start and resume, so it is in front before
			// the first report.
			stack.add(Robolectric.buildActivity(DHHGameActivity.class).setup());
			report("start");
			// Steps are split on semicolons and then on whitespace; with no property the run only
			// waits 4000 ms. Empty pieces, as from a trailing semicolon, are skipped and get no
			// screenshot.
			for (String step : System.getProperty("steps", "wait 4000").split(";")) {
				step = step.trim();
				if (!step.isEmpty()) {
					run(step.split("\\s+"));
					report(step);
				}
			}
		} catch (Throwable t) {
			// Any other failure fails the test; an exit only ends the script early, and the
			// preferences are still copied out.
			if (!exitCalled(t)) {
				throw t;
			}
			System.out.println("the game called System.exit: the run ends here");
		} finally {
			System.setSecurityManager(null);
			// Copied back even after a failure or an exit, so the next run starts from whatever
			// the game last saved.
			if (prefs.exists()) {
				Files.copy(prefs.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Follows getCause until null, so a RuntimeException wrapping an ExitCalled still counts as an
	 * exit.
	 */
	static boolean exitCalled(Throwable t) {
		for (; t != null; t = t.getCause()) {
			if (t instanceof ExitCalled) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fails with IndexOutOfBoundsException once every activity has finished and the stack is
	 * empty.
	 */
	Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/**
	 * s[0] is the verb and the rest its arguments as text; a missing argument or a bad number
	 * throws, and play rethrows it.
	 */
	void run(String[] s) throws Exception {
		switch (s[0]) {
		case "wait":
			waitFor(Long.parseLong(s[1]));
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, s[1], s[2]);
			// The finger stays down for 100 ms of real and shadow time, so the game's threads see
			// a held press.
			waitFor(100);
			touch(MotionEvent.ACTION_UP, s[1], s[2]);
			break;
		case "drag":
			touch(MotionEvent.ACTION_DOWN, s[1], s[2]);
			for (int i = 1; i <= 5; i++) {
				// MS is spread over five moves: drag 100 100 200 300 500 waits 100 ms before each
				// and moves to (120,140), (140,180), ... (200,300); without MS each move waits 50
				// ms.
				waitFor(s.length > 5 ? Long.parseLong(s[5]) / 5 : 50);
				float x = Float.parseFloat(s[1]) + (Float.parseFloat(s[3]) - Float.parseFloat(s[1])) * i / 5;
				float y = Float.parseFloat(s[2]) + (Float.parseFloat(s[4]) - Float.parseFloat(s[2])) * i / 5;
				touch(MotionEvent.ACTION_MOVE, "" + x, "" + y);
			}
			touch(MotionEvent.ACTION_UP, s[3], s[4]);
			break;
		case "home":
			// Home and back again: the activity is paused, stopped and hidden, then shown,
			// restarted and resumed, as Android does.
			ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
			// The class's own stop and restart are used so the window's visibility change reaches
			// the surfaces, which a bare controller call would not do.
			c.pause();
			stop(c);
			waitFor(1000);
			restart(c);
			waitFor(300);
			break;
		case "back":
			// A full down and up press goes to the front activity's window; if it finishes as a
			// result, the follow after the switch removes it.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "click":
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Names beginning with "button" are looked up among the platform's ids, such as those
			// of an AlertDialog's buttons; other names among the game's own.
			String pkg = s[1].startsWith("button") ? "android" : top().getPackageName();
			int id = top().getResources().getIdentifier(s[1], "id", pkg);
			// A showing dialog takes precedence; otherwise the view is searched in the front
			// activity.
			View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : top().findViewById(id);
			v.performClick();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + s[0]);
		}
		// Starts and finishes caused by the step are applied here, before report takes its
		// screenshot.
		follow();
	}

	/**
	 * Kept from the last ACTION_DOWN so every move and up of one gesture carries the same down
	 * time.
	 */
	long downTime;

	void touch(int action, String x, String y) {
		// Robolectric's clock, which waitFor advances, so event times grow with the script.
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// Coordinates are window pixels, which equal dp at mdpi; the event is recycled right after
		// dispatch, so the game must not keep it.
		MotionEvent e = MotionEvent.obtain(downTime, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		top().dispatchTouchEvent(e);
		e.recycle();
		follow();
	}

	/** Real time passes for the game's threads; the main looper and SystemClock follow. */
	void waitFor(long ms) throws InterruptedException {
		// Works in 40 ms slices and rounds up: wait 100 sleeps three times, 120 ms. Due messages
		// run after each slice so posted work keeps pace.
		for (long t = 0; t < ms; t += 40) {
			Thread.sleep(40);
			ShadowSystemClock.advanceBy(Duration.ofMillis(40));
			follow();
		}
	}

	/** Runs the messages that are due; bounded, as a Gallery fling re-posts itself until the clock moves. */
	static void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// At most 100 tasks per call, since the clock stands still inside this loop and a task
		// that posts itself again would keep the looper busy forever.
		for (int i = 0; i < 100 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
	}

	/** Starts what the game asked for, and ends what it finished, the way Android would. */
	void follow() {
		// Messages run first, so starts they request are seen by the loop below.
		settle();
		Intent next;
		// For each started intent the old top is paused, the new one is built up to resumed and
		// only then the old one is stopped, as on a device. The class is loaded by the intent's
		// component name, so the intent must name one.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			ActivityController<? extends Activity> old = stack.get(stack.size() - 1);
			old.pause();
			try {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				stack.add(Robolectric.buildActivity(cls, next).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			stop(old);
			settle();
		}
		// Walks from the top down so removing index i doesn't shift entries still to visit. Only
		// the front activity needs pausing and stopping, since the ones beneath are already
		// stopped; when it goes, the one under it is restarted and resumed.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				if (wasTop) {
					c.pause();
					stop(c);
				}
				c.destroy();
				stack.remove(i);
				if (wasTop && !stack.isEmpty()) {
					restart(stack.get(stack.size() - 1));
				}
				settle();
			}
		}
	}

	/** Stops an activity; its window goes out of sight, and with it its surfaces. */
	static void stop(ActivityController<? extends Activity> c) {
		// Stopping alone doesn't hide the window; dispatching GONE reaches the surface shadow,
		// which destroys the surface so render threads stop drawing.
		c.stop();
		c.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
	}

	/** Brings a stopped activity back to the front. */
	static void restart(ActivityController<? extends Activity> c) {
		// VISIBLE lets the surface shadow create the surface again for views still attached.
		c.restart().resume();
		c.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
	}

	/**
	 * The console line holds the shot name, step, front activity and coins, plus the latest toast
	 * of the run, a showing dialog and playing music; during a stage it adds a second line of game
	 * state.
	 */
	void report(String step) throws Exception {
		Activity a = top();
		Dialog dialog = ShadowDialog.getLatestDialog();
		boolean showing = dialog != null && dialog.isShowing();
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		String name = String.format("%02d.png", shot++);
		System.out.println(name + " | " + step + " | " + a.getClass().getSimpleName() + " | coins " + MainGame.firstGameCoin
				+ (toast != null ? " | toast: " + toast : "") + (showing ? " | dialog showing" : "")
				+ (DHHGameActivity.medplayer != null && DHHGameActivity.medplayer.isPlaying() ? " | music playing" : ""));
		// The extra line only appears for a running stage whose game object is not a MainTeach.
		if (a instanceof GameMainActivity && MainGame.mainGameInstance != null && !(MainGame.mainGameInstance instanceof MainTeach)) {
			MainGame g = MainGame.mainGameInstance;
			System.out.println("     stage " + ChoiceStageView.bigStage + "-" + ChoiceStageView.smallStage + ": sunk "
					+ MainGame.cur_attack_enemy + "/" + MainGame.cur_attack_enemyTarget + ", HP " + Player.hp + ", coins "
					+ MainGame.firstGameCoin + ", time " + g.time_min + ":" + g.time_second + ", shells " + Player.addBulletNumber
					+ ", all-bomb/laser/air-drop/mine-sweep " + MainGame.skill_allBomb + "/" + MainGame.skill_laernumber + "/"
					+ MainGame.skill_kongtou + "/" + MainGame.skill_shaolei + ", items picked " + MainGame.result_item_number
					+ (MainGame.isGameEnd ? (MainGame.isGameWin ? ", won" : ", lost") : ""));
		}
		View decor = a.getWindow().getDecorView();
		// Math.max(1, ...) because a bitmap can't have zero width or height, as before the first
		// layout.
		Bitmap screen = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		decor.draw(canvas);
		// Surface views draw nothing through decor.draw, so their last posted frames are painted
		// over their places afterwards.
		drawSurfaces(decor, canvas);
		if (showing) {
			View d = dialog.getWindow().getDecorView();
			canvas.save();
			// The dialog's window is centred: a 400x200 dialog on 800x480 lands at (200,140).
			canvas.translate((screen.getWidth() - d.getWidth()) / 2f, (screen.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(new File(OUT, name))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Depth-first through the view tree; each frame is scaled into the view's rectangle at its
	 * window position, and a view with no posted frame keeps what decor.draw painted.
	 */
	static void drawSurfaces(View v, Canvas canvas) {
		if (v instanceof SurfaceView) {
			Bitmap frame = ((ShadowGameSurfaceView) Shadow.extract(v)).getFrame();
			if (frame != null) {
				int[] at = new int[2];
				v.getLocationInWindow(at);
				canvas.drawBitmap(frame, null, new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()), null);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				drawSurfaces(((ViewGroup) v).getChildAt(i), canvas);
			}
		}
	}
}

/*
 * Replaces Robolectric's SurfaceView shadow so the game's render threads can draw: each view gets
 * one Holder, which owns an off-screen bitmap and the registered callbacks. Attaching, detaching
 * and window visibility create or destroy the surface and fire surfaceCreated, surfaceChanged and
 * surfaceDestroyed. lockCanvas takes a lock that unlockCanvasAndPost releases, and frame copies
 * the bitmap under the same lock, so a screenshot never sees half a frame.
 */
package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's part of a SurfaceView: Robolectric's own gives no canvas and never calls the
 * holder's callbacks. This one creates the surface when the view is attached, destroys it when
 * the view is detached, and lends the game's render threads a canvas over a bitmap of the fixed
 * size; what they post stays as the screen.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurfaceView extends ShadowSurfaceView {
	/**
	 * Read for the view's size at creation and for whether it is still attached.
	 */
	@RealObject SurfaceView realView;
	private final Holder holder = new Holder();

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		holder.create();
	}

	@Implementation
	protected void onDetachedFromWindow() {
		holder.destroy();
	}

	/** As on a device, a stopped activity's window goes out of sight and its surfaces with it. */
	@Implementation
	protected void onWindowVisibilityChanged(int visibility) {
		// Any value but VISIBLE destroys the surface; becoming visible only creates it while the
		// view is attached.
		if (visibility != View.VISIBLE) {
			holder.destroy();
		} else if (realView.isAttachedToWindow()) {
			holder.create();
		}
	}

	/** A copy of the last posted frame, or null before the first. */
	public Bitmap getFrame() {
		return holder.frame();
	}

	class Holder implements SurfaceHolder {
		/**
		 * Copy-on-write, so a callback added or removed during a notification doesn't disturb the
		 * loop over the list.
		 */
		private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
		private final ReentrantLock lock = new ReentrantLock();
		/**
		 * Zero until setFixedSize or the first create; the size is then kept, so later layout
		 * changes don't resize the bitmap.
		 */
		private int width, height;
		private Bitmap bitmap;
		/**
		 * Volatile, since create and destroy check them before taking the lock.
		 */
		private volatile boolean created, posted;

		void create() {
			// Repeated attach or visibility events fire the callbacks only once per life of the
			// surface.
			if (created) {
				return;
			}
			lock.lock();
			try {
				if (width == 0) {
					width = Math.max(1, realView.getWidth());
					height = Math.max(1, realView.getHeight());
				}
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				created = true;
			} finally {
				lock.unlock();
			}
			// Fired after the lock is released, so a render thread started from surfaceCreated can
			// lock a canvas at once; every surfaceCreated comes before any surfaceChanged.
			for (Callback c : callbacks) {
				c.surfaceCreated(this);
			}
			for (Callback c : callbacks) {
				c.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		void destroy() {
			if (!created) {
				return;
			}
			// Notified while created is still true, so a thread finishing its frame can still
			// lock; clearing the flag under the lock then waits for any frame in progress to be
			// posted.
			for (Callback c : callbacks) {
				c.surfaceDestroyed(this);
			}
			lock.lock();
			created = false;
			lock.unlock();
		}

		Bitmap frame() {
			lock.lock();
			try {
				// Copied under the lock so the caller gets a whole image while drawing goes on.
				return posted ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
			} finally {
				lock.unlock();
			}
		}

		@Override public void addCallback(Callback callback) { callbacks.add(callback); }
		@Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		@Override public void setFixedSize(int w, int h) { width = w; height = h; }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, width, height); }
		@Override public Surface getSurface() { return null; }

		@Override
		public Canvas lockCanvas() {
			// The calling thread keeps the lock until it posts; ReentrantLock must be unlocked by
			// that same thread. With no surface the lock is released at once and null returned,
			// and the caller must not post.
			lock.lock();
			if (!created) {
				lock.unlock();
				return null;
			}
			return new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// The dirty rectangle is ignored; the whole bitmap is always lent.
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// The flag is set before unlocking so frame sees it together with the finished pixels.
			posted = true;
			lock.unlock();
		}
	}
}

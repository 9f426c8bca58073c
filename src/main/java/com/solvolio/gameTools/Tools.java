/*
 * Static helpers shared by the game screens: window setup and capture of the screen size into
 * Const, bitmap loading and scaling, matrix-based drawing effects, text and digit-strip drawing,
 * geometry tests, a random integer, and SharedPreferences wrappers. returnBitmapFromAssetSaled
 * scales by Const.screen_wid and screen_hei, which getScreenWidAndHei fills, over the stand size.
 * drawYinZhangEffect advances the shared drawtimeCount on every call, so the frame it shows
 * depends on how many calls came since the last reset. getNumberSid scales a digit table by the
 * same factors as its bitmap, so the source rectangles in paintGame_checkNumber still line up.
 */
package com.solvolio.gameTools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Static helpers. Every bitmap method returns a new bitmap, because callers recycle their
 * bitmaps one by one.
 */
public class Tools {
	/** 印章动画的帧计数，MainGame 每关开始时清零 */
	public static int drawtimeCount;

	/** 全屏无标题，须在 setContentView 之前调用 */
	public static void setFullScreen(Activity a) {
		a.requestWindowFeature(Window.FEATURE_NO_TITLE);
		a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** 读取屏幕像素尺寸，横屏：宽取大值，高取小值 */
	public static void getScreenWidAndHei(Activity a) {
		DisplayMetrics dm = a.getResources().getDisplayMetrics();
		// Taking the max and min gives landscape values even if the metrics are read while
		// portrait: 480x800 gives screen_wid 800 and screen_hei 480.
		Const.screen_wid = Math.max(dm.widthPixels, dm.heightPixels);
		Const.screen_hei = Math.min(dm.widthPixels, dm.heightPixels);
	}

	public static int convertDIP2PX(Context c, int dip) {
		// Adding 0.5 before the int cast rounds positive values to nearest: 10 dip at density 1.5
		// is 15.5, which casts to 15, and at density 1.33 it is 13.8, which casts to 13.
		return (int) (dip * c.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 从 assets 读图，原始像素大小 */
	public static Bitmap returnBitmapFromAsset(Context c, String path) {
		// Stays null when the asset cannot be opened; the IOException is only printed, so callers
		// see null rather than an exception.
		Bitmap b = null;
		try {
			InputStream is = c.getAssets().open(path);
			b = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}

	/** 从 assets 读图，再按 screen/stand 缩放到屏幕大小 */
	public static Bitmap returnBitmapFromAssetSaled(Context c, String path) {
		// Width and height scale separately and the float cast stops integer truncation: a screen
		// twice the stand width and 1.5 times its height gives factors 2.0 and 1.5, not 2 and 1.
		return returnBitmapZoon(returnBitmapFromAsset(c, path),
				(float) Const.screen_wid / Const.stand_wid,
				(float) Const.screen_hei / Const.stand_hei);
	}

	/** 读 drawable，不做密度缩放 */
	public static Bitmap returnBitmap(Context c, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// inScaled false keeps the file's own pixel size, whatever the screen density or the
		// density folder.
		opt.inScaled = false;
		return BitmapFactory.decodeResource(c.getResources(), resId, opt);
	}

	public static Bitmap returnBitmapZoon(Bitmap b, float sx, float sy) {
		Matrix m = new Matrix();
		// Filtering smooths the resampled pixels; the new bitmap is sized from the scaled bounds.
		m.postScale(sx, sy);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}

	/** 水平镜像 */
	public static Bitmap getHoritalBitmap(Bitmap b) {
		Matrix m = new Matrix();
		// A -1 x scale flips about the origin; createBitmap shifts the mapped bounds back to 0, so
		// the mirror keeps its width and height.
		m.preScale(-1, 1);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
	}

	/** 绕中心旋转 degrees 度 */
	public static Bitmap rotateMap(Bitmap b, float degrees) {
		Matrix m = new Matrix();
		// The result is sized to the rotated bounds, so at 90 degrees a 100x50 bitmap becomes
		// 50x100, and at 45 degrees it grows to hold the corners.
		m.setRotate(degrees, b.getWidth() / 2f, b.getHeight() / 2f);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}

	/** 以原位置为中心放大 scale 倍，并设透明度 alpha 绘制 */
	public static void drawZoonXBitMap(Bitmap b, Canvas c, Paint p, float scale, int alpha, float x, float y) {
		Matrix m = new Matrix();
		// Scaling about the bitmap's own centre and then translating keeps it centred where an
		// unscaled copy at (x, y) would be: scale 2 on a 40-pixel bitmap spans x-20 to x+60.
		m.postScale(scale, scale, b.getWidth() / 2f, b.getHeight() / 2f);
		m.postTranslate(x, y);
		// The alpha stays set on the caller's Paint after this returns.
		p.setAlpha(alpha);
		c.drawBitmap(b, m, p);
	}

	/** 印章效果：每次调用走一帧，停在最后一帧 */
	public static void drawYinZhangEffect(Canvas c, Bitmap b, float[] xs, float[] ys, Paint p) {
		// The post-increment uses the old count, so calls 0, 1 and 2 draw frames 0, 1 and 2. With
		// 5 positions, the sixth call and every later one stay on index 4. ys must be at least as
		// long as xs.
		int i = Math.min(drawtimeCount++, xs.length - 1);
		c.drawBitmap(b, xs[i], ys[i], p);
	}

	/**
	 * Draws the first showLen characters of s, wrapped per character at width. The first
	 * baseline is at (x, y). A copy of p is used, so the caller's paint keeps its settings.
	 */
	public static void drawAni_MultiLineString(int showLen, Canvas c, Paint p, String s,
			float x, float y, float width, int color, float textSize) {
		Paint tp = new Paint(p);
		tp.setAntiAlias(true);
		tp.setFakeBoldText(true);
		tp.setColor(color);
		tp.setTextSize(textSize);
		// showLen must lie between 0 and s.length(), or substring throws; raising it frame by
		// frame reveals the text one character at a time.
		String t = s.substring(0, showLen);
		float lineHei = getFontHeigh(tp);
		int start = 0;
		float w = 0;
		for (int i = 0; i < t.length(); i++) {
			float cw = tp.measureText(t, i, i + 1);
			// A line breaks only when the next character would pass width and the line already
			// holds one character, so a glyph wider than width still gets its own line. At width
			// 30 with 12-pixel glyphs, lines hold two characters, since a third would reach 36.
			if (w + cw > width && i > start) {
				c.drawText(t, start, i, x, y, tp);
				start = i;
				y += lineHei;
				w = 0;
			}
			w += cw;
		}
		// The last, partial line is drawn after the loop; with showLen 0 it draws an empty string.
		c.drawText(t, start, t.length(), x, y, tp);
	}

	/** 整个画布铺一层 ARGB 颜色，弹框的半透明底 */
	public static void paintShawdowFullRect(Canvas c, int a, int r, int g, int b) {
		c.drawARGB(a, r, g, b);
	}

	public static float getFontHeigh(Paint p) {
		Paint.FontMetrics fm = p.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full line height; ceil rounds it up
		// so stacked lines do not overlap.
		return (float) Math.ceil(fm.descent - fm.ascent);
	}

	/**
	 * Draws number with the digit glyphs of strip, left-aligned: (x, y) is the top-left of the
	 * first digit and each next digit is step further right. sid[i] = {x, y, w, h} of digit i.
	 */
	public static void paintGame_checkNumber(Canvas c, Paint p, Bitmap strip, int[][] sid,
			int number, float x, float y, float step) {
		// Only the magnitude is drawn; there is no glyph for a minus sign.
		String s = String.valueOf(Math.abs(number));
		for (int k = 0; k < s.length(); k++) {
			// sid needs ten rows indexed by digit, because each character minus '0' gives 0 to 9.
			int[] r = sid[s.charAt(k) - '0'];
			// Digits advance by a fixed step, not by their own widths, so a step narrower than a
			// glyph makes neighbours overlap.
			float dx = x + k * step;
			c.drawBitmap(strip, new Rect(r[0], r[1], r[0] + r[2], r[1] + r[3]),
					new RectF(dx, y, dx + r[2], y + r[3]), p);
		}
	}

	/** 数字表按 (sx, sy) 缩放，对应用 returnBitmapZoon 缩放过的数字图 */
	public static int[][] getNumberSid(int[][] sid, float sx, float sy) {
		int[][] t = new int[sid.length][];
		for (int i = 0; i < sid.length; i++) {
			// Each value is rounded on its own: the row {13, 0, 13, 20} at 1.5 becomes {20, 0, 20,
			// 30}.
			t[i] = new int[] { Math.round(sid[i][0] * sx), Math.round(sid[i][1] * sy),
					Math.round(sid[i][2] * sx), Math.round(sid[i][3] * sy) };
		}
		return t;
	}

	/** min 到 max 的随机整数，两端都包含 */
	public static int getRandomInt(int min, int max) {
		// Math.random lies in [0, 1), so the product truncates to 0 through max-min. For 3 and 5,
		// values below 1/3 give 3 and values from 2/3 up give 5.
		return min + (int) (Math.random() * (max - min + 1));
	}

	public static float getDoubleDistance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// Euclidean distance between the two points: (0, 0) to (3, 4) is 5.
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** 两个矩形 (x, y, w, h) 是否相交 */
	public static boolean isBeAttacked(float x1, float y1, float w1, float h1,
			float x2, float y2, float w2, float h2) {
		// The comparisons are strict, so rectangles that only share an edge do not count: x1 0, w1
		// 10 against x2 10 gives false.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	// 存档：commit() 同步写入，退出时 System.exit 前不会丢
	public static void saveDate_Int(SharedPreferences sp, String key, int v) {
		// Each call commits its own editor, so saving several keys writes once per key.
		sp.edit().putInt(key, v).commit();
	}

	public static void saveDate_Boolean(SharedPreferences sp, String key, boolean v) {
		sp.edit().putBoolean(key, v).commit();
	}

	public static int loadDate_Int(SharedPreferences sp, String key, int def) {
		// def comes back when the key is missing; a key stored with another type makes the getter
		// throw ClassCastException.
		return sp.getInt(key, def);
	}

	public static boolean loadDate_Boolean(SharedPreferences sp, String key, boolean def) {
		return sp.getBoolean(key, def);
	}

	/** 只有 index 位置为 true */
	public static void setBoolArray(boolean[] a, int index) {
		for (int i = 0; i < a.length; i++) {
			// An index outside 0 to length-1 leaves every entry false.
			a[i] = i == index;
		}
	}

	public static void setBoolArrayAllFalse(boolean[] a) {
		Arrays.fill(a, false);
	}

	public static void setBoolArrayAllTrue(boolean[] a) {
		Arrays.fill(a, true);
	}
}

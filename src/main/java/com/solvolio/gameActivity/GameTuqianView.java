/*
 * Draws a gallery screen on a SurfaceView at the fixed standard resolution and handles its one
 * back button. The constructor starts a thread whose run loop calls myDraw about every 80 ms;
 * myDraw locks the canvas, clears it and calls onDraw, which reads the bitmaps that initRes loads.
 * onTouchEvent scales touches to standard coordinates, sets the static isTouchBack on a press
 * inside the back area and, on release, clears it and messages the gallery activity.
 * releaseGameRes recycles what initRes loaded.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class GameTuqianView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	private SurfaceHolder sfh;// SurfaceHolder对象
	private Canvas canvas;
	Bitmap[] game_bitMap;
	Bitmap[] game_buplicBitmap;
	Bitmap horizon_bitmap;// 水平镜像的图片
	/**
	 * Filled by initRes from touch_rect_arr; it has one slot, so only the back area is hit-tested.
	 */
	RectF[] touch_rect = new RectF[1];
	int[] bit_mapResId = new int[] { R.drawable.back2, R.drawable.back };
	String[] str_bitmap = new String[] { "qiantingtujian001",// 0
			"qiantingtujian002"// 1
	};
	/**
	 * Each row is left, top, right, bottom in RectF order, in standard coordinates: the back area
	 * spans x 755 to 795 and y 15 to 80.
	 */
	float[][] touch_rect_arr = new float[][] { { 755, 15, 795, 80 }// 返回 0
	};
	static int movex;
	/**
	 * Static, so the pressed state is shared by every instance of this view; onDraw reads it to
	 * pick the pressed back image.
	 */
	static boolean isTouchBack = false;
	/**
	 * Drawing starts here, so frames drawn before initRes throw inside onDraw; myDraw catches that
	 * and still posts the cleared canvas.
	 */
	public GameTuqianView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sfh = this.getHolder();
		// 设置与游戏分辨率匹配的固定大小

		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);

		// 游戏主循环线程
		new Thread(this).start();

	}

	/** 此函数作用是加载资源，里面用到比较耗时的CPU的方法都要注释调，不然渲染时会发生异常 **/
	public void initRes() {
		game_bitMap = new Bitmap[str_bitmap.length];
		for (int i = 0; i < game_bitMap.length; i++)// 加载游戏中的位图
		{
			game_bitMap[i] = Tools.returnBitmapFromAsset(
					DHHGameActivity.instance, "gametuqian/" + str_bitmap[i]
							+ ".png");
		}

		// Needs game_bitMap loaded first; onDraw places this mirror beside the original.
		horizon_bitmap = Tools.getHoritalBitmap(game_bitMap[1]);// 水平镜像的图片
		game_buplicBitmap = new Bitmap[bit_mapResId.length];
		for (int i = 0; i < game_buplicBitmap.length; i++) {
			game_buplicBitmap[i] = Tools.returnBitmap(
					DHHGameActivity.instance, bit_mapResId[i]);
		}

		for (int i = 0; i < touch_rect.length; i++) {
			touch_rect[i] = new RectF(touch_rect_arr[i][0],
					touch_rect_arr[i][1], touch_rect_arr[i][2],
					touch_rect_arr[i][3]);
		}
	}

	/*** 此函数的作用是释放资源 ***/
	public void releaseGameRes() {

		// Indexes every array that initRes fills, so initRes must have run; afterwards onDraw and
		// onTouchEvent cannot use them until initRes runs again.
		for (int i = 0; i < game_bitMap.length; i++) {
			game_bitMap[i].recycle();
			game_bitMap[i] = null;
		}
		game_bitMap = null;

		horizon_bitmap.recycle();
		horizon_bitmap = null;

		for (int i = 0; i < game_buplicBitmap.length; i++) {
			game_buplicBitmap[i].recycle();
			game_buplicBitmap[i] = null;
		}
		game_buplicBitmap = null;

		for (int i = 0; i < touch_rect.length; i++) {
			touch_rect[i] = null;
		}
		System.gc();// 释放java的内存，调垃圾
	}

	public void myDraw() {

		try {
			// Locks exactly the standard-size buffer set in the constructor; lockCanvas returns
			// null when no surface is ready, and the frame is then skipped.
			canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid,
					Const.stand_hei));

			if (canvas != null) {
				canvas.drawColor(Color.BLACK);// 清屏

				onDraw(canvas);// 调用游戏绘图画图

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		finally {
			// Posting in finally sends the frame even when onDraw threw, and nulling the field
			// keeps a failed lock on the next frame from unlocking this stale canvas again.
			try {
				if (canvas != null) {
					sfh.unlockCanvasAndPost(canvas);
					canvas = null;

				}
			} catch (Exception e) {
			}
		}

	}

	Paint paint = new Paint();

	/**
	 * Besides the backdrop, the title is centred horizontally 10 px down and the back button sits
	 * against the top-right corner.
	 */
	@Override
	public void onDraw(Canvas cas) {

		// The background's right edge meets the screen centre and its mirror starts there; with a
		// 400-wide image on an 800-wide screen the halves cover 0–400 and 400–800.
		cas.drawBitmap(game_bitMap[1], Const.stand_wid / 2
				- game_bitMap[1].getWidth(), 0, paint);

		cas.drawBitmap(horizon_bitmap, Const.stand_wid / 2, 0, paint);

		// 画标题
		cas.drawBitmap(game_bitMap[0],
				Const.stand_wid / 2 - game_bitMap[0].getWidth() / 2, 10, paint);

		// 画返回按钮
		if (isTouchBack)
			cas.drawBitmap(game_buplicBitmap[1], Const.stand_wid
					- game_buplicBitmap[1].getWidth(), 0, paint);

		else
			cas.drawBitmap(game_buplicBitmap[0], Const.stand_wid
					- game_buplicBitmap[0].getWidth(), 0, paint);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		// Maps screen pixels to the drawing resolution; if the screen were twice the standard
		// width, a raw x of 1560 becomes 780, inside the back area.
		x = (Const.stand_wid * x) / Const.screen_wid;
		y = (Const.stand_hei * y) / Const.screen_hei;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touch_rect[0].contains(x, y)) {
				// A press inside the back area lights the highlight, even one left lit by a
				// cancelled press.
				isTouchBack = true;
				DHHGameActivity.my_soundPlay.play(22, 0,
						DHHGameActivity.isPlayMusicEffect);

			}
			break;
		case MotionEvent.ACTION_UP:
			// Any release after a press that began in the back area counts, wherever the finger
			// lifts; clearing the flag first redraws the button unpressed and stops a second
			// release from sending again.
			if(isTouchBack){
				isTouchBack=false;
				GalleryTuqianActivity.instance.myHandler.sendEmptyMessage(0);
			}
			
			break;
		}
		// Returning true keeps this view receiving the gesture, so ACTION_UP arrives after
		// ACTION_DOWN.
		return true;
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Cleared from outside to end the loop; the thread exits after its current sleep.
	 */
	public boolean flag = true;

	public void run() {

		while (flag) {

			long start = System.currentTimeMillis();

			myDraw();

			long end = System.currentTimeMillis();

			try {

				// Pads each frame to 80 ms: a 30 ms draw sleeps 50 ms, while a draw of 80 ms or
				// more still sleeps a full 80 ms.
				if (end - start < 80) {
					Thread.sleep(80 - (end - start));
				}

				else
					Thread.sleep(80);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}

/*
 * Runs the mode-selection screen on a SurfaceView. A background thread calls myDraw about every 80
 * ms, which locks the canvas and passes it to onDraw, and what onDraw does depends on gamestates.
 * In the normal state a panel drops from above the screen with growing speed, shakes once it is
 * centred, and then two option bars slide in from opposite sides while a title and a back button
 * appear. onTouchEvent reacts only once the panel is centred, and on release it sends messages to
 * the activity handlers. The bitmaps, bg and the slide positions are static, so initRes must run
 * before the normal state draws, and releaseGameRes frees them for every instance.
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

public class ChoiceStageModeView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	
	/** 加载 */
	public final static int GAME_LOADING=0;
	/** 运行 */
	public final static int GAME_NORMAL=1;
	/** 释放 */
	public final static int GAME_RELEASE=2;
	/** 当前游戏状态 */
	int gamestates;
	private SurfaceHolder sfh;
	private Canvas canvas;
	/** 控制绘制线程的标识 */
	public boolean flag = true;
	public int loadingCount;
	Paint paint = new Paint();
	int[] bit_mapResId = new int[] {R.drawable.back,R.drawable.back2, R.drawable.zanting003, 
			R.drawable.moshixuanze001,R.drawable.moshixuanze002,R.drawable.moshixuanze003,
			R.drawable.moshixuanze004,R.drawable.moshixuanze005,R.drawable.moshixuanze006
			,R.drawable.moshixuanze007
			};
	/** 存放图片的集合 */
	public static Bitmap[] game_bitMap;
	/** 存放触点矩形 */
	public static RectF[] touch_rect = new RectF[3];
	public ChoiceStageModeView(Context context) {
		super(context);
		sfh = getHolder();
		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
		// With no DHHGameActivity.instance, no draw thread starts and message 100 goes to the
		// stage-mode handler instead; initRes also needs that instance to load its bitmaps.
		if(DHHGameActivity.instance==null){
			GameChoiceStageModeActivity.instance.myHandler.sendEmptyMessage(100);
		}else{
			new Thread(this).start();
		}

	}

	/**
	 * 游戏初始化资源
	 */
	public void initRes() {
		// Bitmaps load only while the static array is null, so they survive until releaseGameRes,
		// but the touch rectangles are rebuilt from touch_rect_arr on every call.
		if (game_bitMap == null) {
			/** 实例化图片 */
			game_bitMap = new Bitmap[bit_mapResId.length];
			for (int i = 0; i < game_bitMap.length; i++) {
				game_bitMap[i] = Tools.returnBitmap(DHHGameActivity.instance,
						bit_mapResId[i]);

			}
		}

		for (int i = 0; i < touch_rect.length; i++) {
			touch_rect[i] = new RectF(touch_rect_arr[i][0],
					touch_rect_arr[i][1], touch_rect_arr[i][2],
					touch_rect_arr[i][3]);
		}
		// Both bars start just off-screen (left at minus its width, right at stand_wid) and the
		// panel just above the top, so both bars travel the same distance to the centre.
		moveIndexbg = 0;
		moveIndex=0;

		start_move_x_left = 0-game_bitMap[4].getWidth();
		start_move_x_right = Const.stand_wid;
		bg_move_y=0-game_bitMap[2].getHeight();
		if(bg==null){
			bg=Tools.returnBitmapFromAsset(DHHGameActivity.instance, "firstmusic/1.jpg");
		}
	}
	/** 根据上层传来的参数释放游戏资源 */
	public static void releaseGameRes() {
			if (game_bitMap != null) {
				for (int i = 0; i < game_bitMap.length; i++) {
					game_bitMap[i].recycle();
					game_bitMap[i] = null;
				}
				game_bitMap = null;
			}
			// Only the entries are nulled and the array is kept, so initRes can refill it; bg is
			// cleared too, so the next initRes reloads it from the asset.
			if (touch_rect != null) {
				for (int i = 0; i < touch_rect.length; i++) {
					touch_rect[i] = null;
				}
			}
			if (bg != null) {
				bg.recycle();
				bg = null;
			}

		System.gc();
	}
	/** 自定义的绘图方法 */
	public void myDraw() {


		try {
			// The canvas is unlocked in finally only when one was obtained, so a drawing exception
			// still posts the frame.
			canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid,Const.stand_hei));
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				onDraw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (canvas != null) {
					sfh.unlockCanvasAndPost(canvas);
					canvas = null;
				}
			} catch (Exception e) {
			}
		}

	}

	public static Bitmap bg;
	/** 实际的绘图方法 */
	@Override
	public void onDraw(Canvas cas) {
		switch (gamestates) {
		case GAME_LOADING:
			// The nested checks reduce to one threshold: at count 15 the state switches to
			// GAME_NORMAL, and the increment below then leaves loadingCount at 1.
			if (loadingCount >= 10)
			{
				if (loadingCount >= 12)
				{
					if (loadingCount >= 15)
					{
						loadingCount = 0;
						gamestates = GAME_NORMAL;
					}
				}
			}

			loadingCount++;
			break;
		case GAME_NORMAL:
			cas.drawBitmap(bg, 0, 0, paint);



            // quake[quakeIndex] adds the shake offset; it is 0 at index 0, so the falling panel
            // does not shake.
            cas.drawBitmap (game_bitMap [2], Const.stand_wid / 2 - game_bitMap [2].getWidth () / 2, bg_move_y + quake [quakeIndex], paint);

			// An exact float comparison works here because the drop is clamped to this very value
			// below.
			if (ChoiceStageModeView.bg_move_y == Const.stand_hei / 2
					- game_bitMap[2].getHeight() / 2) {


				cas.drawBitmap(
						game_bitMap[3],
						Const.stand_wid / 2
								- game_bitMap[3].getWidth() / 2,
						70, paint);

				cas.drawBitmap(game_bitMap[isPress_back ? 0:1], 610, 85, paint);
			}

            // Each bar uses image 5 while pressed and image 4 otherwise; its label (9/8 on the
            // left, 7/6 on the right) appears only once the bar sits exactly at the centre.
            cas.drawBitmap (game_bitMap [isPress1 ? 5 : 4], ChoiceStageModeView.start_move_x_left, 170,
					paint);
			if (ChoiceStageModeView.start_move_x_left == Const.stand_wid / 2
					- game_bitMap[4].getWidth() / 2) {
				cas.drawBitmap(
						game_bitMap[isPress1 ? 9:8],
						Const.stand_wid / 2
								- game_bitMap[8].getWidth() / 2,
						185, paint);
			}


            cas.drawBitmap (game_bitMap [isPress2 ? 5 : 4], ChoiceStageModeView.start_move_x_right, 270, paint);
			if (ChoiceStageModeView.start_move_x_right == Const.stand_wid / 2 - game_bitMap[4].getWidth() / 2) {
				cas.drawBitmap(
						game_bitMap[isPress2 ? 7:6],
						Const.stand_wid / 2
								- game_bitMap[6].getWidth() / 2,
						285, paint);
			}


			if (ChoiceStageModeView.bg_move_y == Const.stand_hei / 2
					- game_bitMap[2].getHeight() / 2) {
				// Each step is move_acceleration*moveIndex², giving 0, 30, 120, 270… The right bar
				// reuses the same moveIndex, which advances only while the left bar is still
				// short, so both bars cover equal distances and arrive together.
				ChoiceStageModeView.start_move_x_left += ChoiceStageModeView.move_acceleration*ChoiceStageModeView.moveIndex*ChoiceStageModeView.moveIndex;

				if (ChoiceStageModeView.start_move_x_left >= Const.stand_wid / 2 - game_bitMap[4].getWidth() / 2) {
					ChoiceStageModeView.start_move_x_left = Const.stand_wid / 2 - game_bitMap[4].getWidth() / 2;

				}else{
					ChoiceStageModeView.moveIndex++;
				}

				ChoiceStageModeView.start_move_x_right -= ChoiceStageModeView.move_acceleration*ChoiceStageModeView.moveIndex*ChoiceStageModeView.moveIndex;
				if (ChoiceStageModeView.start_move_x_right <= Const.stand_wid / 2 - game_bitMap[4].getWidth() / 2) {
					ChoiceStageModeView.start_move_x_right = Const.stand_wid / 2 - game_bitMap[4].getWidth() / 2;
				}
			}


            // The panel falls by move_bg_acceleration*moveIndexbg², giving positions 0, 25, 125,
            // 350… above the start until it is clamped at the centre. After that, quakeIndex moves
            // through quake once per frame and stops on the last entry.
            ChoiceStageModeView.bg_move_y+=ChoiceStageModeView.move_bg_acceleration*moveIndexbg*moveIndexbg;

            if(bg_move_y>= Const.stand_hei / 2- game_bitMap[2].getHeight() / 2){
            	ChoiceStageModeView.bg_move_y=Const.stand_hei / 2- game_bitMap[2].getHeight() / 2;
				quakeIndex++;
            	if(quakeIndex>quake.length-1){
            		quakeIndex=quake.length-1;
                }
            }else{
            	ChoiceStageModeView.moveIndexbg++;
            }
            
            // Sound 24 plays on every frame that ends with moveIndex equal to 2.
            if(moveIndex==2){
    			DHHGameActivity.my_soundPlay.play(24, 0, DHHGameActivity.isPlayMusicEffect);

            }
			
			
			
			
			break;
		/** 释放当前界面使用的资源的状态 */
		case GAME_RELEASE:
			// In the release state the touch rectangles are cleared while loadingCount is below
			// 10; this branch does not change the count, and only a count of 30 or more resets it
			// and messages GameChoiceBoatActivity.
			if (loadingCount < 10)
			{
				for (int i = 0; i < touch_rect.length; i++) {
					touch_rect[i]=null;
				}

			} else {
				if (loadingCount >= 20)
				{
					if (loadingCount >= 30)
					{
						loadingCount=0;
						GameChoiceBoatActivity.instance.myHandler.sendEmptyMessage(0);
					}

				}

			}

			break;
		default:
			break;
		}// switch的总括弧

	}//绘图结束

	/** 设置触点矩形（相对坐标） */
	float[][] touch_rect_arr = { { 308, 170, 485, 236 },
		{ 308, 267, 485, 334 } ,
		{ 610, 85, 670, 145 } };
	
    /**
     * Pixel offsets that alternate in sign and shrink, ending at 0 so the panel comes to rest with
     * no offset.
     */
    float []quake={0,6,-6,4,-4,2,-2,1,-1,0};

	int quakeIndex;//背景抖动索引

	

	boolean isPress1;

	boolean isPress2;

	public static int moveIndex;

	public static float start_move_x_left;

	public static float start_move_x_right;

	public static float bg_move_y;

	public static int moveIndexbg;

	public static float move_acceleration=30;

	public static float move_bg_acceleration=25;

	boolean isPress_back;
	/** 触屏事件方法 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored until the panel is centred, which is also when the back button first
		// appears.
		if (bg_move_y == Const.stand_hei / 2
				- game_bitMap[2].getHeight() / 2) {
			float x;
			float y;
			x = event.getX();
			y = event.getY();
			/** 使游戏支持根据手机屏幕分辨率进行缩放绘图 */
			x = (Const.stand_wid * x) / Const.screen_wid;
			y = (Const.stand_hei * y) / Const.screen_hei;


				/** 判断单点触屏动作 */
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The rectangles are tested in order and the first hit wins; they cover the
					// two bars and the back button drawn at (610, 85).
					if (touch_rect[0].contains(x, y)) {
						isPress1 = true;
						DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
					} else if (touch_rect[1].contains(x, y)) {
						isPress2 = true;
						DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
					} else if (touch_rect[2].contains(x, y)) {
						isPress_back = true;
						DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
					}
					break;
				case MotionEvent.ACTION_UP:
					// On release the action follows the pressed flag, wherever the finger is
					// lifted.
					if (isPress1) {
						isPress1 = false;
						DHHGameActivity.isMode_wujin=false;
						GameChoiceStageModeActivity.instance.myHandler.sendEmptyMessage(1);
						
					} else if (isPress2) {
						isPress2 = false;
						DHHGameActivity.isMode_wujin=true;
						// Endless mode sends message 2 and stops at the first stage found
						// unopened; only when every stage is open does it send 1.
						for (int i = 0; i < ChoiceStageView.isstageOpen.length; i++) {
							for (int j = 0; j < ChoiceStageView.isstageOpen[i].length; j++) {
								if (!ChoiceStageView.isstageOpen[i][j]) {
									GameChoiceStageModeActivity.instance.myHandler.sendEmptyMessage(2);
									return true;
								}
							}
						}
							GameChoiceStageModeActivity.instance.myHandler.sendEmptyMessage(1);
			
						
					} else if (isPress_back) {

						isPress_back = false;//恢复背景图片未按下状态
						// After returning from a game, the main menu's resources are reloaded
						// before going back.
						if (DHHGameActivity.isFromGameBackToChoiceStage) {
							GameFirstMenuActivity.ins_mainMenu.initRes();
							DHHGameActivity.isFromGameBackToChoiceStage=false;
						}
						GameChoiceStageModeActivity.instance.myHandler.sendEmptyMessage(0);
					}
					break;
				}

		}



		return true;
	}//触屏事件结束

	/** 自定义的循环方法 */
	public void run() {
		// Each frame is paced to 80 ms: a 30 ms draw sleeps 50 ms, and a draw of 80 ms or more
		// still sleeps a full 80 ms. Clearing flag ends the loop.
		while (flag) {
			int wait = 0,elapsed;//wait表示需要休眠的时间，elapsed表示程序消耗的时间
			int span=80;//表示程序该消耗多长时间实际可能偏多或者偏少
			long start = System.currentTimeMillis();
			myDraw();
			long end = System.currentTimeMillis();
		    elapsed = (int)(end - start);
			try {
				if(elapsed<span){
					wait=span-elapsed;
					Thread.sleep(wait);
				}else{
					Thread.sleep(80);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		holder.setFixedSize(Const.stand_wid, Const.stand_hei);// 设置当前绘图的分辨率
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Unlike the Context-only constructor, this one starts the draw thread without checking
	 * DHHGameActivity.instance.
	 */
	public ChoiceStageModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sfh = getHolder();
		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
		new Thread(this).start();
	}

}

/*
 * Shows a settings panel with toggles for background music, sound effects and vibration on a
 * SurfaceView, redrawn by its own thread. Bitmaps and hit areas are static: initRes loads them and
 * releaseGameRes frees them, and setEffectData resets the entry animation. Each frame, onDraw
 * drops the panel from above in growing steps and shakes it after it lands. The toggles and back
 * button appear only once it has landed. Touches flip the shared DHHGameActivity flags together
 * with isPress. Releasing the back button sends message 0 to GameMusciActivity's handler.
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

public class ChoiceMusciView extends SurfaceView implements SurfaceHolder.Callback,Runnable{
    /**
     * Keeps the loop in run() going; clearing it ends the thread after the frame in progress.
     */
    public boolean flag = true;
    private SurfaceHolder sfh;
    private Canvas canvas ;
    Paint paint=new Paint();
    public static Bitmap[] game_bitMap;
    public static Bitmap[] game_bitMap_republic;
    /**
     * Hit areas in standard coordinates, built from touch_rect_arr by initRes: the three toggles
     * first, then the back button.
     */
    public static RectF[] touch_rect=new RectF[4];
    /**
     * Pressed look of the three toggles, kept in step with the DHHGameActivity flags by initRes
     * and onTouchEvent.
     */
    public static boolean[] isPress=new boolean[3];
    /**
     * Index 0 is loaded from a fixed jpg path, so its entry here only sets the array length. The
     * other names become choicemusic/<name>.png.
     */
    public static String[] str_map={"1","music2","music3","music4","music5","music6","music7","music8","music9","music10","music11"};
    public static int[] resid={R.drawable.back2,R.drawable.back,R.drawable.zanting003};
    /**
     * Rows are left, top, right, bottom. The fourth row covers the back button drawn at 610,85.
     */
    public static float[][] touch_rect_arr={
    	    {210,184,272,250},
    	    {350,184,440,250},
    	    {500,184,580,250},
    	    {610,85,670,145},
    	    }; 
    public static float start_move_x_left;
    public static float bg_move_y;
    /**
     * Steps grow with the square of the step count: step n adds acceleration times n squared.
     */
    public static float move_acceleration=22;//移动的加速度
    public static float move_bg_acceleration=20;//移动的加速度
    public static int moveIndex;
    public static int moveIndexbg;
    /**
     * Vertical offsets applied to the landed panel, one per frame. The last value is 0, so the
     * shake settles in place.
     */
    float[] quake={0,6,-6,4,-4,2,-2,1,-1,0};
    int quakeIndex;
    boolean isPress_back;
    public ChoiceMusciView(Context context) {
        super(context);
        sfh = this.getHolder();
        sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
        // The render thread starts only when a DHHGameActivity instance exists; otherwise message
        // 100 goes to GameMusciActivity's handler instead.
        if(DHHGameActivity.instance==null)
        { 
            GameMusciActivity.instance.myHandler.sendEmptyMessage(100);
        }
        else
        {
        	new Thread(this).start();
        }
    }
	public ChoiceMusciView(Context context, AttributeSet ar) {
        super(context,ar);
        sfh = this.getHolder();
        sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
        // This layout constructor starts the render thread without that check.
        new Thread(this).start();
            
	}
	/**
	 * Puts the panel exactly its own height above the top edge and the sliding image its own width
	 * left of the left edge. Both step counters return to 0, so the next frames replay the entry
	 * from the start.
	 */
	public static void setEffectData(){
		ChoiceMusciView.moveIndexbg=0;
		ChoiceMusciView.moveIndex=0;
		ChoiceMusciView.start_move_x_left=-game_bitMap[4].getWidth();
		ChoiceMusciView.bg_move_y=-game_bitMap_republic[2].getHeight();
	}
	/**
	 * Assets are loaded through DHHGameActivity.instance, and onDraw reads every array filled
	 * here, so this runs before the first frame. isPress entries are only switched on here; an off
	 * flag leaves the entry as it was.
	 */
	public static void initRes(){
		game_bitMap=new Bitmap[str_map.length];
		for(int i=0;i<game_bitMap.length;i++)
		{    if(i==0){
			game_bitMap[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance, "firstmusic/1.jpg");
			continue;
		}
			game_bitMap[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance, "choicemusic/"+str_map[i]+".png");
		}	
		game_bitMap_republic=new Bitmap[resid.length];
		for(int i=0;i<game_bitMap_republic.length;i++)
		{
			game_bitMap_republic[i]=Tools.returnBitmap(DHHGameActivity.instance, resid[i]);
		}
		for(int i=0;i<touch_rect.length;i++){
			touch_rect[i]=new RectF(touch_rect_arr[i][0],touch_rect_arr[i][1],touch_rect_arr[i][2],touch_rect_arr[i][3]);
		}
		setEffectData();
		if(DHHGameActivity.isPlayBgMusic){
			isPress[0]=true;
		}
		if(DHHGameActivity.isPlayMusicEffect){
			isPress[1]=true;
		}
		if(DHHGameActivity.isVibraControl){
			 isPress[2]=true; 
		}
	}
	/**
	 * Recycles every bitmap and nulls both arrays. touch_rect keeps its length but holds null
	 * entries, so initRes has to run again before the next draw or touch.
	 */
	public static void releaseGameRes(){
		if(game_bitMap!=null){
		   	for(int i=0;i<game_bitMap.length;i++)
	    	{
	    		game_bitMap[i].recycle();
	    		game_bitMap[i]=null;
	    	}
	    	game_bitMap=null;    		
	    }
	    if(game_bitMap_republic!=null){
	    	for(int i=0;i<game_bitMap_republic.length;i++)
	    	{
	    		game_bitMap_republic[i].recycle();
	    		game_bitMap_republic[i]=null;
	    	}
	    	game_bitMap_republic=null;	
	    }
		if(touch_rect!=null){
		 	for(int i=0;i<touch_rect.length;i++){
		 		touch_rect[i]=null;
		 	}
		 }
	     System.gc();
		
	}
	
	public void myDraw(){
        try {
            // Locks only the standard-size area. The finally block posts any locked canvas, so a
            // drawing error does not leave the surface locked.
            canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid, Const.stand_hei));
            if(canvas != null)
	        {
	      	    canvas.drawColor(Color.BLACK);
		        onDraw(canvas);
	        }
        } catch (Exception err) {
        	err.printStackTrace();
        } finally {
           try
           {   
	           if (canvas != null)
	           {
	                   sfh.unlockCanvasAndPost(canvas);
	                   canvas=null;
	           }
           }
           catch (Exception e) {
       		} 
        }
		
	}
	
	@Override
	public void onDraw(Canvas cas){
		float offsetx=60;
		float startx=220;
		float starty=180;
		//文字标题的位置
		float starty_titel=265;
	    int[] indexes={1,3,5};
	    int[] indexes1={2,4,6};
	    int[] titel_down={7,8,9};
		cas.drawBitmap(game_bitMap[0], 0, 0, paint);
		// The panel is drawn centred horizontally, with the current shake offset added to its
		// falling y.
		cas.drawBitmap(game_bitMap_republic[2], Const.stand_wid/2-game_bitMap_republic[2].getWidth()/2, bg_move_y+quake[quakeIndex], paint);
		// The landed y is stand_hei/2 minus half the panel height. The == tests work because
		// bg_move_y is clamped to exactly that value.
		if(bg_move_y==Const.stand_hei/2-game_bitMap_republic[2].getHeight()/2)
		{
			cas.drawBitmap(game_bitMap[10], Const.stand_wid/2-game_bitMap[10].getWidth()/2,75, paint);
			// Toggle i sits at startx + i*(width of image 5 + 60); if image 5 were 100 px wide,
			// the columns would start at 220, 380 and 540. An on flag draws the matching indexes1
			// image scaled to 1.1, an off flag the plain indexes image.
			for(int i=0;i<3;i++){
				if(i==0){
					if(DHHGameActivity.isPlayBgMusic){
						cas.drawBitmap(Tools.returnBitmapZoon(game_bitMap[indexes1[i]], 1.1f,1.1f), startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx), starty, paint);						
					}else{
						cas.drawBitmap(game_bitMap[indexes[i]],startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx),starty,paint);
					}
				}else if(i==1){
					if(DHHGameActivity.isPlayMusicEffect){
						cas.drawBitmap(Tools.returnBitmapZoon(game_bitMap[indexes1[i]], 1.1f,1.1f), startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx), starty, paint);
					}else{
						cas.drawBitmap(game_bitMap[indexes[i]],startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx),starty,paint);
					}
				}else if(i==2){
					if(DHHGameActivity.isVibraControl){
						cas.drawBitmap(Tools.returnBitmapZoon(game_bitMap[indexes1[i]], 1.1f,1.1f), startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx), starty, paint);
					}else{
						cas.drawBitmap(game_bitMap[indexes[i]],startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx),starty,paint);
					}
				}
			}
			// Titles use the same columns at y 265 and are scaled to 1.1 while their isPress entry
			// is set.
			for(int i=0;i<3;i++){
				if(isPress[i]){
				cas.drawBitmap(Tools.returnBitmapZoon(game_bitMap[titel_down[i]], 1.1f,1.1f), startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx), starty_titel, paint);
				}else{
				cas.drawBitmap(game_bitMap[titel_down[i]], startx+i*(game_bitMap[indexes[2]].getWidth()+offsetx),starty_titel, paint);
				}
			}
		}
		/**退出按钮的绘制*/
		if(bg_move_y==Const.stand_hei/2-game_bitMap_republic[2].getHeight()/2){
			if(isPress_back){
				cas.drawBitmap(game_bitMap_republic[1], 610, 85, paint);
			}else{
				cas.drawBitmap(game_bitMap_republic[0], 610, 85, paint);
			}
		}
		// After landing, start_move_x_left moves right by 22*n*n per frame and is clamped at the
		// centred x of image 4.
		if(bg_move_y==Const.stand_hei/2-game_bitMap_republic[2].getHeight()/2){
			start_move_x_left+=move_acceleration*moveIndex*moveIndex;
			if(start_move_x_left>=Const.stand_wid/2-game_bitMap[4].getWidth()/2)
			{
				start_move_x_left=Const.stand_wid/2-game_bitMap[4].getWidth()/2;
			}else{//未到达终点时将移动的步长变量+1
				moveIndex++;
			}		    				
		}
		// The drop adds 0, 20, 80, 180, 320 and so on per frame until it reaches the landed y,
		// where it is clamped. From then on quakeIndex walks through quake and stops on its last
		// entry.
		bg_move_y+=move_bg_acceleration*moveIndexbg*moveIndexbg;
		if(bg_move_y>=Const.stand_hei/2-game_bitMap_republic[2].getHeight()/2)
		{
			bg_move_y=Const.stand_hei/2-game_bitMap_republic[2].getHeight()/2;
			quakeIndex++;
			if(quakeIndex>quake.length-1){
				quakeIndex=quake.length-1;
			}
		}else{
			moveIndexbg++;
		}
		// moveIndexbg first becomes 2 on the second frame of the drop, which plays sound 24.
		if(moveIndexbg==2){
			DHHGameActivity.my_soundPlay.play(24, 0, DHHGameActivity.isPlayMusicEffect);
		}
		if(bg_move_y==Const.stand_hei/2-game_bitMap_republic[2].getHeight()/2){
			Paint paint1=new Paint();
			paint1.setColor(Color.YELLOW);
			paint1.setTextSize(25);
			paint1.setAntiAlias(true);
			paint1.setFakeBoldText(true);
			// The hint text is yellow, bold, 25 px, centred horizontally 120 units above the
			// bottom, and shown only after landing.
			cas.drawText("关闭音效可以使游戏更流畅", Const.stand_wid/2-paint1.measureText("关闭音效可以使游戏更流畅")/2, Const.stand_hei-120, paint1);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float pointX = event.getX();
        float pointY = event.getY();
        // Maps raw touch coordinates into the standard space: on a screen twice stand_wid wide,
        // x=500 becomes 250. The hit tests below run whether or not the panel has landed.
        pointX=(pointX*Const.stand_wid)/Const.screen_wid;
        pointY=(pointY*Const.stand_hei)/Const.screen_hei;
		switch(event.getAction()){ 
		 case MotionEvent.ACTION_DOWN: 
			   // Each toggle flips its isPress entry and its DHHGameActivity flag together and
			   // plays sound 22. For the effect toggle, that sound already uses the new setting.
			   // The music toggle also starts or stops the background music to match.
			   if(touch_rect[0].contains(pointX, pointY)){
				   isPress[0]=!isPress[0];
				   DHHGameActivity.isPlayBgMusic=!DHHGameActivity.isPlayBgMusic;
				   DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
				   if(DHHGameActivity.isPlayBgMusic){
					   DHHGameActivity.playMusic(true);
				   }else{
					   DHHGameActivity.stopMusic();   
				   }
			   }else if(touch_rect[1].contains(pointX, pointY)){
				   isPress[1]=!isPress[1];
				   DHHGameActivity.isPlayMusicEffect=!DHHGameActivity.isPlayMusicEffect;
				   DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
			   }else if(touch_rect[2].contains(pointX, pointY)){
				   isPress[2]=!isPress[2];
				   DHHGameActivity.isVibraControl=!DHHGameActivity.isVibraControl;   
				   DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
			   }else if(touch_rect[3].contains(pointX, pointY)){
				   isPress_back=true;
				   DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
			   }
		      break; 
		 // The screen is left on release rather than on press, so the pressed back image shows
		 // while the finger is down.
		 case MotionEvent.ACTION_UP: 
			if(isPress_back){
			    isPress_back=false;
			    MainMenuView.isshowGameMusic=false;
			    GameMusciActivity.instance.myHandler.sendEmptyMessage(0);
			}
		      break;
		 }
		// Returning true keeps the gesture, so the ACTION_UP for the back button reaches this
		// method.
		return true;
	}

	@Override
	public void run() {
        long startTime;
        long endTime;
        long useTime;
		while(flag)
        {
        	 startTime = System.currentTimeMillis();
        	 myDraw();      	
             endTime = System.currentTimeMillis();
             useTime=endTime-startTime;
             try
             {
                  if(useTime<80)
                  {
                         Thread.sleep(80-(endTime-startTime));
                  }
                  else
                  {
                	  Thread.sleep(80);
                  }
            } catch (Exception e) {
                              e.printStackTrace();
            }
        }
		
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        this.flag = true;
		
	}

	/**
	 * Clearing flag ends run() after the frame in progress.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.flag = false;		
	    }

}

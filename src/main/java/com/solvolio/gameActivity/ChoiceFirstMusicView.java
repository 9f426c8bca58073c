/*
 * Runs a fixed-size SurfaceView with its own render thread that shows, in order, two logo screens
 * on white, a screen whose bottom-left and bottom-right buttons turn sound off or on, a four-page
 * comic with fades and zoom-outs, and finally a loading screen. The thread calls myDraw about
 * every 80 ms; myDraw locks the surface and calls onDraw, which picks the screen from
 * isGameLoading, then isshowMh, then logotimecount. onTouchEvent runs on the UI thread and changes
 * those same flags and indices without locking. onDraw and onTouchEvent read game_bitMap and
 * touch_rect, which only initRes fills. While loading, the loading screen frees this view's
 * bitmaps, fills MainMenuView's static resources step by step and then messages the activity.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

/**
 * Implements SurfaceHolder.Callback only to log surface events; the drawing loop does not wait for
 * them.
 */
public  class ChoiceFirstMusicView extends SurfaceView implements SurfaceHolder.Callback,Runnable{
	public SurfaceHolder sfh;
	/**
	 * Keeps the run loop going; once set false the thread draws its last frame and exits.
	 */
	public boolean flag = true;
	/**
	 * Shared between myDraw's lock and unlock so the finally block can post whatever was locked.
	 */
	public Canvas canvas;
	Paint paint = new Paint();
	/**
	 * Indexed like str_bitmap: 0 centre picture, 1 background, 2/3 left button up/down, 4/5 right
	 * button up/down, 6/7 top-right skip button up/down, 8 and 9 the two logo screens.
	 */
	Bitmap[] game_bitMap;
	Bitmap[] game_bitMap_mh;
    /**
     * Static four-entry set for the loading screen: 0 and 1 come from resource ids, 2 and 3 from
     * the assets named in str_loading.
     */
    public static Bitmap[] loading_bitmap;
    public static boolean isGameLoading = false;
    /**
     * Advances by 2 per loading frame, so drawGameloading's checkpoints are all even numbers.
     */
    static int loadingTime = 0;
    public static final String[] str_loading = {"move1","move2"};
    public static int[] index_gameLoading = {R.drawable.loading002,R.drawable.loading003};
    /**
     * Built from touch_rect_arr by initRes: 0 bottom-left button, 1 bottom-right button, 2
     * top-right skip area.
     */
    RectF[] touch_rect = new RectF[3];
    boolean isTouchLeft = false,isTouchRight = false;
    boolean isshowMh ;
    /**
     * Index 1 is loaded as .jpg, every other entry as .png.
     */
    String[] str_bitmap = {"0","1","2","3","4","5","tg001","tg002","logo1","gamedo"};
    /**
     * Comic images: indices 0, 2, 4 and 11 are full-page backgrounds loaded as .jpg, the rest are
     * .png overlays placed on those pages.
     */
    String[] bit_manhua = {"manhua001","manhua002","manhua003","manhua004","manhua005",
			      "manhua006","manhua007","manhua008","manhua009","manhua010","manhua011",
			      "manhua012","manhua013","manhua014","manhua015","manhua016","manhua017",
			      "manhua018","manhua019" };
    /**
     * The render thread starts right away, before the surface exists; until then lockCanvas
     * returns null and myDraw skips the frame.
     */
    public ChoiceFirstMusicView(Context context,AttributeSet attr) {
		super(context,attr);
		sfh = this.getHolder();
		sfh.addCallback(this);
		// Drawing happens in standard coordinates and the holder scales the buffer to the view,
		// which is why touches are scaled back in onTouchEvent.
		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
		new Thread(this).start();
	}
    
	public ChoiceFirstMusicView(Context context) {
		super(context);
		sfh = this.getHolder();
		sfh.addCallback(this);
		sfh.setFixedSize(Const.stand_wid, Const.stand_hei);
		new Thread(this).start();
	}
	public void initGameloadingRes()
	{
		// Two resource-id entries plus two asset entries gives four; for i greater than 1 the
		// asset name is str_loading[i-2].
		loading_bitmap = new Bitmap[index_gameLoading.length+2];
		for(int i=0;i<loading_bitmap.length;i++)
		{   if(i>1)
			{
		    	 loading_bitmap[i] = Tools.returnBitmapFromAsset(DHHGameActivity.instance,"gametuqian/"+str_loading[i-2]+".png");
			}
			else
		         loading_bitmap[i] = Tools.returnBitmap(DHHGameActivity.instance, index_gameLoading[i]);
	    }
		game_bitMap_mh = new Bitmap[bit_manhua.length];
    	for(int i=0;i<game_bitMap_mh.length;i++)
    	{
    		// Loads pages 0, 2, 4 and 11 as .jpg and every other comic image as .png.
    		if(i!=0&&i!=2&&i!=4&&i!=11)
             game_bitMap_mh[i] = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "firstmusic/"+bit_manhua[i]+".png");
    		else
    		 game_bitMap_mh[i] = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "firstmusic/"+bit_manhua[i]+".jpg");	
    	}
	}
	
      /**
       * Recycles and nulls the static loading images; loading_bitmap must be non-null on entry, so
       * a second call without a new initGameloadingRes throws.
       */
      public void releaseGameLoadingRes()
      {
    	  for(int i=0;i<loading_bitmap.length;i++)
    	 {
    		  loading_bitmap[i].recycle();
    		  loading_bitmap[i] = null;
    	 }
    	  loading_bitmap = null;
      }
      /**
       * touch_rect_arr is an instance field initializer, so it is already set when this runs even
       * though it is declared further down.
       */
      public void initRes()
      {
          game_bitMap = new Bitmap[str_bitmap.length];
          for(int i=0;i<game_bitMap.length;i++)
          {
              game_bitMap[i] = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "firstmusic/"+str_bitmap[i]+ (i==1?".jpg":".png"));
          }
          for(int i=0;i<touch_rect.length;i++)
          {
        	  touch_rect[i] = new RectF(touch_rect_arr[i][0], touch_rect_arr[i][1], touch_rect_arr[i][2], touch_rect_arr[i][3]);
          }
          initGameloadingRes();
      }
      /**
       * Leaves touch_rect entries null, which is harmless only because onTouchEvent ignores input
       * while isGameLoading is true, the only state in which this is called.
       */
      public void releaseGameRes()    //释放内存
      {
    	  for(int i=0;i<game_bitMap.length;i++)
    	  {
    		  game_bitMap[i].recycle();
    		  game_bitMap[i] = null;
    	  }
    	  game_bitMap = null;
    	  for(int i=0;i<touch_rect.length;i++)
    	  {
    		  touch_rect[i] = null;
    	  }
    	  for(int i=0;i<game_bitMap_mh.length;i++)
      	  {
      		  game_bitMap_mh[i].recycle();
      		  game_bitMap_mh[i] = null;
      	  }
    	 game_bitMap_mh = null;
    	 System.gc();
      }
      /**
       * Drawn once per frame while loading; each call draws the progress dots and also performs
       * whatever loading step matches the current loadingTime.
       */
      public void drawGameloading(Canvas cas)//游戏内加载文字
      {
    		  cas.drawBitmap(loading_bitmap[2], 0, 0, paint);
    		  cas.drawBitmap(loading_bitmap[3], loading_bitmap[2].getWidth()-82, 0, paint);
    		  cas.drawBitmap(loading_bitmap[0], Const.stand_wid/2-loading_bitmap[0].getWidth()/2, Const.stand_hei/2+100, paint);
    		  // Because loadingTime grows by 2, loadingTime%3 cycles 0, 2, 1: at 0 one dot, at 2
    		  // three dots, at 4 two dots, at 6 one dot again.
    		  if(loadingTime%3==0)
    		    cas.drawBitmap(loading_bitmap[1], Const.stand_wid/2+loading_bitmap[0].getWidth()/2+20, Const.stand_hei/2+120, paint);
    		  else if(loadingTime%3==1)
    		  {
    			 cas.drawBitmap(loading_bitmap[1], Const.stand_wid/2+loading_bitmap[0].getWidth()/2+20, Const.stand_hei/2+120, paint);
     		     cas.drawBitmap(loading_bitmap[1], Const.stand_wid/2+loading_bitmap[0].getWidth()/2+40, Const.stand_hei/2+120, paint);
     		 } 
    		  else if(loadingTime%3==2)
     		  {
     			 cas.drawBitmap(loading_bitmap[1], Const.stand_wid/2+loading_bitmap[0].getWidth()/2+60, Const.stand_hei/2+120, paint);
     			 cas.drawBitmap(loading_bitmap[1], Const.stand_wid/2+loading_bitmap[0].getWidth()/2+20, Const.stand_hei/2+120, paint);
     		     cas.drawBitmap(loading_bitmap[1], Const.stand_wid/2+loading_bitmap[0].getWidth()/2+40, Const.stand_hei/2+120, paint);
     		  } 
    		  // At 20, the eleventh loading frame, this view's logo, button and comic bitmaps are
    		  // recycled; the loading images themselves stay, since releaseGameRes does not touch
    		  // loading_bitmap.
    		  if(loadingTime==20)  //释放帧动画存储的图片资源！不然内存会超出限制
    		      releaseGameRes();
    		  else if(loadingTime==30)
    		  {
    			  
    		  }
    		  else if(loadingTime==40)
			 {   MainMenuView.game_bitMap = new Bitmap[MainMenuView.bitmap_name.length];
		         // At 40 the main menu bitmaps are built: entry 0 as .jpg, non-empty names as
		         // .png, and empty names leave a null slot.
		         for(int i=0;i<MainMenuView.game_bitMap.length;i++)//图片对象的初始化
		         { 
		        	 if(i==0)
		        	 {
		        		 MainMenuView.game_bitMap[i] =  Tools.returnBitmapFromAsset(DHHGameActivity.instance, "gamemenu/"+MainMenuView.bitmap_name[i]+".jpg");
		        	 }
		        	 else if(!MainMenuView.bitmap_name[i].equals(""))
		        	 {   
		        		 MainMenuView.game_bitMap[i] =  Tools.returnBitmapFromAsset(DHHGameActivity.instance, "gamemenu/"+MainMenuView.bitmap_name[i]+".png");
		        	 }
		          
		         }
		         // Runs after the menu bitmaps are loaded, in the same step.
		         MainMenuView.initLatiaoEffectData();
			 }
    		  else if(loadingTime==50)
    		  {
    			  // Step 50 depends on step 40 having run, because it reads
    			  // MainMenuView.game_bitMap[6] to place the left-moving item just off screen.
    			  MainMenuView.bitmap_repulic = new Bitmap[MainMenuView.res_id_public.length];
    			  for(int i=0;i<MainMenuView.bitmap_repulic.length;i++)
    			  {
    				    MainMenuView.bitmap_repulic[i] = Tools.returnBitmap(DHHGameActivity.instance, MainMenuView.res_id_public[i]);
    			  }
    			  // Left start is minus the image width so it begins fully outside the left edge;
    			  // both right starts begin at the right edge.
    			  MainMenuView.start_move_x_left = -MainMenuView.game_bitMap[6].getWidth(); 
   		    	  MainMenuView.start_move_x_right = MainMenuView.start_move_x_right1 = Const.stand_wid;  
   		    	  MainMenuView.bg = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "firstmusic/1.jpg");//加载背景图片 
   		    	  MainMenuView.bg_help = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "gametuqian/qiantingtujian002.png");//加载背景图片 
   		    	  // Built from bg_help, so bg_help has to be loaded on the line before.
   		    	  MainMenuView.help_horizon_bitmap = Tools.getHoritalBitmap(MainMenuView.bg_help);
   		    	  MainMenuView.bitmap_dengluPrize = new Bitmap[MainMenuView.str_denglu.length];
   		    	  for(int i=0;i<MainMenuView.bitmap_dengluPrize.length;i++)
   		    	  {
   		    			   MainMenuView.bitmap_dengluPrize[i] = Tools.returnBitmapFromAsset(DHHGameActivity.instance, "gamedenglu/"+MainMenuView.str_denglu[i]+".png");   		   
   		    	  }
    		  }
    		  else if(loadingTime==60)
    		  {
    			  // At 60 the main menu hit rectangles are built from its coordinate table, one
    			  // RectF per row.
    			  for(int i=0;i<MainMenuView.touch_rect.length;i++)
   		        {
    				  MainMenuView.touch_rect[i] = new RectF(MainMenuView.touch_rect_arr[i][0], MainMenuView.touch_rect_arr[i][1], MainMenuView.touch_rect_arr[i][2], MainMenuView.touch_rect_arr[i][3]);    				  
   		        }
    		  }
    		  else if(loadingTime==70)
    		  {
    			  // Steps 70 and 80 each hand one other screen's resource loading to that screen's
    			  // static initRes.
    			  ChoiceMusciView.initRes();  
    		  }
    		  else if(loadingTime==80)
    		  {
    			  ChoiceBoatView.initRes();
    		  }
    		  else if(loadingTime==90)
    		  {
    			 
    		  }
    		  else if(loadingTime==100)
    		  {     
    			  // At 100, the fifty-first loading frame and about four seconds in at 80 ms per
    			  // frame, the player's hp is reset to 5 and message 1 goes to the activity's
    			  // handler; later loadingTime values match no step.
    			  Player.hp = 5;  //血量
    			  DHHGameActivity.con_instance.myHandler.sendEmptyMessage(1);
    		
    		  }
    		  loadingTime+=2;
      }
      public void myDraw() {
		try {
			// Locks the whole standard-size area; lockCanvas returns null while the surface is not
			// ready, and that frame is then skipped.
			canvas = sfh.lockCanvas(new Rect(0, 0, Const.stand_wid, Const.stand_hei));
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				onDraw(canvas);
			}
		} catch (Exception err) {
		    // Any exception thrown while drawing is printed and the frame is dropped, so the loop
		    // keeps running.
		    err.printStackTrace();
		} finally {

			// Unlocks only if the lock succeeded, and swallows unlock errors so the render thread
			// survives.
			try {
				if (canvas != null)
					sfh.unlockCanvasAndPost(canvas);
			} catch (Exception e) {
			}
		}

	}//函数中利用锁定刷新界面
  /**
   * Gives the next comic page its overlay flags and alphas; Java int arrays start at zero, so
   * every overlay begins fully transparent.
   */
  public void setCharacterShowAndAlpha(int length)
    {
    	showChara = new boolean[length];
    	Tools.setBoolArray(showChara, 0);//初始化这些漫画的显示数据。要一张一张的显示
    	showCharaAlph = new int[length];
    	for(int i=0;i<showCharaAlph.length;i++)
    	{
    		showCharaAlph[0] = 0;
    	}
    }
   
   @Override
    public void onDraw(Canvas cas) {
		// Loading takes priority over the comic, and the comic over the logo and button screens.
		if(isGameLoading)
		{
			drawGameloading(cas);
		}
		else  if(isshowMh)
		{
			// A fresh Paint per frame carries the page alpha alphaIndex, separate from the shared
			// paint used for buttons.
			Paint paint_specil = new Paint();
			paint_specil.setAlpha(alphaIndex);
			
			// Only page 0 fades its background in: alphaIndex goes 0, 12, ... 252, then 264 is
			// clamped to 255 after 22 frames, and it stays at 255 for later pages.
			if(mh_index == 0)
			{
				alphaIndex+=alphaSpeed;
				if(alphaIndex>=255)
				{
					alphaIndex = 255;
				}
			}
			if(mh_index ==0)
			{
				cas.drawBitmap(game_bitMap_mh[0], 0, 0, paint_specil);
				
				// The character overlay starts only once the background is fully opaque.
				if(showChara[0]&&alphaIndex == 255)
				{
					paint_specil.setAlpha(showCharaAlph[0]);
					cas.drawBitmap(game_bitMap_mh[1], 0, Const.stand_hei -game_bitMap_mh[1].getHeight()-10,paint_specil );
					showCharaAlph[0]+= alphaSpeed;
					// Clamping to exactly 255 matters because onTouchEvent only lets the reader
					// move on when the alpha equals 255.
					if(showCharaAlph[0]>=255)
					{
						showCharaAlph[0] = 255;
					}
				}
			}else if(mh_index == 1)
			{
				// Zooms the previous page out over five frames, with scale 1.1 to 1.9 and alpha
				// 255 down to 50, before the new page is shown.
				if(changeResizeIndex<zoonIndex.length-1)
				{
					Tools.drawZoonXBitMap(game_bitMap_mh[0], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 0, 0);
					Tools.drawZoonXBitMap(game_bitMap_mh[1], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 0, Const.stand_hei -game_bitMap_mh[1].getHeight()-10);
					changeResizeIndex++;
				}else
				{
					// alphaIndex is already 255 from page 0, so the new background draws opaque.
					cas.drawBitmap(game_bitMap_mh[2], 0, 0, paint_specil);
					paint_specil.setAlpha(showCharaAlph[0]);
					if(showChara[0])
					{
						cas.drawBitmap(game_bitMap_mh[3], Const.stand_wid-game_bitMap_mh[3].getWidth()-10, Const.stand_hei -game_bitMap_mh[3].getHeight()-10,paint_specil);
						showCharaAlph[0]+=alphaSpeed ;
						if(showCharaAlph[0]>=255)
						{
							showCharaAlph[0] = 255;
						}
					}
				}
			}else if(mh_index == 2)
			{
				if(changeResizeIndex<zoonIndex.length-1)
				{
					Tools.drawZoonXBitMap(game_bitMap_mh[2], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 0, 0);
					Tools.drawZoonXBitMap(game_bitMap_mh[3], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex],Const.stand_wid-game_bitMap_mh[3].getWidth()-10, Const.stand_hei -game_bitMap_mh[3].getHeight()-10);
					changeResizeIndex++;
				}else
				{
					// Page 2 chains six overlays: each one reaching 255 turns on the next flag, so
					// at 12 per frame they appear one after another over about 132 frames, roughly
					// 10.6 seconds.
					cas.drawBitmap(game_bitMap_mh[4], 0, 0, paint_specil);
					if(showChara[0])
					{
						paint_specil.setAlpha(showCharaAlph[0]);
						cas.drawBitmap(game_bitMap_mh[5], 197, 147,paint_specil);
						showCharaAlph[0]+=alphaSpeed ;
						if(showCharaAlph[0]>=255)
						{
							showCharaAlph[0] = 255;
							showChara[1] = true;
						}
					}
					if(showChara[1])
					{
						paint_specil.setAlpha(showCharaAlph[1]);
						cas.drawBitmap(game_bitMap_mh[6], 140,  210,paint_specil);
						showCharaAlph[1]+=alphaSpeed ;
						if(showCharaAlph[1]>=255)
						{
							showCharaAlph[1] = 255;
							showChara[2] = true;
						}
					}
					if(showChara[2])
					{
						paint_specil.setAlpha(showCharaAlph[2]);
						cas.drawBitmap(game_bitMap_mh[7], 2,  283,paint_specil);
						showCharaAlph[2]+=alphaSpeed ;
						if(showCharaAlph[2]>=255)
						{
							showCharaAlph[2] = 255;
							showChara[3] = true;
						}
					}
					if(showChara[3])
					{
						paint_specil.setAlpha(showCharaAlph[3]);
						cas.drawBitmap(game_bitMap_mh[8], 125,  450,paint_specil);
						showCharaAlph[3]+=alphaSpeed ;
						if(showCharaAlph[3]>=255)
						{
							showCharaAlph[3] = 255;
							showChara[4] = true;
						}
					}
					if(showChara[4])
					{
						paint_specil.setAlpha(showCharaAlph[4]);
						cas.drawBitmap(game_bitMap_mh[9], 663,  77,paint_specil);
						showCharaAlph[4]+=alphaSpeed ;
						if(showCharaAlph[4]>=255)
						{
							showCharaAlph[4] = 255;
							showChara[5] = true;
						}
					}
					// The last overlay of page 2 sets no further flag; onTouchEvent checks
					// showCharaAlph[5] to allow the next page.
					if(showChara[5])
					{
						paint_specil.setAlpha(showCharaAlph[5]);
						cas.drawBitmap(game_bitMap_mh[10], 432, 347,paint_specil);
						showCharaAlph[5]+=alphaSpeed ;
						if(showCharaAlph[5]>=255)
						{
							showCharaAlph[5] = 255;
						}
					}
				}
			}else if(mh_index ==3 )
			{
				// The zoom-out draws page 2's background and all six of its overlays at their own
				// positions so the page shrinks as one picture.
				if(changeResizeIndex<zoonIndex.length-1)
				{
					Tools.drawZoonXBitMap(game_bitMap_mh[4], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 0, 0);
					Tools.drawZoonXBitMap(game_bitMap_mh[5], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 197, 147);
					Tools.drawZoonXBitMap(game_bitMap_mh[6], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 140, 210);
					Tools.drawZoonXBitMap(game_bitMap_mh[7], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 2, 283);
					Tools.drawZoonXBitMap(game_bitMap_mh[8], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 125, 450);
					Tools.drawZoonXBitMap(game_bitMap_mh[9], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 663, 77);
					Tools.drawZoonXBitMap(game_bitMap_mh[10], cas, paint_specil, zoonIndex[changeResizeIndex], change_alphaIndex[changeResizeIndex], 432, 347);
					changeResizeIndex++;
				}else
				{
					// Page 3 chains seven overlays, images 12 to 18, through flags 0 to 6, which
					// needs the length-8 arrays set before this page.
					cas.drawBitmap(game_bitMap_mh[11], 0, 0, paint_specil);
					if(showChara[0])
					{
						paint_specil.setAlpha(showCharaAlph[0]);
						cas.drawBitmap(game_bitMap_mh[12], 115, 15,paint_specil);
						showCharaAlph[0]+=alphaSpeed ;
						if(showCharaAlph[0]>=255)
						{
							showCharaAlph[0] = 255;
							showChara[1] = true;
						}
					}
					if(showChara[1])
					{
						paint_specil.setAlpha(showCharaAlph[1]);
						cas.drawBitmap(game_bitMap_mh[13], 120,  203,paint_specil);
						showCharaAlph[1]+=alphaSpeed ;
						if(showCharaAlph[1]>=255)
						{
							showCharaAlph[1] = 255;
							showChara[2] = true;
						}
					}
					if(showChara[2])
					{
						paint_specil.setAlpha(showCharaAlph[2]);
						cas.drawBitmap(game_bitMap_mh[14], 128,  263,paint_specil);
						showCharaAlph[2]+=alphaSpeed ;
						if(showCharaAlph[2]>=255)
						{
							showCharaAlph[2] = 255;
							showChara[3] = true;
						}
					}
					if(showChara[3])
					{
						paint_specil.setAlpha(showCharaAlph[3]);
						cas.drawBitmap(game_bitMap_mh[15], 175,  373,paint_specil);
						showCharaAlph[3]+=alphaSpeed ;
						if(showCharaAlph[3]>=255)
						{
							showCharaAlph[3] = 255;
							showChara[4] = true;
						}
					}
					if(showChara[4])
					{
						paint_specil.setAlpha(showCharaAlph[4]);
						cas.drawBitmap(game_bitMap_mh[16], 460,  93,paint_specil);
						showCharaAlph[4]+=alphaSpeed ;
						if(showCharaAlph[4]>=255)
						{
							showCharaAlph[4] = 255;
							showChara[5] = true;
						}
					}
					if(showChara[5])
					{
						paint_specil.setAlpha(showCharaAlph[5]);
						cas.drawBitmap(game_bitMap_mh[17], 512, 187,paint_specil);
						showCharaAlph[5]+=alphaSpeed ;
						if(showCharaAlph[5]>=255)
						{
							showCharaAlph[5] = 255;
							showChara[6] = true;
						}
					}
					// The last overlay of page 3 sets no further flag; showCharaAlph[6] reaching
					// 255 is what lets a touch start loading.
					if(showChara[6])
					{
						paint_specil.setAlpha(showCharaAlph[6]);
						cas.drawBitmap(game_bitMap_mh[18], 422,  257,paint_specil);
						showCharaAlph[6]+=alphaSpeed ;
						if(showCharaAlph[6]>=255)
						{
							showCharaAlph[6] = 255;
						}
					}
				}
			}
			
			// The skip button is drawn on every comic page, swapped for its pressed image while
			// isTouchGoLoading is set.
			if(!isTouchGoLoading)
				cas.drawBitmap(game_bitMap[6], Const.stand_wid-game_bitMap[6].getWidth(), 5, paint);
			else
				cas.drawBitmap(game_bitMap[7], Const.stand_wid-game_bitMap[7].getWidth(), 5, paint);
		}
		else  
		{
			// logotimecount counts frames: 0–19 show the first logo and 20–39 the second, each
			// centred on white for about 1.6 seconds at 80 ms per frame.
			if(logotimecount<20)
			{
				 paint.setColor(Color.WHITE);
				 paint.setStyle(Style.FILL);
				 cas.drawRect(0, 0, Const.stand_wid, Const.stand_hei, paint);
				 cas.drawBitmap(game_bitMap[8], Const.stand_wid/2-game_bitMap[8].getWidth()/2, Const.stand_hei/2-game_bitMap[8].getHeight()/2, paint);
			}
			else if(logotimecount<40)
			{
				 paint.setColor(Color.WHITE);
				 paint.setStyle(Style.FILL);
				 cas.drawRect(0, 0, Const.stand_wid, Const.stand_hei, paint);
				 cas.drawBitmap(game_bitMap[9], Const.stand_wid/2-game_bitMap[9].getWidth()/2, Const.stand_hei/2-game_bitMap[9].getHeight()/2, paint);
			}
			else{
		        // Clears the white fill colour set for the logo screens, since the shared paint is
		        // reused for the button bitmaps.
		        paint.reset();
		        
				cas.drawBitmap(game_bitMap[1], 0, 0,paint);
				cas.drawBitmap(game_bitMap[0], Const.stand_wid/2-game_bitMap[0].getWidth()/2, Const.stand_hei/2-game_bitMap[0].getHeight()/2,paint);
				if(isTouchLeft)
					cas.drawBitmap(game_bitMap[3], 0, Const.stand_hei - game_bitMap[3].getHeight(), paint);
				else
				    cas.drawBitmap(game_bitMap[2], 0, Const.stand_hei-game_bitMap[2].getHeight(), paint);
				if(isTouchRight)
				    cas.drawBitmap(game_bitMap[5], Const.stand_wid-game_bitMap[5].getWidth(), Const.stand_hei-game_bitMap[5].getHeight(), paint);
				else
				    cas.drawBitmap(game_bitMap[4], Const.stand_wid-game_bitMap[4].getWidth(), Const.stand_hei-game_bitMap[4].getHeight(), paint);
			}
			logotimecount++;
	    }
    }
   /**
    * Rows are left, top, right, bottom in standard coordinates: a bottom-left box, a bottom-right
    * box and a wider top-right box.
    */
   float[][] touch_rect_arr = {{0,430,50,480},{750,430,800,480},{680,0,800,50}};
     boolean[] showChara;
     int[] showCharaAlph;
     /**
      * alphaIndex is the page-0 background alpha; alphaSpeed is the alpha added per frame to every
      * fade.
      */
     int alphaIndex = 0,alphaSpeed = 12;
     boolean isTouchGoLoading;
     int logotimecount;
     int mh_index;
     /**
      * Counts zoom-out frames of a page change; it is reset to 0 whenever mh_index advances.
      */
     int changeResizeIndex;//缩放的索引
     /**
      * Paired by index with zoonIndex: frame i draws at scale zoonIndex[i] and alpha
      * change_alphaIndex[i].
      */
     int[] change_alphaIndex = new int[]
    		 {255,200,150,100,50,0};
     float[] zoonIndex = new float[]
    		 {1.1f,1.3f,1.5f,1.7f,1.9f,2.1f};
   @Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is ignored while loading, which is also when this view's bitmaps and rectangles
		// have been freed.
		if(!isGameLoading)
		{
			float pointX = event.getX();
			float pointY = event.getY(); 
			// Maps screen pixels to standard coordinates; with a screen twice the standard width,
			// a touch at x 1000 becomes 500.
			pointX = Const.stand_wid*pointX/Const.screen_wid;
			pointY = Const.stand_hei*pointY/Const.screen_hei;
			switch(event.getAction())
			{
		     case MotionEvent.ACTION_DOWN:
		    	 // The skip area is tested first, so it responds on the logo, button and comic
		    	 // screens alike.
		    	 if(touch_rect[2].contains(pointX, pointY))
		    	 {
		    		 isTouchGoLoading = true;  
		    	 }
		    	 else if(isshowMh)
		    	 {
		    		 // A touch turns the page only after the current page's last overlay is fully
		    		 // opaque; earlier touches do nothing.
		    		 if(mh_index<3)
		    		 {
		    			 if(mh_index == 0&&showCharaAlph[0] == 255)
		        		 {
		        			 // The next page's array size matches how many overlay flags that page
		        			 // reads: 1, then 6, then 8.
		        			 setCharacterShowAndAlpha(1);
		        			 changeResizeIndex = 0;
		        			 mh_index++;
		        		 }else if(mh_index == 1&&showCharaAlph[0] == 255)
		        		 {
		        			 setCharacterShowAndAlpha(6);
		        			 changeResizeIndex = 0;
		        			 mh_index++;
		        		 }
		        		 else if(mh_index ==2&&showCharaAlph[5] == 255)
		        		 {
		        			 setCharacterShowAndAlpha(8);
		        			 changeResizeIndex = 0;
		        			 mh_index++;
		        		 }
		    		 }else
		    		 {
		    			 // On the last page a finished page-3 sequence goes straight to loading,
		    			 // with the same resets as the skip button.
		    			 if(showCharaAlph[6] == 255)
		    			 {
		    				 isshowMh = false;
		    				 isGameLoading = true;  
		    				 loadingTime = 0;
		    				 mh_index = 0;
		    				 alphaIndex  = 0;
		    				 changeResizeIndex = 0;
		    				 setCharacterShowAndAlpha(1);

		    				DHHGameActivity.stopMusic();
		    				// Only records the main menu track; this method does not start it.
		    				DHHGameActivity.music_resid = R.raw.mainmenu_music;
		    			 }
		    		 }
		    	 }
		    	 else if(touch_rect[0].contains(pointX, pointY))
		    	 {
		    		 // Only reached outside the comic; the press shows the pressed button image
		    		 // and plays sound 22, gated by the current effect setting.
		    		 isTouchLeft = true;
		    		 DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
		    	 }
		    	 else if(touch_rect[1].contains(pointX, pointY))
		    	 {
		    		 isTouchRight = true;
		    		 DHHGameActivity.my_soundPlay.play(22,0,DHHGameActivity.isPlayMusicEffect);
		    	 }
		         
	    		 break;
				// The choice takes effect on release: left turns background music and effects off,
				// right turns both on and starts the music, and either one opens the comic.
				case MotionEvent.ACTION_UP:
					 if(isTouchLeft)
					 {
						 isTouchLeft = false;
						 isshowMh = true;
						 DHHGameActivity.isPlayBgMusic = false;
						 
						 DHHGameActivity.isPlayMusicEffect = false;
						  
						 setCharacterShowAndAlpha(1);
						 // Resets the logo frame counter as the view moves on to the comic.
						 logotimecount = 0;
					 }
					 else if(isTouchRight)
					 {
						 isTouchRight = false;
						 isshowMh = true;
						 DHHGameActivity.isPlayBgMusic = true;
						 DHHGameActivity.isPlayMusicEffect = true;
						 

						 DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
						 setCharacterShowAndAlpha(1);
						 logotimecount = 0;
					 }
					 else if(isTouchGoLoading)
					 {
						  // Releasing after a skip press starts loading at step 0, rewinds the
						  // comic state and stops the music.
						  isTouchGoLoading = false;
		    			  isshowMh = false;
		    			  isGameLoading = true;  
		    			  loadingTime = 0;
						  mh_index = 0;
	    				  alphaIndex  = 0;
	    				  changeResizeIndex = 0;
	    				  setCharacterShowAndAlpha(1);
		    			
	    			      DHHGameActivity.stopMusic();
	    			      DHHGameActivity.music_resid = R.raw.mainmenu_music;
					 }
					break;
			}
	    }
		// Returning true keeps this view receiving the rest of each gesture, including the
		// ACTION_UP that acts on a choice.
		return true;
	}

	public void run() {

		while (flag) {
			// Times each frame so the sleep pads it to about 80 ms: a 30 ms draw sleeps 50 ms,
			// while a draw over 80 ms still sleeps a full 80 ms.
			long start = System.currentTimeMillis();
			myDraw();
			long end = System.currentTimeMillis();
			try {
				// keep a steady frame interval of about 80 ms
				if (end - start < 80)
					Thread.sleep(80 - (end - start));
				else
					Thread.sleep(80);
			} catch (Exception err) {
				// An interrupted sleep is printed and the loop simply continues while flag is
				// true.
				err.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Only logs; the fixed size and drawing are not changed when the surface changes.
		Log.e(" choiceFirstMusci  surfaceChanged", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only logs; the render thread started in the constructor is already running by then.
		Log.e(" choiceFirstMusci  surfaceCreated", "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only logs; flag is not cleared here, so the loop keeps trying to lock the surface and
		// skips null canvases.
		Log.e(" choiceFirstMusci  surfaceDestroyed", "surfaceDestroyed");
	}

}

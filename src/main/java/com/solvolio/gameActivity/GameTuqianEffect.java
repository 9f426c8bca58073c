/*
 * Animates two bitmaps sliding apart from the screen centre. A background thread calls
 * postInvalidate every 80 ms while flag is true, and each onDraw moves the images 35 pixels
 * further out, up to 2000. initRes must run before the first draw, and releaseGameRes frees the
 * bitmaps.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class GameTuqianEffect extends View implements Runnable{

	Bitmap[] game_bitMap;
	String str_bitmap[] = new String[]{"move1","move2"};
	public boolean flag = true;
	Paint paint = new Paint();
	/**
	 * Static, so it is shared by every instance. initRes sets it back to 0.
	 */
	static int movex;

	public GameTuqianEffect(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		new Thread(this).start();
	}
	public void initRes(){
		game_bitMap = new Bitmap[str_bitmap.length]; 
		for(int i=0;i<game_bitMap.length;i++){
			game_bitMap[i] = Tools.returnBitmapFromAssetSaled(DHHGameActivity.instance, 
					"gametuqian/"+str_bitmap[i]+".png");
		} 
		movex = 0;
	}
	
	public void releaseGameRes(){
		for(int i=0;i<game_bitMap.length;i++){
			game_bitMap[i].recycle();
			game_bitMap[i] = null;
		}//for
		game_bitMap = null;
		System.gc();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.drawBitmap(game_bitMap[0], Const.screen_wid/2-game_bitMap[0].getWidth()-movex, 0, paint);
		canvas.drawBitmap(game_bitMap[1], Const.screen_wid/2+movex, 0, paint);
		// The offset grows once per frame: after 3 frames it is 105, and the left image's right
		// edge sits 105 pixels left of centre.
		movex +=35;if(movex>2000) movex = 2000;
	}

	@Override
	public void run()
	{
		while(flag)
		{
			try
			{
				Thread.sleep(80);//主界面等事件控制活动的频率
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			postInvalidate();
		}
	}

}

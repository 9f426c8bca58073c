/*
 * Draws rain as short white lines over the whole screen. All state is static, so every instance
 * shares one rain. startRain arms the effect and clears the arrays. The next drawRainEffect then
 * allocates them at the maximum size and seeds the current number of drops. Each later draw call
 * moves every drop down and to the left, wraps it back onto the screen, and draws it. stopRain
 * disables drawing and drops the arrays.
 */
package com.solvolio.gameTools;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RainEffect {
	static boolean isRaindropEffectEnable = false;
	static boolean isRainEffectInited;
	static float[] raindrop_X;
	static float[] raindrop_Y; 
	static float[] rainDrop_delta_X; 
	static int raindrop_Vane; 
	static int raindropCurrentAmount = 120;
	static int minDelta_X = 10;
	static int moveStateChangeCounter;
	static int minPersistTime = 30;
	static int raindropMaxAmount = 150;
	static byte[] raindropShapeType;

	
	public void startRain(int rain_Volume){
		// Does nothing while rain is already on. A volume outside 1–150 falls back to 20, so
		// startRain(200) gives 20 drops.
		if(!isRaindropEffectEnable){
			isRaindropEffectEnable = true;
			isRainEffectInited = false;
			raindrop_X = null;
			raindrop_Y = null; 
			rainDrop_delta_X = null; 
			raindropShapeType = null;
			if(rain_Volume > 0 && rain_Volume <= raindropMaxAmount){
				raindropCurrentAmount = rain_Volume;
			}else{
				raindropCurrentAmount = 20;
			}
		}
		
	}
	public void stopRain(){
		isRaindropEffectEnable = false;
		// The arrays are nulled here. Drawing reads them only while isRaindropEffectEnable is
		// true, and startRain reallocates them before that happens.
		isRainEffectInited = true;
		raindrop_X = null;
		raindrop_Y = null; 
		rainDrop_delta_X = null; 
		raindropShapeType = null;
	}
	
	public void drawRainEffect(Canvas cas,Paint paint)
	{
		if (isRaindropEffectEnable)
		{

			int WID = Const.screen_wid ;
			int HEI = Const.screen_hei;
			 int map_Offset_X=0,map_Offset_Y=0;

			if (!isRainEffectInited) 
			{
				raindrop_X = new float[raindropMaxAmount];
				raindrop_Y = new float[raindropMaxAmount]; 
				rainDrop_delta_X = new float[raindropMaxAmount]; 
				raindropShapeType = new byte[raindropMaxAmount]; 
				for (int i = 0; i < raindropCurrentAmount; i++) 
				{
					// Drops are spaced 8 units apart across x, scaled by kx, so drop 10 starts at
					// 80*kx. Each drop's y is a random percentage of the screen height, computed
					// in integer arithmetic.
					raindrop_X[i] = (i * 8)*Const.kx; 
					raindrop_Y[i] = (Tools.getRandomInt(0, 100) * (HEI) / 100)+map_Offset_Y; 
					rainDrop_delta_X[i] = Math.abs(minDelta_X + Tools.getRandomInt(0, 5))*1;
					raindropShapeType[i] = (byte) Tools.getRandomInt(0, 6);
				}
				isRainEffectInited = true;
			}
			paint.setColor(0xffffffff);
			// Intersects the canvas clip with the screen rectangle.
			cas.clipRect(0, 0, WID, HEI);
			
			if (isRaindropEffectEnable&&moveStateChangeCounter <= 1) 
			{
				moveStateChangeCounter = minPersistTime + Tools.getRandomInt(0, 80);
				raindrop_Vane = Math.abs(Tools.getRandomInt(0, 5));
			}
			for (int i = 0; i < raindropCurrentAmount; i++) 
			{	
				if (isRaindropEffectEnable) 
				{
				    
					// Shape 0 drops fall slowly and are drawn as a one-pixel dash. The other
					// shapes fall faster and are drawn as a long slanted streak.
					if(raindropShapeType[i] == 0){
						raindrop_Y[i] +=(5)*Const.ky;
						raindrop_X[i] -= (3)*Const.kx; 
						
					}else{
						raindrop_Y[i] += (7)*Const.ky; 
						raindrop_X[i] -= (5)*Const.kx; 
					}
					
					
					// Adding HEI before the modulo keeps the result non-negative, as long as a
					// drop moves less than one screen per call. With HEI=800, y=805 wraps to 5,
					// and x=-3 on a 480-wide screen wraps to 477.
					raindrop_Y[i] = (raindrop_Y[i] - map_Offset_Y + HEI)
							% HEI + map_Offset_Y; 
					raindrop_X[i] = (raindrop_X[i] - map_Offset_X + WID)
							% WID + map_Offset_X;

					int rainDrop_deltaX_Flag = Tools.getRandomInt(0, 10);
					if (rainDrop_deltaX_Flag > 8) 
					{
						rainDrop_delta_X[i] += 2*Const.kx; 
					}
					if (rainDrop_deltaX_Flag < 2) 
					{
						rainDrop_delta_X[i] -= 2*Const.kx; 
					}
					// Clamps the value: below 0 becomes 0, and above 5*kx is set back to 4*kx, not
					// to 5*kx.
					if (rainDrop_delta_X[i] < 0)
						rainDrop_delta_X[i] = 0;
					if (rainDrop_delta_X[i] > (5*Const.kx))
						rainDrop_delta_X[i] = 4*Const.kx;
				}
				
				if(raindropShapeType[i] == 0)
				
					cas.drawLine(raindrop_X[i] - map_Offset_X, raindrop_Y[i]
						- map_Offset_Y, raindrop_X[i] - map_Offset_X - 1, raindrop_Y[i] - map_Offset_Y + 1,
						paint);

				else{
					cas.drawLine(raindrop_X[i] - map_Offset_X, raindrop_Y[i]
							- map_Offset_Y, raindrop_X[i] - map_Offset_X - 7*Const.kx, raindrop_Y[i] - map_Offset_Y + 13*Const.ky,
							paint);
				}
				
			}
		}
		
	}

	
}

/*
 * Draws a short-lived number popup: the first bitmap as an icon, then showNumber from the second
 * bitmap via Tools.paintGame_checkNumber, both offset from position_x and position_y. Each draw
 * counts a tick, so isCanDelete is true after 11 draws.
 */
package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

//数字效果
public class NumberEffect {
	
	float position_x,position_y;
	int showTimeCount;
	int showNumber;
	
	public  NumberEffect(int number)
	{
		showNumber=number;
	}
	public void drawNumber(Canvas cas, Paint paint, Bitmap bit0, Bitmap bit1) {
		
		cas.drawBitmap(bit0, position_x+6, position_y+10, paint);
		Tools.paintGame_checkNumber(cas, paint, bit1, Const.sid_bt_glod,showNumber,position_x+40,position_y+5, 28);
		showTimeCount++;
	}

	public boolean isCanDelete() {
		return showTimeCount>10;
	}
}

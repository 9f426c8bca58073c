/*
 * Draws numbetTarget at a fixed spot near the top as a short pulse. The first draw uses the bitmap
 * and number layout at normal size with a last argument of 17; later draws scale bitmap and layout
 * by 1.5, scale 17 to 25.5 and lift the number 10 px. isCanDelete becomes true after five draws.
 */
package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

//数字目标效果
public class NumberTargetEffect {
	
	Bitmap bit_map;
	int numbetTarget;
	int effectCount;
	float posititon_boat_x=478;
	float posititon_boat_y=15;

	public  NumberTargetEffect(Bitmap _bitmap,int numberTarget)
	{
		bit_map=_bitmap;
		numbetTarget=numberTarget;
	}
	
	public void drawNumberEffect(Canvas cas,Paint paint)
	{
		if(effectCount==0)
		{
			Tools.paintGame_checkNumber(cas, paint, bit_map, Const.sid_gameupdate_32,numbetTarget,
					posititon_boat_x, posititon_boat_y,17);
		}
		else
		{
			Tools.paintGame_checkNumber(cas,paint,Tools.returnBitmapZoon(bit_map, 1.5f,1.5f),
		       Tools.getNumberSid(Const.sid_gameupdate_32,1.5f,1.5f),numbetTarget,
		        posititon_boat_x,posititon_boat_y-10, 25.5f);
		}
		effectCount++;
	}

	public boolean isCanDelete() {
		return effectCount>4;
	}
}

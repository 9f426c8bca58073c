/*
 * Represents the player's submarine or an enemy as a sprite plus speed values. Either constructor
 * or a setMS overload must run before drawing, since the no-argument constructor leaves the sprite
 * null. setMS(int) maps a numeric id onto an entry of MainGame.spr_marine, and
 * setMS(SpriteAnimation) attaches any animation directly. drawMarmain paints and advances the
 * sprite each frame, and releaseMyPlayer frees it, after which drawing is skipped.
 */
package com.solvolio.gameActivity;

import android.graphics.Canvas;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;

public class Submarine {
	
	public static final int TYPE_MAIN = -1; //主角
	public static final int TYPE_ENEMY_TYPE1 = 1;
	public static final int TYPE_ENEMY_TYPE2 = 2;
	public static final int TYPE_ENEMY_TYPE3 = 3;
	public static final int TYPE_ENEMY_TYPE4 = 4;
	public static final int TYPE_ENEMY_TYPE5 = 5;
	public static final int TYPE_ENEMY_TYPE6 = 6;
	public static final int TYPE_ENEMY_TYPE7 = 7;
	public static final int TYPE_ENEMY_TYPE8 = 8;
	public static final int TYPE_ENEMY_TYPE9 = 9;
	public static final int TYPE_ENEMY_TYPE10 = 10;
	public static final int TYPE_ENEMY_TYPE11 = 11;

	//存放潜艇的名字缩写
	public static final String[] str_ms = {
		"zhujian", //玩家自身
		"qianting01",
		"qianting02",
		"qianting03",	
		"qianting04",
		"qianting05",
		"qianting06",
		"qianting07",
		"qianting08",
		"qianting09",
		"qianting10",
		"qianting11",

	};
	public static final String[] str_boss_ms = {
		"BOS01", 
		"BOS02", 
		"BOS03",
		"BOS04", 
		"BOS05"	
	
	};
	
	private MySprite ms; //潜艇动画
	private int id = 0;
	private float speed; //跑动速度
	private float speedx;
	private float speedy;
	
	/**
	 * Leaves ms null; drawMarmain tolerates that, but getMs callers receive null until setMS runs.
	 */
	public Submarine(){}
	public Submarine(int _id){
		id = _id;
		setMS(id);
	}
	
	public void setSpeedx(float x){
		speedx = x;
	}
	public void setSpeedy(float y){
		speedy = y;
	}
	public float getSpeedx(){	
		return speedx;
	}
	public float getSpeedy(){
		return speedy;
	}
	
	public void setID(int _id){
		id = _id;
	}
	public int getID(){
		return id;
	}
	public void setSpeed(float _speed){
		speed = _speed;
	}
	public float getSpeed(){
		return speed;
	}
	
	public void setMS(int id){
		ms= new MySprite();
		int spr_index=0;
		// Ids map in pairs to sprite slots, for example 7 or 8 gives slot 4 and 24 or 25 gives
		// slot 8; ids 6, 11, 16, 21 and any other unlisted value keep slot 0, the same sprite
		// TYPE_MAIN uses.
		switch(id){
			case TYPE_MAIN:
				spr_index=0;
				break;
			case 0:
			case 1:
				spr_index=9;
				break;
			case 2:
			case 3:
				spr_index=1;
				break;
			case 4:
			case 5:
				spr_index=10;
				break;
			case 7:
			case 8:
				spr_index=4;
				break;
			case 9:
			case 10:
				spr_index=5;
				break;
			case 12:
			case 13:
				spr_index=2;
				break;
			case 14:
			case 15:
				spr_index=11;
				break;
			case 17:
			case 18:
				spr_index=3;
				break;
			case 19:
			case 20:
				spr_index=6;
				break;
			case 22:
			case 23:
				spr_index=7;
				break;
			case 24:
			case 25:
				spr_index=8;
				break;
			default:
				break;
		}
		// Slots up to 11 are chosen above, so spr_marine needs at least 12 entries.
		ms.sp_Animation= MainGame.spr_marine[spr_index];
	}
	public void setMS(SpriteAnimation spr){
		ms= new MySprite();
		ms.sp_Animation = spr;
	}
	public MySprite getMs(){
		return ms;
	}
	public void drawMarmain(Canvas cas){
		if(ms!=null){
			// Passes the sprite's own rotation, so a turned submarine is drawn turned.
			ms.paintSprite(cas, ms.map_x, ms.map_y, ms.getRotation());
			ms.updateSprite();
		}
	}
	public void releaseMyPlayer(){
		// Dereferences ms, so this must run only while a sprite is attached; a second call finds
		// it null.
		ms.releaRes();
		ms = null;
	}

}

/*
 * Pairs an animated sprite with an item kind and an extra icon bitmap. The type doubles as the
 * sprite's action index, applied by initAction. Each frame the caller runs move, which lifts the
 * sprite until it rests at y 160, then drawItem; isCanDelete turns true once the item has rested
 * for more than 30 moves.
 */
package com.solvolio.gameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameTools.Const;

//物品类
public class Item {
	
	private MySprite ms;
	private int type;
	private Bitmap bt;
	int stopTime;
	
	public static final int action_wudi=0;			//无敌
	public static final int action_kongtou=1;		//空投
	public static final int action_double_coin=2;   //两倍金币
	public static final int action_down_enemy_speed=3;		//降低怪物速度
	public static final int action_shaolei=4;
	public static final int action_all_bomb=5;
	public static final int action_bullet_double_squae=6;
	public static final int action_down_mainBoat_double=7;   //增加子弹的同时掉主船的耐久
	public static final int action_laser=8;						//激光子弹
	public static final int action_increase_hp=9;
	public static final int action_special=10;
	
	public static final int TYPE_0=0;
	public static final int TYPE_1=1;
	public static final int TYPE_2=2;
	public static final int TYPE_3=3;
	public static final int TYPE_4=4;
	public static final int TYPE_5=5;
	public static final int TYPE_6=6;
	public static final int TYPE_7=7;
	public static final int TYPE_8=8;
	public static final int TYPE_9=9;

	/**
	 * The sprite must be non-null, since initAction configures it at once.
	 */
	public Item(MySprite ms, int type)
    {
           this.ms=ms;
           this.type=type;
           initAction(type);
    }

	/**
	 * Leaves sprite and bitmap unset; setSprite and setBitmap must be called before move or
	 * drawItem.
	 */
	public Item() 
	{
		
	}

	public void initAction(int type) {
		ms.setActions(type);
		ms.setSpriteFrame(ms.frame_num);
	}

	/**
	 * Changes only the stored type; the sprite keeps its earlier action unless initAction runs
	 * again.
	 */
	public void setType(int _type) {
		type=_type;
		
	}
	
	public int getItemType()
	{
		return type;
	}
    public void setSprite(MySprite ms)
    {
           this.ms=ms;
    };
    
    public MySprite getMySprite()
    {
           return ms;
    };
    
    public void setBitmap(Bitmap bt)
    {
           this.bt=bt;
    };
    
    public Bitmap getMyBitmap()
    {
           return bt;
    };
    public void move()
    {
    	// Rises 5 units scaled by Const.ky per call; from y 400 with a scale of 1, the 48th call
    	// lands on 160 and counts the first resting tick.
    	ms.map_y-=5*Const.ky;
    	if(ms.map_y<=160)
    	{
    		ms.map_y=160;
    		stopTime++;
    	}
    }
    
    public void drawItem(Canvas cas,Paint paint)
    {
    	ms.paintSprite(cas, ms.map_x, ms.map_y, 0);
    	ms.updateSprite();
    	
    	// The icon is drawn 40 px right of and 40 px above the sprite's position.
    	cas.drawBitmap(bt, ms.map_x+40, ms.map_y-40, paint);
    
    }
    
    public boolean isCanDelete() {
		return stopTime>30;
	}
}

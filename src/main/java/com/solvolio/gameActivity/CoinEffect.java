package com.solvolio.gameActivity;

import android.graphics.Canvas;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameTools.Tools;

/**
 * A coin rises to endy1, waits for its animation to finish three times, then flies toward (endy2x,
 * endy2y).
 */
public class CoinEffect {
	static final float totalSpeed=25f;
	private MySprite ms;
	private float movex;
	private float movey;

	private int coinNumber;

	    public static final float starty = 400f;
	    public static final float endy1 = 200f;
	    public static final float endy2x = 290f;
	    public static final float endy2y = 30f;

	private int coin_step;
	private int sprPlayTime;

	/** 这个方法用于获得金币上的精灵 */
	public MySprite getCoinMs() {
		return ms;
	}

	public void set_Movex(float movex) {
		this.movex = movex;
	}

	public void set_Movey(float movey) {
		this.movey = movey;
	}

	public float getMovex() {
		return movex;
	}
	public float getMovey() {
		return movey;
	}

	/** 得到金币的数量 */
	public int getCoinNumber() {
		return coinNumber;
	}

	/** 设置金币的数量 */
	public void setCoinNumber(int coinNumber) {
		this.coinNumber = coinNumber;
	}

	/**
	 * 金币的属性构造方法
	 * 
	 * @param mySprite
	 *            金币上装载的精灵
	 */
	public CoinEffect(MySprite mySprite) {
		ms = mySprite;
		float distance = Tools.getDoubleDistance(ms.map_x, endy1, endy2x, endy2y);
		// Per-frame steps from (map_x, endy1), where the flight starts, toward the target, scaled
		// by totalSpeed / distance.
		movex = ((ms.map_x - endy2x) * totalSpeed) / distance;
		movey = ((endy1 - endy2y) * totalSpeed) / distance;
	}

	public void draw(Canvas cas) {


        ms.paintSprite (cas, ms.map_x, ms.map_y, 0);

		ms.updateSprite();
	}

	public void update() {
		if (coin_step==0) {
			// Clamps the rise at endy1; each finished animation pass at that height counts toward
			// the three.
			if(ms.map_y<=endy1){
				ms.map_y=endy1;
			}
		    if(ms.isActionOver&&ms.map_y==endy1){
                sprPlayTime++;//到达位置后统计动画播放完成的次数
		    }

			if(sprPlayTime==3){
				coin_step=1;
				ms.map_y=endy1;
			    
			}else{
				// Keeps rising 25 px per frame; any overshoot is clamped on the next update.
				ms.map_y-=totalSpeed;
			}

		} else if (coin_step==1) {
			ms.map_x-=movex;
			ms.map_y-=movey;
		}
		
	}

	/** 做一个自动删除的判断标识 */
	public boolean isCandelete() {

		// Only a flying coin can be removed, once it reaches the target's height. It flies in a
		// straight line to the target, from either side, so it reaches the target's x then too.
		if (coin_step==1&&ms.map_y <= endy2y) {
			return true;
		}

		return false;
	}

}

/*
 * Wraps one animated effect sprite and an optional TimeTask. The constructor picks the animation
 * set from the type and builds the sprite at once. Each draw call paints it at its map position,
 * advances its frame and, when a task is attached, ticks that task so callers can time the effect.
 */
package com.solvolio.gameActivity;

import android.graphics.Canvas;

import com.solvolio.gameEngine.sprite.MySprite;

public class Skill {
	public static final int skill_action_one = 0;
	public static final int skill_action_two = 25;
	
	public static final float[][] skill_posiziton ={
		{85f,190f},
		{370f,200f},
		{680,200f},
		{380f,350f},
		{220f,300f},
		{660f,350f},
	};
	
	public static final int[] skill_charge={
		300,
		400,
		500,
		600,
	};
	
	private MySprite ms;
	private TimeTask task;
	private int type = 0; //25使用技能动画, 其余使用爆炸动画
	public Skill(int _type){
		type = _type;
		initMs(type);
	}
	public int getType(){
		return type;
	}
	public void initMs(int type){
		// This local shadows the field; the setMs call below is what stores it, and without it
		// draw would hit a null sprite.
		MySprite ms = new MySprite();
		// The type doubles as the action index, so type 25 plays action 25 of skill_spr while any
		// other value plays that action of spr_boom.
		ms.sp_Animation= (type==skill_action_two?MainGame.skill_spr:MainGame.spr_boom);
		ms.setActions(type);
		ms.setSpriteFrame(ms.frame_num);
		setMs(ms);
	}
	
	public void setMs(MySprite _ms){
		ms = _ms;
	}
	public MySprite getMySprite(){
		return ms;
	}
	public void setMyTimeTask(TimeTask _myTime){
		task = _myTime;
	}
	public TimeTask getMyTimeTask(){
		return task;
	}
	public void setSkillPosition(float x, float y){
		ms.setSpriteMap(x, y);
	}
	public void draw(Canvas cas){
		ms.paintSprite(cas, ms.map_x, ms.map_y, 0);
		ms.updateSprite();
		// Without a task only the sprite advances; with one, every draw counts toward its
		// interval.
		if(task!=null)
			task.updateTimeRunning();
	}
}

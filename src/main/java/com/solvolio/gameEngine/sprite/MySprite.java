/*
 * Holds the playback state of one animated sprite on top of a SpriteAnimation, which holds the
 * sprite's data tables and does the drawing. The constructor loads the data into that
 * SpriteAnimation. setActions picks an action, and each updateSprite/sprite_update call advances
 * frame_num through that action's steps and stores the step's frame row in _frame_index.
 * paintSprite passes that row to drawFrame. getAttackRect and getCollideRect turn two boxes of the
 * Frames row for _frame_index into map-space rectangles.
 */
package com.solvolio.gameEngine.sprite;

import android.graphics.Canvas;

import com.solvolio.gameTools.Const;

public class MySprite {
	public int des_x,des_y;//地图上需要绘制的动画位置
	public int[] tempDes;
	/*************************************/
	public int sprite_x,sprite_y;//精灵动画静止位置
	public float map_x,map_y;//精灵动画地图位置
	public int _frame_index=0;//帧列表的索引值
	/**
	 * At 0, sprite_update returns at once, so the sprite stays on whatever frame it last showed.
	 */
	public int _frame_bool=-1;//循环执行Action的次数,如果=-1,则角色帧动画将一直执行
	/**
	 * Starts at -1, so setActions must run before getframe_len, setframe or sprite_update, because
	 * each of them indexes actions[action_id].
	 */
	public int action_id=-1;//帧动画的索引值
	public int frame_num=0;//管理Actio对应的帧
	/*************************************/
	public SpriteAnimation sp_Animation;//角色从资源文件读取数据封装的类
	/**
	 * sprite_update sets this to true each time the action wraps back to step 0, and setActions
	 * clears it when the action changes.
	 */
	public boolean isActionOver;	
	public int last_action_id=0;//保存角色上一个action

	float rotation;
	
	/*
	 * 初始化需要加载的资源路径，以及需要绘制的地图坐标
	 * */
	public MySprite(String str_spr,SpriteAnimation _sp_Animation) {
		// This must be set before loadSprite, because loadSprite fills this object through
		// getshuju.
		sp_Animation=_sp_Animation;
		loadSprite(str_spr);
	}
	public MySprite() {
				
	}
	public void setSpriteRotation(float _rotation){
		rotation=_rotation;
	}
	/*
	 * 设置动画的屏幕静止坐标
	 * */
	public void setSprite(int x,int y){
		sprite_x=x;
		sprite_y=y;
	}
	/*
	 * 设置动画的屏幕地图坐标
	 * */
	public void setSpriteMap(float x,float y){
		map_x=x;
		map_y=y;
	}
	/*
	 * 设置动画的x坐标
	 * */
	public void setSprite_X(int x)
	{	
		sprite_x=x;	
	}
	/*
	 * 设置动画的y坐标
	 * */
	public void setSprite_Y(int y)
	{	
		sprite_y=y;	
	}
	/*
	 * 获取动画的x坐标
	 * */
	public int getSprite_x()
	{	
		return sprite_x;
	}
	/*
	 * 获取动画的y坐标
	 * */
	public int getSprite_y()
	{
		return sprite_y;	
	}
	/*
	 * 获取精灵的旋转角度
	 * */
	public float getRotation()
	{
		return rotation;
	}
	
	/*
	 * 加载精灵数据
	 * */
	public void loadSprite(String spr_name){
		sp_Animation.getshuju(spr_name);		
	}
	/*
	 * spr动画跳转到actions
	 * */
	public boolean setActions(int actions_id)
	{
		// Switches only when the id differs from the current one and is below the action count.
		// Asking again for the playing action returns false and leaves isActionOver alone.
		// frame_num is not reset here, so the new action starts at the old step number.
		boolean isAction=false;
		if(actions_id!=action_id&&actions_id<sp_Animation.action)
		{
			isActionOver=false;
			last_action_id=action_id;
			action_id=actions_id;
			isAction=true;
		}
	  return isAction;
	}
	/*
	 * 获得当前action的总帧数
	 * */
	public int getframe_len()
	{		
		return sp_Animation.actions[action_id].length;
	}
	/*
	 * 跳转到action的指定帧,id取值范围为0-.sprite文件Action下面对应的motions个数
	 * */
	public void setframe(int frame_id)
	{
	// An index past the last step falls back to 0. With 4 steps, setframe(3) gives 3 and
	// setframe(4) gives 0.
	if(frame_id>sp_Animation.actions[action_id].length-1)
		{
			frame_num=0;
		}
		else{
			frame_num=frame_id;
		}
	}
	/*
	 * 绘制动画,x,y对应地图上的位置，一定要依据角色所在地图位置
	 * */
	public void paintSprite(Canvas cas,float x,float y,float rot){
		if(sp_Animation!=null){
			sp_Animation.drawFrame(cas, x, y, _frame_index, rot);
		}	
	}
	/*
	 * 更新spr Animation的动画信息
	 * */
	public void updateSprite(){
		sprite_update();
	}
	/*
	 * 设置spr animation的Action
	 * */
	public void setSpriteAction(int actionID)
	{		
		setActions(actionID);
	}
	/*
	 * 设置spr animation的帧信息，
	 * */
	public void setSpriteFrame(int frame_id)
	{
		setframe(frame_id);
	}
	/*
	 * 返回角色当前的Action是否执行完毕
	 * */
	public boolean isActionOver()
	{
		return isActionOver;
	}
	/*
	 * 返回角色当前执行的ActionId
	 * */
	public int getSpriteCurActionID()
	{
		return action_id;
	}
	/*
	 * 返回角色当前帧信息
	 * */
	public int getSpriteCurFrame()
	{
		return frame_num;
	}
	/*
	 * 返回角色当前Action的总的帧数
	 * */
	public int getSpriteCurActionTotalFrame()
	{
		return getframe_len();	
	}
	/*
	 * 释放角色资源
	 * */
	public void releaRes(){
		// After this, paintSprite draws nothing, because it checks for null.
		sp_Animation.releaseResourceAll();
		sp_Animation=null;
	}
	public float []getAttackRect(MySprite spr)
	{
		float[] rect=new float[4];
		SpriteAnimation animation=spr.sp_Animation;
		// Returns {left, top, width, height}. left is map_x plus column 1 times kx, top is map_y
		// plus column 3 times ky, width is |col2-col1|*kx and height is |col0-col3|*ky. For
		// example, col1=-10, col2=20 and kx=1.5 give width 45. The row comes from this object's
		// _frame_index, while the table and position come from spr.
		rect[0]=spr.map_x+animation.Frames[_frame_index][1]*Const.kx;
		rect[1]=spr.map_y+animation.Frames[_frame_index][3]*Const.ky;
		rect[2]=Math.abs(animation.Frames[_frame_index][2]-animation.Frames[_frame_index][1])*Const.kx;
		rect[3]=Math.abs(animation.Frames[_frame_index][0]-animation.Frames[_frame_index][3])*Const.ky;
		return rect;
	}
	public float []getCollideRect(MySprite spr)
	{
		float[] rect=new float[4];
		SpriteAnimation animation=spr.sp_Animation;
		// Same layout as getAttackRect but with columns 4–7 of the Frames row: left from 5, top
		// from 7, width |6-5| and height |4-7|.
		rect[0]=spr.map_x+animation.Frames[_frame_index][5]*Const.kx;
		rect[1]=spr.map_y+animation.Frames[_frame_index][7]*Const.ky;
		rect[2]=Math.abs(animation.Frames[_frame_index][6]-animation.Frames[_frame_index][5])*Const.kx;
		rect[3]=Math.abs(animation.Frames[_frame_index][4]-animation.Frames[_frame_index][7])*Const.ky;
		return rect;
	}
	/*
	 * 根据那ID取出相应帧信息
	 * */
	public void sprite_update()
	{			
    if(_frame_bool!=0){
    for(int j=0;j<sp_Animation.actions[action_id].length;j++)
    {
    // Column 1 of the current action step is the Frames/Frame row that paintSprite will draw.
    _frame_index=sp_Animation.actions[action_id][frame_num][1];
    }
    // Example with 3 steps: frame_num goes 0, 1, 2, and on the call that reads step 2 it wraps to
    // 0 and sets isActionOver.
    if(frame_num<sp_Animation.actions[action_id].length-1)
    {
   	  frame_num++;
    }
    else
    {
    frame_num=0;
    // With _frame_bool=2 the action plays through twice. The counter reaches 0 on the second wrap,
    // and the sprite then stays on the last step's frame.
    isActionOver=true;
    if(_frame_bool>0){//说明该Action执行了确定的次数，每执行一次递减一次
    	_frame_bool--;
    }
		
    }	
    }
	}

}

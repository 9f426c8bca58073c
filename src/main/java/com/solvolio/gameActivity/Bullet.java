/*
 * Moves and draws one projectile or effect as an animated sprite taken from the shared
 * MainGame.skill_spr animation. The action id passed to the constructor picks the animation and
 * also decides how move() shifts the sprite's map_x and map_y. move(), drawBullet() and
 * isOutScreen() all work on the same sprite position, so moving before drawing paints the new
 * position. speed, boss_bullet_angel, bullet_movex and bullet_movey are read by move() but never
 * assigned in this class, so they stay zero until set from outside.
 */
package com.solvolio.gameActivity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameTools.Const;

public class Bullet {
	public final static int TYPE_MAIN=0;
	public final static int TYPE_ENEMY=1;
	public final static int TYPE_MAIN_SMAll=2;
	public final static int TYPE_MAIN_ShaoLei=3;
	
	/**
	 * Values 0 to 4 match the boss_bullet_angel branches in move(). 0 changes only y. 1 and 2
	 * shift x by twice speed to the left or right. 3 and 4 shift x by speed to the left or right.
	 */
	public final static int boos_bullet_move_up=0;
	public final static int boos_bullet_move_left30=1;
	public final static int boos_bullet_move_right30=2;
	public final static int boos_bullet_move_left45=3;
	public final static int boos_bullet_move_right45=4;
	
	/**
	 * Action ids serve both as the animation selector handed to setActions and as the switch key
	 * in move().
	 */
	public final static int Action_quanbao=0;
    public final static int Action_main_bullet_down_1=1;//上面的绿色的光子弹1
    public final static int Action_main_bullet_down_2=2;//上面的绿色的光子弹2
	public final static int Action_main_bullet_down_3=3;//上面的绿色的光子弹3
	public final static int Action_main_bullet_down_4=4;//上面的绿色的光子弹4
	public final static int Action_main_bullet_down_5=5;//上面的绿色的光子弹5
	public final static int Action_main_bullet_down_6=6;//上面的绿色的光子弹6
	public final static int Action_ene_bullet7=7;//下面的红色的光子弹7
	public final static int Action_ene_bullet8=8;//下面的红色的光子弹8
	public final static int Action_ene_up_bullet1=9;//上面的绿色的光子弹1
	public final static int Action_ene_up_bullet2=10;//上面的绿色的光子弹2
    
    public final static int Action_main_bullet_right_1=11;//从主机出来向右飞的光子弹1
    public final static int Action_main_bullet_right_2=12;//从主机出来向右飞的光子弹2
	public final static int Action_main_bullet_right_3=13;//从主机出来向右飞的光子弹3
	public final static int Action_main_bullet_right_4=14;//从主机出来向右飞的光子弹4
	public final static int Action_main_bullet_right_5=15;//从主机出来向右飞的光子弹5
	public final static int Action_main_bullet_right_6=16;//从主机出来向右飞的光子弹6
	
	public final static int Action_main_bullet_left_1=17;//从主机出来向左飞的光子弹1
	public final static int Action_main_bullet_left_2=18;//从主机出来向左飞的光子弹2
	public final static int Action_main_bullet_left_3=19;//从主机出来向左飞的光子弹3
	public final static int Action_main_bullet_left_4=20;//从主机出来向左飞的光子弹4
	public final static int Action_main_bullet_left_5=21;//从主机出来向左飞的光子弹5
	public final static int Action_main_bullet_left_6=22;//从主机出来向左飞的光子弹6
	
    public final static int Action_bullet_sea_effect=23;//boss棒子阶段第6关发出的棒子特效
    public final static int Action_bullet_boss=24;//boss棒子头加专用子弹
    public final static int Action_laser=25;//boss激光攻击
    public final static int Action_bullet_boss_bule=26;//boss棒子头加专用子弹
    public final static int Action_bullet_boss_special=27;//boss单独射出的激光炮弹
    
    public final static int Action_main_big_bullet_down_1=28;//向上发射的大子弹1
	public final static int Action_main_big_bullet_down_2=29;//向上发射的大子弹2
	public final static int Action_main_big_bullet_down_3=30;//向上发射的大子弹3
	public final static int Action_main_big_bullet_down_4=31;//向上发射的大子弹4
	public final static int Action_main_big_bullet_down_5=32;//向上发射的大子弹5
	public final static int Action_main_big_bullet_down_6=33;//向上发射的大子弹6
	   
	public final static int Action_big_bomb_6=34;//全屏爆炸特效6
	public final static int Action_big_bomb_5=35;//全屏爆炸特效5
	public final static int Action_big_bomb_4=36;//全屏爆炸特效4
	public final static int Action_big_bomb_3=37;//全屏爆炸特效3
	public final static int Action_big_bomb_2=38;//全屏爆炸特效2
	public final static int Action_big_bomb_1=39;//全屏爆炸特效1
	
	
	/**
	 * Distance per move() call in map units; at zero the sprite stays where it is.
	 */
	float speed;
    MySprite ms=null;
    int ms_type;
    int type_bullet;
    float bullet_movex;
    float bullet_movey;
    int boss_bullet_angel;
    int stopTime;
    float startx;
    float starty;
    float endx;
    float endy;
    boolean isHaveChange;
    /**
     * The sprite is built at once, so a Bullet is drawable as soon as it is constructed.
     */
    public Bullet(int ms_type){
    	this.ms_type=ms_type;
    	initMS(this.ms_type);
    }
    /**
     * Builds a new sprite on the shared animation and selects the action. The frame is then set
     * from frame_num only after setActions has run. Calling this again replaces the sprite, so any
     * earlier map position is lost.
     */
    public void initMS(int ms_type){
    	MySprite ms=new MySprite();
    	ms.sp_Animation=MainGame.skill_spr;
        this.ms=ms;
    	this.ms.setActions(ms_type);
    	this.ms.setSpriteFrame(this.ms.frame_num);
    }
    /**
     * Advances the sprite one step by its action id. Small and big "down" ids add speed to map_y.
     * "left" ids subtract speed from map_x and "right" ids add it. Enemy ids subtract speed from
     * map_y. Ids with no case here, such as the bomb, laser and sea-effect ids, do not move.
     */
    public void move()
    {
    	switch(ms_type)
    	{
    		case Action_main_bullet_down_1:
    		case Action_main_bullet_down_2:
    		case Action_main_bullet_down_3:
    		case Action_main_bullet_down_4:
    		case Action_main_bullet_down_5:
    		case Action_main_bullet_down_6:
    			ms.map_y+=speed;
    			break;
    		case Action_main_big_bullet_down_1:
	    	case Action_main_big_bullet_down_2:
	    	case Action_main_big_bullet_down_3:
	    	case Action_main_big_bullet_down_4:
	    	case Action_main_big_bullet_down_5:
	    	case Action_main_big_bullet_down_6:
    			ms.map_y+=speed;
    			break;
    		case Action_main_bullet_left_1:
    		case Action_main_bullet_left_2:
    		case Action_main_bullet_left_3:
    		case Action_main_bullet_left_4:
    		case Action_main_bullet_left_5:
    		case Action_main_bullet_left_6:
    			ms.map_x-=speed;
    			break;
    		case Action_main_bullet_right_1:
    		case Action_main_bullet_right_2:
    		case Action_main_bullet_right_3:
    		case Action_main_bullet_right_4:
    		case Action_main_bullet_right_5:
    		case Action_main_bullet_right_6:
    			ms.map_x+=speed;
    			break;
    		case Action_ene_bullet7:
    		case Action_ene_bullet8:
    		case Action_ene_up_bullet1:
    		case Action_ene_up_bullet2:
    			ms.map_y-=speed;
    			break;
    		// Boss bullets always move y by -speed and take their sideways drift from
    		// boss_bullet_angel. With speed 4 and angle 1, each call moves y by -4 and x by -8.
    		// Angles outside 0 to 4 leave the sprite still.
    		case Action_bullet_boss:
    		case Action_bullet_boss_bule:
    			if(boss_bullet_angel==0){
    				ms.map_y-=speed;
    			}else if(boss_bullet_angel==1){
    				ms.map_y-=speed;
    				ms.map_x-=speed*2;
    			}else if(boss_bullet_angel==2){
    				ms.map_y-=speed;
    				ms.map_x+=speed*2;
    			}else if(boss_bullet_angel==3){
    				ms.map_y-=speed;
    				ms.map_x-=speed;
    			}else if(boss_bullet_angel==4){
    				ms.map_y-=speed;
    				ms.map_x+=speed;
    			}
    			break;
    		// Uses a free velocity instead of speed. With bullet_movex 3 and bullet_movey -5, each
    		// call moves x by +3 and y by -5.
    		case Action_bullet_boss_special:
    			ms.map_y+=bullet_movey;
    			ms.map_x+=bullet_movex;
    			break;
    	}
    }
    /**
     * Paints at the current map position with the sprite's own rotation, then updates the sprite,
     * so each draw call also advances its state once.
     */
    public void drawBullet(Canvas cas,Paint paint){
    	ms.paintSprite(cas, ms.map_x, ms.map_y,ms.getRotation());
    	ms.updateSprite();
    }
    /**
     * All four edges are checked. x equal to stand_wid and y equal to 0 or stand_hei still count as
     * inside.
     */
    public boolean isOutScreen(){
    	if(ms.map_x<0||ms.map_x>Const.stand_wid||ms.map_y<0||ms.map_y>Const.stand_hei)
    		return true;
    	else 
    		return false;
    }
}

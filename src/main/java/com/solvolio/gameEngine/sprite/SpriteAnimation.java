/*
 * Loads a binary ".sprite" asset into tables and draws its frames on a Canvas. images are bitmaps.
 * module rows cut rectangles from them as {height, image index, width, source x, source y}. Frame
 * lists, for each frame, the pieces placed from modules. Frames holds eight box values per frame.
 * actions lists, for each action, two-value steps whose column 1 is a frame row. drawFrame walks a
 * frame's pieces, works out each piece's flip and position, and hands it to drawRering_H.
 * releaseResourceAll recycles the bitmaps and drops every table.
 */
package com.solvolio.gameEngine.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvolio.gameActivity.DHHGameActivity;
import com.solvolio.gameActivity.R;
import com.solvolio.gameTools.Tools;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class SpriteAnimation {
public short Frames[][],module[][];
public short Frame[][][];
public short action;
public short actions[][][];
public String image_str[];
public Bitmap image[];
/**
 * Scale factors applied to every piece offset and size in drawFrame. At 1 they leave the values
 * unchanged.
 */
float xiuzheng_value_x=1,xiuzheng_value_y=1;
public int width;
public int height;
public int AnimationId;//该动画资源的id
public InputStream in; 
public static final byte NOT_DIR=1;
public static final byte H_DIR=2;
public static final byte V_DIR=3;
public static final byte V_DOUBLE=4;
/**
 * Shared scratch field, overwritten for every piece before it is drawn.
 */
int _dir_x;
int _Frame_id;

int _Sprite_x_p;
int _Sprite_y_p;
public SpriteAnimation(int width,int height,int id){
	this.width=width;
	this.height=height;
	this.AnimationId=id;	
}
public SpriteAnimation(int width,int height){
	this.width=width;
	this.height=height;	
}
public void releaseResourceAll(){
	
	// Each bitmap is recycled, so getshuju must run again before this object can draw.
	for(int i=0;i<image.length;i++){
		image[i].recycle();
		image[i]=null;
	}
	image=null;
	Frames=null;
	image_str=null;
	Frame=null;
	module=null;
	actions=null;
	System.gc();
}
/*
 * 画精灵帧，_frame_index帧行号
 * */
public void drawFrame(Canvas cas,float x,float y,int _frame_index,float rotation)
{
for(int i=0;i<Frame[_frame_index].length;i++)
{
	int x_num=0,y_num=0;
	// Piece columns 0 and 4 equal to -1 mark a flip: both means a 180° turn, column 0 alone means
	// horizontal, and column 4 alone means vertical. A flipped axis also shifts the piece back by
	// the module's size on that axis.
	if(Frame[_frame_index][i][0]==-1&&Frame[_frame_index][i][4]==-1)
	{
	 _dir_x=V_DOUBLE;	 
	 x_num=module[Frame[_frame_index][i][6]][2];
	 y_num=module[Frame[_frame_index][i][6]][0];
	}
	else if(Frame[_frame_index][i][0]==-1)
	{
	 y_num=0;
	 _dir_x=H_DIR;
	 x_num=module[Frame[_frame_index][i][6]][2];
	}
	
	 
	else if(Frame[_frame_index][i][4]==-1)
	{
	 x_num=0;
	 _dir_x=V_DIR;
	 y_num=module[Frame[_frame_index][i][6]][0];
	}
	else
	{
	 x_num=0;
	 y_num=0;
	 _dir_x=NOT_DIR;
	}
Bitmap img=image[module[Frame[_frame_index][i][6]][1]];
// Example: x=100, piece offset 10, module width 30 and horizontal flip give des_x = 100+10-30 =
// 80. Without the flip it would be 110.
float des_x=x+ Frame[_frame_index][i][2]*xiuzheng_value_x-x_num*xiuzheng_value_x;
float des_y=y+ Frame[_frame_index][i][5]*xiuzheng_value_y-y_num*xiuzheng_value_y;
float width_f=module[Frame[_frame_index][i][6]][2]*xiuzheng_value_x;
float hight_f=module[Frame[_frame_index][i][6]][0]*xiuzheng_value_y;
float image_x=module[Frame[_frame_index][i][6]][3]*xiuzheng_value_x;
float image_y=module[Frame[_frame_index][i][6]][4]*xiuzheng_value_y;
	drawRering_H(img, cas, des_x,
			 des_y, width_f,
			 hight_f,image_x,
			 image_y,_dir_x,width,height,rotation);
	
}
	
}

	public static int getImage(String pic){
	    int id = R.drawable.icon;
	    // Looks up a drawable resource field by name through reflection. A null or blank name, or
	    // any failed lookup, returns R.drawable.icon.
	    if (pic != null && !pic.trim().equals("")){
	        try{
	            Field f = R.drawable.class.getDeclaredField(pic);
	            id = f.getInt(R.drawable.class );
	        } catch (SecurityException e){
	            return id;
	        } catch (NoSuchFieldException e){
	            return id;
	        } catch (IllegalArgumentException e){
	            return id;
	        } catch (IllegalAccessException e){
	            return id;
	        }
	    }
	    return id;
	}
	/*
	 * 读取精灵坐标信息
	 * */
	public void getshuju(String name){			
		String file_name=name+".sprite";		
	    try {
	    	
			// The asset is "<name>.sprite", and its images are read from the folder "<name>/".
			in=DHHGameActivity.instance.getResources().getAssets().open(file_name);
		
	    } catch (IOException e1) {
			e1.printStackTrace();
		}
        DataInputStream dis = new DataInputStream(in); 
    try {
    	
		// The stream is big-endian shorts plus UTF strings. In order it holds the image count and
		// names, then modules of 5 shorts each, then Frames of 8 shorts each, then for each frame
		// a piece count and 7 shorts per piece, then for each action a step count and 2 shorts per
		// step.
		short image_num=dis.readShort();

        image=new Bitmap[image_num];
        image_str=new String[image_num];
		for(int i=0;i<image_num;i++)
		{
		  image_str[i]=dis.readUTF();
		  // The last four characters of each stored name are dropped and ".png" is loaded in their
		  // place.
		  String pic_name=image_str[i].substring(0, image_str[i].length()-4);
		  image[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,name+"/"+pic_name+".png");
		}
				
		short _module=dis.readShort();
		module=new short[_module][5];
		for(int i=0;i<_module;i++){
			for(int j=0;j<5;j++){
				module[i][j]=dis.readShort();
			}
		}
		short _Frames=dis.readShort();
		Frames=new short[_Frames][8];
		for(int i=0;i<_Frames;i++){
		 // Uses Frames[0].length, which is 8, so it relies on at least one frame; with zero frames
		 // the inner loop would index an empty array.
		 for(int j=0;j<Frames[0].length;j++){
			 Frames[i][j]=dis.readShort();
		 }
		}
		
		Frame=new short[_Frames][][];
		for(int i=0;i<_Frames;i++){
			short _Frame=dis.readShort();	
			Frame[i]=new short[_Frame][7];
			for(int j=0;j<_Frame;j++){
				 for(int k=0;k<Frame[i][j].length;k++){
					 Frame[i][j][k]=dis.readShort();
				 }
			}
		}
		
   action=dis.readShort();
   actions=new short[action][][];
		for(int i=0;i<action;i++){
			short num=dis.readShort();
			actions[i]=new short[num][2];
			for(int j=0;j<num;j++){
				for(int k=0;k<2;k++){
					actions[i][j][k]=dis.readShort();
					
				}
			}
		}
		dis.close();
		in.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
        
		
		
}

/*
 * 水平反转，垂直反转
 * */
public static void drawRering_H(Bitmap img, Canvas cas,float x, float y,
		       float width, float hight,float image_x,float image_y,int dir,int right,int bottom,float rotation) { 
    Paint pn=new Paint();
	switch(dir)
		{
		case NOT_DIR:
			cas.save();
			// Clipping to the destination and drawing the whole bitmap offset by the source corner
			// leaves only the module's rectangle visible.
			cas.clipRect(x, y, x+width, y+hight);
			cas.drawBitmap(img, x-image_x,y-image_y, pn);
			cas.restore();
			break;
		case H_DIR:
			int i = 0;
			// Mirrors the piece by drawing it one pixel column at a time. Destination column x+i
			// shows source column image_x+width-1-i, so with width 3, i=0 shows source column
			// image_x+2.
			while(i < width) {
			cas.save();
			cas.clipRect(i+x, y, 1+x+i, y+hight);
			cas.drawBitmap(img, x+i-image_x-width+i+1,y-image_y, pn);
			cas.restore();
			i += 1;
			}
			break;
		case V_DIR:
			int j=0;
			// Mirrors the piece the same way as H_DIR, but one row at a time: destination row y+j
			// shows source row image_y+hight-1-j.
			while(j < hight) {
			cas.save();		
			cas.clipRect(x, j+y, x+width, 1+y+j);
			cas.drawBitmap(img, x-image_x, y-hight+j-image_y+j+1, pn);
			cas.restore();
			j++;
			}
			break;
		// Flipped both ways: the piece turned half a turn about its own centre.
		case V_DOUBLE:
			cas.save();
			cas.clipRect(x, y, x+width, y+hight);
			cas.rotate(180, x+width/2, y+hight/2);
			cas.drawBitmap(img, x-image_x,y-image_y, pn);
			cas.restore();
			break;
		}
	// This intersects the canvas clip with (0,0,right,bottom). It sits outside save/restore, so it
	// stays in effect for later drawing on this canvas.
	cas.clipRect(0,0,right,bottom);

	}

}

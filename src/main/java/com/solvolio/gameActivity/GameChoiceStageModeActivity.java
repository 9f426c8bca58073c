/*
 * Hosts the stage-mode choice screen: it shows a ChoiceStageModeView full screen and routes every
 * screen change through myHandler. Message codes 0, 1 and 100 start another activity and finish
 * this one, and code 2 shows a toast. The lifecycle hooks depend on the static
 * DHHGameActivity.instance: while it is null, both onStart and onResume post code 100 to redirect
 * to DHHGameActivity. Otherwise onStart reloads the view's resources and onResume resumes
 * background music, which onPause stops and onRestart restarts.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solvolio.gameTools.Tools;

public class GameChoiceStageModeActivity extends Activity 
{
	public static GameChoiceStageModeActivity instance;		//activity实例
	public static ChoiceStageModeView ins_choiceStage;		//选关游戏场景
	private long exitTime = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        instance=this;
        Tools.setFullScreen(this);
        ins_choiceStage=new ChoiceStageModeView(this);
        setContentView(ins_choiceStage);      //设置主视图
    }
    
    public Handler myHandler = new Handler()
	{	//消息传递类
    	public void handleMessage(Message msg)
    	{
    		Intent intent = new Intent();
    		switch(msg.what)
    		{
	    		case 0:						//切换到主菜单
	    			intent.setClass(instance, GameFirstMenuActivity.class);	//新建意图对象
					startActivity(intent);					//启动
					finish();
	    		break;
	    		case 1:						//切换到选关
	    			intent.setClass(instance, GameChoiceStageActivity.class);	//新建意图对象
					startActivity(intent);					//启动
	    			finish();
	    		break;
	    		case 100:
	    			// The first code 100 message calls finish(), so isFinishing() is true when the
	    			// second one arrives, and DHHGameActivity is started only once.
	    			if(isFinishing())	//onStart和onResume都会发送，只跳转一次
	    			{
	    				break;
	    			}
	    			Intent intent1 = new Intent();							//新建意图对象
					intent1.setClass(instance, DHHGameActivity.class);		//设置跳转对象
					startActivity(intent1);									//启动
					finish();
				break;
				case 2:
					Toast.makeText								//显示结果
					(
						GameChoiceStageModeActivity.this.getApplicationContext(),	//应用的主语境
						"剧情模式通关后可开启无尽模式",									//显示信息
						Toast.LENGTH_SHORT												//显示时长定义
					).show();
				break;
    		}
    	}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	//处理按下事件
	    // Back is consumed on key-down, so it never leaves this screen; every other key falls
	    // through to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) 
	    {	//退格键处理，不响应
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}    
  //activity切换后，不用重新启动程序
    @Override
    public void onResume() 
    {
    	super.onResume();
    	if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    	{
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        //设置横屏显示
    	}
    	// This runs after landscape is forced; when DHHGameActivity has no instance, music is left
    	// alone and the redirect is queued instead.
    	if(DHHGameActivity.instance!=null)
		{
    		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
		else
		{	//通过handler向主线程发送消息,转到DHHGameActivity
    		myHandler.sendEmptyMessage(100);
		}
    }
    
    @Override
    public void onStart()
    {
    	super.onStart();
    	if(DHHGameActivity.instance!=null)
		{
    		// Reached only when DHHGameActivity exists, so the view's resources are reinitialized
    		// each time the activity becomes visible.
    		ins_choiceStage.initRes();
		}
		else
		{
    		myHandler.sendEmptyMessage(100); //通过handler向主线程发送消息,转到DHHGameActivity
		}
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	DHHGameActivity.stopMusic();
    }
    
    @Override
    public void onRestart()
    {
    	super.onRestart();
    	DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
    }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    }
}

/*
 * Hosts the sound-settings view full screen and in landscape, and sends its navigation through a
 * Handler. Message 0 opens the main menu and message 100 returns to DHHGameActivity; each one
 * starts the next activity and finishes this one. The static instance and ins_choiceMu give other
 * classes the running screen and its view. Background music follows the lifecycle. onPause stops
 * it, while onResume and onRestart replay it using DHHGameActivity.isPlayBgMusic. When
 * DHHGameActivity.instance is null, onResume sends message 100 instead of playing. onDestroy
 * clears the view's flag.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.solvolio.gameTools.Tools;

/**
 * 音乐设置界面, hosts ChoiceMusciView. The static instance must be set before the view is built,
 * because the view sends message 100 through it when DHHGameActivity is gone.
 */
public class GameMusciActivity extends Activity 
{
	public static GameMusciActivity instance;		//activity实例
	public static ChoiceMusciView ins_choiceMu;		//音乐设置场景
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        instance=this;
        Tools.setFullScreen(this);
        ins_choiceMu=new ChoiceMusciView(this);
        setContentView(ins_choiceMu);      //设置主视图
    }
    
    /**
     * Codes: 0 main menu, 100 back to DHHGameActivity.
     */
    public Handler myHandler = new Handler()
	{	//消息传递类
    	public void handleMessage(Message msg)
    	{
    		// One Intent is built for each message; a code other than 0 or 100 falls through the
    		// switch and leaves it unused.
    		Intent intent = new Intent();
    		switch(msg.what)
    		{
	    		case 0:						//切换到主菜单
	    			intent.setClass(instance, GameFirstMenuActivity.class);
					startActivity(intent);
					finish();
	    		break;
	    		case 100:
	    			// isFinishing() turns true once the first finish() has run, so a second queued
	    			// 100 breaks out here.
	    			if(isFinishing())	//视图和onResume都会发送，只跳转一次
	    			{
	    				break;
	    			}
					intent.setClass(instance, DHHGameActivity.class);
					startActivity(intent);
					finish();
				break;
    		}
    	}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	//退格键处理，不响应
	    // Only the ACTION_DOWN of Back is consumed; every other key still reaches the default
	    // handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) 
	    {
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}    

    @Override
    public void onResume() 
    {
    	super.onResume();
    	// The orientation is requested only when it differs from the one already requested.
    	if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    	{
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
    	// With no DHHGameActivity alive, message 100 goes back to it instead of playing music.
    	if(DHHGameActivity.instance!=null)
		{
    		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
		else
		{
    		myHandler.sendEmptyMessage(100);
		}
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	// Music stops whenever this screen leaves the foreground; onResume starts it again.
    	DHHGameActivity.stopMusic();
    }
    
    @Override
    public void onRestart()
    {
    	super.onRestart();
    	// After a stop, onRestart runs before onResume, so both call playMusic on the way back.
    	DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	// The view never registers its holder callback, so its draw thread is stopped here.
    	ins_choiceMu.flag=false;
    }
}

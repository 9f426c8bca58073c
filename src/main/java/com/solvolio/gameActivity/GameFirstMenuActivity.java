/*
 * Runs the main menu: it shows a MainMenuView full screen and turns menu choices, posted as
 * message codes to myHandler, into navigation. Codes 0, 2, 3, 4, 5 and 100 start another activity
 * and finish this one, code 1 builds the exit dialog, and code 6 shows a toast. The static
 * instance and cont_instance are set in onCreate, and the intents and dialog here are built from
 * cont_instance. onResume redirects through code 100 while DHHGameActivity has no instance;
 * otherwise it forces landscape and resumes music, which onPause stops.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class GameFirstMenuActivity extends Activity
{
	public static GameFirstMenuActivity  instance;//保存当前游戏类的实例
	public static Context cont_instance;		//上下文实例
		
	static MainMenuView ins_mainMenu;		//主菜单实例
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        instance = this;
        cont_instance = this;
        Tools.setFullScreen(instance);
        ins_mainMenu = new MainMenuView(cont_instance);	//实例化主菜单
        setContentView(ins_mainMenu);					//显示主菜单
	}
	
	public Handler myHandler = new Handler()
	{	//消息传递类
    	@Override
		public void handleMessage(Message msg)
    	{
    		Intent intent = new Intent();
    		switch(msg.what)
    		{
    			case 0:							//转到选关状态
    				intent.setClass(cont_instance, GameChoiceStageModeActivity.class);
					startActivity(intent);		//启动GameChoiceStageModeActivity活动
					finish();					//关闭当前活动
    			break;
    			
    			case 1:							//切换到退出对话框
    				// The layout is picked by density and width: only density 1.0 with screen_wid
    				// of 480 or less gets gameexit, and every other case gets gameexit1. For
    				// example, 1.0 and 800 gives gameexit1, while 1.0 and 320 gives gameexit.
    				final Dialog dia = new Dialog(cont_instance,R.style.dialog);
    				
    				//设置对话框的布局
    				if(DHHGameActivity.screen_density==1.0f){
    					if(Const.screen_wid>480){
    						dia.setContentView(R.layout.gameexit1);
    					}else{
    						dia.setContentView(R.layout.gameexit);
    					}
    				}else{
    					dia.setContentView(R.layout.gameexit1);
    				}
    				
    				Button bt_back=dia.findViewById(R.id.exit_no);		//返回按钮
					bt_back.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							dia.dismiss();
						}
					});
					
					Button bt_ok=dia.findViewById(R.id.exit_ok);			//确定退出按钮
					bt_ok.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// The steps run in this order: this activity finishes, game data is
							// saved, music stops, the activity held in DHHGameActivity._ddh
							// finishes, and System.exit(0) ends the process, so saveGameData must
							// complete before the exit.
							finish();
							DHHGameActivity.saveGameData();
							DHHGameActivity.stopMusic();							//停止播放音乐
							DHHGameActivity._ddh.finish();
							System.exit(0);
						}
					});
									
					
					dia.show();
				break;
			
    			case 2:										//转到音乐设置
    				intent.setClass(
    						cont_instance, 
    						GameMusciActivity.class);		//新建意图对象并设置新活动
    				startActivity(intent);					//启动GameMusciActivity活动
    				finish();								//关闭当前活动
				break;
				
    			case 3:											//转到游戏画廊
    				intent.setClass(							//新建意图对象
    						cont_instance, 						//当前游戏页面的实例
    						GalleryTuqianActivity.class			//下一游戏画廊
    						);									//新建意图对象
    				startActivity(intent);						//启动
    				finish();									//关闭当前活动
    			break;
    			
    			case 4:											//转到选船活动
    				intent.setClass(cont_instance, GameChoiceBoatActivity.class);
    				startActivity(intent);
    				finish();
    			break;
    			case 5:											//转到游戏主活动
    				intent.setClass(cont_instance, GameMainActivity.class);
    				startActivity(intent);
    				finish();
    			break;
    			case 6:											//商店未开启提示
    				Toast.makeText(
    						GameFirstMenuActivity.this.getApplicationContext(), 
    						"通过教学关可开启商店功能",
    						Toast.LENGTH_SHORT).show();
    			break;
    			
    			case 100:
    				// The first delivery calls finish(), so a second code 100 message stops here
    				// and does not start DHHGameActivity again.
    				if(isFinishing())	//视图和onResume都会发送，只跳转一次
    				{
    					break;
    				}
    				intent.setClass(cont_instance, DHHGameActivity.class);	//设置跳转对象
					startActivity(intent);									//启动
					finish();
				break;
    		}
    	}
	};
	
	private long exitTime = 0;			//用于控制退出
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	//退格键处理
		// While MainMenuView shows its about or help panel, every key is swallowed here, including
		// back.
		if(MainMenuView.isShowAbout||MainMenuView.isShowHelp){
			return true;
		}
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) 
	    {	//系统退出键
	    	// Two back presses within 2000 ms open the exit dialog. With exitTime 0, a press at
	    	// 5000 shows the hint and stores 5000. A press at 6200 is 1200 ms later and posts
	    	// message 1, while a press at 7500 would show the hint again.
	    	if((System.currentTimeMillis()-exitTime) > 2000)  
	        {	//第一次点击		
	    		Toast.makeText(this.getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();                                
	            exitTime = System.currentTimeMillis();   
	        } 
	    	else 
	    	{	//第二次点击，显示退出对话框
	        	myHandler.sendEmptyMessage(1);
	        }
	    } 
	    else 
		{	//其他情况交由系统处理
	        return super.onKeyDown(keyCode, event);
	    }
	    return true;
	}    
	//activity切换后，不用重新启动程序
    @Override
    public void onResume() 
    {
    	super.onResume();
    	if(DHHGameActivity.instance!=null)
		{
    		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        	{
		        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);        //设置横屏显示
        	}
    		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
    	else
    	{	//通过handler向主线程发送消息,转到DHHGameActivity
    		myHandler.sendEmptyMessage(100);
    	}
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    	Log.e("gamefirstMenu onStart", "onStart");
    }
    @Override
    public void onPause(){
    	super.onPause();
    	DHHGameActivity.stopMusic();
    	Log.e("gamefirstMenu onPause","onPause");
    }
    @Override
    public void onRestart(){
    	super.onRestart();
    	// Flags the game as paused whenever the menu comes back from the stopped state; this runs
    	// before onStart and onResume.
    	DHHGameActivity.isGameOnPause=true;
    	Log.e("gamefirstMenu onRestart", "onRestart");
    }
    @Override
    public void onStop(){
    	super.onStop();
    	Log.e("gamefirstMenu onStop", "onStop");
    }
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// Resets the shared loading flag and the loading counter, so their old values do not carry
    	// into the next screen that reads them.
    	MainMenuView.isGameLoading=false;
    	ChoiceFirstMusicView.loadingTime=0;
    }
}

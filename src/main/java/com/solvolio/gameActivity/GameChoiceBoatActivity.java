/*
 * Hosts ChoiceBoatView, the full-screen character selection view, and handles its navigation and
 * SMS purchase requests through myHandler messages. The view and the lifecycle methods post
 * message codes, and the handler switches to other screens or starts a coin or item purchase. A
 * purchase goes through SMS.checkFee with a listener whose success callback calls into
 * GameMainActivity. Music is stopped on pause and resumed on restart or resume, and the screen
 * restarts DHHGameActivity when that activity's instance is null.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.solvolio.gameTools.Tools;

public class GameChoiceBoatActivity extends Activity {
	public static GameChoiceBoatActivity instance=null;
	/**
	 * Static handle to the view, so other classes can reach the current selection view.
	 */
	public static ChoiceBoatView ins_choiceB;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		Tools.setFullScreen(this);
		ins_choiceB=new ChoiceBoatView(this);
		setContentView(ins_choiceB);
		// Creates the shared progress dialog with this activity as owner and dismisses it at once,
		// so nothing is visible on screen.
		DHHGameActivity.progressDialog = ProgressDialog.show(this, "短信发送中","请稍等...", true, false);
		DHHGameActivity.progressDialog.dismiss();
	}

	private long exitTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back press is consumed, so leaving the screen depends on the view's own buttons.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		super.onResume();
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		if(DHHGameActivity.instance==null){
			// Goes through the static instance, which onCreate has already set to this activity.
			instance.myHandler.sendEmptyMessage(100);
		}else {
			DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
	}

	public void onStart() {
		super.onStart();

	}

	public void onPause() {
		super.onPause();
		DHHGameActivity.stopMusic();
	}

	public void onRestart() {
		super.onRestart();
		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
	}

	public void onStop() {
		super.onStop();
	}

	public void onDestroy() {
		super.onDestroy();
	}
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			switch (msg.what) {
			case 100://关闭当前界面，重新打开DHHGameActivity
				// Without this check a second message 100 would start DHHGameActivity twice.
				if(isFinishing()){//视图和onResume都会发送，只跳转一次
					break;
				}
				intent.setClass(instance, DHHGameActivity.class);
				startActivity(intent);
				finish();
				break;
			case 2:
				Toast.makeText(instance, "尚未开启,请选择其它角色", Toast.LENGTH_SHORT).show();
				break;
			// Codes 112 and 102 both lead to the coin purchase, and 113 and 106 both lead to the
			// item purchase.
			case 112://购买金币
				gameChargeBuyCoin();
				break;
			case 113://购买宝物
				gameChargeBuyItem();
				break;
			case 102://购买金币
				gameChargeBuyCoin();
				break;
			case 106://购买宝物
				gameChargeBuyItem();
				break;
			case 0:
				intent.setClass(instance, GameFirstMenuActivity.class);
				startActivity(intent);
				finish();
				break;
			case 1:
				intent.setClass(instance, GameChoiceStageModeActivity.class);
				startActivity(intent);
				finish();
				break;
			case 3:
				intent.setClass(instance, GameChoiceStageActivity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
	
	/**
	 * Starts an SMS charge for a coin pack. Only smsOK grants the goods, through
	 * GameMainActivity.Sms_buyCoin. Failure or cancel just clears MainGame.isShowGameCharge.
	 */
	public void gameChargeBuyCoin() {
		String paycode = "PAYCODE_BUY_COIN_PLACEHOLDER";
		String feeHit = "立即获得5000金币，并赠送超级武器："
				+ "2个扫雷、2个空投、2个激光。"
				+ "信息费2元，通过短信代收，2元/条（不含通信费），是否确认购买？";
		String returnMessage = "恭喜，购买成功！祝您游戏愉快~";
		// The timestamp suffix gives each attempt its own fee name, for example buyCoin followed
		// by the current milliseconds.
		String feeName = "buyCoin" + System.currentTimeMillis();
		if(SMS.checkFee(feeName, instance, new SMSListener() {
			@Override
			public void smsOK(String feeName) {
				GameMainActivity.Sms_buyCoin();
			}

			@Override
			public void smsFail(String feeName, int errorCode) {
				MainGame.isShowGameCharge=false;
			}

			@Override
			public void smsCancel(String feeName, int errorCode) {
				MainGame.isShowGameCharge=false;
			}
		}, paycode, feeHit, returnMessage)){
			// When checkFee returns true, the player only sees a toast saying the fee was already
			// charged, and no listener-driven grant is made here.
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Same flow as gameChargeBuyCoin, but success calls GameMainActivity.Sms_buy_libao.
	 */
	public void gameChargeBuyItem() {
		String paycode = "PAYCODE_BUY_ITEM_PLACEHOLDER";
		String feeHit = "立即获得超级武器大礼包：" +
		"5个全爆、5个扫雷、5个空投、5个激光。"
				+ "信息费2元，通过短信代收，2元/条（不含通信费），是否确认购买？";
		String returnMessage = "恭喜，购买成功！祝您游戏愉快~";
		String feeName = "buyItem" + System.currentTimeMillis();
		if(SMS.checkFee(feeName, instance, new SMSListener() {
			@Override
			public void smsOK(String feeName) {
				GameMainActivity.Sms_buy_libao();
				
			}

			@Override
			public void smsFail(String feeName, int errorCode) {
				MainGame.isShowGameCharge=false;
			}

			@Override
			public void smsCancel(String feeName, int errorCode) {
				MainGame.isShowGameCharge=false;
			}
		}, paycode, feeHit, returnMessage)){
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();
		}
	}
	
}

/*
 * Hosts ChoiceStageView, the stage selection screen, and turns its message codes into navigation,
 * a reward dialog and an SMS stage purchase. The view's resources are loaded in onStart through
 * initRes, and any game-loading resources still held are released in onDestroy. If DHHGameActivity
 * has been destroyed, both onStart and onResume post message 100 to return to it, and the
 * isFinishing check keeps that jump to a single one. Music follows the same stop-on-pause,
 * play-on-restart or resume pattern as the other screens.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.solvolio.gameTools.Tools;

public class GameChoiceStageActivity extends Activity {
	public static GameChoiceStageActivity instance=null;
	public static ChoiceStageView ins_choiceStage;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		Tools.setFullScreen(this);
		ins_choiceStage=new ChoiceStageView(this);
		setContentView(ins_choiceStage);
		// Replaces the shared progress dialog with one owned by this activity and dismisses it
		// immediately.
		DHHGameActivity.progressDialog = ProgressDialog.show(this, "短信发送中","请稍等...", true, false);
		DHHGameActivity.progressDialog.dismiss();
	}

	private long exitTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed, and the view's buttons drive all navigation.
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
			myHandler.sendEmptyMessage(100);
		}else {
			DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
	}

	public void onStart() {
		super.onStart();
		// initRes is skipped when DHHGameActivity is gone, because the activity is about to be
		// replaced by it.
		if(DHHGameActivity.instance==null){
			myHandler.sendEmptyMessage(100);
		}else {
			ins_choiceStage.initRes();
		}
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
		// Only when a game load was in progress are the loading flag and
		// ChoiceFirstMusicView.loadingTime reset and the loading resources freed, so the next load
		// starts from zero.
		if(ChoiceStageView.isGameLoading){
			ChoiceStageView.isGameLoading=false;
			ChoiceFirstMusicView.loadingTime=0;
			ins_choiceStage.releaseGameLoadingRes();
		}
	}
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			switch (msg.what) {
			case 100://关闭当前界面，重新打开DHHGameActivity
				if(isFinishing()){//onStart和onResume都会发送，只跳转一次
					break;
				}
				intent.setClass(instance, DHHGameActivity.class);
				startActivity(intent);
				finish();
				break;
			// Shows the charge dialog. Its OK button adds 10000 coins and 10 of each of four
			// skills and then saves, with no SMS step. Its other button only closes the dialog.
			case 101:
				final Dialog dia_charge = new Dialog(instance,R.style.dialog);	
				dia_charge.setContentView(R.layout.gamecharge);		
				Button bt_charge_back=(Button)dia_charge.findViewById(R.id.exit_no);
				bt_charge_back.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dia_charge.dismiss();
					}
				});
				Button bt_charge_ok=(Button)dia_charge.findViewById(R.id.exit_ok);
				bt_charge_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						MainGame.firstGameCoin+=10000;
						MainGame.skill_laernumber+=10;
						MainGame.skill_allBomb+=10;
						MainGame.skill_kongtou+=10;
						MainGame.skill_shaolei+=10;
						// Saving right after the increments keeps the grant if the game is closed
						// before the next save.
						DHHGameActivity.saveGameData();
						dia_charge.dismiss();
					}
				});
				if(dia_charge!=null){
					dia_charge.show();
				}
				break;
			case 20://购买关卡
				gameChargeBuyStage();
				break;	
			case 2:
				intent.setClass(instance, GameChoiceBoatActivity.class);
				startActivity(intent);
				finish();
				break;
			case 0:
				intent.setClass(instance, GameChoiceStageModeActivity.class);
				startActivity(intent);
				finish();
				break;
			// Starting play outside endless mode (isMode_wujin false) marks the game as special.
			// Clearing the pause flag makes GameMainActivity start fresh rather than paused.
			case 1:
				if(!DHHGameActivity.isMode_wujin){
					DHHGameActivity.isGameSpecial=true;
				}
				DHHGameActivity.isGameOnPause=false;
				intent.setClass(instance, GameMainActivity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
	
	/**
	 * Charges by SMS to open all later stages. Success calls GameMainActivity.SmS_buyStageSucess,
	 * and failure or cancel changes nothing.
	 */
	public void gameChargeBuyStage() {
		String paycode = "PAYCODE_BUY_STAGE_PLACEHOLDER";
		String feeHit = "立即开启后续全部关卡和剧情。"
				+ "信息费4元，通过短信代收，4元/条（不含通信费），是否确认购买？";
		String returnMessage = "恭喜，关卡已全部开启！祝您游戏愉快~";
		// The fee name is made unique per attempt by appending the current time in milliseconds.
		String feeName = "buyStage" + System.currentTimeMillis();
		if(SMS.checkFee(feeName, instance, new SMSListener() {
			@Override
			public void smsOK(String feeName) {
				GameMainActivity.SmS_buyStageSucess();
			}

			@Override
			public void smsFail(String feeName, int errorCode) {
				
			}

			@Override
			public void smsCancel(String feeName, int errorCode) {
				
			}
		}, paycode, feeHit, returnMessage)){
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();
		}
	}
}

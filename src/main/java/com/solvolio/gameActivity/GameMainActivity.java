/*
 * Runs the in-game screen. onCreate chooses a tutorial view or a regular game view from two static
 * flags. Touches are scaled from screen pixels to standard units and sent either to that view or,
 * through a GestureDetector, to onDown, onFling and onScroll. Other code posts integer codes to
 * myHandler to open another activity, ask about returning to the main menu, or start one of four
 * SMS purchases. Each purchase calls SMS.checkFee with a listener whose callbacks change static
 * state on MainGame, ChoiceStageView and Player and save some of it to DHHGameActivity.shareP.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class GameMainActivity extends Activity implements GestureDetector.OnGestureListener {
	/**
	 * Set in onCreate. The handler, the dialog builder and every checkFee call use it as their
	 * Context, so it must be assigned before any message is posted.
	 */
	public static GameMainActivity instance;
	/**
	 * Either a MainTeach or a MainGame, chosen in onCreate. All touch, gesture and dialog code
	 * forwards to it.
	 */
	MainGame main;
	Dialog dia = null;
	public static int msgwhat;
	/**
	 * Created in onCreate with long press turned off. It receives every touch except ACTION_UP,
	 * which goes straight to main.touchUp.
	 */
	static GestureDetector mGestureDetector;
	/**
	 * Codes 0 to 3 and 100 switch activity. Codes 101/201, 102/112, 106/113 and 107 start a
	 * purchase. Code 5 opens the return-to-menu dialog. Any other code is ignored.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {
			//返回到 DHH主界面
			case 0:
				intent = new Intent();
				// When not coming back from stage choice, it goes to the first menu and sets
				// isGameSpecial, which stops onPause from marking the game as paused.
				if (!DHHGameActivity.isFromGameBackToChoiceStage) {
					intent.setClass(GameMainActivity.instance,
							GameFirstMenuActivity.class);
					DHHGameActivity.isGameSpecial = true;
				} else {
					intent.setClass(GameMainActivity.instance,
							GameChoiceStageActivity.class);
				}
				startActivity(intent);
				finish();
				break;
			//去选择战舰界面
			case 1:
				intent = new Intent();
				intent.setClass(GameMainActivity.instance,
						GameChoiceBoatActivity.class);
				startActivity(intent);
				// Unlike case 3, this case does not finish the activity, so it stays below the
				// boat screen.
				break;
			//去选择关卡
			case 2:
				intent = new Intent();
				intent.setClass(GameMainActivity.instance,
						GameChoiceStageModeActivity.class);
				startActivity(intent);
				finish();
				break;
			//去购买战舰
			case 3:
				intent = new Intent();
				intent.setClass(GameMainActivity.instance,
						GameChoiceBoatActivity.class);
				startActivity(intent);
				finish();
				break;
			//重新进入到DHHGameState布局
			case 100:
				// finish() below makes isFinishing() true, so a second 100 message that arrives
				// before the activity is gone does nothing.
				if (isFinishing()) {// 视图和onResume都会发送，只跳转一次
					break;
				}
				intent = new Intent();
				intent.setClass(GameMainActivity.instance, DHHGameActivity.class);
				startActivity(intent);
				finish();// 注意onPause方法
				break;

			case 101:// 充值购买关卡
			case 201:
				gameChargeBuyStage();
				break;
			case 102:// 充值购买金币
			case 112:
				gameChargeBuyCoin();
				break;
			case 106:// 充值购买物品
			case 113:
				gameChargeBuyItem();
				break;
			case 107:// 充值购买复活
				gameChargeBuyLife();
				break;
			case 5:// 是否返回到主菜单

				AlertDialog.Builder builder = new AlertDialog.Builder(
						GameMainActivity.instance);
				builder.setMessage("是否返回主菜单").setCancelable(false);
				// The confirm button resets the game and sets isGameLoading, which makes
				// onTouchEvent ignore input. It also stops the music, queues the main-menu track
				// and plays effect 22 when isPlayMusicEffect allows.
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// 返回主菜单
								MainGame.isTouchRect[15] = true;
								main.resetGame();
								ChoiceFirstMusicView.loadingTime = 0;
								DHHGameActivity.isFromGameBackToChoiceStage = false;
								MainGame.isGameLoading = true;
								DHHGameActivity.stopMusic();
								DHHGameActivity.music_resid = R.raw.mainmenu_music;
								DHHGameActivity.my_soundPlay.play(
										22, 0,
										DHHGameActivity.isPlayMusicEffect);
							}
						});
				// The cancel handler is empty, so the dialog closes without changing any state.
				builder.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		Tools.setFullScreen(instance);
		// The tutorial view is used only when both flags are false. SmS_buyStageSucess sets
		// isGameTeachStageHave to true and saves it, so later launches pick MainGame.
		if (!DHHGameActivity.isGameTeachStageHave
				&& !DHHGameActivity.isHavePlayGameTech) {
			DHHGameActivity.isTeachStage = true;
			main = new MainTeach(instance);
		} else {
			main = new MainGame(instance);
			DHHGameActivity.isTeachStage = false;
		}
		setContentView(main);
		// This activity is the listener, so the detector calls back into onDown, onFling and
		// onScroll. With long press turned off, onLongPress is not triggered.
		mGestureDetector = new GestureDetector(this);
		mGestureDetector.setIsLongpressEnabled(false);
		Log.e("GameMainActivity ---onCreate", "onCreate ---------onCreate");
		DHHGameActivity.progressDialog = ProgressDialog.show(
				GameMainActivity.this, "短信发送中", "请稍等...", true, false);
		DHHGameActivity.progressDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Orientation is requested only when it differs from landscape, so repeated resumes do not
		// re-issue the same request.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// With no DHHGameActivity instance, message 100 relaunches it and finishes this screen.
		// Otherwise background music resumes as isPlayBgMusic says.
		if (DHHGameActivity.instance == null) {
			instance.myHandler.sendEmptyMessage(100);// 返回到主界面
		} else {
			DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		DHHGameActivity.stopMusic();
		// Case 0 of the handler sets isGameSpecial before going to the first menu, so that exit is
		// not treated as a pause. A true isGameOnPause makes the next touch do nothing except
		// clear it.
		if (!DHHGameActivity.isGameSpecial) {
			DHHGameActivity.isGameOnPause = true;
			Log.e("GameMainActivity", "onPause ---------onPause");
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These statics outlive the activity, so the loading flag and timer are reset here.
		MainGame.isGameLoading = false;
		ChoiceFirstMusicView.loadingTime = 0;
		Log.e("GameMainActivity", "onDestroy ---------onDestroy");
	}

	// ///屏幕触摸事件
	public boolean onTouchEvent(MotionEvent event) {
		// The method returns true without handling the touch while isGameLoading is set. When the
		// game is paused, the first touch only clears isGameOnPause.
		boolean flag = true;
		if (!MainGame.isGameLoading) {
			if (DHHGameActivity.isGameOnPause) {
				DHHGameActivity.isGameOnPause = false;
			} else {
				if (MainGame.isShowGameUpdateWeapon) {// 显示装备升级界面
					flag = main.choice_boat.onTouchEvent(event);
				} else {
					// The loop acts only when i is 1, so it just checks the second pointer once.
					int pointerCount = event.getPointerCount();
					if (pointerCount == 2) {
						for (int i = 0; i < pointerCount; i++) {
							if (i == 1) {
								// Only a second-pointer ACTION_POINTER_2_DOWN event fires the extra
								// shot; it returns early, so that event never reaches the gesture
								// detector.
								if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
									main.updateShotMainBullet(event.getX(1)
											* Const.stand_wid / Const.screen_wid,
											event.getY(1) * Const.stand_hei
													/ Const.screen_hei);
									return flag;
								}
							}
						}
					}
					float x = event.getX();
					float y = event.getY();
					// Pixels are mapped to standard units as x * stand_wid / screen_wid. For
					// example, if stand_wid were 800 and screen_wid 1600, a touch at x 400 would
					// become 200.
					x = Const.stand_wid * x / Const.screen_wid;
					y = y * Const.stand_hei / Const.screen_hei;
					// ACTION_UP never reaches the detector, so the detector sees only downs, moves
					// and other actions.
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						flag = main.touchUp(x, y);
						break;
					default:
						flag = mGestureDetector.onTouchEvent(event);
						break;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * Called by the detector for a down event. It uses the same scaling as onTouchEvent, and
	 * main.touchDown's result becomes what onTouchEvent returns.
	 */
	public boolean onDown(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		x = Const.stand_wid * x / Const.screen_wid;
		y = y * Const.stand_hei / Const.screen_hei;
		return main.touchDown(x, y);
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		// A turn needs a horizontal change of more than 1 standard unit between the down point and
		// the fling end, and only while isTouchRect[0] is set. For example, a start at 300 and an
		// end at 250 differ by 50, which turns left. A change of 1 or less leaves both turn flags
		// as they were.
		main.control_end_x = (int) e2.getX() * Const.stand_wid / Const.screen_wid;
		if ((e1.getX() * Const.stand_wid / Const.screen_wid) - (e2.getX() * Const.stand_wid / Const.screen_wid) > 1) {
			// 向左
			if (MainGame.isTouchRect[0]) {
				main.isTurnLeft = true;
				main.isTurnRight = false;
				// controlIndex is reached through the class, so it is reset even when main is a
				// MainGame.
				MainTeach.controlIndex = 0;
			}
		} else if ((e2.getX() * Const.stand_wid / Const.screen_wid) - (e1.getX() * Const.stand_wid / Const.screen_wid) > 1) {
			// 向右
			if (MainGame.isTouchRect[0]) {
				main.isTurnLeft = false;
				main.isTurnRight = true;
				MainTeach.controlIndex = 0;
			}
		}
		return true;
	}
	
	public void onLongPress(MotionEvent e) {
		Log.e("长按下去", "长按下去");
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Uses the same rule as onFling, but on every scroll step. Each step is compared with the
		// first down event e1, not the previous step, and null events are skipped.
		if (e1 != null && e2 != null) {
			main.control_end_x = (int) e2.getX() * Const.stand_wid / Const.screen_wid;
			if ((e1.getX() * Const.stand_wid / Const.screen_wid) - (e2.getX() * Const.stand_wid / Const.screen_wid) > 1) {
				// 向左
				if (MainGame.isTouchRect[0]) {
					main.isTurnLeft = true;
					main.isTurnRight = false;
					MainTeach.controlIndex = 0;
				}
			} else if ((e2.getX() * Const.stand_wid / Const.screen_wid) - (e1.getX() * Const.stand_wid / Const.screen_wid) > 1) {
				// 向右
				if (MainGame.isTouchRect[0]) {
					main.isTurnLeft = false;
					main.isTurnRight = true;
					MainTeach.controlIndex = 0;
				}
			}
		}
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		Log.e("mainA---onSingleTapUp", "onSingleTapUp");
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode) {
		// The back key is consumed and does nothing, so leaving this screen goes only through
		// handler messages.
		case KeyEvent.KEYCODE_BACK: {
			flag = true;
			break;
		}
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Success path for the stage purchase. Each stage's done flag is reloaded from shareP under
	 * "stagehavedone"+i+j, for example "stagehavedone12" for i 1 and j 2, with false as the
	 * default. It then picks a loading tip, switches to battle music and saves
	 * isGameTeachStageHave.
	 */
	public static void SmS_buyStageSucess() {
		ChoiceStageView.choice_instance.isPressOK = false;
		ChoiceStageView.isGameLoading = true;
		for (int i = 0; i < ChoiceStageView.isstageHaveDone.length; i++) {
			for (int j = 0; j < ChoiceStageView.isstageHaveDone[i].length; j++) {
				ChoiceStageView.isstageHaveDone[i][j] = Tools.loadDate_Boolean(DHHGameActivity.shareP,"stagehavedone" + i + j, false);
				/* false代表默认关没有完成 */
			}
		}
		ChoiceStageView.choice_instance.str_loadingIndex = Tools.getRandomInt(0,(Const.loading_tips.length - 1));
		DHHGameActivity.stopMusic();
		DHHGameActivity.music_resid = R.raw.battlebg_music;
		DHHGameActivity.isGameTeachStageHave = true;
		Tools.saveDate_Boolean(DHHGameActivity.shareP, "ishavestage",DHHGameActivity.isGameTeachStageHave);
	}

	/**
	 * Failure and cancel only hide the charge view and save nothing.
	 */
	public static void sms_fail_buyStage() {
		MainGame.isShowGameCharge = false;
	}

	/**
	 * Refills hp to addHpNumberMax and saves the current coin total.
	 */
	public void Sms_buy_life() {
		Tools.saveDate_Int(DHHGameActivity.shareP, "firstGameCoin",MainGame.firstGameCoin);
		MainGame.isShowGameCharge = false;
		Player.hp = MainGame.addHpNumberMax;
	}

	/**
	 * Ends the round as a death: hp drops to 0, the end flag is set, end-of-game data is prepared
	 * and the bullet timer is cancelled. The prize stars are then worked out and the coins saved.
	 */
	public void sms_buy_life_fail() {
		Player.hp = 0;
		MainGame.isGameEnd = true;
		DHHGameActivity.stopMusic();
		MainGame.mainGameInstance.setGameEndPartDataInit();
		MainGame.mainGameInstance.cacelTime_loadingBullet();
		// The round's combo coins are banked before saving; its sunk subs' coins are already in.
		MainGame.firstGameCoin = MainGame.firstGameCoin+ MainGame.get_lianjie_gameCoin;
		MainGame.get_prize_starNumber = MainGame.mainGameInstance.getPrizeStartNumber();
		Tools.saveDate_Int(DHHGameActivity.shareP, "firstGameCoin", MainGame.firstGameCoin);
	}

	/**
	 * Adds 5 to each of the four skill counters and saves each under its own key. If the purchase
	 * began from a stage, that big stage is also marked as bought and saved, and the flag is
	 * cleared.
	 */
	public static void Sms_buy_libao() {// 每种超级武器各5个
		MainGame.skill_laernumber += 5;
		MainGame.skill_allBomb += 5;
		MainGame.skill_kongtou += 5;
		MainGame.skill_shaolei += 5;
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_allBomb",MainGame.skill_allBomb);
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_laernumber",MainGame.skill_laernumber);
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_kongtou",MainGame.skill_kongtou);
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_shaolei",MainGame.skill_shaolei);
		MainGame.isShowGameCharge = false;
		if (MainGame.isTouchStageInshow) {
			MainGame.isHaveStageBuy[ChoiceStageView.bigStage] = true;
			Tools.saveDate_Boolean(DHHGameActivity.shareP, "isHaveStageBuy"+ ChoiceStageView.bigStage,MainGame.isHaveStageBuy[ChoiceStageView.bigStage]);
			MainGame.isTouchStageInshow = false;
		}
	}

	/**
	 * Adds 5000 coins and 2 to three skill counters, leaving skill_allBomb unchanged. For example,
	 * 1200 coins become 6200.
	 */
	public static void Sms_buyCoin() {// 5000金币 ，2个超级武器
		MainGame.firstGameCoin += 5000;
		MainGame.skill_laernumber += 2;
		MainGame.skill_kongtou += 2;
		MainGame.skill_shaolei += 2;
		Tools.saveDate_Int(DHHGameActivity.shareP, "firstGameCoin", MainGame.firstGameCoin);
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_laernumber",MainGame.skill_laernumber);
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_kongtou",MainGame.skill_kongtou);
		Tools.saveDate_Int(DHHGameActivity.shareP, "skill_shaolei",MainGame.skill_shaolei);
		MainGame.isShowGameCharge = false;
	}

	/* 以下是购买新关卡 */

	public void gameChargeBuyStage() {
		// The millisecond timestamp makes the feeId different on each call. checkFee gets the
		// listener, a fee code, a confirmation text and a success text. A true return only shows a
		// short toast.
		String feeId = "buyStage" + System.currentTimeMillis();
		if (SMS.checkFee(
				feeId,
				instance,
				new SMSListener() {

					@Override
					public void smsOK(String feeName) {
						SmS_buyStageSucess();

					}

					@Override
					public void smsFail(String feeName, int errorCode) {
						// Cancel is handled the same way as failure.
						sms_fail_buyStage();
					}

					@Override
					public void smsCancel(String feeName, int errorCode) {
						sms_fail_buyStage();
					}
				},
				"FEE_CODE_BUY_STAGE_PLACEHOLDER",
				"立即开启后续全部关卡和剧情。信息费4元，通过短信代收，4元/条（不含通信费），是否确认购买？",
				"恭喜，关卡已全部开启！祝您游戏愉快~")) {
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();					
		}
	}

	/* 以下是购买金币 */
	public void gameChargeBuyCoin() {
		// 购买金币
		String feeId = "buyCoin" + System.currentTimeMillis();
		if (SMS.checkFee(
				feeId,
				instance,
				new SMSListener() {

					@Override
					public void smsOK(String feeName) {
						Sms_buyCoin();

					}

					@Override
					public void smsFail(String feeName, int errorCode) {
						// Failure and cancel only close the charge view, and no counter changes.
						MainGame.isShowGameCharge = false;
					}

					@Override
					public void smsCancel(String feeName, int errorCode) {
						MainGame.isShowGameCharge = false;
					}
				},
				"FEE_CODE_BUY_COIN_PLACEHOLDER",
				"立即获得5000金币，并赠送超级武器：2个扫雷、2个空投、2个激光。信息费2元，通过短信代收，2元/条（不含通信费），是否确认购买",
				"恭喜，购买成功！祝您游戏愉快~")) {
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();					
		}
	}

	/* 以下是购买超级武器大礼包 */
	public void gameChargeBuyItem() {
		// 购买道具包
		String feeId = "buyItem" + System.currentTimeMillis();
		if (SMS.checkFee(
				feeId,
				instance,
				new SMSListener() {

					@Override
					public void smsOK(String feeName) {
						Sms_buy_libao();
					}

					@Override
					public void smsFail(String feeName, int errorCode) {
						// As with coins, an unsuccessful purchase only closes the charge view.
						MainGame.isShowGameCharge = false;
					}

					@Override
					public void smsCancel(String feeName, int errorCode) {
						MainGame.isShowGameCharge = false;
					}
				},
				"FEE_CODE_BUY_ITEM_PLACEHOLDER",
				"立即获得超级武器大礼包：5个全爆、5个扫雷、5个空投、5个激光。信息费2元，通过短信代收，2元/条（不含通信费），是否确认购买？",
				"恭喜，购买成功！祝您游戏愉快~")) {
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();					
		}
	}

	/* 以下是购买复活 */
	public void gameChargeBuyLife() {
		// 购买复活
		String feeId = "buyLife" + System.currentTimeMillis();
		// Unlike the other purchases, failure or cancel here ends the round through
		// sms_buy_life_fail.
		if (SMS.checkFee(
				feeId,
				instance,
				new SMSListener() {

					@Override
					public void smsOK(String feeName) {
						Sms_buy_life();
					}

					@Override
					public void smsFail(String feeName, int errorCode) {
						sms_buy_life_fail();
					}

					@Override
					public void smsCancel(String feeName, int errorCode) {
						sms_buy_life_fail();
					}
				},
				"FEE_CODE_BUY_LIFE_PLACEHOLDER",
				"立即满血满属性复活。信息费2元，通过短信代收，2元/条（不含通信费），是否确认购买？",
				"恭喜，购买成功！祝您游戏愉快~")) {
			Toast.makeText(instance, "已计过费", Toast.LENGTH_SHORT).show();					
		}
	}
}

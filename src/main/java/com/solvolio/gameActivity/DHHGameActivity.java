/*
 * Hosts the game's entry activity and a set of static globals that other screens read and write.
 * onCreate sets up full screen, sound effects, vibration and the first view, then restores saved
 * progress into static fields of the stage, player, shop and menu classes. Background music lives
 * in one static MediaPlayer: playMusic creates it when needed, stopMusic tears it down, and the
 * lifecycle callbacks stop it on pause and start it again on return. saveGameData and loadGameData
 * share key names, so they must change together, and both need the preferences that onCreate sets
 * up.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.SoundPlay;
import com.solvolio.gameTools.Tools;
import com.solvolio.gameTools.VibratorPlay;

import java.util.ArrayList;
import java.util.List;

public class DHHGameActivity extends Activity{
	public static boolean isPlayBgMusic=true;
	public static boolean isPlayMusicEffect=false;
	public static boolean isGravityControl=false;//是否重力感应控向
	public static boolean isTeachStage=false;
	/**最初启动游戏的时候是否打开选关*/
	public static boolean isOpenStage;
	/**是否选中了boss关教程*/
	public static boolean isHavePlayGameTech;
	/**是否已经将闯关的教程地图进处过 true表示进去过*/
	public static boolean isGameTeachStageHave;
	/**是否为调试模式*/
	public static boolean isDebug=false;
	public static boolean isMode_wujin=false;
	public static boolean isVibraControl=false;
	public static float screen_density=0;
	public static float screen_dpi = 0;//一英寸表示的像素点个数
	
	public static boolean isGameSpecial=false;//判断是否为特殊模式
	/** 是否从游戏中返回到 选关中 */
	public static boolean isFromGameBackToChoiceStage;
	public static boolean isGameOnPause;//用来判断游戏是否暂停 在游戏中按了Home键进行判断
	public static int cur_login_days=0;
	public static int save_login_days=0;
	public static ProgressDialog progressDialog;
	public static MediaPlayer medplayer;
	static SharedPreferences shareP;
	/**
	 * onCreate points instance, con_instance and _ddh at the same activity object, so static code
	 * elsewhere can reach it through any of them.
	 */
	public static Context instance;
	public static Activity _ddh;
	public static DHHGameActivity con_instance;
	public static SoundPlay my_soundPlay;
	public static VibratorPlay my_vibra;
	public static int buyStageChargeIndex=0;//0--打开关卡 1--通知充值
	
	/**
	 * Stays -1 when the subscriber id is null or matches none of the prefixes checked in onCreate;
	 * otherwise it holds one of the three SMS_QQ_* values below.
	 */
	public static int sms_send_type=-1;//0--中国移动 1--中国联通 2--中国电信
	public static int SMS_QQ_MOBOLE=0;
	public static int SMS_QQ_WCDMA=1;
	public static int SMS_QQ_CDMA2000=2;
	//初始内存 6MB
    private static final int CWJ_HEAP_SIZE = 6* 1024 * 1024 ;
    //目标内存占用百分比 75%
    private static final float TARGET_HEAP_UTILIZATION = 0.75f ;
    
	public static final int STATE_LOGO = 0;
	public static final int STATE_MENU_CHOICE_ITEM = 1;
	public static final int STATE_STAGE = 2;
	public static final int STATE_HELP = 3;
	public static final int STATE_SCORE= 4;
	public static final int STATE_SET= 5;//设置
	
	static ChoiceFirstMusicView ins_choiceFirstM;
	public static List<Activity> mactivitymanager=new ArrayList<Activity>();
	/**
	 * Track used whenever playMusic has to rebuild the player. initBgSound overwrites it, so after
	 * a pause the last track chosen is replayed, not necessarily the main menu one.
	 */
	public static int music_resid=R.raw.mainmenu_music;
	KeyguardManager.KeyguardLock kl;
	/**
	 * Set in onPause and cleared in onStop, so onResume sees true only when the activity was
	 * paused without being stopped.
	 */
	private boolean isMusicStoppedOnPause;//onPause释放了音乐，但还没有onStop
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        con_instance = this;
    	_ddh = this;
        Tools.setFullScreen(this);
        Tools.getScreenWidAndHei(this);
        
        my_soundPlay = new SoundPlay();
		my_soundPlay.initSounds(instance);
		// Each resource id is passed along with its array index i. Slots holding -1 are skipped,
		// so the remaining sounds keep the index they have in id_music.
		for(int i=0;i<SoundPlay.id_music.length;i++){
			if(SoundPlay.id_music[i]==-1){
				continue;
			}
			my_soundPlay.loadSfx(instance,SoundPlay.id_music[i], i);
		}
        my_vibra=new VibratorPlay(this);
        my_vibra.initVibr();
        
        ins_choiceFirstM=new ChoiceFirstMusicView(this);
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);  
        kl = km.newKeyguardLock("");  
        // The keyguard is disabled on every create, so the game opens over the lock screen, and
        // enabled again in onDestroy.
        kl.disableKeyguard();
        setContentView(ins_choiceFirstM);
        // shareP has to be assigned before loadGameData runs at the end of onCreate; saveGameData
        // uses it too, so neither may be called before the first onCreate.
        shareP = getPreferences(Context.MODE_APPEND);
        DisplayMetrics dm = new DisplayMetrics();   
        getWindowManager().getDefaultDisplay().getMetrics(dm);   
        screen_density=dm.density;
        
        Log.e("Const.screen_wid==", ""+Const.screen_wid);
        Log.e("Const.screen_hei==", ""+Const.screen_hei);
        
        TelephonyManager telManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // getSubscriberId can return null, for example with no SIM, which is why the prefix checks
        // below are guarded and sms_send_type may keep its default.
        String imsi=telManager.getSubscriberId();

        Log.e("imsi==", ""+imsi);
        if(imsi!=null){
        	if(imsi.startsWith("46000") || imsi.startsWith("46002")){//因为中国移动的SIM卡号码有46000 46002
        		//中国移动
        		Log.e("中国移动==", "中国移动");
        		sms_send_type=SMS_QQ_MOBOLE;
        
        	}else if(imsi.startsWith("46001")){//因为中国联通的SIM卡有46001
        		//中国联通
        		Log.e("中国联通==", "中国联通");
        		sms_send_type=SMS_QQ_WCDMA;
        		
        	}else if(imsi.startsWith("46003")){//中国电信的SIM卡有46003
        		//中国电信
        		Log.e("中国电信==", "中国电信");
        		sms_send_type=SMS_QQ_CDMA2000;
        	}
        }
        loadGameData();

    }
    
    /**
     * When no player exists, one is created from music_resid and set to loop, and it starts only
     * if isPlay is true. When a player exists but is idle, looping is re-enabled and it starts
     * only if isPlay. A player that is already playing is left alone.
     */
    public static void playMusic(boolean isPlay){
		if(medplayer==null){
			initBgSound(instance,music_resid);
			medplayer.setLooping(true);
			if(isPlay){
				medplayer.start();
			}
	       
	    }else{
	        if(medplayer!=null&&!medplayer.isPlaying()){
	        	if(!medplayer.isLooping()){
					medplayer.setLooping(true);
				}
	        	if(isPlay){
	        		Log.e("开始播放音乐", "开始播放音乐");
	        		medplayer.start();
	        	}
	            
	        }
	    }
	}
	
	/**
	 * Always ends in releaseMusic, so medplayer is null afterwards and the next playMusic builds a
	 * fresh player instead of restarting a stopped one.
	 */
	public static void stopMusic(){
		if(medplayer!=null&&medplayer.isPlaying()){
			medplayer.stop();	
		}
		releaseMusic();
	}
	
	public static void releaseMusic(){
		if(medplayer!=null){
			medplayer.release();
			medplayer=null;
		}
		
	}
	public void playVideoView(){
		
	}
	/**
	 * Records the track in music_resid before creating the player, so later rebuilds after a pause
	 * use the same track.
	 */
	public static void initBgSound(Context context,int music_id){
		music_resid=music_id;
	    medplayer=MediaPlayer.create(context, music_id);
	
	}

    @Override
    public void onResume() {
        super.onResume();

        
		// Landscape is forced on every resume, then the screen size is read again on the next line
		// so the stored dimensions match the forced orientation.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		Tools.getScreenWidAndHei(this);
		if(isMusicStoppedOnPause){//暂停后没有停止就恢复，onRestart不会调用
			isMusicStoppedOnPause=false;
			playMusic(isPlayBgMusic);
		}
		Log.e("onResume", "onResume");
    }

    @Override
    public void onStart() {
    	super.onStart();
    	// The view reloads its resources on every start, including restarts after onStop.
    	ins_choiceFirstM.initRes();
    	
    }
    @Override
    public void onPause() {
        super.onPause();

        // Music is fully released on pause and recreated according to isPlayBgMusic in onRestart,
        // or in onResume when the activity was not stopped in between.
        stopMusic();
        isMusicStoppedOnPause=true;
        // 按下Home键就调用该方法
    }
    @Override
    public void onRestart() {
    	super.onRestart();
    	playMusic(isPlayBgMusic);
    }
    @Override
    public void onStop() {
    	super.onStop();
    	// Clearing the flag here leaves the restart to onRestart, so onResume, which runs right
    	// after it, does not start the music a second time.
    	isMusicStoppedOnPause=false;

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        kl.reenableKeyguard();
        // Resets the view's loading state so a newly created activity starts loading from zero.
        ChoiceFirstMusicView.isGameLoading=false;
        ChoiceFirstMusicView.loadingTime=0;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// 屏蔽返回键
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
    		// Consuming the back key keeps the activity from being finished by it; every other key
    		// goes to the default handling.
    		return true;
   		}

    	return super.onKeyDown(keyCode, event);
    }

	public static void saveGameData(){
		// Keys join a fixed prefix with the indices, so cell i=1, j=2 below is written as
		// "stagehavedone12"; loadGameData rebuilds the same strings to read it back.
		Tools.saveDate_Int(shareP, "bigStage", ChoiceStageView.bigStage);
		Tools.saveDate_Int(shareP, "smallStage", ChoiceStageView.smallStage);
		for(int i=0;i<ChoiceStageView.isstageHaveDone.length;i++){
			for(int j=0;j<ChoiceStageView.isstageHaveDone[i].length;j++){
			 Tools.saveDate_Boolean(shareP, "stagehavedone"+i+j, ChoiceStageView.isstageHaveDone[i][j]);
			}
		}
		for(int i=0;i<ChoiceStageView.isstageOpen.length;i++){
			for(int j=0;j<ChoiceStageView.isstageOpen[i].length;j++){
				Tools.saveDate_Boolean(shareP,"stage"+i+j, ChoiceStageView.isstageOpen[i][j]);
			}
		}
		Tools.saveDate_Boolean(shareP,"ishavestage", isGameTeachStageHave);
		Tools.saveDate_Boolean(shareP,"isHavePlayGameTech", isHavePlayGameTech);
		Tools.saveDate_Boolean(shareP,"isOpenStage", isOpenStage);
		Tools.saveDate_Int(shareP,"hp_lev", Player.hp_lev);
		Tools.saveDate_Int(shareP,"addBulletNumber_lev", Player.addBulletNumber_lev);
		Tools.saveDate_Int(shareP,"addBulletSpped_lev", Player.addBulletSpped_lev);
		Tools.saveDate_Int(shareP,"speed_lev", Player.speed_lev);
		Tools.saveDate_Int(shareP,"bullet_attackSpeed_lev", Player.bullet_attackSpeed_lev);
		Tools.saveDate_Int(shareP,"skill_laernumber", MainGame.skill_laernumber);
		Tools.saveDate_Int(shareP,"skill_allBomb", MainGame.skill_allBomb);
		Tools.saveDate_Int(shareP,"skill_kongtou", MainGame.skill_kongtou);
		Tools.saveDate_Int(shareP,"skill_shaolei", MainGame.skill_shaolei);
		Tools.saveDate_Int(shareP,"boat_lev", Player.lev);
		Tools.saveDate_Int(shareP,"boat_money", ChoiceBoatView.mainBoatUpdateCostTotalMoney);
		for(int i=0;i<ChoiceStageView.stage_xingxing_number.length;i++){
			for(int j=0;j<ChoiceStageView.stage_xingxing_number[i].length;j++){
				// Only element [0] of each stage's innermost array is stored, under
				// "stage_xingxing"+i+j.
				Tools.saveDate_Int(shareP,"stage_xingxing"+i+j, ChoiceStageView.stage_xingxing_number[i][j][0]);
			}
		}
		for(int i=0;i<GalleryTuqianActivity.isCanLook.length;i++){//是否能查看图鉴
			Tools.saveDate_Boolean(shareP,"isCanLook"+i, GalleryTuqianActivity.isCanLook[i]);
		}
		Tools.saveDate_Int(shareP, "firstGameCoin", MainGame.firstGameCoin);
		for(int i=0;i<MainMenuView.isHavePrizegetted.length;i++){
			Tools.saveDate_Boolean(shareP,"isHavePrizegetted"+i, MainMenuView.isHavePrizegetted[i]);
		}
	}
	public static void loadGameData(){
		// Both first-run flags are read with defaults of true and false; saveGameData writes
		// neither key.
		ChoiceBoatView.isFirstInShopBackGameChoiceMode=Tools.loadDate_Boolean(shareP, "isFirstInShopBackGameChoiceMode", true);//转向生产机动画
		ChoiceStageView.bigStage=Tools.loadDate_Int(shareP, "bigStage", 0);//选中的大关卡
		ChoiceStageView.smallStage=Tools.loadDate_Int(shareP, "smallStage", 0);//选中的小关卡
		ChoiceBoatView.isFirstInBoatUpdateGame=Tools.loadDate_Boolean(shareP, "isFirstInBoatUpdateGame", false);//战斗机产机动画
		for(int i=0;i<ChoiceStageView.isstageHaveDone.length;i++){
			for(int j=0;j<ChoiceStageView.isstageHaveDone[i].length;j++){
				ChoiceStageView.isstageHaveDone[i][j]=Tools.loadDate_Boolean(shareP, "stagehavedone"+i+j, false);//是否游戏已经完成
			}
		}
		for(int i=0;i<ChoiceStageView.isstageOpen.length;i++){
			for(int j=0;j<ChoiceStageView.isstageOpen[i].length;j++){
				// Cell [0][0] is opened regardless of the stored value, so the first stage is
				// playable even on a first run with no saved data.
				if(i==0&&j==0){
					ChoiceStageView.isstageOpen[i][j]=true;
				}else{
				 ChoiceStageView.isstageOpen[i][j]= Tools.loadDate_Boolean(shareP, "stage"+i+j, false);//是否打开某关卡
				}
			}
		}
		isGameTeachStageHave=Tools.loadDate_Boolean(shareP, "ishavestage", false);
		isHavePlayGameTech=Tools.loadDate_Boolean(shareP, "isHavePlayGameTech", false);
		isOpenStage=Tools.loadDate_Boolean(shareP, "isOpenStage", false);

		
		Player.hp_lev=Tools.loadDate_Int(shareP, "hp_lev", 0);
		Player.addBulletNumber_lev=Tools.loadDate_Int(shareP, "addBulletNumber_lev", 0);
		Player.addBulletSpped_lev=Tools.loadDate_Int(shareP, "addBulletSpped_lev", 0);
		Player.speed_lev=Tools.loadDate_Int(shareP, "speed_lev", 0);
		Player.bullet_attackSpeed_lev=Tools.loadDate_Int(shareP, "bullet_attackSpeed_lev", 0);
		// On a first run each skill count starts at 5, and the boat level read below starts at 1
		// rather than 0.
		MainGame.skill_laernumber=Tools.loadDate_Int(shareP, "skill_laernumber", 5);
		MainGame.skill_allBomb=Tools.loadDate_Int(shareP, "skill_allBomb", 5);
		MainGame.skill_kongtou=Tools.loadDate_Int(shareP, "skill_kongtou", 5);
		MainGame.skill_shaolei=Tools.loadDate_Int(shareP, "skill_shaolei", 5);
		
		Player.lev=Tools.loadDate_Int(shareP, "boat_lev", 1);
		ChoiceBoatView.mainBoatUpdateCostTotalMoney=Tools.loadDate_Int(shareP, "boat_money", 0);
		
		for(int i=0;i<ChoiceStageView.stage_xingxing_number.length;i++){
			for(int j=0;j<ChoiceStageView.stage_xingxing_number[i].length;j++){
				ChoiceStageView.stage_xingxing_number[i][j][0]=Tools.loadDate_Int(shareP, "stage_xingxing"+i+j, 0);
			}
		}
		for(int i=0;i<GalleryTuqianActivity.isCanLook.length;i++){//是否能查看图鉴
			GalleryTuqianActivity.isCanLook[i]=Tools.loadDate_Boolean(shareP, "isCanLook"+i, false);
		}
		if(isDebug){
		}
		// Read straight from the preferences with a default of 999999; saveGameData writes the
		// same "firstGameCoin" key through Tools.
		MainGame.firstGameCoin=shareP.getInt("firstGameCoin", 999999);
		MainGame.loadResultData();
		// LoginRealTimes defaults to -1 when no value has been stored; save_login_days defaults to
		// 0.
		save_login_days=shareP.getInt("save_login_days", 0);
		MainMenuView.LoginRealTimes = shareP.getInt("LoginRealTimes",-1);
		for(int i=0;i<MainMenuView.isHavePrizegetted.length;i++){
			MainMenuView.isHavePrizegetted[i]=Tools.loadDate_Boolean(shareP, "isHavePrizegetted"+i, false);
		}
		// Only the purchase flag of the currently selected big stage is loaded, indexed by the
		// bigStage read near the top, so this line has to stay after that read.
		MainGame.isHaveStageBuy[ChoiceStageView.bigStage]=Tools.loadDate_Boolean(shareP, "isHaveStageBuy"+ChoiceStageView.bigStage, false);
	}
	
	/**
	 * A message with what == 1 opens GameFirstMenuActivity, using the static instance as the
	 * context; messages with any other what value are ignored.
	 */
	public Handler myHandler=new Handler(){
		@Override
		public void handleMessage(final Message msg) {
        	switch (msg.what) {
        	case 1:
        		Intent intent=new Intent();
				intent.setClass(DHHGameActivity.instance, GameFirstMenuActivity.class);
				startActivity(intent);
    		
        		break;
			}
		}
	};
}

/*
 * Shows a swipeable landscape gallery of 27 picture cards, where unlocked cards show their
 * picture, name, a row of star icons and a skill icon, and locked cards show only a plain
 * background. Which cards are unlocked comes from the static isCanLook flags, and ImageAdapter
 * builds each card from parallel arrays indexed by gallery position. The back button and the
 * activity lifecycle route through myHandler messages that open the menu, show a one-time swipe
 * hint, or restart DHHGameActivity when it is gone. Background music is stopped in onPause and
 * resumed in onRestart and onResume.
 */
package com.solvolio.gameActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class GalleryTuqianActivity extends Activity {
	/**
	 * Set in onCreate so myHandler can use the activity as the Intent context.
	 */
	public static GalleryTuqianActivity instance =null;
	/**
	 * Static, so the swipe hint appears only on the first opening of this screen per process, not
	 * on every onCreate.
	 */
	public static boolean isshowTip=true;//是否显示提示
	/**
	 * Number of star icons drawn for each card position by loadImageView. For example, position 6
	 * draws 6 stars.
	 */
	public  final static int[] xingxing_number={
		1,1,1,2,
		2,2,6,2,
		3,3,3,7,
		3,4,4,4,
		8,4,5,5,
		5,9,5,6,
		6,6,10};
	/**
	 * Per-card unlock flags, indexed like mImage. Java starts them all false, so every card is
	 * locked until other code sets them.
	 */
	public static boolean[] isCanLook=new boolean[27];//是否可以查看
	/**
	 * Card pictures. Their length (27) sets the adapter's item count, so the other per-position
	 * arrays must have at least this many entries.
	 */
	public static int[] mImage = { R.drawable.i0,R.drawable.i1,
		R.drawable.i2, R.drawable.i3, R.drawable.i4, R.drawable.i5,
		R.drawable.i6, R.drawable.i7, R.drawable.i8, R.drawable.i9,
		R.drawable.i10, R.drawable.i11, R.drawable.i12, R.drawable.i13,
		R.drawable.i14, R.drawable.i15, R.drawable.i16, R.drawable.i17,
		R.drawable.i18, R.drawable.i19, R.drawable.i20, R.drawable.i21,
		R.drawable.i22, R.drawable.i23, R.drawable.i24, R.drawable.i25,
		R.drawable.i26};
	public static int[] mImage_name = { 
		R.drawable.name0,R.drawable.name1,R.drawable.name2, R.drawable.name3, R.drawable.name4, R.drawable.name5,
		R.drawable.name6, R.drawable.name7, R.drawable.name8, R.drawable.name9, R.drawable.name10, R.drawable.name11,
		R.drawable.name12, R.drawable.name13, R.drawable.name14,R.drawable.name15, R.drawable.name16, R.drawable.name17,
		R.drawable.name18, R.drawable.name19, R.drawable.name20,R.drawable.name21, R.drawable.name22, R.drawable.name23, 
		R.drawable.name24, R.drawable.name25, R.drawable.name26 };

	/**
	 * Skill icon drawn to the right of the skill label on each unlocked card, looked up by gallery
	 * position.
	 */
	private int[] mImage_skill = { 
		R.drawable.tujian005,R.drawable.tujian006,R.drawable.tujian007, R.drawable.tujian008, R.drawable.tujian009, R.drawable.tujian005,
		R.drawable.tujian010, R.drawable.tujian006, R.drawable.tujian007, R.drawable.tujian008, R.drawable.tujian009, R.drawable.tujian010,
		R.drawable.tujian005, R.drawable.tujian006, R.drawable.tujian007,R.drawable.tujian008, R.drawable.tujian010, R.drawable.tujian009,
		R.drawable.tujian005, R.drawable.tujian006, R.drawable.tujian007,R.drawable.tujian010, R.drawable.tujian009, R.drawable.tujian008, 
		R.drawable.tujian005, R.drawable.tujian006, R.drawable.tujian010, R.drawable.tujian008 };

	public Gallery mGallery;
	/**
	 * Updated on every gallery tap to the tapped position.
	 */
	public  int choice_index=0;//当前选中项
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the hardware back press, so the only way out of this screen is the on-screen
		// back button, which sends message 0.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			return true;	
		}
		return super.onKeyDown(keyCode, event);
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.setFullScreen(this);
		instance=this;
		setContentView(R.layout.gametuqian);
		mGallery = findViewById(R.id.gallery);
		Button bu_back=findViewById(R.id.bt1);//返回
		bu_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
				// Navigation goes through the handler, which opens the first menu and finishes
				// this activity.
				myHandler.sendEmptyMessage(0);
			}
		});
		
		mGallery.setAdapter(new ImageAdapter(this));
		mGallery.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView parent,
					View v, int position,long id) {
				choice_index=position;	
			}
		});
		// The flag is cleared before the message is posted, so a recreated activity never queues a
		// second hint. The hint toast appears 1 second later through message 1.
		if(isshowTip){
			isshowTip=false;
			myHandler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	/**
	 * Builds a fresh card view for every position and never reuses convertView.
	 */
	private class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			this.mContext = c;
		}

		public int getCount() {
			return mImage.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView ima_tuqian=new ImageView(mContext);
			RelativeLayout rl=new RelativeLayout(this.mContext);
			ImageView ima_name=new ImageView(this.mContext);
			// Built before the unlock check, but it is only added to the card when the card is
			// unlocked.
			ima_name.setImageResource(mImage_name[position]);
			ImageView ima_xingxing=new ImageView(this.mContext);
			ima_xingxing.setImageResource(R.drawable.tujian004);
			// Child ids 1, 2, 3 and 5 are what the RelativeLayout rules below refer to. Changing
			// one id breaks the relative placement of its neighbours.
			ima_xingxing.setId(2);
			ImageView ima_skill=new ImageView(this.mContext);
			ima_skill.setImageResource(R.drawable.tujian0044);
			ima_skill.setId(3);
			ImageView ima_skill_icon=new ImageView(this.mContext);
			ima_skill_icon.setImageResource(mImage_skill[position]);
			ima_skill_icon.setId(5);
			// An unlocked card gets a different background and all child views. A locked card is
			// returned as an empty RelativeLayout without Gallery.LayoutParams.
			if(isCanLook[position]){
				rl.setBackgroundResource(R.drawable.qiantingtujian006);
			}else{
				rl.setBackgroundResource(R.drawable.qiantingtujian005);
			}
			if(isCanLook[position]){
				ima_tuqian.setImageResource(mImage[position]);
				ima_tuqian.setId(1);
				ima_tuqian.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams rlp_mu;
				rlp_mu=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rlp_mu.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// All dp-to-pixel conversions on this card use DHHGameActivity.instance as the
				// context, so they depend on that activity still existing.
				rlp_mu.setMargins(0, Tools.convertDIP2PX(DHHGameActivity.instance, 45), 0, 0);
				// Card size is two thirds of the screen width by three quarters of the height,
				// using integer division. For example, 800x480 gives 1600/3 = 533 by 1440/4 = 360.
				rl.setLayoutParams(new Gallery.LayoutParams(Const.screen_wid*2/3, Const.screen_hei*3/4));
				rl.addView(ima_tuqian, rlp_mu);

				RelativeLayout.LayoutParams rlp_00;
				rlp_00=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				rlp_00.setMargins(Tools.convertDIP2PX(DHHGameActivity.instance, 10), Tools.convertDIP2PX(DHHGameActivity.instance, 12), 0, 0);
				rl.addView(ima_name, rlp_00);

				RelativeLayout.LayoutParams rlp0;
				rlp0=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// Anchored below the card picture (id 1).
				rlp0.addRule(RelativeLayout.BELOW,1);
				rlp0.setMargins(Tools.convertDIP2PX(DHHGameActivity.instance, 30), Tools.convertDIP2PX(DHHGameActivity.instance, 40), 0, 0);
				rl.addView(ima_xingxing, rlp0);	



				RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// Sits below the star anchor (id 2) and left-aligned with it.
				rlp.addRule(RelativeLayout.BELOW,2);
				rlp.addRule(RelativeLayout.ALIGN_LEFT,2);
				rlp.setMargins(0, Tools.convertDIP2PX(DHHGameActivity.instance, 10), 0, 0);
				rl.addView(ima_skill, rlp);

				// The stars are placed relative to ima_xingxing, so the call must come after that
				// view has its id and has been added.
				loadImageView(mContext, rl, position, ima_xingxing);

				RelativeLayout.LayoutParams rlp3=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				// The skill icon sits to the right of the skill label (id 3), top-aligned with it.
				rlp3.addRule(RelativeLayout.RIGHT_OF,3);
				rlp3.addRule(RelativeLayout.ALIGN_TOP,3);
				rlp3.setMargins(Tools.convertDIP2PX(DHHGameActivity.instance, 10), 0, 0, 0);
				rl.addView(ima_skill_icon, rlp3);	

			}
			return rl;
		}
	}

	/**
	 * Adds xingxing_number[position] star images in a row to the right of v, top-aligned with it.
	 * Star i gets a left margin of 10dp + i*20dp, so with 3 stars the margins are 10, 30 and 50dp.
	 */
	public void loadImageView(Context context, RelativeLayout rl,
			int position, View v) {
		for(int i=0;i<xingxing_number[position];i++){
			ImageView imageV = new ImageView(context);
			imageV.setBackgroundResource(R.drawable.tujian011);
			// Locked positions get alpha 80 out of 255, which draws their stars faded.
			if(!isCanLook[position]){
				imageV.setAlpha(80);
			}
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			l.addRule(RelativeLayout.RIGHT_OF, v.getId());
			l.addRule(RelativeLayout.ALIGN_TOP, v.getId());
			l.setMargins(Tools.convertDIP2PX(DHHGameActivity.instance, 10)+i*Tools.convertDIP2PX(DHHGameActivity.instance, 20), 0, 0, 0);
			rl.addView(imageV,l);
		}
	}

	public void onStart() {
		super.onStart();
		Log.e("启动0","启动");
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
		// Music is stopped whenever the screen leaves the foreground and restarted in onRestart
		// and onResume.
		DHHGameActivity.stopMusic();
	}

	public void onRestart() {
		super.onRestart();
		DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
	}

	public void onResume() {
		super.onResume();
		// Landscape is forced again on every resume.
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// If DHHGameActivity has been destroyed, this screen hands control back to it through
		// message 100 instead of playing music.
		if(DHHGameActivity.instance==null){
			myHandler.sendEmptyMessage(100);
		}else {
			DHHGameActivity.playMusic(DHHGameActivity.isPlayBgMusic);
		}
	}

	/**
	 * The handler is created with the activity, so messages run on the main thread and can touch
	 * views and start activities.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent=new Intent();
			switch(msg.what){
			case 0://关闭当前界面，打开菜单界面
				intent.setClass(instance,GameFirstMenuActivity.class);
				startActivity(intent);
				finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "通过手触摸滑动可以移动图片", Toast.LENGTH_SHORT).show();
				break;
			case 100://关闭当前界面，重新打开DHHGameActivity
				intent=new Intent();
				intent.setClass(instance,DHHGameActivity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
}

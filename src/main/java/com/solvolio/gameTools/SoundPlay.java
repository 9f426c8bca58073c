/*
 * Plays short sound effects through an Android SoundPool. initSounds creates the pool, with at
 * most 25 streams, and reads the music stream volume once. loadSfx then loads a raw resource and
 * maps a caller-chosen ID to the pool's sound ID. play looks that ID up and starts the sound at
 * the saved volume. id_music lists the raw resources in a fixed order.
 */
package com.solvolio.gameTools;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solvolio.gameActivity.R;

import java.util.HashMap;

public class SoundPlay {
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	int streamVolume;
	public static int[] id_music ={
		R.raw.alert_main_bomb,	
		R.raw.alert_main_boss_before,	
		R.raw.battle_main_go_bullet,	
		-1,
		R.raw.enemy_bomb,	
		R.raw.enemy_no_bomb,
		R.raw.fishlaser_bomb,
		R.raw.game_fail,
		R.raw.game_sucess,	
		R.raw.get_coin,	
		R.raw.main_beattack,	
		R.raw.main_bullet_change_type,	
		R.raw.no_bullet_main_go,	
		R.raw.receive_item_suceess,	
		R.raw.shop_mian_update_success,	
		R.raw.shop_part_update_success,
		R.raw.skill_clear_bomb,
		R.raw.skill_fullscreenbomb,
		R.raw.skill_larser,
		R.raw.skill_sky_help,
		R.raw.stage_choice_control,
		R.raw.super_weapon_buy_ok,
		R.raw.touch_bt,
		R.raw.ui_flow_down,
		R.raw.mainmenu_logo_flying,
		R.raw.mainmenu_ciluen,
		};
	 public void initSounds(Context context) {
	   // loadSfx and play use this pool and map, so this must run first.
	   soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);
	   soundPoolMap = new HashMap<Integer, Integer>();
	   AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	   streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	 }
	 public void loadSfx(Context context, int raw, int ID) {
	   soundPoolMap.put(ID, soundPool.load(context, raw, 1));
	 }
	 public void play(int soundId,int uLoop,boolean isPlay) {
		 if(isPlay){
		 // soundId must have been loaded with loadSfx; otherwise the map returns null, and
		 // unboxing it throws. With SoundPool's loop value, 0 plays once, -1 loops forever, and n
		 // plays n extra times.
		 soundPool.play(soundPoolMap.get(soundId), streamVolume, streamVolume, 1, uLoop, 1f);
		 }
	 }
	 

	
	
}

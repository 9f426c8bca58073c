/*
 * Plays a one-shot vibration pattern when enabled. The vibrator service is fetched in initVibr,
 * and PlayVibr does nothing until that has run.
 */
package com.solvolio.gameTools;

import android.content.Context;
import android.os.Vibrator;

public class VibratorPlay {
	private Vibrator my_vibra;
	private Context context;
	 public VibratorPlay(Context _context){
		 context=_context;
	 }
	public void initVibr(){
		my_vibra=(Vibrator)context.getSystemService(context.VIBRATOR_SERVICE);
	}
	public void PlayVibr(boolean isPlay){
		if(my_vibra!=null){
			if(isPlay){
			long[] pattern = {100,10,100,1000};   // 停止 开启 停止 开启
	        my_vibra.vibrate(pattern,-1);           //-1不重复，非-1为从pattern的指定下标开始重复
			}
		}

	}
}

/*
 * Counts whole intervals of duringTime seconds as updateTimeRunning is called repeatedly, bumping
 * time once each interval and restarting the clock from the next call.
 */
package com.solvolio.gameActivity;

public class TimeTask {
	private long timeStart=0;	//开始时间
	private long timeEnd=0; 	//结束时间
	private int timeCount=0;	//记数自加
	private int time=0; 		//时间
	private int duringTime; 	//间隔时间
	private int type;			//自定义类型
	public TimeTask(int _dur_time){
		duringTime = _dur_time;
	}
	public TimeTask(int _type, int _dur_time){
		duringTime = _dur_time;
		type = _type;
	}
	public int getType(){
		return type;
	}
	public long getDuringTime(){
		return duringTime;
	}
	public void setTime(int _time){
		time = _time;
	}
	public int getTime(){
		return time;
	}
	public void updateTimeRunning(){
		// A zero count means a fresh or just-finished interval, so both stamps restart from now.
		if(timeCount==0){
			timeStart = timeEnd = System.currentTimeMillis();
		}
		
		timeEnd = System.currentTimeMillis();
		// Seconds become milliseconds: with duringTime 3, time rises only once more than 3000 ms
		// have passed.
		if(timeEnd - timeStart> duringTime*1000L){
			timeStart = timeEnd = 0;
			timeCount = 0;
			time ++;
		}
		else{
			timeCount++;
		}
	}
	public boolean isTimeOver(){
		// Strict equality, so after a second interval time is 2 and this turns false again unless
		// setTime resets it.
		return time==1;
	}
}

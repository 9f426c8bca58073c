/*
 * Achievement data: three parallel 25-entry tables give, at the same index, an achievement's
 * unlock condition, its title and its coin reward, while each Result instance pairs an id with a
 * state of ready or done.
 */
package com.solvolio.gameActivity;

public class Result{
	//成就条件
	public static final String[] result_name_if = {
		"消灭50个敌人","消灭100个敌人","消灭200个敌人","消灭500个敌人",
		"使用10个超级武器-扫雷","使用20个超级武器-扫雷","使用50个超级武器-扫雷",
		"使用10个超级武器-激光","使用20个超级武器-激光","使用50个超级武器-激光",
		"使用10个超级武器-空投","使用20个超级武器-空投","使用50个超级武器-空投",
		"使用10个超级武器-全爆","使用20个超级武器-全爆","使用50个超级武器-全爆",
		"累积获得10个道具","累积获得20个道具","累积获得50个道具","收藏10个图鉴",
		"收藏全部图鉴","有1关通关获得三星评价","有5关通关获得三星评价","有10关通关获得三星评价",
		"全部关获得三星评价"		
	};
	//成就名称
	public static final String[] result_name = {
		"初出江湖","闻风丧胆","势如破竹","恐怖收割",
		"扫雷熟练","扫雷掌控","扫雷狂人","激光熟练","激光掌控","激光狂人",
		"空投熟练","空投掌控","空投狂人","全爆熟练","全爆掌控","全爆狂人"
		,"幸运使者","幸运达人","幸运之神","图鉴收藏者","图鉴收藏家","初获三星","三星达人","三星舰长","完美通关"
	};
	/**
	 * Coin reward per achievement, aligned index for index with the two string tables; for example
	 * index 20, collecting every illustration, pays 1000.
	 */
	public static final int[] result_coin_number = {
		100,200,300,500,100,200,400,100,200,400,100,200,400,100,200,400,100,200,400,200,
		1000,100,300,800,2000
	};
	public static final int state_ready = 0;
	public static final int state_done = 1;
	
	int result_id;
	/**
	 * Holds state_ready or state_done and starts at 0, which is state_ready, until setStates is
	 * called.
	 */
	int states;
	public Result(int _id){
		result_id = _id;
	}
	public void setStates(int _states){
		states = _states;
	}
}

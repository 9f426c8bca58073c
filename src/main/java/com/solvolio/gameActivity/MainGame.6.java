package com.solvolio.gameActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 战斗界面：敌机与炮弹、技能的碰撞，爆炸和掉落效果，奖励和命中率数值，以及物品提示的绘制。
 */
public class MainGame extends SurfaceView implements SurfaceHolder.Callback,Runnable,SensorEventListener
{

				/**
				 * Multiplies every enemy's coin reward, including bulk and skill kills.
				 */
				public static int coinRate=1;//获取金币的倍数，默认为1倍

				
					/**
					 * Shell type 0-5. It picks the hit-rate curve, the boss damage and the bomb
					 * action.
					 */
					public static int main_bullet_type=0;
		      static int lianji_prize=0;//连击奖励,默认为0
		      static int get_lianjie_gameCoin=0;//奖励的游戏币数量
		     
		     public static Bitmap[] battle_gameItem;//战斗中用的物品和所需要的武器组合
		     
				//更新子弹自身的速度，返回所需要的金币数量
				public static int getUpdateMarainByBulletSelfSpeed(int level) {
	
					//y=200+x^1.6*225
					return (int) (200+Math.pow(level, 1.6)*225);
				}
				
				//更新自身的速度，返回所需要的金币数量
				public static int getUpdateMarainBySelfSpeed(int level) {
	
					//y=x^1.4*400+400
					return (int) (Math.pow(level, 1.4)*400+400);
				}
				
				//更新主炮弹的射速，返回所需要的金币数量
				public static int getUpdateMarainByAddBulletSpeed(int bulletNumber) {
	
					//y=1250+(x^1.3-1)*1500
					return (int) (1250+(Math.pow(bulletNumber, 1.3)-1)*1500);
				}
				
				//更新主炮弹的弹幕数量，返回所需要的金币数量
				public static int getUpdateMarainByBulletNumber(int bulletNumber) {
	
					//y=3000+(x^1.2-1)*1750
					return (int) (3000+(Math.pow(bulletNumber, 1.2)-1)*1750);
				}
				
				//更新血量，返回所需要的金币数量
				public static int getUpdateMarainByLife(int addHpNumber) {

					//y=300+x^1.7*200
					return (int) (300+Math.pow(addHpNumber, 1.7)*200);
				}
				
				
				//升级花费的金币数目为2*(level+1)
				//level为，当前级数
				public int getCostCoinNumber(int level){
					// For level 3 the cost is 2*(3+1)=8.
					return 2*(level+1);
				}
				
				//获取连击需要的奖励游戏币数据
				public int getLianJiCoinNumber(int lianJiNumber){
					// (lianJiNumber^1.2)/2.6, truncated. For 10: 15.85/2.6 gives 6.
					int number=(int) (Math.pow(lianJiNumber, 1.2)/2.6f);
					return number;
				} 
				
				//技能队列
				public static List<Skill> list_skill=new ArrayList<Skill>();
				
				//所有的敌机
				public List<EnemySubmarine> list_Enemy=new ArrayList<EnemySubmarine>(); 
				
			    //爆炸效果
			    List<MySprite> list_bombEffect=new ArrayList<MySprite>();

				//当前攻击的敌机数
				public static int cur_attack_enemy=0;
				//要求攻击的目标数量
				public static int cur_attack_enemyTarget=0;
				
				//BOSS出现阶段
				public static boolean isBossStage=false;
				
				//为真时，毁灭屏幕内所有的非BOSS敌机
				boolean isAllbomb=false;
				
				//被普通主炮弹击毁的敌机数
				public static int cur_attack_enemy_by_bullet=0;
				
				//结果敌机数量
				public static int result_attack_enemyNumber;
				
				//动画效果
				public static SpriteAnimation skill_spr;

				//提示用的字符串
				public static String str_itemTips;
				
				//物品所有的动画
				public static SpriteAnimation spr_item;
				/**
				 * Dropped items. addDropItem appends here, and only the item types 0-9 listed
				 * there get bitmaps.
				 */
				public List<Item> list_item=new ArrayList<Item>();
				
				//子弹队列
				List<Bullet> list_bullet=new ArrayList<Bullet>();
			    //从子弹队列中，过滤出主炮弹,构建只有主炮弹的炮弹队列
			    List<Bullet> list_main=new ArrayList<Bullet>();

				
				//更新当前被攻击的敌机------被主炮弹攻击的效果
				public void updateBeAttckEnemyByBulet(){

					for(int i=0;i<list_Enemy.size();i++){
						EnemySubmarine ene=list_Enemy.get(i);
						if(ene.isBeattack&&ene.getMs().isActionOver()){
							ene.beAttackTime++;
							// The hit look is kept for 4 more updates after the hit action
							// finishes, then reverted.
							if(ene.beAttackTime>=4){
								ene.isBeattack=false;
								ene.beAttackTime=0;
								//换成正常动作
								if(ene.move_type==7){//如果是BOSS级敌人
									// The hit action sits +2 from the normal action for a boss and
									// +1 for others. These offsets must match the ones used when
									// the hit action is set, or the sprite ends on the wrong
									// action.
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-2);
								}else{
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-1);
								}
								ene.getMs().setSpriteFrame(ene.getMs().frame_num);
							}
						}
						
						for(int j=0;j<list_bullet.size();j++){
							Bullet bul=list_bullet.get(j);
						
							if (isMarineCollideBullet(ene,bul.ms)) {
								
								if(bul.type_bullet==0||bul.type_bullet==2||bul.type_bullet==3){//如果是主炮弹
									
									boolean isSuper=false;
									if(bul.type_bullet==2||bul.type_bullet==3){//如果是杀伤弹
										isSuper=true;
									}
									
									boolean isCan=true;
								    // In endless mode a boss can only be hit by a main shell when
								    // the roll is 10 or less out of 0-100.
								    if(DHHGameActivity.isMode_wujin&&ene.move_type==7){
										int rand=Tools.getRandomInt(0, 100);
										if(rand<=10){
											isCan=true;
										}else{
											isCan=false;
										}
									}
									
									//按命中率判断是否击毁敌机
									if ((Tools.getRandomInt(0, 10000)<=getMainAttckOkNumber(main_bullet_type,ene.lev)&&isCan)||(isSuper&&!DHHGameActivity.isMode_wujin)) {
										DHHGameActivity.my_soundPlay.play(9, 0,DHHGameActivity.isPlayMusicEffect);
                                   
                                    	if(ene.getMs_wenhao()!=null){
											int in = Tools.getRandomInt(0, 10000);
											// Drop table by roll: 0-249 gives 5, 250-749 gives 1,
											// 750-1249 gives 8, 1250-1999 gives 4, 2000-2999 gives
											// 9, 3000-3999 gives 2, 4000-6999 gives 3, and
											// 7000-10000 gives 0. Types 6 and 7 never drop from
											// here.
											if (in<250) {//钻石
												in = 5;
											} else if (in >= 250 && in < 750) {
												in = 1;
											} else if (in>= 750 && in < 1250) {//白银
												in = 8;
											} else if (in>= 1250 && in < 2000) {//街机
												in = 4;
											} else if (in>= 2000 && in < 3000) {//血瓶
												in = 9;
											} else if (in>= 3000 && in < 4000) {
												in = 2;
											} else if (in>= 4000 && in < 7000) {
												in = 3;
											} else if (in>= 7000 && in<=10000) {
												in = 0;
											}
											//如果坐标越界
											if(ene.getMs().map_x>=Const.stand_wid-160)
											{
												// Clamps the enemy's own sprite x so the dropped
												// item stays 160 pixels inside the right edge.
												ene.getMs().map_x=Const.stand_wid-160;
											}
											
											addDropItem(in, ene.getMs().map_x,ene.getMs().map_y);
                                    	}
										
										if (bul.type_bullet==0||bul.type_bullet==3||bul.type_bullet==2) {//如果是主炮弹或者子弹
											//判断是否已经完成攻击要求
											if (cur_attack_enemy<cur_attack_enemyTarget&&!DHHGameActivity.isMode_wujin) {
												cur_attack_enemy++;
											}
											
											result_attack_enemyNumber++;
											
											if(bul.type_bullet==0){								
												cur_attack_enemy_by_bullet++;
											}								
										}
										
										// The combo grows with every kill, and a coin bonus is set
										// only from the second kill on.
										lianji_prize++;
										if(lianji_prize>1){
											//更新要奖励的连击游戏币数量
											get_lianjie_gameCoin=getLianJiCoinNumber(lianji_prize);
										}
										
										if(ene.move_type==7){//如果是BOSS级敌人
											// Boss damage grows with the shell type: type 2 takes
											// (2+1)*10=30 hp per hit.
											ene.hp-=(main_bullet_type+1)*10;
											if(!ene.isBeattack){
				    							ene.isBeattack=true;
				    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
				    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
				    						} 
											
				    						list_bullet.remove(bul);
											if(bul.type_bullet==0||bul.type_bullet==2){
						    					list_main.remove(bul);
						    				}
											
											if(ene.hp<=0){
												ene.hp=0;
												list_Enemy.remove(ene);
												
												if(!DHHGameActivity.isMode_wujin)
												updateWin();
												
												// Returns from the whole update once the boss dies,
												// so the remaining enemies and bullets wait for the
												// next frame.
												return;
											}	
					    					
										}else{
											//添加一个金币的效果
										    addCoinEffect(ene.getMs().map_x, ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
										    
										    //添加一个爆炸效果
										    addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
										    //播放爆炸音效
										    DHHGameActivity.my_soundPlay.play(4, 0,DHHGameActivity.isPlayMusicEffect);
										    list_Enemy.remove(ene);

											//到这，敌人死了
											list_bullet.remove(bul);
					    					//主炮弹或者杀伤弹也从主炮弹队列删除
					    					if(bul.type_bullet==0||bul.type_bullet==2){
					    						list_main.remove(bul);
					    					}
										}
										
										if (cur_attack_enemy==cur_attack_enemyTarget) {

											if(!isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage)&&!DHHGameActivity.isMode_wujin){
												updateWin();
											}

										}else{
											//敌人一半已经消灭完毕，产生BOSS
											if(cur_attack_enemy==cur_attack_enemyTarget/2){
												if(getBoss()==null){
													loadBoss(ChoiceStageView.bigStage,ChoiceStageView.smallStage);
												}
											}
										}
								
									} else {
										
										//没击中，清除子弹,并添加爆炸效果
										list_bullet.remove(bul);
				    					//主炮弹或者杀伤弹也从主炮弹队列删除
				    					if(bul.type_bullet==0||bul.type_bullet==2){
				    						list_main.remove(bul);
				    					}
										
				    					addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
						    			DHHGameActivity.my_soundPlay.play(4, 0,DHHGameActivity.isPlayMusicEffect);
				    					
				    					//切换为被攻击的动作
				    					if(ene.move_type!=7){
			    							if(!ene.isBeattack){
			    								ene.isBeattack=true;
			    								ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+1);
			    								ene.getMs().setSpriteFrame(ene.getMs().frame_num);
			    							}    							
				    					}else{
				    						if(!ene.isBeattack){
				    							ene.isBeattack=true;
				    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
				    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
				    						} 
				    					}
									}
								} 
							}
						}
					}
				}	
				
				
				//全屏爆炸，毁灭屏幕内所有的非BOSS敌机
				public void updateAllBomb(){
					if(isAllbomb){				
						for(int i=0;i<list_Enemy.size();i++){
							EnemySubmarine ene=list_Enemy.get(i);
							
							//BOSS级敌机和屏幕外的敌机不会被毁灭
		    				if(!ene.isOutScreen()&&ene.move_type!=7){
							    //添加一个爆炸效果
							    addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
							    
							    //添加一个金币的效果
							    addCoinEffect(ene.getMs().map_x, ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
								
							    list_Enemy.remove(ene);
							    
							    // Steps back after a removal so the element shifted into slot i is
							    // not skipped.
							    i--;	
		    							
	    						//判断是否已经完成攻击要求,不能超过，无尽模式下不计数
								if(cur_attack_enemy<cur_attack_enemyTarget&&!DHHGameActivity.isMode_wujin){
									cur_attack_enemy++;
								}
								
								result_attack_enemyNumber++;
		    				}
						}
						
						// The stage counts as cleared only when one of the tutorial flags is set,
						// even if the target is reached.
						if(cur_attack_enemy>=cur_attack_enemyTarget&&(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)){
							
							//更新当前已打败敌机的数量，防止溢出
							if (cur_attack_enemy>cur_attack_enemyTarget) {
								cur_attack_enemy=cur_attack_enemyTarget;
							}
							
							if(!isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage)&&!DHHGameActivity.isMode_wujin){
								updateWin();
							}
		
						}else{
							//敌人一半已经消灭完毕，产生BOSS
							if(cur_attack_enemy>=cur_attack_enemyTarget/2){
								if(getBoss()==null){
									loadBoss(ChoiceStageView.bigStage,ChoiceStageView.smallStage);
								}
							}							  
						}
						
						DHHGameActivity.my_soundPlay.play(9, 0,DHHGameActivity.isPlayMusicEffect);
					}
				}
				
				
				//更新被技能攻击的敌机
				public void updateBeAttckEnemyBySkill(){
					
					// With no skills active this returns early, and the hit-look revert in this
					// method is skipped too.
					if(list_skill.size()==0)
						return;
				    
					for(int i=0;i<list_Enemy.size();i++){
						EnemySubmarine ene=list_Enemy.get(i);
						if(ene.isBeattack&&ene.getMs().isActionOver()){
							ene.beAttackTime++;
							if(ene.beAttackTime>4){
								ene.isBeattack=false;
								ene.beAttackTime=0;
								//换成正常动作
								if(ene.move_type==7){//如果是BOSS级敌人
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-2);
								}else{
									ene.getMs().setActions(ene.getMs().getSpriteCurActionID()-1);
								}
								
								ene.getMs().setSpriteFrame(ene.getMs().frame_num);
							}
						}
						
						for(int j=0;j<list_skill.size();j++){
							Skill ski=list_skill.get(j);
							
							//无尽模式下按命中率判断技能是否命中
							boolean isCan=true;
						    // Rolled for every enemy and skill pair before collision is checked.
						    // Bosses pass on 30 or less out of 0-100, and other enemies use the
						    // type-5 hit curve.
						    if(DHHGameActivity.isMode_wujin){
						    	if(ene.move_type==7){
							    	int rand=Tools.getRandomInt(0, 100);
									if(rand<=30){
										isCan=true;
									}else{
										isCan=false;
									}								
						    	}else{
						    		if(Tools.getRandomInt(0, 10000)<=getMainAttckOkNumber(5,ene.lev)){
						    			isCan=true;
						    		}else{
						    			isCan=false;
						    		}
						    	}
							}
						    
							// Skill types 0, 1 and 2 never damage enemies.
							if (isMarineCollideBullet(ene, ski.getMySprite())&&ski.getType()!=0&&ski.getType()!=1&&ski.getType()!=2&&isCan) {
							
								//带问号标记的敌机会掉落道具
								if(ene.getMs_wenhao()!=null){
									int in=Tools.getRandomInt(0, 10000);
									if (in<250) {//钻石
										in = 5;
									} else if (in >= 250 && in < 750) {
										in = 1;
									} else if (in>= 750 && in < 1250) {//白银
										in = 8;
									} else if (in>= 1250 && in < 2000) {//街机
										in = 4;
									} else if (in>= 2000 && in < 3000) {//血瓶
										in = 9;
									} else if (in>= 3000 && in < 4000) {
										in = 2;
									} else if (in>= 4000 && in < 7000) {
										in = 3;
									} else if (in>= 7000 && in<=10000) {
										in = 0;
									}
									//如果坐标越界
									if(ene.getMs().map_x>=Const.stand_wid-160)
									{
										ene.getMs().map_x=Const.stand_wid-160;
									}
									
									addDropItem(in, ene.getMs().map_x,ene.getMs().map_y);
								}
								
								if(ene.move_type==7){//如果是BOSS级敌机，需要中很多次

									//如果是游戏教学关卡中
									if(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech){
										// A boss loses hp only when a tutorial flag is set and
										// this is not the teaching stage. Otherwise only the hit
										// action plays.
										if(!DHHGameActivity.isTeachStage){
											ene.hp-=5;
										}
									    								
										if(!ene.isBeattack){
			    							ene.isBeattack=true;
			    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
			    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
			    						} 	
										
										if(ene.hp<=0)
										{
											ene.hp=0;
											list_Enemy.remove(ene);
											
											if(!DHHGameActivity.isMode_wujin){
												updateWin();
											}
											
											return;
										}
										
									}else{
										if(!ene.isBeattack){
			    							ene.isBeattack=true;
			    							ene.getMs().setActions(ene.getMs().getSpriteCurActionID()+2);
			    							ene.getMs().setSpriteFrame(ene.getMs().frame_num);
			    						}
									}
									
								}else{//如果是普通怪兽
									//添加一个爆炸效果
								    addBombEffect(0,ene.getMs().map_x, ene.getMs().map_y-20);
								    
								    //添加一个金币的效果
								    addCoinEffect(ene.getMs().map_x, ene.getMs().map_y,ene.selfCoinNUmber*coinRate);
								   
								    list_Enemy.remove(ene);
								    
								    //判断是否完成攻击要求
									if(cur_attack_enemy<cur_attack_enemyTarget&&!DHHGameActivity.isMode_wujin){
										cur_attack_enemy++;
									}
									
									result_attack_enemyNumber++;									
								}
		    				}
						
							//非无尽模式下判断是否过关或者产生BOSS
						    if(!DHHGameActivity.isMode_wujin){
								if(cur_attack_enemy>=cur_attack_enemyTarget&&(DHHGameActivity.isGameTeachStageHave||DHHGameActivity.isHavePlayGameTech)){
									
									//更新当前已打败敌机的数量，防止溢出
									if (cur_attack_enemy>cur_attack_enemyTarget) {
										cur_attack_enemy=cur_attack_enemyTarget;
									}
									
									if(!isBossStage(ChoiceStageView.bigStage,ChoiceStageView.smallStage)&&!DHHGameActivity.isMode_wujin){
										updateWin();
									}
				
								}else{
									//敌人一半已经消灭完毕，产生BOSS
									if(cur_attack_enemy==cur_attack_enemyTarget/2){
										if(getBoss()==null){
											loadBoss(ChoiceStageView.bigStage,ChoiceStageView.smallStage);
										}
									}							
								}	
						    }
							
							DHHGameActivity.my_soundPlay.play(9, 0,DHHGameActivity.isPlayMusicEffect);
						}
					}
				}
								
				//添加爆炸的精灵效果
				public void addBombEffect(int type,float x,float y){
					MySprite ms=new MySprite();
					ms.sp_Animation=skill_spr;
					// The bomb action depends on the current shell type: types 0-5 map to actions
					// 39-34. The type argument is not read.
					ms.setActions(39-main_bullet_type);
					ms.setSpriteFrame(ms.frame_num);
					ms.setSpriteMap(x, y);
					list_bombEffect.add(ms);										
				}
				public void drawBombEffect(Canvas cas){
					for(int i=0;i<list_bombEffect.size();i++){
						MySprite ms=list_bombEffect.get(i);
						ms.paintSprite(cas,ms.map_x,ms.map_y, 0);
						// Draws first and then advances. A finished effect is removed after its
						// last frame has been drawn.
						ms.updateSprite();
						if(ms.isActionOver()){
							// Steps the index back so the next effect is not skipped after the
							// removal.
							i--;
							list_bombEffect.remove(ms);						
						}				
					}					
				}
					
				
				//显示物品描述信息
				public void drawItemTips(Canvas cas){
					Paint paint_1=new Paint();
					paint_1.setTextSize(20);
					paint_1.setAntiAlias(true);
					paint_1.setColor(Color.BLACK);
					paint_1.setFakeBoldText(true);
					// Tips text is drawn only after str_itemTips has been set. A new Paint is
					// built on every call.
					if(str_itemTips!=null)
					cas.drawText(str_itemTips, 15, 110, paint_1);
				}
				
			    //获取主炮弹命中敌机的命中率
			    public int getMainAttckOkNumber(int bulletTyep,int monsterlev){
			    	int number=0;
			    	//子弹类型共6种(0-5)
			    	if(bulletTyep==0){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8000-(x^1.5-1)*480		1-10000 x为敌机等级
			    if((8000-(Math.pow(monsterlev, 1.5)-1)*480)>1000)	
			    		number=(int) (8000-(Math.pow(monsterlev, 1.5)-1)*480);
			    else
			    		//y=8000/(x^1.5)		1/10000 x为敌机等级
			    		number=(int) (8000/Math.pow(monsterlev, 1.5));
			    	}	
			    	
			    	else if(bulletTyep==1){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8200-(x^1.4-1)*460		1-10000 x为敌机等级
				    if((8200-(Math.pow(monsterlev, 1.4)-1)*460)>1000)	
			    		number=(int) (8200-(Math.pow(monsterlev, 1.4)-1)*460);
				    else
			    		//y=8200/(x^1.4)		1/10000 x为敌机等级
			    		number=(int) (8200/Math.pow(monsterlev, 1.4));
			    	}	
			    	
			    	else if(bulletTyep==2){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8400-(x^1.3-1)*440		1-10000 x为敌机等级
				    if((8400-(Math.pow(monsterlev, 1.3)-1)*440)>1000)	
			    		number=(int) (8400-(Math.pow(monsterlev, 1.3)-1)*440);
				    else
			    		//y=8400/(x^1.3)		1/10000 x为敌机等级
			    		number=(int) (8400/Math.pow(monsterlev, 1.3));
			    	}	
			    	
			    	else if(bulletTyep==3){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8600-(x^1.3-1)*420		1-10000 x为敌机等级
				    if((8600-(Math.pow(monsterlev, 1.3)-1)*420)>1000)	
			    		number=(int) (8600-(Math.pow(monsterlev, 1.3)-1)*420);
				    else
			    		//y=8600/(x^1.1)		1/10000 x为敌机等级
			    		number=(int) (8600/Math.pow(monsterlev, 1.1));
			    	}	
			    	
			    	else if(bulletTyep==4){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=8800-(x^1.3-1)*400		1-10000 x为敌机等级
				    if((8800-(Math.pow(monsterlev, 1.3)-1)*400)>1000)	
			    		number=(int) (8800-(Math.pow(monsterlev, 1.3)-1)*400);
				    else
			    		//y=8800/(x^1.1)		1/10000 x为敌机等级
			    		number=(int) (8800/Math.pow(monsterlev, 1.1));
			    	}	
			    	
			    	else if(bulletTyep==5){
			    		//子弹等级为bulletTyep，敌机等级为monsterlev
			    		//获取子弹的命中率数值/10000	
			    		//y=9000-(x^1.3-1)*380		1-10000 x为敌机等级
				    if((9000-(Math.pow(monsterlev, 1.3)-1)*380)>1000)	
			    		number=(int) (9000-(Math.pow(monsterlev, 1.3)-1)*380);
				    else
			    		//y=9000/x		1/10000 x为敌机等级
			    		number=(int) (9000/(monsterlev));
			    	}	
			    	
			    	// Every curve is scaled by two thirds before the roll, so level 1 with type 0
			    	// gives 8000*2/3=5333, about a 53% hit. Any type outside 0-5 leaves number at
			    	// 0.
			    	return number*2/3;
			    }
			    
			    
			/// < func: 碰撞检测，主炮弹和敌机的碰撞检测
			public boolean isMarineCollideBullet(Submarine my_marine, MySprite ms) {
				// 碰撞的标签
				boolean _beCollide = false;
				// If either sprite is null there is no collision.
				if (my_marine!= null && ms != null) {

					MySprite main_ms = my_marine.getMs();
					// getCollideRect gives x, y, width, height in that order.
					float RectX = main_ms.getCollideRect(main_ms)[0];
					float RectY = main_ms.getCollideRect(main_ms)[1];
					float RectWidth = main_ms.getCollideRect(main_ms)[2];
					float RectHeight = main_ms.getCollideRect(main_ms)[3];
					float ObjX = ms.getCollideRect(ms)[0];
					float ObjY = ms.getCollideRect(ms)[1];
					float ObjWidth = ms.getCollideRect(ms)[2];
					float ObjHeight = ms.getCollideRect(ms)[3];
					if (Tools.isBeAttacked(RectX, RectY, RectWidth, RectHeight,ObjX, ObjY, ObjWidth, ObjHeight))
					{
						_beCollide = true;
					}

				} else {
					_beCollide = false;
				}
				return _beCollide;
			}	
			

			/// < func: 碰撞检测，炮弹与水弹的碰撞检测
			public boolean isMarineBulletCollideWaterBullet(MySprite ms_bullet,MySprite ms_water) {
				// 碰撞的标签
				boolean _beCollide = false;
				if (ms_bullet!= null && ms_water!= null) {

					float RectX = ms_bullet.getCollideRect(ms_bullet)[0];
					float RectY = ms_bullet.getCollideRect(ms_bullet)[1];
					float RectWidth = ms_bullet.getCollideRect(ms_bullet)[2];
					float RectHeight = ms_bullet.getCollideRect(ms_bullet)[3];
					float ObjX = ms_water.getCollideRect(ms_water)[0];
					float ObjY = ms_water.getCollideRect(ms_water)[1];
					float ObjWidth = ms_water.getCollideRect(ms_water)[2];
					float ObjHeight = ms_water.getCollideRect(ms_water)[3];
					if (Tools.isBeAttacked(RectX, RectY, RectWidth, RectHeight,ObjX, ObjY, ObjWidth, ObjHeight))
					{
						_beCollide = true;
					}

				} else {
					_beCollide = false;
				}
				return _beCollide;
			}
			
			//添加一个道具对象
			public void addDropItem(int type,float x,float y){
				Item item=new Item();
				MySprite mys=new MySprite();

				mys.sp_Animation=spr_item;
				mys.setSpriteMap(x, y);
				item.setType(type);
				item.setSprite(mys);
				item.initAction(type);
				
				// Maps the item type to an index in battle_gameItem, which therefore needs at
				// least 10 entries. A type not listed gets no bitmap.
				if(type==4){
					item.setBitmap(battle_gameItem[0]);		
				}else if(type==0){
					item.setBitmap(battle_gameItem[1]);
				}else if(type==8){//白银
					item.setBitmap(battle_gameItem[2]);
				}else if(type==5){//钻石
					item.setBitmap(battle_gameItem[3]);
				}else if(type==1){
					item.setBitmap(battle_gameItem[4]);
				}else if(type==6){//炸弹
					item.setBitmap(battle_gameItem[5]);
				}else if(type==7){//追踪炮弹
					item.setBitmap(battle_gameItem[6]);
				}else if(type==9){//回血
					item.setBitmap(battle_gameItem[7]);
				}else if(type==3){
					item.setBitmap(battle_gameItem[8]);
				}else if(type==2){
					item.setBitmap(battle_gameItem[9]);
				}

				list_item.add(item);	
			}

}

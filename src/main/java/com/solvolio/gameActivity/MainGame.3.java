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

public class MainGame extends SurfaceView implements SurfaceHolder.Callback,
        Runnable,SensorEventListener{
    /**
     * The length is fixed by Submarine.str_ms when the class loads.
     */
    public static SpriteAnimation spr_marine[] = new SpriteAnimation[Submarine.str_ms.length];
    public static SpriteAnimation skill_spr,spr_item,spr_airplane;
    public static SpriteAnimation spr_xingxing,spr_boss,spr_coin,spr_qibao;
    public  static MySprite ms_yanhua;
    public  static SpriteAnimation spr_boom,spr_black;
    public static SpriteAnimation spr_yanwu;
    public static Player my_pl;
    public static boolean isGameEnd=false,isShowGameCharge=false,isGamePause=false,
            isGameWin,isGamePauseSpecial=false;
    public static int coinRate=1;//翻倍
    public static int main_bullet_type=0;//子弹类型
    private Paint paint;
    public static boolean isShotGigBullet;
    static int all_shot_number;// 玩家射击
    public static boolean isShowAttackKuang;
    public static int cur_attack_enemy;// 命中
    public static int cur_attack_enemyTarget;// 命中
    public static int cur_attack_enemy_by_bullet;// 命中
    static int lianji_prize = 0;
    static int get_gameCoin = 0;
    static int get_lianjie_gameCoin = 0;
    static int get_prize_starNumber = 0;
    //技能数量
    static int skill_laernumber = 0;
    static int skill_allBomb = 0;
    static int skill_kongtou = 0;
    static int skill_shaolei = 0;
    static int skill_templaernumber = 0;
    static int skill_tempallBomb = 0;
    static int skill_tempkongtou = 0;
    static int skill_tempshaolei = 0;
    public static int firstGameCoin,tempFirstGameCoin;//游戏币
    public int time_min,time_second;
    public static int temp_hp;
    public int kuaindex,dia_index,dia_each_maxlength,dial_headIndex;
    static List<NumberEffect>list_numberEfect=new ArrayList<NumberEffect>();
    public List<EnemySubmarine>list_Enemy=new ArrayList<EnemySubmarine>();
    public List<MySprite>list_xingxing=new ArrayList<MySprite>();
    public List<CoinEffect>list_coinEffect=new ArrayList<CoinEffect>();
    public List<NumberTargetEffect>list_effect_target=new ArrayList<NumberTargetEffect>();

    List<MySprite>list_bombEffect=new ArrayList<MySprite>();
    public static int duilie_diretion;//对列方向
    public static int duilie_type;//对列类型
    public static boolean isAddDuilieEnemy,isBossStage;
    boolean isCanBossShot=false;
    boolean isPlayKongTou;
    public static boolean isWudiFlashShow,isWudi,isshowTaskTips,isShowItemTips;
    public static int addDuilieEnemyGroupCount;//敌人队列
    public List<TimeTask> list_time=new ArrayList<TimeTask>();
    public List<Item> list_item=new ArrayList<Item>();
    public static List<Skill> list_skill=new ArrayList<Skill>();
    public static final int[][]each_stage_prize;

    public static final int[][]each_stage_skill_prize;
    List<Bullet> list_bullet = new ArrayList<Bullet>();
    List<Bullet>list_waterbullet=new ArrayList<Bullet>();
    List<Bullet> list_enemy_bul= new ArrayList<Bullet>();
    List<Bullet> list_main = new ArrayList<Bullet>();
    public static int addBulletNumber = 0,addBulletNumberMax=23;
    public static int addHpNumberMax;
    int movex;

    /**
     * Turns the hit rate into 1 to 3 stars, using cut-offs at 40 and 70 percent. The branches
     * cover every int, so the result is never 0.
     */
    public int getPrizeStartNumber(){
        int temp_starNum=0;
        int temp_coin=get_gameCoin+get_lianjie_gameCoin;
        float temp_bilv;
        if(all_shot_number==0){
            temp_bilv=0;
        }else{
            // The multiplication and division are done in int before the value reaches the float,
            // so the rate is truncated. For example, 13 hits from 20 shots gives 1300/20 = 65,
            // which is 2 stars, and 69.9% is still 2 stars. With no shots the rate is 0, which is
            // 1 star.
            temp_bilv= (cur_attack_enemy*100/all_shot_number);
        }
        int temp_bilv_int=(int)temp_bilv;
        if(temp_bilv_int<40){
            temp_starNum=1;
        }else if(temp_bilv_int>=40&&temp_bilv_int<70){
            temp_starNum=2;
        }else if(temp_bilv_int>=70){
            temp_starNum=3;
        }
        return temp_starNum;

    }
    public void releaseGame(){
    }
    public  void addBossBullet_hard(){
        int i=0;
        // The result of getBoss() is dereferenced without a check, so a boss must be present when
        // this is called.
        EnemySubmarine temp_es=getBoss();
        // Each loop runs once with i = 0, so the i*40 offsets add nothing. The five bullets start
        // from the same point and differ only in the last argument, 0 to 4.
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,temp_es.getMs().map_x-30,temp_es.getMs().map_y-60-i*40, temp_es.getMs().map_x, 150, 1, 0);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,temp_es.getMs().map_x-30-i*40,temp_es.getMs().map_y-60-i*40, temp_es.getMs().map_x, 150, 1, 1);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,temp_es.getMs().map_x-30+i*40,temp_es.getMs().map_y-60-i*40, temp_es.getMs().map_x, 150, 1, 2);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,temp_es.getMs().map_x-30-i*40,temp_es.getMs().map_y-60-i*40, temp_es.getMs().map_x, 150, 1, 3);
        }
        for(i=0;i<1;i++){
            addBulletBoss(24, 8,temp_es.getMs().map_x-30+i*40,temp_es.getMs().map_y-60-i*40, temp_es.getMs().map_x, 150, 1, 4);
        }
    }
    public void addStage2_waterBullet(){
        EnemySubmarine temp_es=getBoss();
        // Fires three bullets stacked upward from the boss position, at map_y, map_y-30 and
        // map_y-60.
        for(int  i=0;i<3;i++){
            addBulletBoss(10, 15,temp_es.getMs().map_x,temp_es.getMs().map_y-i*30, temp_es.getMs().map_x, 150, 1, 0);
        }
    }
    public void releaseSpr(){
        // Every entry of spr_marine must be loaded, since entries are not null-checked. The slots
        // are nulled afterwards, so a second call before reloading fails on the first entry.
        for(int i=0;i<spr_marine.length;i++){
            spr_marine[i].setResourceAll();
            spr_marine[i]=null;
        }
        if(skill_spr!=null){
            skill_spr.setResourceAll();
            skill_spr=null;
        }
        if(spr_item!=null){
            spr_item.setResourceAll();
            spr_item=null;
        }
        if(spr_airplane!=null){
            spr_airplane.setResourceAll();
            spr_airplane=null;
        }
        if(spr_xingxing!=null){
            spr_xingxing.setResourceAll();
            spr_xingxing=null;
        }
        if(spr_boss!=null){
            spr_boss.setResourceAll();
            spr_boss=null;
        }
        if(spr_coin!=null){
            spr_coin.setResourceAll();
            spr_coin=null;
        }
        if(spr_qibao!=null){
            spr_qibao.setResourceAll();
            spr_qibao=null;
        }
        if(ms_yanhua!=null){
            ms_yanhua.releaRes();
            ms_yanhua=null;
        }
        if(spr_boom!=null){
            spr_boom.setResourceAll();
            spr_boom=null;
        }
        if(spr_black!=null){
            spr_black.setResourceAll();
            spr_black=null;
        }
        if(spr_yanwu!=null){
            spr_yanwu.setResourceAll();
            spr_yanwu=null;
        }


    }
    public void clearList(){
        list_waterbullet.clear();
        list_xingxing.clear();
        list_bombEffect.clear();
        list_bullet.clear();
        list_Enemy.clear();
        list_skill.clear();
        list_numberEfect.clear();
        list_time.clear();
        list_item.clear();
        list_effect_target.clear();
        list_coinEffect.clear();
        list_enemy_bul.clear();
        list_main.clear();
    }
    /**
     * Copies the coin, skill and hp values only in these modes. Otherwise the temp fields keep
     * their earlier contents.
     */
    public void saveTempData(){
        if(DHHGameActivity.isGameTeachStageHave|| DHHGameActivity.isHavePlayGameTech) {
            tempFirstGameCoin=firstGameCoin;
            skill_tempallBomb=skill_allBomb;
            skill_tempkongtou=skill_kongtou;
            skill_templaernumber=skill_laernumber;
            skill_tempshaolei=skill_shaolei;
            temp_hp=Player.hp;
        }
    }
    public void initData(){
        if(DHHGameActivity.isGameTeachStageHave|| DHHGameActivity.isHavePlayGameTech) {
            dia_index=0;
            // Reads entry 0 of this stage's dialog tables, so each stage's dialog arrays must be
            // non-empty.
            kuaindex=Const.each_stage_dialog_kuangIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
            dial_headIndex=Const.each_stage_dialog_headIndex[ChoiceStageView.bigStage][ChoiceStageView.smallStage][dia_index];
            dia_each_maxlength=Const.each_stage_dialog[ChoiceStageView.bigStage][ChoiceStageView.smallStage].length;
        }
        isshowTaskTips=false;
        isShowItemTips=false;
        isAddDuilieEnemy=false;
        addDuilieEnemyGroupCount=0;
        duilie_type=0;
        duilie_diretion=0;
        isShowGameCharge=false;
        movex=0;
        // Lists are cleared before the new stage's state is set up. list_skill and
        // list_numberEfect are static, so this also clears them for every other instance.
        clearList();
        isCanBossShot=false;
        isWudiFlashShow=false;
        isWudi=false;
        isShotGigBullet=false;
        coinRate=1;
        // Runs before the level and bullet overrides below, so those overrides take effect over
        // whatever it sets.
        my_pl.setAllAttribute();
        //教学关卡：主角属性重置为初始值
        if(!DHHGameActivity.isGameTeachStageHave&& !DHHGameActivity.isHavePlayGameTech) {
            Player.lev=1;
            setMainBoatAction(getMainBoatDaijAction(Player.lev));
            Player.addBulletNumber=8;
            Player.addBulletSpped=0.5f;
            main_bullet_type=0;
        }
        addHpNumberMax=Player.hp_lev+5;
        if(DHHGameActivity.isGameTeachStageHave|| DHHGameActivity.isHavePlayGameTech) {
            if(DHHGameActivity.isMode_wujin){
                // Wujin mode always gets a fixed 2:00 timer instead of the per-stage time.
                time_min=2;
                time_second=0;
            }else{
                initTime_minAndSecond(Const.each_stage_time[ChoiceStageView.bigStage][ChoiceStageView.smallStage]);
            }
        }
        cur_attack_enemyTarget=Const.each_stage_target[ChoiceStageView.bigStage][ChoiceStageView.smallStage];
        addBulletNumber=addBulletNumberMax;
        lianji_prize=0;
        get_gameCoin=0;
        get_prize_starNumber=0;
        get_lianjie_gameCoin=0;
        all_shot_number=0;
        cur_attack_enemy=0;
        cur_attack_enemy_by_bullet=0;
        isGameEnd=false;
        isGameWin=false;
        isGamePause=false;
        isGamePauseSpecial=false;
        isPlayKongTou=false;
        isShowAttackKuang=false;
        Tools.drawtimeCount=0;
        // Outside these modes every skill count is set to 99. Otherwise the counts come from saved
        // data, which is loaded after the defaults above and can replace them.
        if(!DHHGameActivity.isGameTeachStageHave&& !DHHGameActivity.isHavePlayGameTech) {
            skill_laernumber=99;
            skill_allBomb=99;
            skill_kongtou=99;
            skill_shaolei=99;
        }else{
            DHHGameActivity.loadGameData();
        }
        // Uses the same formula as addHpNumberMax, so a new stage starts at full health.
        Player.hp=Player.hp_lev+5;
        isBossStage=isBossStage(ChoiceStageView.bigStage, ChoiceStageView.smallStage);
    }
    public void resetGame(){
        unregisterSensListener();

    }

 /**
  * Loads the bitmaps only while the array is null. Slots 18 to 23 are filled only for the stage
  * chosen at load time and stay null otherwise. Changing stage without calling
  * releasGameTaskPrizeRes first keeps the earlier stage's choice.
  */
 public static void loadGameTaskPrizeRes(){
     if(bitmap_task_prize==null){
         bitmap_task_prize=new Bitmap[str_task_prize.length];
         for(int i=0;i<bitmap_task_prize.length;i++){
         	 // Slots 0 to 2 come from taskprize and 3 to 7 from gamemenu. Slots 16 and 17 come
         	 // from taskprize, and 18 to 23 depend on the stage. Every other slot (8 to 15, and 24
         	 // upward) comes from gameupdate.
         	 if(i<3){
         		 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
  						"taskprize/" + str_task_prize[i] +  ".png");
                 }else if(i<8){
         		 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
  						"gamemenu/" + str_task_prize[i] +  ".png");
         	 }else if(i==16||i==17){
                 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                         "taskprize/" + str_task_prize[i] +  ".png");
             }
             else if(i==18){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==1){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==19){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==2){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==20){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==3){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==21){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==4){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==22){
                 if(ChoiceStageView.bigStage==0&&ChoiceStageView.smallStage==0){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }else if(i==23){
                 if(ChoiceStageView.bigStage==0){
                     bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                             "taskprize/" + str_task_prize[i] +  ".png");
                 }
             }
         	else{
         		 bitmap_task_prize[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
  						"gameupdate/" + str_task_prize[i] +  ".png");
         		 }
         }
         // The file index is bigStage*5 + smallStage%5, the same row used for each_stage_prize.
         // For example, big stage 2 and small stage 3 load "i13".
         bitmap_task_tuqian=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
                 "taskprize/" + "i"+(ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5) +  ".png");
     }
 }
 public static Bitmap bitmap_task_prize[];
 public void drawTaskPrizeUi(Canvas cas){
    cas.drawBitmap(bitmap_task_prize[2], Const.stand_wid/2-bitmap_task_prize[2].getWidth()/2-0, Const.stand_hei/2-bitmap_task_prize[2].getHeight()/2, paint);
    cas.drawBitmap(bitmap_task_prize[1], 100, Const.stand_hei/2-bitmap_task_prize[1].getHeight()/2-20, paint);
    if(ChoiceStageView.bigStage==0){
        cas.drawBitmap(bitmap_task_prize[23], 260, 115, paint);
    }else{
        cas.drawBitmap(bitmap_task_prize[0], 260, 115, paint);
    }
    // A new Paint is allocated on every draw call.
    Paint paint_1 = new Paint();
    paint_1.setTextSize(22);
    paint_1.setAntiAlias(true);
    paint_1.setColor(Color.YELLOW);
    paint_1.setFakeBoldText(true);
    if(isBossStage(ChoiceStageView.bigStage, ChoiceStageView.smallStage)){
        cas.drawText("消灭本关BOSS", 400,140, paint_1);
    }else{
        cas.drawText("消灭"+Const.each_stage_target[ChoiceStageView.bigStage][ChoiceStageView.smallStage]+"艘敌人潜艇", 400,140, paint_1);
    }


    cas.drawBitmap(bitmap_task_prize[7], 400, 153, paint);
    cas.drawBitmap(bitmap_task_prize[13], 405, 200, paint);
     Tools.paintGame_checkNumber(cas, paint, bitmap_task_prize[14],Const.sid_gameupdate_32, each_stage_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][0], 424, 198, 17);
     cas.drawBitmap(bitmap_task_prize[12], 465, 165, paint);
     // Column 0 of each_stage_skill_prize is the skill id, and column 1 is the count drawn below
     // it.
     cas.drawBitmap(bitmap_task_prize[getSkillMapIndex(each_stage_skill_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][0])], 523, 153, paint);
     cas.drawBitmap(bitmap_task_prize[13], 535, 200, paint);
     Tools.paintGame_checkNumber(cas, paint, bitmap_task_prize[14],Const.sid_gameupdate_32, each_stage_skill_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][1], 552, 198, 17);
     cas.drawBitmap(bitmap_task_prize[getSkillCharIndex(each_stage_skill_prize[ChoiceStageView.bigStage*5+ChoiceStageView.smallStage%5][0])], 588, 165, paint);
     // These slots were loaded only for the matching small stage of big stage 0. The stage read
     // here must be the same one that was current when loadGameTaskPrizeRes ran, or a null slot is
     // drawn.
     if(ChoiceStageView.bigStage==0){//第一大关按小关显示对应图片
         if(ChoiceStageView.smallStage==0){
             cas.drawBitmap(bitmap_task_prize[22], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==1){
             cas.drawBitmap(bitmap_task_prize[18], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==2){
             cas.drawBitmap(bitmap_task_prize[19], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==3){
             cas.drawBitmap(bitmap_task_prize[20], 400, 220, paint);
         }else if(ChoiceStageView.smallStage==4){
             cas.drawBitmap(bitmap_task_prize[21], 400, 220, paint);
         }
     }else{
         cas.drawBitmap(bitmap_task_tuqian, 522 - bitmap_task_tuqian.getWidth()/2,
                 300-bitmap_task_tuqian.getHeight()/2-10, paint);
     }


     // Slot 16 is drawn while the start button is touched, and slot 17 otherwise.
     cas.drawBitmap(bitmap_task_prize[isTouch_Task_prize_begin?16:17], 350, 350, paint);

 }
    public static Bitmap bitmap_task_tuqian;
    /**
     * Maps a skill id from 0 to 3 to its icon slot (3 to 6) in bitmap_task_prize. Any other id
     * falls back to slot 0.
     */
    public static int getSkillMapIndex(int index){
        int _index=0;
        if(index==0){
            _index=4;
        }else if(index==1){
            _index=5;
        }else if(index==2){
            _index=3;
        }else if(index==3){
            _index=6;
        }
        return _index;
    }
    /**
     * Maps a skill id from 0 to 3 to its label slot (8 to 11). Any other id falls back to slot 0.
     */
    public static int getSkillCharIndex(int index){
        int _index=0;
        if(index==0){
            _index=11;
        }else if(index==1){
            _index=10;
        }else if(index==2){
            _index=9;
        }else if(index==3){
            _index=8;
        }
        return _index;
    }
    public static boolean isTouch_Task_prize_begin;
    public static void  releasGameTaskPrizeRes(){
        if(bitmap_task_prize!=null){
            for(int i=0;i<bitmap_task_prize.length;i++){
                // Stage-dependent slots can be null, so each one is checked before recycling.
                if(bitmap_task_prize[i]!=null){
                    bitmap_task_prize[i].recycle();
                    bitmap_task_prize[i]=null;
                }

            }
            bitmap_task_prize=null;
            // This bitmap is loaded in the same block that creates the array, so it is recycled
            // inside the array's null check without its own check.
            bitmap_task_tuqian.recycle();
        bitmap_task_tuqian=null;
        }

    }

    public static String [] str_jingbao={"jingbao001","jingbao002","jingbao003","jingbao004"};
    public static Bitmap bit_jingbao[];
    public static void loadGameHelpRes(){
        if(game_help==null){
            game_help=new Bitmap[24];
            for(int i=0;i<game_help.length;i++){
                game_help[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
						"gamemenu/" + str_gameHelp[i] +  ".png");
            }
        }
        if(bit_jingbao==null){
            bit_jingbao=new Bitmap[str_jingbao.length];
            for(int i=0;i<bit_jingbao.length;i++){
                bit_jingbao[i]=Tools.returnBitmapFromAsset(DHHGameActivity.instance,
						"battleui/" + str_jingbao[i] +  ".png");
            }
        }
    }
    public static Bitmap[]game_help;
    public static void releasGameHelpRes(){
        if(game_help!=null){
            for(int i=0;i<game_help.length;i++){
                // No per-slot null check is needed, because loadGameHelpRes fills every slot. This
                // requires str_gameHelp to hold at least 24 names.
                game_help[i].recycle();
                game_help[i]=null;
            }
            game_help=null;
        }
        if(bit_jingbao!=null){
            for(int i=0;i<bit_jingbao.length;i++){
                bit_jingbao[i].recycle();
                bit_jingbao[i]=null;
            }
            bit_jingbao=null;
        }
    }
    public void drawGameHelpSecond(Canvas cas,Bitmap bitmap_icon,Bitmap bitmap_description,float positonx,float positiony){
        cas.drawBitmap(bitmap_icon, positonx, positiony, paint);
        cas.drawBitmap(game_help[3], 60+positonx, positiony, paint);
        cas.drawBitmap(bitmap_description, 62+positonx, 20+positiony, paint);
    }


   }

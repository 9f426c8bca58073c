/*
 * Runs the stage-selection screen as a SurfaceView that draws itself on its own thread and, once a
 * stage is confirmed, turns into a step-by-step loading screen for the battle. The constructor
 * starts run(), which calls myDraw() about every 80 ms; onDraw() then draws either the selection
 * map or drawGameloading(), depending on the static isGameLoading flag. Touches move a single
 * stage cursor, kept as stageIndex and split into bigStage and smallStage, across five groups of
 * five stages. The static bitmap caches and stage tables are shared with the other screens, and
 * the host activity's handler receives the navigation messages.
 */
package com.solvolio.gameActivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvolio.gameEngine.sprite.MySprite;
import com.solvolio.gameEngine.sprite.SpriteAnimation;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

public class ChoiceStageView extends SurfaceView implements
        SurfaceHolder.Callback, Runnable {

    /**
     * Canvas held only between lockCanvas and unlockCanvasAndPost inside myDraw(); it is reset to
     * null after each post.
     */
    private Canvas canvas;

    private SurfaceHolder surfaceHolder;

    /**
     * Keeps the render loop in run() alive; surfaceDestroyed() clears it, so the loop ends after
     * its current frame.
     */
    public boolean flag = true;

    /**
     * Points to the most recently built view, since both constructors assign it.
     */
    public static ChoiceStageView choice_instance = null;

    Paint paint;
    /**
     * Hit boxes built from touch_rect_arr by initRes(); onTouchEvent reads slot 5 (back), 6 (left
     * arrow), 7 (right arrow), 8 (OK) and 9 (boat update).
     */
    RectF[] touch_rect = new RectF[10];
    /**
     * Set just before handler message 2 is sent from the boat-update button, so code reading it
     * can tell the request came from this screen.
     */
    public static boolean isFromStageChoiceIntoBoatUpdate = false;

    int[] bit_mapResId = {R.drawable.back,
            R.drawable.back2};
    /**
     * Static, so it outlives this view: initRes() fills it only when null, and releaseGameRes()
     * recycles it. Index 0 is drawn while back is pressed, index 1 otherwise.
     */
    public static Bitmap[] bit_pulic;

    /**
     * Asset names loaded in this order into game_bitMap, so onDraw's numeric indexes (0 to 21)
     * refer to these positions; an empty name would leave its slot null.
     */
    String[] str_bitmap = {"0", "1", "2", "3", "4", "5", "6", "7", "8",
            "9", "10", "11", "12", "13", "14", "15", "16", "17",
            "tujian011",
            "tujian012", "xuanzegk025", "xuanzegk026"};


    /**
     * Current cursor as group and stage within group; stageIndex = bigStage * 5 + smallStage, so
     * bigStage 2 and smallStage 3 give 13.
     */
    public
            static int bigStage = 0, smallStage = 0;
    static int stageIndex = 0;
    /**
     * Total selectable stages; the arrows wrap the cursor within 0 to stageMax - 1.
     */
    static int stageMax = 25;
    /**
     * Blink states of the two side arrows, toggled in onDraw() from their frame counters.
     */
    public static boolean is_arrow_Flash_left = false, is_arrow_Flash_right = false;
    public static int is_arrow_Flash_leftTime, is_arrow_Flash_rightTime;
    /**
     * Unlock table indexed [bigStage][smallStage]; only the first stage starts open. It decides
     * the marker icons, the OK button look and whether OK can be pressed.
     */
    public static boolean[][] isstageOpen = {{true, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false}};
    /**
     * Filled from shared preferences under keys "stagehavedone" + i + j (for example
     * "stagehavedone23") each time a stage is started from this screen.
     */
    public static boolean[][] isstageHaveDone = {
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false}};

    /**
     * Passed to Tools.setBoolArray with the chosen smallStage after every arrow move.
     */
    public static boolean[][] isChoiceStage = {{false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false},
            {false, false, false, false, false}};

    /**
     * Each cell is a one-element int array holding the count drawn as filled icons over the three
     * empty ones in onDraw().
     */
    public static int[][][] stage_xingxing_number = {
            {new int[1], new int[1], new int[1], new int[1], new int[1]},
            {new int[1], new int[1], new int[1], new int[1], new int[1]},
            {new int[1], new int[1], new int[1], new int[1], new int[1]},
            {new int[1], new int[1], new int[1], new int[1], new int[1]},
            {new int[1], new int[1], new int[1], new int[1], new int[1]}
    };

    /**
     * Canvas coordinates {x, y} of each stage marker, indexed [bigStage][smallStage];
     * drawStageMap() places markers here and drawDoubleLine() aims the guide lines and highlight
     * at the current entry.
     */
    public static final float[][][] stage_positon = {
            {{56, 283}, {68, 328}, {98, 351}, {130, 380}, {163, 380}},
            {{175, 345}, {178, 315}, {223, 324}, {226, 348}, {260, 378}},
            {{295, 387}, {292, 356}, {320, 335}, {346, 311}, {359, 284}},
            {{383, 252}, {429, 227}, {489, 183}, {562, 170}, {636, 183}},
            {{660, 244}, {610, 300}, {508, 318}, {447, 340}, {400, 321}}};

    /**
     * Rectangles as {left, top, right, bottom} in standard-screen coordinates, in the same order
     * as touch_rect.
     */
    float[][] touch_rect_arr = {
            {54, 399, 173, 444}, {195, 399, 316, 444}, {337, 399, 458, 444},
            {482, 399, 600, 444}, {621, 399, 740, 444}, {752, 22, 793, 74},
            {0, 152, 100, 310}, {690, 155, 800, 320}, {650, 400, 800, 480},
            {650, 330, 800, 410}
    };

    public static Bitmap bg;
    public static Bitmap[] game_bitMap;

    /**
     * Static switch between the selection map and the loading sequence; once set, onTouchEvent
     * ignores all input.
     */
    static boolean isGameLoading = false;
    boolean isPress_back = false;
    boolean isPressOK = false;
    boolean isPress_into_boatUpdate = false;
    boolean is_arrow_move = false, isPress_arrow_left = false, isPress_arrow_right = false;
    /**
     * Frame counter that drives the OK arrow's wiggle; it wraps to 0 after passing 1000.
     */
    int arrow_moveCount;

    /**
     * Index into Const.loading_tips of the tip shown during loading, picked at random when loading
     * starts.
     */
    int str_loadingIndex;

    /**
     * Constructor used when the view is inflated from layout; it always starts the render thread
     * and does not recompute stageIndex or enter loading.
     */
    public ChoiceStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        choice_instance = this;
        paint = new Paint();
        surfaceHolder = this.getHolder();
        // Fixes the surface buffer at the standard size, so all drawing uses standard coordinates
        // and onTouchEvent scales raw touches down to match.
        this.surfaceHolder.setFixedSize(Const.stand_wid,
                Const.stand_hei);
        new Thread(this).start();
    }

    public ChoiceStageView(Context context) {
        super(context);
        choice_instance = this;
        paint = new Paint();
        surfaceHolder = this.getHolder();
        this.surfaceHolder.setFixedSize(Const.stand_wid,
                Const.stand_hei);

        // Without a live DHHGameActivity no thread is started; handler message 100 goes to the
        // host activity instead.
        if (DHHGameActivity.instance == null) {
            GameChoiceStageActivity.instance.myHandler.sendEmptyMessage(100);
        } else {
            new Thread(this).start();

            // In this mode the selection step is skipped: the view goes straight into the loading
            // sequence with a random tip, and the battle music is queued.
            if (DHHGameActivity.isMode_wujin) {
                isGameLoading = true;
                str_loadingIndex = Tools.getRandomInt(0, Const.loading_tips.length - 1);
                DHHGameActivity.stopMusic();
                DHHGameActivity.music_resid = R.raw.battlebg_music;
            }

            // Rebuilds the linear cursor from the static pair, so arrow moves continue from the
            // stage shown last time.
            stageIndex = bigStage * 5 + smallStage;
        }
    }

    /**
     * Loads the bitmap caches only when they are null, so repeated calls reuse them; touch_rect is
     * rebuilt on every call. onDraw draws nothing on the map until game_bitMap exists.
     */
    public void initRes() {
        if (game_bitMap == null) {
            game_bitMap = new Bitmap[str_bitmap.length];
            for (int i = 0; i < game_bitMap.length; i++) {
                // Skips empty names, leaving that slot null; releaseGameRes() applies the same
                // test, so the two loops stay in step.
                if (!str_bitmap[i].equals("")) {
                    game_bitMap[i] = Tools.returnBitmapFromAsset(
                            DHHGameActivity.instance, "choicestage/" + str_bitmap[i]
                                    + ".png");
                }
            }
        }

        if (bit_pulic == null) {
            bit_pulic = new Bitmap[bit_mapResId.length];
            for (int i = 0; i < bit_pulic.length; i++) {
                bit_pulic[i] = Tools.returnBitmap(DHHGameActivity.instance,
                        bit_mapResId[i]);
            }
        }

        for (int i = 0; i < touch_rect.length; i++) {
            touch_rect[i] = new RectF(touch_rect_arr[i][0],
                    touch_rect_arr[i][1], touch_rect_arr[i][2],
                    touch_rect_arr[i][3]);
        }

        if (bg == null) {
            bg = Tools.returnBitmapFromAsset(
                    DHHGameActivity.instance, "firstmusic/1.jpg");
        }

    }

    /**
     * Frees only the background; the other caches stay loaded.
     */
    public void releaseGameLoadingRes() {
        if (bg != null) {
            bg.recycle();
            bg = null;
        }
    }

    /**
     * Recycles every cached bitmap this screen owns and nulls the arrays, so the next initRes()
     * reloads them; it runs as the first step of the loading sequence.
     */
    public void releaseGameRes() {
        if (game_bitMap != null) {
            for (int i = 0; i < game_bitMap.length; i++) {
                // Only slots that initRes() filled are recycled, since empty names were never
                // loaded.
                if (!str_bitmap[i].equals("")) {
                    game_bitMap[i].recycle();
                    game_bitMap[i] = null;
                }
            }
            game_bitMap = null;
        }

        if (bit_pulic != null) {
            for (int i = 0; i < bit_pulic.length; i++) {
                bit_pulic[i].recycle();
                bit_pulic[i] = null;
            }
            bit_pulic = null;
        }

        // Clears the hit boxes as well, so initRes() must run again before touches on this screen
        // can be hit-tested.
        if (touch_rect != null) {
            for (int i = 0; i < touch_rect.length; i++) {
                touch_rect[i] = null;
            }
        }
        System.gc();
    }

    /**
     * Draws one frame of the loading screen and runs at most one loading step per call, keyed on
     * ChoiceFirstMusicView.loadingTime, which rises by 2 each frame. Steps sit at 10, 20 … 100, so
     * with frames about 80 ms apart they run about five frames apart, and the last one hands
     * control back to the activity.
     */
    public void drawGameloading(Canvas cas) {
        cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[2], 0, 0, paint);
        cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[3],
                ChoiceFirstMusicView.loading_bitmap[2].getWidth() - 82, 0, paint);

        cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[0], Const.stand_wid / 2
                        - ChoiceFirstMusicView.loading_bitmap[0].getWidth() / 2,
                Const.stand_hei / 2 + 100, paint);

        // Dot animation beside the loading image: remainder 0 draws one dot at +20, remainder 1
        // adds a second at +40, remainder 2 draws three, up to +60. Because the counter steps by
        // 2, the remainders cycle 0, 2, 1.
        if (ChoiceFirstMusicView.loadingTime % 3 == 0) {
            cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid
                            / 2 + ChoiceFirstMusicView.loading_bitmap[0].getWidth()
                            / 2 + 20,
                    Const.stand_hei / 2 + 120, paint);
        } else if (ChoiceFirstMusicView.loadingTime % 3 == 1) {
            cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid
                            / 2 + ChoiceFirstMusicView.loading_bitmap[0].getWidth()
                            / 2 + 20,
                    Const.stand_hei / 2 + 120, paint);
            cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid
                            / 2 + ChoiceFirstMusicView.loading_bitmap[0].getWidth()
                            / 2 + 40,
                    Const.stand_hei / 2 + 120, paint);
        } else if (ChoiceFirstMusicView.loadingTime % 3 == 2) {
            cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid
                            / 2 + ChoiceFirstMusicView.loading_bitmap[0].getWidth()
                            / 2 + 60,
                    Const.stand_hei / 2 + 120, paint);
            cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid
                            / 2 + ChoiceFirstMusicView.loading_bitmap[0].getWidth()
                            / 2 + 20,
                    Const.stand_hei / 2 + 120, paint);
            cas.drawBitmap(ChoiceFirstMusicView.loading_bitmap[1], Const.stand_wid
                            / 2 + ChoiceFirstMusicView.loading_bitmap[0].getWidth()
                            / 2 + 40,
                    Const.stand_hei / 2 + 120, paint);
        }

        // First step: frees this screen's own bitmaps, which is why onDraw stops drawing the map
        // once loading begins.
        if (ChoiceFirstMusicView.loadingTime == 10) {
            releaseGameRes();
        }
        else if (ChoiceFirstMusicView.loadingTime == 20) {
            MainMenuView.releasBitmap();
            ChoiceMusciView.releaseGameRes();
            ChoiceStageModeView.releaseGameRes();
        } else if (ChoiceFirstMusicView.loadingTime == 30) {
            MainGame.loadSpr();
        } else if (ChoiceFirstMusicView.loadingTime == 40) {
            if (MainGame.battle_bitmap == null) {
                MainGame.battle_bitmap = new Bitmap[MainGame.str_battel.length];
                for (int i = 0; i < MainGame.battle_bitmap.length; i++) {
                    // Slot 0 is the battle background picked by the current group
                    // (str_cur_stage[bigStage]); every other slot comes from str_battel.
                    if (i == 0) {
                        MainGame.battle_bitmap[i] = Tools
                                .returnBitmapFromAsset(
                                        DHHGameActivity.instance,
                                        "battleui/" + MainGame.str_cur_stage[bigStage + i]
                                                + ".jpg");
                    } else {
                        MainGame.battle_bitmap[i] = Tools
                                .returnBitmapFromAsset(
                                        DHHGameActivity.instance,
                                        "battleui/" + MainGame.str_battel[i] + ".png");
                    }
                }
            }
        } else if (ChoiceFirstMusicView.loadingTime == 50) {
            if (MainGame.battle_gameOver == null) {
                MainGame.battle_gameOver = new Bitmap[MainGame.str_gameover.length];
                for (int i = 0; i < MainGame.battle_gameOver.length; i++) {
                    if (DHHGameActivity.isMode_wujin) {
                        // In this mode slot 12 is replaced by a fixed asset instead of the name in
                        // str_gameover.
                        if (i == 12) {
                            MainGame.battle_gameOver[i] = Tools.returnBitmapFromAsset(
                                    DHHGameActivity.instance,
                                    "gameover/shibai004.png");
                        } else {
                            MainGame.battle_gameOver[i] = Tools
                                    .returnBitmapFromAsset(
                                            DHHGameActivity.instance,
                                            "gameover/" + MainGame.str_gameover[i]
                                                    + ".png");
                        }
                    } else {
                        MainGame.battle_gameOver[i] = Tools
                                .returnBitmapFromAsset(
                                        DHHGameActivity.instance,
                                        "gameover/" + MainGame.str_gameover[i] + ".png");
                    }
                }
            }

            // Horizontal variants are derived from slots 0 and 1, so the array must be filled
            // first; they are rebuilt even when the array was already cached.
            MainGame.battle_gameOver_horiton1 = Tools
                    .getHoritalBitmap(MainGame.battle_gameOver[0]);

            MainGame.battle_gameOver_horiton2 = Tools
                    .getHoritalBitmap(MainGame.battle_gameOver[1]);

            MainGame.battle_gamePause = new Bitmap[MainGame.str_pause.length];
            for (int i = 0; i < MainGame.battle_gamePause.length; i++) {
                MainGame.battle_gamePause[i] = Tools.returnBitmapFromAsset(
                        DHHGameActivity.instance, "gamepause/"
                                + MainGame.str_pause[i] + ".png");
            }

            MainGame.bitMap_pause_republic = new Bitmap[MainGame.res_id_republic.length];
            for (int i = 0; i < MainGame.bitMap_pause_republic.length; i++) {
                MainGame.bitMap_pause_republic[i] = Tools.returnBitmap(
                        DHHGameActivity.instance, MainGame.res_id_republic[i]);
            }

            MainGame.battle_gameBoss_Teach = new Bitmap[MainGame.str_teach_special.length];
            for (int i = 0; i < MainGame.battle_gameBoss_Teach.length; i++) {
                MainGame.battle_gameBoss_Teach[i] = Tools.returnBitmapFromAsset(
                        DHHGameActivity.instance, "gameteach/"
                                + MainGame.str_teach_special[i] + ".png");
            }

            // Built from slots 4 and 0 of the teach array just loaded above, so this must stay
            // after that loop.
            MainGame.battle_gameKuang_Teach_hotironal = Tools
                    .getHoritalBitmap(MainGame.battle_gameBoss_Teach[4]);
            MainGame.battle_gamehead_Teach_hotironal = Tools
                    .getHoritalBitmap(MainGame.battle_gameBoss_Teach[0]);

            MainGame.battle_gameItem = new Bitmap[MainGame.str_item.length];
            for (int i = 0; i < MainGame.battle_gameItem.length; i++) {
                MainGame.battle_gameItem[i] = Tools.returnBitmapFromAsset(
                        DHHGameActivity.instance, "itemintroduce/"
                                + MainGame.str_item[i] + ".png");
            }
        } else if (ChoiceFirstMusicView.loadingTime == 60) {
            // The player sprite and its wave sprite are created only once and kept across games;
            // the wave takes marine animation 0 at a fixed spot next to the boat.
            if (MainGame.my_pl == null) {
                MainGame.my_pl = new Player(-1);
                MainGame.my_pl.getMs().setSpriteMap(380, 160);
                // The boat's action comes from the player's current level through
                // MainGame.getMainBoatDaijAction.
                MainGame.my_pl.getMs().setActions(
                        MainGame.getMainBoatDaijAction(Player.lev));
                MainGame.my_pl.getMs().setSpriteFrame(
                        MainGame.my_pl.getMs().frame_num);
            }

            if (MainGame.my_pl_bolang == null) {
                MainGame.my_pl_bolang = new MySprite();
                MainGame.my_pl_bolang.sp_Animation = MainGame.spr_marine[0];
                MainGame.my_pl_bolang.setSpriteMap(372, 161);
                MainGame.my_pl_bolang.setActions(36);
                MainGame.my_pl_bolang
                        .setSpriteFrame(MainGame.my_pl_bolang.frame_num);
            }
        } else if (ChoiceFirstMusicView.loadingTime == 70) {
            for (int i = 0; i < MainGame.bt_Rect.length; i++) {
                MainGame.bt_Rect[i] = new RectF(MainGame.bt_data[i][0],
                        MainGame.bt_data[i][1], MainGame.bt_data[i][2],
                        MainGame.bt_data[i][3]);
            }

            // Replaces the shared loading bitmaps: the first two slots come from resource ids in
            // index_gameLoading and the rest from assets named by str_loading shifted by two. This
            // frame still draws with slots 0 to 3, so the new array must be at least that long.
            ChoiceFirstMusicView.loading_bitmap = new Bitmap[ChoiceFirstMusicView.index_gameLoading.length + 2];
            for (int i = 0; i < ChoiceFirstMusicView.loading_bitmap.length; i++) {
                if (i > 1) {
                    ChoiceFirstMusicView.loading_bitmap[i] = Tools.returnBitmapFromAsset(
                            DHHGameActivity.instance,
                            "gametuqian/" + ChoiceFirstMusicView.str_loading[i - 2]
                                    + ".png");
                } else {
                    ChoiceFirstMusicView.loading_bitmap[i] = Tools.returnBitmap(
                            DHHGameActivity.instance, ChoiceFirstMusicView.index_gameLoading[i]);
                }
            }
        } else if (ChoiceFirstMusicView.loadingTime == 80) {
            // A fresh array of false flags, one per battle button rectangle built in the step at
            // 70.
            MainGame.isTouchRect = new boolean[MainGame.bt_Rect.length];
            for (int i = 0; i < MainGame.isTouchRect.length; i++) {
                MainGame.isTouchRect[i] = false;
            }

        } else if (ChoiceFirstMusicView.loadingTime == 90) {
            MainGame.loadGameHelpRes();
            MainGame.loadGameTaskPrizeRes();
            // The airplane animation is parsed once and shared by the left and right sprites,
            // which start at opposite screen edges with actions 0 and 1.
            if (MainGame.spr_airplane == null) {
                MainGame.spr_airplane = new SpriteAnimation(Const.stand_wid, Const.stand_hei);
                MainGame.spr_airplane.getshuju("feiji");
            }

            MainGame.ms_airplane_left = new MySprite();
            MainGame.ms_airplane_left.sp_Animation = MainGame.spr_airplane;
            MainGame.ms_airplane_left.setSpriteMap(0, 110);
            MainGame.ms_airplane_left.setActions(0);
            MainGame.ms_airplane_left.setSpriteFrame(MainGame.ms_airplane_left.frame_num);

            MainGame.ms_airplane_right = new MySprite();
            MainGame.ms_airplane_right.sp_Animation = MainGame.spr_airplane;
            MainGame.ms_airplane_right.setSpriteMap(Const.stand_wid, 110);
            MainGame.ms_airplane_right.setActions(1);
            MainGame.ms_airplane_right
                    .setSpriteFrame(MainGame.ms_airplane_left.frame_num);

            // Each pass through this step builds a new sprite with its own animation instance.
            MainGame.ms_yanhua = new MySprite("yanhua",
                    new SpriteAnimation(Const.stand_wid, Const.stand_hei));
            MainGame.ms_yanhua.setSpriteMap(560, 175);
            MainGame.ms_yanhua.setActions(0);
            MainGame.ms_yanhua.setSpriteFrame(MainGame.ms_yanhua.frame_num);
        } else if (ChoiceFirstMusicView.loadingTime == 100) {
            DHHGameActivity.saveGameData();
            GameChoiceStageActivity.instance.myHandler.sendEmptyMessage(1);
        }

        // Advances the loading clock once per frame, after the step check, so each equality above
        // matches for a single frame only.
        ChoiceFirstMusicView.loadingTime += 2;

        paint.setColor(Color.YELLOW);
        paint.setTextSize(26);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        // Centers the tip horizontally by subtracting half its measured width from the screen
        // midpoint.
        cas.drawText(Const.loading_tips[str_loadingIndex], Const.stand_wid / 2
                        - paint.measureText(Const.loading_tips[str_loadingIndex]) / 2f,
                Const.stand_hei / 2 + 170, paint);
    }

    /**
     * Draws one frame inside a lock on the standard-size area: clear to black, then onDraw. Any
     * exception is printed, and the finally block still posts the canvas so the surface is not
     * left locked.
     */
    public void myDraw() {
        try {
            canvas = surfaceHolder.lockCanvas(new Rect(0, 0, Const.stand_wid,
                    Const.stand_hei));

            if (canvas != null) {
                canvas.drawColor(Color.BLACK);

                onDraw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                    canvas = null;
                }
            } catch (Exception e2) {
            }
        }

    }

    @Override
    public void onDraw(Canvas cas) {
        // During loading only the loading frame is drawn; the map waits for game_bitMap, which
        // initRes() loads.
        if (isGameLoading) {
            drawGameloading(cas);
        } else {
            if (game_bitMap == null) {
                return;
            }

            if (bg != null) {
                cas.drawBitmap(bg, 0, 0, paint);
            }

            cas.drawBitmap(game_bitMap[3], 0, 0, paint);

            if (isPress_back) {
                cas.drawBitmap(bit_pulic[0], 740, 10, paint);
            } else {
                cas.drawBitmap(bit_pulic[1], 740, 10, paint);
            }

            // Both arrow counters rise each frame and flip their blink state whenever the count
            // mod 6 equals 4, so each arrow jumps 10 px back and forth every six frames (about
            // half a second); they reset after passing 2000.
            is_arrow_Flash_leftTime++;
            if (is_arrow_Flash_leftTime > 2000) {
                is_arrow_Flash_leftTime = 0;
            }
            if (is_arrow_Flash_leftTime % 6 == 4) {
                is_arrow_Flash_left = !is_arrow_Flash_left;
            }

            if (is_arrow_Flash_left) {
                // The left arrow is the right arrow's bitmap rotated 180 degrees, and it is
                // rebuilt on every frame.
                cas.drawBitmap(Tools.rotateMap(game_bitMap[0], 180), 0, Const.stand_hei / 2
                        - game_bitMap[0].getHeight() / 2, paint);
            } else {
                cas.drawBitmap(Tools.rotateMap(game_bitMap[0], 180), 10, Const.stand_hei / 2
                        - game_bitMap[0].getHeight() / 2, paint);
            }

            is_arrow_Flash_rightTime++;
            if (is_arrow_Flash_rightTime > 2000) {
                is_arrow_Flash_rightTime = 0;
            }
            if (is_arrow_Flash_rightTime % 6 == 4) {
                is_arrow_Flash_right = !is_arrow_Flash_right;
            }
            if (is_arrow_Flash_right) {
                cas.drawBitmap(game_bitMap[0], 745, Const.stand_hei / 2
                        - game_bitMap[0].getHeight() / 2, paint);
            } else {
                cas.drawBitmap(game_bitMap[0], 735, Const.stand_hei / 2
                        - game_bitMap[0].getHeight() / 2, paint);
            }

            drawDoubleLine(cas, smallStage, bigStage);

            drawStageMap(cas);

            cas.drawBitmap(game_bitMap[2], 425, 80, paint);

            cas.drawBitmap(game_bitMap[12], 470, 120, paint);

            // A locked stage shows a different button and no pressed state; onTouchEvent only sets
            // isPressOK for open stages.
            if (isstageOpen[bigStage][smallStage]) {
                cas.drawBitmap(game_bitMap[isPressOK ? 11 : 6],
                        Const.stand_wid - game_bitMap[6].getWidth() - 30,
                        Const.stand_hei - game_bitMap[6].getHeight() - 30, paint);
            } else {
                cas.drawBitmap(game_bitMap[4],
                        Const.stand_wid - game_bitMap[4].getWidth() - 30,
                        Const.stand_hei - game_bitMap[4].getHeight() - 30, paint);
            }

            // The boat-update button is sized from game_bitMap[4] and sits one button height above
            // the OK button, inside touch_rect[9].
            cas.drawBitmap(isPress_into_boatUpdate ? game_bitMap[21] : game_bitMap[20],
                    Const.stand_wid - game_bitMap[4].getWidth() - 30,
                    Const.stand_hei - game_bitMap[4].getHeight() * 2 - 30, paint);

            // The OK arrow moves between x = 705 and 710 on the same mod-6 rhythm, and only when
            // the stage is open.
            if (arrow_moveCount % 6 == 4) {
                is_arrow_move = !is_arrow_move;
            }

            if (isstageOpen[bigStage][smallStage]) {
                cas.drawBitmap(game_bitMap[7], is_arrow_move ? 705 : 710, 397, paint);
            } else {
                cas.drawBitmap(game_bitMap[5], 705, 397, paint);
            }

            Paint paint_1 = new Paint();
            paint_1.setTextSize(22);
            paint_1.setAntiAlias(true);
            paint_1.setColor(Color.WHITE);
            paint_1.setFakeBoldText(true);
            cas.drawText(Const.stage_name[bigStage], 550, 142, paint_1);

            // Boss stages show a fixed objective; other stages show the enemy count from
            // Const.each_stage_target for this stage.
            if (isBossStage(bigStage, smallStage)) {
                cas.drawText("消灭本关BOSS", 550, 178, paint_1);
            } else {
                cas.drawText((Const.each_stage_target[bigStage][smallStage] + "艘敌人潜艇"), 550, 178, paint_1);
            }

            // Three empty icons are drawn first, then the earned ones over them from the left; a
            // count of 2 covers the slots at x = 550 and 580.
            for (int i = 0; i < 3; i++) {
                cas.drawBitmap(game_bitMap[19], i * 30 + 550, 200, paint);
            }

            for (int i = 0; i < stage_xingxing_number[bigStage][smallStage][0]; i++) {
                cas.drawBitmap(game_bitMap[18], i * 30 + 550, 200, paint);
            }

            arrow_moveCount++;
            if (arrow_moveCount > 1000) {
                arrow_moveCount = 0;
            }
        }
    }

    /**
     * True exactly when smallStage is 4 for bigStage 0 to 4, the fifth stage of each group;
     * drawStageMap uses the same index j == 4 to pick its own marker.
     */
    public boolean isBossStage(int bigStage, int smallStage) {
        return (bigStage == 0 && smallStage == 4) ||
                (bigStage == 1 && smallStage == 4) ||
                (bigStage == 2 && smallStage == 4) ||
                (bigStage == 3 && smallStage == 4) ||
                (bigStage == 4 && smallStage == 4);
    }

    /**
     * Flips on each drawDoubleLine call, so the highlight shows on every other frame.
     */
    boolean blinkOn = false;

    /**
     * Draws one guide line along the x of the current marker and one along its y, meeting at the
     * selected stage, then the blinking highlight 20 px up and left of it. Fifth stages use a 7 px
     * offset instead of 3 or 2, to match their marker bitmap.
     */
    public void drawDoubleLine(Canvas cas, int smallStage, int bigStage) {
        if (smallStage == 4) {
            cas.drawBitmap(game_bitMap[13], stage_positon[bigStage][smallStage][0] + 7, 40, paint);
        } else {
            cas.drawBitmap(game_bitMap[13], stage_positon[bigStage][smallStage][0] + 3, 40, paint);
        }
        if (smallStage == 4) {
            cas.drawBitmap(game_bitMap[14], 15, stage_positon[bigStage][smallStage][1] + 7, paint);
        } else {
            cas.drawBitmap(game_bitMap[14], 15, stage_positon[bigStage][smallStage][1] + 2, paint);
        }

        blinkOn = !blinkOn;
        if (blinkOn) {
            cas.drawBitmap(game_bitMap[17],
                    stage_positon[bigStage][smallStage][0] - 20,
                    stage_positon[bigStage][smallStage][1] - 20,
                    paint);
        }
    }

    /**
     * Walks every position in stage_positon and picks the marker by unlock state and by whether it
     * is the fifth stage of its group.
     */
    public void drawStageMap(Canvas cas) {
        for (int i = 0; i < stage_positon.length; i++) {
            for (int j = 0; j < stage_positon[i].length; j++) {
                if (isstageOpen[i][j])
                {
                    cas.drawBitmap(j == 4 ? game_bitMap[8] : game_bitMap[9],
                            stage_positon[i][j][0], stage_positon[i][j][1], paint);
                } else {
                    cas.drawBitmap(j == 4 ? game_bitMap[16] : game_bitMap[10],
                            stage_positon[i][j][0], stage_positon[i][j][1], paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All input is ignored while loading, so the loading steps cannot be interrupted from
        // here.
        if (isGameLoading) {
            return true;
        }
        float pointX = event.getX();
        float pointY = event.getY();

        // Maps raw screen pixels to the fixed surface coordinates; for a screen twice the standard
        // width, x = 600 becomes 300.
        pointX = Const.stand_wid * pointX / Const.screen_wid;
        pointY = Const.stand_hei * pointY / Const.screen_hei;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touch_rect[5].contains(pointX, pointY)) {
                    // A tap toggles the pressed look; the actual return happens on ACTION_UP.
                    isPress_back = !isPress_back;
                    DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
                } else if (touch_rect[6].contains(pointX, pointY)) {
                    isPress_arrow_left = true;
                    // Steps back with wrap-around: from 0 it goes to stageMax - 1 = 24, which
                    // gives bigStage 4 and smallStage 4.
                    stageIndex = (--stageIndex) < 0 ? stageMax - 1 : stageIndex;

                    bigStage = stageIndex / 5;
                    smallStage = stageIndex % 5;
                    Tools.setBoolArray(
                            isChoiceStage[bigStage],
                            smallStage);
                    DHHGameActivity.my_soundPlay.play(20, 0, DHHGameActivity.isPlayMusicEffect);
                } else if (touch_rect[7].contains(pointX, pointY)) {
                    isPress_arrow_right = true;
                    // Steps forward with wrap-around: from 24 the increment reaches 25, which
                    // exceeds 24, so the cursor returns to 0.
                    stageIndex = (++stageIndex) > stageMax - 1 ? 0 : stageIndex;
                    bigStage = stageIndex / 5;
                    smallStage = stageIndex % 5;
                    Tools.setBoolArray(
                            isChoiceStage[bigStage],
                            smallStage);
                    DHHGameActivity.my_soundPlay.play(20, 0, DHHGameActivity.isPlayMusicEffect);
                } else if (touch_rect[8].contains(pointX, pointY)) {
                    // OK only arms on an open stage; the sound plays either way.
                    if (isstageOpen[bigStage][smallStage]) {
                        isPressOK = true;
                    }
                    DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
                } else if (touch_rect[9].contains(pointX, pointY)) {
                    isPress_into_boatUpdate = true;
                    DHHGameActivity.my_soundPlay.play(22, 0, DHHGameActivity.isPlayMusicEffect);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Release acts on at most one armed button, checking OK before back and back
                // before boat update. Both arrow flags are cleared afterward in every case.
                if (isPressOK) {
                    // Starts loading only when isGameTeachStageHave is set or the stage is one of
                    // the first three in its group; otherwise handler message 20 goes to the host
                    // activity.
                    if (DHHGameActivity.isGameTeachStageHave || (smallStage < 3)) {
                        isPressOK = false;
                        isGameLoading = true;
                        // Reloads every completion flag from preferences, defaulting to false,
                        // before the loading frames start.
                        for (int i = 0; i < isstageHaveDone.length; i++) {
                            for (int j = 0; j < isstageHaveDone[i].length; j++) {
                                isstageHaveDone[i][j] = Tools
                                        .loadDate_Boolean(DHHGameActivity.shareP,
                                                "stagehavedone" + i + j, false);
                            }
                        }
                        str_loadingIndex = Tools.getRandomInt(
                                0, Const.loading_tips.length - 1);
                        DHHGameActivity.stopMusic();
                        DHHGameActivity.music_resid = R.raw.battlebg_music;

                    } else {
                        isPressOK = false;
                        GameChoiceStageActivity.instance.myHandler.sendEmptyMessage(20);
                    }
                } else if (isPress_back) {
                    isPress_back = false;
                    GameChoiceStageActivity.instance.myHandler.sendEmptyMessage(0);
                } else if (isPress_into_boatUpdate) {
                    isPress_into_boatUpdate = false;
                    isFromStageChoiceIntoBoatUpdate = true;
                    // The flag is set before the message, so it is already true when the handler
                    // runs.
                    GameChoiceStageActivity.instance.myHandler.sendEmptyMessage(2);
                }

                isPress_arrow_right = false;
                isPress_arrow_left = false;
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes the back key so the default back handling never runs from this view.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the render loop so it no longer locks a surface that is gone.
        flag = false;
    }

    /**
     * Render loop: about 12 frames per second. It sleeps for whatever is left of 80 ms, or a full
     * 80 ms when a frame ran over, so slow frames are spaced further apart.
     */
    @Override
    public void run() {
        long end, start;
        while (this.flag) {
            start = System.currentTimeMillis();
            myDraw();
            end = System.currentTimeMillis();

            try {
                if (end - start < 80) {
                    Thread.sleep(80 - (end - start));
                } else {
                    Thread.sleep(80);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

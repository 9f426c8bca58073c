package com.solvolio.gameActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.solvolio.gameTools.Const;
import com.solvolio.gameTools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MainGame extends SurfaceView implements SurfaceHolder.Callback,
		Runnable, SensorEventListener {
	public static Bitmap[] bitmap_task_prize;
	public static int firstGameCoin;

	/**
	 * Static, so skills persist across MainGame instances until they are removed.
	 */
	public static List<Skill> list_skill = new ArrayList<Skill>();
	public static int result_attack_enemyNumber = 0;
	public static int result_item_number = 0;
	public static int result_skill_laser_number = 0;
	public static int result_skill_kongtou_number = 0;
	public static int result_skill_saolei_number = 0;
	public static int result_skill_allBomb_number = 0;

	public static boolean[] result_ishaveDone;
	static int skill_laernumber = 0;
	static int skill_allBomb = 0;
	static int skill_kongtou = 0;
	static int skill_shaolei = 0;
	private Paint paint;
	public static boolean isShow_result = false;
	public static int result_showindex = 0;

	public static boolean isWudi = false;

	public static Player my_pl;
	boolean isAllbomb;

	/**
	 * 每个闯关的奖励
	 */
	// 金币，激光，扫雷，空投，全屏炸弹
	public static final int[][] each_stage_prize;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_BACK:
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("Maingame  surfaceChanged", "surfaceChanged");

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e("Maingame  surfaceCreated", "surfaceCreated");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("Maingame  surfaceDestroyed", "surfaceDestroyed");

	}

	/**
	 * Walks the list by index so timed-out skills can be removed in the same pass. Any expired
	 * skill clears isWudi; only types 0, 1 and 2 also clear isAllbomb.
	 */
	public void drawMySkill(Canvas cas) {
		for (int i = 0; i < list_skill.size(); i++) {
			Skill ski = list_skill.get(i);
			ski.draw(cas);

			if (ski.getMyTimeTask() != null) {
				if (ski.getMyTimeTask().isTimeOver()) {
					if (ski.getType() == 0 || ski.getType() == 1
							|| ski.getType() == 2) {
						isAllbomb = false;
					}
					// Step back before removing so the element that shifts into slot i is not
					// skipped on the next iteration.
					i--;
					list_skill.remove(ski);
					isWudi = false;
				}
			}
		}
	}

	// 让类型 25 的技能跟随玩家的横坐标
	public void updatSklii_laser_Position() {
		Skill ski = getSkillByIndex(25);
		if (ski != null) {
			// Only x follows the player; the skill keeps its own y.
			ski.setSkillPosition(my_pl.getMs().map_x, ski.getMySprite().map_y);
		}
	}

	/**
	 * Only types 0, 1, 2 (2 units) and 25 (3 units) get a timer; any other type stays untimed even
	 * when isHaveTimeTask is true, so drawMySkill never removes it.
	 */
	public void addSkillType(int type, float x, float y, boolean isHaveTimeTask) {
		Skill skill = new Skill(type);
		skill.setSkillPosition(x, y);
		if (isHaveTimeTask) {
			if (type == 0 || type == 1
					|| type == 2) {
				TimeTask timeTask = new TimeTask(2);
				skill.setMyTimeTask(timeTask);
			} else if (type == 25) {
				TimeTask timeTask = new TimeTask(3);
				skill.setMyTimeTask(timeTask);
			}
		}
		list_skill.add(skill);
	}

	/**
	 * Matches on skill type, not list position. If several skills share the type, the last one
	 * wins; returns null when none match.
	 */
	public Skill getSkillByIndex(int type) {
		Skill skill = null;
		for (int i = 0; i < list_skill.size(); i++) {
			Skill _sl = list_skill.get(i);
			if (_sl.getType() == type) {
				skill = _sl;
			}
		}
		return skill;
	}

	/**
	 * The row is bigStage * 5 + (smallStage % 5), because % binds tighter than +. For example,
	 * bigStage 1 and smallStage 7 read row 7. Columns follow the order noted on each_stage_prize.
	 */
	public void updateEachStagePrize() {
		firstGameCoin += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][0];
		skill_laernumber += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][1];
		skill_shaolei += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][2];
		skill_kongtou += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][3];
		skill_allBomb += each_stage_prize[ChoiceStageView.bigStage * 5
				+ ChoiceStageView.smallStage % 5][4];
	}

	public void showChargeSmS() {
	}

	/**
	 * Text comes from the Result arrays at result_showindex, so that index must be valid for all
	 * three arrays.
	 */
	public void drawResultUi(Canvas cas) {
		cas.drawBitmap(bitmap_task_prize[15],
				Const.stand_wid / 2 - bitmap_task_prize[15].getWidth() / 2,
				80, paint);
		Paint paint_1 = new Paint();
		paint_1.setTextSize(22);
		paint_1.setAntiAlias(true);
		// 设置字体为黄色
		paint_1.setColor(0xFFffff00);
		// 给字体设置粗体
		paint_1.setFakeBoldText(true);
		cas.drawText(Result.result_name_if[result_showindex], 295, 150, paint_1);
		cas.drawText("达成成就：" + Result.result_name[result_showindex], 295, 190,
				paint_1);
		cas.drawText("获取奖励：金币+" + Result.result_coin_number[result_showindex],
				295, 230, paint_1);

	}

	/** 保存成就统计数据 **/
	public static void saveResultDate() {
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_attack_enemyNumber", result_attack_enemyNumber);
		Tools.saveDate_Int(DHHGameActivity.shareP, "result_item_number",
				result_item_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_laser_number", result_skill_laser_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_kongtou_number", result_skill_kongtou_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_saolei_number", result_skill_saolei_number);
		Tools.saveDate_Int(DHHGameActivity.shareP,
				"result_skill_allBomb_number", result_skill_allBomb_number);

		for (int i = 0; i < result_ishaveDone.length; i++) {
			Tools.saveDate_Boolean(DHHGameActivity.shareP, "result_ishaveDone"
					+ i, result_ishaveDone[i]);
		}
	}

	/**
	 * Each counter falls back to its current in-memory value when no key is stored. Flags fall
	 * back to false.
	 */
	public static void loadResultData() {
		result_attack_enemyNumber = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_attack_enemyNumber",
				result_attack_enemyNumber);
		result_item_number = Tools.loadDate_Int(DHHGameActivity.shareP,
				"result_item_number", result_item_number);
		result_skill_laser_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_laser_number",
				result_skill_laser_number);
		result_skill_kongtou_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_kongtou_number",
				result_skill_kongtou_number);
		result_skill_saolei_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_saolei_number",
				result_skill_saolei_number);

		result_skill_allBomb_number = Tools.loadDate_Int(
				DHHGameActivity.shareP, "result_skill_allBomb_number",
				result_skill_allBomb_number);

		for (int i = 0; i < result_ishaveDone.length; i++) {
			result_ishaveDone[i] = Tools.loadDate_Boolean(
					DHHGameActivity.shareP, "result_ishaveDone" + i, false);
		}
	}

	/**
	 * Checks run in ascending order, so several milestones reached at once are all marked done.
	 * result_showindex ends on the last one, and only that one is shown. Needs result_ishaveDone
	 * to hold at least 19 entries.
	 */
	public void runResult() {

		// A flag is set once and never cleared here, so each milestone fires only once.
		if (result_attack_enemyNumber >= 50 && !result_ishaveDone[0]) {
			result_ishaveDone[0] = true;
			isShow_result = true;
			result_showindex = 0;
		}
		if (result_attack_enemyNumber >= 100 && !result_ishaveDone[1]) {
			result_ishaveDone[1] = true;
			isShow_result = true;
			result_showindex = 1;
		}
		if (result_attack_enemyNumber >= 200 && !result_ishaveDone[2]) {
			result_ishaveDone[2] = true;
			isShow_result = true;
			result_showindex = 2;
		}
		if (result_attack_enemyNumber >= 500 && !result_ishaveDone[3]) {
			result_ishaveDone[3] = true;
			result_showindex = 3;
			isShow_result = true;
		}

		if (result_skill_saolei_number >= 10 && !result_ishaveDone[4]) {
			result_ishaveDone[4] = true;
			result_showindex = 4;
			isShow_result = true;
		}
		if (result_skill_saolei_number >= 20 && !result_ishaveDone[5]) {
			result_ishaveDone[5] = true;
			result_showindex = 5;
			isShow_result = true;
		}

		if (result_skill_saolei_number >= 50 && !result_ishaveDone[6]) {
			result_ishaveDone[6] = true;
			result_showindex = 6;
			isShow_result = true;
		}

		if (result_skill_laser_number >= 10 && !result_ishaveDone[7]) {
			result_ishaveDone[7] = true;
			result_showindex = 7;
			isShow_result = true;
		}

		if (result_skill_laser_number >= 20 && !result_ishaveDone[8]) {
			result_ishaveDone[8] = true;
			result_showindex = 8;
			isShow_result = true;
		}

		if (result_skill_laser_number >= 50 && !result_ishaveDone[9]) {
			result_ishaveDone[9] = true;
			result_showindex = 9;
			isShow_result = true;
		}

		if (result_skill_kongtou_number >= 10 && !result_ishaveDone[10]) {
			result_ishaveDone[10] = true;
			result_showindex = 10;
			isShow_result = true;
		}
		if (result_skill_kongtou_number >= 20 && !result_ishaveDone[11]) {
			result_ishaveDone[11] = true;
			result_showindex = 11;
			isShow_result = true;
		}
		if (result_skill_kongtou_number >= 50 && !result_ishaveDone[12]) {
			result_ishaveDone[12] = true;
			result_showindex = 12;
			isShow_result = true;
		}

		if (result_skill_allBomb_number >= 10 && !result_ishaveDone[13]) {
			result_ishaveDone[13] = true;
			result_showindex = 13;
			isShow_result = true;
		}

		if (result_skill_allBomb_number >= 20 && !result_ishaveDone[14]) {
			result_ishaveDone[14] = true;
			result_showindex = 14;
			isShow_result = true;
		}

		if (result_skill_allBomb_number >= 50 && !result_ishaveDone[15]) {
			result_ishaveDone[15] = true;
			result_showindex = 15;
			isShow_result = true;
		}

		if (result_item_number >= 10 && !result_ishaveDone[16]) {
			result_ishaveDone[16] = true;
			result_showindex = 16;
			isShow_result = true;
		}

		if (result_item_number >= 20 && !result_ishaveDone[17]) {
			result_ishaveDone[17] = true;
			result_showindex = 17;
			isShow_result = true;
		}

		if (result_item_number >= 50 && !result_ishaveDone[18]) {
			result_ishaveDone[18] = true;
			result_showindex = 18;
			isShow_result = true;
		}

	}
}

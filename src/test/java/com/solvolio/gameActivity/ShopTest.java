/*
 * Tests the boat shop by calling ChoiceBoatView's onDraw and onTouchEvent directly, with taps at
 * the screen positions of its buttons. openShop builds the launcher, then resets the static fields
 * the shop reads, so each test starts with 20000 coins, boat level 2, every part at level 0 and no
 * tips showing, before opening the shop. Checks read static game fields, the saved preferences
 * and, in one case, pixels of a drawn frame.
 */
package com.solvolio.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import cn.game189.sms.SMS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The shop after its tutorial (GameChoiceBoatActivity), driven through its view's onDraw and onTouchEvent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	GameChoiceBoatActivity shop;
	ChoiceBoatView view;
	/**
	 * 800x480 matches the qualifier at mdpi, so tap coordinates and pixel reads use the same
	 * units.
	 */
	Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);

	@Before
	public void openShop() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The resets below come after the launcher so they override whatever it loaded, and before
		// the shop so its setup sees them.
		Robolectric.buildActivity(DHHGameActivity.class).setup();
		ChoiceBoatView.initRes();
		DHHGameActivity.isHavePlayGameTech = true;
		ChoiceBoatView.isFirstInBoatUpdateGame = true;
		ChoiceBoatView.isshowBaoxiangTips = ChoiceBoatView.isshowboatUpdate_Tips = false;
		ChoiceBoatView.showBaoxiangCount = ChoiceBoatView.arrow_bitmap_forboatIndex = 0;
		ChoiceBoatView.mainBoatUpdateCostTotalMoney = 0;
		Player.hp_lev = Player.addBulletSpped_lev = Player.addBulletNumber_lev = Player.bullet_attackSpeed_lev = Player.speed_lev = 0;
		Player.lev = 2;
		Player.hp = 5;
		MainGame.firstGameCoin = 20000;
		MainGame.isShowGameUpdateWeapon = MainGame.isShowGameUpdateWeaponInGame = MainGame.isGamePauseSpecial = false;
		shop = Robolectric.buildActivity(GameChoiceBoatActivity.class).setup().get();
		view = GameChoiceBoatActivity.ins_choiceB;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// A fresh canvas each frame over the same bitmap, so the last frame's pixels stay for
			// getPixel.
			view.onDraw(new Canvas(screen));
		}
	}

	void tap(float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Runs work the taps posted, such as activity starts, before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String started() {
		// Throws NullPointerException if the shop started nothing.
		return shadowOf(shop).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachPartUpgradeChargesItsPriceAndContinueBuysAgainUpToTheCap() {
		// Button centres of the five parts, in the order of the levels in the array below.
		float[][] parts = { { 160, 119 }, { 331, 119 }, { 502, 119 }, { 160, 398 }, { 331, 398 } };
		frames(1);
		// Sampled before any upgrade; after all five it must have changed.
		int reloadSlot = screen.getPixel(636, 324);
		for (int i = 0; i < 5; i++) {
			// The price is read before the tap, so it is what this purchase must charge.
			int coins = MainGame.firstGameCoin, price = view.getEachBoatPartCostCoin(i);
			tap(parts[i][0], parts[i][1]);
			assertEquals(coins - price, MainGame.firstGameCoin);
			assertEquals(1, new int[] { Player.hp_lev, Player.addBulletSpped_lev, Player.addBulletNumber_lev,
					Player.bullet_attackSpeed_lev, Player.speed_lev }[i]);
			tap(260, 327);
		}
		frames(1);
		assertNotEquals(reloadSlot, screen.getPixel(636, 324));
		tap(502, 119);
		// Read after the first tap, so this is the price of the next level, which the tap at (530,
		// 325) then pays.
		int coins = MainGame.firstGameCoin - view.getEachBoatPartCostCoin(2);
		tap(530, 325);
		assertEquals(3, Player.addBulletNumber_lev);
		assertEquals(coins, MainGame.firstGameCoin);
		// At level 3 this part is capped, so a further tap there charges nothing.
		tap(530, 325);
		assertEquals(coins, MainGame.firstGameCoin);
		// Both the level and the purse are written to the preferences, not only held in static
		// fields.
		assertEquals(3, DHHGameActivity.shareP.getInt("addBulletNumber_lev", -1));
		assertEquals(coins, DHHGameActivity.shareP.getInt("firstGameCoin", -1));
	}

	@Test
	public void repairCosts200APointWhileBelowTheMaximum() {
		MainGame.firstGameCoin = 1000;
		Player.hp_lev = 1;
		Player.hp = 3;
		// 200 per point: HP 3 to 4 takes 1000 down to 800; the next tap repairs to 6 for 400 more,
		// leaving 400, and a tap at the maximum charges nothing and opens no box.
		tap(500, 398);
		assertEquals(800, MainGame.firstGameCoin);
		assertEquals(4, Player.hp);
		tap(530, 325);
		assertEquals(6, Player.hp);
		tap(500, 398);
		assertEquals(400, MainGame.firstGameCoin);
		assertFalse(view.isShowUpdate);
	}

	@Test
	public void spendingTheThresholdRaisesTheBoatWithItsRewardAndHigherBoatsOnlyPreview() {
		Player.lev = 1;
		ChoiceBoatView.mainBoatUpdateCostTotalMoney = 5000;
		tap(160, 119);
		tap(260, 327);
		frames(1);
		assertEquals(2, Player.lev);
		// The part costs 500 and the boat's raise gives 200 back.
		assertEquals(20000 - 500 + 200, MainGame.firstGameCoin);
		assertEquals(105, ChoiceBoatView.mainBoatUpdateCostTotalMoney);
		tap(160, 119);
		assertEquals(20000 - 500 + 200, MainGame.firstGameCoin);
		frames(21);
		assertFalse(ChoiceBoatView.isshowboatUpdate_Tips);
		tap(84, 193);
		assertTrue(ChoiceBoatView.isshowBaoxiangTips);
		frames(21);
		tap(535, 250);
		frames(1);
		tap(331, 119);
		assertEquals(0, Player.addBulletSpped_lev);
		tap(110, 265);
		assertEquals(0, ChoiceBoatView.arrow_bitmap_forboatIndex);
	}

	@Test
	public void superWeaponsAreBoughtWithCoinsThenBackToTheMainShop() {
		// Buy buttons of the four skills; each costs 100 more than the one before: 300, 400, 500,
		// 600.
		float[][] buy = { { 318, 120 }, { 667, 120 }, { 321, 301 }, { 667, 297 } };
		tap(683, 105);
		assertTrue(view.isShowSecondUi);
		for (int i = 0; i < 4; i++) {
			int coins = MainGame.firstGameCoin, count = view.getSkillNumber(i);
			tap(buy[i][0], buy[i][1]);
			assertEquals(coins - 300 - 100 * i, MainGame.firstGameCoin);
			assertEquals(count + 1, view.getSkillNumber(i));
			assertTrue(view.isShowUpdate);
			tap(260, 327);
		}
		tap(766, 46);
		assertFalse(view.isShowSecondUi);
	}

	@Test
	public void smsPurchasesGrantNothingUnpaidAndTheShopStaysUsableButPaidTheyGrantCoinsAndPack() {
		// 250 coins leave the part at hp_lev 1 unaffordable; the taps at (670, 265) and (323, 161)
		// are the SMS offers.
		MainGame.firstGameCoin = 250;
		Player.hp_lev = 1;
		int laser = MainGame.skill_laernumber, bombs = MainGame.skill_allBomb;
		tap(160, 119);
		tap(670, 265);
		tap(683, 105);
		tap(323, 161);
		tap(766, 46);
		assertEquals(250, MainGame.firstGameCoin);
		assertEquals(laser, MainGame.skill_laernumber);
		tap(500, 398);
		assertEquals(50, MainGame.firstGameCoin);
		tap(260, 327);
		// Reset in finally so later tests again see unpaid answers.
		SMS.answerPaid(true);
		try {
			tap(670, 265);
			tap(683, 105);
			tap(323, 161);
		} finally {
			SMS.answerPaid(false);
		}
		// 50 left after the repair plus 5000 from the offers, read from the saved preferences.
		assertEquals(5050, DHHGameActivity.shareP.getInt("firstGameCoin", -1));
		assertEquals(laser + 2 + 5, MainGame.skill_laernumber);
		assertEquals(bombs + 5, MainGame.skill_allBomb);
	}

	@Test
	public void backReturnsToTheMenuTheStageChoiceOrTheRunningGame() {
		// Back's target depends on which flag is set, and each flag is cleared on the way out.
		MainMenuView.isShowShop = true;
		tap(766, 46);
		assertEquals(GameFirstMenuActivity.class.getName(), started());
		assertFalse(MainMenuView.isShowShop);
		ChoiceStageView.isFromStageChoiceIntoBoatUpdate = true;
		tap(766, 46);
		assertEquals(GameChoiceStageActivity.class.getName(), started());
		assertFalse(ChoiceStageView.isFromStageChoiceIntoBoatUpdate);
		// Opened from a running stage, back closes the shop without starting an activity and
		// recomputes addHpNumberMax from hp_lev, giving 7 at level 2.
		MainGame.isShowGameUpdateWeapon = MainGame.isShowGameUpdateWeaponInGame = true;
		MainGame.my_pl = new Player(-1);
		Player.hp_lev = 2;
		tap(766, 46);
		assertFalse(MainGame.isShowGameUpdateWeapon);
		assertEquals(7, MainGame.addHpNumberMax);
		assertNull(shadowOf(shop).getNextStartedActivity());
	}
}

/*
 * Stand-in for the SMS billing service (cn.game189.sms), which can't be had here. It sends no
 * message and charges nothing: every checkFee answers unpaid through the listener's smsFail.
 * Only a test's own call to answerPaid may make it answer paid, through smsOK.
 */
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	private static boolean paid = false;

	/** For tests only: whether the next purchases are answered paid. */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Returns true only for a fee already paid (then no callback follows); here none ever is, so
	 * it returns false after exactly one callback.
	 */
	public static boolean checkFee(String feeName, Activity activity, SMSListener listener,
			String payCode, String feeHint, String okMessage) {
		if (paid) {
			listener.smsOK(feeName);
		} else {
			listener.smsFail(feeName, 1);
		}
		return false;
	}
}

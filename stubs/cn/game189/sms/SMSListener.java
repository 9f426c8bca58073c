/*
 * Stand-in for the SMS billing service's callback interface (see SMS).
 */
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);

	void smsFail(String feeName, int errorCode);

	void smsCancel(String feeName, int errorCode);
}

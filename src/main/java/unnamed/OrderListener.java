/*
 * Callback interface that receives one OTPNotification per order notice.
 */
package unnamed;

import com.veldefen.trade.commons.password.otp.OTPNotification;

public interface OrderListener {

	public abstract void onNotification(OTPNotification orderNotice);

}

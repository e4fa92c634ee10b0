/*
 * A login log event for a tenant domain that can also carry an OTP key, set after construction
 * through setOtpKey and null until then.
 */
package unnamed;

import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.commons.password.otp.OTPKey;

public class OtpLoginRequest extends LoginLogEvent {
    public OTPKey otpKey;

    public OtpLoginRequest(final String tenantDomain, final LoginEvent loginEvent) {
        super(tenantDomain, loginEvent);
    }

    public void setOtpKey(final OTPKey otpKey) {
        this.otpKey = otpKey;
    }
}

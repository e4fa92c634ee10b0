/*
 * Immutable holder pairing a login disclaimer with its message and two flags, whether it was
 * agreed and whether it is mandatory. Every field is final and set once in the constructor, and
 * the getters return the stored values unchanged.
 */
package unnamed;

import com.veldefen.core.login.Disclaimer;

public class LoginDisclaimer {

    public final boolean agreed;
    public final boolean mandatory;
    public final Disclaimer disclaimer;
    public final String message;

    public LoginDisclaimer(boolean agreed, boolean mandatory, Disclaimer disclaimer, String message) {
        this.agreed = agreed;
        this.mandatory = mandatory;
        this.disclaimer = disclaimer;
        this.message = message;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}

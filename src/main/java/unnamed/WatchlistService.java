package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's account security calls (two-factor secret and status, anti-phishing code); each
 * blocks until the server answers.
 */
public interface WatchlistService {
    /** Success data: the new two-factor secret. */
    OuinexResult createMfaSecret();

    /** Success data: the anti-phishing code (String), or null when none is set. */
    OuinexResult fetchAntiPhishingCode();

    /** Success data: whether two-factor sign-in is on (Boolean). */
    OuinexResult fetchMfaStatus();

    /** Success data: whether the code is valid (Boolean). */
    OuinexResult verifyMfa(String token);

    /** Turns two-factor sign-in on or off. */
    OuinexResult update(boolean enabled, String secret, String token);

    /** Sets the anti-phishing code, confirmed by a two-factor code. */
    OuinexResult update(String antiPhishingCode, String token);
}

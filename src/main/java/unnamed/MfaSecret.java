package unnamed;

/**
 * A two-factor secret as the server hands it out: the secret itself, the otpauth URI an
 * authenticator app reads, and the account it is issued for.
 */
public final class MfaSecret {
    public final String secret;
    public final String uri;
    public final String account;

    public MfaSecret(String secret, String uri, String account) {
        this.secret = secret;
        this.uri = uri;
        this.account = account;
    }

    public String getSecret() {
        return this.secret;
    }

    public String getUri() {
        return this.uri;
    }
}

/*
 * Stands in for: the AWS Cognito user pool behind the app's sign-in (OuinexCognitoAuthenticator:
 * CognitoUser.getSessionInBackground) and its account calls (CognitoAuthRepository: sign-up,
 * sign-up confirmation, resend of the code, forgot password and its confirmation; OuinexTradingAPI:
 * the signed-in user's password change). No Cognito
 * protocol and no SRP: the Robolectric shadows ShadowCognitoUserPool and ShadowCognitoUser take the
 * place of the SDK's user-pool objects (robolectric.properties names them) and answer from the
 * users kept here. A session carries JWTs (unsigned) with sub, email, username and cognito:username,
 * which the exchange stand-in (stubs.exchange.ExchangeStore.userFor) reads to find its user.
 */
package stubs.cognito;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public final class CognitoStandIn {
    /** A kept user; email is the user name, as the app signs up and in with the email. */
    public static final class User {
        public final String email;
        public String password;
        public boolean confirmed;
        public final String sub = UUID.randomUUID().toString();
        public final Map<String, String> attributes = new LinkedHashMap<>();
        /** The last code sent (sign-up confirmation or password reset), as a mail would carry it. */
        public String code;

        User(String email, String password, boolean confirmed) {
            this.email = email;
            this.password = password;
            this.confirmed = confirmed;
        }
    }

    /** A refusal, with Cognito's exception names as messages. */
    public static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private static final Map<String, User> USERS = new LinkedHashMap<>();
    /** Token lifetime in seconds. */
    public static long lifetimeSeconds = 3600;

    static {
        reset();
    }

    private CognitoStandIn() {
    }

    /** Back to the one seed user, who matches the exchange stand-in's first user. */
    public static synchronized void reset() {
        USERS.clear();
        addUser("trader@example.com", "Passw0rd!", true);
    }

    public static synchronized User addUser(String email, String password, boolean confirmed) {
        User user = new User(email, password, confirmed);
        USERS.put(key(email), user);
        return user;
    }

    public static synchronized User user(String email) {
        return email == null ? null : USERS.get(key(email));
    }

    /** The code last sent to this user (what a test types into the confirmation field). */
    public static synchronized String lastCode(String email) {
        User user = user(email);
        return user == null ? null : user.code;
    }

    private static String key(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private static String newCode() {
        return String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
    }

    static synchronized User signUp(String email, String password, Map<String, String> attributes) throws Refused {
        if (email == null || email.isEmpty()) {
            throw new Refused("InvalidParameterException: username is empty");
        }
        if (user(email) != null) {
            throw new Refused("UsernameExistsException: An account with the given email already exists.");
        }
        conforming(password);
        User user = addUser(email, password, false);
        user.attributes.putAll(attributes);
        user.attributes.put("email", email);
        user.code = newCode();
        return user;
    }

    static synchronized void confirmSignUp(String email, String code) throws Refused {
        User user = known(email);
        if (user.confirmed) {
            return;
        }
        if (code == null || !code.equals(user.code)) {
            throw new Refused("CodeMismatchException: Invalid verification code provided, please try again.");
        }
        user.confirmed = true;
        user.code = null;
    }

    static synchronized User resendCode(String email) throws Refused {
        User user = known(email);
        if (user.confirmed) {
            throw new Refused("InvalidParameterException: User is already confirmed.");
        }
        user.code = newCode();
        return user;
    }

    static synchronized User forgotPassword(String email) throws Refused {
        User user = known(email);
        user.code = newCode();
        return user;
    }

    static synchronized void confirmPassword(String email, String code, String newPassword) throws Refused {
        User user = known(email);
        if (code == null || !code.equals(user.code)) {
            throw new Refused("CodeMismatchException: Invalid verification code provided, please try again.");
        }
        conforming(newPassword);
        user.password = newPassword;
        user.code = null;
    }

    /** The pool's password policy: at least 8 characters. */
    private static void conforming(String password) throws Refused {
        if (password == null || password.length() < 8) {
            throw new Refused("InvalidPasswordException: Password did not conform with policy");
        }
    }

    /** A signed-in user's own change: the old password must be the kept one. */
    static synchronized void changePassword(String email, String oldPassword, String newPassword) throws Refused {
        User user = known(email);
        if (oldPassword == null || !oldPassword.equals(user.password)) {
            throw new Refused("NotAuthorizedException: Incorrect username or password.");
        }
        conforming(newPassword);
        user.password = newPassword;
    }

    /** Checks the password; answers the id, access and refresh tokens. */
    static synchronized String[] signIn(String email, String password) throws Refused {
        User user = user(email);
        if (user == null || password == null || !password.equals(user.password)) {
            throw new Refused("NotAuthorizedException: Incorrect username or password.");
        }
        if (!user.confirmed) {
            throw new Refused("UserNotConfirmedException: User is not confirmed.");
        }
        return new String[]{token(user, "id"), token(user, "access"), UUID.randomUUID().toString()};
    }

    private static String token(User user, String use) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", user.sub);
        claims.addProperty("email", user.email);
        claims.addProperty("username", user.email);
        claims.addProperty("cognito:username", user.email);
        claims.addProperty("token_use", use);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + lifetimeSeconds);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8))
                + ".stand-in";
    }

    private static User known(String email) throws Refused {
        User user = user(email);
        if (user == null) {
            throw new Refused("UserNotFoundException: Username/client id combination not found.");
        }
        return user;
    }
}

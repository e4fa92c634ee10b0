package com.veldefen.ouinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldefen.ouinex.ui.ForgotPasswordEvent;
import com.veldefen.ouinex.ui.ForgotPasswordViewModel;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.ouinex.ui.OuinexLoginActivity;
import com.veldefen.ouinex.ui.RegisterEvent;
import com.veldefen.ouinex.ui.RegisterEvent2;
import com.veldefen.ouinex.ui.RegisterViewModel;
import com.veldefen.ouinex.ui.RegisterViewModel2;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.splash.SplashScreenActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.classic.ClassicServer;
import stubs.cognito.CognitoStandIn;
import stubs.exchange.ExchangeServer;
import unnamed.ApiListProvider;
import unnamed.AuthViewModelFactory;
import unnamed.ForgotPasswordViewModelFactory;
import unnamed.RegisterViewModelFactory;
import unnamed.Country;
import unnamed.LoginApiAdapter;
import unnamed.LoginScreenViewModel;
import unnamed.ServiceLocator2;
import unnamed.StringRes;
import unnamed.ViewModelFactory;

/**
 * The exchange sign-in jobs, from the login screen the start shows: its view models made as
 * OuinexLoginActivity makes them, talking to the exchange and Cognito stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    static final String USER = "trader@example.com";
    static final String PASSWORD = "Passw0rd!";
    /**
     * Shared by every test: launched once in servers, reset in start, and read through table() for
     * the rows the app wrote.
     */
    static ExchangeServer exchange;

    /**
     * Rebuilt for each test by start, so no test sees another's started activities or dialogs.
     */
    OuinexLoginActivity login;
    LoginApiAdapter loginApi;

    @BeforeClass
    public static void servers() throws Exception {
        // The classic server's handle is not kept, since no test here resets it or reads its
        // tables.
        ClassicServer.launch(0).useInThisJvm();
        exchange = ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        // Set during class setup, so it is in place before any test's start builds the splash and
        // login activities.
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** Starts the program as the launcher does and opens the login screen it shows. */
    @Before
    public void start() throws Exception {
        CognitoStandIn.reset();
        exchange.reset();
        // setup() runs the splash through create, start and resume, so it has already started its
        // next activity when nextStarted reads it.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = HubJobsTest.nextStarted(splash);
        // The login screen is built from the splash's own intent, so it gets the same extras the
        // launcher path passes.
        login = Robolectric.buildActivity(OuinexLoginActivity.class, next).setup().get();
        // Every view-model factory in these tests takes this adapter, which ties them to the live
        // login activity and the ServiceLocator2 singleton.
        loginApi = new LoginApiAdapter(login, ServiceLocator2.INSTANCE);
    }

    /** Runs the main looper until the condition holds, or fails after 30 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms sleep, about 30 s plus idling time.
        for (int i = 0; i < 300; i++) {
            // Idling first runs any main-thread work already posted, so the condition sees its
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before sleeping, so a condition that already holds returns with no delay.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        // An AssertionError makes JUnit report the timeout as a test failure.
        throw new AssertionError("timed out");
    }

    /** Keeps what a view model's event flow sends, as its screen's collector would see it. */
    static List<Object> collect(Flow<?> events) {
        // A thread-safe list because, with the Unconfined dispatcher, events are added on
        // whichever thread emits them while waitFor reads the list from the test thread.
        List<Object> seen = new CopyOnWriteArrayList<>();
        // The JVM shape of a suspending (value) -> Unit action; returning Unit.INSTANCE completes
        // each event at once without suspending.
        Function2<Object, Continuation<? super Unit>, Object> keep = (event, c) -> {
            seen.add(event);
            return Unit.INSTANCE;
        };
        // Unconfined starts collecting in the calling thread right away, so the collector is
        // subscribed before the caller drives the form; this is why each test calls collect before
        // its first action.
        FlowKt.launchIn(FlowKt.onEach(events, keep), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        return seen;
    }

    LoginScreenViewModel loginScreen(OuinexEnvironment environment, String email, String password, boolean remember) {
        // initialize runs before the setters, so the values passed here replace any remembered
        // ones it loads.
        LoginScreenViewModel model = new AuthViewModelFactory(loginApi).create(LoginScreenViewModel.class);
        model.initialize();
        model.environmentSelected(environment);
        model.emailChanged(email);
        model.passwordChanged(password);
        model.rememberPasswordSwitched(remember);
        return model;
    }

    /**
     * The shared demo login with remember on; it returns the next intent the login activity
     * starts, which is the hub's on success.
     */
    Intent signIn() throws InterruptedException {
        loginScreen(OuinexEnvironment.Demo, USER, PASSWORD, true).login();
        return HubJobsTest.nextStarted(login);
    }

    @Test
    public void logInToDemoWithRememberMeReachesTheHub() throws Exception {
        Intent hub = signIn();
        assertEquals(EditableTabActivity.class.getName(), hub.getComponent().getClassName());
        assertTrue(ServiceLocator2.INSTANCE.getTradingApi().isDemoEnvironment());
        // Remembered: the login screen opens again filled in.
        LoginScreenViewModel again = new AuthViewModelFactory(loginApi).create(LoginScreenViewModel.class);
        again.initialize();
        assertEquals(USER, again.getEmail().getValue());
        assertEquals(PASSWORD, again.getPassword().getValue());
        assertEquals(OuinexEnvironment.Demo, again.getEnvironment().getValue());
    }

    @Test
    public void logInToLiveReachesTheHub() throws Exception {
        // Remember is off here, and the live choice must leave the trading API outside the demo
        // environment.
        loginScreen(OuinexEnvironment.Live, USER, PASSWORD, false).login();
        Intent hub = HubJobsTest.nextStarted(login);
        assertEquals(EditableTabActivity.class.getName(), hub.getComponent().getClassName());
        assertTrue(!ServiceLocator2.INSTANCE.getTradingApi().isDemoEnvironment());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysSignedOut() throws Exception {
        loginScreen(OuinexEnvironment.Live, USER, "wrong-password", false).login();
        // The failed login reaches the trading log, which shows it in its dialog over the login screen.
        String title = login.getString(StringRes.trading_log_title);
        // Matches a showing dialog whose title view exists and reads the trading-log title; the
        // null check comes before the cast because other dialogs may lack that view.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(androidx.appcompat.R.id.alertTitle) != null
                && title.equals(((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString())));
        // No started activity and an unfinished login activity together show the user stayed on
        // the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registerAnIndividualAccountThenConfirmItWithTheEmailedCode() throws Exception {
        String email = "new.trader@example.com";
        // This factory also takes an ApiListProvider, through which loadCountries gets its list;
        // create's result is cast to the concrete model.
        RegisterViewModel2 form = (RegisterViewModel2) new ViewModelFactory(loginApi, new ApiListProvider(ServiceLocator2.INSTANCE)).create(RegisterViewModel2.class);
        List<Object> events = collect(form.getEventFlow());
        form.loadCountries();
        // Takes the first supported country; get() throws if the list has none.
        Country country = form.getCountriesList().stream().filter(Country::isSupported).findFirst().get();
        form.setFirstName("Ada");
        form.setLastName("Lovelace");
        form.setEmail(email);
        form.setBirthDate(LocalDate.of(1990, 12, 10));
        form.setCountry(country);
        form.setMobileNumber("5550100");
        form.setPassword("S3cret!pass");
        form.setConfirmPassword("S3cret!pass");
        form.submitRegistration();
        // Waits on either the confirmation state or any event, so a failure event ends the wait
        // early and the next assertion prints the events as its message.
        waitFor(() -> form.getUiState().isConfirmationRequired || !events.isEmpty());
        assertTrue(events.toString(), form.getUiState().isConfirmationRequired);
        CognitoStandIn.User user = CognitoStandIn.user(email);
        // The form's last name reaches Cognito as the "custom:Last_name" attribute.
        assertEquals("Lovelace", user.attributes.get("custom:Last_name"));

        form.setVerificationCode(CognitoStandIn.lastCode(email));
        form.submitConfirmation();
        waitFor(() -> !events.isEmpty());
        // Checked as the first event because the sign-up step is expected to signal confirmation
        // through state rather than an event.
        assertEquals(RegisterEvent2.Completed.INSTANCE, events.get(0));
        assertTrue(user.confirmed);
    }

    @Test
    public void aRegistrationWithoutABirthDateWaitsForOne() throws Exception {
        String email = "late.trader@example.com";
        RegisterViewModel2 form = (RegisterViewModel2) new ViewModelFactory(loginApi, new ApiListProvider(ServiceLocator2.INSTANCE)).create(RegisterViewModel2.class);
        List<Object> events = collect(form.getEventFlow());
        form.loadCountries();
        form.setFirstName("Ada");
        form.setLastName("Lovelace");
        form.setEmail(email);
        form.setCountry(form.getCountriesList().stream().filter(Country::isSupported).findFirst().get());
        form.setMobileNumber("5550100");
        form.setPassword("S3cret!pass");
        form.setConfirmPassword("S3cret!pass");
        form.submitRegistration();
        // Checked without waiting: the birth-date error is already set in the state when
        // submitRegistration returns.
        assertTrue(form.getUiState().dateOfBirth.isError());
        // Once picked, the date is what the sign-up sends.
        form.setBirthDate(LocalDate.of(1990, 12, 10));
        form.submitRegistration();
        waitFor(() -> form.getUiState().isConfirmationRequired || !events.isEmpty());
        assertTrue(events.toString(), form.getUiState().isConfirmationRequired);
        // LocalDate.of(1990, 12, 10) is stored as the ISO text "1990-12-10" in "custom:birthday".
        assertEquals("1990-12-10", CognitoStandIn.user(email).attributes.get("custom:birthday"));
    }

    @Test
    public void sendACorporateSignUpRequest() throws Exception {
        // The corporate form uses a different model and factory from the individual one, and
        // exposes its flow through getEvents.
        RegisterViewModel form = (RegisterViewModel) new RegisterViewModelFactory(loginApi, new ApiListProvider(ServiceLocator2.INSTANCE)).create(RegisterViewModel.class);
        List<Object> events = collect(form.getEvents());
        form.loadCountries();
        // The corporate form filters on isAvailable, not on isSupported as the individual form
        // does.
        form.selectCountry(form.getCountriesList().stream().filter(Country::isAvailable).findFirst().get());
        form.setUsername("Analytical Engines Ltd");
        form.setFirstName("Ada");
        form.setLastName("Lovelace");
        form.setEmail("ada@engines.example");
        form.setPhoneNumber("5550100");
        // The text given to setConfirmPassword is what the sent request's partner_message is
        // checked against below.
        form.setConfirmPassword("Ten accounts");
        form.submitRegistration();
        waitFor(() -> !events.isEmpty());
        assertEquals(RegisterEvent.RegistrationSuccess.INSTANCE, events.get(0));
        JsonArray requests = JsonParser.parseString(exchange.table("contact_requests")).getAsJsonArray();
        // The last element is the newest request, so rows left from earlier submissions do not
        // affect the check.
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("Analytical Engines Ltd", request.get("company").getAsString());
        assertEquals("Ada", request.get("first_name").getAsString());
        assertEquals("Lovelace", request.get("last_name").getAsString());
        assertEquals("Ten accounts", request.get("partner_message").getAsString());
    }

    @Test
    public void aCorporateSignUpWithoutACountryShowsTheErrorAndSendsNothing() throws Exception {
        RegisterViewModel form = (RegisterViewModel) new RegisterViewModelFactory(loginApi, new ApiListProvider(ServiceLocator2.INSTANCE)).create(RegisterViewModel.class);
        List<Object> events = collect(form.getEvents());
        form.loadCountries();
        // Only the phone country is chosen, leaving the country of incorporation empty so
        // validation must fail.
        form.selectPhoneCountry(form.getCountriesList().stream().filter(Country::isAvailable).findFirst().get());
        form.setUsername("Difference Engines Ltd");
        form.setFirstName("Ada");
        form.setLastName("Lovelace");
        form.setEmail("ada@engines.example");
        form.setPhoneNumber("5550100");
        form.setConfirmPassword("Ten accounts");
        form.submitRegistration();
        assertTrue(form.getUiState().countryOfIncorporation.isError());
        assertTrue(events.toString(), events.isEmpty());
        // The company name is absent from every stored request, so no contact request was sent.
        assertTrue(!exchange.table("contact_requests").contains("Difference Engines Ltd"));
    }

    @Test
    public void resetAForgottenPasswordInTwoSteps() throws Exception {
        ForgotPasswordViewModel form = (ForgotPasswordViewModel) new ForgotPasswordViewModelFactory(loginApi).create(ForgotPasswordViewModel.class);
        List<Object> events = collect(form.getEvents());
        form.setEmail(USER);
        form.sendResetCode();
        // getValue() unboxes the code-sent flag; an early event also ends the wait so the next
        // assertion can show it.
        waitFor(() -> form.getCodeSent().getValue() || !events.isEmpty());
        assertTrue(events.toString(), form.getCodeSent().getValue());

        form.setCode(CognitoStandIn.lastCode(USER));
        form.setNewPassword("N3w!password");
        form.setConfirmPassword("N3w!password");
        form.resetPassword();
        waitFor(() -> !events.isEmpty());
        assertEquals(ForgotPasswordEvent.PasswordUpdateSuccess.INSTANCE, events.get(0));
        assertEquals("N3w!password", CognitoStandIn.user(USER).password);
    }

    @Test
    public void registerTheDeviceForPushAfterLogin() throws Exception {
        signIn();
        OuinexApplication app = (OuinexApplication) login.getApplication();
        // The token the device would register, read before registration so the stored row can be
        // matched to it.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Triggers the device registration that the devices table is then polled for.
        app.initNewsConfig(app, null);
        // Kept under the signed-in user, with the lower-case os name the request writes.
        waitFor(() -> exchange.table("devices").contains(token));
        // Row 0 is read because the reset in start leaves this login's device as the table's first
        // row.
        JsonObject device = JsonParser.parseString(exchange.table("devices")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("android", device.get("os").getAsString());
        assertEquals(app.loadTradingApi().getSessionOrThrow().getUserInfo().getUserId(), device.get("user_id").getAsString());
    }

    @Test
    public void aLoginChecksTheTraderInOnce() throws Exception {
        signIn();
        // The seeded trader, the stand-in's first user.
        JsonObject trader = JsonParser.parseString(exchange.table("users")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(USER, trader.get("email").getAsString());
        // A single sign-in must record exactly one check-in for the trader.
        assertEquals(1, trader.get("check_ins").getAsInt());
    }

    @Test
    public void theSessionsIdTokenIsTheIdTokenOfItsSignIn() throws Exception {
        signIn();
        OuinexTradingAPI api = ServiceLocator2.INSTANCE.getTradingApi();
        unnamed.ConnectionHandle session = api.createAuthenticatorFactory(login).create(new unnamed.AuthCredentials(USER, PASSWORD),
                new unnamed.OuinexAuthSettings("auth.stub.local", "us-east-1_stubpool", "stub-trader-client"));
        // The ID token is a JWT: the part after the first dot is the base64url-encoded claims
        // JSON, decoded here as UTF-8.
        String claims = new String(java.util.Base64.getUrlDecoder().decode(session.getIdToken().split("\\.")[1]), java.nio.charset.StandardCharsets.UTF_8);
        // Cognito marks ID tokens with token_use "id" and access tokens with "access", so this
        // shows the session kept the ID token.
        assertEquals("id", JsonParser.parseString(claims).getAsJsonObject().get("token_use").getAsString());
    }
}

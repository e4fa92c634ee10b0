package com.veldefen.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.veldefen.ouinex.R;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.ouinex.ui.OuinexLoginActivity;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.splash.SplashScreenActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.classic.ClassicServer;
import unnamed.AuthViewModelFactory;
import unnamed.LoginApiAdapter;
import unnamed.LoginScreenViewModel;
import unnamed.ServiceLocator2;
import unnamed.ConfigFileStore;

/**
 * The classic shell's jobs against the classic back-end stand-in: the configuration loaded at start
 * under the licence check. openHub (a login on the login screen opening the hub) serves the other job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {
    static String base;

    @BeforeClass
    public static void server() throws Exception {
        ClassicServer server = ClassicServer.launch(0);
        server.useInThisJvm();
        base = server.baseUrl();
        // As StartTest: with the classic stand-in's trust store alone the app's TLS handshake is reset.
        stubs.exchange.ExchangeServer exchange = stubs.exchange.ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** Runs the main looper until the activity has started another one, or fails after 30 s. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing started from " + activity.getClass().getSimpleName());
    }

    /** Starts the app and signs in with the seed user on the login screen; returns the hub it opens. */
    public static ActivityController<EditableTabActivity> openHub() throws Exception {
        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        OuinexLoginActivity login = Robolectric.buildActivity(OuinexLoginActivity.class, next).setup().get();
        // What the login button does: the screen's view model, made by the activity's factory.
        LoginScreenViewModel form = new AuthViewModelFactory(new LoginApiAdapter(login, ServiceLocator2.INSTANCE)).create(LoginScreenViewModel.class);
        form.initialize();
        form.environmentSelected(OuinexEnvironment.Demo);
        form.emailChanged("trader@example.com");
        form.passwordChanged("Passw0rd!");
        form.login();
        next = nextStarted(login);
        assertEquals(EditableTabActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<EditableTabActivity> hub = Robolectric.buildActivity(EditableTabActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    @Test
    public void startDownloadsAndParsesTheConfigurationAndTheLicenceCheckRefusesOnceStoredDataIsStale() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        nextStarted(splash);
        AbstractBaseApplication app = (AbstractBaseApplication) splash.getApplication();
        // ${base} in the served XML is this server's address: the configuration came from it.
        assertEquals(base + "/login", app.getAppConfig().getBrokerProfile().getServerUrl());

        // The licence server refuses; only fresh stored application data lets the app go on.
        new ConfigFileStore(app).setApplicationDate(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int i = 0; i < 300 && splash.statusView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(splash.getString(R.string.splash_not_licensed), splash.statusView.getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}

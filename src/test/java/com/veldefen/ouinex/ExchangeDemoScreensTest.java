package com.veldefen.ouinex;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The demo user's dashboard read as they show (ExchangeScreenJobsTest's screen jobs), in one test of a JVM
 * of its own: Robolectric's reset between tests drops the work Compose's process-wide AndroidUiDispatcher has
 * posted while its flags stay set, so a later test's composed screens never update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeDemoScreensTest {
    @BeforeClass
    public static void servers() throws Exception {
        ExchangeScreenJobsTest.servers();
    }

    @Test
    public void theDashboardsMarginCardAndConvertShowTheirFigures() throws Exception {
        ExchangeScreenJobsTest screens = new ExchangeScreenJobsTest();
        screens.signIn(false);
        screens.dashboardMarginCardShowsTheMarginScreensFiguresAndConvertTheSpendBalance();
        screens.closeScreens();
    }
}

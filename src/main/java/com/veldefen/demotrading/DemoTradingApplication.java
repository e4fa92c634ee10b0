/*
 * Fixes the settings of a white-label trading app: no account switching, no chart watermark, a
 * dark theme, a splash screen, trading on, and sandbox off. It also supplies the remote config
 * address, the app key, the client package name, the mode and the push registration details.
 * Subclasses still provide whatever WhiteLabelApplication leaves abstract.
 */
package com.veldefen.demotrading;

import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.whitelabel.WhiteLabelApplication;

import unnamed.ModuleFilter;
import unnamed.PushRegistrationConfig;
import unnamed.StringArrayPair;

public abstract class DemoTradingApplication extends WhiteLabelApplication {

    @Override
    public boolean isAccountSwitchEnabled() {
        return false;
    }

    @Override
    public ChartWatermarkPosition getWatermarkPosition() {
        return ChartWatermarkPosition.NONE;
    }

    @Override
    public boolean usesDarkTheme() {
        return true;
    }

    @Override
    public String getConfigUrlSuffix() {
        return "http://config.example/mobile/android/preprod/demotrading/configAndroidGlobalDemoTrading.xml";
    }

    @Override
    public boolean isTradingEnabled() {
        return true;
    }

    @Override
    public PushRegistrationConfig createPushRegistrationConfig() {
        // Takes getAppKey() as its first argument, so a subclass overriding the app key changes
        // the push registration too.
        return new PushRegistrationConfig(getAppKey(), "EXB", "android", "androidEXB", "YOUR_SENDER_ID");
    }

    @Override
    public boolean isSplashEnabled() {
        return true;
    }

    @Override
    public String getAppKey() {
        return "androidtradingexb1.0";
    }

    @Override
    public String getClientPackageName() {
        return "com.exbbroker";
    }

    @Override
    public boolean isSandbox() {
        return false;
    }

    @Override
    public byte getMode() {
        return 0;
    }

    @Override
    public StringArrayPair createStringArrayPair() {
        // The ModuleFilter it returns must be a StringArrayPair for this to compile.
        return new ModuleFilter();
    }
}

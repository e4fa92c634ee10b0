package com.veldefen.ouinex;

import static com.veldefen.quotes.QuoteJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldefen.data.model.notification.NotificationTrigger;
import com.veldefen.data.model.notification.NotificationType;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.ouinexsettings.UserNotificationSettingsActivity;
import com.veldefen.ui.ouinexsettings.UserNotificationsSettingsViewModel;
import com.veldefen.ui.ouinexsettings.UserProfileSettingsActivity;
import com.veldefen.ui.ouinexsettings.UserProfileSettingsViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookActivity;
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.AddCryptoAddressViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.AddFiatAddressViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel;
import com.veldefen.ui.preferences.AppPreferences;
import com.veldefen.ui.two_factor_authentication.OuinexTwoFactorViewModel;
import com.veldefen.ui.two_factor_authentication.TwoFactorVerificationActivity;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cognito.CognitoStandIn;
import stubs.exchange.ExchangeServer;
import unnamed.AccountSecurityDelegate;
import unnamed.AddFiatAddressViewModelFactory;
import unnamed.AddressViewModelFactory;
import unnamed.AppContext;
import unnamed.AppPreferences2;
import unnamed.CryptoAddressBookActions;
import unnamed.CryptoAddressState;
import unnamed.FiatAddressBookActions;
import unnamed.FiatAddressItem;
import unnamed.NotificationChannelSettings;
import unnamed.NotificationTriggerSettings;
import unnamed.ServiceLocator2;

/**
 * The exchange account's settings (issue 5): profile, notifications, address book and the security
 * screen (two-factor, anti-phishing), each opened from the hub's settings tab after a login on the
 * login screen, against the exchange stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeSettingsJobsTest {
    private static ExchangeServer exchange;

    @BeforeClass
    public static void servers() throws Exception {
        // Once a JVM: its TLS clients keep the trust store they first read.
        if (exchange != null) {
            return;
        }
        HubJobsTest.server();
        exchange = HubJobsTest.exchange;
    }

    @Before
    public void seed() {
        exchange.reset();
        CognitoStandIn.reset();
    }

    /** The seeded trader as the stand-in keeps it. */
    static JsonObject trader() {
        return JsonParser.parseString(exchange.table("users")).getAsJsonArray().get(0).getAsJsonObject();
    }

    /**
     * Signs in on the login screen and picks a settings entry on the hub's Settings tab; returns the
     * screen it starts.
     */
    static <T extends BaseActivity> T openSetting(Class<T> screen) throws Exception {
        AppPreferences settings = HubJobsTest.settingsTab(HubJobsTest.openHub().get());
        until("the settings entries", () -> settings.getListView().getCount() > 0);
        ListView entries = settings.getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            Intent intent = ((Preference) entries.getAdapter().getItem(i)).getIntent();
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                entries.performItemClick(null, i, i);
                Intent next = HubJobsTest.nextStarted(settings);
                assertEquals(screen.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(screen, next).setup().get();
            }
        }
        throw new AssertionError("no settings entry for " + screen.getSimpleName());
    }

    /** The current code of an authenticator app holding the secret (RFC 6238: HMAC-SHA1, 30 s, 6 digits). */
    static String totp(String secret) throws Exception {
        java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : secret.toCharArray()) {
            buffer = buffer << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            bits += 5;
            if (bits >= 8) {
                key.write(buffer >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
        byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000L).array());
        int o = h[h.length - 1] & 0xf;
        int code = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff) % 1_000_000;
        return String.format("%06d", code);
    }

    @Test
    public void profileShowsTheExchangesTimeZoneAndPrimaryCurrency() throws Exception {
        UserProfileSettingsActivity screen = openSetting(UserProfileSettingsActivity.class);
        UserProfileSettingsViewModel model = new ViewModelProvider(screen).get(UserProfileSettingsViewModel.class);
        // the local defaults (Europe/Paris) give way to the exchange's profile
        until("the exchange's profile", () -> "UTC".equals(model.getProfile().getTimeZone()));
        assertEquals("USD", model.getProfile().getCurrency());
        assertEquals("trader@example.com", model.getProfile().getEmail());
    }

    @Test
    public void profileSavesTheTimeZoneAndCurrencyAndLeavesTheEmail() throws Exception {
        UserProfileSettingsActivity screen = openSetting(UserProfileSettingsActivity.class);
        UserProfileSettingsViewModel model = new ViewModelProvider(screen).get(UserProfileSettingsViewModel.class);
        until("the exchange's profile", () -> "UTC".equals(model.getProfile().getTimeZone()));
        model.updateTimeZone("Europe/Berlin");
        model.updateCurrency("EUR");
        model.onSaveChanges(screen);
        until("the saved profile", () -> "Europe/Berlin".equals(trader().get("timezone").getAsString()));
        assertEquals("EUR", trader().get("primary_market_currency").getAsString());
        assertEquals("trader@example.com", trader().get("email").getAsString());
    }

    @Test
    public void notificationsSaveTheSwitchedTriggers() throws Exception {
        UserNotificationSettingsActivity screen = openSetting(UserNotificationSettingsActivity.class);
        UserNotificationsSettingsViewModel model = new ViewModelProvider(screen).get(UserNotificationsSettingsViewModel.class);
        until("the notification settings", () -> !model.getLoading().getValue());
        // the seeded trader has order_filled on push, and price_alert off
        assertTrue(model.getSettings().getValue().channelsFor(NotificationType.PUSH).contains("ORDER_FILLED"));
        NotificationTriggerSettings priceAlert = model.getSettings().getValue().getCategories().stream()
                .flatMap(c -> c.getTriggers().stream())
                .filter(t -> t.getTrigger() == NotificationTrigger.PRICE_ALERT).findFirst().get();
        NotificationChannelSettings push = priceAlert.getChannels().stream()
                .filter(c -> c.getType() == NotificationType.PUSH).findFirst().get();
        assertFalse(push.getChecked());

        model.setNotificationMethodEnabled(priceAlert, push, true);
        boolean[] saved = new boolean[1];
        model.saveChanges(ok -> {
            saved[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        until("the saved settings", () -> saved[0]);
        String pushed = trader().getAsJsonObject("notifications_options").get("push").toString();
        assertTrue(pushed, pushed.contains("price_alert") && pushed.contains("order_filled"));
    }

    @Test
    public void addressBookListsAddsAndDeletesCryptoAddresses() throws Exception {
        AddressBookActivity screen = openSetting(AddressBookActivity.class);
        // As the activity builds them: the list's model on the shared repository and preferences.
        AddressBookRepositoryImpl repository = new AddressBookRepositoryImpl(ServiceLocator2.INSTANCE);
        CryptoAddressBookViewModel list = new CryptoAddressBookViewModel(repository,
                new CryptoAddressBookActions(new AppPreferences2(screen, screen.getAppInstance().getAppSession().getUserAccount())));
        until("the seeded address", () -> !list.getUiStateFlow().getValue().getAddresses().isEmpty());
        CryptoAddressState cold = list.getUiStateFlow().getValue().getAddresses().get(0);
        assertEquals("Cold wallet", cold.getAddressName());

        // the new-address sheet's model, from the screen's store as the sheet takes it
        AddCryptoAddressViewModel add = new ViewModelProvider(screen, new AddressViewModelFactory(repository)).get(AddCryptoAddressViewModel.class);
        add.selectAsset("BTC");
        until("the BTC networks", () -> !add.getState().getValue().getNetwork().getAvailableOptions().isEmpty());
        add.setNetwork((String) add.getState().getValue().getNetwork().getAvailableOptions().get(0));
        add.setAddress("Exchange deposit");
        add.setLabel("bc1qnewaddress00000000000000000000000000");
        assertTrue(add.saveTapped(() -> {
            list.fetchData();
            return kotlin.Unit.INSTANCE;
        }));
        until("the stored address", () -> trader().get("favorite_addresses_crypto").toString().contains("bc1qnewaddress"));
        list.fetchData();
        until("two addresses listed", () -> list.getUiStateFlow().getValue().getAddresses().size() == 2);

        list.showDeleteDialog(cold);
        list.confirmDelete(cold);
        until("the deletion", () -> list.getUiStateFlow().getValue().getAddresses().size() == 1);
        String stored = trader().get("favorite_addresses_crypto").toString();
        assertFalse(stored, stored.contains("Cold wallet"));
        assertTrue(stored, stored.contains("Exchange deposit"));
    }

    @Test
    public void addressBookAddsAndDeletesFiatDestinations() throws Exception {
        AddressBookActivity screen = openSetting(AddressBookActivity.class);
        AddressBookRepositoryImpl repository = new AddressBookRepositoryImpl(ServiceLocator2.INSTANCE);
        FiatAddressBookViewModel list = new FiatAddressBookViewModel(repository,
                new FiatAddressBookActions(new AppPreferences2(screen, screen.getAppInstance().getAppSession().getUserAccount())));
        AddFiatAddressViewModel add = new ViewModelProvider(screen, new AddFiatAddressViewModelFactory(repository)).get(AddFiatAddressViewModel.class);
        until("the countries", () -> add.getPriceFormat().getValue().getBankCountry().getAvailableOptions().contains("France"));
        add.setAccountName("Main EUR");
        add.setBeneficiaryName("Trader");
        add.setBeneficiaryStreetAddress("1 Rue de Rivoli");
        add.setBeneficiaryCity("Paris");
        add.setBeneficiaryRegion("IDF");
        add.setBeneficiaryCountry("France");
        add.setBeneficiaryPostalCode("75001");
        add.setBankName("Banque Stub");
        add.setAccountNumber("FR7630006000011234567890189");
        add.setSwiftBicCode("BSTBFRPP");
        add.setBankRoutingNumber("30006");
        add.setBankStreetAddress("2 Rue de la Paix");
        add.setBankCity("Paris");
        add.setBankRegion("IDF");
        add.setBankCountry("France");
        add.setBankPostalCode("75002");
        add.setReference("savings");
        add.setNotes("none");
        assertTrue(add.saveTapped(() -> {
            list.fetchData();
            return kotlin.Unit.INSTANCE;
        }));
        until("the stored destination", () -> trader().get("favorite_fiat_destinations").toString().contains("FR7630006000011234567890189"));
        list.fetchData();
        until("the listed destination", () -> !list.getUiState().getValue().getAddresses().isEmpty());
        FiatAddressItem item = list.getUiState().getValue().getAddresses().get(0);
        assertEquals("Main EUR", item.getAccountName());

        list.requestDelete(item);
        list.confirmDelete(item);
        until("the deletion", () -> list.getUiState().getValue().getAddresses().isEmpty());
        assertEquals("[]", trader().get("favorite_fiat_destinations").toString());
    }

    /** The security screen's model, as the activity composes it. */
    static OuinexTwoFactorViewModel security(TwoFactorVerificationActivity screen) {
        return new OuinexTwoFactorViewModel(new AccountSecurityDelegate((AbstractBaseApplication) screen.getApplication(), screen),
                AppContext.getInstance().getUser().getUserName());
    }

    /** Scans a new secret and turns two-factor on with the authenticator's code; returns the secret. */
    static String switchOnTwoFactor(OuinexTwoFactorViewModel model) throws Exception {
        model.refreshSecret(model.getUserId());
        String secret = model.getUiState().getValue().getSecretKey();
        until("the QR code", () -> model.getUiState().getValue().getQrCodeUrl().startsWith("otpauth://totp/"));
        model.onActivateMfa(totp(secret));
        until("two-factor on", () -> model.getUiState().getValue().getMfaEnabled());
        return secret;
    }

    @Test
    public void twoFactorSetsUpVerifiesAndSwitchesOff() throws Exception {
        OuinexTwoFactorViewModel model = security(openSetting(TwoFactorVerificationActivity.class));
        String secret = switchOnTwoFactor(model);
        assertEquals("on", trader().get("mfa_status").getAsString());
        assertTrue(model.verifyCode(totp(secret)));
        assertFalse(model.verifyCode("000000".equals(totp(secret)) ? "111111" : "000000"));

        assertTrue(model.setMfaEnabled(false, totp(secret)));
        assertFalse(model.getUiState().getValue().getMfaEnabled());
        assertEquals("off", trader().get("mfa_status").getAsString());
    }

    @Test
    public void antiPhishingCodeIsSetWithATwoFactorCode() throws Exception {
        OuinexTwoFactorViewModel model = security(openSetting(TwoFactorVerificationActivity.class));
        until("the anti-phishing status", () -> !model.getUiState().getValue().getAntiPhishingEnabled());
        String secret = switchOnTwoFactor(model);

        model.setAntiPhishingCode("blue-heron");
        assertEquals("", model.validateAntiPhishingCode("blue-heron"));
        model.verifyAntiPhishingCode(totp(secret));
        assertEquals("blue-heron", trader().get("anti_phishing_code").getAsString());
        until("anti-phishing on", () -> model.getUiState().getValue().getAntiPhishingEnabled());
        assertEquals("blue-heron", model.getUiState().getValue().getAntiPhishingCode());
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() throws Exception {
        OuinexTwoFactorViewModel model = security(openSetting(TwoFactorVerificationActivity.class));
        // the password dialog's Save with two-factor off; a refusal shows "Password change failed"
        assertFalse(model.changePassword("Wr0ng!password", "N3w!password"));
        assertEquals("Passw0rd!", CognitoStandIn.user("trader@example.com").password);
        assertTrue(model.changePassword("Passw0rd!", "N3w!password"));
        assertEquals("N3w!password", CognitoStandIn.user("trader@example.com").password);
    }
}

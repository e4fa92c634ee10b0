/*
 * Switches the app's language. A requested code is checked against the supported list, matched to
 * an installed Locale or built from its parts, made the JVM default, and applied to a new
 * configuration context. applyLocale also stores the chosen locale in QuoteNavigator and the code
 * in AppServices, and refreshes the chart client of the current session, so that shared state
 * follows the most recent call. applySavedLanguage reads the code from preferences, and
 * setLanguage applies a code to the application context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public abstract class LocaleUtils {
    public static Context applySavedLanguage(Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            // When no "language" preference is stored, the default_language resource is used. A
            // null context is returned unchanged.
            context = applyLocale(AppPreferences3.getPreferences(context).getString("language", resources.getString(StringRes.default_language)), context);
        }
        return context;
    }

    public static Context applyLanguage(Context baseContext, String lang) {
        if (lang == null) {
            // This path skips the supported-language check and the shared-state updates done by
            // applyLocale. Only the default locale and the returned context change.
            lang = baseContext.getString(StringRes.default_language);
        }
        return wrapContext(baseContext, lang);
    }

    public static Context applyLocale(String lang, Context baseContext) {
        int i = 0;
        Resources resources = baseContext.getResources();
        ArrayList<String> asList = new ArrayList<>(Arrays.asList(resources.getStringArray(ArrayRes.supported_languages)));
        // Any code missing from supported_languages falls back to Locale.US's language, "en",
        // before the search starts.
        if (!asList.contains(lang)) {
            lang = Locale.US.getLanguage();
        }
        Locale[] locales = Locale.getAvailableLocales();
        // A code is split on underscores, so "pt_BR" is matched as language pt with country BR,
        // and a third part is matched as the variant. A code with more than three parts matches no
        // installed locale in the loop.
        String[] rawLocales = lang.split("_");

        Locale foundLocale = null;
        int length = locales.length;
        while (true) {
            if (i >= length) {
                break;
            }
            Locale locale = locales[i];
            if (rawLocales.length == 1) {
                if (locale.getLanguage().equalsIgnoreCase(lang)) {
                    foundLocale = locale;
                    break;
                }
            } else if (rawLocales.length == 2) {
                if (locale.getLanguage().equalsIgnoreCase(rawLocales[0]) && locale.getCountry().equalsIgnoreCase(rawLocales[1])) {
                    foundLocale = locale;
                    break;
                }
            } else if (rawLocales.length == 3 && locale.getLanguage().equalsIgnoreCase(rawLocales[0]) && locale.getCountry().equalsIgnoreCase(rawLocales[1]) && locale.getVariant().equalsIgnoreCase(rawLocales[2])) {
                foundLocale = locale;
                break;
            }
            i++;
        }
        // No installed locale matches: build one from the language, country and variant parts.
        if (foundLocale == null) {
            // Indexes 1 and 2 are read even for a one-part code such as "de". Any null found there
            // becomes an empty string before the Locale is built.
            String[] newLang = (String[]) ArrayUtils2.copyOfRange(rawLocales, 0, 3);
            if (newLang[1] == null) {
                newLang[1] = "";
            }
            if (newLang[2] == null) {
                newLang[2] = "";
            }
            foundLocale = new Locale(newLang[0], newLang[1], newLang[2]);
        }
        // Only the language of the found locale reaches the context's configuration. Its country
        // and variant are kept only in QuoteNavigator.locale.
        baseContext = wrapContext(baseContext, foundLocale.getLanguage());
        QuoteNavigator.locale = foundLocale;
        Context activity = QuoteNavigator.getCurrentActivity();
        if (activity != null) {
            // The application context is cast to BaseApplication. The chart refresh is skipped
            // when there is no current activity or no app session.
            BaseAppController app = ((BaseApplication) activity.getApplicationContext()).getAppSession();
            if (app != null) {
                app.getChartClient().refresh();
            }
        }
        AppServices.language = lang;
        return baseContext;
    }

    public static void setLanguage(String lang) {
        applyLocale(lang, AbstractBaseApplication.appContext);
    }

    public static Context wrapContext(Context baseContext, String lang) {
        return createConfigContext(baseContext, lang);
    }

    public static Context createConfigContext(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Locale.setDefault changes the process-wide default, so locale-sensitive formatting
        // anywhere in the process follows this call. The layout direction is set from the same
        // locale, so right-to-left languages flip the layout.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}

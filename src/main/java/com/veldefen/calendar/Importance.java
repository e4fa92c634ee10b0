/*
 * Importance levels with static helpers that turn a feed string into a level and a level into
 * colour ids from the app settings or into string and array resource ids. UNDEFINED stands for an
 * empty feed value and NONE for an unrecognised one.
 */
package com.veldefen.calendar;

import android.content.Context;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.ArrayRes;
import unnamed.QuoteNavigator;
import unnamed.StringRes;

public enum Importance {
    HIGH,
    MEDIUM,
    LOW,
    UNDEFINED,
    NONE;

    /**
     * HIGH, MEDIUM and LOW read their colour from the app settings; UNDEFINED and NONE return 0
     * instead of a resource id, and a null argument throws NullPointerException at the switch.
     */
    public static int getImportanceColorId(Importance importance) {
        switch (importance) {
            case HIGH:
                return QuoteNavigator.getAppSettings().getImportanceColors().getHighImportanceColorId();
            case MEDIUM:
                return QuoteNavigator.getAppSettings().getImportanceColors().getMediumImportanceColorId();
            case LOW:
                return QuoteNavigator.getAppSettings().getImportanceColors().getLowImportanceColorId();
            default:
                return 0;
        }
    }

    /**
     * Same mapping as the background colour, but for the foreground colour ids.
     */
    public static int getImportanceForeColorId(Importance importance) {
        switch (importance) {
            case HIGH:
                return QuoteNavigator.getAppSettings().getImportanceColors().getHighImportanceForeColorId();
            case MEDIUM:
                return QuoteNavigator.getAppSettings().getImportanceColors().getMediumImportanceForeColorId();
            case LOW:
                return QuoteNavigator.getAppSettings().getImportanceColors().getLowImportanceForeColorId();
            default:
                return 0;
        }
    }

    /**
     * Only the first character counts, and it is case sensitive: "Low" gives LOW, "low" gives NONE
     * and "" gives UNDEFINED.
     */
    public static Importance getImportanceFromEngString(String str) {
        if (str.length() == 0) {
            return UNDEFINED;
        }
        switch (str.charAt(0)) {
            case 'L':
                return LOW;
            case 'M':
                return MEDIUM;
            case 'H':
                return HIGH;
            default:
                return NONE;
        }
    }

    /**
     * UNDEFINED and NONE share the undefined label.
     */
    public static int getLocalizedImportance(Importance importance) {
        switch (importance) {
            case HIGH:
                return StringRes.importanceHigh;
            case MEDIUM:
                return StringRes.importanceMedium;
            case LOW:
                return StringRes.importanceLow;
            default:
                return StringRes.importanceUndefined;
        }
    }

    public static String[] getLocalizedImportances() {
        return AbstractBaseApplication.appResources.getStringArray(ArrayRes.importanceLabels);
    }

    /**
     * Looks up the label id through getLocalizedImportance and resolves it with the given
     * context's resources.
     */
    public String toLocalizedString(Context context) {
        return context.getResources().getString(getLocalizedImportance(this));
    }
}

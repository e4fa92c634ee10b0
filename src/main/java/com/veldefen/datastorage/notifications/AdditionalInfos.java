/*
 * Declares eight key constants plus a nested MessageTypes enum of seven constants. Neither enum
 * carries fields or behaviour.
 */
package com.veldefen.datastorage.notifications;

public enum AdditionalInfos {

    MESSAGE_TYPE, STORY_ID, DATA_SETTINGS, ALERT_ID, DEVICE_TOKEN, DEVICE_ID, COLAPSE_KEY, TRADEALERT_ID;

    public enum MessageTypes {
        TEST_PUSH_MESSAGE, NEWS, PRICE_ALERT, TREND_ALERT, PING, TRADE_ALERT, COMPLEX_ALERT
    }

}

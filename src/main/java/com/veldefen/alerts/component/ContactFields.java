/*
 * Two kinds of alert contact; toString gives the localized email-address label for EMAIL_ADDRESS
 * and an empty string for DEVICE.
 */
package com.veldefen.alerts.component;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.StringRes;

/**
 * The Enum ContactFields.
 */
public enum ContactFields {
    
    /** The email address. */
    EMAIL_ADDRESS, 
    /** The device. */
    DEVICE;
    
    /**
     * Read once when the enum initializes, so appResources must be set before this enum is first
     * used.
     */
    private static String email = AbstractBaseApplication.appResources.getString(StringRes.email_address);
    
    /*
     * (non-Javadoc)
     * @see java.lang.Enum#toString()
     */
    @Override
	public String toString(){
        switch(this){
        case DEVICE:
            break;
        case EMAIL_ADDRESS:
            return email;
        }
        return "";
    }
}

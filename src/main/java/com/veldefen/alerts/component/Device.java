package com.veldefen.alerts.component;

import com.veldefen.datastorage.notifications.DevicePushSourceStatus;

import java.io.Serializable;
import java.util.List;

/**
 * The Class Device.
 */
public class Device implements Serializable,Comparable<Device>{
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 5283844079713696593L;
    
    /** The device id. */
    private int deviceId;
    
    /** The device token. */
    private String deviceToken;
    
    /** The device name. */
    private String deviceName;
    
    /** The device type. */
    private String deviceType;
    
    /** The timestamp. */
    private long timestamp = -1L;
    
    /** if the device is active. */
    private boolean isActive = true;
        
    /**
     * Null until setPushSourceStatus; serializing a Device also writes this list, so its elements
     * must be serializable.
     */
    private List<DevicePushSourceStatus> pushSourceStatus;
    
    private String userName = "";
    
    /**
     * Instantiates a new device.
     *
     * @param deviceId the device id
     * @param deviceName the device name
     * @param deviceToken the device token
     * @param deviceType the device type
     */
    public Device(int deviceId, String deviceName, String deviceToken, String deviceType){    
        // The timestamp stays -1 and the device active until the setters change them.
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
	public int compareTo(Device o){
        // Newest first: timestamps 5 and 3 sort as 5, 3; an unset -1 sorts after any non-negative
        // stamp. Comparing instead of subtracting longs avoids overflow.
        if(this.timestamp < o.timestamp)
            return 1;
        if(this.timestamp > o.timestamp)
            return -1;
        return 0;
    }

    /**
     * Gets the device id.
     *
     * @return the device id
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Gets the device name.
     *
     * @return the device name
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Gets the device token.
     *
     * @return the device token
     */
    public String getDeviceToken() {
        return deviceToken;
    }
    
    /**
     * Gets the device type.
     *
     * @return the device type
     */
    public String getDeviceType() {
        return deviceType;
    }
    
    /**
     * Gets push source status.
     *
     * @return the push source status
     */
    public List getPushSourceStatus() {
        // Returns the stored list itself, not a copy, and null before one is set.
        return pushSourceStatus;
    }
    
    /**
     * Gets the timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp(){
        return timestamp;
    }   
    
    /**
     * Checks if is active.
     *
     * @return true, if is active
     */
    public boolean isActive() {
		return isActive;
	}
    
    /**
     * Sets the active.
     *
     * @param isActive the new active
     */
    public void setActive(boolean isActive){
    	this.isActive = isActive;
    }
    
    /**
     * Sets the push source status.
     *
     * @param pushSourceStatus the new push source status
     */
    public void setPushSourceStatus(List pushSourceStatus) {
        // Keeps the caller's list, so later changes to it show up here.
        this.pushSourceStatus = pushSourceStatus;
    }
    
    /**
     * Sets the timestamp.
     *
     * @param timestamp the new timestamp
     */
    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

}

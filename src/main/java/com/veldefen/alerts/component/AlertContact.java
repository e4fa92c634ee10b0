/*
 * Holds one alert recipient, either an email address or a Device, with ContactFields saying which
 * of the two counts. equals, hashCode and toString each switch on that kind, so only the matching
 * field takes part: a device contact ignores email, and the reverse.
 */
package com.veldefen.alerts.component;

import java.io.Serializable;
import java.util.Objects;

public class AlertContact implements Serializable {

	private static final long serialVersionUID = 8823615762710288282L;
	private ContactFields contactField;
	private Device device;
	/**
	 * Starts as the empty string so a contact built without an address still has a non-null value
	 * for equals to compare.
	 */
	private String email = "";
	
	public AlertContact(ContactFields contactField){
		this.contactField = contactField;
	}
	
	public AlertContact(ContactFields contactField, Device device){
		this.contactField = contactField;
		this.device = device;
	}	
	
	public AlertContact(ContactFields contactField, String email){
		this.contactField = contactField;
		this.email = email;
	}

	public ContactFields getContactField() {
		return contactField;
	}

	public Device getDevice() {
		return device;
	}


	public String getEmail() {
		return email;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setEmail(String emailAddress) {
		this.email = emailAddress;
	}
	
	@Override
	public boolean equals(Object obj){
		AlertContact alertContact = (AlertContact) obj;					
		// Only this object's kind chooses the comparison; two device contacts are equal when id,
		// token and type match, while name, timestamp and active flag are ignored.
		switch(contactField){
			case EMAIL_ADDRESS:
				if (this.email.equals(alertContact.getEmail()))
					return true;
				break;
			case DEVICE:
				if (this.device != null && alertContact.getDevice() != null) {
					Device device = alertContact.getDevice();
					if (this.device.getDeviceId() == device.getDeviceId()
							&& this.device.getDeviceToken().equals(device.getDeviceToken())
							&& this.device.getDeviceType().equals(device.getDeviceType())) {
						return true;
					}
				}
				break;
		}
		return false;
	} 
	
	@Override
	public int hashCode(){
		switch(contactField){
			case EMAIL_ADDRESS:
				return email != null ? email.hashCode() : 0;
			case DEVICE:
				if (device != null)
					return Objects.hash(device.getDeviceId(), device.getDeviceToken(), device.getDeviceType());
				return 0;
			default:
				return 0;
		}
	}
	
	@Override
	public String toString(){
		switch(contactField){
			case EMAIL_ADDRESS:
				// Shows the localized email label, not the address itself.
				return ContactFields.EMAIL_ADDRESS.toString();
			case DEVICE:
				if (device != null)
					return device.getDeviceName();
				else 
					return "";				
			default:
				return "";
		}	
	}
	
}

/*
 * A serializable disclaimer record that fromJson fills from a JSON object. DisclaimerType, Version
 * and DisclaimerId are required. Content, Accepted and ChangeDate are optional and stay null when
 * absent or null.
 */
package com.veldefen.communication.emailpolicy;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailPolicyDisclaimer implements Serializable{
	private static final long serialVersionUID = 1308531241271336511L;
	private String disclaimerType;
	private String content;
	private Boolean accepted;
	private Date changeDate;
	private int version;
	private int disclaimerId;
	
	/**
	 * A missing required key, or one that cannot be read as the needed type, throws JSONException;
	 * the integers are read last, so a failure there discards the partly filled object.
	 */
	public static EmailPolicyDisclaimer fromJson(JSONObject edp_disclaimer) throws JSONException {
		EmailPolicyDisclaimer obj = new EmailPolicyDisclaimer();
		obj.setDisclaimerType(edp_disclaimer.getString("DisclaimerType"));
		if (edp_disclaimer.has("Content")){
			obj.setContent(edp_disclaimer.getString("Content"));
		}
		if (edp_disclaimer.has("Accepted")){
			Object accepted_obj = edp_disclaimer.get("Accepted");
			// JSON null, a Java null or the text "null" all give null. A string goes through
			// Boolean.parseBoolean, so "TRUE" gives true and any other text false; a value of
			// another type, such as the number 1, leaves accepted null.
			if(accepted_obj != JSONObject.NULL && accepted_obj != null && !("null").equals(accepted_obj)){
				if (accepted_obj instanceof String){
					obj.setAccepted(Boolean.parseBoolean((String) accepted_obj));
				} else if (accepted_obj instanceof Boolean){
					obj.setAccepted((Boolean) accepted_obj);
				}	
			}else{
				obj.setAccepted(null);
			}
						
		}
		if (edp_disclaimer.has("ChangeDate")){
			Object changeDate_obj = edp_disclaimer.get("ChangeDate");
			if(changeDate_obj != JSONObject.NULL && changeDate_obj != null && !("null").equals(changeDate_obj)){
				if (changeDate_obj instanceof String){
					// The pattern has no zone, so the text is read in the device's default time
					// zone; parse(String) may stop before the end, so trailing text after the
					// seconds is ignored.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					Date changeDate_time = null;
					try {
						changeDate_time = formatter.parse((String) changeDate_obj);
					} catch (ParseException e) {
						// Text that does not match is only logged, and the change date is stored
						// as null.
						e.printStackTrace();
					}
					obj.setChangeDate(changeDate_time);
				} else if (changeDate_obj instanceof Date){
					obj.setChangeDate((Date) changeDate_obj);
				}	
			}else{
				obj.setChangeDate(null);
			}
		}
		obj.setVersion(edp_disclaimer.getInt("Version"));
		
		obj.setDisclaimerId(edp_disclaimer.getInt("DisclaimerId"));
		return obj;
	}
	
	/**
	 * Null means the JSON gave no usable value.
	 */
	public Boolean getAccepted() {
		return accepted;
	}

	public Date getChangeDate() {
		return changeDate;
	}

	public String getContent() {
		return content;
	}

	public int getDisclaimerId() {
		return disclaimerId;
	}

	public String getDisclaimerType() {
		return disclaimerType;
	}

	public int getVersion() {
		return version;
	}
	
	public void setAccepted(Boolean accepted) {
		this.accepted = accepted;
	}
	
	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}
	
	public void setContent(String content) {
		this.content = content;
	}

	public void setDisclaimerId(int disclaimerId) {
		this.disclaimerId = disclaimerId;
	}

	public void setDisclaimerType(String disclaimerType) {
		this.disclaimerType = disclaimerType;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}

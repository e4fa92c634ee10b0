package com.veldefen.swsapi.requests.alert.templates;

import com.veldefen.core.alerts.map.Fields;

import unnamed.BaseRequest;
import unnamed.MapObject;

public class GetAlertTemplateDetailsRequest extends BaseRequest {

	public enum Include {
		/**
		 * Get only the Template infos (not alerts details)
		 */
		INCLUDE_INFO,

		/**
		 * Get all the Alert details (not Template infos)
		 */
		INCLUDE_DETAIL,

		/**
		 * Get Template infos and Alert details.
		 */
		INCLUDE_ALL
	}

	public GetAlertTemplateDetailsRequest(String templateId, int symbolId, Include include) {
		super(buildRequest(templateId,symbolId,include));
	}

	public static MapObject buildRequest(String templateId, int symbolId, Include include){

		MapObject requestObject = new MapObject(66);

		//templateId
		requestObject.putStringOrNull(2, templateId);

		//symbolId
		requestObject.putInt(3, symbolId);

		//include
		if(include != null){
			// A null include writes no field 4 at all; otherwise INCLUDE_INFO, INCLUDE_DETAIL and
			// INCLUDE_ALL are sent as 1, 2 and 3.
			switch(include){

				case INCLUDE_INFO:
					requestObject.putInt(4, 1);
					break;

				case INCLUDE_DETAIL:
					requestObject.putInt(4, 2);
					break;

				case INCLUDE_ALL:
					requestObject.putInt(4, 3);
					break;
			}
		}

		// The key is the enum ordinal, so reordering Fields changes the key sent here.
		requestObject.putInt(Fields.DEVICE_PROTOCOL.ordinal(),1);

		return requestObject;
	}
}

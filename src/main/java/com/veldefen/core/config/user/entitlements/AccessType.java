package com.veldefen.core.config.user.entitlements;

public enum AccessType {
	ALLOW_ANY, //allow any 
	ALLOW_ONLY,
	ALLOW_ALL_EXCEPT,
	DISSALOW, //allow none

}

package com.veldefen.user;

/**
 * The kinds of entitlement a user can hold for an instrument.
 */
public enum EntitlementType {
    charts,
    alerts
}

package com.veldefen.core.config.application;

/**
 * Feature levels of the app that a user account holds or can buy. The name is the feature type
 * as stored on the account and in the configuration.
 */
public enum FeatureTypeEnum {
    FREE,
    PREMIUM,
    TERMINAL,
    SIGNALS,
    ADS_FREE,
    FOREX_ANALYSES,
    US_ANALYSES
}

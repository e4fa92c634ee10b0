package com.veldefen.swsapi;

import java.io.Serializable;

/**
 * Signal options a push-source filter definition offers.
 */
public class SignalOptionDefinition implements Serializable {
   private static final long serialVersionUID = 1L;
}

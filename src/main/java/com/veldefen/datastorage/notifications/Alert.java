package com.veldefen.datastorage.notifications;

import java.io.Serializable;

/**
 * Alert as kept in the older push preference entry; Alert2.fromAlert takes its place when that
 * entry is read.
 */
public class Alert implements Serializable {
    private static final long serialVersionUID = 1L;
}

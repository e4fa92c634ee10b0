package com.veldefen.atas.framework.markets.exceptions;

/**
 * Thrown by a study update that cannot be applied to the latest bar alone; the study is rebuilt
 * instead.
 */
public class DataRebuildException extends RuntimeException {
    public DataRebuildException(String message) {
        super(message);
    }
}

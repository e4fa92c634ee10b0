package com.veldefen.news.framework.exceptions;

/**
 * Thrown when a request part cannot be turned into its wire text.
 */
public class EncodingException extends Exception {
    public EncodingException(Throwable cause) {
        super(cause);
    }
}

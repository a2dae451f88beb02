/*
 * Subclasses NullPointerException, so any handler for NullPointerException also catches it; it
 * only forwards an optional message.
 */
package com.renronix.chooseautohelper.exception;

public class CacheException extends NullPointerException {

    public CacheException() {
        super();
    }

    public CacheException(String detailMessage) {
        super(detailMessage);
    }
}

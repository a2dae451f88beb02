/*
 * Unchecked exception that adds no state; each constructor forwards the optional message and cause
 * to RuntimeException unchanged.
 */
package com.renronix.chooseautohelper.exception;

public class ActivityException extends RuntimeException {

    public ActivityException() {

    }

    public ActivityException(String detailMessage) {
        super(detailMessage);
    }

    public ActivityException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ActivityException(Throwable throwable) {
        super(throwable);
    }
}

/*
 * Unchecked exception that adds no fields or behaviour; each constructor forwards the optional
 * detail message and cause unchanged to RuntimeException, so callers need not declare it.
 */
package com.renronix.chooseautohelper.exception;

public class InitializeException extends RuntimeException {

    public InitializeException() {
        super();
    }

    public InitializeException(String detailMessage) {
        super(detailMessage);
    }

    public InitializeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public InitializeException(Throwable throwable) {
        super(throwable);
    }
}

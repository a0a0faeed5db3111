/* Stand-in for the wsstar WS-BaseNotification model (not served): its error. */
package com.sellefen.wsstar.basenotification.datatypes.api.utils;

public class WsnbException extends Exception {

    private static final long serialVersionUID = 1L;

    public WsnbException(String message) {
        super(message);
    }

    public WsnbException(String message, Throwable cause) {
        super(message, cause);
    }
}

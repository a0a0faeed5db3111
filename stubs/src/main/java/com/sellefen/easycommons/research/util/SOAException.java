/* Stand-in for the easycommons library (not served): the error of its XML and JAXB helpers. */
package com.sellefen.easycommons.research.util;

public class SOAException extends Exception {

    private static final long serialVersionUID = 1L;

    public SOAException(String message, Throwable cause) {
        super(message, cause);
    }
}

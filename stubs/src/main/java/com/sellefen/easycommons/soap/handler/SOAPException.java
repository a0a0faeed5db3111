/* Stand-in for the easycommons library (not served): the error of its SOAP helpers. */
package com.sellefen.easycommons.soap.handler;

public class SOAPException extends Exception {

    private static final long serialVersionUID = 1L;

    public SOAPException(String message, Throwable cause) {
        super(message, cause);
    }

    public SOAPException(Throwable cause) {
        super(cause);
    }
}

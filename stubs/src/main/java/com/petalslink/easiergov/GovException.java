/* Stand-in for the EasierGov governance library (not served): its checked exception. */
package com.petalslink.easiergov;

public class GovException extends Exception {

    private static final long serialVersionUID = 1L;

    public GovException(String message, Throwable cause) {
        super(message, cause);
    }
}

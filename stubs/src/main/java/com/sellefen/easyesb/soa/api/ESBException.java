/* Stand-in for the EasyESB SOA API (not served): the error of creating a node. */
package com.sellefen.easyesb.soa.api;

public class ESBException extends Exception {

    private static final long serialVersionUID = 1L;

    public ESBException(String message, Throwable cause) {
        super(message, cause);
    }
}

/* Stand-in for the EasiestDEMO client (not served): the error of the web-service-oriented UI client. */
package org.petalslink.easiestdemo.client;

public class WSOUIClientException extends Exception {

    private static final long serialVersionUID = 1L;

    public WSOUIClientException(Throwable cause) {
        super(cause);
    }
}

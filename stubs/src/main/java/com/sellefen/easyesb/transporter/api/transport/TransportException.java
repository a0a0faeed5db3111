/* Stand-in for the EasyESB transporter API (not served): what stopping a node may throw. */
package com.sellefen.easyesb.transporter.api.transport;

public class TransportException extends Exception {

    private static final long serialVersionUID = 1L;
}

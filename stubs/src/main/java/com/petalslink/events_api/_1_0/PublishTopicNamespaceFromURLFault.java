/* Stand-in for the EasierGov events API (not served): a topic namespace could not be read or published. */
package com.petalslink.events_api._1_0;

public class PublishTopicNamespaceFromURLFault extends Exception {

    private static final long serialVersionUID = 1L;

    public PublishTopicNamespaceFromURLFault(String message) {
        super(message);
    }
}

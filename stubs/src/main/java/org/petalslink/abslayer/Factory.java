/* Stand-in for the abslayer library (not served): wraps a WSDL document into its abstract description. */
package org.petalslink.abslayer;

import com.sellefen.easywsdl11.api.element.Definitions;

import org.petalslink.abslayer.service.api.Description;
import org.petalslink.abslayer.service.impl.wsdl11.DescriptionImpl;

public final class Factory {

    private static final Factory INSTANCE = new Factory();

    private Factory() {
    }

    public static Factory getInstance() {
        return INSTANCE;
    }

    public Description wrap(Definitions definitions) {
        return new DescriptionImpl(definitions);
    }
}

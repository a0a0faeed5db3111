/* Stand-in for the abslayer library (not served): the description of a WSDL 1.1 document. */
package org.petalslink.abslayer.service.impl.wsdl11;

import com.sellefen.easybox.api.XmlContext;
import com.sellefen.easywsdl11.api.element.Definitions;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPAddress;

import org.petalslink.abslayer.service.api.Description;
import org.petalslink.abslayer.service.api.Endpoint;
import org.petalslink.abslayer.service.api.Service;

public class DescriptionImpl implements Description {

    private static XmlContext xmlContext;

    private final List<Service> services = new ArrayList<>();

    public DescriptionImpl(Definitions definitions) {
        for (com.sellefen.easywsdl11.api.element.Service service : definitions.getServices()) {
            List<Endpoint> endpoints = new ArrayList<>();
            for (Port port : service.getPorts()) {
                String address = null;
                for (Object element : port.getExtensibilityElements()) {
                    if (element instanceof SOAPAddress) {
                        address = ((SOAPAddress) element).getLocationURI();
                    }
                }
                endpoints.add(new Endpoint(port.getName(), address));
            }
            services.add(new Service(service.inferQName(), endpoints.toArray(new Endpoint[0])));
        }
    }

    /** The XML context descriptions are read with. */
    public static void setXmlContext(XmlContext context) {
        xmlContext = context;
    }

    @Override
    public List<Service> getServices() {
        return services;
    }
}

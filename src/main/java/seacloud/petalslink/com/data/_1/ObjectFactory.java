/*
 * JAXB registry with a no-argument factory method for each of three data classes, so a context
 * built on this package can create them.
 */
package seacloud.petalslink.com.data._1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ResourcesDescriptor createResourcesDescriptor() {
        return new ResourcesDescriptor();
    }

    public AddResourcesDescriptor createAddResourcesDescriptor() {
        return new AddResourcesDescriptor();
    }

    public AddResourcesDescriptorResponse createAddResourcesDescriptorResponse() {
        return new AddResourcesDescriptorResponse();
    }
}

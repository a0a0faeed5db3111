/*
 * Empty JAXB response element: the operation returns no data.
 */
package seacloud.petalslink.com.data._1;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "addResourcesDescriptorResponse")
public class AddResourcesDescriptorResponse {
}

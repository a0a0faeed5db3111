/* Stand-in for the EasiestDEMO client (not served): an ESB node as its admin WSDL and the node itself describe it. */
package org.petalslink.easiestdemo.client.model.api.esb;

import easybox.easyesb.petalslink.com.soa.model.datatype._1.EJaxbBasicNodeInformationsType;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.petalslink.abslayer.service.api.Description;
import org.petalslink.abslayer.service.api.Endpoint;
import org.petalslink.abslayer.service.api.Service;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;
import org.petalslink.easiestdemo.client.model.impl.gov.ProvidedServiceImpl;

public class Node {

    private final String adminWsdl;

    private final List<ProvidedService> providedServices = new ArrayList<>();

    private QName name;

    public Node(String adminWsdl, List<Description> descriptions) {
        this.adminWsdl = adminWsdl;
        URI uri = URI.create(adminWsdl);
        name = new QName(uri.getHost() + ":" + uri.getPort());
        for (Description description : descriptions) {
            for (Service service : description.getServices()) {
                for (Endpoint endpoint : service.getEndpoints()) {
                    providedServices.add(new ProvidedServiceImpl(
                            new QName(service.getQName().getNamespaceURI(), endpoint.getName()), endpoint, service));
                }
            }
        }
    }

    public String getAdminWsdl() {
        return adminWsdl;
    }

    /** @return the node's own name once known, else HOST:PORT of its admin WSDL */
    public QName getName() {
        return name;
    }

    /** The node itself, when it runs here: it tells its name. */
    public void setModel(com.sellefen.easyesb.soa.api.node.Node model) {
        name = model.getBasicNodeInformations().getName();
    }

    public void setBasicInfos(EJaxbBasicNodeInformationsType infos) {
        name = infos.getName();
    }

    public List<ProvidedService> getProvidedServices() {
        return providedServices;
    }

    /** @return whether this is a monitoring (BSM) node: SeaCloud names those EasierBSM_n */
    public boolean isMonitoringNode() {
        return name.getLocalPart().startsWith("EasierBSM");
    }
}

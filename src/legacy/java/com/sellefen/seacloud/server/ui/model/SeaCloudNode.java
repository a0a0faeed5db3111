/*
 * Models a SeaCloud node by fetching the WSDL published at its address and turning its first
 * service and port into the one provided service the node holds. The constructor runs init at
 * once, so a node exists only after its description has been read; callers then read the name and
 * services or search them by local name.
 */
package com.sellefen.seacloud.server.ui.model;

import com.sellefen.easiestdemo.contant.EasiestDEMOFramework;
import com.sellefen.easybox.api.XmlObjectReader;
import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easycommons.soap.handler.SOAPException;
import com.sellefen.easywsdl11.api.element.Definitions;
import com.sellefen.seacloud.server.ui.SeaCloudRegistry;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.petalslink.abslayer.Factory;
import org.petalslink.abslayer.service.api.Description;
import org.petalslink.abslayer.service.api.Service;
import org.petalslink.easiestdemo.client.WSOUIClientException;
import org.petalslink.easiestdemo.client.model.api.esb.Node;
import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;
import org.petalslink.easiestdemo.client.model.impl.gov.ProvidedServiceImpl;

public class SeaCloudNode {
	
	private List<Node> connectedNodes = new ArrayList<Node>();
	private List<ProvidedService>providedServices = new ArrayList<ProvidedService>();
	private SeaCloudRegistry registry = null;
	private String address = null;
	private QName name = null;
	
	public SeaCloudNode(String address,SeaCloudRegistry registry) throws SOAPException{
		this.address = address;
		this.registry = registry;
		init(this.address);
	}
	
	private void init(String address) throws SOAPException{
		name = new QName("http://research.example","SeaCloud");
		
			// Any failure is rethrown as a SOAPException with the original cause. This covers a
			// bad URL, a failed fetch or parse, or an empty service, port or endpoint array.
			try{
				URL seaCloud = new URL(address + "?wsdl");
	
				XmlObjectReader reader = SOAUtil.getInstance().getReader(EasiestDEMOFramework.getInstance()).get();

				Definitions def =  (Definitions) reader.readDocument(seaCloud, Definitions.class);
	
				// Wraps the raw definitions in the abstraction layer's Description so its Service
				// and endpoints can be passed to ProvidedServiceImpl.
				Description desc =  (Description) Factory.getInstance().wrap(def);
	
				providedServices.clear();
	
				// Builds the name from the namespace inferred from the first WSDL service and the
				// name of that service's first port. The endpoint and service come from the first
				// entry of the wrapped description, and any further services or ports are ignored.
				providedServices.add(
						new ProvidedServiceImpl(
								new QName(def.getServices()[0].inferQName().getNamespaceURI(),def.getServices()[0].getPorts()[0].getName()),
								((Service)desc.getServices().iterator().next()).getEndpoints()[0],
								((Service)desc.getServices().iterator().next())));
			}catch(Throwable t){
				throw new SOAPException(t.getMessage(), t);
		}
	}
	
	public QName getQName(){
		return name;
	}
	
	public List<ProvidedService> getProvidedServices(){
		return providedServices;
	}
	
	@Override
	public String toString(){
		return getQName().getLocalPart();
	}
	
	public void refreshConnectedNodes() throws WSOUIClientException{
	}

	public List<Node> getConnectedNodes() throws WSOUIClientException{
		return connectedNodes;
	}

	/**
	 * Returns the first match by local name in list order, or null when none matches.
	 */
	public ProvidedService findProvidedService(String name){
		ProvidedService res = null;
		
		for(ProvidedService ps : providedServices){
			if(ps.getName().getLocalPart().equals(name)){
				res = ps;
				break;
			}
		}
		
		return res;
	}

}

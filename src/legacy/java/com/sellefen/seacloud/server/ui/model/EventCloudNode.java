/*
 * Models an event cloud node as a fixed qualified name plus a list of provided services that
 * callers read or search by local name. The constructor runs init before returning, so toString
 * can rely on the name being set.
 */
package com.sellefen.seacloud.server.ui.model;

import com.sellefen.easycommons.soap.handler.SOAPException;
import com.sellefen.seacloud.server.ui.SeaCloudRegistry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

public class EventCloudNode {
	
	private List<ProvidedService>providedServices = new ArrayList<ProvidedService>();
	private SeaCloudRegistry registry = null;
	private String address = null;
	private QName name = null;
	
	public EventCloudNode(String address,SeaCloudRegistry registry) throws SOAPException{
		this.address = address;
		this.registry = registry;
		init(this.address);
	}
	
	private void init(String address) throws SOAPException{
		name = new QName("http://research.example","EventCloud");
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
	
	/**
	 * Scans in list order and returns the first service whose name's local part equals the
	 * argument, or null when nothing matches or the list is empty.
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

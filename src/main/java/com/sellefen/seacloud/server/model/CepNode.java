/*
 * Holds a CEP node's address, a registry reference and a mutable list of provided services. The
 * QName is fixed in the constructor, so every instance reports the same name whatever address it
 * is given.
 */
package com.sellefen.seacloud.server.model;

import com.sellefen.seacloud.server.SeaCloudRegistry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.petalslink.easiestdemo.client.model.api.gov.ProvidedService;

/** A CEP engine of the SeaCloud topology */
public class CepNode
{
	private List<ProvidedService> providedServices = new ArrayList<ProvidedService>();
	
	private SeaCloudRegistry registry = null;
	
	private String address = null;
	
	private QName name = null;
	
	
	public CepNode( String address, SeaCloudRegistry registry ) {
		this.address = address;
		this.registry = registry;
		this.name = new QName( "http://research.petalslink.com", "CEP" );
	}
	
	
	public QName getQName() {
		return name;
	}
	
	
	public List<ProvidedService> getProvidedServices() {
	    return providedServices;
	}
	
}

/*
 * Describes a node by fetching the WSDL at its address during construction, so each instance
 * starts with one provided service built from that document. Any failure while reading reaches the
 * caller as a SOAPException from the constructor. The getters return the live lists.
 */
package com.sellefen.seacloud.server.model;

import com.sellefen.easiestdemo.contant.EasiestDEMOFramework;
import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easycommons.soap.handler.SOAPException;
import com.sellefen.easywsdl11.api.element.Definitions;
import com.sellefen.seacloud.server.SeaCloudRegistry;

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

public class SeaCloudNode
{
	private List<Node> connectedNodes = new ArrayList<Node>();

	private List<ProvidedService> providedServices = new ArrayList<ProvidedService>();
	
	private SeaCloudRegistry registry = null;
	
	private String address = null;
	
	private QName name = null;
	
	
	public SeaCloudNode( String address, SeaCloudRegistry registry ) throws SOAPException {
		this.address = address;
		this.registry = registry;
		init( this.address );
	}
	
	
	private void init( String address ) throws SOAPException {

		this.name = new QName( "http://research.petalslink.com", "SeaCloud" );

		try
		{
			URL seaCloud = new URL( address + "?wsdl" );
			
			Definitions def = SOAUtil.getInstance()
					   							 		.getReader (EasiestDEMOFramework.getInstance() )
                                                  .get ().readDocument (seaCloud, Definitions.class );
			
			Description desc = Factory.getInstance().wrap(def);
			
			// create the providedService
			providedServices.clear();

			// The name joins the first WSDL service's namespace with its first port's name:
			// service {urn:x}Shop with first port ShopPort gives {urn:x}ShopPort. Endpoint and
			// service come from the first wrapped service, so only the first one is kept, and a
			// WSDL without services or ports fails here.
			providedServices.add( new ProvidedServiceImpl( 
			        new QName( def.getServices()[0].inferQName().getNamespaceURI (), def.getServices()[0].getPorts ()[0].getName () ),
			        desc.getServices().iterator().next().getEndpoints()[0],
			        desc.getServices().iterator().next()
			));
		}
		catch( Throwable e )
		{
			// Catching Throwable turns network, parse and indexing errors alike into
			// SOAPException, keeping the original message and cause.
			throw new SOAPException( e.getMessage(), e );
		}
	}
	
	
	public QName getQName() {
		return name;
	}
	
	
	public List<ProvidedService> getProvidedServices() {
	    return providedServices;
	}

	
	public String toString() {
		return getQName().getLocalPart();
	}
	
	
	public List<Node> getConnectedNodes() throws WSOUIClientException
	{
		return connectedNodes;
	}
	
	public void refreshConnectedNodes() throws WSOUIClientException {
	}
	
    
    /**
     * Returns the first service whose local name equals the argument, ignoring namespace, or null
     * if none matches.
     */
    public ProvidedService findProvidedService( String name ) {

        ProvidedService res = null;
        for( ProvidedService ps : providedServices ) {
            
            if( ps.getName().getLocalPart().equals( name )) {
                
                res = ps;
                break;
            }
        }
        
        return res;
    }
	
}

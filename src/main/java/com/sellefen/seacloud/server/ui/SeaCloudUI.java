/*
 * A desktop client window that starts a SeaCloud server and shows its resources in a topology
 * view. The constructor replaces the inherited panel content with a SeaCloudTopologyView and
 * installs a SeaCloudRegistry. It then starts the server and calls refreshAll. refreshAll rebuilds
 * a DeployerResult from the server's first descriptor and hands it to the registry before the
 * superclass redraws. createDeployerResultFromDescriptor files each resource address under its
 * type, and readDescriptor parses an XML resource into a ResourcesDescriptor. The static block
 * registers extra JAXB object factories and URI resolvers on the shared XML context before any
 * instance is built.
 */
package com.sellefen.seacloud.server.ui;

import com.sellefen.easiestdemo.contant.EasiestDEMOFramework;
import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.resolver.ClasspathURIResolver;
import com.sellefen.easycommons.xml.resolver.DefaultURIResolver;
import com.sellefen.easycommons.xml.resolver.URIMultipleResolvers;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.seacloud.server.DeployerResult;
import com.sellefen.seacloud.server.SeaCloud;
import com.sellefen.seacloud.server.SeaCloudRegistry;
import com.sellefen.seacloud.server.SeaCloudTopologyView;
import com.petalslink.easiergov.GovException;
import com.petalslink.esstar.execution_environment_synchronizer_impl._1_0.ConnectToEnvironmentFault;

import esstar.petalslink.com.service.management._1_0.ManagementException;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.URIResolver;

import org.petalslink.abslayer.service.impl.wsdl11.DescriptionImpl;
import org.petalslink.easiestdemo.client.WSOUIClient;
import org.petalslink.easiestdemo.client.WSOUIClientException;
import org.petalslink.easiestdemo.client.util.SpecificClasspathURIResolver;
import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.ObjectFactory;
import seacloud.petalslink.com.data._1.Resource;
import seacloud.petalslink.com.data._1.ResourceType;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class SeaCloudUI extends WSOUIClient { 

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the constructor creates it; while null, refreshAll skips rebuilding the deployer
	 * result.
	 */
	private SeaCloud server = null;
	
	private DeployerResult result = null;
	
	private boolean useCepMock = false;
	private boolean useEventCloudMock = false;
	private boolean create = false;
	private SeaCloud.CEP_MODE mode;
	private String seaCloudAdminAddress;
	
	static {
		try {
			// A registration failure is only printed, so the class still loads.
			SOAJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class, easybox.org.oasis_open.docs.wsn.b_2.ObjectFactory.class });
		} catch (SOAException e) {
			e.printStackTrace();
		}
		
		SOAUtil.getInstance().getXmlContext(EasiestDEMOFramework.getInstance()).setURIResolver(
			new URIMultipleResolvers(new URIResolver[] { 
				new DefaultURIResolver(), new ClasspathURIResolver(), new SpecificClasspathURIResolver() 
			})
		);
		
		// The WSDL description layer gets the same XML context, so it shares these resolvers.
		DescriptionImpl.setXmlContext(SOAUtil.getInstance().getXmlContext(EasiestDEMOFramework.getInstance()));
    }
	
	/**
	 * Null address, mode and descriptor, no create flag, with both the CEP and event cloud mocks
	 * enabled.
	 */
	public SeaCloudUI() throws WSOUIClientException {
		this(null, null, null, false, true, true);
	}
	
	public SeaCloudUI(String seaCloudAdminAddress, SeaCloud.CEP_MODE mode, ResourcesDescriptor descriptor, boolean create, boolean useCepMock, boolean useEventCloudMock) 
		throws WSOUIClientException {
		super();
		try {
			// The panel is emptied before the new topology view is added; that view is sized from
			// the panel's current size.
			getJPanelView().removeAll();
			registry = new SeaCloudRegistry();
			topology = new SeaCloudTopologyView(getJPanelView().getSize(), this);
			
			this.useCepMock = useCepMock;
			this.useEventCloudMock = useEventCloudMock;
			this.create = create;
			
			this.seaCloudAdminAddress = seaCloudAdminAddress;
			this.mode = mode;
			
			getJPanelView().add(topology);
			
			// The server is started only after the view is in place, so the refresh that follows
			// has a view to update. Any failure, including during start, is wrapped in
			// WSOUIClientException.
			server = new SeaCloud(seaCloudAdminAddress, descriptor, mode, useCepMock, useEventCloudMock);
			server.start();
			refreshAll();

        } catch (Exception e) {
            throw new WSOUIClientException(e);
        }
	}
	
	@Override
	public void refreshAll() throws WSOUIClientException {
		if(server != null) {
			try {
				// Only the first descriptor is used. An empty list passes null, which yields an
				// empty DeployerResult. The registry cast relies on the constructor having
				// installed a SeaCloudRegistry.
				result = createDeployerResultFromDescriptor(server.getDescriptors().isEmpty() ? null : server.getDescriptors().get(0), create, useCepMock, useEventCloudMock, true);
				result.setSeaCloud(server);
				((SeaCloudRegistry)registry).setDeployerResult(result);	
			} catch(Exception e) {
				throw new WSOUIClientException(e);
			}
		}
		// Runs even when there is no server, after the registry already holds the new result.
		super.refreshAll();
	}
	
	
	public SeaCloud getServer() {
		return server;
	}

	public void setServer(SeaCloud server) {
		this.server = server;
	}

	/**
	 * The stream is closed in finally even when parsing fails. The parsed DOM is turned into a
	 * ResourcesDescriptor through the shared JAXB context.
	 */
	public static ResourcesDescriptor readDescriptor(URL resource) throws Exception {
		ResourcesDescriptor rsc = null;
			InputStream is = resource.openStream();
			try {
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(is);
				rsc = SOAJAXBContext.getInstance().marshallAnyType(doc, ResourcesDescriptor.class);
			} finally {
				is.close();
			}
		return rsc;
	}
	
	/**
	 * Builds the window on the Swing event thread with a fixed local address, Esper mode, no
	 * descriptor and both mocks off. refreshAll then runs a second time after the constructor's
	 * own call.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					String seaCloudServerAddress = "http://localhost:8234/SeaCloudAdmin";
					ResourcesDescriptor descriptor = null;
					SeaCloudUI c = new SeaCloudUI(seaCloudServerAddress, SeaCloud.CEP_MODE.ESPER, descriptor, false, false, false);
					c.setVisible(true);
					c.refreshAll();
				} catch (WSOUIClientException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});		
	}
	
	/**
	 * A null descriptor gives an empty result. Otherwise each resource address becomes a key, with
	 * a null value, in the node map for its type, so duplicate addresses collapse onto one entry.
	 */
	public static DeployerResult createDeployerResultFromDescriptor(ResourcesDescriptor descriptor,
            boolean create,
            boolean useCepMock,
            boolean useEventCloudMock, boolean activeUI) throws MalformedURLException,
            ESBException, TransportException, GovException, CloudManagementException, IOException, ConnectToEnvironmentFault, ManagementException {
        DeployerResult result = new DeployerResult();
        int esbCpt = 0;
        int monitCpt = 0;
		String easiergovConnexionManager = null;
		String easiergovEventManager = null;
        
        if (descriptor != null) {
        	System.out.println("---------------------------------- deb");
            for (Resource rsc : descriptor.getResource()) {
            	if(ResourceType.ESB.equals(rsc.getType())) {
            		// Parsing through URL rejects a malformed ESB address with
            		// MalformedURLException before anything is stored.
            		URL esbAddress = new URL(rsc.getAddress());
            		result.getEsbNodes().put(esbAddress.toString(), null);
            	}
            	else if(ResourceType.GOVERNANCE.equals(rsc.getType())) {
					int port = new URL(rsc.getAddress()).getPort();
					String host = new URL(rsc.getAddress()).getHost();
					if (port == -1) port = new URL(rsc.getAddress()).getDefaultPort();
					result.setEasierGovAdmin("http://" + host + ":" + port + "/services/adminManager");
				}
            	else if(ResourceType.CEP_ENGINE.equals(rsc.getType())) {
            		result.getCepNodes().put(rsc.getAddress(), null);
            	} else if(ResourceType.EVENT_CLOUD.equals(rsc.getType())) {
            		result.getEventCloudNodes().put(rsc.getAddress(), null);
            	} else if(ResourceType.MONITORING.equals(rsc.getType())) {
            		result.getBsmNodes().put(rsc.getAddress(), null);
            	} else {
            		// One unsupported type aborts the whole call, so no partial result is
            		// returned.
            		throw new CloudManagementException("Resource deployment not implemented for: " + rsc.getType());
            	}
            }
            System.out.println("---------------------------------- fin");
        }
        return result;
    }

}

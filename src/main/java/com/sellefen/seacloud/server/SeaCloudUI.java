/*
 * Builds a Swing client window for a SeaCloud server on top of the generic WSOUIClient. A static
 * block registers the ResourcesDescriptor JAXB factory and a chain of URI resolvers before any
 * instance exists. The constructor then replaces the default view's content with a SeaCloud
 * topology view and registry. When it is given an admin address, it also creates the runtime
 * framework and hands the resulting DeployerResult to the registry. refreshAll rebuilds that
 * result from the server's first descriptor before the inherited refresh runs, and readDescriptor
 * loads a descriptor from a URL for callers that want to pass one in.
 */
package com.sellefen.seacloud.server;

import com.sellefen.easiestdemo.contant.EasiestDEMOFramework;
import com.sellefen.easycommons.research.util.SOAException;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.easybox.SOAUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.resolver.ClasspathURIResolver;
import com.sellefen.easycommons.xml.resolver.DefaultURIResolver;
import com.sellefen.easycommons.xml.resolver.URIMultipleResolvers;

import java.awt.EventQueue;
import java.io.InputStream;
import java.net.URL;

import javax.xml.transform.URIResolver;

import org.petalslink.abslayer.service.impl.wsdl11.DescriptionImpl;
import org.petalslink.easiestdemo.client.WSOUIClient;
import org.petalslink.easiestdemo.client.WSOUIClientException;
import org.petalslink.easiestdemo.client.util.SpecificClasspathURIResolver;
import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.ObjectFactory;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;

public class SeaCloudUI extends WSOUIClient {

    private static final long serialVersionUID = 1L;

    /**
     * Set from the deployer result in the constructor or by setServer; it stays null when no admin
     * address was given, and then refreshAll skips its rebuild.
     */
    private SeaCloud server = null;

    /**
     * Latest deployer result handed to the registry; each refreshAll that finds a descriptor
     * replaces it.
     */
    private DeployerResult result = null;

    /**
     * Passed for two separate flags of the management calls, in both the constructor and
     * refreshAll.
     */
    private boolean useMock = false;

    /**
     * Kept so that refreshAll rebuilds the deployer result with the same create flag the
     * constructor used.
     */
    private boolean create = false;

    private SeaCloud.CEP_MODE mode;

    private String seaCloudAdminAddress;

    static {

        try {
            // Adds the generated ObjectFactory so the shared JAXB context can produce
            // ResourcesDescriptor, which readDescriptor needs; a failure is only printed and class
            // loading carries on.
            SOAJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            e.printStackTrace();
        }

        // Puts default, classpath and specific classpath resolvers together into the framework's
        // XML context, so references met while reading XML can also be found on the classpath.
        SOAUtil.getInstance()
        .getXmlContext(EasiestDEMOFramework.getInstance())
        .setURIResolver(
            new URIMultipleResolvers(new URIResolver[] {
                new DefaultURIResolver(),
                new ClasspathURIResolver(),
                new SpecificClasspathURIResolver()
            })
        );

        // Descriptions share this same XML context and so see the resolvers set just above, which
        // is why this step comes after setURIResolver.
        DescriptionImpl.setXmlContext(SOAUtil.getInstance().getXmlContext(EasiestDEMOFramework.getInstance()));
    }

    public SeaCloudUI() throws WSOUIClientException {
        // With no address, no framework is created and server stays null; mock mode is on.
        this(null, null, null, false, true);
    }

    public SeaCloudUI(String seaCloudAdminAddress, 
            SeaCloud.CEP_MODE mode, ResourcesDescriptor descriptor, 
            boolean create, boolean useMock) throws WSOUIClientException {
        super();
        try {
            // reset the default service-ui view
            getJPanelView().removeAll();
            // create the new classes to use in the default service-ui view
            registry = new SeaCloudRegistry();
            // Sized from the panel as it is at this point, and given this client.
            topology = new SeaCloudTopologyView(getJPanelView().getSize(), this);

            this.useMock = useMock;
            this.create = create;
            this.seaCloudAdminAddress = seaCloudAdminAddress;
            this.mode = mode;

            // and put them into the default service-ui view
            getJPanelView().add(topology);

            // Without an address the window shows an empty topology, and refreshAll adds nothing
            // to the inherited refresh.
            if(seaCloudAdminAddress != null){
                // useMock fills both of the next two flags, and the last flag is always true here.
                result = SeaCloudManagementImpl.createRuntimeFrameworkFromDescriptor(
                        seaCloudAdminAddress, mode, descriptor, create, useMock, useMock, true);

                server = result.getSeaCloud();
                // A registry failure here is swallowed, so the window still opens with server set.
                try{
                    ((SeaCloudRegistry)registry).setDeployerResult(result);
                }catch (Exception e) {
                    // ignored
                }
            }

            
        } catch (Exception e) {
            // Any failure, including one from framework creation, reaches the caller wrapped in a
            // WSOUIClientException.
            throw new WSOUIClientException(e);
        }    

    }

    @Override
    public void refreshAll() throws WSOUIClientException{
        
        // Only the server's first descriptor is used; with no server or an empty list, only the
        // inherited refresh runs.
        if(server != null && !server.getDescriptors().isEmpty()){
            try {
                result = SeaCloudManagementImpl.createDeployerResultFromDescriptor(
                        server.getDescriptors().get(0), create, useMock, useMock, true);

                // The rebuilt result gets the existing server back, so the registry keeps pointing
                // at the same SeaCloud instance.
                result.setSeaCloud(server);
                ((SeaCloudRegistry)registry).setDeployerResult(result);
            } catch (Exception e) {
                throw new WSOUIClientException(e);
            }
        }
        
        // Runs last, after the registry has been given the new result.
        super.refreshAll();
    }

    public SeaCloud getServer() {
        return server;
    }

    public void setServer(SeaCloud server) {
        this.server = server;
    }

    /**
     * Parses the XML at the URL into a DOM document, then turns it into a ResourcesDescriptor
     * through the shared JAXB context. The stream is closed even when parsing or conversion fails,
     * and an unreachable URL or a parse error propagates to the caller.
     */
    public static ResourcesDescriptor readDescriptor(URL resource) 
            throws Exception{

        ResourcesDescriptor rsc = null;

        InputStream is = resource.openStream();
        try {
            Document doc = DOMUtil.getInstance().getDocumentBuilderFactory()
                .newDocumentBuilder()
                .parse(is);

            rsc = SOAJAXBContext.getInstance().marshallAnyType(doc, 
                    ResourcesDescriptor.class);
        } finally {
            is.close();
        }

        return rsc;
    }

    /**
     * entry point of the sample
     * @param args should not be used
     */
    public static void main(final String[] args) {

        /*
         * The Swing GUI has to be started in the "GUI Thread",
         * thus we call "invokeLater".
         */
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Failures of either kind are only printed to standard error and are not rethrown.
                try {

                    // default server address
                    String seaCloudServerAddress = "http://localhost:8234/SeaCloudAdmin";

                            // create the SeaCloud webservice-user-interface
                            // as SwingPanel

                            ResourcesDescriptor descriptor = null;

                            // Esper mode with no descriptor, and with create and mock both false.
                            SeaCloudUI c = new SeaCloudUI(seaCloudServerAddress, 
                                    SeaCloud.CEP_MODE.ESPER, 
                                    descriptor, false, false);

                            // finally set the component visible
                            c.setVisible(true);

                            // reload all information from the SeaCloud server
                            c.refreshAll();
                        }
                        catch (WSOUIClientException e) {
                            e.printStackTrace();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
        });

    }

}

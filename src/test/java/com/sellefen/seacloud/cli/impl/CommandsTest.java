/*
 * Integration tests that start an ESB node and a WSContainer, then drive SeaCloud CLI commands and
 * check their result codes and result strings. Each test builds its node through createNode, gets
 * or creates commands from a SeaCloudCommandManager, and stops the node and the container or echo
 * server in a finally block. The tests reuse the same fixed ports (9000/8100 and 9001/8101), so
 * that cleanup must finish before the next test binds them again.
 */
package com.sellefen.seacloud.cli.impl;

import com.sellefen.easiergov.WSContainer;
import com.sellefen.easiergov.cli.impl.command.ConnectToEnvironmentCommand;
import com.sellefen.easyesb.cli.impl.ESBClientLauncher;
import com.sellefen.easyesb.esb.api.ESBFactory;
import com.sellefen.easyesb.esb.impl.ESBFactoryImpl;
import com.sellefen.easyesb.external.protocol.soap.impl.server.SoapServer;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.node.Node;
import com.sellefen.easyesb.soa.impl.config.ConfigurationImpl;
import com.sellefen.easyesb.transporter.api.transport.TransportException;
import com.sellefen.easyesb.ws.echo.test.Echo_EchoSOAP_Server;
import com.sellefen.seacloud.cli.impl.command.SeaCloudConnectCommand;
import com.sellefen.seacloud.cli.impl.command.SeaCloudScriptCommand;
import com.petalslink.easiergov.core.container.Container;

import java.util.Arrays;
import java.util.HashMap;

import javax.xml.namespace.QName;

import junit.framework.Assert;

import org.junit.Ignore;
import org.junit.Test;

public class CommandsTest {

    /**
     * Builds a node whose configuration carries host and port plus a single extra property, the
     * SOAP port as a string, so soap_port 8100 becomes "8100" under SoapServer.PORT_PROPERTY_NAME.
     */
    private Node createNode(QName name, String host, int port, int soap_port) throws ESBException {
        ESBFactory factory = new ESBFactoryImpl();
        // Double-brace initialization creates an anonymous HashMap subclass; soap_port is captured
        // by it, so the parameter must stay effectively final.
        Configuration conf = new ConfigurationImpl(host, port, new HashMap<String, String>() {{
                put(SoapServer.PORT_PROPERTY_NAME, String.valueOf(soap_port));
            }}
        );
        Node node = factory.createNode(name, conf);
        return node;
    }
    
    @Test
    public void testConnectToEnvironment() throws Exception {
        Node n = null;
        SeaCloudConnectCommand cc = null;
        Container container = null;
        try {
            n = createNode(
                    new QName("http://easyesb", "testImportNode"), "localhost", 9000, 8100);

            // Port 8100 matches the soap_port given to createNode above, so this address points at
            // the node's SOAP admin endpoint.
            String serviceAddress = "http://localhost:8100/services/adminExternalEndpoint";
            
            container = new WSContainer(new com.petalslink.easiergov.config.ConfigurationImpl());
            container.start();
            SeaCloudCommandManager cr = new SeaCloudCommandManager();
            cc = new SeaCloudConnectCommand(cr);
            // A result code of 1 is asserted as the outcome of connecting to the connection
            // manager address.
            cc.process(Arrays.asList("http://localhost:9600/services/connexionManager"));
            
            Assert.assertEquals(1, cc.getResultCode());
            
            // The command registered under "co" is fetched from the same manager cr; if it is not
            // a ConnectToEnvironmentCommand, the cast throws and the generic catch fails the test.
            ConnectToEnvironmentCommand impCommand = (ConnectToEnvironmentCommand)cr.findCommand("co");
            impCommand.process(Arrays.asList(serviceAddress));
            Assert.assertEquals(1, impCommand.getResultCode());
            System.out.println(impCommand.getResult());
            // The expected text holds the node's QName in {namespace}local form, the form
            // QName.toString produces, tying the result to the node created above.
            Assert.assertEquals("Connect to {http://easyesb}testImportNode", impCommand.getResult());
            
        } catch (ESBException e) {
            e.printStackTrace();
            Assert.fail(e.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.getLocalizedMessage());
        } finally {
            // The null checks cover failures in createNode or container construction before the
            // variables are assigned.
            if (n != null) {
                try {
                    n.stop();
                } catch (TransportException e) {
                    e.printStackTrace();
                }
            }
            if (container != null) {
                container.stop();
            }
        }   
    }

    @Test
    public void testGovScript() throws Exception {
        Node n = null;
        SeaCloudScriptCommand script = null;
        Container container = null;
        try {
        	n = createNode(
            		new QName("http://easyesb", "testImportNode"), "localhost", 9000, 8100);
        	
        	container = new WSContainer(new com.petalslink.easiergov.config.ConfigurationImpl());
            container.start();
            
            SeaCloudCommandManager cr = new SeaCloudCommandManager();
            // Here init receives the connection manager address directly, replacing the explicit
            // connect command used in the previous test, before the script command "s" is looked
            // up.
            cr.init("http://localhost:9600/services/connexionManager");
            script = (SeaCloudScriptCommand) cr.findCommand("s");
            // getResource returns null when testConfScript.xml is not on the test classpath; the
            // resulting NullPointerException is caught below and fails the test.
            String arg = Thread.currentThread().getContextClassLoader().getResource("testConfScript.xml").getPath();
            script.process(Arrays.asList(arg));

            Assert.assertEquals(1, script.getResultCode());
            
            System.out.println(script.getResult());
            // The script's result prefixes the connect output with "Connect To Environment: ", so
            // this string must match the command name and result together.
            Assert.assertEquals("Connect To Environment: Connect to {http://easyesb}testImportNode", script.getResult());
 
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.getLocalizedMessage());
        } finally {
            if (n != null) {
                try {
                    n.stop();
                } catch (TransportException e) {
                    e.printStackTrace();
                }
            }
            if (container != null) {
                container.stop();
            }
        }   
    }

    /**
     * The launcher gets a null first argument, then -c with the admin endpoint on 8101 (the
     * soap_port passed here) and -i with the echo URL and its WSDL URL.
     */
    @Ignore
    @Test
    public void testCLICommandOff() {
        Node n = null;
        Echo_EchoSOAP_Server echoServer = null;
        try {
            n = createNode(
                    new QName("http://easyesb", "testImportNode"), "localhost", 9001, 8101);

             echoServer = new Echo_EchoSOAP_Server();

            String echoURL = "http://localhost:9001/echo";
            
            ESBClientLauncher launcher = new ESBClientLauncher(new SeaCloudCommandManager());
            
            String[] args = new String[]{
                    null,
                    "-c", "http://localhost:8101/services/adminExternalEndpoint",
                    "-i", echoURL,
                    echoURL+"?wsdl"};
            launcher.launch(args);
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail();
        } finally {
            if (n != null) {
                try {
                    n.stop();
                } catch (TransportException e) {
                    e.printStackTrace();
                }
            }
            // The echo server is shut down only if its constructor completed, mirroring the null
            // check on the node.
            if (echoServer != null) {
                echoServer.shutdown();
            }
        }
    }

    @Test
    public void testCLICommandHelp() {
        Node n = null;
        Echo_EchoSOAP_Server echoServer = null;
        try {
            n = createNode(
                    new QName("http://easyesb", "testImportNode"), "localhost", 9001, 8101);

             echoServer = new Echo_EchoSOAP_Server();

            String echoURL = "http://localhost:9001/echo";
            
            ESBClientLauncher launcher = new ESBClientLauncher(new SeaCloudCommandManager());
            
            // Only -h and -c with an endpoint are given; the array is padded with nulls to six
            // entries, the same length as in the ignored test.
            String[] args = new String[]{
            		"-h",
                    "-c", "http://localhost:8101/services/adminExternalEndpoint",
                    null, null, null};
            launcher.launch(args);
            // This line prints only when launch returns without throwing; an exception goes to the
            // catch and fails the test.
            System.out.println("ok");
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail();
        } finally {
            if (n != null) {
                try {
                    n.stop();
                } catch (TransportException e) {
                    e.printStackTrace();
                }
            }
            if (echoServer != null) {
                echoServer.shutdown();
            }
        }
    }

}

/*
 * Tests for CEPEsperDeployerModule. The first test passes an Esper-style rule and a list of
 * namespace entries to findPrimitiveEventsInRule and checks which event QNames come back. The
 * second starts a local web service container, publishes a topic namespace from a classpath file
 * through the event manager client, and then asks the module to map event QNames to topics. Both
 * tests build the module with the same event manager URL on port 9738.
 */
package com.sellefen.seacloud.CEPDeployer;

import com.sellefen.easiergov.WSContainer;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.petalslink.easiergov.GovException;
import com.petalslink.easiergov.config.ConfigurationImpl;
import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;
import com.petalslink.events_api._1_0.PublishTopicNamespaceFromURLFault;

import engine.cep.admin.api.Namespace;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import junit.framework.Assert;

import org.junit.Test;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class CEPEsperDeployerModuleTest {

	@Test
	public void decomposeRuleTest() throws CloudManagementException, MalformedURLException{
		CEPEsperDeployerModule module = new CEPEsperDeployerModule(new ArrayList<>(), null, new URL("http://localhost:9738/services/eventManager"));
		// The rule uses offerEvent twice (the driver and truck aliases) and demandEvent once, so
		// the assertions below expect one QName per distinct type, in the order each type first
		// appears.
		String rule = "select * from " +
				"offerEvent.win:keepall() as driver, " +
				"offerEvent.win:keepall() as truck, " +
				"demandEvent.win:keepall() as demand " +
				"where driver.Type='driver' And " +
					"truck.Type='truck' And " +
					"demand.Type='truck with driver' And " +
					"demand.Quantity<=driver.Quantity and demand.Quantity<=truck.Quantity";
		
		// Each entry links an event type name to a namespace URI. Both types share the prefix
		// "data" and the same URI, which becomes the namespace part of the expected QNames.
		List<Namespace> namespaceOfEventTypes = new ArrayList<Namespace>();
		Namespace nsOfferEvent = new Namespace();
		nsOfferEvent.setPrefix("data");
		nsOfferEvent.setNamespace("http://www.mines-albi.fr/nuclearcrisisevent");
		nsOfferEvent.setEventTypeName("offerEvent");
		namespaceOfEventTypes.add(nsOfferEvent);
		Namespace nsDemandEvent = new Namespace();
		nsDemandEvent.setPrefix("data");
		nsDemandEvent.setNamespace("http://www.mines-albi.fr/nuclearcrisisevent");
		nsDemandEvent.setEventTypeName("demandEvent");
		namespaceOfEventTypes.add(nsDemandEvent);
		
		List<QName> primitivesEvent = module.findPrimitiveEventsInRule(rule, namespaceOfEventTypes);
		Assert.assertEquals(2, primitivesEvent.size());
		Assert.assertEquals("{http://www.mines-albi.fr/nuclearcrisisevent}offerEvent", primitivesEvent.get(0).toString());
		Assert.assertEquals("{http://www.mines-albi.fr/nuclearcrisisevent}demandEvent", primitivesEvent.get(1).toString());
	}
	
	@Test
	public void findTopicTest() throws CloudManagementException, GovException, MalformedURLException, PublishTopicNamespaceFromURLFault{
		
		// Port 9738 matches the client URL and the module URL below.
		WSContainer easiergov = new WSContainer(new ConfigurationImpl("localhost", 9738, 9739));
		easiergov.start();
		EventManagerClientImplSOAP easiergovEventClient = new EventManagerClientImplSOAP("http://localhost:9738/services/eventManager");
		
		PublishTopicNamespaceFromURL request = new PublishTopicNamespaceFromURL();
		// If EventTopicNS.xml is not on the classpath, getResource returns null and the call to
		// toString throws, failing the test.
		request.setTopicNamespaceUrl(Thread.currentThread().getContextClassLoader().getResource("EventTopicNS.xml").toString());
		easiergovEventClient.publishTopicNamespaceFromURL(request);
		
		// The module is built only after the topic namespace has been published, because the
		// lookup below depends on it.
		CEPEsperDeployerModule module = new CEPEsperDeployerModule(new ArrayList<>(), null, new URL("http://localhost:9738/services/eventManager"));
		List<QName> primitivesEvent = new ArrayList<QName>();
		primitivesEvent.add(new QName("http://www.mines-albi.fr/nuclearcrisisevent", "offerEvent"));
		primitivesEvent.add(new QName("http://www.mines-albi.fr/nuclearcrisisevent", "demandEvent"));
		
		Map<QName, QName> topics = module.findCorrespondingTopicsFromPrimitivesEvents(primitivesEvent);
		Assert.assertEquals(2, topics.size());
		// This checks only the first value returned when iterating the map.
		Assert.assertEquals("{http://www.petalslink.org/EventCloud/}resourcesEvent", topics.values().iterator().next().toString());
	}
}

/*
 * Exercises the two CEP deployer modules. One test needs no server: it checks that the rule-based
 * module lists a rule's primitive event types, resolved against the namespace list, with
 * offerEvent appearing once even though it also occurs inside not(...). The other starts a
 * governance container and a CEP engine and publishes the topic namespace. It then drives the
 * statement-based module through add, read, update, list and delete, followed by a failing topic
 * lookup. Both servers are stopped in finally.
 */
package com.sellefen.seacloud.CEPDeployer;

import com.sellefen.cep.server.Cep;
import com.sellefen.easiergov.WSContainer;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.petalslink.easiergov.config.ConfigurationImpl;
import com.petalslink.events_api._1.PublishTopicNamespaceFromURL;

import engine.cep.admin.api.Action;
import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.ListAllStatements;
import engine.cep.admin.api.Namespace;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Assert;
import org.junit.Test;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class CEPModulesTest {

	private static final String NS = "http://www.mines-albi.fr/nuclearcrisisevent";

	/**
	 * Two event types in one namespace; both tests resolve event names in statements against this
	 * list.
	 */
	private static List<Namespace> namespaces() {
		Namespace offer = new Namespace();
		offer.setNamespace(NS);
		offer.setEventTypeName("offerEvent");
		Namespace demand = new Namespace();
		demand.setNamespace(NS);
		demand.setEventTypeName("demandEvent");
		return Arrays.asList(offer, demand);
	}

	@Test
	public void decomposeEtalisRule() throws Exception {
		// Built with nulls: decomposition is expected to work without any engine, SeaCloud or
		// governance address.
		CEPEtalisDeployerModule module = new CEPEtalisDeployerModule(null, null, null);
		List<QName> events = module.findPrimitiveEventsInRule(
				"alert(X) <- offerEvent(X) seq not(offerEvent(Z)).demandEvent(Y) where (X > Y)", namespaces());
		Assert.assertEquals(Arrays.asList(new QName(NS, "offerEvent"), new QName(NS, "demandEvent")), events);
	}

	@Test(timeout = 60000)
	public void statementThroughEsperModule() throws Exception {
		WSContainer gov = new WSContainer(new ConfigurationImpl("localhost", 9500, 9501));
		Cep cep = new Cep("http://localhost:9502/cep");
		try {
			gov.start();
			cep.start();
			PublishTopicNamespaceFromURL request = new PublishTopicNamespaceFromURL();
			// The topic namespace is published before the module is built, so the governance
			// service knows the topics the module resolves events against.
			request.setTopicNamespaceUrl(getClass().getClassLoader().getResource("EventTopicNS.xml").toString());
			new EventManagerClientImplSOAP("http://localhost:9500/services/eventManager").publishTopicNamespaceFromURL(request);
			String seaCloud = "http://localhost:9503/SeaCloudAdmin";
			CEPEsperDeployerModule module = new CEPEsperDeployerModule(Collections.singletonList(new URL("http://localhost:9502/cep")),
					seaCloud, new URL("http://localhost:9500/services/eventManager"));

			AddStatementWithActions req = new AddStatementWithActions();
			req.setStatementId("s1");
			req.setStatement("select * from offerEvent.win:keepall() as o, demandEvent.win:keepall() as d where d.Quantity <= o.Quantity");
			req.getNamespaceOfEventTypes().addAll(namespaces());
			// One empty action; the module is expected to set its publish destination to the
			// SeaCloud address.
			req.getAction().add(new Action());
			// Besides answering the id, the module mutates the request: the action and the
			// required subscriptions are checked next.
			Assert.assertEquals("s1", module.addStatementWithActions(req).getResponse());
			Assert.assertEquals(Arrays.asList(seaCloud), req.getAction().get(0).getPublishDestination());
			// Exactly one subscription is expected, on resourcesEvent, with SeaCloud as the
			// endpoint to subscribe.
			Assert.assertEquals(1, req.getSubscriptionsRequired().getEntry().size());
			Assert.assertEquals("{http://www.petalslink.org/EventCloud/}resourcesEvent",
					req.getSubscriptionsRequired().getEntry().get(0).getTopic().toString());
			Assert.assertEquals(seaCloud, req.getSubscriptionsRequired().getEntry().get(0).getEndpointAddressToSubscribe());

			Assert.assertEquals(req.getStatement(), module.getStatementById("s1"));
			module.updateStatement("s1", "select * from offerEvent");
			Assert.assertEquals("select * from offerEvent",
					module.listAllStatements(new ListAllStatements()).getStatement().get(0).getStatement());
			module.deleteStatement("s1");
			Assert.assertTrue(module.listAllStatements(new ListAllStatements()).getStatement().isEmpty());
			// Reading a deleted id must raise CloudManagementException.
			try {
				module.getStatementById("s1");
				Assert.fail("deleted statement read back");
			} catch (CloudManagementException e) {
			}
			try {
				// An event that no published topic carries must fail, with a message that names
				// the event.
				module.findCorrespondingTopicsFromPrimitivesEvents(Arrays.asList(new QName(NS, "unknownEvent")));
				Assert.fail("topic found for an event no topic carries");
			} catch (CloudManagementException e) {
				Assert.assertTrue(e.getMessage(), e.getMessage().contains("unknownEvent"));
			}
		} finally {
			cep.stop();
			gov.stop();
		}
	}
}

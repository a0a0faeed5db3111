/*
 * Manages the statements of the CEP engines by sending every call to the first engine address.
 * Before addStatementWithActions reaches the engine, it reads the stream names of the rule's
 * from-clause and qualifies them with the namespaces given in the request. It then asks governance
 * for the topic carrying each event type, makes every action publish to the SeaCloud address, and
 * asks the engine to subscribe that address to each distinct topic. Subclasses change only how
 * event names are read from a rule, by overriding findEventNamesInRule.
 */
package com.sellefen.seacloud.CEPDeployer;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easyevent.impl.client.soap.EventManagerClientImplSOAP;
import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.CEPModule;

import engine.cep.admin.api.Action;
import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;
import engine.cep.admin.api.ListAllStatements;
import engine.cep.admin.api.ListAllStatementsResponse;
import engine.cep.admin.api.Namespace;
import engine.cep.admin.api.SubscriptionsRequired;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * This class is the admin module which manages the ESPER statements of the CEP engines:
 * it finds the topics carrying the events of a rule, asks the engine to subscribe to them
 * at SeaCloud and to publish its results to SeaCloud.
 */
public class CEPEsperDeployerModule extends AbstractModule implements CEPModule {

	/**
	 * Case-insensitive and spanning lines, it lazily captures the text after "from" and one
	 * whitespace, up to the first whole word where, group, having, order, output or limit, or up
	 * to the end. Example: "select * from A.win:time() as a, B where a.x > 1" gives group 1
	 * "A.win:time() as a, B ".
	 */
	private static final Pattern FROM_CLAUSE = Pattern.compile(
			"(?is)\\bfrom\\s(.*?)(\\b(where|group|having|order|output|limit)\\b|$)");

	/**
	 * Added to each action's publish destinations and used as the endpoint of each required
	 * subscription.
	 */
	private String seaCloudAddress;

	/**
	 * May be null, in which case topic lookup fails with CloudManagementException before any
	 * remote call.
	 */
	private URL governance;

	public CEPEsperDeployerModule(List<URL> engines, String seaCloudAddress, URL governance) {
		super(engines);
		this.seaCloudAddress = seaCloudAddress;
		this.governance = governance;
	}

	/**
	 * @return the event types of the rule, each once, in order of appearance
	 */
	public List<QName> findPrimitiveEventsInRule(String rule, List<Namespace> namespaces) throws CloudManagementException {
		List<QName> events = new ArrayList<QName>();
		for (String name : findEventNamesInRule(rule)) {
			QName event = new QName(name);
			// There is no break, so if several entries name the same event type, the last one sets
			// the namespace; with no match the name keeps an empty namespace.
			for (Namespace ns : namespaces) {
				if (name.equals(ns.getEventTypeName())) {
					event = new QName(ns.getNamespace(), name);
				}
			}
			// QName equality compares namespace and local part, so a self-join such as "from A as
			// a1, A as a2" yields A once.
			if (!events.contains(event)) {
				events.add(event);
			}
		}
		return events;
	}

	/**
	 * @return the streams of the from-clause of an ESPER rule
	 */
	protected List<String> findEventNamesInRule(String rule) throws CloudManagementException {
		// Each innermost parenthesised group is first turned into "()", so commas or keywords
		// inside filters, as in "A(x > 1, y < 2)" becoming "A()", neither split streams nor end
		// the clause. Only the first from-clause is read.
		Matcher from = FROM_CLAUSE.matcher(rule.replaceAll("\\([^()]*\\)", "()"));
		if (!from.find()) {
			throw new CloudManagementException("No from-clause in the ESPER rule: " + rule);
		}
		List<String> names = new ArrayList<String>();
		for (String stream : from.group(1).split(",")) {
			// Keeps the text before the first dot, whitespace or parenthesis: "A.win:time() as a"
			// gives "A", and " B " gives "B".
			names.add(stream.trim().split("[.\\s(]")[0]);
		}
		return names;
	}

	/**
	 * @return for each event type, the topic that carries it, as governance tells
	 */
	public Map<QName, QName> findCorrespondingTopicsFromPrimitivesEvents(List<QName> events) throws CloudManagementException {
		if (governance == null) {
			throw new CloudManagementException("No governance to find the topics of " + events);
		}
		EventManagerClientImplSOAP eventManager = new EventManagerClientImplSOAP(governance.toString());
		Map<QName, QName> topics = new LinkedHashMap<QName, QName>();
		try {
			for (QName event : events) {
				QName topic = eventManager.getTopicOfEventType(event);
				// One event type without a topic aborts the whole lookup; no partial map is
				// returned.
				if (topic == null) {
					throw new CloudManagementException("No topic carries the event type " + event);
				}
				topics.put(event, topic);
			}
		} catch (WebServiceException e) {
			throw new CloudManagementException("Governance " + governance + ": " + e.getMessage(), e);
		}
		return topics;
	}

	@Override
	public AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters) throws CloudManagementException {
		// Topics are resolved before the request is changed, so a failed lookup leaves the
		// parameters untouched and the engine uncalled.
		Map<QName, QName> topics = findCorrespondingTopicsFromPrimitivesEvents(
				findPrimitiveEventsInRule(parameters.getStatement(), parameters.getNamespaceOfEventTypes()));
		for (Action action : parameters.getAction()) {
			action.getPublishDestination().add(seaCloudAddress);
		}
		SubscriptionsRequired subscriptions = new SubscriptionsRequired();
		// The set drops topics shared by several event types and keeps first-seen order: A to T1
		// and B to T1 give one subscription to T1.
		for (QName topic : new LinkedHashSet<QName>(topics.values())) {
			SubscriptionsRequired.Entry entry = new SubscriptionsRequired.Entry();
			entry.setTopic(topic);
			entry.setEndpointAddressToSubscribe(seaCloudAddress);
			subscriptions.getEntry().add(entry);
		}
		// Replaces any subscriptions the caller put in the request.
		parameters.setSubscriptionsRequired(subscriptions);
		return callEngine(engine -> engine.addStatementWithActions(parameters));
	}

	@Override
	public String addStatement(String statementId, String statement) throws CloudManagementException {
		return callEngine(engine -> engine.addStatement(statementId, statement));
	}

	@Override
	public String getStatementById(String statementId) throws CloudManagementException {
		return callEngine(engine -> engine.getStatementById(statementId));
	}

	@Override
	public String updateStatement(String statementId, String statement) throws CloudManagementException {
		return callEngine(engine -> engine.updateStatement(statementId, statement));
	}

	@Override
	public String deleteStatement(String statementId) throws CloudManagementException {
		return callEngine(engine -> engine.deleteStatement(statementId));
	}

	@Override
	public ListAllStatementsResponse listAllStatements(ListAllStatements parameters) throws CloudManagementException {
		return callEngine(engine -> engine.listAllStatements(parameters));
	}

	/**
	 * Lets the lambdas passed to callEngine throw the checked CloudManagementException.
	 */
	private interface EngineCall<T> {
		T on(CloudManagement engine) throws CloudManagementException;
	}

	/**
	 * Makes the call on the first CEP engine.
	 */
	private <T> T callEngine(EngineCall<T> call) throws CloudManagementException {
		// A null or empty engine list fails before any connection is made.
		if (externalComponentAdresses == null || externalComponentAdresses.isEmpty()) {
			throw new CloudManagementException("No CEP engine");
		}
		URL engine = externalComponentAdresses.get(0);
		try {
			// A client proxy is built for each call; a CloudManagementException from the engine
			// passes through unchanged, while web service failures are rewrapped with the engine
			// address.
			return call.on(CXFHelper.getClient(engine.toString(), CloudManagement.class));
		} catch (WebServiceException e) {
			throw new CloudManagementException("CEP engine " + engine + ": " + e.getMessage(), e);
		}
	}
}

package com.sellefen.seacloud.pubsub;

import com.sellefen.esstar.management.UserManagementClientSOAP;
import com.sellefen.seacloud.model.AbstractModule;
import com.sellefen.seacloud.model.PubSubModule;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;
import easybox.org.oasis_open.docs.wsrf.rp_2.EJaxbGetResourcePropertyResponse;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * This PubSubModule implementation is based on the ESB: subscriptions and
 * notifications go to the first ESB node. An ESB has no event clouds.
 */
public class ESBPubSubModule extends AbstractModule implements PubSubModule {

	/* Client of the first ESB node, null when no node is given */
	private UserManagementClientSOAP client = null;

	/**
	 * Constructor
	 * 
	 * @param adminAddresses
	 *            admin endpoints of the ESB nodes (only the first one is used)
	 */
	public ESBPubSubModule(List<URL> adminAddresses) {
		// An empty address list is allowed here. The module then works without a node.
		super(adminAddresses);
		if (externalComponentAdresses.size() > 0) {
			client = new UserManagementClientSOAP(externalComponentAdresses.get(0).toString());
		}
	}

	@Override
	public EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribeRequest) {
		// With no ESB node, subscribe and unsubscribe answer with an empty response instead of
		// failing.
		if (client == null) {
			return new EJaxbSubscribeResponse();
		}
		return client.subscribe(subscribeRequest);
	}

	@Override
	public EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe unsubscribeRequest) {
		if (client == null) {
			return new EJaxbUnsubscribeResponse();
		}
		return client.unsubscribe(unsubscribeRequest);
	}

	@Override
	public EJaxbGetResourcePropertyResponse getResourceProperty(QName getResourcePropertyRequest) {
		return null;
	}

	@Override
	public void notify(EJaxbNotify notify) {
		// With no ESB node the notification is dropped silently.
		if (client != null) {
			client.notify(notify);
		}
	}
}

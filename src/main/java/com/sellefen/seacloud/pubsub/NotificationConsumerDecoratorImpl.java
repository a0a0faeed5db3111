/*
 * Collects every Notify it receives into a public list, guarded by that list's own monitor, so a
 * test thread can wait on the list until messages arrive.
 */
package com.sellefen.seacloud.pubsub;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.ow2.petals.notifier.NotificationConsumerDecorator;

public class NotificationConsumerDecoratorImpl implements NotificationConsumerDecorator {
	
	private static final Logger LOG =
		Logger.getLogger(NotificationConsumerDecoratorImpl.class.getName());

	public final List<EJaxbNotify> notifiesReceived = new ArrayList<EJaxbNotify>();

	public void notify(EJaxbNotify notify) {
		synchronized (this.notifiesReceived) {
			// Waking waiters before the add does no harm, because they resume only after this
			// synchronized block releases the lock.
			this.notifiesReceived.notifyAll();

			this.notifiesReceived.add(notify);
		}
		
		LOG.info("New notify received");
	}
}

/* Stand-in for the mocked EventCloud's consumer (not served): keeps every Notify it receives. */
package com.sellefen.eventcloud.mocked.util;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ow2.petals.notifier.NotificationConsumerDecorator;

public class NotificationConsumerMock implements NotificationConsumerDecorator {

    private final List<EJaxbNotify> notifications = new CopyOnWriteArrayList<EJaxbNotify>();

    public void notify(EJaxbNotify notify) {
        notifications.add(notify);
    }

    public List<EJaxbNotify> getNotifications() {
        return notifications;
    }
}

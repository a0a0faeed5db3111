/*
 * The publish/subscribe calls of SeaCloud, with WS-Notification and WS-ResourceFramework message
 * types and faults. init, cleanup and the event cloud destroy methods have empty defaults, so a
 * module without event clouds, such as ESBPubSubModule, only implements subscribe, unsubscribe,
 * getResourceProperty and notify.
 */
package com.sellefen.seacloud.model;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbUnsubscribeResponse;
import easybox.org.oasis_open.docs.wsrf.rp_2.EJaxbGetResourcePropertyResponse;

import javax.xml.namespace.QName;

import org.oasis_open.docs.wsn.bw_2.InvalidFilterFault;
import org.oasis_open.docs.wsn.bw_2.InvalidMessageContentExpressionFault;
import org.oasis_open.docs.wsn.bw_2.InvalidProducerPropertiesExpressionFault;
import org.oasis_open.docs.wsn.bw_2.InvalidTopicExpressionFault;
import org.oasis_open.docs.wsn.bw_2.NotifyMessageNotSupportedFault;
import org.oasis_open.docs.wsn.bw_2.SubscribeCreationFailedFault;
import org.oasis_open.docs.wsn.bw_2.TopicExpressionDialectUnknownFault;
import org.oasis_open.docs.wsn.bw_2.TopicNotSupportedFault;
import org.oasis_open.docs.wsn.bw_2.UnableToDestroySubscriptionFault;
import org.oasis_open.docs.wsn.bw_2.UnacceptableInitialTerminationTimeFault;
import org.oasis_open.docs.wsn.bw_2.UnrecognizedPolicyRequestFault;
import org.oasis_open.docs.wsn.bw_2.UnsupportedPolicyRequestFault;
import org.oasis_open.docs.wsrf.rpw_2.InvalidResourcePropertyQNameFault;
import org.oasis_open.docs.wsrf.rw_2.ResourceUnavailableFault;
import org.oasis_open.docs.wsrf.rw_2.ResourceUnknownFault;

/**
 * The module that carries subscriptions and notifications to a publish/subscribe infrastructure.
 */
public interface PubSubModule {

	/** Starts the module */
	default void init() {
	}

	/** Shuts the module down */
	default void cleanup() {
	}

	/** Destroys the event cloud of a topic; a module that keeps no event clouds has none to destroy */
	default void destroyEventCloud(QName topic) {
	}

	/** Destroys the event clouds of every topic known */
	default void destroyEventClouds() {
	}

	/**
	 * Each declared WS-Notification fault can reach the caller; ESBPubSubModule returns an empty
	 * response instead when it has no node.
	 */
	EJaxbSubscribeResponse subscribe(EJaxbSubscribe subscribeRequest)
			throws SubscribeCreationFailedFault, InvalidFilterFault,
			UnrecognizedPolicyRequestFault, InvalidTopicExpressionFault,
			TopicNotSupportedFault, UnacceptableInitialTerminationTimeFault,
			InvalidMessageContentExpressionFault, UnsupportedPolicyRequestFault,
			InvalidProducerPropertiesExpressionFault, NotifyMessageNotSupportedFault,
			TopicExpressionDialectUnknownFault, ResourceUnknownFault;

	EJaxbUnsubscribeResponse unsubscribe(EJaxbUnsubscribe unsubscribeRequest)
			throws UnableToDestroySubscriptionFault, ResourceUnknownFault;

	/**
	 * Callers must handle a null result, since ESBPubSubModule always returns null here.
	 */
	EJaxbGetResourcePropertyResponse getResourceProperty(QName getResourcePropertyRequest)
			throws ResourceUnavailableFault, ResourceUnknownFault, InvalidResourcePropertyQNameFault;

	/**
	 * Declares no checked faults; ESBPubSubModule silently drops the notification when it has no
	 * node.
	 */
	void notify(EJaxbNotify notify);
}

/*
 * Declares the setup call for an event cloud pub/sub module: it takes a deploy request whose main
 * resource URI sets the social filter, and it may fail with CloudManagementException.
 */
package com.sellefen.seacloud.pubsub;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeployResponse;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * Interface to initialize an EventCloudPubSubModule instance.
 * 
 */
public interface InitEventCloudPubSubModule {

    public EJaxbDeployResponse setSocialFilterUri(EJaxbDeploy parameters)
            throws CloudManagementException;
}

/*
 * ESB operations other than deployment: binding, exposing a service endpoint given by service name
 * and endpoint name, and proxifying. Each reports failure as CloudManagementException.
 */
package com.sellefen.seacloud.model;

import esstar.petalslink.com.data.management.user._1.Bind;
import esstar.petalslink.com.data.management.user._1.BindResponse;
import esstar.petalslink.com.data.management.user._1.Proxify;
import esstar.petalslink.com.data.management.user._1.ProxifyResponse;

import javax.xml.namespace.QName;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * The ESB operations beyond deployment: bind, expose and proxify.
 */
public interface AdvancedESBModule {

	BindResponse bind(Bind parameters) throws CloudManagementException;

	String expose(QName serviceName, String endpointName) throws CloudManagementException;

	ProxifyResponse proxify(Proxify parameters) throws CloudManagementException;
}

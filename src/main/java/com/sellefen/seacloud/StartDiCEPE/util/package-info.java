/**
 * Places every JAXB type in this package in the service's namespace.
 */
@XmlSchema(namespace = "http://impl.alerts.frascati.ow2.org/")
package com.sellefen.seacloud.StartDiCEPE.util;

import javax.xml.bind.annotation.XmlSchema;

/* Stand-in for the EasyESB API (not served): makes nodes. */
package com.sellefen.easyesb.esb.api;

import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.easyesb.soa.api.config.Configuration;
import com.sellefen.easyesb.soa.api.node.Node;

import javax.xml.namespace.QName;

public interface ESBFactory {

    Node createNode(QName name, Configuration configuration) throws ESBException;
}

/* Stand-in for the EasyESB soa10 API (not served): a node's model, whose basic information wraps its JAXB object. */
package com.sellefen.easyesb.soa10.api.type;

import easybox.easyesb.petalslink.com.soa.model.datatype._1.EJaxbBasicNodeInformationsType;

public class NodeType {

    private final BasicNodeInformations basicNodeInformations;

    public NodeType(EJaxbBasicNodeInformationsType infos) {
        basicNodeInformations = new BasicNodeInformations(infos);
    }

    public BasicNodeInformations getBasicNodeInformations() {
        return basicNodeInformations;
    }

    public static class BasicNodeInformations {

        private final EJaxbBasicNodeInformationsType modelObject;

        BasicNodeInformations(EJaxbBasicNodeInformationsType modelObject) {
            this.modelObject = modelObject;
        }

        public EJaxbBasicNodeInformationsType getModelObject() {
            return modelObject;
        }
    }
}

package seacloud.petalslink.com.data._1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** The kinds of outside resource a descriptor registers. */
@XmlType(name = "resourceType")
@XmlEnum
public enum ResourceType {
    /**
     * Each constant has a branch in createDeployerResultFromDescriptor. A new one needs a branch
     * there, or it throws CloudManagementException.
     */
    CEP_ENGINE, ESB, EVENT_CLOUD, MONITORING, GOVERNANCE
}

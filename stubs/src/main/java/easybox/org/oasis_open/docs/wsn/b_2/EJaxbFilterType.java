/* Stand-in for the easybox WS-BaseNotification JAXB model (not served). */
package easybox.org.oasis_open.docs.wsn.b_2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/** A subscription filter: the topic expressions it accepts. */
@XmlAccessorType(XmlAccessType.FIELD)
public class EJaxbFilterType {

    @XmlElement(name = "TopicExpression")
    protected List<EJaxbTopicExpressionType> topicExpression;

    public List<EJaxbTopicExpressionType> getTopicExpression() {
        if (topicExpression == null) {
            topicExpression = new ArrayList<EJaxbTopicExpressionType>();
        }
        return topicExpression;
    }
}

/* Stand-in for the EventCloud management web service (not served): one event cloud per stream URL. */
package fr.inria.eventcloud.webservices.api;

import javax.jws.WebService;

@WebService
public interface EventCloudsManagementWsApi {

    /** @return false when the stream has an event cloud already */
    boolean createEventCloud(String streamUrl);

    /** @return false when the stream has no event cloud */
    boolean destroyEventCloud(String streamUrl);

    /** @return the address of the stream's subscribe proxy (a WS-N NotificationProducer) */
    String deploySubscribeWsnService(String streamUrl);

    /** @return the address of the stream's publish proxy (a WS-N NotificationConsumer) */
    String deployPublishWsnService(String streamUrl);
}

/* Stand-in for the abslayer library (not served): a service description and its services. */
package org.petalslink.abslayer.service.api;

import java.util.List;

public interface Description {

    List<Service> getServices();
}

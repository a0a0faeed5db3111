/* Stand-in for the EasyESB SOA API (not served): where a node runs, and its properties. */
package com.sellefen.easyesb.soa.api.config;

import java.util.Map;

public interface Configuration {

    String getHost();

    Map<String, String> getProperties();
}

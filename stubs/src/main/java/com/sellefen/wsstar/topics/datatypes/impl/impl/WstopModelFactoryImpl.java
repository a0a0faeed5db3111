/* Stand-in for a wsstar model factory (not served): only handed to Wsnb4ServUtils.initModelFactories. */
package com.sellefen.wsstar.topics.datatypes.impl.impl;

public class WstopModelFactoryImpl {
}

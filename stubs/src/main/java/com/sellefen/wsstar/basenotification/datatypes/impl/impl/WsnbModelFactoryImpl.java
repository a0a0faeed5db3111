/* Stand-in for a wsstar model factory (not served): only handed to Wsnb4ServUtils.initModelFactories. */
package com.sellefen.wsstar.basenotification.datatypes.impl.impl;

public class WsnbModelFactoryImpl {
}

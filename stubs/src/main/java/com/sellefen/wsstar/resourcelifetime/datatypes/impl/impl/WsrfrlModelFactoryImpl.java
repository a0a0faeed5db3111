/* Stand-in for a wsstar model factory (not served): only handed to Wsnb4ServUtils.initModelFactories. */
package com.sellefen.wsstar.resourcelifetime.datatypes.impl.impl;

public class WsrfrlModelFactoryImpl {
}

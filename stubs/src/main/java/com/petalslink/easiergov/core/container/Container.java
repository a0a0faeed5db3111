/* Stand-in for the EasierGov governance library (not served): a container of governance services. */
package com.petalslink.easiergov.core.container;

import com.petalslink.easiergov.GovException;

public interface Container {

    void start() throws GovException;

    void stop();
}

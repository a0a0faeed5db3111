/* Stand-in for the EasiestDEMO constants (not served): the framework whose XML context and readers the GUI uses. */
package com.sellefen.easiestdemo.contant;

public final class EasiestDEMOFramework {

    private static final EasiestDEMOFramework INSTANCE = new EasiestDEMOFramework();

    private EasiestDEMOFramework() {
    }

    public static EasiestDEMOFramework getInstance() {
        return INSTANCE;
    }
}

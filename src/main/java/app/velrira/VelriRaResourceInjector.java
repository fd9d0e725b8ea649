/*
 * Injection entry point that BaseVelriRaResourceFragment casts its component to, taking a
 * VelriRaResourceFragment.
 */
package app.velrira;

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment;

public interface VelriRaResourceInjector {
    void injectVelriRaResourceFragment(VelriRaResourceFragment velriRaResourceFragment);
}

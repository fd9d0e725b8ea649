package app.injection;

import co.quarira.mobilemanagebac.FcmService;

/**
 * Contract the service component must implement for FcmService injection.
 */
public interface FcmServiceInjection {

    void inject(FcmService fcmService);
}

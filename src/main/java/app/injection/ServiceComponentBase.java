package app.injection;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level component; it implements only FcmServiceInjection and GeneratedComponent.
 */
public abstract class ServiceComponentBase implements ServiceComponent, FcmServiceInjection,
        GeneratedComponent {
}

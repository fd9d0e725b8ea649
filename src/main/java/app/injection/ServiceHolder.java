/*
 * Service component builder. service() only null-checks its argument and returns this, and build()
 * returns a new FcmServiceInjector that holds the singleton component. Every built service
 * component therefore shares that graph and keeps nothing about the service itself.
 */
package app.injection;

import android.app.Service;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.Preconditions;

public final class ServiceHolder implements ServiceComponentBuilder {
    public final AppComponent singletonComponent;

    public ServiceHolder(AppComponent singletonComponent2) {
        singletonComponent = singletonComponent2;
    }

    @Override
    public ServiceHolder service(Service service) {
        Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new FcmServiceInjector(singletonComponent);
    }
}

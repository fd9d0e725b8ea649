package app.injection;

public final class ServiceHolder {
    public final AppComponent singletonComponent;

    public ServiceHolder(AppComponent singletonComponent2) {
        singletonComponent = singletonComponent2;
    }
}

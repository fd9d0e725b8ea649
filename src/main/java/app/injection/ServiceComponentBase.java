package app.injection;

/**
 * Service-level component; it implements only ServiceInjector and p00.a_2.
 */
public abstract class ServiceComponentBase implements ServiceInjector,
        p00.a_2 {
}

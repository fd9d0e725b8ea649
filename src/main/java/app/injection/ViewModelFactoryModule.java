package app.injection;

/**
 * Marks a class of static view-model factory methods: each builds one view model from the
 * dependencies ViewModelFactory hands it, in the view model's constructor order.
 */
public interface ViewModelFactoryModule {
}

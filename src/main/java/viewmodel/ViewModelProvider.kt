package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore

import keys.ViewModelKey

import kotlin.reflect.KClass

/**
 * This class allows you to obtain instances of ViewModels that are scoped to a particular
 * [ViewModelStore].
 *
 * @param store [ViewModelStore] where ViewModels will be cached and scoped when retrieved
 * @param factory [androidx.lifecycle.ViewModelProvider.Factory] that will be used to
 * instantiate new ViewModels when needed
 * @param extras the default extras passed to the [factory] when a ViewModel is created
 */
public class ViewModelProvider(
    public val store: ViewModelStore,
    public val factory: Factory,
    public val extras: ViewModelExtras,
) {

    /**
     * Returns an existing ViewModel or creates a new one in the scope [store].
     *
     * @param modelClass The class of the [ViewModel] to create an instance of it if it is
     * not present.
     * @param key The key to use to identify the [ViewModel].
     * @return A ViewModel that is an instance of the given type [T].
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        // May be null, or a model of another class stored under the same key.
        var viewModel = store.get(key)

        // isInstance is false for null, so the !! below only sees a stored model.
        if (modelClass.isInstance(viewModel)) {
            (factory as? OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        }

        // Copied so that adding the key does not change the shared default extras.
        val mutableExtras = MutableViewModelExtras(extras)
        mutableExtras.map[ViewModelKey] = key
        // A factory lacking a newer create overload throws AbstractMethodError. The fallbacks try
        // the Java class with extras, then without extras.
        viewModel = try {
            factory.create(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, mutableExtras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // Replaces whatever else was stored under this key.
        store.put(key, viewModel)
        return viewModel as T
    }
}

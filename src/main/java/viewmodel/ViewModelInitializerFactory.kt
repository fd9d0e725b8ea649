/*
 * Factory that creates a ViewModel by running the first initializer whose class equals the
 * requested class and passing the extras to it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory

/**
 * [Factory] that takes a collection of initializers and uses them to create the ViewModels.
 */
public class ViewModelInitializerFactory(vararg val initializers: ViewModelInitializer<*>) :
    Factory {
    /**
     * Matching uses exact KClass equality, so an initializer registered for a subclass or
     * superclass never matches; when nothing matches, it throws IllegalArgumentException.
     */
    public override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: ViewModelExtras): VM {
        val kClass = modelClass.kotlin
        @Suppress("UNCHECKED_CAST")
        val viewModel = initializers.find { it.viewModelClass == kClass }
            ?.initializer
            ?.invoke(extras) as VM?
        return viewModel
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${kClass.simpleName}"
            )
    }
}

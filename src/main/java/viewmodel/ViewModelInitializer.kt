package viewmodel

import androidx.lifecycle.ViewModel

import kotlin.reflect.KClass

/**
 * Pairs a ViewModel class with the lambda that creates it from [ViewModelExtras].
 */
public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: KClass<T>,
    public val initializer: (ViewModelExtras) -> T,
)

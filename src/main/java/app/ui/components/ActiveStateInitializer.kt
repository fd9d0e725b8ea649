/*
 * Returns a new MutableState holding false, the starting value of the saved search-open flag.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ActiveStateInitializer : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

package app.window

import androidx.core.util.Consumer

/**
 * Lets callers register and remove consumers that receive MultiWindowModeState values.
 */
interface MultiWindowModeSource {

    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeState>)

    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeState>)
}

package app.window

import androidx.core.util.Consumer

/**
 * Lets callers add and remove consumers of PictureInPictureModeState, mirroring
 * MultiWindowModeSource.
 */
interface PictureInPictureModeSource {
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeState>)
    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeState>)
}

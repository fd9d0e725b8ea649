package app.window

/**
 * Value holder stating whether picture-in-picture mode is on.
 */
class PictureInPictureModeState(
    val inPictureInPictureMode: Boolean
)

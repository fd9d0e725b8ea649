package app.input

import android.os.Handler
import android.view.inputmethod.InputConnection

/**
 * [InputConnection] proxy that forwards calls to the wrapped connection when one is set.
 */
public open class InputConnectionProxy protected constructor() : EditorCallback(null, null) {
    final override fun deleteSurroundingTextInCodePoints(leftCodePoints: Int, rightCodePoints: Int): Boolean {
        // Returns false both when no connection is set and when the wrapped call does not return
        // true.
        return inputConnection?.deleteSurroundingTextInCodePoints(leftCodePoints, rightCodePoints) == true
    }

    final override fun getHandler(): Handler? {
        return inputConnection?.handler
    }

    /**
     * Closes the connection passed in, not the wrapped one.
     */
    final override fun close(connection: InputConnection) {
        connection.closeConnection()
    }
}

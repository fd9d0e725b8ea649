/*
 * A do-nothing click action that can be written to a parcel.
 */
package menu

import java.io.Serializable

internal object NoOpAction : () -> Unit, Serializable {
    override fun invoke() {
        // do nothing
    }
}

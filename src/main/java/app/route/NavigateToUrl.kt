/*
 * UI event carrying a URL, a transition defaulting to PUSH and optional parcelable params; extras
 * is null on every instance.
 */
package app.route

import android.os.Parcelable
import app.base.UiEvent
import navigation2.NavTransition

internal class NavigateToUrl(
    val url: String,
    val navType: NavTransition = NavTransition.PUSH,
    val params: Map<String, Parcelable>? = null
) : UiEvent {
    val extras: List<Pair<String, String>>? = null
}

/*
 * UI event holding two required strings, without the equality or destructuring a data class gives.
 */
package app.route

import app.base.UiEvent

internal class StringPair(
    val first: String,
    val second: String
) : UiEvent

/*
 * A shared empty action for calls that need a non-null callback.
 */
package app.deadline.compose

import kotlin.Unit

internal val NoOpAction: () -> Unit = {}

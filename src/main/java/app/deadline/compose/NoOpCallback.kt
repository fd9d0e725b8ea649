/*
 * Another empty callback, a separate instance from NoOpAction.
 */
package app.deadline.compose

import kotlin.Unit

internal val NoOpCallback: () -> Unit = {}

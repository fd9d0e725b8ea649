/*
 * UI event with no data; a plain class, so instances compare by identity.
 */
package app.route

import app.base.UiEvent

internal class Empty : UiEvent

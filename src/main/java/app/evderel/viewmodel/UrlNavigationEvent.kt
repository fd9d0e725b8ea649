/*
 * UiEvent carrying a URL string plus a Boolean flag for its handler.
 */
package app.evderel.viewmodel

import app.base.UiEvent

class UrlNavigationEvent(val url: String, val flag: Boolean) : UiEvent

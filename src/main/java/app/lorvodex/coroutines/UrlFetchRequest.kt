/*
 * Defines a UI event that carries one non-null URL string, nothing more.
 */
package app.lorvodex.coroutines

import app.base.UiEvent

class UrlFetchRequest(val url: String) : UiEvent

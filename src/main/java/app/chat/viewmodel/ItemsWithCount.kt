/*
 * UI event pairing an untyped list of items with an integer count.
 */
package app.chat.viewmodel

import app.base.UiEvent

class ItemsWithCount(val count: Int, val items: List<Any>) : UiEvent

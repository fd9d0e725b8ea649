/*
 * A UI event holding one loading boolean, which defaults to true.
 */
package app.editevent

import app.base.UiEvent

class LoadingFlag(val loading: Boolean = true) : UiEvent

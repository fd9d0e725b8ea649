/*
 * Another payload-free singleton UI event, told apart from DefaultAction by its type.
 */
package app.editevent

import app.base.UiEvent

object EmptyAction : UiEvent

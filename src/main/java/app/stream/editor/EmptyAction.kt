/*
 * A UiEvent with no payload, so only its type tells handlers anything.
 */
package app.stream.editor

import app.base.UiEvent

class EmptyAction : UiEvent

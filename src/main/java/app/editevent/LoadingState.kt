/*
 * A singleton UI event with no data, separate by type from EmptyState.
 */
package app.editevent

import app.base.UiEvent

object LoadingState : UiEvent

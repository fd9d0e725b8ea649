/*
 * A single shared UiEvent instance that carries no data.
 */
package app.quickadd.resources

import app.base.UiEvent

object NoOpMarker : UiEvent

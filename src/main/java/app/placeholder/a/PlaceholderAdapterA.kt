/*
 * Declares an empty class that implements UiEvent and has no members.
 */
package app.placeholder.a

import app.base.UiEvent

class PlaceholderAdapterA : UiEvent

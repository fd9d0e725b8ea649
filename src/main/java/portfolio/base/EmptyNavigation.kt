/*
 * A data-free UI event, used as a navigation signal without arguments.
 */
package portfolio.base

import app.base.UiEvent

class EmptyNavigation : UiEvent

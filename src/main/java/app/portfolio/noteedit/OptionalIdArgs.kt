/*
 * A UI event carrying an optional integer id that defaults to null.
 */
package app.portfolio.noteedit

import app.base.UiEvent

class OptionalIdArgs @JvmOverloads constructor(val optionalId: Int? = null) : UiEvent

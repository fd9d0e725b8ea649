/*
 * A UI event carrying a page count that may be null.
 */
package portfolio.editResource

import app.base.UiEvent

class IntValueEvent(val pageCount:Int?): UiEvent

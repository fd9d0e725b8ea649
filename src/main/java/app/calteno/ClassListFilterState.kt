/*
 * UI event holding the class list plus an optional selected id.
 */
package app.calteno

import app.base.UiEvent
import app.roster.classes.ClassEntity

class ClassListFilterState(val selectedId: Int?, val classList: List<ClassEntity>) : UiEvent

package app.navigation

import co.quarira.mobilemanagebac.R

/**
 * A scope of the global search; `StringRes` is the chip label.
 */
enum class FilterOption(val StringRes: Int) {
    /**
     * values() and ordinals follow this declaration order, so reordering entries changes both.
     */
    ALL(R.string.all),
    SCHOOL_DIRECTORY(R.string.school_directory),
    CLASSES(R.string.classes),
    YEAR_GROUPS(R.string.year_groups)
}

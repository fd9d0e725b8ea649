package app.navigation

/**
 * A category of global search results; a "show more" on a block opens the single-category search
 * for its section.
 */
enum class NavSection {
    /**
     * SCHOOL_DIRECTORY, CLASSES and YEAR_GROUPS share their names with FilterOption entries; the
     * others have no filter.
     */
    SCHOOL_DIRECTORY,
    CLASSES,
    YEAR_GROUPS,
    GROUPS,
    EVENTS,
    UNITS,
    CONTINUOUS
}

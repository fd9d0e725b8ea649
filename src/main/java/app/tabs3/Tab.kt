package app.tabs3

/**
 * Tabs with their position index.
 */
enum class Tab(val index: Int) {
    /**
     * Index values are fixed positions, CHAT first at zero.
     */
    CHAT(0),
    NOTIFICATIONS(1)
}

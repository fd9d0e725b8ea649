package indicators

/**
 * Shape of the dots of a pager indicator.
 */
enum class DotType {
    /**
     * Entry order sets the ordinals; any lookup by ordinal shifts if entries are reordered.
     */
    Rounded,
    Square
}

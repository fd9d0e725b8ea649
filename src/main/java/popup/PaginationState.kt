/*
 * Six pagination states with no data; only identity and declaration order.
 */
package popup

public enum class PaginationState {
    NONE, BLOCKING, NON_BLOCKING, BOTTOM_LIST, TOP_LIST, REFRESHING
}

/*
 * Holds one navigation stop: the target fragment id, its string arguments and the transition that
 * reached it.
 */
package navigation2

data class NavPoint(
    val fragmentId: Int,
    val args: Map<String, String>,
    val type: NavTransition
)

/*
 * Immutable selectable outcome; withChecked returns a copy that differs only in its checked flag.
 */
package category

data class Outcome(
    val id: Int,
    val title: String,
    val description: String,
    val icon: String,
    val checked: Boolean,
) {
    fun withChecked(checked: Boolean): Outcome = copy(checked = checked)
}

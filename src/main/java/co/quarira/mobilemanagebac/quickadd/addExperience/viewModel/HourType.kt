/*
 * Immutable hour-type record with a checked flag and an optional tag.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

data class HourType(
    val id: Int,
    val name: String,
    val hours: String,
    val checked: Boolean,
    val tag: Tag?
) {
    /**
     * Not a data class, so HourType equality compares Tag instances by reference.
     */
    class Tag(val name: String, val value: Int)
}

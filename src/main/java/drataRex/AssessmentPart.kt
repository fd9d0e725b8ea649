/*
 * Immutable description of one assessment option: availability flags, title and an optional icon.
 * withChecked returns a copy where only checked differs.
 */
package drataRex

data class AssessmentPart(
    val available: Boolean = true,
    val enabledFramework: Boolean = true,
    val enabled: Boolean = true,
    val required: Boolean = false,
    val checked: Boolean = false,
    val title: String = "",
    val icon: String? = null,
) {
    fun withChecked(checked: Boolean): AssessmentPart = this.copy(checked = checked)
}

package util

/**
 * String helpers for labels shown in the design system's components.
 */
object StringExtensions {

    /**
     * Initials as an avatar shows them: trimmed and upper-cased; null stays null.
     */
    @JvmStatic
    fun formatInitials(initials: String?): String? = initials?.trim()?.uppercase()
}

package definitions

/**
 * Editor events a page notifies the native side of: open the redactor toolbar, or close it.
 */
enum class EventTypeEnum {
    /**
     * Lookups by name with valueOf need these exact spellings, case included.
     */
    Redactor,
    Close
}

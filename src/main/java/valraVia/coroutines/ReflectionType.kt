/*
 * Enumerates six kinds of reflection, from journal to scanned coursework.
 */
package valraVia.coroutines

enum class ReflectionType {
    JOURNAL,
    FILE,
    WEBSITE,
    VIDEO,
    PHOTOS,
    SCANNED_COURSEWORK,
}

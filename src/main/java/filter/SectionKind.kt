/*
 * Two list sections, upcoming and completed, numbered zero and one.
 */
package filter

enum class SectionKind(value: Int) {
    UPCOMING(0), COMPLETED(1)
}

/*
 * Mutable holder for SchoolKeyItem entries, which starts out empty.
 */
package app.school.sources

class SchoolKeyList {
    val schoolKeys = ArrayList<SchoolKeyItem>()
}

/*
 * Items implement this so the adapter's diffing can compare them and choose view types.
 */
package diffitems

interface DiffItem {
    fun hasSameContentAs(other: DiffItem): Boolean
    fun isSameItemAs(other: DiffItem): Boolean
    fun getViewType(): Int
}

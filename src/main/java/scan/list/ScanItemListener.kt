package scan.list

/**
 * Interface for item click listener
 */
interface ScanItemListener {
    /**
     * The position is the adapter position when the click happened, and isChecked is the state
     * after the toggle.
     */
    fun onItemChecked(position: Int, isChecked: Boolean)
}

package extensions

import androidx.recyclerview.widget.RecyclerView
import app.ui.base.GridSpacingDecoration
import app.util.extension.setGridLayout

/** Columns of a list grid on tablets; phones show one column. */
private const val TABLET_COLUMNS = 2

/** Lays the list out as a grid of [columns] columns on tablets and one column on phones. */
fun RecyclerView.setupGridLayout(isTablet: Boolean, columns: Int = TABLET_COLUMNS) =
    setGridLayout(isTablet, columns)

/**
 * Adds [spacing] px between the grid's items (and at its edges when [includeEdge]), for the
 * column count [setupGridLayout] gives.
 */
fun RecyclerView.addGridSpacing(isTablet: Boolean, spacing: Int, includeEdge: Boolean = false) {
    // Spacing is always computed for TABLET_COLUMNS on tablets, whatever column count
    // setupGridLayout was given.
    addItemDecoration(GridSpacingDecoration(if (isTablet) TABLET_COLUMNS else 1, spacing, includeEdge))
}

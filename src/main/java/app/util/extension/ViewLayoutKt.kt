package app.util.extension

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.quarira.mobilemanagebac.util.recyclerview.GridItemDecoration

/** Runs [action] when the view is clicked. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

/** Runs [action] when [view] is clicked. */
fun setOnClick(action: () -> Unit, view: View) = view.setOnClick(action)

/** Sets all four paddings, in pixels. */
fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Lays the list out as a vertical linear list. */
fun RecyclerView.setLinearLayout() {
    layoutManager = LinearLayoutManager(context)
}

/**
 * Lays the list out as a grid: [columns] columns on tablets, one on phones, with [space] px
 * between rows and, when [horizontalSpacing] is true, the same space at the sides of each item.
 */
fun RecyclerView.setGridLayout(isTablet: Boolean, columns: Int, space: Int = 0, horizontalSpacing: Boolean = true) {
    // Phones always get one column whatever columns says; for example, columns = 3 gives 3 on a
    // tablet and 1 on a phone.
    val span = if (isTablet) columns else 1
    layoutManager = GridLayoutManager(context, span)
    // Each call with space > 0 adds one more decoration; a space of 0 or less adds none.
    if (space > 0) {
        // The span is passed so the decoration spaces items by the real column count, which is 1
        // on phones.
        addItemDecoration(GridItemDecoration(space, span, if (horizontalSpacing) space else 0))
    }
}

/** A grid of [columns] columns on tablets, a vertical list on phones. */
fun RecyclerView.setLayoutManager(isTablet: Boolean, columns: Int) {
    layoutManager = if (isTablet) GridLayoutManager(context, columns) else LinearLayoutManager(context)
}

/**
 * Lays the list out vertically, unless it already has a layout manager, and turns off the change
 * animation so items updated in place do not flash.
 */
fun RecyclerView.setupRecyclerView() {
    // A layout manager that is already set, for example by setGridLayout, is kept.
    if (layoutManager == null) setLinearLayout()
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** Changes the given margins, in pixels, and keeps the others. */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        start?.let { params.marginStart = it }
        top?.let { params.topMargin = it }
        end?.let { params.marginEnd = it }
        bottom?.let { params.bottomMargin = it }
        // Assigned back so the view lays out again with the new margins; a view without margin
        // params is left unchanged.
        layoutParams = params
    }
}

/*
 * Builds five fixed toolbar layouts once, at construction, and hands one of them to the preset
 * grouping base class whenever it asks for the layout for a given item count. The init block fills
 * the lists from the enabled grouping rules, and getGroupPreset only picks a list. Construction
 * must therefore finish before any lookup, and every call returns the same list instances.
 */
package com.pspdfkit.internal.ui.toolbar.grouping.presets

import android.content.Context
import com.pspdfkit.R
import com.pspdfkit.internal.ui.toolbar.grouping.AdaptiveGroupingRule
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.DRAWING_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.DRAWING_GROUP_NO_ERASER
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.DRAWING_GROUP_PLUS_MEASUREMENTS
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.MARKUP_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.MARKUP_GROUP_EXTRA
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.MEASUREMENTS_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.MULTIMEDIA_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.UNDO_REDO_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.WRITING_AND_MULTIMEDIA_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.AnnotationCreationToolbarItemGroups.WRITING_GROUP
import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem
import com.pspdfkit.ui.toolbar.grouping.presets.PresetMenuItemGroupingRule
import java.util.EnumSet

/**
 * A strategy for dynamically grouping menu items together based on the available space.
 *
 * The grouping is executed by providing preset menu items to [PresetMenuItemGroupingRule].
 */
internal class AnnotationCreationToolbarAdaptiveGroupingRule(context: Context, groupingRules: EnumSet<AdaptiveGroupingRule>) : PresetMenuItemGroupingRule(context) {
    /**
     * Each capacity matches the number of entries init adds, so each list's final size equals the
     * count in its name. A list stays empty if the measurement rule is not in the set.
     */
    private val fourItemsGrouping = ArrayList<MenuItem>(4)
    private val fiveItemsGrouping = ArrayList<MenuItem>(5)
    private val sixItemsGrouping = ArrayList<MenuItem>(6)
    private val eightItemsGrouping = ArrayList<MenuItem>(8)
    private val nineItemsGrouping = ArrayList<MenuItem>(9)

    /**
     * The enum has a single constant and the set must not be empty, so the measurement branch
     * below runs on every successful construction.
     */
    init {
        // An empty set throws IllegalArgumentException here, before any list is filled.
        require(groupingRules.isNotEmpty()) { "Grouping rules may not be empty." }

        if (AdaptiveGroupingRule.MEASUREMENT_TOOLS in groupingRules) {
            fourItemsGrouping.add(MARKUP_GROUP_EXTRA)
            // With only four slots, drawing and measurement tools share one group. At five slots
            // they split into DRAWING_GROUP and MEASUREMENTS_GROUP.
            fourItemsGrouping.add(DRAWING_GROUP_PLUS_MEASUREMENTS)
            fourItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker))
            fourItemsGrouping.add(UNDO_REDO_GROUP)

            fiveItemsGrouping.add(MARKUP_GROUP_EXTRA)
            fiveItemsGrouping.add(DRAWING_GROUP)
            fiveItemsGrouping.add(MEASUREMENTS_GROUP)
            fiveItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker))
            fiveItemsGrouping.add(UNDO_REDO_GROUP)

            sixItemsGrouping.add(MARKUP_GROUP)
            sixItemsGrouping.add(WRITING_AND_MULTIMEDIA_GROUP)
            sixItemsGrouping.add(DRAWING_GROUP)
            sixItemsGrouping.add(MEASUREMENTS_GROUP)
            sixItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker))
            sixItemsGrouping.add(UNDO_REDO_GROUP)

            // From eight slots on, the eraser leaves the drawing group, which is why
            // DRAWING_GROUP_NO_ERASER is used, and it gets its own entry.
            eightItemsGrouping.add(MARKUP_GROUP)
            eightItemsGrouping.add(WRITING_GROUP)
            eightItemsGrouping.add(DRAWING_GROUP_NO_ERASER)
            eightItemsGrouping.add(MEASUREMENTS_GROUP)
            eightItemsGrouping.add(MULTIMEDIA_GROUP)
            eightItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_eraser))
            eightItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker))
            eightItemsGrouping.add(UNDO_REDO_GROUP)

            nineItemsGrouping.add(MARKUP_GROUP)
            nineItemsGrouping.add(WRITING_GROUP)
            nineItemsGrouping.add(DRAWING_GROUP_NO_ERASER)
            nineItemsGrouping.add(MEASUREMENTS_GROUP)
            nineItemsGrouping.add(MULTIMEDIA_GROUP)
            nineItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_eraser))
            nineItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker))
            // The ninth slot comes from splitting undo and redo into two separate items instead of
            // using UNDO_REDO_GROUP.
            nineItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_undo))
            nineItemsGrouping.add(MenuItem(R.id.pspdf__annotation_creation_toolbar_item_redo))
        }
    }

    /**
     * Reports that the group entries produced from these presets can be selected.
     */
    override fun areGeneratedGroupItemsSelectable(): Boolean = true

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes would show up on
     * later calls. For example, count 7 yields the six-entry list, and count 3 or 12 falls through
     * to the nine-entry list.
     */
    override fun getGroupPreset(count: Int, maxGroupItems: Int): List<MenuItem> =
        when (count) {
            4 -> fourItemsGrouping
            5 -> fiveItemsGrouping
            in 6..7 -> sixItemsGrouping
            8 -> eightItemsGrouping
            else -> nineItemsGrouping
        }
}

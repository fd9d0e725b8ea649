/*
 * Draws one scrollable calendar day: 24 hour rows, hour labels, an all-day strip and a
 * current-time marker, all children of one ConstraintLayout and addressed by fixed integer ids,
 * with timed events placed in seven columns across the rows. buildLayout creates the grid once.
 * setData then resets all state, puts all-day events into the strip and hands timed events to
 * layoutEvents. layoutEvents walks every minute each event covers through forEachHourSlot, keyed
 * hour*100+minute in occupiedTimes, to choose start and end columns; addEventView then pins each
 * view between the column separators. Every constraint change goes through applyConstraint, which
 * copies and reapplies the constraints of the whole layout, so a view must be in content before it
 * is constrained. setData also registers a TimeTickReceiver for the system's per-minute TIME_TICK
 * broadcast and positions the time line with updateCurrentTime; detaching unregisters the
 * receiver.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.setPadding
import androidx.core.widget.NestedScrollView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import com.google.firebase.perf.FirebasePerformance
import kotlin.jvm.internal.Ref
import java.util.Random
import app.ui2.ResultCallback
import app.ui2.ShapeDrawables
import android.content.Intent
import android.content.IntentFilter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.util.extension.dpToPx
import app.util.extension.pxToDp
import timeformat.TimeFormatting

/**
 * Builds the layout for a single day view.
 */
class DayView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    /**
     * Per-minute bookkeeping for layoutEvents, stored in occupiedTimes under an hour*100+minute
     * key. occupiedCells has 7 entries, all false at first. equals and hashCode are written by
     * hand so this array is compared by content, because a data class compares a BooleanArray by
     * reference and two equal entries would otherwise differ.
     */
    internal data class OccupiedTimeEntity(
        val events: ArrayList<CalendarEventPageEntity> = arrayListOf(),
        val addedEvents: ArrayList<CalendarEventPageEntity> = arrayListOf(),
        val occupiedCells: BooleanArray = BooleanArray(8.dec()) { false }) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as OccupiedTimeEntity
            if (events != other.events) return false
            if (addedEvents != other.addedEvents) return false
            // contentEquals compares the cells element by element, while != on arrays only
            // compares references.
            if (!occupiedCells.contentEquals(other.occupiedCells)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = events.hashCode()
            result = 31 * result + addedEvents.hashCode()
            // contentHashCode keeps the hash consistent with the content-based equals above.
            result = 31 * result + occupiedCells.contentHashCode()
            return result
        }
    }

    /**
     * As a companion function, layoutEvents takes the view explicitly and can still read the
     * DayView's private allEvents, occupiedTimes and forEachHourSlot.
     */
    companion object {

        /**
         * Assigns a start column, an end column and a weight to every event of [view],
         * so that events sharing the same minutes are laid out side by side.
         *
         * @param view the [DayView] holding the events
         * @param callback callback to execute after all events have been placed
         */
        fun layoutEvents(view: DayView, callback: () -> Unit) {
            // First pass: visits every minute of every timed event with an OccupiedTimeAdder. The
            // second pass reads occupiedTimes, so it must start only after this loop ends.
            view.allEvents.forEach {
                it.run {
                    view.forEachHourSlot(this, OccupiedTimeAdder(view, this))
                }
            }
            // toSortedMap orders keys numerically, and hour*100+minute grows with the time of day
            // (905 < 910 < 1000), so events are handled in the order of the earliest minute they
            // are listed under. An event listed under several minutes is met once per key; the
            // addedEvents check skips it where that minute already holds it.
            view.occupiedTimes.toSortedMap().forEach {
                it.apply {
                    value.events.forEach { dayEvent ->
                        if (value.addedEvents.contains(dayEvent)) return@forEach

                        // columnSpan stays -1 until a start column is found. After that it only
                        // acts as a flag that stops the search for narrower spans.
                        var columnSpan = -1
                        // If no span fits, startColumn keeps its default 0 and endColumn its 7, so
                        // the event spans the full width.
                        val startColumn = Ref.IntRef()
                        val endColumn = Ref.IntRef().apply { element = 7 }
                        val maxColumn = 7
                        // maxSpan starts at the full 7 columns and is handed to DayEventPlacer,
                        // which may change it while walking the event's minutes. Its final value
                        // becomes the first weight, which is overwritten if a span is found below.
                        val maxSpan = Ref.IntRef().apply { element = maxColumn }
                        view.forEachHourSlot(dayEvent, DayEventPlacer(view, maxSpan, dayEvent))

                        dayEvent.weight = maxSpan.element

                        if (maxSpan.element > 0) {
                            var span = maxSpan.element
                            // Tries spans from widest to narrowest. With maxSpan 3 it tries 3,
                            // then 2, then 1; once columnSpan is set, the remaining passes only
                            // count down.
                            while (span > 0) {
                                if (columnSpan == -1) {
                                    val venn = Ref.IntRef()
                                    view.also { dayView ->
                                        val availableColumns = mutableMapOf<Int, Int>()
                                        // A fresh map for each span. The keys that
                                        // SlotCandidateCounter leaves in it are used as start
                                        // columns, and their values are compared with venn.
                                        // mutableMapOf keeps insertion order, so among keys whose
                                        // value equals venn the first one inserted wins. Example:
                                        // span 2, venn 3 and {0: 1, 3: 3, 5: 3} give start 3, end
                                        // 5 and weight 2.
                                        dayView.forEachHourSlot(dayEvent, SlotCandidateCounter(venn, dayView, span, availableColumns))
                                        availableColumns.forEach { element ->
                                            // There is an available span from the maximum of columns
                                            if (element.value == venn.element && columnSpan == -1) {
                                                // Set the first column
                                                startColumn.element = element.key
                                                // Set the end for this column
                                                endColumn.element = startColumn.element + span
                                                // Set this weight for this event
                                                dayEvent.weight = span
                                                // Consume and continue intersection to others events
                                                columnSpan = startColumn.element
                                            }
                                        }
                                    }
                                }
                                // Try a narrower span
                                span--
                            }
                        } else {
                            // Max column reached so add them there
                            startColumn.element = maxColumn
                        }

                        // Push event to it's correspondent minute:hour slots
                        dayEvent.also { event -> view.forEachHourSlot(event, SlotMarker(startColumn, endColumn, view)) }

                        // Assigns the column end/start values
                        dayEvent.dayViewStart = startColumn.element
                        // addEventView reads these two values to attach the view between
                        // separators 300 + dayViewStart and 300 + dayViewEnd.
                        dayEvent.dayViewEnd = endColumn.element
                    }
                }
            }

            // Consume event layout
            callback.invoke()
        }

        private const val ZERO_INDEX = 0

        /**
         * Links two edges with a zero margin (ZERO_INDEX), so every connectEdge link sits flush
         * with its target edge.
         */
        private fun connectEdge(view: DayView, viewId: Int, edgeStart: Int, targetViewId: Int, edgeEnd: Int) {
            view.applyConstraint(viewId, edgeStart, targetViewId, edgeEnd, ZERO_INDEX)
        }
    }

    /**
     * Keyed by minute of day as hour * 100 + minute, so 13:05 becomes 1305. Keys jump from 1359 to
     * 1400, which keeps numeric order equal to time order. setData clears the map before each
     * layout, so one day's minutes never mix with another's.
     */
    internal val occupiedTimes: HashMap<Int /* hour * 100 + minute */, OccupiedTimeEntity> = hashMapOf()

    /**
     * Timed (not all-day) events of the shown day, in the order given to setData. These are the
     * events layoutEvents places and addEventView draws.
     */
    private val allEvents = arrayListOf<CalendarEventPageEntity>()

    /**
     * Day whose midnight bounds clip events in forEachHourSlot; while null, events are not
     * clipped.
     */
    private var shownDay: LocalDate? = null

    /**
     * Views added to content for timed events, kept so setData can remove them and
     * scrollToFirstEvent can find the topmost one. All-day views live in allDayContainer instead.
     */
    private val eventViews = arrayListOf<View>()

    /**
     * Ids of the views in eventViews, filled alongside it and cleared with it.
     */
    private val eventIds: ArrayList<Int> = ArrayList()

    /**
     * The single ConstraintLayout that holds every grid, label and event view. Its id 50, set in
     * init, is the parent target of most constraints.
     */
    private val content: ConstraintLayout = ConstraintLayout(context)

    /**
     * Width in px of the widest time or all-day label measured so far. It only grows, and it sets
     * the start margin of the divider with id 51.
     */
    private var timeLabelWidth: Int = 60

    /**
     * Firebase Performance trace that times setData until layoutEvents has added all event views.
     */
    private val trace = FirebasePerformance.getInstance().newTrace("day_view")

    /**
     * Set at the end of buildLayout. It stops the grid from being created twice, because
     * buildLayout runs from both setData and onAttachedToWindow.
     */
    var built = false

    var allDayContainer: LinearLayout? = null

    /**
     * Whether the all-day label, line and container (ids 52–54) are shown. setData sets it true
     * only when at least one all-day view was added.
     */
    var allDayVisible = false

    var currentOffset = 0

    var zone: ZoneId? = null

    var eventSource: ResultCallback<CalendarEventPageEntity>? = null

    var labelSource: ResultCallback<String>? = null

    /**
     * Receiver for the per-minute ACTION_TIME_TICK broadcast. setData unregisters the previous one
     * before each new registration, and detaching unregisters it too.
     */
    var timeReceiver: TimeTickReceiver? = null

    /**
     * Time label with id 57, created by buildCurrentTimeViews. Being non-null also marks that the
     * current-time views exist.
     */
    var currentTimeLabel: TextView? = null

    var headerDivider: View? = null

    private val spacingLarge = dpToPx(16)

    private val spacingMedium = dpToPx(8)

    private val spacingSmall = dpToPx(4)

    private val hairline = dpToPx(1)

    /**
     * Lower bound on an event view's height, as 30 dp times the system display density rather than
     * the context's. At density 2 it is 60 px, so a 5-minute event (20 px at 240 px per hour) is
     * still drawn 60 px high.
     */
    private val minEventHeight = (30f * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Height of one hour row. minutesToPx scales every vertical offset from it: 240 px per hour is
     * 4 px per minute.
     */
    private val hourHeight = (120f * Resources.getSystem().displayMetrics.density).toInt()

    private val primaryRed = context.getColor(R.color.red_700)

    private val secondaryRed = context.getColor(R.color.red_600)

    private val allDayEventColor = context.getColor(R.color.all_day_event_green)

    private val backgroundRed = context.getColor(R.color.red_50)

    private val textGrey = context.getColor(R.color.grey_600)

    /**
     * Measures the label with no size limits. Only if it is wider than any label seen so far does
     * it move the divider 51 from the content's start (ConstraintSet.START is 6) to that width
     * plus two medium spacings. Example: a 70 px label over the current 60 px gives a margin of 70
     * + 2 × spacingMedium.
     */
    private fun updateLabelWidth(view: TextView) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = view.measuredWidth
        if (width > timeLabelWidth) {
            timeLabelWidth = width
            applyConstraint(51, 6, 50, 6, timeLabelWidth + spacingMedium * 2)
        }
    }

    /**
     * Builds one event view: a horizontal row with the name at weight 0.95 and, when a column is
     * passed, the event icon at 0.05. It returns null for an event without a start, so callers
     * skip it. All-day events pass 0 and always get an icon; timed events pass dayViewStart and
     * get no icon while it is null.
     */
    private fun createEventView(dayEvent: CalendarEventPageEntity, column: Int? = null): LinearLayout? {
        return if (dayEvent.startAt == null) {
            Log.d("DayView", "${dayEvent.currentDay} start at == null > $dayEvent")
            null
        } else {
            val layout = LinearLayout(context).apply {
                background = createEventBackground(dayEvent.bgColor, dayEvent.isEventAllDay)
                orientation = LinearLayout.HORIZONTAL
                // The id is negated, keeping event ids from clashing with the fixed positive ids
                // used for the grid views (0–23, 50–57, 100–124, 200–223 and 300–307), and moved
                // by one so that event 1 does not get View.NO_ID (-1).
                id = dayEvent.id * -1 - 1
            }

            val eventText = TextView(context).apply {
                text = dayEvent.name
                // All-day events and events without an end get one centered, ellipsized line.
                // Timed events with an end have no line limit.
                if (dayEvent.isEventAllDay || dayEvent.endAt == null) {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                if (dayEvent.isEventAllDay) {
                    setPadding(spacingMedium + spacingSmall, spacingSmall, spacingSmall, spacingSmall)
                    setTextColor(allDayEventColor)
                } else {
                    setTextColor(dayEvent.txtColor)
                    setPadding(spacingSmall)
                }
                includeFontPadding = false
                // A width of 0 with a weight lets LinearLayout split the row between text and icon
                // in the ratio 0.95 : 0.05.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.95f).apply {
                    if (dayEvent.isEventAllDay || dayEvent.endAt == null)
                        gravity = Gravity.CENTER
                }
            }

            layout.addView(eventText)

            column?.let {
                val iv = ImageView(context).apply {
                    setImageBitmap(dayEvent.icon)
                    val size = spacingLarge
                    layoutParams = LinearLayout.LayoutParams(size, size, 0.05f).apply {
                        gravity = if (dayEvent.isEventAllDay || dayEvent.endAt == null) Gravity.CENTER else Gravity.TOP
                        setMargins(0, spacingSmall, spacingSmall, spacingSmall)
                    }
                }
                layout.addView(iv)
            }

            // Taps on birthday events do nothing. Any other event is passed to eventSource, which
            // setData sets to its eventCallback.
            layout.setOnClickListener {
                dayEvent.takeIf { !it.isBirthday }?.let { eventSource?.onResult(it) }
            }
            layout
        }
    }

    /**
     * Splits [n] into parts no larger than [k]; when a split uses exactly [targetDepth] parts,
     * its parts replace the content of [combinationList].
     *
     * @param n what is left to split
     * @param k the largest part allowed
     * @param depth how many parts are already taken
     * @param combinationList result storage
     * @param targetDepth the number of parts wanted
     */
    internal fun collectCombinations(n: Int, k: Int, depth: Int, combinationList: ArrayList<Int>, targetDepth: Int) {
        if (n < 0) {
            return
        }
        // Parts are written into the shared columnSpans array at index depth, so depth must stay
        // below its 8 entries. Only the first depth entries are copied out.
        val combination = columnSpans
        if (n == 0) {
            if (depth == targetDepth) {
                // A later split of the wanted size replaces an earlier one, so the last split
                // visited is the one kept.
                combinationList.clear()
                combinationList.addAll(combination.take(depth))
            }
            return
        }
        // Takes one part of size k and recurses on the remainder, then retries the same remainder
        // with k - 1, so every split into non-increasing parts is visited. Example: n 4, k 2,
        // target 2 visits 2+2 (copied), 2+1+1 and 1+1+1+1, which leaves [2, 2].
        if (n >= k) {
            combination[depth] = k
            collectCombinations(n - k, k, depth + 1, combinationList, targetDepth)
        }
        if (k > 1) {
            collectCombinations(n, k - 1, depth, combinationList, targetDepth)
        }
    }

    /**
     * Scratch storage for collectCombinations; entries past the current depth hold leftovers from
     * earlier splits.
     */
    private val columnSpans = IntArray(8) { 0 }

    // steps to build
    // 1. time text items -> 12h
    // 2. hour rows and their separator lines
    // 3. Vertical column separator for all day event
    // 4. All day label
    // 5. all day container
    // 6. Horizontal line below the all day container
    // 7. Vertical column separator for rest events

    private fun createEventBackground(color: Int, isAllDayEvent: Boolean): RippleDrawable {
        // All-day events always use the all-day green instead of the event's own color.
        val displayColor = if (isAllDayEvent) allDayEventColor else color
        val alpha = 0.12f
        val bgColor = try {
            // 0.12 × 255 = 30.6, truncated to 30, gives a faint tint of the color. The catch falls
            // back to the opaque color if argb throws.
            val alphaColor = (255 * alpha.coerceIn(0f, 1f)).toInt()
            Color.argb(
                alphaColor,
                Color.red(displayColor),
                Color.green(displayColor),
                Color.blue(displayColor)
            )
        } catch (ex: IllegalArgumentException) {
            displayColor
        }
        // The corner radius is the radius_large dimension converted from px to dp before it goes
        // to ShapeDrawables.
        return ShapeDrawables.createRippleDrawable(context, bgColor, displayColor, 1f, allCornerRadius = pxToDp(resources.getDimension(R.dimen.radius_large)).toFloat())
    }

    fun buildLayout() {
        // Each view below is added to content before it is constrained, because applyConstraint
        // copies from, and applies to, only the current children. A connection may still name a
        // target id that does not exist yet, such as 53 for row 0.
        if (built) return

        val lineHeight = hairline
        // Step 2: hour rows
        for (timeId in 0 until 24) {
            // 2.1: invisible hour rows
            val random = Random()
            // Rows are hourHeight tall and invisible rather than gone, so they keep their space.
            // Each row's top edge is what events, labels and the time line measure their offsets
            // from.
            val view = View(context).apply {
                id = timeId
                setBackgroundColor(Color.argb(
                    155, // Opacity
                    random.nextInt(256), // Red color
                    random.nextInt(256), // Green color
                    random.nextInt(256) // Blue color
                ))
            }
            content.addView(view)
            view.layoutParams.width = ConstraintSet.MATCH_CONSTRAINT
            view.layoutParams.height = hourHeight
            view.isInvisible = true
            // Row 0 hangs from the line under the all-day strip (53), and each later row from the
            // bottom of the row before it. The 24 rows therefore stack into one column 24 ×
            // hourHeight tall.
            if (timeId == 0)
                connectEdge(this, timeId, ConstraintSet.TOP, 53, ConstraintSet.BOTTOM)
            else
                connectEdge(this, timeId, ConstraintSet.TOP, timeId.dec(), ConstraintSet.BOTTOM)
            connectEdge(this, timeId, ConstraintSet.END, 50, ConstraintSet.END)

            // 2.2: hour separator lines
            val viewAllDay = View(context).apply {
                // Separator for hour timeId. Its top and bottom are both tied to that row's top,
                // so the hairline is centered on the hour boundary and runs from the divider to
                // the content's end.
                id = timeId + 200
                setBackgroundColor(0x22000000)
            }
            content.addView(viewAllDay)
            viewAllDay.layoutParams.width = ConstraintSet.MATCH_CONSTRAINT
            viewAllDay.layoutParams.height = lineHeight
            connectEdge(this, viewAllDay.id, ConstraintSet.END, 50, ConstraintSet.END)
            connectEdge(this, viewAllDay.id, ConstraintSet.START, 51, ConstraintSet.END)
            connectEdge(this, viewAllDay.id, ConstraintSet.TOP, timeId, ConstraintSet.TOP)
            connectEdge(this, viewAllDay.id, ConstraintSet.BOTTOM, timeId, ConstraintSet.TOP)
        }

        // Step 3: Vertical column separator for all day event
        headerDivider = View(context).apply {
            id = 51
            setBackgroundColor(0x22000000)
        }
        content.addView(headerDivider)
        headerDivider?.layoutParams?.width = lineHeight
        headerDivider?.layoutParams?.height = ConstraintSet.MATCH_CONSTRAINT
        // The divider runs the full content height. Time labels sit to its left and the event area
        // to its right.
        connectEdge(this, 51, ConstraintSet.START, 50, ConstraintSet.START)
        connectEdge(this, 51, ConstraintSet.TOP, 50, ConstraintSet.TOP)
        connectEdge(this, 51, ConstraintSet.BOTTOM, 50, ConstraintSet.BOTTOM)
        // A start margin of 60 px matches the initial timeLabelWidth until a label measures wider.
        applyConstraint(51, 6, 50, 6, 60)

        // Step 4: All day label
        val labelAllDay = TextView(context).apply {
            text = context.getString(R.string.all_day)
            id = 52
        }
        content.addView(labelAllDay)
        connectEdge(this, 52, ConstraintSet.TOP, 50, ConstraintSet.TOP)
        // The label ends at the divider's start (7 is END, 6 is START) with a medium gap.
        // updateLabelWidth then pushes the divider right if the label is wider.
        applyConstraint(52, 7, 51, 6, spacingMedium)
        updateLabelWidth(labelAllDay)

        // Step 5: all day container
        allDayContainer = LinearLayout(context).apply {
            id = 54
            orientation = LinearLayout.VERTICAL
            setPadding(spacingSmall)
        }
        content.addView(allDayContainer)
        allDayContainer?.layoutParams?.width = ConstraintSet.MATCH_CONSTRAINT
        allDayContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        connectEdge(this, 54, ConstraintSet.START, 51, ConstraintSet.END)
        connectEdge(this, 54, ConstraintSet.TOP, 50, ConstraintSet.TOP)
        connectEdge(this, 54, ConstraintSet.END, 50, ConstraintSet.END)

        // Step 6: Horizontal line below the all day container
        val viewL6 = View(context)
        content.addView(viewL6)
        viewL6.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        viewL6.layoutParams.height = lineHeight
        viewL6.id = 53
        viewL6.setBackgroundColor(0x22000000)
        // The line sits right under the container. Row 0 hangs from it, so when 52–54 are GONE,
        // ConstraintLayout collapses them and the grid moves up to the top.
        connectEdge(this, 53, ConstraintSet.TOP, 54, ConstraintSet.BOTTOM)
        // Applies the current allDayVisible. On the first build it is still false, so the strip
        // starts hidden.
        updateAllDayVisibility()

        // Step 7: Vertical column separator for rest events
        for (idx in 0 until 8) {
            val viewId = 300 + idx
            val view = View(context).apply { id = viewId }
            // Height 0 is MATCH_CONSTRAINT, so with top and bottom tied to the parent each
            // separator spans the full height. horizontalBias idx / 7 spreads the 8 separators
            // evenly from the divider (0) to the content's end (1), leaving 7 columns between
            // them. Separator 300 + n is the left edge of column n.
            val params = ConstraintLayout.LayoutParams(lineHeight, 0).apply {
                horizontalBias = idx.toFloat() / 7
            }
            view.layoutParams = params
            content.addView(view)
            connectEdge(this, viewId, ConstraintSet.START, 51, ConstraintSet.END)
            connectEdge(this, viewId, ConstraintSet.END, 50, ConstraintSet.END)
            connectEdge(this, viewId, ConstraintSet.TOP, 50, ConstraintSet.TOP)
            connectEdge(this, viewId, ConstraintSet.BOTTOM, 50, ConstraintSet.BOTTOM)
        }

        // Step 1: time text items -> 12h
        for (idx in 0 until 25) {
            // Maps idx 0..24 to a 12-hour clock: 0 and 12 become 12, 13 becomes 1. idx 0–11 and 24
            // are am, 12–23 are pm, and 12 itself reads as noon, so the labels run 12 am, 1 am …
            // 11 am, noon, 1 pm … 11 pm, 12 am.
            val clockTime = (idx % 12).run {
                if (this == 0) 12 else this
            }
            val clockTimeString = if (idx == 24 || idx / 12 == 0) context.getString(R.string.am) else context.getString(R.string.pm)
            val timeText = if (idx == 12) context.getString(R.string.noon) else "$clockTime $clockTimeString"

            val timeItem = TextView(context).apply {
                text = timeText
                id = 100 + idx
            }
            content.addView(timeItem)
            updateLabelWidth(timeItem)
            timeItem.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Label 0 sits just inside the top of row 0 and label 24 just inside the bottom of row
            // 23, since there is no row edge beyond them. Every other label is centered on the top
            // edge of its own hour row.
            when (idx) {
                0 -> {
                    applyConstraint(timeItem.id, ConstraintSet.TOP, idx, ConstraintSet.TOP, spacingSmall)
                }
                24 -> {
                    applyConstraint(timeItem.id, ConstraintSet.BOTTOM, idx.dec(), ConstraintSet.BOTTOM, spacingSmall)
                }
                else -> {
                    connectEdge(this, timeItem.id, ConstraintSet.TOP, idx, ConstraintSet.TOP)
                    connectEdge(this, timeItem.id, ConstraintSet.BOTTOM, idx, ConstraintSet.TOP)
                }
            }
            // All labels end at the divider with a medium gap; updateLabelWidth above keeps the
            // divider clear of the widest label.
            applyConstraint(timeItem.id, ConstraintSet.END, 51, ConstraintSet.START, spacingMedium)
        }

        built = true
    }

    /**
     * Calls function once for each minute the event covers on shownDay, with the key
     * hour*100+minute of that minute's local time. The end is exclusive and defaults to start + 15
     * minutes, and the range is clipped to shownDay's midnight and the next midnight. Example: an
     * event from 23:50 to 00:20 the next day, shown on the first day, gives 2350…2359, ten calls.
     * While zone is null nothing is passed, though the loop still runs. Events without a start are
     * skipped.
     */
    @Suppress("ReplaceForEachWithRange")
    private fun forEachHourSlot(dayEvent: CalendarEventPageEntity, function: (Int) -> Unit) {
        dayEvent.startAt?.let {
            val endAt = dayEvent.endAt ?: it.plusMinutes(15)
            val day = shownDay
            // with(d) keeps the start's time and zone but replaces its date with the shown day,
            // and with(MIDNIGHT) then zeroes the time.
            val dayStart = day?.let { d -> it.with(d).with(LocalTime.MIDNIGHT) }
            val dayEnd = day?.let { d -> it.with(d.plusDays(1)).with(LocalTime.MIDNIGHT) }
            var minute = if (dayStart != null && it.isBefore(dayStart)) dayStart else it
            val lastAt = if (dayEnd != null && endAt.isAfter(dayEnd)) dayEnd else endAt
            while (minute.isBefore(lastAt)) {
                if (zone != null) {
                    minute.toLocalTime().run { function.invoke(hour * 100 + this.minute) }
                }
                minute = minute.plusMinutes(1)
            }
        }
    }

    /**
     * Converts minutes to px at hourHeight per 60 minutes, truncating; null counts as 0. With
     * hourHeight 240, 45 minutes is 180 px.
     */
    fun minutesToPx(minute: Int?): Int {
        return (hourHeight / 60f * (minute ?: 0)).toInt()
    }

    /**
     * Each call copies the constraints of all current children of content, adds one connection and
     * applies the whole set back. Earlier connections are kept, but the view being constrained
     * must already be in content. The work grows with the number of children.
     */
    private fun applyConstraint(startId: Int, startSide: Int, endId: Int, endSide: Int, margin: Int) {
        val constraintSet = ConstraintSet()
        val constraintLayout = content
        constraintSet.clone(constraintLayout)
        constraintSet.connect(startId, startSide, endId, endSide, margin)
        constraintSet.applyTo(constraintLayout)
    }

    fun updateAllDayVisibility() {
        // Shows or hides the all-day label, the line under it and the container together. With
        // GONE, ConstraintLayout collapses them to zero size.
        if (allDayVisible) {
            content.findViewById<View>(52)?.visibility = View.VISIBLE
            content.findViewById<View>(53)?.visibility = View.VISIBLE
            content.findViewById<View>(54)?.visibility = View.VISIBLE
        } else {
            content.findViewById<View>(52)?.visibility = View.GONE
            content.findViewById<View>(53)?.visibility = View.GONE
            content.findViewById<View>(54)?.visibility = View.GONE
        }
    }

    fun updateCurrentTime(now: ZoneId) {
        // Works only while the given zone equals the zone set by setData; otherwise the line, dot
        // and label (55–57) are hidden.
        if (zone == ZonedDateTime.now(now).zone) {
            val time: LocalTime = ZonedDateTime.now(now).toLocalTime()
            val hour = time.hour.toInt()
            val minute = time.minute.toInt()
            // Ties the line's top (3 is TOP) to the top of the current hour row, offset by the
            // minute. At 240 px per hour, 14:30 is 120 px below row 14.
            applyConstraint(55, 3, hour, 3, minutesToPx(minute))
            currentTimeLabel?.apply {
                val clockText = TimeFormatting.formatTime(ZonedDateTime.now(now), this@DayView.context)
                text = clockText
            }
            if (hour in 0..23) {
                content.findViewById<View>(55)?.visibility = View.VISIBLE
                content.findViewById<View>(56)?.visibility = View.VISIBLE
                content.findViewById<View>(57)?.visibility = View.VISIBLE
            } else {
                content.findViewById<View>(55)?.visibility = View.GONE
                content.findViewById<View>(56)?.visibility = View.GONE
                content.findViewById<View>(57)?.visibility = View.GONE
            }
            // Hide the hour label that the current time line would overlap
            (when {
                // first is the minute after which the next hour's label is hidden, and second the
                // minute before which this hour's label is hidden. Hour 23 uses 45 because label
                // 124 sits inside the bottom of row 23; hour 0 uses 15 because label 100 sits
                // inside the top of row 0.
                hour == 23 -> 45
                hour < 0 -> 59
                else -> 53
            } to when (hour) {
                0 -> 15
                24 -> 0
                else -> 7
            }).run {
                // Example: 14:55 hides label 115 and 15:03 keeps it hidden. Only a call at exactly
                // 15:08 (second + 1) shows it again; for label 100 that minute is 0:16.
                when {
                    minute > first -> {
                        content.findViewById<View>(hour + 1 + 100)?.visibility = View.GONE
                    }
                    minute < second -> {
                        content.findViewById<View>(hour + 100)?.visibility = View.GONE
                    }
                    minute == second + 1 -> {
                        content.findViewById<View>(hour + 100)?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            // At midnight, label 124, hidden late in hour 23, is shown again.
            if (hour == 0 && minute == 0) {
                content.findViewById<View>(124)?.visibility = View.VISIBLE
            }
        } else {
            content.findViewById<View>(55)?.visibility = View.GONE
            content.findViewById<View>(56)?.visibility = View.GONE
            content.findViewById<View>(57)?.visibility = View.GONE
        }
    }

    /**
     * Shows the [events] of [day] in [zoneId]: all-day events go to the all-day container, the
     * others are placed in the hour grid by [layoutEvents]. Taps on an event go to [eventCallback],
     * taps on the all-day label to [labelCallback]. The current-time line follows [zoneId].
     */
    fun setData(
        day: LocalDate,
        zoneId: ZoneId,
        events: List<CalendarEventPageEntity>,
        eventCallback: ResultCallback<CalendarEventPageEntity>,
        labelCallback: ResultCallback<String>,
    ) {
        // The trace is stopped inside the layoutEvents callback, so it covers the rebuild
        // including event placement.
        trace.start()
        // The grid must exist before the id lookups and event views below.
        buildLayout()
        zone = zoneId
        shownDay = day
        eventSource = eventCallback
        labelSource = labelCallback
        // Tapping the all-day label passes its text to labelSource.
        content.findViewById<View>(52)?.setOnClickListener { labelSource?.onResult((it as TextView).text.toString()) }

        // Removes the previous call's event views and state. occupiedTimes in particular must be
        // empty before layoutEvents fills it again.
        eventViews.forEach { content.removeView(it) }
        eventViews.clear()
        eventIds.clear()
        allEvents.clear()
        occupiedTimes.clear()
        allDayContainer?.removeAllViews()
        // Resets each event's weight from any earlier layout. All-day events go to the strip with
        // column 0, so they get an icon; the rest are kept for the hour grid.
        events.forEach { event ->
            event.weight = null
            if (event.isEventAllDay) {
                createEventView(event, 0)?.let { allDayContainer?.addView(it) }
            } else {
                allEvents.add(event)
            }
        }
        // The strip is shown only if at least one all-day view was actually added; events without
        // a start produce none.
        allDayVisible = (allDayContainer?.childCount ?: 0) > 0
        updateAllDayVisibility()

        // layoutEvents invokes its callback before it returns, so all event views exist once this
        // call ends.
        layoutEvents(this) {
            allEvents.forEach { addEventView(it, day) }
            trace.stop()
        }

        // Creates the time views only on the first call; later calls reuse them.
        buildCurrentTimeViews()
        // Unregisters any earlier receiver before registering one for this zone.
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example after onDetachedFromWindow already released it; that case is only logged.
        timeReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (ex: IllegalArgumentException) {
                Log.e("DayView", ex.toString())
            }
        }
        timeReceiver = TimeTickReceiver(this, zoneId).also {
            context.registerReceiver(it, IntentFilter(Intent.ACTION_TIME_TICK))
        }
        // Places the time line at once instead of at the next minute tick.
        updateCurrentTime(zoneId)
    }

    /**
     * Places one timed event in the columns layout gave it, from its start to its end on [day]
     * (an event running over midnight is cut at the day's edges), at least [minEventHeight] high.
     */
    private fun addEventView(event: CalendarEventPageEntity, day: LocalDate) {
        val startAt = event.startAt ?: return
        // An event that began before the shown day starts at midnight, and one that ends after it
        // stops at 24 * 60 = 1440; without an end it lasts 15 minutes. Example: 9:45 to 10:30
        // gives 585 to 630, which is 45 minutes or 180 px at 240 px per hour. The height is raised
        // to minEventHeight if it comes out smaller.
        val start = if (startAt.toLocalDate() < day) LocalTime.MIDNIGHT else startAt.toLocalTime()
        val endMinutes = event.endAt?.let {
            if (it.toLocalDate() > day) 24 * 60 else it.hour * 60 + it.minute
        } ?: (start.hour * 60 + start.minute + 15)
        val durationPx = minutesToPx(endMinutes - (start.hour * 60 + start.minute))
        val view = createEventView(event, event.dayViewStart) ?: return
        view.layoutParams = ConstraintLayout.LayoutParams(ConstraintSet.MATCH_CONSTRAINT, maxOf(durationPx, minEventHeight))
        content.addView(view)
        eventViews.add(view)
        eventIds.add(view.id)
        val startColumn = event.dayViewStart ?: 0
        val endColumn = event.dayViewEnd ?: 7
        // The view's top is tied to the top of its start hour row plus the start minute, so 9:45
        // sits 180 px below row 9 at 240 px per hour.
        applyConstraint(view.id, ConstraintSet.TOP, start.hour, ConstraintSet.TOP, minutesToPx(start.minute))
        // The view fills the columns from the right side of separator 300 + start to the left side
        // of separator 300 + end. With the defaults 0 and 7 it spans all seven columns.
        connectEdge(this, view.id, ConstraintSet.START, 300 + startColumn, ConstraintSet.END)
        connectEdge(this, view.id, ConstraintSet.END, 300 + endColumn, ConstraintSet.START)
    }

    /**
     * Adds, once, the current-time line (id 55), its dot (id 56) and its time label (id 57) that
     * [updateCurrentTime] moves.
     */
    private fun buildCurrentTimeViews() {
        // currentTimeLabel is set last below, so it also serves as the flag that all three views
        // exist.
        if (currentTimeLabel != null) return
        val line = View(context).apply {
            id = 55
            setBackgroundColor(primaryRed)
        }
        content.addView(line)
        line.layoutParams.width = ConstraintSet.MATCH_CONSTRAINT
        line.layoutParams.height = hairline * 2
        connectEdge(this, 55, ConstraintSet.START, 51, ConstraintSet.END)
        connectEdge(this, 55, ConstraintSet.END, 50, ConstraintSet.END)

        val dot = View(context).apply {
            id = 56
            background = ShapeDrawables.createCornerDrawable(context, secondaryRed, allCornerRadius = 4f)
        }
        content.addView(dot)
        dot.layoutParams.width = spacingMedium
        dot.layoutParams.height = spacingMedium
        // Top and bottom on the line's top and bottom center the dot vertically on the line. Start
        // and end both on the line's start center it on the line's left end.
        connectEdge(this, 56, ConstraintSet.TOP, 55, ConstraintSet.TOP)
        connectEdge(this, 56, ConstraintSet.BOTTOM, 55, ConstraintSet.BOTTOM)
        connectEdge(this, 56, ConstraintSet.START, 55, ConstraintSet.START)
        connectEdge(this, 56, ConstraintSet.END, 55, ConstraintSet.START)

        currentTimeLabel = TextView(context).apply {
            id = 57
            setTextColor(primaryRed)
            setBackgroundColor(backgroundRed)
            setPadding(spacingSmall, 0, spacingSmall, 0)
        }
        content.addView(currentTimeLabel)
        // The label is centered vertically on the line and sits left of the divider, in the
        // hour-label column.
        connectEdge(this, 57, ConstraintSet.TOP, 55, ConstraintSet.TOP)
        connectEdge(this, 57, ConstraintSet.BOTTOM, 55, ConstraintSet.BOTTOM)
        applyConstraint(57, ConstraintSet.END, 51, ConstraintSet.START, spacingSmall)
    }

    /** Scrolls so that the earliest timed event is at the top, once the events are laid out. */
    fun scrollToFirstEvent() {
        // post defers the lookup until after pending layout, so the views' top values are set.
        // With no event views, minOfOrNull gives null and nothing scrolls. Example: a top of 500
        // with spacingLarge 32 scrolls to 468; a top under 32 scrolls to 0.
        post {
            eventViews.minOfOrNull { it.top }?.let { top -> smoothScrollTo(0, maxOf(top - spacingLarge, 0)) }
        }
    }

    override fun onAttachedToWindow() {
        // Builds the grid on attach as well, so the empty day shows even before setData. The built
        // flag makes any second call do nothing.
        buildLayout()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The receiver is unregistered but stays in timeReceiver, so the next setData's unregister
        // call ends in the logged catch.
        timeReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (ex: IllegalArgumentException) {
                Log.e("DayView", ex.toString())
            }
        }
    }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Id 50 is the parent id that the grid constraints name. isFillViewport below makes
        // content at least as tall as the viewport.
        content.id = 50
        content.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(content)
        isFillViewport = true
    }
}

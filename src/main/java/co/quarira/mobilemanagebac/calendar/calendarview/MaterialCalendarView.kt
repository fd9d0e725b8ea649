package co.quarira.mobilemanagebac.calendar.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.config.TimeZoneConfigurationManager
import calendar.CalendarRepository
import composeviews.ComposeViewInjector
import dagger.hilt.android.internal.managers.ViewComponentManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.format.DayFormatter
import co.quarira.mobilemanagebac.calendar.calendarview.format.TitleFormatter
import co.quarira.mobilemanagebac.calendar.calendarview.format.WeekDayFormatter
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.WeekFields
import secure.prefs.SecurePrefs

/**
 * A calendar widget: a header (title, today and mode buttons, loading indicator), a row of week
 * day labels and a pager of months or weeks of [CalendarDay] cells, decorated by
 * [DayViewDecorator]s, with one selected day.
 */
class MaterialCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Set by the view injector (app.injection.TodoAndCalendarViewInjector). */
    lateinit var calendarRepository: CalendarRepository
    /**
     * This must be injected before init reads the first day of the week for the labels and pages.
     */
    lateinit var mbSharedPreferences: SecurePrefs

    /** The top bar: title, today and mode buttons, loading indicator. */
    val calendarHeader = LinearLayout(context)

    private val titleView = TextView(context)
    private val todayButton = TextView(context)

    /** Shows the previous page; hidden until the host shows it. */
    val backButton = ImageView(context)

    /** Extra text about the selected date (for example its rotation day), shown after the title. */
    private val additionalInfoView = TextView(context)

    /** The divider under the pages. */
    val bottomLine = View(context)

    /** Switches between the host's views (list or day); the host sets its icon and click listener. */
    val modeButton = ImageView(context)

    /** Switches the pages between months and weeks; the new mode goes to the [ModeChangeListener]. */
    val scheduleButton = ImageView(context)

    /** Shown by the host while events load. */
    val loadingIndicator = ProgressBar(context)

    private val weekDayRow = LinearLayout(context)
    private val pager = ViewPager2(context)
    private val adapter = CalendarPagerAdapter(this)

    /**
     * These are applied in order to every cell; each add redraws all pages.
     */
    internal val decorators = mutableListOf<DayViewDecorator>()
    /** The colour of the event dot under each marked day; set by [setMarks]. */
    internal val marks = mutableMapOf<CalendarDay, Int>()
    internal var dayFormatter: DayFormatter = DayFormatter.DEFAULT
    private var titleFormatter: TitleFormatter = TitleFormatter.DEFAULT
    private var weekDayFormatter: WeekDayFormatter = WeekDayFormatter.DEFAULT

    /**
     * Each day row is 44 dp tall by default; month pages use six rows.
     */
    internal var tileHeight = LocalUtils.convertDpToPixel(44f, context)
    /**
     * This is the device's date until a state commit resets it in the school's time zone.
     */
    internal var today: LocalDate = LocalDate.now()
    /** The selected day, or null. */
    var selectedDate: CalendarDay? = null
        private set

    /** Whether the days of the neighbouring months shown on a month page can be tapped. */
    var allowClickDaysOutsideCurrentMonth = false

    private var minimumDate: CalendarDay? = null
    private var maximumDate: CalendarDay? = null

    /** Whether pages hold whole months or single weeks. */
    var calendarMode: CalendarMode = CalendarMode.MONTHS
        private set

    /**
     * This is page 0: the start of the page holding the minimum date, so every page date is a
     * whole number of months or weeks after it.
     */
    private var firstPageDate: LocalDate = today
    /**
     * This stays zero until the first rebuild; indexOf clamps against it.
     */
    private var pageCount = 0

    private var swipeRefreshLayout: View? = null
    private var dateSelectedListener: OnDateSelectedListener? = null
    private var monthChangedListener: OnMonthChangedListener? = null
    private var modeChangeListener: ModeChangeListener? = null
    private var weekChangedListener: OnWeekChangedListener? = null

    /** Whether the selected day keeps the bold mark of today when it is today. */
    internal var showTodayInSelectedDate = true

    init {
        // Injection has to come first, because updateWeekDayLabels and rebuildPages below read the
        // school's first day of the week.
        if (!isInEditMode) {
            (ViewComponentManager(this, false).generatedComponent() as ComposeViewInjector).injectCalendarView(this)
        }
        orientation = VERTICAL
        val header = calendarHeader
        header.orientation = HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val padding = LocalUtils.convertDpToPixel(8f, context)
        titleView.setPadding(padding, padding, padding, padding)
        titleView.textSize = 18f
        backButton.setImageResource(R.drawable.ic_arrow_left)
        backButton.setPadding(padding, padding, padding, padding)
        backButton.visibility = View.GONE
        // The back button stops at page 0, because there is nothing before the first page.
        backButton.setOnClickListener { if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1 }
        header.addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        header.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        additionalInfoView.visibility = View.GONE
        additionalInfoView.setPadding(padding, padding, padding, padding)
        header.addView(additionalInfoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        loadingIndicator.visibility = View.GONE
        val indicatorSize = LocalUtils.convertDpToPixel(24f, context)
        header.addView(loadingIndicator, LayoutParams(indicatorSize, indicatorSize))
        todayButton.setText(R.string.today)
        todayButton.setPadding(padding, padding, padding, padding)
        header.addView(todayButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        modeButton.visibility = View.GONE
        modeButton.setPadding(padding, padding, padding, padding)
        header.addView(modeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        scheduleButton.setPadding(padding, padding, padding, padding)
        scheduleButton.setOnClickListener { toggleCalendarMode() }
        header.addView(scheduleButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        weekDayRow.orientation = HORIZONTAL
        addView(weekDayRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        updateWeekDayLabels()

        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val pageDate = getPageDate(position)
                titleView.text = titleFormatter.format(pageDate)
                monthChangedListener?.onMonthChanged(this@MaterialCalendarView, pageDate)
                if (calendarMode == CalendarMode.WEEKS) {
                    // These are the seven days of the shown week, starting at the page's first
                    // day.
                    weekChangedListener?.onWeekChanged((0L until 7L).map { CalendarDay.from(pageDate.date.plusDays(it)) }, pageDate)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A horizontal swipe of the pages must not start the host's pull-to-refresh.
                swipeRefreshLayout?.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
            }
        })
        // The initial height is six rows; updatePagerHeight sets one row in week mode.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, tileHeight * 6))
        bottomLine.setBackgroundColor(0x22000000)
        addView(bottomLine, LayoutParams(LayoutParams.MATCH_PARENT, LocalUtils.convertDpToPixel(1f, context)))
        // Without set bounds, the pages cover a year either side of today.
        rebuildPages(today)
    }

    /**
     * Pages fill the pager only under an exact width; a dialog's window offers its width as a
     * maximum, which would lay the months side by side at their content's width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val atMost = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
        super.onMeasure(if (atMost) MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY) else widthMeasureSpec, heightMeasureSpec)
    }

    /** The first day of the page shown; setting it shows the page holding that day. */
    var currentDate: CalendarDay
        get() = getPageDate(pager.currentItem)
        set(value) {
            // A date outside the range shows the first or last page instead of failing.
            pager.setCurrentItem(indexOf(value.date), false)
        }

    /** The first day of the week: the school's (stored by the home screen, 1 for Monday), else the default locale's. */
    fun getFirstDayOfWeek(): DayOfWeek = mbSharedPreferences.getInt("KEY_SCHOOL_START_OF_THE_WEEK", 0).takeIf { it in 1..7 }
        ?.let(DayOfWeek::of) ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek

    /**
     * This changes the pager height as well as every cell, since the pager is as tall as a page's
     * rows.
     */
    fun setTileHeightDp(dp: Int) {
        tileHeight = LocalUtils.convertDpToPixel(dp.toFloat(), context)
        updatePagerHeight()
        adapter.notifyDataSetChanged()
    }

    /** Shows or hides the header row (title, today and mode buttons). */
    fun setTopbarVisible(visible: Boolean) {
        calendarHeader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The host's pull-to-refresh layout, kept disabled while pages are swiped. */
    fun setSwipeRefreshLayout(layout: View) {
        swipeRefreshLayout = layout
    }

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        dateSelectedListener = listener
    }

    fun setOnMonthChangedListener(listener: OnMonthChangedListener?) {
        monthChangedListener = listener
    }

    /** Called when a week page is shown, with its seven days and its first day. */
    fun setOnWeekChangedListener(listener: OnWeekChangedListener?) {
        weekChangedListener = listener
    }

    fun setShowTodayInSelectedDate(show: Boolean) {
        showTodayInSelectedDate = show
        adapter.notifyDataSetChanged()
    }

    /** Shows [info] after the title; an empty text hides it. */
    fun setDateAdditionalInfo(info: String?) {
        additionalInfoView.text = info
        additionalInfoView.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setModeChangeListener(listener: ModeChangeListener?) {
        modeChangeListener = listener
    }

    fun setOnTodayClickListener(listener: OnClickListener?) {
        todayButton.setOnClickListener(listener)
    }

    fun setOnViewTypeClickListener(listener: OnClickListener?) {
        modeButton.setOnClickListener(listener)
    }

    fun setWeekDayFormatter(formatter: WeekDayFormatter) {
        weekDayFormatter = formatter
        updateWeekDayLabels()
    }

    /** Marks [date] as the selected day, without calling the date listener. */
    fun setSelectedDate(date: CalendarDay?) {
        // Pages are redrawn so that the old selection loses its highlight.
        selectedDate = date
        adapter.notifyDataSetChanged()
    }

    /** Shows a dot in each colour (the key) under its days, replacing the earlier marks. */
    fun setMarks(marksByColor: Map<Int, List<CalendarDay>>) {
        marks.clear()
        // A day listed under several colours keeps the colour of whichever list comes last in the
        // map's order.
        marksByColor.forEach { (color, days) -> days.forEach { marks[it] = color } }
        adapter.notifyDataSetChanged()
    }

    fun addDecorator(decorator: DayViewDecorator) {
        decorators.add(decorator)
        adapter.notifyDataSetChanged()
    }

    /** The current range and mode; change them with [State.edit]. */
    fun state(): State = State(minimumDate, maximumDate, calendarMode)

    /**
     * A tap both selects the day and reports it; setSelectedDate alone does not call the listener.
     */
    internal fun onDayClicked(day: CalendarDay) {
        setSelectedDate(day)
        dateSelectedListener?.onDateSelected(this, day, true)
    }

    internal fun isInRange(date: LocalDate): Boolean {
        val min = minimumDate?.date
        val max = maximumDate?.date
        // Both bounds are inclusive, and a null bound leaves that side open.
        return (min == null || !date.isBefore(min)) && (max == null || !date.isAfter(max))
    }

    internal fun getPageCount(): Int = pageCount

    /**
     * With page 0 on the 1st of a January in month mode, position 13 is the 1st of February of the
     * next year. In week mode, each position adds seven days.
     */
    internal fun getPageDate(position: Int): CalendarDay = CalendarDay.from(
        if (calendarMode == CalendarMode.MONTHS) firstPageDate.plusMonths(position.toLong())
        else firstPageDate.plusWeeks(position.toLong())
    )

    private fun pageStart(date: LocalDate): LocalDate {
        if (calendarMode == CalendarMode.MONTHS) return date.withDayOfMonth(1)
        var start = date
        // The loop steps back at most six days to the school's first day of the week.
        while (start.dayOfWeek != getFirstDayOfWeek()) start = start.minusDays(1L)
        return start
    }

    private fun indexOf(date: LocalDate): Int {
        val unit = if (calendarMode == CalendarMode.MONTHS) ChronoUnit.MONTHS else ChronoUnit.WEEKS
        // This counts whole months or weeks from page 0 to the date's page start.
        val index = firstPageDate.until(pageStart(date), unit).toInt()
        // The coerceAtLeast(0) keeps the upper bound from dropping below the lower one when there
        // are no pages, which coerceIn would reject.
        return index.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
    }

    /** The day kept in view when the pages are rebuilt: the selected day if it is on the page shown, else the page's first day. */
    private fun shownDate(): LocalDate = selectedDate?.date?.takeIf { indexOf(it) == pager.currentItem } ?: currentDate.date

    /** Months become weeks and weeks months, around the day in view. */
    private fun toggleCalendarMode() {
        // The day in view is read before the mode flips, because indexOf and currentDate both
        // depend on the mode.
        val shown = shownDate()
        calendarMode = if (calendarMode == CalendarMode.MONTHS) CalendarMode.WEEKS else CalendarMode.MONTHS
        rebuildPages(shown)
        modeChangeListener?.onChanged(calendarMode)
    }

    private fun rebuildPages(shown: LocalDate) {
        val min = minimumDate?.date ?: today.minusYears(1L)
        val max = maximumDate?.date ?: today.plusYears(1L)
        firstPageDate = pageStart(min)
        val unit = if (calendarMode == CalendarMode.MONTHS) ChronoUnit.MONTHS else ChronoUnit.WEEKS
        // The +1 counts both end pages. A minimum in January and a maximum in the next December
        // are 23 months apart, giving 24 pages. A maximum before the minimum gives zero pages.
        pageCount = (firstPageDate.until(pageStart(max), unit).toInt() + 1).coerceAtLeast(0)
        updatePagerHeight()
        // The adapter learns the new page count before the pager is moved, so the target position
        // exists.
        adapter.notifyDataSetChanged()
        pager.setCurrentItem(indexOf(shown), false)
        // Setting an unchanged position does not call onPageSelected, so the title is set here as
        // well.
        titleView.text = titleFormatter.format(getPageDate(pager.currentItem))
        scheduleButton.setImageResource(if (calendarMode == CalendarMode.MONTHS) R.drawable.ic_collapse else R.drawable.ic_expand)
    }

    /** ViewPager2 pages fill the pager, so the pager is as tall as a page's rows of tiles. */
    private fun updatePagerHeight() {
        // This is null only before the pager is added to the view.
        val params = pager.layoutParams ?: return
        params.height = tileHeight * if (calendarMode == CalendarMode.MONTHS) 6 else 1
        pager.layoutParams = params
    }

    private fun updateWeekDayLabels() {
        weekDayRow.removeAllViews()
        var day = getFirstDayOfWeek()
        repeat(7) {
            val label = TextView(context)
            label.gravity = Gravity.CENTER
            label.text = weekDayFormatter.format(day)
            weekDayRow.addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            // DayOfWeek.plus wraps around, so Sunday is followed by Monday.
            day = day.plus(1L)
        }
    }

    /** The range of days shown and the paging mode. */
    inner class State(
        val minimumDate: CalendarDay?,
        val maximumDate: CalendarDay?,
        val calendarMode: CalendarMode,
    ) {
        /**
         * The builder starts from this snapshot; nothing changes until commit.
         */
        fun edit(): StateBuilder = StateBuilder(this)
    }

    /** Changes of [State], applied together by [commit]. */
    inner class StateBuilder(state: State) {
        private var minimumDate = state.minimumDate
        private var maximumDate = state.maximumDate
        private var calendarMode = state.calendarMode

        fun setMinimumDate(date: CalendarDay?): StateBuilder = apply { minimumDate = date }

        fun setMaximumDate(date: CalendarDay?): StateBuilder = apply { maximumDate = date }

        fun setCalendarDisplayMode(mode: CalendarMode): StateBuilder = apply { calendarMode = mode }

        /** Applies the changes; today is taken in the school's time zone. */
        fun commit(timeZoneManager: TimeZoneConfigurationManager) {
            // The day in view is taken before the range, mode and today change, so the rebuilt
            // pages stay around it. With no pages it falls back to the old today.
            val shown = if (pageCount > 0) shownDate() else today
            // From here on, today, the bold cell and the default range use the school's zone.
            today = LocalDate.now(timeZoneManager.getTimeZone())
            this@MaterialCalendarView.minimumDate = minimumDate
            this@MaterialCalendarView.maximumDate = maximumDate
            val modeChanged = this@MaterialCalendarView.calendarMode != calendarMode
            this@MaterialCalendarView.calendarMode = calendarMode
            rebuildPages(shown)
            // The mode listener hears only a real change, and only after the pages are rebuilt.
            if (modeChanged) modeChangeListener?.onChanged(calendarMode)
        }
    }
}

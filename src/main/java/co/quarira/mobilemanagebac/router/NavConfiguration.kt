/*
 * Resolves a pair of strings, a view name and a config path, to an Android view id from the
 * generated R class, together with an ordered list of key names that travels with it. The private
 * key lists come first, and the entries table is built from them. findEntry, the only public
 * function, scans that table for an entry whose two strings both match exactly and returns it, or
 * null if none does. Everything is held in read-only vals, so every lookup sees the same table.
 * One view name can lead to different ids depending on the config it is paired with.
 */
package co.quarira.mobilemanagebac.router

import co.quarira.mobilemanagebac.R

/**
 * As a Kotlin object this has a single instance whose properties are initialized once, top to
 * bottom, on first access. That order is why the key lists sit above entries. Building entries
 * reads those lists, both where an entry passes one by name and through the constructor default.
 * If entries were moved above a list it uses, the read would happen before that list's initializer
 * had run. findEntry is a function, so its position in the file does not matter.
 */
object NavConfiguration {

    /**
     * One row of the lookup table. findEntry matches on nativeView and config, both compared as
     * exact strings. id is the R.id constant handed back to the caller, and args is the ordered
     * list of key names that goes with that id. Leaving args out gives roleUnionArgs, so every
     * entry built without it shares that one two-key list. Being a data class, its equality and
     * hashCode cover all four fields, including the contents of args.
     */
    data class NavConfigurationEntry(
        val nativeView: String,
        val config: String,
        val id: Int,
        val args: List<String> = roleUnionArgs,
    )

    /**
     * Default list for NavConfigurationEntry.args: the role and union keys with no union id.
     * Entries that omit args get it, among them the three home entries, the MeldaRexFragment
     * classes entries, the roster entries and the calendar entries whose config is a bare role or
     * a pa or ib path. The discussions_view entries for teacher/pa and parent/pa pass it by name,
     * which yields the same list as leaving args out.
     */
    private val roleUnionArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION"
    )
    /**
     * roleUnionArgs plus KEY_UNION_ID, in that order. It is used by the calendar entries whose
     * config names classes, groups or year_groups, by the parent timetables entry, and by the
     * class, group and teacher year group overviews. All four discussions_new entries use it, as
     * do the discussions_view entries other than the pa and ib ones. The reflections,
     * learning-goals and portfolio-resources discussions_view configs use it too, so its use is
     * not tied to a classes or groups segment alone.
     */
    private val unionIdArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_UNION_ID"
    )
    /**
     * Only the role key. Exactly four entries use it: edit_online_lesson_new for teacher and the
     * three portfolio_view entries, whose configs are bare role names. Together with eventArgs it
     * is one of the two lists here without KEY_UNION, so a change to it affects just those four
     * rows.
     */
    private val roleArgs = listOf(
        "KEY_ROLE"
    )
    /**
     * Role, then event type and event id, with no union keys. Seven entries use it: personal_event
     * with student/show and teacher/show, personal_event_new and personal_event_edit for both
     * roles, and generic_event with parent/event. None of those configs carries a classes, groups
     * or pa segment, which lines up with the absence of union keys here. It equals
     * unionEventTypeArgs with KEY_UNION removed.
     */
    private val eventArgs = listOf(
        "KEY_ROLE",
        "KEY_EVENT_TYPE",
        "KEY_EVENT_ID"
    )
    /**
     * The fullest event list: the three union keys followed by event type and event id. It backs
     * the task, deadline, internal_assignments and online_lesson views, the event entries for
     * teacher/classes and teacher/groups, and generic_event for student/classes and
     * student/groups. It also covers event_details and every event_edit, event_new, deadline, task
     * and online lesson editor row. Every TaskLorvoDex row uses it as well, including
     * notifications and notification_details. Because all these rows share this one list, adding
     * or reordering a key here changes the args of every one of them at once.
     */
    private val unionEventArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_UNION_ID",
        "KEY_EVENT_TYPE",
        "KEY_EVENT_ID"
    )
    /**
     * unionEventArgs without KEY_UNION_ID. Only the event entries for teacher/pa and parent/pa and
     * generic_event for student/ib use it. The same split runs through the table. Each entry whose
     * config has pa or ib right after the role gets a list lacking KEY_UNION_ID: this one,
     * roleUnionArgs, discussionOnlyArgs or discussionEventOnlyArgs. Configs of the form
     * role/classes, role/groups or role/year_groups, and their longer forms, get a variant that
     * includes it.
     */
    private val unionEventTypeArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_EVENT_TYPE",
        "KEY_EVENT_ID"
    )

    /**
     * Args for the chat room entries; the last key carries the chat room id
     */
    private val chatRoomArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_EVENT_TYPE",
        "KEY_CHAT_ROOM_ID"
    )

    /**
     * Args for unit streams; the unit id key is written in snake_case.
     */
    private val unitArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_UNION_ID",
        "KEY_UNIT",
        "unit_id"
    )

    /**
     * Args for discussion threads within a union
     */
    private val discussionArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_UNION_ID",
        "KEY_DISCUSSION",
        "KEY_DISCUSSION_ID"
    )

    /**
     * discussionArgs without KEY_UNION_ID. It serves only the discussions_thread_view entries for
     * student/ib, teacher/pa and parent/pa. Their siblings for classes, groups and year-groups use
     * discussionArgs, which keeps the union id. The keys keep their relative order, so
     * KEY_DISCUSSION sits at index 2 here but at index 3 in discussionArgs.
     */
    private val discussionOnlyArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_DISCUSSION",
        "KEY_DISCUSSION_ID"
    )

    /**
     * Args for discussion threads opened from an event
     */
    private val discussionEventArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "KEY_UNION_ID",
        "event_name",
        "KEY_EVENT_ID",
        "KEY_DISCUSSION",
        "KEY_DISCUSSION_ID"
    )

    /**
     * discussionEventArgs without KEY_UNION_ID. The event_name and KEY_EVENT_ID pair stays between
     * the union keys and the discussion keys. Only the /events thread views for student/ib,
     * teacher/pa and parent/pa use it. The strings are stored exactly as written, so event_name
     * keeps the same form here as in discussionEventArgs. Renaming it in one list but not the
     * other would make these rows differ from their classes and groups siblings.
     */
    private val discussionEventOnlyArgs = listOf(
        "KEY_ROLE",
        "KEY_UNION",
        "event_name",
        "KEY_EVENT_ID",
        "KEY_DISCUSSION",
        "KEY_DISCUSSION_ID"
    )

    /**
     * Returns the table row whose nativeView and config both equal the arguments, or null when
     * none does. Matching is plain case-sensitive string equality, with no trimming and no
     * fallback to a shorter config. For example, findEntry("event_edit", "teacher/classes")
     * returns null, even though a teacher/classes/edit row exists for that view. config may be
     * null, but every entry holds a non-null config, so a null config always yields null. For
     * instance, findEntry("portfolio_view", "student") gives the PortfolioTimelineFragment row
     * with args [KEY_ROLE].
     */
    fun findEntry(nativeView: String, config: String?): NavConfigurationEntry? {
        // find walks entries from the front and stops at the first hit, so each call makes at most
        // one pass over the table, and every miss makes a full pass. entries is read when the
        // function runs, after the object's initialization has filled it, which is why it can be
        // declared below this function.
        return entries.find { it.nativeView == nativeView && it.config == config }
    }

    /**
     * The lookup table, grouped by destination under the block comments. Checked pair by pair, no
     * nativeView and config combination appears twice, so list order does not change any result
     * today. A duplicate added later would be shadowed by whichever copy comes first. The view
     * name alone does not fix the id: classes with teacher/all goes to MeldaRexFragment, but with
     * teacher/classes it goes to TaskLorvoDex. Discussion configs spell year-groups with a hyphen,
     * while calendar and event configs use year_groups, so each lookup needs its entry's exact
     * form.
     */
    private val entries = listOf(
        /**
         * HomeFragment
         */
        NavConfigurationEntry(
            nativeView = "home",
            config = "student",
            id = R.id.HomeFragment
        ),
        NavConfigurationEntry(
            nativeView = "home",
            config = "parent",
            id = R.id.HomeFragment
        ),
        NavConfigurationEntry(
            nativeView = "home",
            config = "teacher",
            id = R.id.HomeFragment
        ),

        /**
         * MeldaRexFragment
         */
        NavConfigurationEntry(
            nativeView = "classes",
            config = "classes",
            id = R.id.MeldaRexFragment
        ),
        /**
         * Attendance
         */
        NavConfigurationEntry(
            nativeView = "attendance_excusal_request",
            config = "attendance_excusal_request",
            id = R.id.CyreRiaFragment
        ),

        /**
         * Drop box submission
         */
        NavConfigurationEntry(
            nativeView = "dropbox_submission",
            config = "teacher",
            id = R.id.navigation_coursework_submission
        ),

        /**
         * Edit online lesson
         */
        NavConfigurationEntry(
            nativeView = "edit_online_lesson_new",
            config = "teacher",
            id = R.id.EventEvdeRelEdit,
            args = roleArgs
        ),

        /**
         * CalendarAndTimetablesFragment
         */
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "teacher",
            id = R.id.CalendarAndTimetablesFragment
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "student",
            id = R.id.CalendarAndTimetablesFragment
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "parent",
            id = R.id.CalendarAndTimetablesFragment
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "teacher/pa",
            id = R.id.CalendarAndTimetablesFragment
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "teacher/year_groups",
            id = R.id.CalendarAndTimetablesFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "teacher/classes",
            id = R.id.CalendarAndTimetablesFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "teacher/groups",
            id = R.id.CalendarAndTimetablesFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "student/classes",
            id = R.id.CalendarAndTimetablesFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "student/ib",
            id = R.id.CalendarAndTimetablesFragment,
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "student/groups",
            id = R.id.CalendarAndTimetablesFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "calendar",
            config = "parent/pa",
            id = R.id.CalendarAndTimetablesFragment,
        ),
        NavConfigurationEntry(
            nativeView = "timetables",
            config = "parent",
            id = R.id.CalendarAndTimetablesFragment,
            args = unionIdArgs
        ),

        /**
         * Roster fragments
         */
        NavConfigurationEntry(
            nativeView = "year_groups",
            config = "teacher",
            id = R.id.YearGroupRosterFragment
        ),
        NavConfigurationEntry(
            nativeView = "classes",
            config = "teacher/all",
            id = R.id.MeldaRexFragment
        ),
        NavConfigurationEntry(
            nativeView = "classes",
            config = "teacher/my",
            id = R.id.MeldaRexFragment
        ),
        NavConfigurationEntry(
            nativeView = "classes",
            config = "student/all",
            id = R.id.MeldaRexFragment
        ),
        NavConfigurationEntry(
            nativeView = "classes",
            config = "student/my",
            id = R.id.MeldaRexFragment
        ),
        NavConfigurationEntry(
            nativeView = "groups",
            config = "teacher/all",
            id = R.id.GroupRosterFragment
        ),
        NavConfigurationEntry(
            nativeView = "groups",
            config = "teacher/my",
            id = R.id.GroupRosterFragment
        ),
        NavConfigurationEntry(
            nativeView = "groups",
            config = "student",
            id = R.id.GroupRosterFragment
        ),

        /**
         * OverviewFragment
         */
        NavConfigurationEntry(
            nativeView = "year_group_overview",
            config = "teacher",
            id = R.id.OverviewFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "class_overview",
            config = "teacher",
            id = R.id.OverviewFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "group_overview",
            config = "teacher",
            id = R.id.OverviewFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "class_overview",
            config = "student",
            id = R.id.OverviewFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "group_overview",
            config = "student",
            id = R.id.OverviewFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "year_group_overview",
            config = "student/ib",
            id = R.id.OverviewFragment,
        ),
        NavConfigurationEntry(
            nativeView = "parent_association_overview",
            config = "teacher",
            id = R.id.OverviewFragment,
        ),

        /**
         * ParentOverviewFragment
         */
        NavConfigurationEntry(
            nativeView = "class_overview",
            config = "parent",
            id = R.id.ParentOverviewFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "parent_association_overview",
            config = "parent",
            id = R.id.ParentOverviewFragment,
        ),

        /**
         * EventFragment
         */
        NavConfigurationEntry(
            nativeView = "personal_event",
            config = "student/show",
            id = R.id.EventFragment,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "personal_event",
            config = "teacher/show",
            id = R.id.EventFragment,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event",
            config = "teacher/pa",
            id = R.id.EventFragment,
            args = unionEventTypeArgs
        ),
        NavConfigurationEntry(
            nativeView = "event",
            config = "parent/pa",
            id = R.id.EventFragment,
            args = unionEventTypeArgs
        ),
        NavConfigurationEntry(
            nativeView = "generic_event",
            config = "student/ib",
            id = R.id.EventFragment,
            args = unionEventTypeArgs
        ),
        NavConfigurationEntry(
            nativeView = "task",
            config = "parent/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "task",
            config = "student/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "task",
            config = "teacher/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event",
            config = "teacher/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event",
            config = "teacher/groups",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "generic_event",
            config = "parent/event",
            id = R.id.EventFragment,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "generic_event",
            config = "student/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "generic_event",
            config = "student/groups",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "internal_assignments",
            config = "student/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "internal_assignments",
            config = "teacher/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "online_lesson",
            config = "student/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "online_lesson",
            config = "teacher/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline",
            config = "teacher/classes",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline",
            config = "teacher/groups",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline",
            config = "teacher/year_groups",
            id = R.id.EventFragment,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_details",
            config = "teacher/year_groups",
            id = R.id.EventFragment,
            args = unionEventArgs,
        ),

        /**
         * EventEdit
         */
        NavConfigurationEntry(
            nativeView = "personal_event_new",
            config = "student/new",
            id = R.id.EventPersonalEdit,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "personal_event_new",
            config = "teacher/new",
            id = R.id.EventPersonalEdit,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "personal_event_edit",
            config = "teacher/edit",
            id = R.id.EventPersonalEdit,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "personal_event_edit",
            config = "student/edit",
            id = R.id.EventPersonalEdit,
            args = eventArgs
        ),
        NavConfigurationEntry(
            nativeView = "online_lesson_edit",
            config = "teacher/classes/edit",
            id = R.id.EventEvdeRelEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_edit",
            config = "teacher/groups/edit",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_edit",
            config = "teacher/year_groups/edit",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_edit",
            config = "teacher/classes/edit",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_edit",
            config = "student/groups/edit",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_new",
            config = "teacher/groups/new",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_new",
            config = "teacher/year_groups/new",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_new",
            config = "teacher/classes/new",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "event_new",
            config = "student/groups/new",
            id = R.id.EventEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline_new",
            config = "teacher/classes/new",
            id = R.id.EventDeadlineEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline_new",
            config = "teacher/groups/new",
            id = R.id.EventDeadlineEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline_new",
            config = "teacher/year_groups/new",
            id = R.id.EventDeadlineEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline_edit",
            config = "teacher/classes/edit",
            id = R.id.EventDeadlineEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline_edit",
            config = "teacher/groups/edit",
            id = R.id.EventDeadlineEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "deadline_edit",
            config = "teacher/year_groups/edit",
            id = R.id.EventDeadlineEdit,
            args = unionEventArgs
        ),

        /**
         * task EventEdit
         */
        NavConfigurationEntry(
            nativeView = "task_edit",
            config = "teacher/classes/edit",
            id = R.id.EventTasksEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "task_new",
            config = "teacher/classes/new",
            id = R.id.EventTasksEdit,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "task_new",
            config = "teacher/classes/units/new",
            id = R.id.EventTasksEdit,
            args = unionEventArgs
        ),

        /**
         * ChatFragment
         */
        NavConfigurationEntry(
            nativeView = "chat_room",
            config = "teacher/show",
            id = R.id.ChatFragment,
            args = chatRoomArgs
        ),
        NavConfigurationEntry(
            nativeView = "chat_room",
            config = "student/show",
            id = R.id.ChatFragment,
            args = chatRoomArgs
        ),

        /**
         * MeldeNiaListFragment
         */
        NavConfigurationEntry(
            nativeView = "unit_stream",
            config = "teacher/classes/units/stream",
            id = R.id.MeldeNiaListFragment,
            args = unitArgs
        ),
        NavConfigurationEntry(
            nativeView = "unit_stream",
            config = "student/classes/units/stream",
            id = R.id.MeldeNiaListFragment,
            args = unitArgs
        ),
        NavConfigurationEntry(
            nativeView = "unit_stream",
            config = "parent/classes/units/stream",
            id = R.id.MeldeNiaListFragment,
            args = unitArgs
        ),

        /**
         * TaskLorvoDex
         */
        NavConfigurationEntry(
            nativeView = "tasks",
            config = "teacher/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "units",
            config = "teacher/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "classes",
            config = "teacher/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "tasks",
            config = "student/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "units",
            config = "student/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "tasks",
            config = "parent/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "units",
            config = "parent/classes",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "notifications",
            config = "teacher",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "notifications",
            config = "student",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "notifications",
            config = "parent",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "notification_details",
            config = "teacher",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "notification_details",
            config = "student",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "notification_details",
            config = "parent",
            id = R.id.TaskLorvoDex,
            args = unionEventArgs
        ),

        /**
         * Discussions Create / Edit
         */
        NavConfigurationEntry(
            nativeView = "discussions_new",
            config = "teacher/year-groups",
            id = R.id.CreateEditDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_new",
            config = "teacher/classes",
            id = R.id.CreateEditDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_new",
            config = "student/year-groups",
            id = R.id.CreateEditDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_new",
            config = "student/classes",
            id = R.id.CreateEditDiscussionFragment,
            args = unionIdArgs
        ),

        /**
         * Discussion hubs
         */
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/year-groups",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/classes",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/groups",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/reflections",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/learning-goals",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/portfolio-resources",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "teacher/pa",
            id = R.id.UnionDiscussionFragment,
            args = roleUnionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "student/ib",
            id = R.id.UnionDiscussionFragment,
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "student/classes",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "student/groups",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "parent/pa",
            id = R.id.UnionDiscussionFragment,
            args = roleUnionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_view",
            config = "parent/classes",
            id = R.id.UnionDiscussionFragment,
            args = unionIdArgs
        ),
        /**
         * Discussion Thread Views
         */
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "student/ib",
            id = R.id.DiscussionThreadFragment,
            args = discussionOnlyArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "student/groups",
            id = R.id.DiscussionThreadFragment,
            args = discussionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "student/classes",
            id = R.id.DiscussionThreadFragment,
            args = discussionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "student/ib/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventOnlyArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "student/groups/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "student/classes/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/year-groups/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/classes/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/groups/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/pa/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventOnlyArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/year-groups",
            id = R.id.DiscussionThreadFragment,
            args = discussionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/classes",
            id = R.id.DiscussionThreadFragment,
            args = discussionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/groups",
            id = R.id.DiscussionThreadFragment,
            args = discussionArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "teacher/pa",
            id = R.id.DiscussionThreadFragment,
            args = discussionOnlyArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "parent/pa",
            id = R.id.DiscussionThreadFragment,
            args = discussionOnlyArgs
        ),
        NavConfigurationEntry(
            nativeView = "discussions_thread_view",
            config = "parent/pa/events",
            id = R.id.DiscussionThreadFragment,
            args = discussionEventOnlyArgs
        ),
        /**
         * Portfolio
         */
        NavConfigurationEntry(
            nativeView = "portfolio_view",
            config = "teacher",
            id = R.id.PortfolioRosterFragment,
            args = roleArgs
        ),
        NavConfigurationEntry(
            nativeView = "portfolio_view",
            config = "student",
            id = R.id.PortfolioTimelineFragment,
            args = roleArgs
        ),
        NavConfigurationEntry(
            nativeView = "portfolio_view",
            config = "parent",
            id = R.id.PortfolioTimelineFragment,
            args = roleArgs
        )
    )
}

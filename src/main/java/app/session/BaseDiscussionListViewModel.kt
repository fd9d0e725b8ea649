/*
 * Shared view model for discussion list screens. Before the base view model sees the saved state,
 * it rewrites that state, and it keeps the last applied category and privacy filter. It turns
 * list, menu and filter dialog taps into navigation events, analytics and repository calls.
 * Subclasses own the concrete state and implement the abstract setters, loading and reloading,
 * while this class decides when they run. Later pages come in through selectIndex, emoji taps go
 * through addOrRemoveEmojiReaction, and pagingJob and reactionJob gate refreshIfNeeded.
 */
package app.session

import androidx.lifecycle.SavedStateHandle
import app.analytics.AmplitudeLogger
import app.garvora.GarvoRaViewModel
import app.discussion.model.Discussion
import app.events.model.EventFilter
import app.event2.EventCategory
import app.network.NativeComponentsRepository
import app.lorvodex.coroutines.ComposePaginationManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import com.pspdfkit.document.EventTypeKeys
import androidx.appcompat.app.ScreenHelpers
import app.route.Empty
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import discussion.repository.DiscussionRepository
import discussion.repository.DiscussionVisibility
import discussion.repository.ReactionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.session.updateSingleDiscussion as refreshSingleDiscussion
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import menu.repository.IconsRepository

abstract class BaseDiscussionListViewModel<T : DiscussionListState> private constructor(
    val discussionRepository: DiscussionRepository,
    val reactionRepository: ReactionRepository,
    val iconsRepository: IconsRepository,
    val resourceManager: ResourceHelper,
    val rolesManager: UserRoleResolver,
    nativeComponentsRepository: NativeComponentsRepository,
    savedStateHandle: SavedStateHandle,
    initialState: T,
    // Read before the saved state is rewritten for the super constructor
    internal val eventType: String?,
) : GarvoRaViewModel<T>(
    initialState,
    savedStateHandle.apply {
        /**
         * Builds the "id" key. For role "r", filter value f, a nonzero type index and a present
         * event id, it is r_f_<type key>_discussions_index. Otherwise it is r_f_discussions_index,
         * which is also the result when the raw type matches no category.
         */
        val role = get<String>("KEY_ROLE") ?: ""
        val filter = EventFilter.Parser.fromPath((get<String>("config") ?: "").replace('-', '_'))
        val rawEventType = get<String>("KEY_EVENT_TYPE")
        /**
         * Only KEY_EVENT_TYPE counts here, while the rewrite below prefers KEY_GENERIC_EVENT_TYPE.
         */
        val typeIndex = eventTypeIndex(EventCategory.values().find { it.routePath == rawEventType })
        set(
            "id",
            if (typeIndex != 0 && get<Any>("KEY_EVENT_ID") != null) {
                "${role}_${filter.value}_${EventTypeKeys.key(typeIndex)}_discussions_index"
            } else {
                "${role}_${filter.value}_discussions_index"
            }
        )
        val keyEventType = get<String>("KEY_GENERIC_EVENT_TYPE") ?: get<String>("KEY_EVENT_TYPE")
        var keyCategory = EventCategory.values().find { it.routePath == keyEventType }
        /**
         * Personal events get the same key as plain events.
         */
        if (keyCategory == EventCategory.PERSONAL_EVENT) {
            keyCategory = EventCategory.EVENT
        }
        /**
         * KEY_EVENT_TYPE ends up holding the internal key, or an empty string when no category
         * matches, so later readers of that key see this form rather than the route path.
         */
        val keyIndex = eventTypeIndex(keyCategory)
        set("KEY_EVENT_TYPE", if (keyIndex != 0) EventTypeKeys.internalKey(keyIndex) else "")
    },
    iconsRepository,
    nativeComponentsRepository
) {

    // Kotlin evaluates these arguments before delegating, so the last one sees the event type as
    // passed in, not the internal key the private constructor writes back into the handle.
    constructor(
        discussionRepository: DiscussionRepository,
        reactionRepository: ReactionRepository,
        iconsRepository: IconsRepository,
        resourceManager: ResourceHelper,
        rolesManager: UserRoleResolver,
        nativeComponentsRepository: NativeComponentsRepository,
        savedStateHandle: SavedStateHandle,
        initialState: T,
    ) : this(
        discussionRepository,
        reactionRepository,
        iconsRepository,
        resourceManager,
        rolesManager,
        nativeComponentsRepository,
        savedStateHandle,
        initialState,
        savedStateHandle.get<String>("KEY_GENERIC_EVENT_TYPE") ?: savedStateHandle.get<String>("KEY_EVENT_TYPE")
    )

    // These are read after the apply block ran, but none of these keys are rewritten there, so
    // they keep their passed-in values.
    internal val role = savedStateHandle.get<String>("KEY_ROLE") ?: ""
    internal val union = savedStateHandle.get<String>("KEY_UNION") ?: ""
    internal val unionId = savedStateHandle.get<String>("KEY_UNION_ID") ?: ""
    // Dashes become underscores, e.g. "a-b" gives "a_b", which is the same form the super
    // constructor parsed.
    internal val config = (savedStateHandle.get<String>("config") ?: "").replace('-', '_')
    internal val eventId: String? = savedStateHandle.get<String>("KEY_EVENT_ID")

    internal val tenantConfig = EventFilter.Parser.fromPath(config)
    // Null when eventType matches no category's routePath, and also when eventType is null.
    internal val eventTypeEnum = EventCategory.values().find { it.routePath == eventType }

    // The first entry has a null id; resetFilters and applyStoredFilters treat
    // categories.firstOrNull() as the unfiltered choice.
    internal val defaultCategories = listOf(
        DiscussionCategory(id = null, name = resourceManager.getString(R.string.all)),
        DiscussionCategory(id = "blank", name = resourceManager.getString(R.string.no_category))
    )

    // selectedCategory and selectedFilter hold the last applied filter, while the state holds the
    // choice still being edited in the dialog.
    internal var selectedCategory: DiscussionCategory? = defaultCategories.firstOrNull()
    internal var selectedFilter = DiscussionVisibility.ALL
    // The setter is renamed on the JVM because its default name and List parameter would clash
    // with the abstract setCategories function.
    @set:JvmName("setCategoriesValue")
    internal var categories = defaultCategories
    // Stays false until the first refreshIfNeeded call, which only sets it; setLoaded(false) makes
    // the next call skip its reload again.
    private var isLoaded: Boolean = false
    internal var selectedDiscussion: Discussion? = null
    internal var pagingJob: Job? = null
    internal var reactionJob: Job? = null

    // The handlers get this view model, and onListScroll forwards scroll positions to the
    // paginator.
    internal val pager = ComposePaginationManager(
        scope,
        EmptyUnitAction,
        IndexSelectionHandler(this),
        ViewStateSupplier(this)
    )

    // Property initializers above run first, so tenantConfig and pager already exist here; the two
    // loads run as separate coroutines with no order between them.
    init {
        scope.launch { checkAbilityToCreateDiscussion() }
        scope.launch { loadDiscussionCategoryList() }
        // Loading shows for the PA filter or for any user who is not a parent; a parent on another
        // filter starts without it.
        setLoading(if (tenantConfig == EventFilter.PA || !rolesManager.isParent()) (true) else false)
    }

    /**
     * Pages after the first are loaded as the list scrolls; page 1 is loaded by the subclass.
     */
    fun selectIndex(page: Int) {
        if (page > 1) reloadDiscussions(page = page, reset = false)
    }

    // The discussion id is sent as a string, and onDiscussionTapped sends an identical event.
    fun onDiscussionSelected(item: Discussion) {
        sendEvent(
            SessionConfig(
                id = "${item.id}",
                unionId = unionId,
                config = config,
                host = eventType,
                locale = eventId
            )
        )
    }

    fun onCategorySelected(discussionCategory: DiscussionCategory) {
        // Only ids are compared, so a category with the same id but another name is ignored. A
        // null id also matches a null state category, so picking the first default category when
        // none is set does nothing.
        if (discussionCategory.id == getState().discussionCategory?.id) return
        setCategory(discussionCategory)
    }

    fun onDiscussionTapped(item: Discussion) {
        sendEvent(
            SessionConfig(
                id = "${item.id}",
                unionId = unionId,
                config = config,
                host = eventType,
                locale = eventId
            )
        )
    }

    fun createDiscussion() {
        // The event carries no discussion id, unlike the edit case in handleActionItem.
        analyticsTracker.logTriggerActionForClass(this::class, ActionType.CREATE)
        sendEvent(
            SessionInfo(
                unionId = unionId,
                config = config,
                token = eventType,
                expiresAt = null,
                region = eventId
            )
        )
    }

    fun handleActionItem(item: ActionItemResponse) {
        // Nothing happens without a remembered discussion or an item id, and ids other than the
        // four below are ignored.
        val discussion = selectedDiscussion ?: return
        // Edit, pin and unpin clear selectedDiscussion, but delete keeps it so
        // onDeleteDiscussionConfirmed can still read it after the confirmation event.
        when (item.id ?: return) {
            "edit" -> analyticsTracker.logTriggerActionForClass(this::class, ActionType.EDIT)
                .also {
                    sendEvent(
                        SessionInfo(
                            unionId,
                            config,
                            eventType,
                            discussion.id,
                            eventId
                        )
                    )
                }
                .also { selectedDiscussion = null }
            "delete" -> analyticsTracker.logTriggerActionForClass(this::class, ActionType.DELETE)
                .also { sendEvent(DiscussionState(discussion.topic)) }
            "pin" -> analyticsTracker.logTriggerActionForClass(this::class, ActionType.PIN)
                .also {
                    // The launched call uses the captured local discussion, so clearing
                    // selectedDiscussion right afterwards does not affect it.
                    scope.launch {
                        pinUnpinDiscussion(isPinned = false, discussion = discussion)
                    }
                }
                .also { selectedDiscussion = null }
            "unpin" -> analyticsTracker.logTriggerActionForClass(this::class, ActionType.UNPIN)
                .also {
                    scope.launch {
                        pinUnpinDiscussion(isPinned = true, discussion = discussion)
                    }
                }
                .also { selectedDiscussion = null }
        }
    }

    fun handleCreateDiscussionAction(item: ActionItemResponse) {
        // Any item other than create_discussion returns without logging.
        if (item.id != "create_discussion") return
        analyticsTracker.logTriggerActionForClass(this::class, ActionType.CREATE)
            .also {
                sendEvent(
                    SessionInfo(
                        unionId,
                        config,
                        eventType,
                        expiresAt = null,
                        region = eventId
                    )
                )
            }
    }

    fun addRemoveEmojiReaction(discussion: Discussion, emoji: String) {
        // Toggles the reaction: if the discussion already holds a reaction with this symbol and
        // liked true, isAdd is false and it is removed; otherwise it is added.
        val currentUserReaction =
            discussion.reactionList.firstOrNull { it.symbol == emoji && it.liked }
        // This job is not kept in reactionJob; only updateSingleDiscussion sets that field.
        scope.launch {
            addOrRemoveEmojiReaction(
                currentUserReaction == null,
                this@BaseDiscussionListViewModel,
                discussion,
                emoji
            )
        }
    }

    fun resetFilters() {
        // Restores the first category and ALL privacy, pushes both into the state, and empties the
        // list before loading again. Because setLoaded(false) runs here, the next refreshIfNeeded
        // call returns without reloading.
        selectedCategory = categories.firstOrNull()
        selectedFilter = DiscussionVisibility.ALL
        setLoaded(false)
        selectedCategory?.let { setCategory(it) }
        setFilter(selectedFilter)
        setFiltered(false)
        setEmptyState(true, true)
        loadDiscussions()
    }

    fun refreshIfNeeded() {
        // The first call after construction or setLoaded(false) only marks the list as loaded.
        if (!isLoaded) {
            isLoaded = true
            return
        }
        // Page 1 is reloaded without a reset only when neither the paging job nor a single
        // discussion refresh is active; a null job counts as inactive.
        if (pagingJob?.isActive != true && reactionJob?.isActive != true) {
            reloadDiscussions(reset = false)
        }
    }

    override fun onActionsChanged() {
        // The list restarts from page 1 with a reset, while categories are fetched again in their
        // own coroutine.
        reloadDiscussions(reset = true)
        scope.launch { loadDiscussionCategoryList() }
    }

    fun onNavigationButtonClick() {
        sendEvent(Empty())
    }

    fun onItemClick(item: Discussion) = onDiscussionSelected(item)

    fun onCommentItemClick(item: Discussion) = onDiscussionTapped(item)

    /**
     * Remembers the discussion the action sheet is for, so the chosen action and the emoji picked
     * there apply to it.
     */
    fun onMoreItemClick(discussion: Discussion) {
        selectedDiscussion = discussion
        // Null actions become an empty dialog list.
        sendEvent(ActionItemsState(ScreenHelpers.toDialogItems(discussion.actions.orEmpty(), iconsRepository), discussion))
    }

    fun onEmojiItemClick(discussion: Discussion, reaction: EmojiReaction) =
        addRemoveEmojiReaction(discussion, reaction.symbol)

    fun onEmojiMenuClick(discussion: Discussion, emoji: String) = addRemoveEmojiReaction(discussion, emoji)

    fun onListScroll(position: Int?) = pager.paginator.onPositionChanged(position)

    fun onSwipeRefresh() = reloadDiscussions(reset = false)

    fun onCreateDiscussionClick() = createDiscussion()

    fun onMainMoreDialogItemClick(item: ActionItemResponse) = handleCreateDiscussionAction(item)

    fun onResetFilter() {
        setShowFilterDialog(false)
        resetFilters()
    }

    fun onApplyFilter() {
        setShowFilterDialog(false)
        applyStoredFilters()
    }

    fun onFilterPrivacyChange(visibility: DiscussionVisibility) = setFilter(visibility)

    fun onFilterCategoryChange(category: DiscussionCategory) = onCategorySelected(category)

    /**
     * Closing the dialog without applying puts back the category and privacy last applied.
     */
    fun onFilterDialogDismiss() {
        setShowFilterDialog(false)
        selectedCategory?.let { setCategory(it) }
        setFilter(selectedFilter)
    }

    fun onDeleteDiscussionConfirmed() {
        // Uses the discussion kept by onMoreItemClick; if edit, pin or unpin cleared it since
        // then, nothing is deleted.
        val discussion = selectedDiscussion ?: return
        scope.launch { deleteDiscussion(discussion) }
    }

    fun updateSingleDiscussion(discussionId: Int) {
        // Kept so refreshIfNeeded skips its reload while this runs; a new call replaces the
        // reference without cancelling the earlier job.
        reactionJob = scope.launch { refreshSingleDiscussion(discussionId = discussionId) }
    }

    internal fun applyStoredFilters() {
        // The list counts as filtered when the pending category is not the first one, the privacy
        // is not ALL, or the subclass reports more filters. For example, the first category with
        // ALL and no extra filters gives false.
        val isFiltered =
            getState().discussionCategory != categories.firstOrNull() || getState().discussionPrivacy != DiscussionVisibility.ALL
                    || hasActiveFilters()
        setLoaded(false)
        setFiltered(isFiltered)
        setEmptyState(true, true)
        // With no category in state, the method stops here after the list was emptied, leaving the
        // stored selections unchanged and applyFilterState not called.
        selectedCategory = getState().discussionCategory ?: return
        selectedFilter = getState().discussionPrivacy
        applyFilterState()
    }

    internal abstract fun showMessage(
        message: String,
        isInfo: Boolean,
        needClose: Boolean
    )

    internal abstract fun showLoading()

    internal abstract fun setLoading(isLoading: Boolean)

    // Only sets the flag read by refreshIfNeeded; nothing is reloaded here.
    internal fun setLoaded(isLoaded: Boolean) {
        this.isLoaded = isLoaded
    }

    internal abstract fun setCategory(category: DiscussionCategory)

    internal abstract fun setCategories(discussionCategories: List<DiscussionCategory>)

    internal abstract fun setFilter(visibility: DiscussionVisibility)

    internal abstract fun setFiltered(isFiltered: Boolean)

    internal abstract fun setShowFilterDialog(show: Boolean)

    // addOrRemoveEmojiReaction calls this with a copied list holding the updated reactions.
    abstract fun setDiscussions(list: ArrayList<Discussion>)

    internal abstract fun setEmptyState(isEmpty: Boolean, clearDiscussions: Boolean)

    abstract val pageCount: Int

    internal abstract fun loadDiscussions()

    internal abstract fun applyFilterState()

    internal abstract fun hasActiveFilters(): Boolean

    // The defaults mean page 1 with a reset; swipe, refreshIfNeeded and later pages pass reset =
    // false.
    internal abstract fun reloadDiscussions(page: Int = 1, reset: Boolean = true)

    // Analytics triggers whose action name is the lower case value, e.g. PIN logs "pin".
    protected enum class ActionType(
        val value: String
    ) : AmplitudeLogger.TriggerAction {
        DELETE("delete"),
        PIN("pin"),
        UNPIN("unpin"),
        EDIT("edit"),
        CREATE("create");

        override fun getActionName(): String = value
    }

    private companion object {
        // Index of the event category used in the saved state keys; 0 when the category has none
        fun eventTypeIndex(category: EventCategory?): Int = when (category?.ordinal) {
            // Maps the category's ordinal to the index, e.g. ordinal 5 gives 1 and ordinal 0 gives
            // 6; other ordinals and a null category give 0.
            5 -> 1
            2 -> 3
            1 -> 4
            4 -> 5
            0 -> 6
            else -> 0
        }
    }
}

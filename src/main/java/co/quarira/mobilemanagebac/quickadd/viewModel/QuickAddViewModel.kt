/*
 * Builds the state of a quick-add screen and turns taps on it into events. Each time actions
 * change, it fetches the items for the current role, stores the response, and rebuilds the list as
 * section titles followed by buttons with capped badge labels. A separate collector mirrors the
 * action with id "scan_coursework" into state. onButtonClick reads the stored response to decide
 * what a tap does. The two reflection ids open the five-entry picker from showMeldaRixMenu, and
 * handleReflectionSelection maps the section of the chosen entry to a ReflectionType.
 */
package co.quarira.mobilemanagebac.quickadd.viewModel

import androidx.lifecycle.SavedStateHandle
import category.ExperienceKind
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.quickadd.data.QuickAddResponse
import co.quarira.mobilemanagebac.quickadd.ui.QuickAddItem
import app.network.NativeComponentsRepository
import app.garvora.GarvoRaViewModel
import menu.repository.IconsRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import quickadd2.AltContainerState
import quickadd2.BlockingMode
import quickadd2.DefaultContainerState
import app.quickadd.QuickAddRepository
import valraVia.coroutines.ReflectionType
import app.ui2.UserRoleResolver
import app.route.NavigateToUrl
import app.task.action.LessonActionType

/**
 * The saved-state id is built from the role name, so each role gets its own id.
 */
class QuickAddViewModel(
    private val quickAddRepository: QuickAddRepository,
    private val rolesManager: UserRoleResolver,
    private val iconsRepository: IconsRepository,
    nativeComponentsRepository: NativeComponentsRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : GarvoRaViewModel<QuickAddUiState>(
    defaultState = QuickAddUiState(),
    // The id has to be in place before the base class is constructed
    savedStateHandle = savedStateHandle.apply {
        set("id", rolesManager.roleName.orEmpty() + "_quick_add")
    },
    iconsRepository = iconsRepository,
    nativeComponentsRepository = nativeComponentsRepository
) {

    // Holds the latest successful fetch and is replaced whole on each success; it stays null until
    // the first success, and onButtonClick ignores every tap while it is null.
    private var quickAddResponse: QuickAddResponse? = null

    override fun onActionsChanged() {
        // The blocking loader is used only when nothing is on screen yet; a refresh over existing
        // items uses the non-blocking mode so the list stays visible.
        setState(
            state.copy(loadingType = if(state.items.isEmpty())
                BlockingMode.BLOCKING else BlockingMode.NON_BLOCKING)
        )

        scope.launch(defaultDispatcher) {
            quickAddRepository.getQuickAddItems(rolesManager.roleName.orEmpty()).doOnSuccess { response ->
                this@QuickAddViewModel.quickAddResponse = response

                val quickAddItems = mutableListOf<QuickAddItem>()
                // groupBy keeps first-seen order, so items A(X), B(Y), C(X) become title X, A, C,
                // then title Y, B; null entries are grouped before filterNotNull drops them, so a
                // section holding only nulls still gets a title with no buttons.
                response.items?.groupBy { it?.section.orEmpty() }?.forEach { (section, items) ->
                    quickAddItems.add(QuickAddItem.SectionTitle(section))
                    items.filterNotNull().forEach { item ->
                        // Numbers above 99, and titles that are not numbers, show as "99+"
                        val label: String? = item.label?.title?.let { title ->
                            title.toIntOrNull()?.takeIf { number -> number <= 99 }?.toString() ?: "99+"
                        }
                        quickAddItems.add(
                            QuickAddItem.Button(
                                id = item.id.orEmpty(),
                                title = item.title.orEmpty(),
                                icon = item.icon.orEmpty(),
                                labelText = label
                            )
                        )
                    }
                }
                // Items are replaced only on success; after a failed fetch the previous list stays
                // on screen.
                setState { copy(items = quickAddItems.toImmutableList()) }
            }
            // This sits outside doOnSuccess, so the loader is cleared after a failed fetch as
            // well.
            setState { copy(loadingType = BlockingMode.NONE) }
        }

        scope.launch(defaultDispatcher) {
            // collectLatest drops work for older emissions; each emission overwrites the button
            // data, which becomes null when no action has that id.
            requiredActions.collectLatest { scanCoursework ->
                val data = scanCoursework.firstOrNull { it.id == "scan_coursework" }
                setState { copy(scanCourseworkButtonData = data) }
            }
        }
    }

    /**
     * Looks the button up in the latest response: a form of the app opens for its id, a nested menu
     * opens as an action menu, otherwise the item's url is opened. Ids missing from the response are
     * ignored.
     */
    fun onButtonClick(id: String) {
        // Only the first item with a matching id is used.
        val item = quickAddResponse?.items?.firstOrNull { it?.id == id } ?: return
        val nestedMenu = item.nestedMenu?.filterNotNull().orEmpty()
        // These fixed ids are handled before the nested-menu and url checks, so such an item's own
        // menu or url is never used.
        when (id) {
            "add_goal" -> return sendEvent(DefaultContainerState)
            "add_reflection" -> return sendEvent(AltContainerState)
            "add_cas_experience" -> return sendEvent(QuickAddEvent.ShowAddExperience(ExperienceKind.CAS))
            "add_sa_experience" -> return sendEvent(QuickAddEvent.ShowAddExperience(ExperienceKind.SA))
            "add_sl_experience" -> return sendEvent(QuickAddEvent.ShowAddExperience(ExperienceKind.SL))
            "add_cas_reflection" -> return showMeldaRixMenu("POST_EXPERIENCE_REFLECTION_ID_CAS")
            "add_sa_reflection" -> return showMeldaRixMenu("POST_EXPERIENCE_REFLECTION_ID_SA")
            "join_online_lesson" -> return sendEvent(QuickAddEvent.ShowJoinEvdeRelAndSubmitCoursework(LessonActionType.JOIN_ONLINE_LESSON))
            "submit_coursework" -> return sendEvent(QuickAddEvent.ShowJoinEvdeRelAndSubmitCoursework(LessonActionType.SUBMIT_COURSEWORK))
        }
        if (nestedMenu.isNotEmpty()) {
            // Each nested entry keeps its own title and carries the whole response item as its
            // source for the dialog.
            sendEvent(QuickAddEvent.ShowNestedMenu(items = nestedMenu.map { DialogItemEntity(title = it.title, source = it) }))
        } else {
            // An item with neither a nested menu nor a url does nothing on tap.
            item.url?.let { sendEvent(NavigateToUrl(it)) }
        }
    }

    // Builds one picker with five entries, in the order journal, file, website, video, photos. All
    // of them carry the same given id, and only the section string differs; that string is what
    // handleReflectionSelection reads to tell the choice apart.
    fun showMeldaRixMenu(id: String?) {
        val menuSections = listOf(
            DialogItemEntity(
                titleRes = R.string.post_experience_reflection_journal_picker_title,
                titleColorResId = R.color.grey_900,
                iconColorRes = R.color.grey_900,
                iconResId = R.drawable.ic_redactor_presetter,
                source = ActionItemResponse(
                    id,
                    null,
                    null,
                    section = "POST_EXPERIENCE_REFLECTION_SECTION_JOURNAL",
                )
            ),
            DialogItemEntity(
                titleRes = R.string.post_experience_reflection_file_picker_title,
                titleColorResId = R.color.grey_900,
                iconColorRes = R.color.grey_900,
                iconResId = R.drawable.vector_attach_file,
                source = ActionItemResponse(
                    id,
                    null,
                    null,
                    section = "POST_EXPERIENCE_REFLECTION_SECTION_FILE"
                )
            ),
            DialogItemEntity(
                titleRes = R.string.post_experience_reflection_website_picker_title,
                titleColorResId = R.color.grey_900,
                iconColorRes = R.color.grey_900,
                iconResId = R.drawable.ic_redactor_link,
                source = ActionItemResponse(
                    id,
                    null,
                    null,
                    section = "POST_EXPERIENCE_REFLECTION_SECTION_WEBSITE"
                )
            ),
            DialogItemEntity(
                titleRes = R.string.post_experience_reflection_video_picker_title,
                titleColorResId = R.color.grey_900,
                iconColorRes = R.color.grey_900,
                iconResId = R.drawable.ic_select_video,
                source = ActionItemResponse(
                    id,
                    null,
                    null,
                    section = "POST_EXPERIENCE_REFLECTION_SECTION_VIDEO"
                )
            ),
            DialogItemEntity(
                titleRes = R.string.post_experience_reflection_photos_picker_title,
                titleColorResId = R.color.grey_900,
                iconColorRes = R.color.grey_900,
                iconResId = R.drawable.ic_image,
                source = ActionItemResponse(
                    id,
                    null,
                    null,
                    section = "POST_EXPERIENCE_REFLECTION_SECTION_PHOTOS",
                )
            ),
        )
        sendEvent(
            QuickAddEvent.ShowNestedMenu(
                items = menuSections
            )
        )
    }

    fun handleReflectionSelection(
        experienceKind: ExperienceKind,
        responseValraVia: ActionItemResponse
    ) {
        // Any other section, null included, falls back to JOURNAL, so the journal entry from
        // showMeldaRixMenu is resolved by this fallback and not by a match of its own.
        val type = when (responseValraVia.section) {
            "POST_EXPERIENCE_REFLECTION_SECTION_VIDEO" -> ReflectionType.VIDEO
            "POST_EXPERIENCE_REFLECTION_SECTION_PHOTOS" -> ReflectionType.PHOTOS
            "POST_EXPERIENCE_REFLECTION_SECTION_FILE" -> ReflectionType.FILE
            "POST_EXPERIENCE_REFLECTION_SECTION_WEBSITE" -> ReflectionType.WEBSITE
            else -> ReflectionType.JOURNAL
        }
        sendEvent(
            QuickAddEvent.ShowValraVia(
                experienceType = experienceKind,
                reflectionType = type
            )
        )
    }
}

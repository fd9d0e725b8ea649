/*
 * Loads one class for the class details screen and turns it into ClassDetailsUiState. The class
 * id, time, location and period come from navigation arguments in the SavedStateHandle: the id
 * selects what fetchClass loads, and the other three are copied into the screen data unchanged. A
 * successful fetch is stored in classResponse and mapped to ClassDetailsData, while a failed fetch
 * or a missing id sends an Empty event. The click handlers read the stored response, so they do
 * nothing until a fetch has succeeded.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.meldarex.MeldaRexRepository
import app.route.Empty
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class ClassDetailsViewModel(
    private val classesRepository: MeldaRexRepository,
    savedStateHandle: SavedStateHandle
)  : BaseViewModelCompose<ClassDetailsUiState>(initialState = ClassDetailsUiState()) {

    /**
     * Last successfully fetched class, null before then. The click handlers use it for data that
     * ClassDetailsData does not keep, such as teacher ids, emails and the class url.
     */
    private var classResponse: GetClassResponse? = null

    /**
     * Null when the argument is absent, in which case init sends an Empty event instead of
     * fetching.
     */
    private val classId = savedStateHandle.get<Int>("ARG_CLASS_ID")
    /**
     * These three arguments default to empty strings and reach the screen as given, so a missing
     * ARG_TIME shows as an empty time.
     */
    private val time = savedStateHandle.get<String>("ARG_TIME").orEmpty()
    private val location = savedStateHandle.get<String>("ARG_LOCATION").orEmpty()
    private val period = savedStateHandle.get<String>("ARG_PERIOD").orEmpty()

    /**
     * Starts the fetch when the view model is created. initialize runs the same fetch and mapping
     * again whenever it is called.
     */
    init {
        if (classId == null) {
            sendEvent(Empty())
        } else if (classId != null) {
        scope.launch {
            val result = classesRepository.fetchClass(classId)
            // On failure, sends Empty and leaves the state unchanged. On success, stores the
            // response and replaces only classDetailsData in the state, so the loading flag keeps
            // its current value.
            result.processResult(
                onFailure = { original, message ->
                    sendEvent(
                        Empty()
                    )
                },
                onSuccess = {
                    classResponse = it
                    val coreSubjectGroupName = it.coreSubjectGroup?.name.orEmpty()
                    val coreSubjectName = it.coreSubject?.name.orEmpty()

                    val clsData = ClassDetailsData(
                        coverUrl = it.coverUrl.orEmpty(),
                        iconName = it.icon.orEmpty(),
                        name = it.name.orEmpty(),
                        coreSubjectGroupNameAndCoreSubjectName = buildString {
                            // Joins group and subject with a dash even when either is missing. For
                            // example, "Sciences" and "Biology" give "Sciences - Biology", and a
                            // missing group gives " - Biology".
                            append(coreSubjectGroupName)
                            append(" - ")
                            append(coreSubjectName)
                        },
                        teachersData = it.teachers
                            ?.map { item ->
                                ClassDetailsData.TeachersData(
                                    initials = item?.initials.orEmpty(),
                                    photoUrl = item?.photoUrl
                                )
                            }.orEmpty()
                            .toImmutableList(),
                        grade = it.grade?.name.orEmpty(),
                        subject = coreSubjectName,
                        period = period,
                        time = time,
                        location = location,
                        studentCount = it.studentsCount?.toString().orEmpty(),
                        unitCount = it.unitsCount?.toString().orEmpty(),
                        taskCount = it.tasksCount?.toString().orEmpty()
                    )

                    setState(state.copy(classDetailsData = clsData))
                }
            )
        }
        }
    }

    /**
     * Repeats the fetch from init, but only when an id exists; with no id it sends no event at
     * all.
     */
    override fun initialize() {
        if (classId != null) {
        scope.launch {
            val result = classesRepository.fetchClass(classId)
            result.processResult(
                onFailure = { original, message ->
                    sendEvent(
                        Empty()
                    )
                },
                onSuccess = {
                    classResponse = it
                    val coreSubjectGroupName = it.coreSubjectGroup?.name.orEmpty()
                    val coreSubjectName = it.coreSubject?.name.orEmpty()

                    val clsData = ClassDetailsData(
                        coverUrl = it.coverUrl.orEmpty(),
                        iconName = it.icon.orEmpty(),
                        name = it.name.orEmpty(),
                        coreSubjectGroupNameAndCoreSubjectName = buildString {
                            append(coreSubjectGroupName)
                            append(" - ")
                            append(coreSubjectName)
                        },
                        teachersData = it.teachers
                            ?.map { item ->
                                ClassDetailsData.TeachersData(
                                    initials = item?.initials.orEmpty(),
                                    photoUrl = item?.photoUrl
                                )
                            }.orEmpty()
                            .toImmutableList(),
                        grade = it.grade?.name.orEmpty(),
                        subject = coreSubjectName,
                        period = period,
                        time = time,
                        location = location,
                        studentCount = it.studentsCount?.toString().orEmpty(),
                        unitCount = it.unitsCount?.toString().orEmpty(),
                        taskCount = it.tasksCount?.toString().orEmpty()
                    )

                    setState(state.copy(classDetailsData = clsData))
                }
            )
        }
        }
    }

    /** Shows the class teachers as a members list; nothing happens before the class has loaded. */
    fun onTeachersClick() {
        // Drops null entries from the teacher list. If the class has not loaded or has no teacher
        // list, the function returns before sending anything.
        val teachers = classResponse?.teachers?.filterNotNull()?.map {
            ChatMember(
                id = it.id,
                fullName = it.fullName,
                initials = it.initials,
                role = it.role,
                photoUrl = it.photoUrl,
                email = it.email
            )
        } ?: return
        // An empty teacher list still sends this event, with no members.
        sendEvent(ShowChatMembers(teachers))
    }

    /** Opens the class page once the class has loaded. */
    fun onGoToClassClick() {
        // Sends nothing when the response is missing or its url is null.
        classResponse?.url?.let { sendEvent(ShowClass(it)) }
    }
}

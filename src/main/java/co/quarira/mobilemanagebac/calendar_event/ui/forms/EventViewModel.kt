/*
 * Runs a personal-event screen through one StateFlow of EventFragmentState: loadForm starts a
 * blank Add form, loadEvent fetches an event into View, editEvent turns that View into a prefilled
 * Edit form, and updateField swaps in changed inputs while in Add or Edit. addEvent, saveEvent and
 * deleteEvent call their use cases only from the matching state, ending in Done on success or in
 * ShowMsg followed by the prior state on error. Every action except loadEvent and loadForm reads
 * the current state first and does nothing if it does not match, so callers must follow this
 * order. After each successful write, a three-day window of calendar events is requested using the
 * type and id read from the navigation arguments.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendar.data.CalendarType
import co.quarira.mobilemanagebac.calendar.domain.CalendarRepository
import co.quarira.mobilemanagebac.calendar_event.domain.entity.PersonalEventEntity
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.CreatePersonalEventUseCase
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.DeletePersonalEventUseCase
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.GetPersonalEventUseCase
import co.quarira.mobilemanagebac.calendar_event.domain.usecase.UpdatePersonalEventUseCase
import co.quarira.mobilemanagebac.calendar_event.ui.forms.data.EventForms
import co.quarira.mobilemanagebac.calendar_event.ui.forms.data.Transform
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Form
import co.quarira.mobilemanagebac.calendar_event.ui.forms.models.Input
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.route.NativeRouter

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

import org.threeten.bp.LocalDate

/**
 * Hilt supplies every constructor argument; savedStateHandle and nativeRouter are used only in
 * init, so they are not kept as properties.
 */
@HiltViewModel
class EventViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val createPersonalEvent: CreatePersonalEventUseCase,
    private val getPersonalEvent: GetPersonalEventUseCase,
    private val updatePersonalEvent: UpdatePersonalEventUseCase,
    private val deletePersonalEvent: DeletePersonalEventUseCase,
    private val calendarRepository: CalendarRepository,
    nativeRouter: NativeRouter
) : ViewModel() {

    /**
     * Starts as Init, and only this class writes it; screens observe the read-only state below.
     */
    private val _state = MutableStateFlow<EventFragmentState>(EventFragmentState.Init)
    val state: StateFlow<EventFragmentState> get() = _state
    /**
     * Stays empty when the navigation arguments have no "{GROUP_ID}" entry, and is passed as the
     * last argument of getEvents in updateEvents.
     */
    private var idArgument:String=""
    /**
     * Has no initializer because init always assigns it before any method can run.
     */
    private var calendarType:CalendarType
    init {

        // A key that is present but holds null also ends up as an empty string through orEmpty.
        if (savedStateHandle.contains("{GROUP_ID}")) {
            idArgument = savedStateHandle.get<String>("{GROUP_ID}").orEmpty()
        }
        // A missing "action_link" argument reaches parseCalendarType as an empty string rather
        // than null.
        calendarType=nativeRouter.parseCalendarType(savedStateHandle.get<String>(
            "action_link"
        ).orEmpty())

    }

    /**
     * Form is replaced, not mutated: copyWith returns a new form, and wrapping it in a new state
     * object makes the StateFlow emit it. For example, Add(form) with key "name" becomes Add of a
     * form holding the new name input. In any other state the input is dropped.
     */
    fun updateField(key: String, input: Input) {

        when (state.value) {
            is EventFragmentState.Add -> {
                (state.value as EventFragmentState.Add).apply {
                    val newForm = form.copyWith(key, input)

                    _state.value = EventFragmentState.Add(newForm)
                }

            }
            is EventFragmentState.Edit -> {

                (state.value as EventFragmentState.Edit).apply {
                    val newForm = form.copyWith(key, input)

                    // The id is carried over so that saveEvent later updates the same event.
                    _state.value = EventFragmentState.Edit(newForm,id)
                }

            }
            else -> {}
        }

    }

    fun addEvent() {
        if (state.value is EventFragmentState.Add) {
            (state.value as EventFragmentState.Add).apply {

                // Every element is checked against the form's current results, so one invalid
                // element blocks the whole submit.
                if (form.elements.all { it.isValid(form.results) }) {

                    viewModelScope.launch {
                        createPersonalEvent(Transform.formToEntity(form))
                            .onStart {
                                EventFragmentState.Loading(true)
                            }
                            .catch {
                                EventFragmentState.Loading(false)

                                // The form captured when addEvent began is restored after the
                                // message, so the screen returns to the inputs as they were
                                // submitted.
                                _state.value = (EventFragmentState.ShowMsg(it.message ?: ""))
                                _state.value = (EventFragmentState.Add(form))

                            }
                            .collect {
                                EventFragmentState.Loading(false)
                                // Statuses other than SUCCESS and ERROR leave the state unchanged.
                                when (it.status) {
                                    GeneralResult.ResultStatus.SUCCESS -> {
                                        // updateEvents launches its own coroutine, so Done is set
                                        // without waiting for the refresh.
                                        updateEvents()
                                        _state.value = (EventFragmentState.Done())
                                    }
                                    GeneralResult.ResultStatus.ERROR -> {
                                        _state.value = (EventFragmentState.ShowMsg(it.message ?: ""))
                                        _state.value = (EventFragmentState.Add(form))
                                    }
                                    else -> {}
                                }

                            }
                    }
                } else {
                    // The same fixed message is shown whichever element failed validation.
                    _state.value = (EventFragmentState.ShowMsg("Please add name"))
                    _state.value = (EventFragmentState.Add(form))
                }
            }
        }

    }
    /**
     * If today is day D, the request covers D minus one through D plus one, both as ISO yyyy-MM-dd
     * strings from LocalDate.toString, with null as the third argument; the result is not read
     * here.
     */
    private fun updateEvents() {

        val calendarDay = CalendarDay.from(LocalDate.now())

        viewModelScope.launch {
            // Refresh the events from the day before to the day after today
            calendarRepository.getEvents(
                calendarDay.date.minusDays(1).toString(),
                calendarDay.date.plusDays(1).toString(),
                null,
                calendarType,
                idArgument
            )
        }

    }

    /**
     * Unlike the other actions, this does not check the current state. Errors go to Failed instead
     * of ShowMsg because there is no earlier state to restore.
     */
    fun loadEvent(id: Int) {
        viewModelScope.launch {
            getPersonalEvent(id)
                .onStart {
                    EventFragmentState.Loading(true)
                }
                .catch {
                    EventFragmentState.Loading(false)

                    _state.value = (EventFragmentState.Failed(it.message ?: ""))


                }
                .collect {
                    EventFragmentState.Loading(false)
                    when (it.status) {
                        GeneralResult.ResultStatus.SUCCESS -> {
                            // The loaded entity held by View is what deleteEvent and editEvent
                            // read later.
                            _state.value = (EventFragmentState.View(it.data!!))
                        }
                        GeneralResult.ResultStatus.ERROR -> {
                            _state.value = (EventFragmentState.Failed(it.message ?: ""))

                        }
                        else -> {}
                    }

                }
        }
    }

    /**
     * Discards whatever state is current and starts again from the blank personalEvent template.
     */
    fun loadForm() {
        _state.value = (EventFragmentState.Add(EventForms.personalEvent))
    }

    fun deleteEvent() {
        if (state.value is EventFragmentState.View) {
            (state.value as EventFragmentState.View).run {
                viewModelScope.launch {
                    // An event without an id is sent as id 0.
                    deletePersonalEvent(event.id ?: 0)
                        .onStart {
                            EventFragmentState.Loading(true)
                        }
                        .catch {
                            EventFragmentState.Loading(false)

                            _state.value = (EventFragmentState.ShowMsg(it.message ?: ""))
                            // Returning to View(event) keeps the event on screen so that delete or
                            // edit can be tried again.
                            _state.value = (EventFragmentState.View(event))

                        }
                        .collect {
                            EventFragmentState.Loading(false)
                            when (it.status) {
                                GeneralResult.ResultStatus.SUCCESS -> {
                                    updateEvents()
                                    _state.value = (EventFragmentState.Done())
                                }
                                GeneralResult.ResultStatus.ERROR -> {
                                    _state.value = (EventFragmentState.ShowMsg(it.message ?: ""))
                                    _state.value = (EventFragmentState.View(event))

                                }
                                else -> {}
                            }

                        }

                }
            }
        }

    }

    /**
     * Builds the Edit form locally with no network call. startAt fills both the date field and the
     * time field with the same number from convertDateToLong.
     */
    fun editEvent() {
        if (state.value is EventFragmentState.View) {
            (state.value as EventFragmentState.View).run {
                val form = EventForms.personalEvent
                    .copyWith("name", Input(Input.Type.TEXT, text = event.name))
                    .copyWith("where", Input(Input.Type.TEXT, text = event.where))
                    .copyWith("notes", Input(Input.Type.TEXT, text = event.notes))
                    .copyWith("allDay", Input(Input.Type.BOOL,switch=event.allDay))
                    .copyWith("startAt",Input(Input.Type.NUMBER,number = Transform.convertDateToLong(event.startAt)))
                    .copyWith("startAtTime",Input(Input.Type.NUMBER,number = Transform.convertDateToLong(event.startAt)))

                // As in deleteEvent, a missing event id becomes 0 and is then used by saveEvent
                // for the update.
                _state.value = (EventFragmentState.Edit(
                    form, event.id ?: 0
                ))
            }
        }
    }

    /**
     * Mirrors addEvent, but sends the stored id with the converted form to the update use case and
     * restores Edit(form, id) on any failure.
     */
    fun saveEvent() {
        if (state.value is EventFragmentState.Edit) {
            (state.value as EventFragmentState.Edit).apply {

                if (form.elements.all { it.isValid(form.results) }) {

                    viewModelScope.launch {
                        updatePersonalEvent(id, Transform.formToEntity(form))
                            .onStart {
                                EventFragmentState.Loading(true)
                            }
                            .catch {
                                EventFragmentState.Loading(false)

                                _state.value = (EventFragmentState.ShowMsg(it.message ?: ""))
                                _state.value = (EventFragmentState.Edit(form,id))

                            }
                            .collect {
                                EventFragmentState.Loading(false)
                                when (it.status) {
                                    GeneralResult.ResultStatus.SUCCESS -> {
                                        updateEvents()

                                        _state.value = (EventFragmentState.Done())
                                    }
                                    GeneralResult.ResultStatus.ERROR -> {
                                        _state.value = (EventFragmentState.ShowMsg(it.message ?: ""))
                                        _state.value = (EventFragmentState.Edit(form,id))
                                    }
                                    else -> {}
                                }

                            }
                    }
                } else {
                    _state.value = (EventFragmentState.ShowMsg("Please add name"))
                    _state.value = (EventFragmentState.Edit(form,id))
                }
            }
        }
    }

    /**
     * View, Add and Edit are the states that the actions read. ShowMsg is always followed at once
     * by a return to the earlier state, and Done is set after a successful create, update or
     * delete.
     */
    sealed class EventFragmentState {
        object Init : EventFragmentState()
        data class View(val event: PersonalEventEntity) : EventFragmentState()
        data class Edit(val form: Form,val id:Int) : EventFragmentState()
        data class Add(val form: Form) : EventFragmentState()
        data class Loading(val isLoading: Boolean) : EventFragmentState()
        data class Done(val isDone: Boolean = true) : EventFragmentState()
        data class ShowMsg(val message: String) : EventFragmentState()
        /**
         * Set only by loadEvent, and unlike ShowMsg no earlier state is restored after it.
         */
        data class Failed(val message: String) : EventFragmentState()
    }
}

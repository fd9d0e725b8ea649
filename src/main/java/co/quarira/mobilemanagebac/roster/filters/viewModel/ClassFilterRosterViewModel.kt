/*
 * Holds the state behind a roster filter screen: the archived toggle, the option lists for each
 * filter kind and the check boxes currently shown for filter entries, each option list kept in a
 * MutableStateFlow. On creation it restores the filters applied earlier from the saved state under
 * "ROSTER_FILTERS", or starts from AppliedRosterFilters(false), and then runs
 * LoadFiltersCoroutine, handing it the view model itself. selectProgram narrows the applied
 * filters, drops the check boxes, publishes the chosen program and only then runs
 * LoadProgramFiltersContinuation, so that step sees the new program. The coroutine classes receive
 * this instance and reach its internal fields directly.
 */
package co.quarira.mobilemanagebac.roster.filters.viewModel

import android.widget.CheckBox
import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import app.school2.SchoolDataSource
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program
import co.quarira.mobilemanagebac.school.domain.model.SubjectGroup
import co.quarira.mobilemanagebac.school.domain.model.Teacher
import kotlinx.coroutines.flow.MutableStateFlow
import roster.filter.AppliedRosterFilters
import roster.filters.coroutines.LoadFiltersCoroutine
import roster.filters.coroutines.LoadProgramFiltersContinuation

class ClassFilterRosterViewModel(
    internal val schoolRepository: SchoolDataSource,
    internal val savedStateHandle: SavedStateHandle?
) : BaseViewModel() {

    /**
     * Assigned on both branches of init before any coroutine is launched, so it is always set once
     * construction ends; selectProgram replaces it on each program change.
     */
    internal lateinit var previouslyAppliedRosterFilters: AppliedRosterFilters

    internal val selectAllState = MutableStateFlow(false)
    /**
     * Exposes the same MutableStateFlow instance, not a read-only copy, so every write to the
     * internal state is seen by collectors of this property; the same holds for the pairs below.
     */
    val selectAll = selectAllState

    /**
     * Holds the programs that selectProgram picks from by position.
     */
    internal val teacherOptionsState = MutableStateFlow<List<Program>>(emptyList())
    val teacherOptions = teacherOptionsState

    internal val gradeOptionsState = MutableStateFlow<List<Grade>>(emptyList())
    val gradeOptions = gradeOptionsState

    internal val sectionOptionsState = MutableStateFlow<List<SubjectGroup>>(emptyList())
    val sectionOptions = sectionOptionsState

    private val selectedProgramState = MutableStateFlow<Program?>(null)
    val selectedProgram = selectedProgramState

    internal val courseOptionsState = MutableStateFlow<List<Teacher>>(emptyList())
    val courseOptions = courseOptionsState

    internal val groupOptionsState = MutableStateFlow<List<Teacher>>(emptyList())
    val groupOptions = groupOptionsState

    /**
     * Keyed by filter entry; emptied on every program change because the boxes belong to the
     * options of the previous program.
     */
    val checkBoxes = HashMap<FilterEntity, CheckBox>()

    init {
        val previous = savedStateHandle?.get<AppliedRosterFilters>("ROSTER_FILTERS")
        if (previous != null) {
            // The select-all toggle starts out mirroring the archived flag of the restored
            // filters.
            selectAllState.value = previous.archived
            previouslyAppliedRosterFilters = previous
        } else {
            previouslyAppliedRosterFilters = AppliedRosterFilters(false)
        }
        // Launched last so the coroutine already sees previouslyAppliedRosterFilters and the
        // restored toggle.
        launchSafely { LoadFiltersCoroutine(this@ClassFilterRosterViewModel).invoke() }
    }

    /**
     * The index must lie within the current teacherOptions list; an index outside it throws inside
     * the launched block, after the filters and check boxes were already reset.
     */
    fun selectProgram(index: Int) {
        // Only the archived flag and the selected teachers survive a program change
        previouslyAppliedRosterFilters = previouslyAppliedRosterFilters.run {
            AppliedRosterFilters(archived, null, null, null, selectedTeacherIds)
        }
        checkBoxes.clear()
        launchSafely {
            // Emitting before the nested launch orders the steps, so the continuation starts only
            // after selectedProgram holds the new program.
            selectedProgramState.emit(teacherOptions.value[index])
            launchSafely { LoadProgramFiltersContinuation(this@ClassFilterRosterViewModel)() }
        }
    }
}

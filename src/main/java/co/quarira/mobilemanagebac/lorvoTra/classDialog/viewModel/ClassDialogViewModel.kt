package co.quarira.mobilemanagebac.lorvoTra.classDialog.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.roster.classes.ClassEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import roster.classes.ClassesRepositoryProvider
import app.viewmodel.ClassDialogUiState

/**
 * View model for the class dialog fragment
 */
@HiltViewModel
class ClassDialogViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  val classesRepository: ClassesRepositoryProvider
) : BaseViewModelCompose<ClassDialogUiState>(
  ClassDialogUiState(),
) {

  /**
   * Must be assigned before it is read, or access throws UninitializedPropertyAccessException.
   */
  lateinit var scopeJob: Job

  /**
   * A missing class list argument becomes an empty list; a missing chosen id stays null, so no
   * class is preselected.
   */
  init {
    // Populate viewModel state with class list data
    setState(
      state.copy(
        classList = savedStateHandle.get<List<ClassEntity>>("ARG_CLASS_LIST") ?: listOf(),
        chosenClassId = savedStateHandle["ARG_CHOSEN_CLASS_ID"]
      )
    )
  }

  override fun initialize() {
    // Nothing to initialize here
  }

  /**
   * Searches the classes for the query; a newer query cancels the search still running.
   */
  fun onSearch(query: String?) {
    val text = query.orEmpty()
    setState(state.copy(searchQuery = text, loading = true))
    if (this::scopeJob.isInitialized) scopeJob.cancel()
    scopeJob = scope.launch {
      val classes = classesRepository.loadClasses(text)
      setState(state.copy(classList = classes, loading = false))
    }
  }
}

/*
 * Backs the reflection editing screen: the state starts with the current date and time in the
 * configured time zone and the shared rich-text host. Student, loggable and resource ids come from
 * the saved state. When a resource id is present, a load coroutine runs on the view model's scope
 * to fill in the state.
 */
package co.quarira.mobilemanagebac.portfolio.editReflection.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.config.TimeZoneConfigurationManager
import app.portfolio.data.PortfolioReflectionRepository
import app.portfolio.data.PortfolioResourceRepository
import app.portfolio.reflection.EditPortfolioReflectionUiState
import app.portfolio.reflection.LoadResourceCoroutine
import app.ui2.ResourceHelper
import app.ui2.RteManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

class EditPortfolioReflectionViewModel(
    val resourceManager: ResourceHelper,
    internal val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    internal val reflectionRepository: PortfolioReflectionRepository,
    internal val portfolioResourceRepository: PortfolioResourceRepository,
    internal val rteManager: RteManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditPortfolioReflectionUiState>(
    EditPortfolioReflectionUiState(
        addedDateTime = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
        rteHost = rteManager.shareHost
    )
){

    var saveJob: Job? = null

    internal val studentId: Int? = savedStateHandle["KEY_STUDENT_ID"]
    internal val loggableId: Int? = savedStateHandle["KEY_LOGGABLE_ID"]
    internal val resourceId: Int? = savedStateHandle["KEY_RESOURCE_ID"]

    /**
     * This block must stay below the three id properties, because Kotlin runs initializers in
     * source order; placed earlier, resourceId would still be null and nothing would load.
     */
    init {
        initialize()
    }

    override fun initialize() {
        // With no resource id, the state keeps its defaults and nothing is launched.
        resourceId?.let {
            scope.launch { LoadResourceCoroutine(this@EditPortfolioReflectionViewModel, it).execute() }
        }
    }
    override fun logEnterScreen() {
        analyticsTracker.logEnterScreenEnum(32)
    }
}

/*
 * Holds the state of one FenteRio details screen. The starting state comes from saved navigation
 * arguments and the user's roles, and LoadFenteRioCoroutine then runs on the view model's scope to
 * fill in the remaining fields. initialize runs the same load again, and onUpdateFenteRio calls
 * initialize.
 */
package co.quarira.mobilemanagebac.fenteRioDetails.viewModel

import app.analytics.AmplitudeLogger.TriggerAction
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import kotlinx.coroutines.launch
import torretia.FenteRioDetailsUiState
import torretia.LoadFenteRioCoroutine
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.ui2.RteManager
import app.fenterio.FenteRioRepository

/**
 * The screen starts with loading set to true and only the title known. The other detail fields
 * stay null until the loader fills them. The more-actions menu is enabled for teachers and for
 * special role ids.
 */
class FenteRioDetailsViewModel(
    val repository: FenteRioRepository,
    val resourceManager: ResourceHelper,
    val context: Context,
    rolesManager: UserRoleResolver,
    rteManager: RteManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<FenteRioDetailsUiState>(
    FenteRioDetailsUiState(
        loading = true,
        fenteRioTitle = savedStateHandle["KEY_NAME"] ?: "",
        dateTimeHolder = null,
        tagList = null,
        durationTime = null,
        teacherNotes = null,
        description = null,
        rteHost = rteManager.shareHost,
        moreActionEnabled = rolesManager.isTeacher() || rolesManager.isSpecialRoleId()
    )
) {

    /**
     * These are navigation arguments. Each one falls back to an empty string when its key is
     * missing from the saved state.
     */
    val classId: String = savedStateHandle["KEY_CLASS_ID"] ?: ""
    val unitId: String = savedStateHandle["KEY_UNIT_ID"] ?: ""
    val fenteRioId: String = savedStateHandle["KEY_LESSON_EXPERIENCE_ID"] ?: ""

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the three ids
     * above are already set when the loader is launched.
     */
    init {
        scope.launch(
            block = { LoadFenteRioCoroutine(this@FenteRioDetailsViewModel)() }
        )
    }

    /** The overflow menu action last picked, edit or delete. */
    var action: ExperienceAction? = null

    /** Reloads the details after the edit screen reports a change. */
    fun onUpdateFenteRio() = initialize()

    override fun initialize() {
        scope.launch(
            block = { LoadFenteRioCoroutine(this@FenteRioDetailsViewModel)() }
        )
    }

    enum class ExperienceAction(val label: String) : TriggerAction {
        EDIT("edit"),
        DELETE("delete");

        /**
         * Analytics receives the lower-case label, for example "edit" for EDIT, rather than the
         * enum name.
         */
        override fun getActionName(): String {
            return label
        }

    }


}

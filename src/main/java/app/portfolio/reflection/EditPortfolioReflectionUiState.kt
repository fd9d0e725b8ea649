/*
 * Holds every value the edit-reflection screen renders. The coroutines below replace it whole
 * through copy instead of changing single fields.
 */
package app.portfolio.reflection

import app.base.UiState
import org.threeten.bp.LocalDateTime

data class EditPortfolioReflectionUiState(
    val loadingTransparentBackground: Boolean = false,
    val loading: Boolean = true,
    val doneButtonEnabled: Boolean = true,
    val draftBlockVisible: Boolean = true,
    val draftSelected: Boolean = true,
    val titleText: String = "",
    val descriptionBody: String = "",
    val descriptionError: String = "",
    val rteHost: String = "",
    val addedDateTime: LocalDateTime = LocalDateTime.MIN,
    val createdDateTimeText: String? = null,
) : UiState

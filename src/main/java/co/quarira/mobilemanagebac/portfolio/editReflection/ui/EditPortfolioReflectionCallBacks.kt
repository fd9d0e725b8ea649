/*
 * Groups the six handlers a reflection edit screen calls, from the navigation and done taps to
 * title, draft and added-date changes.
 */
package co.quarira.mobilemanagebac.portfolio.editReflection.ui

import zoom.SessionBoundary
import org.threeten.bp.LocalDateTime

data class EditPortfolioReflectionCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onDoneClick: () -> Unit,
    val onDescriptionClick: () -> Unit,
    val onTitleTextChange: (String) -> Unit,
    val onDraftSelectChange: (Boolean) -> Unit,
    val onAddedDateClick: (LocalDateTime, SessionBoundary?) -> Unit
)

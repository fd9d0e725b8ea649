/*
 * Bundles the six handlers a student profile dialog invokes into one @Stable value that
 * composables can take as a single parameter.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.browseStudentProfilePortfolio

import androidx.compose.runtime.Stable

@Stable
data class StudentProfileDialogCallbacks(
    val onEmailLongClick: (String?) -> Unit,
    val onPhoneClick: (String?) -> Unit,
    val onBrowsePortfolioClick: () -> Unit,
    val onBrowseProfileClick: () -> Unit,
    val onNavigateBackClick: () -> Unit,
    val onDialogDismiss: () -> Unit,
)

/*
 * Carries the portal sign-in URL for the fragment, or null.
 */
package co.quarira.mobilemanagebac.external.activities.accountsportalview

import app.base.UiState

data class NorvaRenUiState(
    val signInUrl: String? = null,
) : UiState

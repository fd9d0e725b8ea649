/*
 * Event sent for an SL_REFLECTION target, carrying the Uri and matched ExperienceKind.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.viewModel

import android.net.Uri
import app.base.UiEvent
import category.ExperienceKind

data class ShowValraVia(
    val uri: Uri,
    val experienceType: ExperienceKind
) : UiEvent

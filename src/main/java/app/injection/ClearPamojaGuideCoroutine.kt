/*
 * Resets the view model's Pamoja guide state to null.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

suspend fun clearPamojaGuide(model: MainActivityViewModel) {
    model.pamojaGuideState.value = null
}

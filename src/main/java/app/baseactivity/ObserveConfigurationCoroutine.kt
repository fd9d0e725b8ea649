/*
 * Recreates the activity each time the time-zone change flow emits.
 */
package app.baseactivity

internal suspend fun BaseActivity.collectConfigurationChanges() {
    val configurationUpdates = baseActivityViewModel.timeZoneConfigurationManager.timeZoneChanges
    configurationUpdates.collect {
        recreate()
    }
}

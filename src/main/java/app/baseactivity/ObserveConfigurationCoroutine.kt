package app.baseactivity

/**
 * Every configuration update recreates the activity.
 */
internal suspend fun BaseActivity.collectConfigurationChanges() {
    val configurationUpdates = baseActivityViewModel.configuration.updates
    configurationUpdates.collect {
        recreate()
    }
}

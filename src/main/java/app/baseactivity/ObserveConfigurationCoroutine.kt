package app.baseactivity

import utils.ActionListUtils

/**
 * Every configuration update recreates the activity.
 */
internal suspend fun BaseActivity.collectConfigurationChanges() {
    val configurationUpdates = viewModel.configuration.updates
    ActionListUtils.collect(configurationUpdates) {
        recreate()
    }
}

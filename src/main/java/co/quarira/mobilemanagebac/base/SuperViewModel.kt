package co.quarira.mobilemanagebac.base

import app.analytics.AmplitudeLogger

import androidx.lifecycle.ViewModel

import logging.Logger

import kotlin.reflect.KClass

open class SuperViewModel : ViewModel() {

    /**
     * Must be assigned before logScreenEvent or logEnterScreen runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticTrackingManager: AmplitudeLogger

    /** The same logger as [analyticTrackingManager], under the name the screens' handlers use. */
    val analyticsTracker: AmplitudeLogger
        get() = analyticTrackingManager

    /**
     * Logs the given trigger action for this view model's class.
     * @param action The trigger action to log.
     */
    fun logScreenEvent(action: AmplitudeLogger.TriggerAction) {
        analyticTrackingManager.logTriggerActionForClass(this::class, action)
    }

    /**
     * Logs an "Enter Screen" event to Amplitude.
     *
     * This function retrieves the screen identifier from AmplitudeLogger and, if available,
     * sends it to Amplitude under the "Enter Screen" event.
     */
    open fun logEnterScreen() {
        val tracker = analyticTrackingManager
        val identifier = AmplitudeLogger.getScreenIdentifier(this::class)
        // Classes without a screen identifier send no event at all, so only mapped screens produce
        // "Enter Screen".
        if (identifier != null) {
            Logger.log("Amplitude - logEnterScreen: $identifier, screen: $this")
            tracker.amplitudeClient.track("Enter Screen", mapOf("identifier" to identifier))
        }
    }

    companion object {

        /**
         * Logs a trigger event with the given action to Amplitude.
         *
         * @param kClass The class that represents the screen/activity to extract the identifier.
         * @param action The trigger action to log.
         */
        @JvmStatic
        fun logEvent(kClass: KClass<*>, action: AmplitudeLogger.TriggerAction) {
            // Uses the shared instance rather than a view model's field, so it works without one;
            // when the instance is null the event is silently dropped.
            AmplitudeLogger.instance?.logTriggerActionForClass(kClass, action)
        }
    }
}

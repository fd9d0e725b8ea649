/*
 * Plugin contract: config by default just calls process, and transform by default returns its
 * event unchanged, so implementers must provide process and type.
 */
package app.analytics2

import core.Amplitude
import events.BaseEvent

interface Plugin {
    fun config(amplitude: Amplitude) {
        process(amplitude)
    }

    fun process(amplitude: Amplitude)
    fun transform(event: BaseEvent?): BaseEvent? = event
    val type: PluginType

    enum class PluginType {
        Before,
        Enrichment,
        Destination,
        Utility,
        Observe,
    }
}

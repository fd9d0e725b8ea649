/*
 * Base for Observe plugins: type and transform are final, so subclasses supply only process plus
 * the error and info handlers.
 */
package app.analytics2

import events.BaseEvent

abstract class ObservePlugin : Plugin {
    final override val type: Plugin.PluginType = Plugin.PluginType.Observe

    /**
     * Observe plugins never pass events on.
     */
    final override fun transform(event: BaseEvent?): BaseEvent? = null

    abstract fun error(s: String)
    abstract fun info(s: String)
}

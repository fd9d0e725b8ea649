/*
 * Exposes the given ArrayList as a read-only List; the same list object is kept, so later changes
 * the caller makes to it show through.
 */
package app.analytics2

class PluginList(plugins: ArrayList<Plugin>) {
    val plugins: List<Plugin>

    init {
        this.plugins = plugins
    }
}

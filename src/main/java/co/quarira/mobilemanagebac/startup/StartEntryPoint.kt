/*
 * An App Startup initializer with no prerequisites that loads ThreeTenABP time-zone data, which
 * ZonedDateTime values such as FileResource.uploadedAt need.
 */
package co.quarira.mobilemanagebac.startup

import android.content.Context
import androidx.startup.Initializer
import com.jakewharton.threetenabp.AndroidThreeTen

class StartEntryPoint : Initializer<Any> {

    override fun create(context: Context) {
        AndroidThreeTen.init(context)
    }

    /**
     * With no prerequisites it can run first; LoggedInEntryPoint depends on it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

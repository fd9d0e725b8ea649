/*
 * An App Startup initializer with no prerequisites that fetches the Hilt entry point
 * LoggedInEntryListener from the application context.
 */
package co.quarira.mobilemanagebac.startup

import android.content.Context
import androidx.startup.Initializer
import app.startup2.LoggedInEntryListener
import dagger.hilt.EntryPoints

class DependencyGraphInitializer : Initializer<Any> {

    /**
     * The entry point returned by EntryPoints.get is not kept, and create returns Unit as its Any
     * result.
     */
    override fun create(context: Context) {
        val applicationContext = context.applicationContext
            ?: throw IllegalStateException("applicationContext is null")
        EntryPoints.get(
            applicationContext,
            LoggedInEntryListener::class.java
        )
    }

    /**
     * Having no prerequisites lets this run early; LoggedInEntryPoint lists it as a dependency.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}

/*
 * An App Startup initializer that runs after StartEntryPoint and DependencyGraphInitializer. It
 * hands itself to LoggedInEntryListener through onLoggedInEntry. It then resets the native
 * components to null and clears the icons.
 */
package co.quarira.mobilemanagebac.startup

import android.content.Context
import androidx.startup.Initializer
import app.network.NativeComponentsRepository
import app.startup2.LoggedInEntryListener
import dagger.hilt.EntryPoints
import javax.inject.Inject
import menu.repository.IconsRepository

class LoggedInEntryPoint : Initializer<Any> {
    /**
     * Both fields are lateinit, so the repository calls in create throw
     * UninitializedPropertyAccessException if onLoggedInEntry leaves them unset.
     */
    @Inject
    lateinit var nativeComponentsRepository: NativeComponentsRepository

    @Inject
    lateinit var iconsRepository: IconsRepository

    override fun create(context: Context) {
        val applicationContext = context.applicationContext
            ?: throw IllegalStateException("applicationContext is null")
        // This call must come before the two repository calls, because it receives this instance
        // while its @Inject fields are still unset.
        EntryPoints.get(applicationContext, LoggedInEntryListener::class.java).apply {
            onLoggedInEntry(this@LoggedInEntryPoint)
        }
        nativeComponentsRepository.updateNativeComponents(null)
        iconsRepository.clear()
    }

    /**
     * App Startup runs these two initializers before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            StartEntryPoint::class.java,
            DependencyGraphInitializer::class.java,
        )
    }
}

package co.quarira.rentenix

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * The locale the given context's resources are configured with (the first of its locale list),
 * falling back to the device default.
 */
object LocaleUtils {

    /**
     * Index 0 is null when the locale list is empty, hence the fallback.
     */
    fun getLocale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}

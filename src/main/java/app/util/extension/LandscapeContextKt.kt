package app.util.extension

import android.content.Context
import android.content.res.Configuration

/**
 * True when this context's configuration is landscape; a null context counts as portrait.
 */
fun Context?.isLandscapeContext(): Boolean =
    this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

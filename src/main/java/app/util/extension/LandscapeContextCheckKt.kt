package app.util.extension

import android.content.Context

/**
 * Same check as [Context.isLandscapeContext], for callers that pass the context as an argument.
 */
fun isLandscapeContext(context: Context?): Boolean = context.isLandscapeContext()

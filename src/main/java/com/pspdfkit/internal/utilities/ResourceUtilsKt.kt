/*
 * Maps each resource id to its entry name and returns that list's bracketed string form.
 */
@file:JvmName("ResourceUtilsKt")

package com.pspdfkit.internal.utilities

import android.content.Context

internal fun formatResources(resources: List<Int>, context: Context): String = resources.map { context.resources.getResourceEntryName(it) }.toString()

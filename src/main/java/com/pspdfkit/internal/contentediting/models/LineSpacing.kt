/*
 * Holds a bottom and top float pair that kotlinx.serialization can encode and decode.
 */
package com.pspdfkit.internal.contentediting.models

import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer covers both constructor properties.
 */
@Serializable
internal class LineSpacing(val bottom: Float, val top: Float)

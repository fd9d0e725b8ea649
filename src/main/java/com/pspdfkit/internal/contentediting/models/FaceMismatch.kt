package com.pspdfkit.internal.contentediting.models

import kotlinx.serialization.Serializable

/**
 * Represents a mismatch between the requested font face and the one that is actually available.
 */
@Serializable
internal class FaceMismatch(
    /** Name of the font face that is not available, or null if there is none. */
    val unavailableFaceName: String? = null,
)

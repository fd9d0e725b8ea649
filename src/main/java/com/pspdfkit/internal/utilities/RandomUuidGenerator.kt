package com.pspdfkit.internal.utilities

import java.util.UUID

/**
 * UUID generator honoring the RFC4122 standard.
 */
internal class RandomUuidGenerator : UuidGenerator {

    override fun generateUuid(): String {
        // randomUUID yields a version 4 UUID, formatted as 36 characters with hyphens.
        return UUID.randomUUID().toString()
    }
}

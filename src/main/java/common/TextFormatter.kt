package common

import category.ExperienceKind
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Built per view model by the DI root (no arguments). Tells observers that a journal or
 * service-learning evidence of some experience kind was posted.
 */
class TextFormatter {

    /**
     * There is no replay, so a kind posted with no collector is lost. One buffer slot lets tryEmit
     * succeed while a collector is busy.
     */
    private val posted = MutableSharedFlow<ExperienceKind>(extraBufferCapacity = 1)

    /** Kinds of evidence posted through [notifyEvidencePosted], latest last. */
    val evidencePosted: SharedFlow<ExperienceKind> = posted.asSharedFlow()

    fun notifyEvidencePosted(experienceType: ExperienceKind) {
        posted.tryEmit(experienceType)
    }
}

/*
 * Holds a sound annotation with recording and resume flags and a millisecond offset, so the state
 * can be written to a Parcel and rebuilt later. The annotation is resolved against a document only
 * when getAnnotationAsync is called.
 */
package com.pspdfkit.internal.audio

import android.os.Parcel
import android.os.Parcelable
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.SoundAnnotation
import com.pspdfkit.internal.annotations.ParceledAnnotation
import com.pspdfkit.internal.model.InternalPdfDocument
import io.reactivex.rxjava3.core.k
import o10.g_2
import v10.h_2

internal class AudioState : Parcelable {
    /**
     * Parcelable wrapper around the sound annotation; getAnnotationAsync resolves it against a
     * document when needed.
     */
    private val annotation: ParceledAnnotation
    val isResumed: Boolean
    val isRecording: Boolean
    val offsetMs: Int

    constructor(annotation: SoundAnnotation, isRecording: Boolean = false, isResumed: Boolean = false, offsetMs: Int = 0) {
        this.annotation = ParceledAnnotation(annotation)
        this.isRecording = isRecording
        this.isResumed = isResumed
        this.offsetMs = offsetMs
    }

    /**
     * Reads fields in the same order writeToParcel writes them: annotation, isResumed,
     * isRecording, offsetMs. This differs from the public constructor's parameter order. A null
     * annotation fails the non-null assertion.
     */
    private constructor(parcel: Parcel) {
        annotation = parcel.readParcelableCompat<ParceledAnnotation>(ParceledAnnotation::class.java.classLoader)!!
        isResumed = parcel.readByte() != 0.toByte()
        isRecording = parcel.readByte() != 0.toByte()
        offsetMs = parcel.readInt()
    }

    override fun describeContents() = 0

    fun getAnnotationAsync(document: InternalPdfDocument): k<SoundAnnotation> {
        // Keep only sound annotations.
        return h_2(annotation.getAnnotation(document), g_2<Annotation> { it.type === AnnotationType.SOUND })
            .c(SoundAnnotation::class.java)
    }

    /**
     * Each boolean takes one byte, 1 for true and 0 for false; any nonzero byte reads back as
     * true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(annotation, 0)
        dest.writeByte((if (isResumed) 1 else 0).toByte())
        dest.writeByte((if (isRecording) 1 else 0).toByte())
        dest.writeInt(offsetMs)
    }

    companion object CREATOR : Parcelable.Creator<AudioState> {
        override fun createFromParcel(parcel: Parcel) = AudioState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AudioState>(size)
    }
}

package com.pspdfkit.internal.annotations.clipboard

import android.graphics.PointF
import com.pspdfkit.annotations.Annotation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.k

/** Handles copying, pasting and cutting annotations. */
interface CopyPasteManager {
    /* copy/paste/cut */
    /**
     * Copies an annotation to the clipboard.
     *
     * @param annotation Annotation object that will be copied to clipboard
     */
    fun copyAnnotation(annotation: Annotation): Boolean
    /**
     * Async variant of copyAnnotation; completes once the annotation has been copied instead of
     * returning a Boolean.
     */
    fun copyAnnotationAsync(annotation: Annotation): Completable

    /**
     * Copies annotations to the clipboard.
     *
     * @param annotations List of annotation objects that will be copied to clipboard
     */
    fun copyAnnotations(annotations: List<Annotation>): Boolean
    /**
     * Async variant of copyAnnotations; completes once the whole list has been copied.
     */
    fun copyAnnotationsAsync(annotations: List<Annotation>): Completable

    /**
     * Copies annotation to the clipboard and removes it afterwards.
     *
     * @param annotation Annotation object that will be deleted and copied to clipboard
     */
    fun cutAnnotation(annotation: Annotation): Boolean
    /**
     * Async variant of cutAnnotation; completes after the annotation is copied and removed.
     */
    fun cutAnnotationAsync(annotation: Annotation): Completable

    /**
     * Copies annotations to the clipboard and removes them afterwards.
     *
     * @param annotations List of annotation objects that will be deleted and copied to clipboard
     */
    fun cutAnnotations(annotations: List<Annotation>): Boolean
    /**
     * Async variant of cutAnnotations; completes after every annotation in the list is copied and
     * removed.
     */
    fun cutAnnotationsAsync(annotations: List<Annotation>): Completable

    /* paste */

    /**
     * Paste annotations from the clipboard to the given page.
     *
     * @param pageIndex Page index on which annotations from clipboard should be pasted
     * @return List of newly created Annotations on the page
     */
    fun pasteAnnotations(pageIndex: Int): List<Annotation>
    /**
     * Async variant of the page-index paste; emits the list of annotations created on the page.
     */
    fun pasteAnnotationsAsync(pageIndex: Int): k<List<Annotation>>

    /**
     * Paste annotations from the clipboard to the given page at given point.
     *
     * @param pageIndex Page index on which annotations from clipboard should be pasted
     * @param point A point on the page where pasted annotations should appear.
     * @return List of newly created Annotations on the page
     */
    fun pasteAnnotations(pageIndex: Int, point: PointF): List<Annotation>
    /**
     * Async variant of the point-based paste; emits the list of annotations created around the
     * given point.
     */
    fun pasteAnnotationsAsync(pageIndex: Int, point: PointF): k<List<Annotation>>

    /**
     * Checks if there are annotations to paste in the clipboard.
     *
     * @return True if there are annotations to paste
     */
    fun canPasteAnnotations(): Boolean
}

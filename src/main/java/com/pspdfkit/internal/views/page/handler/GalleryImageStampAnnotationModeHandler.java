/*
 * Image stamp mode handler whose picker opens the device gallery instead of a camera. The base
 * class holds the page index and the image picker, and calls back into getFragmentTag and
 * startImagePicker. onStampCreatedFromImage has an empty body.
 */
package com.pspdfkit.internal.views.page.handler;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Page mode handler that adds an image stamp annotation with an image picked from the gallery.
 */
public class GalleryImageStampAnnotationModeHandler extends BaseImageStampAnnotationModeHandler {

    /**
     * Prefix of the tag of the image picker fragment.
     */
    private static final String FRAGMENT_TAG_PREFIX = "com.pspdfkit.ui.GalleryImageStampAnnotationModeHandler.FRAGMENT_TAG.";

    public GalleryImageStampAnnotationModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant variant) {
        super(handler, variant);
    }

    @Override
    @NonNull
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.IMAGE;
    }

    @NonNull
    @Override
    public String getFragmentTag() {
        // Appending the page index gives each page's picker fragment its own tag, e.g. page 3
        // yields the prefix followed by "3".
        return FRAGMENT_TAG_PREFIX + pageIndex;
    }

    @NonNull
    @Override
    public PageModeHandlerType getPageModeHandlerType() {
        return PageModeHandlerType.IMAGE_ANNOTATIONS;
    }

    @Override
    public void onStampCreatedFromImage(@Nullable Uri imageUri) {

    }

    @Override
    public void startImagePicker() {
        // Reads the field once into a local; when no picker is set, starting the gallery does
        // nothing.
        ImagePicker imagePicker = this.imagePicker;
        if (imagePicker != null) {
            imagePicker.startImageGallery();
        }
    }
}

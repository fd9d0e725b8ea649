/*
 * Holds the inputs for one image-processing run as raw values: an eight-float quadrangle array, an
 * integer enhancement code and a distortion-correction flag that starts false. The typed setters
 * turn a Quadrangle and an ImageType into those fields through Quadrangle.getPoints and
 * GeniusScanLibrary, and the getters turn them back the same way.
 */
package com.thegrizzlylabs.geniusscan.sdk.core;

public class ProcessingParameters {
    public float[] quadrangle = new float[8];
    public int enhancementType;
    public boolean distortionCorrection = false;

    public ProcessingParameters() {
    }

    public ProcessingParameters(Quadrangle quadrangle, ImageType imageType, boolean distortionCorrection) {
        // Delegates first, so the flag is set only after the quadrangle and enhancement type.
        this(quadrangle, imageType);
        this.distortionCorrection = distortionCorrection;
    }

    public ProcessingParameters(Quadrangle quadrangle, ImageType imageType) {
        setQuadrangle(quadrangle);
        setEnhancementType(imageType);
    }

    public ImageType getImageType() {
        return GeniusScanLibrary.getImageTypeFromEnhancementType(enhancementType);
    }

    public Quadrangle getQuadrangle() {
        return new Quadrangle(quadrangle);
    }

    public void setEnhancementType(ImageType imageType) {
        this.enhancementType = GeniusScanLibrary.getEnhancementTypeFromImageType(imageType);
    }

    public void setQuadrangle(Quadrangle quadrangle) {
        // A null argument becomes an empty quadrangle, so getPoints is never called on null.
        if (quadrangle == null) {
            quadrangle = Quadrangle.createEmptyQuadrangle();
        }

        this.quadrangle = quadrangle.getPoints();
    }
}

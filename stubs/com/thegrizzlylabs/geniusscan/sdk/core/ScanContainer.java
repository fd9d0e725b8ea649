// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

/** A scanned page: the camera image, its enhanced copy and how it is cropped and enhanced. */
public interface ScanContainer {
    Image getOriginalImage();

    Image getEnhancedImage();

    Quadrangle getQuadrangle();

    void setQuadrangle(Quadrangle quadrangle);

    ImageType getImageType();

    void setImageType(ImageType imageType);
}

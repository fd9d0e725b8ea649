// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The scanner's image operations. Nothing is detected or enhanced: a page's frame is the whole
 * image and processing hands back the image it was given; rotation turns the image file.
 */
public final class GeniusScanLibrary {
    public static final Logger logger = new Logger();

    private static String licenseKey;

    private GeniusScanLibrary() {
    }

    /**
     * Any non-blank key is accepted in this stub, while the SDK itself checks the key and rejects
     * an invalid one.
     */
    public static void init(Context context, String licenseKey) throws LicenseException {
        if (licenseKey == null || licenseKey.trim().isEmpty()) {
            throw new LicenseException("No licence key");
        }
        GeniusScanLibrary.licenseKey = licenseKey;
    }

    /** Whether a licence key was accepted: without one the scanner's camera doesn't start. */
    public static boolean isLicensed() {
        return licenseKey != null;
    }

    public static Logger getLogger() {
        return logger;
    }

    /** The document's frame in the image: the whole image. */
    public static Quadrangle detectFrame(String imagePath) throws IOException {
        if (imagePath == null || !new File(imagePath).isFile()) {
            throw new IOException("No image at " + imagePath);
        }
        return Quadrangle.createFullImageQuadrangle();
    }

    /** Writes the original image unchanged as the enhanced one and returns the parameters used. */
    public static ProcessingParameters process(String inputPath, String outputPath, ProcessingParameters parameters)
            throws IOException {
        if (inputPath == null || outputPath == null) {
            throw new IOException("No image path");
        }
        if (!new File(inputPath).getCanonicalPath().equals(new File(outputPath).getCanonicalPath())) {
            copy(new File(inputPath), new File(outputPath));
        }
        return new ProcessingParameters(parameters.getQuadrangle(), parameters.getImageType(),
                parameters.distortionCorrection);
    }

    /** Turns the image at inputPath by the angle and writes it as a JPEG to outputPath. */
    public static void rotateImage(String inputPath, String outputPath, RotationAngle angle) throws IOException {
        Bitmap bitmap = inputPath == null ? null : BitmapFactory.decodeFile(inputPath);
        if (bitmap == null || outputPath == null) {
            throw new IOException("Could not read " + inputPath);
        }
        Bitmap rotated = bitmap;
        if (angle != RotationAngle.ROTATION_0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle.getDegrees());
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        try (OutputStream out = new FileOutputStream(outputPath)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static ImageType getImageTypeFromEnhancementType(int enhancementType) {
        ImageType[] types = ImageType.values();
        return enhancementType >= 0 && enhancementType < types.length ? types[enhancementType] : ImageType.NONE;
    }

    public static int getEnhancementTypeFromImageType(ImageType imageType) {
        return imageType == null ? ImageType.NONE.ordinal() : imageType.ordinal();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}

// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

import java.util.Arrays;

/**
 * The four corners of a document in an image (top-left, top-right, bottom-right, bottom-left),
 * as x/y pairs relative to the image size (0..1).
 */
public class Quadrangle {
    private final float[] points;

    public Quadrangle(float[] points) {
        this.points = Arrays.copyOf(points, 8);
    }

    public static Quadrangle createEmptyQuadrangle() {
        return new Quadrangle(new float[8]);
    }

    public static Quadrangle createFullImageQuadrangle() {
        Quadrangle quadrangle = createEmptyQuadrangle();
        quadrangle.setToFullImage();
        return quadrangle;
    }

    public float[] getPoints() {
        return Arrays.copyOf(points, 8);
    }

    public boolean isEmpty() {
        for (float point : points) {
            if (point != 0f) {
                return false;
            }
        }
        return true;
    }

    public void setToFullImage() {
        float[] full = {0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f};
        System.arraycopy(full, 0, points, 0, 8);
    }

    /** The same corners in the image turned by the given angle. */
    public Quadrangle rotate(RotationAngle angle) {
        float[] rotated = new float[8];
        for (int i = 0; i < 8; i += 2) {
            float x = points[i];
            float y = points[i + 1];
            switch (angle) {
                case ROTATION_90_CW:
                    rotated[i] = 1f - y;
                    rotated[i + 1] = x;
                    break;
                case ROTATION_180:
                    rotated[i] = 1f - x;
                    rotated[i + 1] = 1f - y;
                    break;
                case ROTATION_90_CCW:
                    rotated[i] = y;
                    rotated[i + 1] = 1f - x;
                    break;
                default:
                    rotated[i] = x;
                    rotated[i + 1] = y;
            }
        }
        return new Quadrangle(rotated);
    }
}

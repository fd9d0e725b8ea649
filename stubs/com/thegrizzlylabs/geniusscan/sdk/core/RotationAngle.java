// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.core;

/** A rotation by a multiple of 90 degrees, clockwise. */
public enum RotationAngle {
    ROTATION_0(0), ROTATION_90_CW(90), ROTATION_180(180), ROTATION_90_CCW(270);

    private final int degrees;

    RotationAngle(int degrees) {
        this.degrees = degrees;
    }

    public int getDegrees() {
        return degrees;
    }

    /** The angle nearest to the given clockwise degrees. */
    public static RotationAngle fromDegrees(int degrees) {
        int normalized = ((Math.round(degrees / 90f) * 90) % 360 + 360) % 360;
        for (RotationAngle angle : values()) {
            if (angle.degrees == normalized) {
                return angle;
            }
        }
        return ROTATION_0;
    }
}

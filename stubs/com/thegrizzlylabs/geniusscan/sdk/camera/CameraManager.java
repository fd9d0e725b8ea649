// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.camera;

import android.hardware.Camera;

import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer;

/** Drives the camera of a {@link ScanFragment}; its host is told of camera events through {@link Callback}. */
public class CameraManager {

    /** Camera events for the screen hosting the scanner. */
    public interface Callback {
        void onCameraReady(CameraManager cameraManager, Camera camera);

        void onShutterTriggered(CameraManager cameraManager);

        void onPictureTaken(CameraManager cameraManager, int cameraOrientation, ScanContainer scanContainer);

        void onCameraFailure(CameraManager cameraManager);
    }

    private final Callback callback;

    CameraManager(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}

// Stand-in for the Genius Scan SDK (com.thegrizzlylabs.geniusscan.sdk, a camera document scanner), which no registry serves.
package com.thegrizzlylabs.geniusscan.sdk.camera;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.thegrizzlylabs.geniusscan.sdk.camera.realtime.BorderDetector;
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary;
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer;

/**
 * The camera screen of the scanner. The stand-in has no camera: its preview stays blank, and
 * {@link #takePicture} hands the page it was given straight back to the host's
 * {@link CameraManager.Callback}, with whatever image the page already holds. Without an accepted
 * licence key the camera fails to start and nothing is captured.
 */
public class ScanFragment extends Fragment {

    /** Implemented by the activity or parent fragment hosting the scanner. */
    public interface CameraCallbackProvider {
        CameraManager.Callback getCameraManagerCallback();
    }

    private static final String[] FLASH_MODES = {"auto", "on", "off"};

    private int overlayColorResource;
    private boolean realTimeDetectionEnabled;
    private boolean autoTriggerAnimationEnabled;
    private boolean previewEnabled;
    private boolean previewAspectFill;
    private String flashMode = FLASH_MODES[0];
    private FocusIndicator focusIndicator;
    private BorderDetector.BorderDetectorListener borderDetectorListener;
    private CameraManager cameraManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    public void initializeCamera() {
        CameraManager.Callback callback = findCallback();
        cameraManager = callback == null ? null : new CameraManager(callback);
        if (cameraManager != null && !GeniusScanLibrary.isLicensed()) {
            callback.onCameraFailure(cameraManager);
            cameraManager = null;
        }
    }

    public void takePicture(ScanContainer scanContainer) {
        if (cameraManager == null) {
            initializeCamera();
        }
        if (cameraManager != null) {
            cameraManager.getCallback().onShutterTriggered(cameraManager);
            cameraManager.getCallback().onPictureTaken(cameraManager, 0, scanContainer);
        }
    }

    /** Moves to the next flash mode (auto, on, off) and returns it. */
    public String toggleFlashMode() {
        for (int i = 0; i < FLASH_MODES.length; i++) {
            if (FLASH_MODES[i].equals(flashMode)) {
                flashMode = FLASH_MODES[(i + 1) % FLASH_MODES.length];
                return flashMode;
            }
        }
        flashMode = FLASH_MODES[0];
        return flashMode;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public int getOverlayColorResource() {
        return overlayColorResource;
    }

    public void setOverlayColorResource(int overlayColorResource) {
        this.overlayColorResource = overlayColorResource;
    }

    public boolean isRealTimeDetectionEnabled() {
        return realTimeDetectionEnabled;
    }

    public void setRealTimeDetectionEnabled(boolean realTimeDetectionEnabled) {
        this.realTimeDetectionEnabled = realTimeDetectionEnabled;
    }

    public void setAutoTriggerAnimationEnabled(boolean autoTriggerAnimationEnabled) {
        this.autoTriggerAnimationEnabled = autoTriggerAnimationEnabled;
    }

    public FocusIndicator getFocusIndicator() {
        return focusIndicator;
    }

    public void setFocusIndicator(FocusIndicator focusIndicator) {
        this.focusIndicator = focusIndicator;
    }

    public void setBorderDetectorListener(BorderDetector.BorderDetectorListener borderDetectorListener) {
        this.borderDetectorListener = borderDetectorListener;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setPreviewAspectFill(boolean previewAspectFill) {
        this.previewAspectFill = previewAspectFill;
    }

    private CameraManager.Callback findCallback() {
        if (getParentFragment() instanceof CameraCallbackProvider) {
            return ((CameraCallbackProvider) getParentFragment()).getCameraManagerCallback();
        }
        if (getActivity() instanceof CameraCallbackProvider) {
            return ((CameraCallbackProvider) getActivity()).getCameraManagerCallback();
        }
        return null;
    }
}

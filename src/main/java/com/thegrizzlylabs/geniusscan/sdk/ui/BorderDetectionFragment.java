/*
 * Shows a page's original image so the user can adjust its border quadrangle and confirm it.
 * newInstance stores the Page and ScanConfiguration as arguments, and onCreateView reads them
 * back, styles the views, and wires the buttons and the magnifier listener. Each onResume reloads
 * a screen-sized bitmap and reruns GeniusScanLibrary.detectFrame while a progress dialog is shown,
 * and the continuation puts the quadrangle on the page and in the image view. Validating passes
 * the page to ScanActivity.onBorderDetectionFragmentFinished, and a failed detection ends with
 * finishWithError.
 */
package com.thegrizzlylabs.geniusscan.sdk.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary;
import com.thegrizzlylabs.geniusscan.sdk.core.Quadrangle;

import java.util.concurrent.Callable;

import l9.c_2;
import l9.k;

public class BorderDetectionFragment extends Fragment {

    private static final String TAG = "BorderDetectionFragment";

    private Page page;
    private BorderDetectionImageView imageView;
    private ImageView expandButton;
    private ImageView validateButton;
    private ProgressDialog progressDialog;
    private BitmapLoader bitmapLoader;
    private MagnifierView magnifierView;

    private ScanConfiguration scanConfiguration;

    /**
     * A new fragment instance starts with this false, so a re-created fragment applies the
     * detection result to the page again.
     */
    private boolean quadrangleDetected;

    public BorderDetectionFragment() {
        this.bitmapLoader = new BitmapLoader();
    }

    public static BorderDetectionFragment newInstance(Page page, ScanConfiguration configuration) {
        Bundle args = new Bundle();
        // These keys must match the ones onCreateView reads back.
        args.putParcelable("page", page);
        args.putSerializable("scanConfiguration", configuration);
        BorderDetectionFragment fragment = new BorderDetectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.border_detection_fragment, container, false);

        // This must be read before applyCustomStyle below, which dereferences every color in it.
        scanConfiguration = (ScanConfiguration) getArguments().getSerializable("scanConfiguration");

        imageView = (BorderDetectionImageView) view.findViewById(R.id.image_view);

        magnifierView = (MagnifierView) view.findViewById(R.id.magnifier_view);

        validateButton = (ImageView) view.findViewById(R.id.validate_button);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatePage();
            }
        });

        expandButton = (ImageView) view.findViewById(R.id.expand_button);
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setQuadrangleToFullImage();
            }
        });

        imageView.setListener(new MagnifierBorderDetectionListener(magnifierView));

        // loadBitmap and startDetection in onResume depend on this, and onResume runs after
        // onCreateView.
        page = (Page) getArguments().getParcelable("page");

        applyCustomStyle();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBitmap();
        // onResume can run several times, so the previous dialog is dismissed before its reference
        // is replaced.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(getActivity());
        startDetection();
    }

    private void applyCustomStyle() {
        imageView.setOverlayColor(scanConfiguration.highlightColor);
        ViewUtils.applyColor(validateButton, scanConfiguration.foregroundColor, scanConfiguration.backgroundColor);
        ViewUtils.applyColor(expandButton, scanConfiguration.foregroundColor, scanConfiguration.backgroundColor);
    }

    private ScanActivity getScanActivity() {
        // The cast fails with ClassCastException if the fragment is hosted by any activity other
        // than ScanActivity.
        return (ScanActivity) getActivity();
    }

    private void loadBitmap() {
        final String path = page.getOriginalImage().getAbsolutePath(getActivity());
        bitmapLoader.loadFullScreenBitmap(path, requireActivity().getWindowManager())
                .e(new c_2<Bitmap, Void>() {
                    @Override
                    public Void then(k<Bitmap> task) {
                        // the task result is read under the task's lock
                        Object result;
                        synchronized (task.a) {
                            result = task.d;
                        }
                        // The same Bitmap object is given to both the image view and the
                        // magnifier.
                        imageView.setImageBitmap((Bitmap) result);
                        Object magnifierResult;
                        synchronized (task.a) {
                            magnifierResult = task.d;
                        }
                        magnifierView.setBitmap((Bitmap) magnifierResult);
                        return null;
                    }
                }, k.i);
    }

    public void setQuadrangleToFullImage() {
        // Changes the page's quadrangle in place rather than replacing it, then requests a redraw.
        page.getQuadrangle().setToFullImage();
        imageView.invalidate();
    }

    private void validatePage() {
        getScanActivity().onBorderDetectionFragmentFinished(page);
    }

    private void startDetection() {

        // The dialog is shown before detection starts, and the continuation dismisses it on both
        // the error path and the success path.
        progressDialog.show();

        k.a(new Callable<Quadrangle>() {
            @Override
            public Quadrangle call() throws Exception {
                String originalImagePath = page.getOriginalImage().getAbsolutePath(getActivity());
                return GeniusScanLibrary.detectFrame(originalImagePath);
            }
        }).b(new c_2<Quadrangle, Void>() {
            @Override
            public Void then(k<Quadrangle> task) {
                progressDialog.dismiss();
                // When task.d() is true, the screen is abandoned through finishWithError with
                // task.c(), and the page is left unchanged.
                if (task.d()) {
                    getScanActivity().finishWithError(task.c());
                } else {
                    Object result;
                    synchronized (task.a) {
                        result = task.d;
                    }
                    // The first detected quadrangle replaces any earlier one on the page before the
                    // view is updated; later runs keep the user's adjustments.
                    if (!quadrangleDetected) {
                        // Example: the first resume stores the detected quadrangle on the page and
                        // sets the flag. If the user then drags a corner and the fragment resumes
                        // again, the new detection result is ignored and the adjusted quadrangle
                        // is redisplayed.
                        page.setQuadrangle((Quadrangle) result);
                        quadrangleDetected = true;
                    }
                    // This runs on every successful detection, so the view shows the page's
                    // current quadrangle after each resume.
                    addQuadrangleToView();
                }
                return null;
            }
        }, k.i);
    }

    public void addQuadrangleToView() {
        // The view is given the page's quadrangle and is then invalidated so that its overlay
        // redraws.
        imageView.setQuad(page.getQuadrangle());
        imageView.invalidate();
    }
}

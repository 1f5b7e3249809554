/*
 * Shows a CameraSource preview in a child SurfaceView and starts the camera only when a source has
 * been supplied and the surface exists at the same time. setCameraSource, surfaceCreated and
 * onLayout each call startCamera, so whichever happens last starts the preview; startCamera then
 * clears the request so later layouts do not restart it. release frees the source and
 * setCameraSource(null) stops it, and both clear the request flag. Camera errors during surface
 * creation or layout are logged as analytics events instead of being thrown.
 */
package money.com.invoicemanager.lib.barcodereader.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import money.com.invoicemanager.helper.AnalyticsHelper;

import scanner.CameraOverlay;
import scanner.CameraSource;

/**
 * Preview the camera image in the screen.
 */
public class CameraSourcePreview extends ViewGroup {

    public Context context;
    public SurfaceView surfaceView;
    /**
     * Set only together with a non-null cameraSource, and cleared once startCamera succeeds or the
     * source is released or removed.
     */
    public boolean cameraSetRequested;
    /**
     * Follows the SurfaceView's lifetime through SurfaceCallback.
     */
    public boolean surfaceAvailable;

    public CameraSource cameraSource;

    public CameraOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        cameraSetRequested = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
            cameraSetRequested = false;
        }
    }

    public interface OnCameraErrorListener {
    }

    public final void handleError(Exception e) {
    }

    public void setCameraSource(CameraSource cameraSource) throws IOException {
        if (cameraSource == null) {
            // Runs before the field is overwritten, so it stops the previously set source.
            stop();
            cameraSetRequested = false;
        }

        this.cameraSource = cameraSource;

        if (cameraSource != null) {
            cameraSetRequested = true;
            startCamera();
        }
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            // SecurityException extends RuntimeException, so its catch must come first for a
            // missing permission to be logged as its own event; IOException is ignored.
            try {
                startCamera();
            } catch (SecurityException se) {
                AnalyticsHelper.logEvent(context, "surfaceCreated:無相機權限");
            } catch (IOException e) {
            } catch (RuntimeException re) {
                handleError(re);
                AnalyticsHelper.logEvent(context, "surfaceCreated:開啟相機時發生錯誤");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only clears the flag, so a later startCamera waits until a new surface is created.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    public void setOnCameraErrorListener(final OnCameraErrorListener receiver) {
    }

    //==============================================================================================
    // Private
    //==============================================================================================

    public final boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return (context.getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE);
    }

    public final void startCamera() throws IOException {
        // Both flags must be set; if either is missing this returns and a later call retries.
        if (cameraSetRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                com.google.android.gms.common.images.Size size = cameraSource.getPreviewSize();
                // The overlay gets the shorter preview side first and the longer second, e.g. a
                // 1280x720 preview gives 720 and 1280.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                overlay.setCameraInfo(min, max, 0);
                overlay.refresh();
            }
            // Cleared only after start returns; if start throws, the request stays set and the
            // next surfaceCreated or onLayout tries again.
            cameraSetRequested = false;
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int previewWidth = 320;
        int previewHeight = 240;
        if (cameraSource != null) {
            com.google.android.gms.common.images.Size size = cameraSource.getPreviewSize();
            if (size != null) {
                previewWidth = size.getWidth();
                previewHeight = size.getHeight();
            }
        }

        // Swap width and height sizes when in portrait
        if (isPortrait()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }

        final int layoutWidth = right - left;
        final int layoutHeight = bottom - top;

        for (int i = 0; i < getChildCount(); i++) {
            // Each child, such as the SurfaceView, fills the whole view regardless of the preview
            // size.
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight);
        }

        try {
            // Layout is one of the retry points for starting the camera; failures are logged, not
            // rethrown.
            startCamera();
        } catch (SecurityException se) {
            AnalyticsHelper.logEvent(context, "onLayout:無相機權限");
        } catch (IOException e) {
        } catch (RuntimeException re) {
            handleError(re);
            AnalyticsHelper.logEvent(context, "onLayout:開啟相機時發生錯誤");
        }

    }
}

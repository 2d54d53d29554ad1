/*
 * Finds the back camera once, at construction. openCamera opens it on a background HandlerThread
 * and builds one capture session. That session's repeating preview request feeds both the optional
 * SurfaceTexture and a small YUV ImageReader used for colour sampling. getBetterPreviewSize and
 * setSurfaceTexture only take effect if called before openCamera, because createSession reads them
 * once the device opens. setExposureCompensation is applied live while a session exists.
 * closeCamera releases the session, device, reader and surface, and onDestroy also ends the
 * thread.
 */
package com.quavidex.fty.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera2 preview of the back camera into the given SurfaceTexture. A small YUV stream goes to an
 * ImageReader as well; the mean colour of the middle of each frame is reported when it changes.
 */
public class CameraHelper {
    private static final String TAG = "CameraHelper";
    private static final int SAMPLE_WIDTH = 320;
    private static final int SAMPLE_HEIGHT = 240;
    /**
     * Every fourth row and column is read. A 320x240 frame gives rows 60 to 179 and columns 80 to
     * 239, which is 30 x 40 = 1200 samples.
     */
    private static final int SAMPLE_STEP = 4;

    public interface CameraHelperListener {
        void onColorChange(int color);
    }

    private final CameraManager cameraManager;
    /**
     * Null when there is no back camera. openCamera then does nothing, the compensation bounds are
     * 0, and getBetterPreviewSize returns null.
     */
    private String cameraId;
    private CameraCharacteristics characteristics;
    private CameraHelperListener cameraHelperListener;
    private SurfaceTexture surfaceTexture;
    private Size previewSize;

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder requestBuilder;
    private ImageReader imageReader;
    private Surface previewSurface;
    /**
     * True from openCamera until onOpened. closeCamera clears it, so a device that opens after a
     * close is shut at once instead of kept.
     */
    private boolean opening;
    private int exposureCompensation;
    /**
     * Null until the first colour is sent, so the first frame is reported in every case.
     */
    private Integer lastColor;

    public CameraHelper(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics c = cameraManager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    characteristics = c;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "camera list: " + e);
        }
    }

    public void setCameraHelperListener(CameraHelperListener listener) {
        cameraHelperListener = listener;
    }

    private Range<Integer> compensationRange() {
        return characteristics == null ? null : characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    }

    /**
     * Both bounds are 0 when there is no back camera or the camera reports no range.
     */
    public int getMinCompensationValue() {
        Range<Integer> range = compensationRange();
        return range == null ? 0 : range.getLower();
    }

    public int getMaxCompensationValue() {
        Range<Integer> range = compensationRange();
        return range == null ? 0 : range.getUpper();
    }

    /**
     * The preview size whose shape is nearest to the view's, turned the way the view is; null when
     * the camera lists none.
     */
    public Size getBetterPreviewSize(int viewWidth, int viewHeight) {
        StreamConfigurationMap map = characteristics == null ? null
                : characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        // Long side over short side, so orientation doesn't matter; a 1080x1920 view gives about
        // 1.78.
        float target = Math.max(viewWidth, viewHeight) / (float) Math.min(viewWidth, viewHeight);
        Size best = null;
        for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
            // Strict less-than, so on a tie the size listed first is kept.
            if (best == null || Math.abs(size.getWidth() / (float) size.getHeight() - target)
                    < Math.abs(best.getWidth() / (float) best.getHeight() - target)) {
                best = size;
            }
        }
        // Stored in the camera's own orientation, which is what createSession uses for the buffer
        // size.
        previewSize = best;
        // A square view counts as portrait and gets the swapped size.
        if (best == null || viewWidth > viewHeight) {
            return best;
        }
        // A portrait view gets the size swapped into its own orientation; for example, 1920x1080
        // is returned as 1080x1920.
        return new Size(best.getHeight(), best.getWidth());
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setExposureCompensation(int value) {
        // The value is used as given, not checked against the min and max. With no session yet,
        // onConfigured applies it with the first repeating request.
        exposureCompensation = value;
        if (captureSession != null) {
            repeatRequest();
        }
    }

    public boolean isOpened() {
        return cameraDevice != null;
    }

    public void openCamera(Context context) {
        // Returns without action when there is no back camera, a device is already open, or an
        // open is in progress, so repeated calls don't open twice.
        if (cameraId == null || cameraDevice != null || opening) {
            return;
        }
        // Without CAMERA permission it returns silently; the caller has to request the permission
        // first.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The background thread is created once and reused across close and open cycles until
        // onDestroy.
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("CameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        opening = true;
        try {
            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            // Clearing the flag lets a later openCamera try again after a failed call.
            opening = false;
            Log.e(TAG, "openCamera: " + e);
        }
    }

    public void closeCamera() {
        // Clearing opening makes an open still in flight close its device in onOpened. The session
        // is closed before the device that owns it, then the reader and preview surface that fed
        // it.
        opening = false;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }

    public void onDestroy() {
        closeCamera();
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            if (!opening) {
                camera.close();
                return;
            }
            opening = false;
            cameraDevice = camera;
            createSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // The device reported here may not be stored in cameraDevice yet, so it is closed
            // directly as well as through closeCamera.
            camera.close();
            closeCamera();
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            closeCamera();
        }
    };

    private void createSession() {
        try {
            List<Surface> surfaces = new ArrayList<>();
            // With no SurfaceTexture, only the ImageReader is a target, so colour sampling works
            // without a preview.
            if (surfaceTexture != null) {
                if (previewSize != null) {
                    // Sizes the buffer to the camera-oriented previewSize. Without a
                    // getBetterPreviewSize call, the texture keeps its own buffer size.
                    surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                }
                previewSurface = new Surface(surfaceTexture);
                surfaces.add(previewSurface);
            }
            // Two images, together with acquireLatestImage, let one frame be read while the next
            // arrives; older frames are dropped.
            imageReader = ImageReader.newInstance(SAMPLE_WIDTH, SAMPLE_HEIGHT, ImageFormat.YUV_420_888, 2);
            // Runs on the background thread, so onColorChange is delivered there and not on the
            // main thread.
            imageReader.setOnImageAvailableListener(this::onImageAvailable, backgroundHandler);
            surfaces.add(imageReader.getSurface());
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Both surfaces are targets of the single preview request, so each repeating frame
            // feeds both the preview and the sampler.
            for (Surface surface : surfaces) {
                requestBuilder.addTarget(surface);
            }
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // If closeCamera ran while the session was being configured, the new session
                    // is closed instead of used.
                    if (cameraDevice == null) {
                        session.close();
                        return;
                    }
                    captureSession = session;
                    repeatRequest();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "session configure failed");
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "createSession: " + e);
        }
    }

    private void repeatRequest() {
        try {
            // The value is written into the shared builder before each build, so a new exposure
            // value replaces the repeating request.
            requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureCompensation);
            captureSession.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "setRepeatingRequest: " + e);
        }
    }

    private void onImageAvailable(ImageReader reader) {
        int color;
        // try-with-resources closes the Image, which gives its buffer back to the reader.
        try (Image image = reader.acquireLatestImage()) {
            if (image == null) {
                return;
            }
            color = meanColor(image);
        } catch (IllegalStateException e) {
            // the reader was closed by closeCamera meanwhile
            return;
        }
        // The Integer is unboxed for the comparison, so this compares colour values, not objects.
        if (lastColor == null || lastColor != color) {
            lastColor = color;
            if (cameraHelperListener != null) {
                cameraHelperListener.onColorChange(color);
            }
        }
    }

    /**
     * Mean of the middle half of a YUV_420_888 frame, converted to RGB (full-range BT.601).
     */
    private static int meanColor(Image image) {
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        long ySum = 0, uSum = 0, vSum = 0;
        int count = 0;
        // Samples only the middle half in each direction: rows from height/4 up to 3*height/4,
        // columns likewise, every SAMPLE_STEP-th.
        for (int row = height / 4; row < height * 3 / 4; row += SAMPLE_STEP) {
            for (int col = width / 4; col < width * 3 / 4; col += SAMPLE_STEP) {
                ySum += y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride()) & 0xFF;
                // In YUV_420_888 the U and V planes are halved in both directions, so row/2 and
                // col/2 find the matching chroma sample. Row and pixel strides allow for padded
                // and interleaved layouts.
                uSum += u.get(row / 2 * planes[1].getRowStride() + col / 2 * planes[1].getPixelStride()) & 0xFF;
                vSum += v.get(row / 2 * planes[2].getRowStride() + col / 2 * planes[2].getPixelStride()) & 0xFF;
                count++;
            }
        }
        // count is only 0 when a side is under 2 pixels, because the middle range is then empty.
        if (count == 0) {
            return Color.BLACK;
        }
        float luma = ySum / (float) count;
        // Chroma is centred on 128, so subtracting it gives signed Cb and Cr.
        float cb = uSum / (float) count - 128;
        float cr = vSum / (float) count - 128;
        // For example, Y 128, Cb 0, Cr 50 gives R = 128 + 70.1, about 198; G = 128 - 35.7, about
        // 92; B = 128.
        return Color.rgb(clamp(luma + 1.402f * cr),
                clamp(luma - 0.344136f * cb - 0.714136f * cr),
                clamp(luma + 1.772f * cb));
    }

    private static int clamp(float value) {
        // Rounds, then limits to 0..255 because the conversion can go past either end; 300.4
        // becomes 255 and -3 becomes 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}

// Stand-in for the phone's back camera (a device, for tests): one back camera in the shadow CameraManager
// (exposure range -12..12), and frames of one colour, the scene a test points it at, in every ImageReader
// the repeating preview request feeds. Needs Robolectric's legacy graphics (ShadowImageReader)
// and @Config(shadows = {StandInCamera.Session.class, StandInCamera.Frame.class}).
package com.quavidex.fty.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInCamera {
    private static volatile int scene = Color.BLACK;
    // colour of the last frame sent: what an ImageReader reads, even after the scene changed
    private static volatile int frame = Color.BLACK;
    private static final List<Surface> streaming = new CopyOnWriteArrayList<>();

    public static void install(Context context) {
        scene = frame = Color.BLACK;
        streaming.clear();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    /** Points the camera at a scene of one colour: each streaming ImageReader gets a frame of it. */
    public static void show(int color) {
        scene = color;
        for (Surface surface : streaming) {
            if (surface.getClass().getSimpleName().equals("FakeSurface")) {
                frame = color;
                Canvas canvas = surface.lockCanvas(null);
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Override
        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) throws CameraAccessException {
            streaming.clear();
            streaming.addAll(request.getTargets());
            show(scene);
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Override
        @Implementation
        protected void close() {
            streaming.clear();
            super.close();
        }
    }

    /** A YUV_420_888 frame (full-range BT.601) filled with the colour of the last frame sent. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            int r = Color.red(frame), g = Color.green(frame), b = Color.blue(frame);
            int y = clamp(0.299 * r + 0.587 * g + 0.114 * b);
            int u = clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
            int v = clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
            int w = getWidth(), h = getHeight();
            return new Image.Plane[]{plane(y, w, w * h, 1), plane(u, w / 2, w * h / 4, 1), plane(v, w / 2, w * h / 4, 1)};
        }

        private static int clamp(double value) {
            return (int) Math.max(0, Math.min(255, Math.round(value)));
        }

        private static Image.Plane plane(int value, int rowStride, int size, int pixelStride) {
            byte[] bytes = new byte[size];
            java.util.Arrays.fill(bytes, (byte) value);
            return new Image.Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(bytes);
                }
            };
        }
    }
}

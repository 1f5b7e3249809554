// Stand-in for camera-mlkit-vision's androidx.camera.mlkit.vision.MlKitAnalyzer (not served here), with the
// members the app calls. ML Kit's barcode detector has no native library on this host, so the luminance plane
// of each frame is decoded with zxing's QR reader and handed on as ML Kit Barcode objects, one list per
// detector, on the given executor, as the real analyzer hands on each detector's result.
package androidx.camera.mlkit.vision;

import android.graphics.Point;
import android.graphics.Rect;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    /**
     * targetCoordinateSystem is ignored in this stub, so corner points stay in the frame's pixel
     * coordinates. The CameraX analyzer maps detector results into the coordinate system it names.
     */
    public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor, Consumer<Result> consumer) {
        this.detectors = new ArrayList<>(detectors);
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void analyze(ImageProxy image) {
        List<Barcode> barcodes = decode(image);
        long timestamp = image.getImageInfo().getTimestamp();
        image.close();
        Map<Detector<?>, Object> values = new HashMap<>();
        // Every detector gets the same QR list, whatever kind of detector it is, while the CameraX
        // analyzer runs each detector on the frame.
        for (Detector<?> detector : detectors) values.put(detector, barcodes);
        executor.execute(() -> consumer.accept(new Result(values, timestamp)));
    }

    private static List<Barcode> decode(ImageProxy image) {
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        int width = image.getWidth(), height = image.getHeight(), rowStride = plane.getRowStride();
        ByteBuffer buffer = plane.getBuffer();
        byte[] luminance = new byte[width * height];
        for (int row = 0; row < height; row++) {
            buffer.position(row * rowStride);
            buffer.get(luminance, row * width, width);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            // Only one QR code per frame is read, whatever formats were asked for.
            com.google.zxing.Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            return Collections.singletonList(new Barcode(new ZxingSource(result)));
        } catch (ReaderException e) {
            return Collections.emptyList();
        }
    }

    public static final class Result {
        private final Map<Detector<?>, Object> values;
        private final long timestamp;

        Result(Map<Detector<?>, Object> values, long timestamp) {
            this.values = values;
            this.timestamp = timestamp;
        }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Detector<T> detector) {
            return (T) values.get(detector);
        }

        /**
         * Always null in this stub, since a failed zxing read yields an empty list; the CameraX
         * Result returns the exception a detector failed with.
         */
        public Throwable getThrowable(Detector<?> detector) {
            return null;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /** A QR code read by zxing, as ML Kit's Barcode reads its fields. */
    private static final class ZxingSource implements BarcodeSource {
        private final com.google.zxing.Result result;

        ZxingSource(com.google.zxing.Result result) { this.result = result; }

        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }

        @Override
        @SuppressWarnings("unchecked")
        public byte[] getRawBytes() {
            Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
            List<byte[]> segments = metadata == null ? null : (List<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
            if (segments == null) return null;
            int size = 0;
            for (byte[] s : segments) size += s.length;
            byte[] out = new byte[size];
            int at = 0;
            for (byte[] s : segments) { System.arraycopy(s, 0, out, at, s.length); at += s.length; }
            return out;
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] points = result.getResultPoints();
            Point[] out = new Point[points.length];
            for (int i = 0; i < points.length; i++) out[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            return out;
        }
    }
}

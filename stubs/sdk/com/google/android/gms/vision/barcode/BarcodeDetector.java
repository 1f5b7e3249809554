// Stand-in for play-services-vision's com.google.android.gms.vision.barcode.BarcodeDetector (the served class runs
// its detector in a Play Services module, which this host has not: it finds nothing). With the members the app calls,
// it reads the grayscale plane of each camera frame with zxing's readers and hands on what it finds as vision
// Barcode objects (format and raw value), for the formats it was built for.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

/**
 * Each frame gives at most one barcode, kept under key 0, and no corner points are set on it. The
 * Play services detector returns every barcode it finds in the frame.
 */
public final class BarcodeDetector extends Detector<Barcode> {
    private static final Object[][] FORMATS = {
            {Barcode.CODE_128, BarcodeFormat.CODE_128}, {Barcode.CODE_39, BarcodeFormat.CODE_39},
            {Barcode.CODE_93, BarcodeFormat.CODE_93}, {Barcode.CODABAR, BarcodeFormat.CODABAR},
            {Barcode.DATA_MATRIX, BarcodeFormat.DATA_MATRIX}, {Barcode.EAN_13, BarcodeFormat.EAN_13},
            {Barcode.EAN_8, BarcodeFormat.EAN_8}, {Barcode.ITF, BarcodeFormat.ITF}, {Barcode.QR_CODE, BarcodeFormat.QR_CODE},
            {Barcode.UPC_A, BarcodeFormat.UPC_A}, {Barcode.UPC_E, BarcodeFormat.UPC_E}, {Barcode.PDF417, BarcodeFormat.PDF_417},
            {Barcode.AZTEC, BarcodeFormat.AZTEC},
    };
    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        int width = frame.getMetadata().getWidth(), height = frame.getMetadata().getHeight();
        ByteBuffer data = frame.getGrayscaleImageData();
        byte[] luminance = new byte[width * height];
        data.rewind();
        data.get(luminance, 0, Math.min(luminance.length, data.remaining()));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        java.util.List<BarcodeFormat> possible = new java.util.ArrayList<>();
        for (Object[] f : FORMATS) if (formats == Barcode.ALL_FORMATS || (formats & (Integer) f[0]) != 0) possible.add((BarcodeFormat) f[1]);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            com.google.zxing.Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))), hints);
            Barcode barcode = new Barcode();
            for (Object[] f : FORMATS) if (f[1] == result.getBarcodeFormat()) barcode.format = (Integer) f[0];
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            // This is always TEXT here. The library sorts values into kinds such as URL, EMAIL or
            // WIFI.
            barcode.valueFormat = Barcode.TEXT;
            found.append(0, barcode);
        } catch (ReaderException e) {
            // nothing readable in this frame
        }
        return found;
    }

    @Override
    public boolean isOperational() {
        // This is always true here. The library reports false until its detector's native files
        // are on the device.
        return true;
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}

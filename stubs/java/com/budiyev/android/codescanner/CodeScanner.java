// Stand-in for code-scanner's CodeScanner (com.budiyev.android.codescanner), which no registry serves: decodes the frames of its view with zxing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Between startPreview and releaseResources it decodes the frames its view receives, in the
 * formats set (QR codes by default). A frame with a code goes to the DecodeCallback and stops the
 * preview, as a single scan does; startPreview scans again. Frames without a code are dropped.
 */
public class CodeScanner {

    private List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
    private DecodeCallback decodeCallback;
    // Kept as set; without a camera there is nothing to focus.
    private boolean autoFocusEnabled = true;
    private boolean touchFocusEnabled = true;
    private boolean previewActive = false;

    public CodeScanner(Context context, CodeScannerView view) {
        formats.add(BarcodeFormat.QR_CODE);
        view.setCodeScanner(this);
    }

    public void setAutoFocusEnabled(boolean enabled) {
        autoFocusEnabled = enabled;
    }

    public void setTouchFocusEnabled(boolean enabled) {
        touchFocusEnabled = enabled;
    }

    public void setFormats(List<BarcodeFormat> newFormats) {
        formats = new ArrayList<BarcodeFormat>(newFormats);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public synchronized void startPreview() {
        previewActive = true;
    }

    public synchronized void releaseResources() {
        previewActive = false;
    }

    void decode(Bitmap frame) {
        synchronized (this) {
            if (!previewActive) {
                return;
            }
        }
        Result result = read(frame);
        if (result == null) {
            return;
        }
        DecodeCallback callback;
        synchronized (this) {
            if (!previewActive) {
                return;
            }
            previewActive = false;
            callback = decodeCallback;
        }
        if (callback != null) {
            callback.onDecoded(result);
        }
    }

    private Result read(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}

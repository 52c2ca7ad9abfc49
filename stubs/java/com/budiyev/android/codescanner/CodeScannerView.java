// Stand-in for code-scanner's CodeScannerView (com.budiyev.android.codescanner), which no registry serves: the camera preview area.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where the camera preview would be drawn. The camera is a device, so frames are handed to
 * onFrame (by whatever plays the camera) and go to the CodeScanner bound to this view.
 */
public class CodeScannerView extends FrameLayout {

    private CodeScanner codeScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCodeScanner(CodeScanner scanner) {
        codeScanner = scanner;
    }

    /**
     * A camera frame; it is decoded when a scanner is bound and previewing.
     */
    public void onFrame(Bitmap frame) {
        if (codeScanner != null) {
            codeScanner.decode(frame);
        }
    }
}

// Stand-in for code-scanner's DecodeCallback (com.budiyev.android.codescanner), which no registry serves.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    /**
     * Called with each code read, on the thread that delivered the frame (not the UI thread).
     */
    void onDecoded(Result result);
}

// Stand-in for the maker's commons library (com.zenmeren.commons): the activity base class, written from the app's calls.
package com.zenmeren.commons;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An error alert, one progress dialog at a time, and the "close the entire app" mark. The dialog
 * helpers may be called from any thread; they run on the UI thread.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private boolean closeEntireApp = false;

    protected void showErrorMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                new AlertDialog.Builder(BaseActivity.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    protected void showProgressDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    protected void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * When set, finishing this activity finishes every other open activity of the app as well.
     */
    public void setCloseEntireApp(boolean close) {
        this.closeEntireApp = close;
    }

    @Override
    public void finish() {
        super.finish();
        if (closeEntireApp && getApplication() instanceof BaseApplication) {
            ((BaseApplication) getApplication()).finishActivities();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

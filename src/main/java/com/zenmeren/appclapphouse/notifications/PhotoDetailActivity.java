/*
 * Shows one image, given by URL in the launching intent, full screen with a close button and a
 * download button. start builds the intent, and onCreate reads the URL and either finishes or sets
 * up the UI. The download button leads to startImageDownload, either directly on API 30 and above
 * or after a storage permission grant below it. The fetched bitmap arrives in mDownloadTarget,
 * which writes it as a JPEG into the public Downloads folder on a worker thread. It then posts a
 * confirmation dialog back through mHandler.
 */
package com.zenmeren.appclapphouse.notifications;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Muestra una imagen a pantalla completa y permite descargarla a la carpeta pública de descargas.
 * Desde API 30 se descarga directamente; en versiones anteriores se pide antes el permiso WRITE_EXTERNAL_STORAGE.
 */
public class PhotoDetailActivity extends AppClappHouseBaseActivity {
    private ImageView mImageView;

    private String msImageURL;

    /**
     * Created with the activity, which Android constructs on the main thread, so runnables posted
     * here run on the UI thread.
     */
    private Handler mHandler = new Handler();

    public static void start(Context context, String sImageURL){
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        // The key must match the one read back in onCreate.
        intent.putExtra("EXTRA_KEY_URL",sImageURL);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);

        Bundle extras = getIntent().getExtras();

        // If the extra is absent, msImageURL stays null and the emptiness check below decides
        // whether the activity closes.
        if (extras.containsKey("EXTRA_KEY_URL")) {
            msImageURL = extras.getString("EXTRA_KEY_URL", "");
        }

        if(StringUtils.isEmpty(msImageURL)){
            finish();
        }else{
            initUI();
        }
    }

    private void initUI(){
        mImageView = (ImageView)findViewById(R.id.act_photo_detail_image);
        // Only displays the image; the download later fetches the same URL again through
        // PicassoUtils to get a Bitmap.
        AppClappHouseApplication.getInstance().getImageLoader().displayImage(msImageURL, mImageView);

        IconicsImageView ivClose = (IconicsImageView)findViewById(R.id.act_photo_detail_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IconicsImageView ivDownload = (IconicsImageView)findViewById(R.id.act_photo_detail_download);
        ivDownload.setIcon(new IconicsDrawable(this, FontAwesome.Icon.faw_download));
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 30 the storage permission is not requested. On API 29 the permission is
                // still requested, but the save itself then takes the MediaStore branch in
                // onBitmapLoaded.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    startImageDownload();
                } else {
                    if (ActivityCompat.checkSelfPermission(PhotoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PhotoDetailActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                StaticResources.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE);

                    } else {
                        startImageDownload();
                    }
                }
            }
        });
    }

    private void startImageDownload(){
        PicassoUtils.getInstance().loadImageAsync(this, msImageURL, mDownloadTarget);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // A denied request or an empty result array (an interrupted request) falls through to the
        // info dialog instead of starting the download.
        if((requestCode == StaticResources.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
            startImageDownload();
        }else{
            DialogUtils.showInfoDialog(PhotoDetailActivity.this, I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_FOTOS_SIN_PERMISO), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    /**
     * Kept in a field so the target stays referenced for the whole asynchronous load.
     */
    private Target mDownloadTarget = new Target(){

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from){
            if(bitmap != null){
                // JPEG compression and disk writes run on a new thread because Picasso delivers
                // onBitmapLoaded on the main thread.
                new Thread(new Runnable() {

                    public void run() {
                        try {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                ContentValues values = new ContentValues();

                                // The name comes from the current time in milliseconds,
                                // image_<millis>.jpg, so two downloads in the same millisecond
                                // would get the same name.
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".jpg");
                                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                                // A relative path of Downloads places the entry in the public
                                // Downloads collection without needing a file path.
                                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                                // insert creates the MediaStore row and returns its content URI,
                                // which the stream below writes the bytes into.
                                Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                                try (OutputStream fos = getContentResolver().openOutputStream(uri)) {
                                    // Quality 100 is the highest JPEG setting; the
                                    // try-with-resources closes the stream once the bitmap is
                                    // written.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                }
                            } else {
                                File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());

                                if (!direct.exists()) {
                                    // Creates the Downloads folder and any missing parents before
                                    // the file is opened.
                                    direct.mkdirs();
                                }

                                File file = new File(direct, "image_" + System.currentTimeMillis() + ".jpg");

                                try (FileOutputStream out = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.flush();

                                    // The scan makes the new file visible to gallery and file
                                    // apps; the MediaStore branch needs no scan because the insert
                                    // already registers it.
                                    MediaScannerConnection.scanFile(PhotoDetailActivity.this, new String[]{file.toString()}, null, null);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Returning here skips the success dialog, so it appears only when the
                            // write finished without an exception.
                            return;
                        }
                        // Dialogs must be shown from the UI thread, so the worker hands the
                        // confirmation to mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showInfoDialog(PhotoDetailActivity.this, I18nUtils.getTranslatedResource(R.string.TR_SE_HA_DESCARGADO_LA_IMAGEN), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                            }
                        });
                    }
                }).start();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable){
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable){
        }
    };
}

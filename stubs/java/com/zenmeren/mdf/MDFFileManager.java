// Stand-in for the maker's com.zenmeren.mdf.MDFFileManager: the local cache directory of downloaded files
// and the file a URL is cached in.
package com.zenmeren.mdf;

import android.content.Context;

import com.zenmeren.commons.BaseApplication;

import java.io.File;

public class MDFFileManager {

    public enum MDFFileManagerCacheType {
        SDCARD_ANDROID_DATA_FILE_DIR
    }

    public static MDFFileManagerCacheType cacheType = MDFFileManagerCacheType.SDCARD_ANDROID_DATA_FILE_DIR;

    private static MDFFileManager INSTANCE;

    private ImageLoaderFileNameGenerator fileNameGenerator = new ImageLoaderFileNameGenerator();

    public static synchronized MDFFileManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MDFFileManager();
        }
        return INSTANCE;
    }

    /**
     * "mdf_cache" in the app's external files dir (Android/data/<package>/files), or in its internal
     * files dir when there is no external storage.
     */
    public File getCacheDir() {
        Context context = BaseApplication.getCurrent();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "mdf_cache");
        dir.mkdirs();
        return dir;
    }

    public void setFileNameGenerator(ImageLoaderFileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
    }

    public File getFileForMDFUrl(String url) {
        return new File(getCacheDir(), getFileNameForMDFUrl(url));
    }

    public String getFileNameForMDFUrl(String url) {
        return fileNameGenerator.generate(url);
    }
}

/*
 * Turns files, streams and bitmaps into Base64 text and decodes Base64 back into bitmaps. The path
 * overload looks up a MIME type from the file extension and hands an open stream to the stream
 * overload, which builds a data URI. The bitmap overload returns plain Base64 of a JPEG.
 * convertBase64ToBitmap accepts either form because it drops everything up to the first comma.
 */
package com.zenmeren.appclapphouse.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {

    public static String encodeTobase64(String paramSource) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(paramSource);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // try-with-resources closes the file after encoding; an open failure is printed and null
        // is returned.
        try (FileInputStream fis = new FileInputStream(paramSource)) {
            return encodeTobase64(fis, mimeType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encodeTobase64(InputStream is, String mimeType) {
        String result = null;
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int bits = 0;
            // A read failure is printed, not thrown, so the bytes read before it are still
            // encoded.
            while ((bits = is.read(buffer)) != -1) {
                baos.write(buffer, 0, bits);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = baos.toByteArray();
        result = "data:"+mimeType+";base64,"+Base64.encodeToString(bytes, Base64.DEFAULT);
        // Base64.DEFAULT inserts line breaks, so newlines are stripped to keep the data URI on one
        // line; backslashes are removed as well.
        return result.replace("\n", "").replace("\\","");
    }

    public static String encodeTobase64(Bitmap imageAux) {
        String imageEncoded = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageAux.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }

    public static Bitmap convertBase64ToBitmap(String image) {
        // With no comma, indexOf returns -1, so the substring starts at 0 and the whole string is
        // decoded.
        String tempString = image.substring(image.indexOf(",") + 1);
        byte[] tempArray = Base64.decode(tempString.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(tempArray, 0, tempArray.length);
        return bitmap;
    }
}

// Stand-in for the maker's com.zenmeren.mdf.ImageLoaderFileNameGenerator: the file name of a URL in the
// image cache (hex MD5 of the URL plus its extension), for MDFFileManager and Universal Image Loader alike.
package com.zenmeren.mdf;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageLoaderFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        StringBuilder name = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(imageUri.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String path = imageUri.replaceAll("[?#].*$", "");
        String lastSegment = path.substring(path.lastIndexOf('/') + 1);
        int dot = lastSegment.lastIndexOf('.');
        if (dot >= 0 && lastSegment.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
            name.append(lastSegment.substring(dot).toLowerCase());
        }
        return name.toString();
    }
}

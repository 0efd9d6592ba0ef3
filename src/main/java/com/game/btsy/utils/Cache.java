/*
 * Stores and reads strings as UTF-8 files in one directory, each file named after its key's hash
 * code. put() replaces a key's file whole; getAsString() reads it back, returning null when the
 * file is absent or reading fails. I/O errors are printed and not thrown, so a failed put leaves
 * the caller unaware.
 */
package com.game.btsy.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File cache: each key is stored as one file in the cache directory.
 */
public class Cache {

    private final File mCacheDir;

    /**
     * Creates the directory, with any missing parents, when it does not exist yet; get() runs this
     * on every call since it returns a new instance each time.
     */
    private Cache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static Cache get(File cacheDir) {
        return new Cache(cacheDir);
    }

    private File fileOf(String key) {
        // The name is the decimal String hashCode of the key, e.g. key "a" gives file "97".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return the stored value, or null when the key has none
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read() may return fewer bytes than asked, so the loop keeps going until the array is
            // full or the stream ends, and only the bytes read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Serialises objects to JSON with Gson, one file per key hash in an objects folder of the cache
 * dir, and reads them back by class or generic Type. Each put writes first, then trims the folder:
 * files are deleted oldest-modified first until the total size is at or under maxSize. put and get
 * are synchronized on the instance, so writes and trims through one instance do not interleave.
 */
package com.fentazo.auctions.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Objects kept as JSON files in the app's cache folder, one file per key; the oldest files are
 * dropped when the folder grows past the size limit.
 */
public class ObjectCacheWrapper {

    private final File dir;
    private final long maxSize;
    private final Gson gson = new Gson();

    /**
     * maxSize is in bytes and is compared against summed File.length values. The constructor
     * throws IOException when the folder neither exists nor can be made.
     */
    public ObjectCacheWrapper(Context context, int maxSize) throws IOException {
        this.dir = new File(context.getCacheDir(), "objects");
        this.maxSize = maxSize;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }

    public synchronized void put(String key, Object value) {
        // A failed write is only logged, so the caller is not told. trim still runs afterwards.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
            gson.toJson(value, writer);
        } catch (IOException e) {
            LogUtil.LOGE("ObjectCacheWrapper", e, "Failed to cache %s", key);
        }
        trim();
    }

    /** The cached object, or null when nothing (readable) is cached under key. */
    public synchronized Object get(String key, Class<?> clazz, Type type) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // A non-null type wins over clazz. Generic types such as lists need it, because a
            // Class loses its type arguments.
            return gson.fromJson(reader, type != null ? type : clazz);
        } catch (Exception e) {
            LogUtil.LOGE("ObjectCacheWrapper", e, "Failed to read %s", key);
            return null;
        }
    }

    private File file(String key) {
        // The name is the key's hashCode in hex, e.g. a hash of 255 gives ff.json, so keys with
        // equal hashes map to the same file.
        return new File(dir, Integer.toHexString(key.hashCode()) + ".json");
    }

    private void trim() {
        File[] files = dir.listFiles();
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Sorting oldest first means the loop stops as soon as the total fits. For example, with a
        // limit of 100 and files of 60, 50 and 40 bytes (oldest first), the total of 150 drops to
        // 90 after one delete.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}

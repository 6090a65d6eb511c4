package modules.shopify.graph.cache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Response bodies on disk, one file per key, dropping the oldest once the folder outgrows maxSize.
 */
public final class HttpCache {

    public final File folder;
    public final long maxSize;

    public HttpCache(File folder, long maxSize) {
        this.folder = folder;
        this.maxSize = maxSize;
    }

    /**
     * The body stored under key if it is younger than maxAgeMillis, else null.
     */
    public synchronized byte[] read(String key, long maxAgeMillis) throws IOException {
        File file = new File(folder, key);
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > maxAgeMillis) {
            return null;
        }
        return Files.readAllBytes(file.toPath());
    }

    public synchronized void write(String key, byte[] body) throws IOException {
        folder.mkdirs();
        Files.write(new File(folder, key).toPath(), body);
        File[] files = folder.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; size > maxSize && i < files.length - 1; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}

// Stand-in for AndroidUn7zip (com.hzy.lib7z), which no registry serves and whose extractor is
// native code: extracts a 7z archive with Apache Commons Compress's SevenZFile (needs
// org.apache.commons:commons-compress, and org.tukaani:xz for LZMA archives) and reports to the
// callback as it goes. Only the members the apps call.
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Z7Extractor {
    /** Returned, and passed to onError, when the archive cannot be read or written out. */
    public static final int ERROR_EXTRACT = 1;

    private Z7Extractor() {
    }

    /** Extracts every entry of the archive under outPath, on the calling thread; 0 on success. */
    public static int extractFile(String filePath, String outPath, IExtractCallback callback) {
        callback.onStart();
        File outDir = new File(outPath);
        try {
            try (SevenZFile archive = new SevenZFile(new File(filePath))) {
                int count = 0;
                for (SevenZArchiveEntry ignored : archive.getEntries()) {
                    count++;
                }
                callback.onGetFileNum(count);
            }
            try (SevenZFile archive = new SevenZFile(new File(filePath))) {
                byte[] buffer = new byte[8192];
                SevenZArchiveEntry entry;
                while ((entry = archive.getNextEntry()) != null) {
                    File target = new File(outDir, entry.getName());
                    if (entry.isDirectory()) {
                        mkdirs(target);
                        continue;
                    }
                    mkdirs(target.getParentFile());
                    callback.onProgress(entry.getName(), entry.getSize());
                    try (OutputStream out = new FileOutputStream(target)) {
                        int read;
                        while ((read = archive.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            callback.onError(ERROR_EXTRACT, String.valueOf(e.getMessage()));
            return ERROR_EXTRACT;
        }
        callback.onSucceed();
        return 0;
    }

    private static void mkdirs(File dir) throws IOException {
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }
}

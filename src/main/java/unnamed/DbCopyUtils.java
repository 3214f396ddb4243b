/*
 * Copies the same-named asset into the app's database path once; an existing target returns at
 * once, so a later asset change is never copied over it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a bundled database from assets to the app's database folder, unless it is there already. */
public class DbCopyUtils {

    public static void copyDatabase(Context context, String dbName) throws IOException {
        File target = context.getDatabasePath(dbName);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        // Bytes go to a ".tmp" sibling and are renamed in only after both streams close, so a
        // failed copy leaves no half-written database under the real name.
        File partial = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(dbName); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (!partial.renameTo(target)) {
            throw new IOException("cannot move " + partial + " to " + target);
        }
    }
}

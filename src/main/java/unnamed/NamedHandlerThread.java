package unnamed;

import android.os.HandlerThread;

/** A handler thread named for what it serves; the tag names the class that made it. */
public class NamedHandlerThread extends HandlerThread {
    public final String tag;

    public NamedHandlerThread(String name, String tag) {
        super(name);
        this.tag = tag;
    }
}

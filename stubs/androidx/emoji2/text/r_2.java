// Stand-in for AndroidX Emoji2's font-request loader, made for one font file: a is its context,
// d its lock, h the callback, c the content resolver that c() fetches the font with.
package androidx.emoji2.text;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import fonts.FontEntry;

import loading.LoadCallback;

public class r_2 {
    public final Context a;
    public final Object d = new Object();
    public LoadCallback h;
    public final ContentResolver c;
    private final Uri font;

    public r_2(Context a, Uri font, LoadCallback h) {
        this.a = a;
        this.font = font;
        this.h = h;
        c = a.getContentResolver();
    }

    /** The font, with result code 0 when its file can be opened and 1 when not. */
    public FontEntry c() {
        try (ParcelFileDescriptor file = c.openFileDescriptor(font, "r")) {
            return new FontEntry(font, 0);
        } catch (Exception e) {
            return new FontEntry(font, 1);
        }
    }

    /** Drops the callback, so that a later load does nothing. */
    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}

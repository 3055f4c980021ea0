package fonts;

import android.net.Uri;

/** A fetched font: the Uri of its file and the fetch's result code (0 = OK). */
public final class FontEntry {
    public final Uri uri;
    /**
     * Only 0 means OK; any other value is a failure.
     */
    public final int resultCode;

    public FontEntry(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}

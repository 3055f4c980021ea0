package fontloading;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fonts.FontEntry;

/** Builds Typefaces from fetched font files. */
public class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    /**
     * The typeface of the first entry's font file, or null when it can't be opened or read. The
     * file's own weight and slant are kept, whatever style asks.
     */
    public Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style) {
        // Only fonts[0] is read. An empty array throws inside the try and also comes back as null.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return new Typeface.Builder(file.getFileDescriptor()).build();
        } catch (Exception e) {
            return null;
        }
    }
}

package emojidata;

import android.graphics.Typeface;

/** A font's typeface with the emoji metadata read from it. */
public final class EmojiMetadata {
    public final Typeface typeface;
    /**
     * The bytes stored under 'Emji' in the font's 'meta' table.
     */
    public final byte[] metadata;

    public EmojiMetadata(Typeface typeface, byte[] metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

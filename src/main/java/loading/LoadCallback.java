package loading;

import emojidata.EmojiMetadata;

/** Told how an emoji font load ended. */
public interface LoadCallback {
    /**
     * A loader run twice still reports only once.
     */
    void onLoaded(EmojiMetadata metadata);

    /**
     * An IOException when the font holds no 'Emji' data.
     */
    void onFailed(Throwable error);
}

/*
 * Tests the emoji font load run through RunnableDispatcher tag 14. The test itself is the
 * LoadCallback: it records each metadata or error in told in arrival order, so assertions can
 * count calls and check their order. Fonts are small temp files built by font(), each with a
 * single 'meta' table whose one data map holds the given tag and bytes.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.emoji2.text.r_2;

import emojidata.EmojiMetadata;

import fonts.FontEntry;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

import loading.LoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiFontLoadTest implements LoadCallback {
    final Context context = RuntimeEnvironment.getApplication();
    final ArrayList<Object> told = new ArrayList<>();

    @Override
    public void onLoaded(EmojiMetadata metadata) {
        told.add(metadata);
    }

    @Override
    public void onFailed(Throwable error) {
        told.add(error);
    }

    /** A font file with one table, 'meta', that holds data under tag. */
    static Uri font(String tag, byte[] data) throws IOException {
        // The layout is a 12-byte header, one 16-byte table record, the meta table at 28 with a
        // 16-byte header and one 12-byte map, then the data at 56, so the buffer is 56 bytes plus
        // the data.
        ByteBuffer font = ByteBuffer.allocate(56 + data.length);
        font.putInt(0x00010000).putShort((short) 1).position(12);
        font.put("meta".getBytes()).putInt(0).putInt(28).putInt(28 + data.length);
        // Meta header: version 1, two zero words, then the map count 1, which the reader finds at
        // meta+12.
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        // The map's offset 28 is relative to the meta table, so the data lands at 28 + 28 = 56,
        // right after the map.
        font.put(tag.getBytes()).putInt(28).putInt(data.length).put(data);
        File file = File.createTempFile("emoji", ".ttf");
        Files.write(file.toPath(), font.array());
        return Uri.fromFile(file);
    }

    void load(Uri font) {
        new RunnableDispatcher(14, new r_2(context, font, this)).run();
    }

    @Test
    public void loadsTheFontsEmojiMetadataOnce() throws IOException {
        byte[] data = {1, 2, 3, 4, 5};
        r_2 loader = new r_2(context, font("Emji", data), this);
        new RunnableDispatcher(14, loader).run();
        // Running the same loader a second time must still report only once.
        new RunnableDispatcher(14, loader).run();
        assertEquals(1, told.size());
        EmojiMetadata metadata = (EmojiMetadata) told.get(0);
        assertNotNull(metadata.typeface);
        assertArrayEquals(data, metadata.metadata);
    }

    @Test
    public void failuresReachOnFailed() throws IOException {
        load(Uri.fromFile(new File("/nonexistent/emoji.ttf")));
        // An openable font whose only map is tagged 'Xmji' must fail with an IOException.
        load(font("Xmji", new byte[] {1}));
        // A file that can't be opened is fetched with result code 1.
        assertTrue(((Throwable) told.get(0)).getMessage().contains("(1)"));
        assertTrue(told.get(1) instanceof IOException);

        // Without a callback the font is not even fetched.
        r_2 unwatched = new r_2(context, font("Emji", new byte[] {1}), null) {
            @Override
            public FontEntry c() {
                told.add("fetched");
                return super.c();
            }
        };
        new RunnableDispatcher(14, unwatched).run();
        // Only the two earlier failures are recorded; the overridden fetch never added "fetched".
        assertEquals(2, told.size());
    }
}

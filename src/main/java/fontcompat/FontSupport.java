/*
 * Walks an OpenType font's table directory to its 'meta' table, then that table's data maps to the
 * 'Emji' entry, and copies out the bytes that entry names.
 */
package fontcompat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads the emoji metadata out of an OpenType font. */
public final class FontSupport {
    private static final int META = 0x6D657461; // 'meta'
    private static final int EMJI = 0x456D6A69; // 'Emji'

    private FontSupport() {
    }

    /** The data stored under 'Emji' in the font's 'meta' table. */
    public static byte[] readMetadata(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        // The table count is the unsigned 16-bit value at offset 4; table records start at 12, are
        // 16 bytes each, and hold the table's offset at +8.
        int numTables = buffer.getShort(4) & 0xFFFF;
        for (int table = 0; table < numTables; table++) {
            int record = 12 + table * 16;
            if (buffer.getInt(record) == META) {
                int meta = buffer.getInt(record + 8);
                int dataMaps = buffer.getInt(meta + 12);
                for (int map = 0; map < dataMaps; map++) {
                    // Data maps start at meta+16 and are 12 bytes each: tag, offset from the
                    // table's start, then length.
                    int entry = meta + 16 + map * 12;
                    if (buffer.getInt(entry) == EMJI) {
                        byte[] data = new byte[buffer.getInt(entry + 8)];
                        buffer.position(meta + buffer.getInt(entry + 4));
                        buffer.get(data);
                        return data;
                    }
                }
            }
        }
        // Reached when there is no 'meta' table, or none of its maps is tagged 'Emji'.
        throw new IOException("Cannot read metadata.");
    }
}

package app.compose.util;

import kotlin.Metadata;

/**
 * Reads two ints from the reader and packs them into a single long:
 * the value at highIndex goes into the high 32 bits, the value at lowIndex into the low 32 bits.
 */

@Metadata
public final class PackingKt {
    public static final long packIntPair(SlotReader slotReader, int highIndex, int lowIndex) {
        // Masking the low int stops sign extension, e.g. high 1 and low -1 give
        // 0x00000001FFFFFFFF, not -1.
        return (slotReader.getInt(lowIndex) & 4294967295L) | ((long) slotReader.getInt(highIndex) << 32);
    }
}

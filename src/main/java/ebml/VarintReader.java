/*
 * Reads variable-length unsigned integers whose first byte's highest set bit gives the total
 * length, from 1 byte (0x80 set) up to 8 bytes (only 0x01 set). readVarintValue works in two steps
 * tracked by state, so a failed read of the trailing bytes can be retried without rereading the
 * first byte. parseVarint then assembles the big-endian value.
 */
package ebml;

import java.io.IOException;

import extractor.EventTypeEnum;

/**
 * Reader for variable-size integers.
 */
public final class VarintReader {

    /**
     * Index n-1 holds the marker bit for an n-byte value.
     */
    public static final long[] LENGTH_MASKS =
            new long[] {
                0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L,
            };
    public final byte[] scratch = new byte[8];
    public int length;
    public int state;

    public VarintReader() {}

    /**
     * Parses an unsigned integer varint.
     *
     * @param data The integer to parse.
     * @param length The length of the integer to parse.
     * @param removeLengthMask Whether the first byte should have the length mask removed.
     * @return The parsed long.
     */
    public static long parseVarint(byte[] data, int length, boolean removeLengthMask) {
        long varint = data[0] & 0xFF;
        if (removeLengthMask) {
            // Example: data {0x41, 0x02} with length 2 gives 0x41 & ~0x40 = 0x01, then (0x01 << 8)
            // | 0x02 = 258; without mask removal the result is 0x4102.
            varint &= ~LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            varint <<= 8;
            varint |= data[i] & 0xFF;
        }
        return varint;
    }

    public long readVarintValue(EventTypeEnum reader, boolean allowEndOfInput, boolean removeLengthMask, int maxSize) throws IOException {
        int rawLength = 0;
        // State 0 means the first byte has not been read yet; state 1 means length already holds
        // the byte count from an earlier call.
        if (state == 0) {
            if (!reader.readFully(0, this.scratch, 1, allowEndOfInput)) {
                // Returns -1 only when readFully reports end of input instead of throwing, which
                // allowEndOfInput permits.
                return -1L;
            }
            int firstByte = this.scratch[0] & 255;
            // Counts masks up to the first set bit: 0x20 fails 0x80 and 0x40, then matches 0x20,
            // giving a length of 3. A zero byte matches no mask and throws.
            while (true) {
                if (rawLength >= 8) {
                    rawLength = -1;
                    break;
                }
                if ((LENGTH_MASKS[rawLength] & firstByte) == 0) {
                    rawLength++;
                } else {
                    rawLength++;
                    break;
                }
            }
            length = rawLength;
            if (rawLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }
        int i = length;
        // A value longer than maxSize returns -2 and resets state, leaving its trailing bytes
        // unread.
        if (i > maxSize) {
            state = 0;
            return -2L;
        }
        if (i != 1) {
            reader.readFully(1, this.scratch, i - 1, false);
        }
        // State is reset only after the trailing bytes arrive, so if readFully throws, state stays
        // 1 and the next call resumes at the tail.
        state = 0;
        return parseVarint(this.scratch, this.length, removeLengthMask);
    }
}

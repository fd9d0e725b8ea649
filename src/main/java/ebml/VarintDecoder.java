/*
 * Peeks one variable-length unsigned integer. The number of leading zero bits in the first byte
 * gives the count of extra bytes, and the total bytes used are added to bytesConsumed.
 */
package ebml;

import java.io.IOException;

import extractor.EventTypeEnum;

import buffers.ScratchBuffer;

public final class VarintDecoder {
    public int bytesConsumed;
    public final ScratchBuffer scratch = new ScratchBuffer(8);

    /**
     * Peeks a variable-length unsigned integer, or returns {@link Long#MIN_VALUE} if the first byte is zero.
     */
    public final long readVarint(EventTypeEnum input) throws IOException {
        ScratchBuffer scratch = this.scratch;
        byte[] data = scratch.data;
        int i = 0;
        input.peekFully(0, data, 1, false);
        int firstByte = scratch.data[0] & 0xff;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // This loop ends because firstByte is nonzero; for example, with 0x41 the mask stops at
        // 0x40, giving extraBytes = 1.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Drops the length marker bit: 0x41 & ~0x40 = 0x01, and with a next byte of 0x02 the loop
        // gives (0x01 << 8) + 0x02 = 258.
        long value = firstByte & ~mask;
        input.peekFully(1, scratch.data, extraBytes, false);
        while (i < extraBytes) {
            byte[] bytes = scratch.data;
            i++;
            value = (bytes[i] & 0xff) + (value << 8);
        }
        // Accumulates across calls; nothing in this class resets it.
        bytesConsumed = extraBytes + 1 + bytesConsumed;
        return value;
    }
}

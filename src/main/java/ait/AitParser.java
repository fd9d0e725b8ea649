/*
 * Decodes one section from a byte buffer into Metadata holding AitItem entries. Each entry yields
 * an 8-bit control code plus a URL made by joining a base string from a tag-2, subtype-3
 * descriptor with a path string from a tag-21 descriptor. Returns null when the first byte is not
 * 116 or when no entry yields both strings.
 */
package ait;

import bits.BitReader;

import buffers.MetadataInputBuffer;

import decoder.BufferMetadataDecoder;

import encoding.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import metadata.Metadata;

public final class AitParser extends BufferMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        // only tables with id 116 are parsed
        if (byteBuffer.get() != 116) {
            return null;
        }
        // ByteBuffer.array() requires an array-backed buffer, and the reader stops at the buffer's
        // limit.
        BitReader bits = new BitReader(byteBuffer.array(), byteBuffer.limit());
        bits.skipBits(12);
        // Section end in bytes, four short of the length-derived end: a length of 100 read at byte
        // 3 gives 99.
        int sectionEnd = bits.readBits(12) + bits.getBytePosition() - 4;
        bits.skipBits(44);
        bits.skipBytes(bits.readBits(12));
        bits.skipBits(16);
        ArrayList arrayList = new ArrayList();
        while (bits.getBytePosition() < sectionEnd) {
            bits.skipBits(48);
            int controlCode = bits.readBits(8);
            bits.skipBits(4);
            // End of this entry's descriptor loop, a 12-bit byte count past the current position.
            int descriptorsEnd = bits.readBits(12) + bits.getBytePosition();
            String urlBase = null;
            String urlPath = null;
            while (bits.getBytePosition() < descriptorsEnd) {
                int descriptorTag = bits.readBits(8);
                int descriptorLength = bits.readBits(8);
                int descriptorEnd = bits.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    int subType = bits.readBits(16);
                    bits.skipBits(8);
                    if (subType == 3) {
                        while (true) {
                            // With several base strings only the last one is kept; the count after
                            // each names length-prefixed blocks that are skipped.
                            if (bits.getBytePosition() >= descriptorEnd) {
                                break;
                            }
                            int baseLength = bits.readBits(8);
                            Charset baseCharset = Charsets.DEFAULT;
                            byte[] baseBytes = new byte[baseLength];
                            bits.readBytes(baseBytes, baseLength);
                            urlBase = new String(baseBytes, baseCharset);
                            int skipCount = bits.readBits(8);
                            for (int i = 0; i < skipCount; i++) {
                                bits.skipBytes(bits.readBits(8));
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    Charset pathCharset = Charsets.DEFAULT;
                    byte[] pathBytes = new byte[descriptorLength];
                    bits.readBytes(pathBytes, descriptorLength);
                    urlPath = new String(pathBytes, pathCharset);
                }
                // setPosition takes a bit offset, so the byte end is multiplied by 8; this
                // realigns after every descriptor, skipping unknown tags and any unread bytes.
                bits.setPosition(descriptorEnd * 8);
            }
            bits.setPosition(descriptorsEnd * 8);
            // Both strings are reset for each entry, so an entry lacking either is dropped.
            if (urlBase != null && urlPath != null) {
                arrayList.add(new AitItem(controlCode, urlBase.concat(urlPath)));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }
}

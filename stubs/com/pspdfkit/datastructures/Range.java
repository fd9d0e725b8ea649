// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.datastructures;

/** A range of positions: from start position (inclusive) to end position (exclusive). */
public class Range {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return startPosition + length;
    }

    public int getLength() {
        return length;
    }
}

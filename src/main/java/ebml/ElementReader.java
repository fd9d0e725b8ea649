/*
 * Parser state with no behavior of its own: an 8-byte scratch buffer, a VarintReader, a stack of
 * id and size entries for nested elements, the depth, the position, the output, and a state code.
 */
package ebml;

import java.util.ArrayDeque;

public final class ElementReader implements AudioTrackState {
    /**
     * Id and declared size of one open element on the stack.
     */
    public static final class ElementInfo {
        public final int elementId;
        public final long elementSize;

        public ElementInfo(int elementId, long elementSize) {
            this.elementId = elementId;
            this.elementSize = elementSize;
        }
    }

    public final byte[] scratch = new byte[8];
    public final VarintReader varintReader = new VarintReader();
    public final ArrayDeque<ElementInfo> elementStack = new ArrayDeque<>();

    public int depth;
    public long position;

    public ElementOutput output;
    public int state;
}

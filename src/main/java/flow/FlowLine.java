/*
 * Plain mutable holder for one line's layout figures, with no behaviour; offsets starts null and
 * items starts empty.
 */
package flow;

import java.util.ArrayList;

public final class FlowLine {
    public int firstIndex;
    public int lineIndex;
    public int itemCount;
    public int mainSize;
    public int crossSize;
    public boolean wrapped;
    public int[] offsets = null;
    public int lineStart = 0;
    public int lineCount = 0;
    public final ArrayList items = new ArrayList();
    public FlowItem current;
}

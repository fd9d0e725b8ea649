/*
 * Presents several child timelines as one. Every method casts this to CompositeTimeline and finds
 * the child through its firstWindowIndices or firstPeriodIndices. It then calls the child with a
 * local index and adds the child's offsets back to the result. Period uids become Pairs of child
 * uid and the child's own period uid, which getIndexOfPeriod and getPeriodByUid split again.
 * Window navigation tries the current child first, then moves to the next non-empty child in
 * linear or shuffle order, and wraps only in repeat mode 2.
 */
package app.callbacks;

import android.util.Pair;

import app.media.Timeline;
import app.source.ShuffleOrder;
import app.util.Util;

/**
 * Base for a timeline made of child timelines. The child data (timelines, uids and first
 * period/window indices) is held by the {@link CompositeTimeline} subclass.
 */
public abstract class ConcatenatedTimeline extends Timeline {

    public static final int FIRST_INDEX = 0;

    /**
     * Taken from the shuffle order's length, so the shuffle order must hold exactly one entry per
     * child.
     */
    public final int childCount;
    public final ShuffleOrder shuffleOrder;

    /**
     * The constructor always sets this to false. If it were true, navigation would ignore shuffle
     * and treat repeat mode 1 as mode 2.
     */
    public final boolean shuffleDisabled;

    public ConcatenatedTimeline(ShuffleOrder shuffleOrder) {
        this.shuffleDisabled = false;
        this.shuffleOrder = shuffleOrder;
        childCount = shuffleOrder.getLength();
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffle) {
        if (childCount == 0) {
            return -1;
        }
        boolean shuffleModeEnabled = shuffle && !shuffleDisabled;
        int index = shuffleModeEnabled ? shuffleOrder.getFirstIndex() : FIRST_INDEX;
        CompositeTimeline composite = (CompositeTimeline) this;

        // Empty children hold no windows and are skipped, and if every child is empty the result
        // is -1. Example: children of 0, 2 and 1 windows with firstWindowIndices {0, 0, 2} skip
        // child 0 in linear order and return 0 plus child 1's first window.
        while (composite.timelines[index].isEmpty()) {
            index = getNextChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
                return -1;
            }
        }

        return composite.firstWindowIndices[index] + composite.timelines[index].getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // A uid that is not a Pair gives -1 instead of an exception, and an unknown child uid
        // likewise gives -1.
        if (!(uid instanceof Pair)) {
            return -1;
        } else {
            Pair<Object, Object> timelinePeriod = (Pair) uid;
            Object mediaSourceHolderUid = timelinePeriod.first;
            Object periodUid = timelinePeriod.second;
            CompositeTimeline composite = (CompositeTimeline) this;
            Integer childIndexValue = composite.childIndexByUid.get(mediaSourceHolderUid);
            int childIndex = childIndexValue == null ? -1 : childIndexValue;
            if (childIndex == -1) {
                return -1;
            } else {
                int periodIndexInChild = composite.timelines[childIndex].getIndexOfPeriod(periodUid);
                // Converts the child's local period index to a global one, e.g. local 1 in a child
                // starting at period 4 gives 5.
                return periodIndexInChild == -1 ? -1 : composite.firstPeriodIndices[childIndex] + periodIndexInChild;
            }
        }
    }

    @Override
    public final int getLastWindowIndex(boolean shuffle) {
        if (childCount == 0) {
            return -1;
        }
        boolean shuffleModeEnabled = shuffle && !shuffleDisabled;
        int index;
        if (shuffleModeEnabled) {
            index = shuffleOrder.getLastIndex();
        } else {
            index = childCount - 1;
        }
        CompositeTimeline composite = (CompositeTimeline) this;

        while (composite.timelines[index].isEmpty()) {

            if (shuffleModeEnabled) {
                index = shuffleOrder.getPreviousIndex(index);
            } else {
                index = index > 0 ? index - 1 : -1;
            }

            if (index == -1) {
                return -1;
            }
        }

        return composite.firstWindowIndices[index]
                + composite.timelines[index].getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (shuffleDisabled) {
            // With shuffle disabled, repeat mode 1 is turned into mode 2 and shuffle is forced off
            // before any lookup.
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }
        CompositeTimeline composite = (CompositeTimeline) this;
        int currentChildIndex = Util.binarySearchFloor(composite.firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = composite.firstWindowIndices[currentChildIndex];
        int nextWindowIndexInChild = composite.timelines[currentChildIndex].getNextWindowIndex(
                windowIndex - firstWindowIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffle);
        if (nextWindowIndexInChild != -1) {
            return firstWindowIndexInChild + nextWindowIndexInChild;
        }
        int nextChildIndex = getNextChildIndex(currentChildIndex, shuffle);
        // Empty children are skipped; -1 from getNextChildIndex means the last child in that order
        // was passed.
        while (nextChildIndex != -1 && composite.timelines[nextChildIndex].isEmpty()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffle);
        }
        if (nextChildIndex != -1) {
            return composite.firstWindowIndices[nextChildIndex]
                    + composite.timelines[nextChildIndex].getFirstWindowIndex(shuffle);
        }
        // Only repeat mode 2 wraps, back to the first window of the whole timeline; other modes
        // end with -1.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffle);
        }
        return -1;
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        CompositeTimeline composite = (CompositeTimeline) this;
        int childIndex = Util.binarySearchFloor(composite.firstPeriodIndices, periodIndex + 1, false, false);
        int firstWindowIndexInChild = composite.firstWindowIndices[childIndex];
        int firstPeriodIndexInChild = composite.firstPeriodIndices[childIndex];
        composite.timelines[childIndex].getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
        // The child filled period with a local window index, so it is shifted into the global
        // range.
        period.windowIndex += firstWindowIndexInChild;
        if (setIds) {
            Object changedUid = composite.childUids[childIndex];
            // Wrapping the child's uid lets getIndexOfPeriod and getPeriodByUid route this uid
            // back to the same child.
            period.uid = Pair.create(changedUid, period.uid);
        }
        return period;
    }

    @Override
    public final Period getPeriodByUid(Object periodUid, Period period) {
        // Precondition: periodUid must be a Pair whose first element is a known child uid, as
        // returned by getUidOfPeriod.
        Pair<Object, Object> childUidAndPeriodUid = (Pair) periodUid;
        Object childUid = childUidAndPeriodUid.first;
        Object periodUidInChild = childUidAndPeriodUid.second;
        CompositeTimeline composite = (CompositeTimeline) this;
        Integer childIndexValue = composite.childIndexByUid.get(childUid);
        int childIndex = childIndexValue == null ? -1 : childIndexValue;
        int firstWindowIndexInChild = composite.firstWindowIndices[childIndex];
        composite.timelines[childIndex].getPeriodByUid(periodUidInChild, period);
        period.windowIndex += firstWindowIndexInChild;
        // The composite uid passed in replaces the child-level uid that the child wrote.
        period.uid = periodUid;
        return period;
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (shuffleDisabled) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }
        CompositeTimeline composite = (CompositeTimeline) this;
        int currentChildIndex = Util.binarySearchFloor(composite.firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = composite.firstWindowIndices[currentChildIndex];
        int previousWindowIndexInChild = composite.timelines[currentChildIndex].getPreviousWindowIndex(
                windowIndex - firstWindowIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffle);
        if (previousWindowIndexInChild != -1) {
            return firstWindowIndexInChild + previousWindowIndexInChild;
        }
        // Steps like getNextChildIndex but backwards; in linear order there is no child before
        // child 0, so the result is -1.
        int previousChildIndex =
                shuffle
                        ? shuffleOrder.getPreviousIndex(currentChildIndex)
                        : currentChildIndex > 0 ? currentChildIndex - 1 : -1;

        while (previousChildIndex != -1 && composite.timelines[previousChildIndex].isEmpty()) {
            if (shuffle) {
                previousChildIndex = shuffleOrder.getPreviousIndex(previousChildIndex);
            } else {
                previousChildIndex = previousChildIndex > 0 ? previousChildIndex - 1 : -1;
            }
        }
        if (previousChildIndex != -1) {
            return composite.firstWindowIndices[previousChildIndex]
                    + composite.timelines[previousChildIndex].getLastWindowIndex(shuffle);
        }
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffle);
        }
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        CompositeTimeline composite = (CompositeTimeline) this;
        int childIndex = Util.binarySearchFloor(composite.firstPeriodIndices, periodIndex + 1, false, false);
        int firstPeriodIndexInChild = composite.firstPeriodIndices[childIndex];
        Object periodUidInChild = composite.timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
        return Pair.create(composite.childUids[childIndex], periodUidInChild);
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        CompositeTimeline composite = (CompositeTimeline) this;
        int childIndex = Util.binarySearchFloor(composite.firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndexInChild = composite.firstWindowIndices[childIndex];
        int firstPeriodIndexInChild = composite.firstPeriodIndices[childIndex];
        composite.timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window, defaultPositionProjectionUs);
        Object childUid = composite.childUids[childIndex];
        // A child window with the placeholder uid takes the child uid itself; any other uid is
        // paired with the child uid, as period uids are.
        window.uid = Window.PLACEHOLDER_UID.equals(window.uid) ? childUid : Pair.create(childUid, window.uid);
        window.firstPeriodIndex += firstPeriodIndexInChild;
        window.lastPeriodIndex += firstPeriodIndexInChild;
        return window;
    }

    /**
     * Linear order returns -1 after the last child, e.g. with 3 children index 2 gives -1; in
     * shuffle mode the shuffle order decides.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffle) {
        if (shuffle) {
            return shuffleOrder.getNextIndex(childIndex);
        }
        return childIndex < childCount - 1 ? childIndex + 1 : -1;
    }

}

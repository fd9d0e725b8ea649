/*
 * Orders int arrays ascending by element zero; every compared array must hold at least one
 * element.
 */
package view;

import java.util.Comparator;

public final class FirstElementComparator implements Comparator<int[]> {
    @Override
    public final int compare(int[] first, int[] second) {
        return first[0] - second[0];
    }
}

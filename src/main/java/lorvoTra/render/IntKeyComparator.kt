/*
 * Orders chart points by ascending Int label; any non-Int label throws ClassCastException when
 * compared.
 */
package lorvoTra.render

import chart.ChartDataPoint

class IntKeyComparator : Comparator<ChartDataPoint> {
    override fun compare(a: ChartDataPoint, b: ChartDataPoint): Int {
        val aKey = a.getLabel() as Int
        val bKey = b.getLabel() as Int
        return aKey.compareTo(bKey)
    }
}

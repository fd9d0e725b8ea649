package lorvoTra.render

import chart.ChartDataPoint

class IntKeyComparator : Comparator<ChartDataPoint> {
    /**
     * Only Int labels can be compared; any other label type throws ClassCastException.
     */
    override fun compare(a: ChartDataPoint, b: ChartDataPoint): Int {
        val aKey = a.label as Int
        val bKey = b.label as Int
        return com.google.gson.internal.o_2.l(aKey, bKey)
    }
}

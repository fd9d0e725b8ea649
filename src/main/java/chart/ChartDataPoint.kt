/*
 * Contract for one chart point: a label of any type and a float value.
 */
package chart

interface ChartDataPoint {
    fun getLabel(): Any
    fun getValue(): Float
}

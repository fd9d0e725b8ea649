/*
 * Minimum row heights in dp, stored as floats, for ContentLayout's spacing parameter.
 */
package app.ui.grades

enum class SpacingSize(val dp: Float) {
    SMALL(43f),
    NORMAL(60f),
}

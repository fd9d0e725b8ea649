/*
 * Defines the values passed to SwipeDetector's listener: four directions plus NOT_DETECTED.
 */
package swipe

enum class SwipeDirection {
    NOT_DETECTED, UP, DOWN, LEFT, RIGHT
}

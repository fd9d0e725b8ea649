package unnamed

// Only the last two values are kept; the first two are accepted but not stored.
class SizeSpec(x: Float, y: Float, val width: Float, val height: Float)

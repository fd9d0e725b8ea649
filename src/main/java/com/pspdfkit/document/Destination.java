/*
 * Holds an immutable set of seven values: a page index, a destination type, and floats for left,
 * top, width, height and zoom. All are fixed in the constructor and read back through getters.
 * equals and hashCode cover the same seven fields, so two instances built from equal arguments act
 * as one key in hash-based collections.
 */
package com.pspdfkit.document;

import java.util.Objects;

public final class Destination {
    private final int pageIndex;
    private final DestinationType type;
    private final float left;
    private final float top;
    private final float width;
    private final float height;
    private final float zoom;

    /**
     * Stores the arguments as given, with no range or null checks; a null type is kept and later
     * compares equal only to another null type.
     */
    public Destination(int pageIndex,
                DestinationType type,
                float left,
                float top,
                float width,
                float height,
                float zoom) {
        this.pageIndex = pageIndex;
        this.type = type;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.zoom = zoom;
    }

    /**
     * @return the page index.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * @return the destination type.
     */
    public DestinationType getType() {
        return type;
    }

    /**
     * @return the left value of the destination.
     */
    public float getLeft() {
        return left;
    }

    /**
     * @return the top value of the destination.
     */
    public float getTop() {
        return top;
    }

    /**
     * @return the width value of the destination.
     */
    public float getWidth() {
        return width;
    }

    /**
     * @return the height value of the destination.
     */
    public float getHeight() {
        return height;
    }

    /**
     * @return the zoom factor of the destination.
     */
    public float getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact same class rather than instanceof keeps equals symmetric; the class
        // is final, so this matches only other Destination objects.
        if (o == null || getClass() != o.getClass()) return false;

        Destination destination = (Destination) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==;
        // type is compared by reference.
        return pageIndex == destination.pageIndex &&
                Float.compare(destination.left, left) == 0 &&
                Float.compare(destination.top, top) == 0 &&
                Float.compare(destination.width, width) == 0 &&
                Float.compare(destination.height, height) == 0 &&
                Float.compare(destination.zoom, zoom) == 0 &&
                type == destination.type;
    }

    @Override
    public int hashCode() {
        // Boxes each float, and Float.hashCode follows the same NaN and signed-zero rules as
        // Float.compare above, so equal objects get equal hashes.
        return Objects.hash(pageIndex, type, left, top, width, height, zoom);
    }

    @Override
    public String toString() {
        return "Destination{" +
                "pageIndex=" + pageIndex +
                ", type=" + type +
                ", left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                ", zoom=" + zoom +
                '}';
    }
}

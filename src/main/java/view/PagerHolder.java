/*
 * Keeps one pager reference in a final field set only by the constructor.
 */
package view;

public final class PagerHolder {
    public final androidx.viewpager2.widget.c_2 pager;

    public PagerHolder(androidx.viewpager2.widget.c_2 pager) {
        this.pager = pager;
    }
}

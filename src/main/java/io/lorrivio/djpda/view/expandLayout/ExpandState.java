/*
 * Integer constants naming the four phases of an expand or collapse.
 */
package io.lorrivio.djpda.view.expandLayout;

public interface ExpandState {
    int COLLAPSED = 0;
    int COLLAPSING = 1;
    int EXPANDING = 2;
    int EXPANDED = 3;
}

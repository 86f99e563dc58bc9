/*
 * An item a wheel can list, with an id and a display name.
 */
package io.lorrivio.djpda.view.wheelView;

public interface WheelData {
    String getId();
    String getName();
}

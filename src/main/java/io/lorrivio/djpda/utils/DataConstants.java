/*
 * Holds one permission request code, for the camera; not instantiable.
 */
package io.lorrivio.djpda.utils;

public class DataConstants {


    private DataConstants() {
    }

    public static final int CODE_REQUEST_PERMISSION_CAMERA = 0x01;

}

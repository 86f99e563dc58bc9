/*
 * Immutable wrapper around one message string; getInstance always builds a new object.
 */
package io.lorrivio.djpda.busEvent;

public class MessageWrap {
    public final String message;

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }

    private MessageWrap(String message) {
        this.message = message;
    }
}

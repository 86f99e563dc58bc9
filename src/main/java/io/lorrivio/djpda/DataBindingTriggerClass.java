/*
 * Declares an empty public class with no fields or methods.
 */
package io.lorrivio.djpda;

public class DataBindingTriggerClass {
}

/*
 * Money value held as a double amount, 0.0 unless filled.
 */
package io.lorrivio.djpda.entity;

public class MoneyDto {
    private double amount;

    public double getAmount() {
        return amount;
    }
}

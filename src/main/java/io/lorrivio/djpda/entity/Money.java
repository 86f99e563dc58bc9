/*
 * Money value with a cent figure; the amount constructor fixes the currency to CNY and the factor
 * to 100.
 */
package io.lorrivio.djpda.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class Money implements Serializable {
    private int centFactor;//: 100,
    private String currencyCode;//: "CNY",
    private Object currency;//: null,
    private double amount;//: 0,
    private double cent;//0

    public double getCent() {
        return cent;
    }

    public void setCent(double cent) {
        this.cent = cent;
    }

    public Object getCurrency() {
        return currency;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCentFactor() {
        return centFactor;
    }

    public void setCentFactor(int centFactor) {
        this.centFactor = centFactor;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * cent is computed through BigDecimal from the decimal string of amount, so 0.29 gives exactly
     * 29.0, whereas 0.29 * 100 in double arithmetic gives 28.999999999999996.
     */
    public Money(double amount) {
        this.amount = amount;
        this.currency = "CNY";
        this.currencyCode = "CNY";
        this.centFactor = 100;
        this.cent = (new BigDecimal(amount + "")).multiply((new BigDecimal("100"))).doubleValue();
    }

    /**
     * Leaves centFactor and both amounts at 0 and both currency fields null.
     */
    public Money() {
    }
}

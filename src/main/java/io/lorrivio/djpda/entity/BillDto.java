/*
 * Holds one BillAtom as bill, with a getter and setter.
 */
package io.lorrivio.djpda.entity;

public class BillDto {
    BillAtom bill;

    public BillAtom getBill() {
        return bill;
    }

    public void setBill(BillAtom bill) {
        this.bill = bill;
    }
}

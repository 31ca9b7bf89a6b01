/*
 * Pair of a transaction's total money and item count; amountSold also carries the count for
 * purchases.
 */
package me.elrirex.galaxyshop.economy;

public class TransactionResult {

    private final double price;
    private final int amountSold;

    public TransactionResult(double price, int amountSold) {
        this.price = price;
        this.amountSold = amountSold;
    }

    public double getPrice() {
        return price;
    }

    public int getAmountSold() {
        return amountSold;
    }
}

/*
 * Holds one account balance entry as plain mutable fields with paired getters and setters; nothing
 * is validated, so nulls and any int value pass through unchanged.
 */
package com.belvarex.skit.bean;

public class AccountBalanceModel {

    private int accountType;
    private String name;
    /**
     * Quantity is kept as text, so callers that need arithmetic must parse it themselves and
     * handle a null or non-numeric value.
     */
    private String quantity;
    private String tipUrl;

    public int getAccountType() {
        return accountType;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }
}

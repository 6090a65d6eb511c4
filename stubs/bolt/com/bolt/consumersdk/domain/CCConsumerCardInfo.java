// Stand-in for the CardConnect Bolt consumer SDK (not served): the card fields sent for a token.
package com.bolt.consumersdk.domain;

public class CCConsumerCardInfo {
    private String cardNumber;
    private String cvv;
    private String expirationDate;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}

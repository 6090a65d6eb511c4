package com.fentazo.auctions.svc.node;

/**
 * Changes to a stored credit card: billing address, expiry and holder name. It starts from the
 * card's current values; CardUpdateRequestSerrializer writes the JSON.
 */
public class EditCreditCardRequest {

    public String address_line1;
    public String address_line2;
    public String address_city;
    public String address_zip;
    public String address_state;
    public String address_country;
    public int expiration_month;
    public int expiration_year;
    public String cardholder_name;

    public EditCreditCardRequest(CreditCardEntry card) {
        address_line1 = card.getAddress();
        address_line2 = card.getAddressLineTwo();
        address_city = card.getAddressCity();
        address_zip = card.getAddressZip();
        address_state = card.getAddressState();
        address_country = card.getAddressCountry();
        expiration_month = card.getExpMonth();
        expiration_year = card.getExpYear();
        cardholder_name = card.getOwnerName();
    }
}

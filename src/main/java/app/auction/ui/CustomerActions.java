/*
 * Declares six void operations on customer account data that take plain strings or request and
 * address objects, so callers get no result back and any outcome has to be reported by the
 * implementation.
 */
package app.auction.ui;

import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.svc.node.UserRegistrationRequest;

public interface CustomerActions {
    void changePassword(String currentPassword);

    void updateProfileContact(String addressType, String phoneNumber, String emailAddress);

    void updateEmailAndPhone(String username, String phoneNumber);

    void saveAddress(AddressEntry address);

    void register(UserRegistrationRequest newCustomer);

    void updateCustomer(UpdateCustomerRequest updateCustomer);
}

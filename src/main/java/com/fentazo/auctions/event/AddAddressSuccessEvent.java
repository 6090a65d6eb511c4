/*
 * Success event for adding an address, constructed from an AddressEntry.
 */
package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.AddressEntry;

public class AddAddressSuccessEvent 
{
    
    public AddAddressSuccessEvent(AddressEntry address) {
    }
    
}

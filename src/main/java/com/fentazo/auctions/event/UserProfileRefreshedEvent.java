package com.fentazo.auctions.event;

import com.fentazo.auctions.svc.node.CustomerDetailRecord;

/**
 * Posted when the user profile has been fetched again.
 */
public class UserProfileRefreshedEvent
{
    public CustomerDetailRecord customerDetailRecord;

    public UserProfileRefreshedEvent(CustomerDetailRecord customerDetailRecord) {
        this.customerDetailRecord = customerDetailRecord;
    }
}

/*
 * Declares a fragment that only reports its analytics screen name, and a nested callback interface
 * through which a host hears that customer details were viewed, updated, deleted, saved or shared,
 * or that a card was added.
 */
package app.auction.ui;

import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.BaseFragment;

public class AccountInfoFragment extends BaseFragment {

    public static interface AccountCallbacks {

        void onDetailsViewed(CustomerDetailRecord rec);

        void onDetailsUpdated(CustomerDetailRecord rec, String family_name);

        void onDetailsDeleted(CustomerDetailRecord rec);

        void onDetailsSaved(CustomerDetailRecord rec);

        void onDetailsShared(CustomerDetailRecord rec);

        void onCardAdded(CustomerDetailRecord rec, CreditCardEntry newCard);
    }

    public AccountInfoFragment() {

    }

    @Override
    public String getAnalyticsScreenName() {
        return "UserAccountInfoFragment";
    }

}

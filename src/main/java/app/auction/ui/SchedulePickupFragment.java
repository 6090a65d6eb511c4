/*
 * Collects contact and address details for a pickup, prefilled from the signed-in customer's
 * record, and hands them to the hosting activity when the schedule button is pressed. The activity
 * receives onSchedule or onBrowse only if it implements SchedulePickupListener. Scheduling first
 * checks that name, last name and phone are non-empty and that the address view validates; if any
 * check fails, it shows an alert. showState lets the activity switch between the content, info and
 * progress panels.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.svc.node.UpdateCustomerRequest;
import com.fentazo.auctions.ui.widget.AddressView;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.CroutonWrapper;

public class SchedulePickupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null unless the hosting activity implements SchedulePickupListener.
     */
    public SchedulePickupListener listener;

    public EditText nameField;
    public EditText lastNameField;
    public EditText phoneField;
    public AddressView addressView;
    public EditText notesField;

    @Override
    public String getAnalyticsScreenName() {
        return "SchedulePickupFragment";
    }

    public interface SchedulePickupListener {
        void onSchedule(AddressEntry billingAddressEntry, UpdateCustomerRequest customerRequest,
                        String notes);
        void onBrowse();
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof SchedulePickupListener) {
            listener = (SchedulePickupListener)activity;
        }

        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragmentRootView = inflater.inflate(R.layout.fragment_schedule_pickup, container,
                false);
        nameField = (EditText)fragmentRootView.findViewById(R.id.lblName);
        lastNameField = (EditText)fragmentRootView.findViewById(R.id.lblLastName);
        phoneField = (EditText)fragmentRootView.findViewById(R.id.lblPhone);
        addressView = (AddressView)fragmentRootView.findViewById(R.id.addressView);
        notesField = (EditText)fragmentRootView.findViewById(R.id.lblNotes);

        fragmentRootView.findViewById(R.id.btnSchedule).setOnClickListener(this);
        fragmentRootView.findViewById(R.id.btnBrowse).setOnClickListener(this);

        // The customer record is read without a null check, so customerDetails must be loaded
        // before this view is created.
        CustomerDetailRecord customer = getUserController().customerDetails;
        nameField.setText(customer.getGivenName());
        lastNameField.setText(customer.getFamilyName());
        phoneField.setText(customer.getPhoneNumber());
        // The address view keeps its layout defaults when the customer has no home address.
        if (customer.getHomeAddress() != null) {
            addressView.setAddressEntry(customer.getHomeAddress());
        }

        return fragmentRootView;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.btnSchedule) {
            // && stops at the first failed check, so validateFields runs only after all three text
            // fields are filled. The notes field is optional and never checked.
            if (listener != null && isFilled(nameField) && isFilled(lastNameField) &&
                    isFilled(phoneField) && addressView.validateFields()) {
                AddressEntry addressEntry = addressView.getAddressEntry();
                // The request carries only the names and phone; the address and notes travel as
                // separate arguments.
                UpdateCustomerRequest customer = new UpdateCustomerRequest();
                customer.family_name = lastNameField.getText().toString();
                customer.given_name = nameField.getText().toString();
                customer.phone_number = phoneField.getText().toString();
                listener.onSchedule(addressEntry, customer, 
                                    notesField.getText().toString());
            } else {
                CroutonWrapper.showAlert(getActivity(), R.string.fill_all_fields);
            }
        } else if (vId == R.id.btnBrowse) {
            if (listener != null) {
                listener.onBrowse();
            }
        }
    }

    /**
     * Each panel is shown or hidden on its own, so any mix is possible; for example, (false,
     * false, true) shows only the progress bar. getView() is used directly, so this must be called
     * while the view exists.
     */
    public final void showState(boolean showContent, boolean showInfo, boolean showProgress) {
        getView().findViewById(R.id.containerContent)
                .setVisibility(showContent ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.containerInfo)
                .setVisibility(showInfo ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.progressBar)
                .setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    public final boolean isFilled(EditText field) {
        if (field == null) {
            return false;
        } else {
            // A null field counts as empty. Only an empty string fails, so a single space passes
            // as filled.
            return !field.getText().toString().isEmpty();
        }
    }
}

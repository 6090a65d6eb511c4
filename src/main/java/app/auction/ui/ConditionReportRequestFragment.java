/*
 * Screen that collects a name and an email to request a condition report for one lot. The lot
 * comes from the fragment arguments in onCreate, and the email field is prefilled from the
 * signed-in customer. A click queues a background job carrying both values and the lot id. The
 * job's outcome arrives as success or error events on the EventBus, which the fragment receives
 * only between onStart and onStop. Success shows a dialog whose OK button pops the back stack, and
 * an error shows the error's message.
 */
package app.auction.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.controller.UserController;
import com.fentazo.auctions.event.ConditionReportRequestErrorEvent;
import com.fentazo.auctions.event.ConditionReportRequestSuccessEvent;
import com.fentazo.auctions.svc.job.lot.SendRequestConditionReportJob;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class ConditionReportRequestFragment extends BaseFragment implements View.OnClickListener {
    public EditText nameInput;
    public EditText emailInput;
    public TextView headerView;
    /**
     * Set in onCreate from the arguments; its id is the lot the request job is sent for.
     */
    public AuctionLotDetailEntry lotDetails;

    @Override
    public String getAnalyticsScreenName() {
        return "ConditionReportRequestScreen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Arguments are required, and the lot detail must be passed under
        // LotDetailFragment.ARG_LOT_DETAIL for onClick to build a job from it.
        Objects.requireNonNull(args);
        this.lotDetails = (AuctionLotDetailEntry) args.getParcelable(LotDetailFragment.ARG_LOT_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_condition_report_request, container, false);
        this.headerView = (TextView) rootView.findViewById(R.id.lblHeader);
        this.headerView.setText(this.getString(R.string.phillips_details_condition_header));
        this.headerView.setAllCaps(true);
        this.emailInput = (EditText) rootView.findViewById(R.id.etEmail);
        this.nameInput = (EditText) rootView.findViewById(R.id.etName);
        ((Button) rootView.findViewById(R.id.btnRequestConditionReport)).setOnClickListener(this);
        UserController userController = BaseApplication.getAppInstance().getUserController();
        String email;
        // Prefill is skipped when there is no user controller or no customer details, which leaves
        // the email field empty for the user to type.
        if (userController != null && userController.customerDetails != null) {
            email = userController.customerDetails.getEmail();
            this.emailInput.setText(email);
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRequestConditionReport) {
            String name = this.nameInput.getText().toString();
            String email = this.emailInput.getText().toString();
            // Both fields must be non-empty, otherwise a dialog reports the missing data and
            // nothing is sent. No format check of the email happens here.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email)) {
                SendRequestConditionReportJob.RequestConditionReportRequest request = new SendRequestConditionReportJob.RequestConditionReportRequest(name, email);
                SendRequestConditionReportJob job = new SendRequestConditionReportJob(request, this.lotDetails.getId());
                // The job runs in the background, so its result comes back later as an event
                // rather than as a return value.
                BaseApplication.getAppInstance().getJobManager().addJobInBackground(job);
                Utils.hideSoftKeyboard(this.getActivity(), this.getActivity().getCurrentFocus());
            } else {
                (new AlertDialog.Builder(this.getActivity())).setTitle(R.string.condition_report_missing_data).setPositiveButton(android.R.string.ok, null).setMessage(R.string.condition_report_missing_name_and_email).show();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the fragment is started, so result events posted while it
        // is stopped do not reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. OK goes through PopBackStackClickListener, which leaves this screen
     * once the request is sent.
     */
    public void onEventMainThread(ConditionReportRequestSuccessEvent event) {
        (new AlertDialog.Builder(this.getActivity())).setTitle(R.string.condition_request_sent).setPositiveButton(android.R.string.ok, new PopBackStackClickListener(this)).show();
    }

    /**
     * The form stays filled after the error dialog closes, so the user can try again without
     * retyping.
     */
    public void onEventMainThread(ConditionReportRequestErrorEvent event) {
        (new AlertDialog.Builder(this.getActivity())).setTitle(R.string.condition_request_sent_error).setPositiveButton(android.R.string.ok, null).setMessage(event.getError().getMessage()).show();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host's menu must contain all three items, because a missing one makes findItem
        // return null and the setVisible call throw.
        MenuItem item = menu.findItem(R.id.menu_refresh);
        item.setVisible(false);
        item = menu.findItem(R.id.menu_share);
        item.setVisible(false);
        item = menu.findItem(R.id.menu_rateus);
        item.setVisible(false);
    }
}

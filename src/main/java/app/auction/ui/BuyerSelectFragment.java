/*
 * Shows the buyer numbers passed in as arguments and lets the user confirm one, then reports how
 * the resulting login went. onCreateView reads the entry, access token and email from the
 * arguments, builds the list adapter and sets a click listener on the confirm button. The fragment
 * listens on the EventBus between onStart and onStop. Login success and error events both hide the
 * progress bar, and an error also opens a dialog.
 */
package app.auction.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.BuyerSelectionAdapter;
import com.fentazo.auctions.event.LoginErrorEvent;
import com.fentazo.auctions.event.LoginSuccessEvent;
import com.fentazo.auctions.svc.node.BuyerNumbersEntry;
import com.fentazo.auctions.ui.widget.BrandedProgressBar;
import com.fentazo.auctions.util.BaseFragment;

import de.greenrobot.event.EventBus;

public class BuyerSelectFragment extends BaseFragment {
    public RecyclerView buyerList;
    public TextView confirmButton;
    public BrandedProgressBar progressBar;
    public BuyerSelectionAdapter adapter;
    public String accessToken;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the layout params of the XML root are not resolved against a
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_buyer_select, null);
        buyerList = (RecyclerView) view.findViewById(R.id.recyclerView);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        progressBar = (BrandedProgressBar) view.findViewById(R.id.progressBar);
        confirmButton.setOnClickListener(new AzureLoginClickListener(this));

        // The arguments must hold the "entry" record, the token and the email; a null email fails
        // at the span below, where its length is read.
        BuyerNumbersEntry records = getArguments().getParcelable("entry");
        accessToken = getArguments().getString("access_token");
        String email = getArguments().getString("user_email");
        TextView currentUser = (TextView) view.findViewById(R.id.tv_current_user);
        String loggedIn = getString(R.string.currently_logged_in_user, email);
        SpannableString spannable = new SpannableString(loggedIn);
        // The bold span covers the last email.length() characters, which assumes the formatted
        // string ends with the email; for a 20-character message and an 8-character email it spans
        // 12 to 20.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), loggedIn.length() - email.length(), loggedIn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentUser.setText(spannable);
        adapter = new BuyerSelectionAdapter(records, getContext());
        buyerList.setAdapter(adapter);
        buyerList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted after onStop neither reach this fragment
        // nor touch its views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the progress bar and shows the error's localized message in a dialog whose OK button
     * only dismisses it.
     */
    public void onEventMainThread(LoginErrorEvent event) {
        progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.error_buyer_numbers_login);
        builder.setMessage(event.getError().getLocalizedMessage());
        builder.setPositiveButton(R.string.btnOK, null);
        builder.show();
    }

    @Override
    public String getAnalyticsScreenName() {
        return "BuyerSelectFragment";
    }
}

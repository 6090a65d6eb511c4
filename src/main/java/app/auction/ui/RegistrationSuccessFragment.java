/*
 * Shows the screen that ends bidder registration, inflated from one of two data-bound layouts,
 * each given the branding color manager. onAttach requires the host activity to implement
 * BidderRegistrationCallbacks and keeps it as callbacks; onActivityCreated wires the continue
 * button and sets the activity title.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentRegistrationSuccessBinding;
import com.fentazo.auctions.databinding.FragmentRegistrationSuccessNormalBinding;
import com.fentazo.auctions.util.BaseFragment;

/**
 * Final step of bidder registration. Continue hands control back to the activity through
 * finishAuth.
 */
public class RegistrationSuccessFragment extends BaseFragment implements View.OnClickListener
{
    public BidderRegistrationCallbacks callbacks;

    public RegistrationSuccessFragment()
    {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        findViewById(R.id.registration_btn_continue).setOnClickListener(this);

        getActivity().setTitle(getString(R.string.fragment_reg_success_title));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // An activity that does not implement the interface makes attaching fail at once, so
        // callbacks is non-null whenever onClick can run.
        if(!(activity instanceof BidderRegistrationCallbacks))
            throw new UnsupportedOperationException("Activity must implement BidderRegistrationFragment.Callbacks");
        else
            callbacks = (BidderRegistrationCallbacks)activity;
    }

    @Override
    public void onClick(View view)
    {
       // Only the continue button is handled; clicks from other views are ignored.
       if(view.getId() == R.id.registration_btn_continue)
        callbacks.finishAuth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ColorManager colorManager = brandingController.getColorManager();

        // The default layout is always inflated first, even when arguments then replace it.
        FragmentRegistrationSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_success, container, false);
        binding.setColorManager(colorManager);

        View rootView = binding.getRoot();
        Bundle data = getArguments();
        if(data != null)
        {
            // The ".mode" argument defaults to 0; only 1 swaps in the normal layout, and any other
            // value, or no arguments at all, keeps the default layout.
            int mode = data.getInt(".mode",0);
            if(mode == 1)
            {
                FragmentRegistrationSuccessNormalBinding normalBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_success_normal, container, false);
                normalBinding.setColorManager(colorManager);
                rootView = normalBinding.getRoot();
            }
        }
        return rootView;
    }

    @Override
    public String getAnalyticsScreenName() {
        return RegistrationSuccessFragment.class.getSimpleName();
    }
}

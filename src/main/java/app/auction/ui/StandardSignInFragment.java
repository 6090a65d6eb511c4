/*
 * Shows the signed-in customer's name, home address, identification references and credit cards,
 * and passes the account actions to the host activity through AccountCallbacks. refreshAccount
 * takes the latest customer details from the user controller and binds them again. It runs on
 * resume, when the profile is refreshed on the default EventBus, and before each click action. The
 * event registration is kept only between onStart and onStop.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.databinding.FragmentUserAccountInfoBinding;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.AddressEntry;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.ui.widget.ExpandedGridView;
import com.fentazo.auctions.ui.widget.IdentificationReferencesView;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;

import app.adapter.CreditCardAdapter;
import app.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class StandardSignInFragment extends AccountInfoFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CreditCardAdapter.CardActions
{
    /**
     * Set in onAttach only when the activity implements AccountCallbacks; otherwise it stays null
     * and every callback call is skipped.
     */
    public AccountCallbacks callbacks;
    /**
     * Keeps the last non-null customer details, so a null read from the user controller does not
     * clear what is shown.
     */
    public CustomerDetailRecord customer;
    public IdentificationReferencesView identificationReferences;

    public ExpandedGridView cardList;
    public CreditCardAdapter cardAdapter;

    /**
     * A new adapter is made from the current customer's cards on each call, with this fragment as
     * its action listener. Nothing happens while there is no customer.
     */
    public final void bindCreditCards()
    {
        if (customer != null)
        {
            cardAdapter = new CreditCardAdapter(getActivity(), customer.getCreditCards());
            cardAdapter.listener = this;
            cardList.setAdapter(cardAdapter);
        }
    }

    /**
     * Fields with empty values are left unchanged rather than cleared, because setTextIfPresent
     * skips them.
     */
    public final void bindUserDetails()
    {
        if (customer != null)
        {
            if (DefaultBuildRules.getInstance().isUsingIdentificationReferences())
            {
                identificationReferences.setVisibility(View.VISIBLE);
                identificationReferences.loadJson(customer.getCustomFields());
            }


            setTextIfPresent(R.id.account_info_user_name, customer.getName());

            AddressEntry billing = customer.getHomeAddress();

            if (billing != null)
            {

                setTextIfPresent(R.id.account_info_city_and_street, billing.getAddressLine1());
                String country = billing.getCountry();
                // When the country name is empty, a Locale built from the country code gives the
                // display name in the default locale, for example "FR" gives "France" in an
                // English locale.
                if (country == null || TextUtils.isEmpty(country))
                {
                    // Fall back to the display name of the country code
                    country = new Locale("", billing.getCountryCode()).getDisplayCountry();
                }
                setTextIfPresent(R.id.account_info_country, country);
                setTextIfPresent(R.id.account_info_zip, billing.getPostalCode());
                setTextIfPresent(R.id.account_info_state, billing.getState());
            }
        }
    }

    @Override
    public String getAnalyticsScreenName() {
        return "UserAccountInfoScreen";
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

        View addCardLayout = findViewById(R.id.account_info_add_c_card_layout);
        View addCardHeaderLayout = findViewById(R.id.account_info_add_c_card_header);

        View addCreditCardButton = findViewById(R.id.account_info_add_c_card);
        TextView editUserInfo = (TextView) findViewById(R.id.account_info_edit_user_information);

        // The build rules can hide both the add-card header and its layout.
        if (!DefaultBuildRules.getInstance().isAddingCreditCardEnabled())
        {
            addCardLayout.setVisibility(View.GONE);
            addCardHeaderLayout.setVisibility(View.GONE);
        }

        if (addCreditCardButton != null)
        {
            addCreditCardButton.setOnClickListener(this);
        }
        View shippingAddressLayout = findViewById(R.id.account_info_edit_shipping_address_layout);
        shippingAddressLayout.setOnClickListener(this);

        if (editUserInfo != null)
        {
            editUserInfo.setOnClickListener(this);
        }

        identificationReferences = (IdentificationReferencesView) findViewById(R.id.identificationReferencesView);

        // Editing the identification references refreshes the account first, so the callback gets
        // the latest customer.
        identificationReferences.setEditClickCallback(new IdentificationReferencesView.EditClickCallback()
        {
            @Override
            public void onEditClick()
            {
                refreshAccount();
                if (callbacks != null)
                {
                    callbacks.onDetailsShared(customer);
                }
            }

        });

        cardList = (ExpandedGridView) findViewById(R.id.account_info_card_list);
        cardList.setOnItemClickListener(this);

        // The cards and details are bound once here from any customer already loaded; onResume
        // binds them again with fresh data.
        bindCreditCards();
        bindUserDetails();

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if (activity instanceof AccountCallbacks)
        {
            callbacks = (AccountCallbacks) activity;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The add-card action needs callbacks, a customer and at least a home or a shipping
            // address. If any of these is missing, an address-required alert is shown instead.
            case R.id.account_info_add_c_card:
                refreshAccount();
                if (callbacks != null && customer != null && (customer.getHomeAddress() != null || customer.getShippingAddress() != null))
                {
                    callbacks.onDetailsSaved(customer);
                }
                else
                {
                    CroutonWrapper.showAlert(getActivity(), getResources().getString(R.string.credit_card_registration_address_required));
                }
                break;
            // Each branch refreshes the account first, so the callback gets the current customer,
            // which may still be null.
            case R.id.account_info_edit_shipping_address_layout:
                refreshAccount();
                if (callbacks != null)
                {
                    callbacks.onDetailsViewed(customer);
                }
                break;
            case R.id.account_info_edit_user_information:
                refreshAccount();
                if (callbacks != null)
                {
                    callbacks.onDetailsDeleted(customer);
                }
                break;
            default:

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        getSupportActionBar().setTitle(R.string.my_account_info);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ColorManager colorManager = StringUtil.getColorManager();
        ConfigurationManager configurationManager = BaseApplication.getAppInstance().getBrandingController().getConfigurationManager();

        // The layout is bound with the color and configuration managers, which its binding
        // expressions read.
        FragmentUserAccountInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_account_info, container, false);
        binding.setColorManager(colorManager);
        binding.setConfigurationManager(configurationManager);

        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Refreshing on every resume picks up changes made on screens opened from the callbacks.
        refreshAccount();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UserProfileRefreshedEvent event)
    {
        refreshAccount();
    }

    public void refreshAccount()
    {
        // A null entry keeps the previous customer, and the bind calls below then show that
        // customer again.
        CustomerDetailRecord entry = getUserController().customerDetails;
        if (entry != null)
        {
            customer = entry;
        }
        bindUserDetails();
        bindCreditCards();
    }

    /**
     * Null or empty text is skipped, so the view keeps whatever it showed before.
     */
    public final void setTextIfPresent(int resourceId, String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            ((TextView) findViewById(resourceId)).setText(text);
        }
    }



}

/*
 * Shows the signed-in customer's name, email and phone, plus option rows that build rules switch
 * on, each opening change-password, shipping, account info or saved searches. userRecord comes
 * from saved state or arguments in onCreate, and is replaced by the user controller's
 * customerDetails on onResume and on each UserProfileRefreshedEvent. EventBus registration spans
 * onStart to onStop, so refresh events reach the fragment only while it is started. Navigation
 * away goes through the host's ProfileActionListener, which is set in onAttach and cleared in
 * onDetach.
 */
package app.auction.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.UserProfileFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.event.UserProfileRefreshedEvent;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class UserProfileScreenFragment extends UserProfileFragment implements View.OnClickListener {


  /**
   * Label views looked up in onActivityCreated, which showCustomer writes into.
   */
  public TextView nameView;
  public TextView emailView;
  public TextView phoneView;
  /**
   * The customer being shown, saved under ".userRecord" in onSaveInstanceState and read back from
   * the same key in onCreate.
   */
  public CustomerDetailRecord userRecord;

  /**
   * When profile editing is disabled, hides the settings title and leaves optionView untouched.
   * Otherwise it makes the row visible, sends its clicks to onClick, which switches on the row's
   * id, and sets its title and icon.
   */
  public void configureOptionRow(View optionView, int optionNameRes, int optionIconRes) {
    if (DefaultBuildRules.getInstance().isDisableUserProfileEditing()) {
      TextView tvSettingTitle = (TextView) findViewById(R.id.tvSettingTitle);
      if (tvSettingTitle != null) {
        tvSettingTitle.setVisibility(View.GONE);
      }
    } else {
      TextView titleView = (TextView) optionView.findViewById(R.id.profile_option_title);
      ImageView iconView = (ImageView) optionView.findViewById(R.id.profile_option_icon);

      optionView.setVisibility(View.VISIBLE);
      optionView.setOnClickListener(this);
      titleView.setText(optionNameRes);
      iconView.setImageResource(optionIconRes);
    }
  }

  /**
   * Updates the labels only while attached and given a non-null customer, showing a not-specified
   * string for an empty email or phone. It stores the argument in userRecord in every case,
   * including null.
   */
  public void showCustomer(CustomerDetailRecord customer) {
    if (customer != null && isAdded()) {
      nameView.setText(customer.getName());
      emailView.setText(TextUtils.isEmpty(customer.getEmail())
              ? getString(R.string.profile_not_specified) : customer.getEmail());
      phoneView.setText(TextUtils.isEmpty(customer.getPhoneNumber())
              ? getString(R.string.profile_not_specified) : customer.getPhoneNumber());
    }
    userRecord = customer;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Change password is always configured. The other rows depend on build rules, and account info
    // needs both live sales and account info turned on.
    configureOptionRow(findViewById(R.id.profile_option_change_password),
            R.string.profile_change_password_option, R.drawable.ico_lock_large);
    if (DefaultBuildRules.getInstance().isShippingOptionsEnabled()) {
      configureOptionRow(findViewById(R.id.profile_option_shipping),
              R.string.profile_option_shipping, R.drawable.profile_icon_shipping_default);
    }
    if (DefaultBuildRules.getInstance().isLiveSalesEnabled() &&
            DefaultBuildRules.getInstance().isAccountInfoEnabled()) {
      configureOptionRow(findViewById(R.id.profile_option_account_info),
              R.string.profile_account_info_option, R.drawable.profile_icon_live);
    }
    if (DefaultBuildRules.getInstance().isSavedSearchesEnabled()) {
      configureOptionRow(findViewById(R.id.profile_option_saved_searches),
              R.string.profile_option_saved_searches, R.drawable.icon_search_large);
    }
    nameView = (TextView) findViewById(R.id.lblName);
    emailView = (TextView) findViewById(R.id.lblEmail);
    phoneView = (TextView) findViewById(R.id.lblPhone);
  }

  public ProfileActionListener actionListener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // A host that does not implement ProfileActionListener fails at attach time, with a message
      // naming both types.
      actionListener = (ProfileActionListener) activity;
    } catch (ClassCastException e) {
      throw new RuntimeException(activity.getClass().getSimpleName() + " must implement " +
              ProfileActionListener.class.getSimpleName());
    }
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.profile_option_change_password: {

        // Nothing happens until a customer record is held; the record then reaches the dialog
        // fragment through its arguments.
        if (userRecord != null) {
          ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
          Bundle bundle = new Bundle();
          if (userRecord != null) {
            // ChangePasswordDialogFragment reads the record under "user_record", not the ".userRecord"
            // key used for saved state.
            bundle.putParcelable("user_record", userRecord);
          }
          fragment.setArguments(bundle);

          replaceFragment(fragment, true);
        }
        break;
      }
      case R.id.profile_option_shipping: {
        if (actionListener != null) {
          actionListener.openShipping();
        }
        break;
      }
      case R.id.profile_option_account_info: {
        if (userRecord != null) {

          // Loads a branded AccountInfoFragment subclass by reflection, falling back to
          // StandardSignInFragment when the class is missing or cannot be created. The finally
          // block also catches a null result, so the fragment passed on is never null.
          AccountInfoFragment fragment = null;
          try {
            Class<? extends AccountInfoFragment> clz = (Class<? extends AccountInfoFragment>)
                    Class.forName("com.fentazo.auctions.branding.UserAccountInfoFragmentBrandImpl");
            fragment = clz.newInstance();
          } catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
            LogUtil.LOGD("UserAccountInfoFragment", "Using standard sign in fragment impl");
            fragment = new StandardSignInFragment();
          } finally {
            if (fragment == null) {
              LogUtil.LOGD("UserAccountInfoFragment", "Using standard sign in fragment impl");
              fragment = new StandardSignInFragment();
            }
          }

          replaceFragment(fragment, true);
        }
        break;
      }

      case R.id.profile_option_saved_searches: {
        if (actionListener != null) {
          actionListener.openSavedSearches();
        }
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Saved state takes priority over arguments. Both are read under ".userRecord", so a caller
    // must put the record under that key.
    final Bundle argumentsToRead = savedInstanceState != null ? savedInstanceState : getArguments();

    if (argumentsToRead != null) {
      userRecord = argumentsToRead.getParcelable(".userRecord");
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    ColorManager colorsMng = brandingController.getColorManager();
    // The dark menu variant is chosen when the branding uses the white theme.
    inflater.inflate(
            colorsMng.isUsingWhiteTheme() ? R.menu.profile_menu_dark :
                    R.menu.profile_menu, menu);
    getToolbar().setTitle(R.string.profile);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_userprofile, container, false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    actionListener = null;
  }

  /**
   * Prefers the controller's latest customerDetails. If that is null, the record already held is
   * redrawn.
   */
  public void onEventMainThread(UserProfileRefreshedEvent event) {
    final CustomerDetailRecord customer = getUserController().customerDetails;
    if (customer != null) {
      userRecord = customer;
    }
    if (userRecord != null) {
      showCustomer(userRecord);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the logout item is handled here, through the host; every other item goes to the
    // superclass.
    if (item.getItemId() == R.id.menu_logout) {
      actionListener.logoutFromProfile();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    CustomerDetailRecord customer = getUserController().customerDetails;
    if (customer != null) {
      userRecord = customer;
    }
    if (userRecord != null) {
      showCustomer(userRecord);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(".userRecord", userRecord);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Once registered, onEventMainThread receives refresh events on the main thread until onStop
    // unregisters it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Implemented by the host activity, which handles logout and the shipping and saved-search
   * screens.
   */
  public interface ProfileActionListener {
    void logoutFromProfile();
    void openShipping();
    void openSavedSearches();
  }
  @Override
  public String getAnalyticsScreenName() {
    return "UserProfileScreen";
  }
}

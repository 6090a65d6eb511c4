/*
 * Hosts the checkout page in a WebView and empties the local cart when checkout completes.
 * onAttach takes the presenter from the application's shop unless one is already set. onCreateView
 * configures the WebView and attaches two clients, and onViewCreated then loads the URL passed in
 * the "key_url" argument. The page client watches each navigation and, on a URL ending in
 * "thank_you", clears the presenter's cart items and posts a CLEARED cart event. The chrome client
 * mirrors load progress on the progress bar.
 */
package app.retail.checkout;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.checkout.CheckoutCreator;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.databinding.FragmentRetailWebviewBinding;
import com.fentazo.auctions.retail.shop.cart.CartUpdatedMessage;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

import de.greenrobot.event.EventBus;

public class CheckoutWebFragment extends BaseFragment {
    public static final String TAG = CheckoutWebFragment.class.getSimpleName();
    /**
     * Assigned in onAttach from the shop's loader only when still null, so a presenter set before
     * attach is kept; the page client dereferences it on the thank-you page.
     */
    @Nullable
    public CheckoutCreator presenter;
    public WebView webView;
    public ProgressBar loader;

    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.LOGD(TAG, "Loading url: "+url);
            // The checkout is done once the thank-you page loads, so the local cart is emptied
            if (url.endsWith("thank_you")) {
                // ShoppingCartFragment builds its list adapter over this same cartItems list when
                // both fragments take the presenter from the shop loader.
                presenter.cartItems.clear();
                // Posted on the default EventBus so registered subscribers learn that the cart was
                // emptied.
                EventBus.getDefault().post(new CartUpdatedMessage(CartUpdatedMessage.Action.CLEARED));
            }
        }
    };

    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any other value, e.g. 40, shows the bar at 40 of the
            // maximum of 100 set in onCreateView.
            if (newProgress == 100) {
                loader.setVisibility(View.GONE);
            } else {
                loader.setProgress(newProgress);
                loader.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter == null) {
            presenter = getBaseApplication().getShop().loader;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentRetailWebviewBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_retail_webview, container, false);
        // onViewCreated runs after this and replaces the title with the checkout string, so that
        // title is the one left showing.
        getSupportActionBar().setTitle(R.string.item_details);
        webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        loader = binding.loader;
        // A maximum of 100 matches the 0–100 scale of onProgressChanged, so newProgress is used as
        // is.
        loader.setMax(100);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSupportActionBar().setTitle(R.string.checkout);
        final Bundle args = getArguments();
        // The fragment expects its arguments to hold the page URL under "key_url"; it reads the
        // bundle without a null check.
        final String url = args.getString("key_url");
        webView.loadUrl(url);
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return null;
    }
}

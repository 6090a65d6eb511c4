/*
 * Function that opens a link from the default auction info screen in the in-app web view. The
 * input must be a String page URL, or the cast throws ClassCastException.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.ClassicAuctionInfoFragmentDefaultImpl;
import com.fentazo.auctions.ui.WebViewActivity;

import java9.util.function.Function;

public final class ClassicAuctionInfoLinkFunction implements Function {
	public final ClassicAuctionInfoFragmentDefaultImpl fragment;
	public ClassicAuctionInfoLinkFunction(ClassicAuctionInfoFragmentDefaultImpl fragment) {
		this.fragment = fragment;
	}
	@Override
	public final Object apply(Object t) {
		// Opens the given page in an in-app web view
		Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
		intent.putExtra(WebViewActivity.ARG_PAGE, (String) t);
		intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
		fragment.startActivity(intent);
		// Returns null because callers only rely on the activity being started.
		return null;
	}
}

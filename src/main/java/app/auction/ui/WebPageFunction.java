/*
 * Function that opens the given page string in WebViewActivity from the host fragment's activity,
 * marked as not top-level. It always returns null.
 */
package app.auction.ui;

import android.content.Intent;

import com.fentazo.auctions.ui.WebViewActivity;

import java9.util.function.Function;

public final class WebPageFunction implements Function {
	public final RegisterToBidFragment host;

	public WebPageFunction(RegisterToBidFragment host) {
		this.host = host;
	}

	@Override
	public final Object apply(Object t) {
		// The argument must be a String; anything else throws ClassCastException.
		String page = (String) t;
		Intent intent = new Intent(host.getActivity(), WebViewActivity.class);
		intent.putExtra(WebViewActivity.ARG_PAGE, page);
		intent.putExtra(WebViewActivity.ARG_TOP_LEVEL, false);
		host.startActivity(intent);
		return null;
	}
}

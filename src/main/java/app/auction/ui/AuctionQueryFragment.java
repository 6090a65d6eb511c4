package app.auction.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fentazo.auctions.adapter.ClassicAuctionsAdapter;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.LogUtil;

import java.util.Collection;

/**
 * Base Fragment for an auction query. {@link #newInstance(int)} uses the branded implementation
 * when it is present and falls back to the default one otherwise.
 */
public abstract class AuctionQueryFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, ClassicAuctionsAdapter.AdapterCallback {

	public static final String TAG = AuctionQueryFragment.class.getSimpleName();
	/**
	 * The argument key is built from the class name, giving "AuctionQueryFragment.mode".
	 */
	public static final String ARG_MODE = TAG + ".mode";

	/**
	 * Callbacks for interacting with the auction selection system
	 */
	public interface AuctionQueryListener {
		void onLoadFailed();
		void onLoadStarted();
		void onAuctionsLoaded(Collection<AuctionSummaryEntry> auctions);
		void onAuctionSelected(AuctionSummaryEntry auction);
		void onAuctionFavorited(AuctionSummaryEntry auction);
		void onAuctionShared(AuctionSummaryEntry auction);
		void onRefresh();
	}

	public abstract void reload();
	public abstract Collection<AuctionSummaryEntry> getAuctionSummaries();
	public abstract void refresh();

	/**
	 * Never returns null. If the branded class can't be loaded or created, the default
	 * implementation is used. The mode is stored in the arguments under ARG_MODE.
	 */
	public static AuctionQueryFragment newInstance(int MODE) {
		// Use the branded implementation when it is present
		AuctionQueryFragment classical = null;
		try {
			Class<?> clazz;
			// The branded class is looked up by name, so builds without it still compile and use
			// the default.
			clazz = Class.forName("com.fentazo.auctions.branding.ClassicAuctionQueryFragmentBrandImpl");
			classical = (AuctionQueryFragment) clazz.newInstance();

			// if no instance was created, use the default impl instance
			if (classical == null) {
				LogUtil.LOGD(TAG, "Using default impl");
				classical = new AuctionQueryFragmentDefaultImpl();
			}

		} catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
			LogUtil.LOGD(TAG, "Using default impl");
			classical = new AuctionQueryFragmentDefaultImpl();
		} finally {
			if (classical == null) {
				LogUtil.LOGD(TAG, "Using default impl");
				classical = new AuctionQueryFragmentDefaultImpl();
			}
		}

		Bundle args = new Bundle();
		args.putInt(ARG_MODE, MODE);
		classical.setArguments(args);
		return classical;
	}
}

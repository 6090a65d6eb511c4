/*
 * Binds auction lot summaries into timeline rows for a RecyclerView. onCreateViewHolder inflates
 * the row layout into the parent adapter's holder, and onBindViewHolder fills it from the item at
 * the bound position. Fake entries show only their placeholder row. Real lots get a watch marker,
 * a thumbnail, the lot identity and an overlay, which is live or state-based depending on
 * mLivePosition.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.adapter.TimelineRecyclerAdapter;
import com.fentazo.auctions.svc.node.AuctionLotSummaryEntry;
import com.fentazo.auctions.ui.widget.OverlayViewHelper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageLoaderWrapper;

import java.util.List;

public class TimelineItemAdapter extends TimelineRecyclerAdapter{

	@Override
	public void onBindViewHolder(final TimelineRecyclerAdapter.LotViewHolder pHolder, final int pPosition) {
		TimelineRecyclerAdapter.LotViewHolder holder = pHolder;

		// With no item list, the holder keeps whatever an earlier bind put in it.
		if (mItems == null)
		{
			return;
		}

		AuctionLotSummaryEntry lot = mItems.get(pPosition);

		final boolean isFake = lot.isFake();

		// The two rows always get opposite visibilities, so a recycled holder shows exactly one of
		// them.
		holder.fakeRow.setVisibility(isFake ? View.VISIBLE : View.GONE);
		holder.timelineRow.setVisibility(isFake ? View.GONE : View.VISIBLE);

		if (isFake)
		{
			return;
		}

		holder.watchIndicator.setVisibility(lot.isWatched() ? View.VISIBLE : View.GONE);

		holder.thumbnailView.setDefaultImageResId(R.drawable.ic_placeholder);

		String imageUrl = lot.getThumbnailUrl();
		if (imageUrl != null)
		{
			// Drops the image left by the previous lot bound to this recycled holder before the
			// new URL loads.
			holder.thumbnailView.setImageDrawable(null);

			// Square row images are cropped to fill the view; otherwise the whole image is fitted
			// inside it.
			if (!DefaultBuildRules.getInstance().isUsingSquareLotListRowImage()) {
				holder.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				holder.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

			holder.thumbnailView.setImageUrl(imageUrl, ImageLoaderWrapper.getImageLoader());
		}

		holder.lotNumberView.setText(lot.getLotIdentity());

		holder.position = pPosition;

		// The live overlay needs both a position match and a live lot; a live-position row whose
		// lot is not live falls through to the state-based overlay, whose last argument is -1 or 3
		// under the brand rule (by auction type) and 4 otherwise.
		if (pPosition == mLivePosition && lot.isLive())
		{
			OverlayViewHelper.getInstance().now(lot, holder.overlayView, !lot.isInGroup());
		}
		else if (DefaultBuildRules.getInstance().isPhillipsBrand())
		{
			OverlayViewHelper.getInstance().stateBasedOverlay(lot, holder.overlayView, holder.thumbnailView,
					lot.getAuction().isTimedThenLiveAuction() ? -1 : 3);
		}
		else
		{
			OverlayViewHelper.getInstance().stateBasedOverlay(lot, holder.overlayView, holder.thumbnailView, 4);
		}
	}

	@Override
	public TimelineRecyclerAdapter.LotViewHolder onCreateViewHolder(final ViewGroup pParent, final int pViewType) {
		// Passing attachToRoot false gives the row the parent's layout params but lets the
		// RecyclerView attach it.
		final View v = LayoutInflater.from(pParent.getContext()).inflate(R.layout.row_timeline_item, pParent, false);
		TimelineRecyclerAdapter.LotViewHolder holder = new TimelineRecyclerAdapter.LotViewHolder(v);

		return holder;
	}
}

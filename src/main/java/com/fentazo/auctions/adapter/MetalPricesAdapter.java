/*
 * Binds one auction summary's spot-price list to RecyclerView rows, one row per metal, each
 * showing the commodity type in sentence case with a trailing colon and the spot price formatted
 * as currency for that auction. The list is fetched once in the constructor. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its two text views, then onBindViewHolder to fill
 * them for a given position.
 */
package com.fentazo.auctions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.svc.Metal;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;
import com.fentazo.auctions.util.CurrencyUtils;
import com.fentazo.auctions.util.Utils;

import java.util.List;

/**
 * Adapter for populating metal price info in the bidding info dialog.
 */
public final class MetalPricesAdapter extends RecyclerView.Adapter<MetalPricesAdapter.MetalPriceViewHolder> {

    /**
     * Kept so each price can be formatted with this auction as the currency context.
     */
    private final AuctionSummaryEntry auction;
    private final List<Metal> metals;

    public MetalPricesAdapter(AuctionSummaryEntry auction) {
        this.auction = auction;
        // Fetched once, and both getItemCount and onBindViewHolder index this same list, so row
        // positions line up with its entries.
        this.metals = auction.getSpotPrices();
    }

    @Override
    public int getItemCount() {
        return metals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MetalPriceViewHolder holder, int position) {
        final Metal metal = metals.get(position);
        final AuctionSummaryEntry auction = this.auction;

        holder.metalName.setText(String.format("%s:", Utils.toSentenceCase(metal.getCommodityType())));
        holder.metalPrice.setText(CurrencyUtils.getSimpleCurrencyString(metal.getSpotPrice(), auction));
    }

    @NonNull
    @Override
    public MetalPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the row to RecyclerView, while the parent still supplies
        // layout params.
        final View view = inflater.inflate(R.layout.view_bidding_info_dialog_item_metal, parent, false);
        return new MetalPriceViewHolder(view);
    }

    public static final class MetalPriceViewHolder extends RecyclerView.ViewHolder {

        public final TextView metalName, metalPrice;

        public MetalPriceViewHolder(View itemView) {
            super(itemView);
            this.metalName = itemView.findViewById(R.id.metalName);
            this.metalPrice = itemView.findViewById(R.id.metalPrice);
        }
    }
}

/*
 * Shows a read-only list of cart entries for the my-cart dialog, each row with an image, title,
 * description and formatted price. The adapter passes its price formatter to each holder when the
 * holder is created. Binding fills the holder's views from the entry at the given position. Rows
 * have no click or quantity handling, so the list only displays the entries it is given.
 */
package com.fentazo.auctions.retail.ui.dialogs.my_cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shop.cart.ui.PriceFormatter;

import com.fentazo.auctions.databinding.ListItemRetailProductBinding;
import com.fentazo.auctions.retail.entities.RetailProductDetails;

import java.util.List;

public class DialogMyCartAdapter extends RecyclerView.Adapter<DialogMyCartAdapter.MyCartViewHolder> {

    /**
     * The caller's list is used as is, so the row count and bindings follow whatever it holds when
     * the RecyclerView asks.
     */
    private final List<RetailProductDetails> items;
    private final PriceFormatter priceResolver;

    public DialogMyCartAdapter(PriceFormatter priceResolver, List<RetailProductDetails> items) {
        this.items = items;
        this.priceResolver = priceResolver;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyCartViewHolder holder, int position) {
        RetailProductDetails details = items.get(position);
        // Unlike the cart list, this loads the single getImageUrl value and does not first check
        // whether the entry has images.
        com.bumptech.glide.Glide
                .with(holder.context)
                .load(details.getImageUrl())
                .into(holder.image);
        holder.title.setText(details.getTitle());
        holder.subtitle.setText(details.getDescription());
        // Same formatting call as the cart rows (unit price, flag false, then total price), so an
        // entry reads the same in both lists.
        holder.price.setText(holder.priceResolver.formatPrice(holder.price.getContext(), details.getUnitPrice(), false, details.getTotalPrice()));
    }

    @NonNull
    @Override
    public MyCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemRetailProductBinding binding = ListItemRetailProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyCartViewHolder(binding.getRoot(), binding, priceResolver);
    }

    public final static class MyCartViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ImageView image;
        public final TextView title;
        public final TextView subtitle;
        public final TextView price;
        public final PriceFormatter priceResolver;

        /**
         * The holder keeps direct references to the bound views, so binding needs no view lookups.
         */
        public MyCartViewHolder(View itemView, ListItemRetailProductBinding binding, final PriceFormatter priceResolver) {
            super(itemView);
            this.context = itemView.getContext();
            image = binding.retailImage;
            title = binding.retailTitle;
            subtitle = binding.retailSubtitle;
            price = binding.retailPrice;
            this.priceResolver = priceResolver;
        }
    }
}

/*
 * Shows catalog products as RecyclerView rows with an image, title, description and formatted
 * price, and reacts to row clicks. Binding stores each RetailProduct in its holder. The click
 * handler reads that field, casts the click listener to ProductsAdapterListener to reach its
 * fragment, and passes the product's item id to showError on that fragment's activity, which must
 * implement CheckoutView.
 */
package com.fentazo.auctions.retail.ui.retail_products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import retail.products.list.ProductsAdapterListener;
import retail.products.list.RetailProductsFragment;
import shop.cart.ui.PriceFormatter;

import app.retail.checkout.CheckoutView;

import com.fentazo.auctions.databinding.ListItemRetailProductBinding;
import com.fentazo.auctions.retail.entities.RetailProduct;

import java.util.List;

/**
 * Lists catalog products. A row click hands the product id to showError on the hosting activity,
 * which opens that product's details.
 */
public class RetailProductsAdapter extends RecyclerView.Adapter<RetailProductsAdapter.ProductViewHolder> {

    public interface OnProductClickListener {
    }

    /**
     * Held by reference; the row count and each row's data come straight from this list.
     */
    private final List<RetailProduct> items;
    /**
     * The interface declares nothing; the row click casts this to ProductsAdapterListener, so the
     * value passed in must be one.
     */
    private final OnProductClickListener clickListener;
    private final PriceFormatter priceResolver;

    public RetailProductsAdapter(PriceFormatter priceResolver, List<RetailProduct> items, OnProductClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.priceResolver = priceResolver;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        RetailProduct product = items.get(position);
        // Stored so that a click acts on the product this row shows at click time, not the one it
        // showed when it was created.
        holder.product = product;
        // Each bind starts a load into the same ImageView, and Glide cancels any request still
        // pending on that view, so a recycled row cannot end up with the previous product's image.
        com.bumptech.glide.Glide
                .with(holder.context)
                .load(product.getImageUrl())
                .into(holder.image);
        holder.title.setText(product.getTitle());
        holder.subtitle.setText(product.getDescription());

        // The same formatter as the cart row, with the arguments in another order: here the
        // compare-at price, true, then the unit price; the cart passes unit price, false, then
        // total price.
        holder.price.setText(holder.priceResolver.formatPrice(holder.price.getContext(), product.getCompareAtPrice(), true, product.getUnitPrice()));
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout parameters.
        ListItemRetailProductBinding binding = ListItemRetailProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductViewHolder(binding.getRoot(), binding, clickListener, priceResolver);
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final Context context;
        public final View rootView;
        public final ImageView image;
        public final TextView title;
        public final TextView subtitle;
        public final TextView price;
        public final OnProductClickListener clickListener;
        public RetailProduct product;
        public final PriceFormatter priceResolver;

        public ProductViewHolder(View itemView, ListItemRetailProductBinding binding, OnProductClickListener clickListener, PriceFormatter priceResolver) {
            super(itemView);
            this.context = itemView.getContext();
            rootView = itemView;
            image = binding.retailImage;
            title = binding.retailTitle;
            subtitle = binding.retailSubtitle;
            price = binding.retailPrice;
            // Registered once per holder, and the root view is the only view given this listener,
            // so the check in onClick matches every row click.
            rootView.setOnClickListener(this);
            this.clickListener = clickListener;
            this.priceResolver = priceResolver;
        }

        @Override
        public final void onClick(View v) {
            if (rootView == v) {
                // Open the clicked product through the hosting activity
                Fragment fragment = ((ProductsAdapterListener) clickListener).fragment;
                int mode = RetailProductsFragment.NO_OFFSET;
                ((CheckoutView) fragment.getActivity()).showError(product.getItemId());
            }
        }
    }
}

/*
 * Shows the products in the shopping cart as RecyclerView rows, each with an image, title,
 * description, formatted price and quantity spinner, and handles quantity changes and removal.
 * Binding stores the row's RetailProductDetails in its holder. The spinner listener, price update
 * and remove click all read that field, so they act on whatever product the row last showed. A
 * quantity change updates the product in place, reformats the price and posts a QUANTITY_CHANGED
 * CartUpdatedMessage on the default EventBus. Removal takes the product out of the presenter's
 * cartItems and posts a REMOVED message with its former index.
 */
package com.fentazo.auctions.retail.ui.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shop.cart.ui.PriceFormatter;

import app.checkout.CheckoutCreator;
import app.retail.checkout.cart.CartItemListener;

import com.fentazo.auctions.databinding.ListItemCartProductBinding;
import com.fentazo.auctions.databinding.ListItemRetailProductBinding;
import com.fentazo.auctions.retail.entities.RetailProductDetails;
import com.fentazo.auctions.retail.shop.cart.CartUpdatedMessage;
import com.fentazo.auctions.retail.ui.utils.QuantitySpinnerAdapter;
import com.fentazo.auctions.util.Checks;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RetailShoppingCartListAdapter extends RecyclerView.Adapter<RetailShoppingCartListAdapter.CartItemViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so any
     * change to it needs a matching notify call on the adapter.
     */
    private final List<RetailProductDetails> items;
    /**
     * The interface declares nothing; the remove click casts this to CartItemListener, so the
     * value passed in must be one.
     */
    private final OnRemoveClickListener removeClickListener;
    private final PriceFormatter priceResolver;

    public interface OnRemoveClickListener {
    }

    public RetailShoppingCartListAdapter(PriceFormatter priceResolver, List<RetailProductDetails> items, OnRemoveClickListener removeClickListener) {
        this.items = items;
        this.removeClickListener = removeClickListener;
        this.priceResolver = priceResolver;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CartItemViewHolder holder, int position) {
        final RetailProductDetails details = items.get(position);
        // Stored before anything else because updatePrice and the spinner listener read
        // holder.details, not the local variable.
        holder.details = details;

        if (details.hasImages()) {
            com.bumptech.glide.Glide
                    .with(holder.context)
                    .load(details.getImageUrls().get(0))
                    .into(holder.image);
        } else {
            // cancels a load still pending for the product this row showed before
            com.bumptech.glide.Glide.with(holder.context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(details.getTitle());
        holder.subtitle.setText(details.getDescription());
        holder.updatePrice();

        // The spinner range gets the larger of the stored quantity and 50: quantity 3 passes 50
        // and quantity 72 passes 72, so the current quantity never exceeds the value given.
        holder.quantityAdapter.setQuantity(Math.max(details.getQuantity(), 50));
        final int quantityPosition = holder.quantityAdapter.getPosition(details.getQuantity());
        // The selection is set before the listener is attached; a later callback that still
        // reports the stored quantity is ignored by the equality check in onItemSelected.
        holder.quantitySpinner.setSelection(quantityPosition);
        holder.quantitySpinner.setOnItemSelectedListener(holder.itemSelectedListener);
    }

    @NonNull
    @Override
    public CartItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout parameters.
        ListItemCartProductBinding binding = ListItemCartProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CartItemViewHolder(binding.getRoot(), binding, removeClickListener, priceResolver);
    }

    public static final class CartItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final Context context;
        public final ImageView image;
        public final TextView title;
        public final TextView subtitle;
        public final TextView price;
        public final Spinner quantitySpinner;
        public final Button removeButton;
        public final OnRemoveClickListener removeListener;
        /**
         * Created once per holder in the constructor and reused for every product the row shows.
         */
        public QuantitySpinnerAdapter quantityAdapter;
        public RetailProductDetails details;
        public final PriceFormatter priceResolver;

        /**
         * Reads the holder's details field at callback time, so it always acts on the product
         * currently bound to the row.
         */
        public final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner adapter's items must be Integers; any other type fails this cast,
                // and a null item throws on unboxing.
                final int quantity = (int) parent.getItemAtPosition(position);
                // Skipping equal values keeps a rebind or a re-selection of the same quantity from
                // rewriting the product or posting an update.
                if (quantity != details.getQuantity()) {
                    details.setQuantity(quantity);
                    updatePrice();

                    // Notify listeners that the quantity of this item changed
                    CartUpdatedMessage message = new CartUpdatedMessage(CartUpdatedMessage.Action.QUANTITY_CHANGED);
                    message.retailProductDetails = details;
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        };

        public CartItemViewHolder(View itemView, ListItemCartProductBinding binding, OnRemoveClickListener listener, PriceFormatter priceResolver) {
            super(itemView);
            this.context = itemView.getContext();
            // Image, title, description and price come from the included product layout; the
            // spinner and remove button come from the cart layout itself.
            ListItemRetailProductBinding retailProductBinding = binding.include;
            image = retailProductBinding.retailImage;
            title = retailProductBinding.retailTitle;
            subtitle = retailProductBinding.retailSubtitle;
            price = retailProductBinding.retailPrice;
            quantitySpinner = binding.spinnerQuantity;
            quantitySpinner.setAdapter(quantityAdapter = new QuantitySpinnerAdapter(context));
            removeButton = binding.buttonRemove;
            removeButton.setOnClickListener(this);
            removeListener = listener;
            this.priceResolver = priceResolver;
        }

        /**
         * details is null until the first bind, so this must only run after onBindViewHolder has
         * set it.
         */
        public final void updatePrice() {
            price.setText(priceResolver.formatPrice(price.getContext(), details.getUnitPrice(), false, details.getTotalPrice()));
        }

        @Override
        public final void onClick(View v) {
            if (v == removeButton) {
                // Remove the item from the cart and announce its former position
                CheckoutCreator cart = ((CartItemListener) removeListener).fragment.presenter;
                Checks.checkTrue(cart.cartItems.contains(details));
                // The index is read before removal so the message carries the position the row
                // held; indexOf and remove(Object) both act on the first equal entry, so they
                // agree.
                int index = cart.cartItems.indexOf(details);
                cart.cartItems.remove(details);
                CartUpdatedMessage message = new CartUpdatedMessage(CartUpdatedMessage.Action.REMOVED);
                message.position = index;
                EventBus.getDefault().post(message);
            }
        }
    }
}

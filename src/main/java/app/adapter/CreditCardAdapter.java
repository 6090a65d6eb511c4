/*
 * Adapts a list of CreditCardEntry objects into rows showing each card's info text, with a radio
 * button checked for the preferred card. getView inflates a data-bound row styled with the
 * ColorManager from StringUtil and caches its views in a CardRowHolder tag. On each bind it
 * attaches a CreditCardPreferredListener to the radio button and a CreditCardUpdateListener to the
 * row container, both given this adapter and the row's entry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.ViewItemCreditcardBinding;
import com.fentazo.auctions.svc.node.CreditCardEntry;
import com.fentazo.auctions.util.BaseApplication;

import app.util.StringUtil;

import java.util.List;

/**
 * CreditCardAdapter is used to adapt CreditCardEntry objects to individual views within a group.
 */
public class CreditCardAdapter extends BaseAdapter {

    public Context context;
    /**
     * May be null, which makes getCount report 0; getItem and getView index into it directly.
     */
    public List<CreditCardEntry> cards;

    public CardActions listener;

    public interface CardActions {

    }

    public CreditCardAdapter(Context context, List<CreditCardEntry> cards) {
        this.context = context;
        this.cards = cards;
        ((BaseApplication) context.getApplicationContext()).getBrandingController();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardRowHolder rowHolder = null;
        View rowView = convertView;

        // A recycled view without a holder tag is inflated again, so the cast below never meets a
        // null tag.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ColorManager colorManager = StringUtil.getColorManager();
            ViewItemCreditcardBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_item_creditcard, parent, false);
            binding.setColorManager(colorManager);
            rowView = binding.getRoot();
            rowHolder = new CardRowHolder();
            rowHolder.cardInfoText = (TextView) rowView.findViewById(R.id.account_info_c_card);
            rowHolder.radioButton = (RadioButton) rowView.findViewById(R.id.account_info_c_card_radiobtn);
            rowHolder.container =
                    (RelativeLayout) rowView.findViewById(R.id.account_info_edit_c_card_info_layout);
            TextView editCardInfo = (TextView) rowView.findViewById(R.id.account_info_edit_c_card_info);

            rowView.setTag(rowHolder);
        } else {
            rowHolder = (CardRowHolder) rowView.getTag();
        }

        CreditCardEntry entry = cards.get(position);

        // New listeners are made on every bind with the current entry, so a recycled row acts on
        // the card it now shows rather than the one it showed before.
        rowHolder.radioButton.setOnClickListener(new CreditCardPreferredListener(this, entry));
        rowHolder.radioButton.setChecked(entry.isPreferred());
        rowHolder.cardInfoText.setText(cards.get(position).getCardInfo());
        rowHolder.container.setOnClickListener(new CreditCardUpdateListener(this, entry));

        return rowView;
    }

    public class CardRowHolder {
        public RelativeLayout container;
        public TextView cardInfoText;
        public RadioButton radioButton;
    }
}

/*
 * Handles a tap on one saved card row in RegisterToBidFragment. It moves the fragment's single
 * selected card from the previously selected row to this one by swapping which radio button is
 * checked.
 */
package app.auction.ui;

import android.view.View;
import android.widget.RadioButton;

import com.fentazo.auctions.abcauctions.R;

public class CardSelectClickListener implements View.OnClickListener
{
	public final RegisterToBidFragment owner;
	public final RadioButton radio;
	public final View view;

	public CardSelectClickListener(RegisterToBidFragment owner, final RadioButton radio, final View view)
	{
		this.owner = owner;
		this.radio = radio;
		this.view = view;
	}

	@Override
	public void onClick(final View v)
	{
		final boolean isCheckable = radio.isChecked() && !view.isSelected();
		if (isCheckable) {
			// выбираем view
			RadioButton lastSelectedRadio = (RadioButton) owner.selectedCardView.findViewById(R.id.card_selected);
			lastSelectedRadio.setChecked(false);
			radio.setChecked(true);
			owner.selectedCardView = view;
		}
	}
}

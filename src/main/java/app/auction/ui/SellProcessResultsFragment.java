/*
 * Shows the summary of a consignment record: formatted dimensions, description and an image grid,
 * plus a finish button that returns to the home screen. onCreate loads the record from the
 * "consignment_info" argument unless one is already set, onCreateView inflates the branded layout,
 * and onActivityCreated fills the views. The record therefore must exist before onActivityCreated
 * runs.
 */
package app.auction.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.databinding.FragmentSellprocessResultsBinding;
import com.fentazo.auctions.ui.HomeActivity;
import com.fentazo.auctions.util.BaseFragment;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;

public class SellProcessResultsFragment extends BaseFragment implements View.OnClickListener
{
	public static final String TAG = SellProcessResultsFragment.class.getSimpleName();
	public ConsignmentRecordWrapper consignmentRecord;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		findViewById(R.id.btnFinish).setOnClickListener(this);
		TextView txtDimension = (TextView) findViewById(R.id.txtDimension);

		// Dimensions are built only when both width and height are non-empty, using inch or
		// centimetre formats. For example, width "10", height "20" and depth "5" fill the
		// two-value format first, and then the depth format wraps that result with "5".
		if((!TextUtils.isEmpty(consignmentRecord.getDimensionWidth())
		    & (!TextUtils.isEmpty(consignmentRecord.getDimensionHeight()))))
		{
			String dimensionFormat;
			String depthFormat;

			if(consignmentRecord.isUsingInches())
			{
				dimensionFormat = getString(R.string.dimensions_without_depth_in);
				depthFormat = getString(R.string.dimensions_with_depth_in);
			}
			else
			{
				dimensionFormat = getString(R.string.dimensions_without_depth_cm);
				depthFormat = getString(R.string.dimensions_with_depth_cm);
			}

			String dimension = String.format(dimensionFormat, consignmentRecord.getDimensionWidth(), consignmentRecord.getDimensionHeight());

			if(!TextUtils.isEmpty(consignmentRecord.getDimensionDepth()))
			{
				dimension = String.format(depthFormat, dimension, consignmentRecord.getDimensionDepth());
			}

			txtDimension.setText(dimension);
		}

		// A non-null ready-made dimensions string replaces any text built above.
		if(consignmentRecord.getDimensions() != null)
		{
			txtDimension.setText(consignmentRecord.getDimensions());
		}

		TextView txtDescription = (TextView) findViewById(R.id.txtDescription);
		txtDescription.setText(consignmentRecord.getDescription());

		GridView gridView = (GridView) findViewById(R.id.gridImages);

		ViewTreeObserver vto = gridView.getViewTreeObserver();
		// The listener is registered on the grid's view tree observer, so it runs on layout passes
		// once the grid has been measured.
		vto.addOnGlobalLayoutListener(new GridLayoutListener(this, gridView));
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.btnFinish:

				Intent intent = new Intent(getActivity(), HomeActivity.class);
				// CLEAR_TOP finishes the activities above an existing HomeActivity in the task
				// instead of stacking a new one over them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A record already set before onCreate is kept; otherwise it comes from the arguments.
		if(consignmentRecord == null)
		{
			consignmentRecord = getArguments().getParcelable("consignment_info");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ColorManager colorManager = StringUtil.getColorManager();
		FragmentSellprocessResultsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellprocess_results, container, false);
		binding.setColorManager(colorManager);

		return binding.getRoot();
	}

	@Override
	public String getAnalyticsScreenName()
	{
		return "ConsignmentResultsScreen";
	}
}

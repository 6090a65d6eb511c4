/*
 * Renders four bottle-size toggles and keeps a list of the sizes the user has picked. initView
 * inflates the layout and registers this view as click listener on each size container. onClick
 * maps the tapped container to a BottleType and toggles it through selectBottle(BottleType), which
 * updates mSelectedBottles and swaps the icon and selected state. The list and the on-screen state
 * stay in step only through selectBottle and clear, so callers that need both updated must go
 * through them. BottleType converts to and from the string codes used outside the view.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentazo.auctions.abcauctions.R;

import java.util.ArrayList;
import java.util.List;

public class BottleSizeView extends LinearLayout implements View.OnClickListener
{

    /**
     * Size categories; toString and getValue translate each constant to and from its string code,
     * so getValue(t.toString()) returns t for every constant.
     */
    public enum BottleType
    {
        SMALL,
        NORMAL,
        MAGNUM,
        BIGGEST;

        /**
         * Maps a string code to its constant; null or any unrecognised code falls through to SMALL
         * rather than failing, since each comparison calls equals on the literal.
         */
        public static BottleType getValue(String value)
        {
            if ("less_than_bottle".equals(value))
            {
                return BottleType.SMALL;
            }
            else if ("bottle".equals(value))
            {
                return BottleType.NORMAL;
            }
            else if ("magnum".equals(value))
            {
                return BottleType.MAGNUM;
            }
            else if ("magnum_plus".equals(value))
            {
                return BottleType.BIGGEST;
            }
            return BottleType.SMALL;
        }

        @Override
        public String toString()
        {
            // Keyed on ordinal, so reordering or inserting constants changes which code each one
            // returns; no current constant reaches the default branch.
            switch (ordinal())
            {
            case 0:
                return "less_than_bottle";
            case 1:
                return "bottle";
            case 2:
                return "magnum";
            case 3:
                return "magnum_plus";
            default:
                return null;
            }
        }
    }

    /**
     * Sizes currently selected, in the order they were picked; selectBottle toggles, so a type
     * appears at most once.
     */
    private List<BottleType> mSelectedBottles = new ArrayList<BottleType>();

    private ImageView mBottleSmallImageView;
    private ImageView mBottleNormalImageView;
    private ImageView mBottleMagnumImageView;
    private ImageView mBottleBiggestImageView;
    private View mLayoutSmall;
    private View mLayoutNormal;
    private View mLayoutMagnum;
    private View mLayoutBiggest;

    public BottleSizeView(Context context)
    {
        this(context, null, 0);
    }

    public BottleSizeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottleSizeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        // Inflates with this view as the parent; the layout must define every id looked up below,
        // or findViewById returns null and the setOnClickListener calls throw.
        inflate(getContext(), R.layout.view_bottle_size, this);

        mBottleSmallImageView = (ImageView) findViewById(R.id.imgSmall);
        mBottleNormalImageView = (ImageView) findViewById(R.id.imgNormal);
        mBottleMagnumImageView = (ImageView) findViewById(R.id.imgMagnum);
        mBottleBiggestImageView = (ImageView) findViewById(R.id.imgBiggest);

        mLayoutSmall = findViewById(R.id.layoutSmall);
        // Clicks go to the container views, not the images, so onClick switches on the container
        // ids.
        mLayoutSmall.setOnClickListener(this);

        mLayoutNormal = findViewById(R.id.layoutNormal);
        mLayoutNormal.setOnClickListener(this);

        mLayoutMagnum = findViewById(R.id.layoutMagnum);
        mLayoutMagnum.setOnClickListener(this);

        mLayoutBiggest = findViewById(R.id.layoutBiggest);
        mLayoutBiggest.setOnClickListener(this);
    }

    /**
     * Applies only the selected visuals for one type; the list is left untouched, so callers
     * update mSelectedBottles themselves.
     */
    private void selectBottleByType(BottleType type)
    {
        final Resources resources = getResources();
        switch (type)
        {
        case SMALL:
            mBottleSmallImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_small_selected));
            mLayoutSmall.setSelected(true);
            break;
        case NORMAL:
            mBottleNormalImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_normal_selected));
            mLayoutNormal.setSelected(true);
            break;
        case MAGNUM:
            mBottleMagnumImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_magnum_selected));
            mLayoutMagnum.setSelected(true);
            break;
        case BIGGEST:
            mBottleBiggestImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_max_selected));
            mLayoutBiggest.setSelected(true);
            break;
        }
    }

    /**
     * Same selected visuals as selectBottleByType but keyed by container view id; an id outside
     * the four cases changes nothing.
     */
    private void selectBottle(int id)
    {
        final Resources resources = getResources();
        switch (id)
        {
        case R.id.layoutSmall:
            mBottleSmallImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_small_selected));
            mLayoutSmall.setSelected(true);
            break;
        case R.id.layoutNormal:
            mBottleNormalImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_normal_selected));
            mLayoutNormal.setSelected(true);
            break;
        case R.id.layoutMagnum:
            mBottleMagnumImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_magnum_selected));
            mLayoutMagnum.setSelected(true);
            break;
        case R.id.layoutBiggest:
            mBottleBiggestImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_max_selected));
            mLayoutBiggest.setSelected(true);
            break;
        }
    }

    /**
     * Reverses selectBottleByType for one type, restoring the plain drawable and clearing the
     * selected state; the list is not touched.
     */
    private void unselectBottleByType(BottleType type)
    {
        final Resources resources = getResources();
        switch (type)
        {
        case SMALL:
            mBottleSmallImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_small));
            mLayoutSmall.setSelected(false);
            break;
        case NORMAL:
            mBottleNormalImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_normal));
            mLayoutNormal.setSelected(false);
            break;
        case MAGNUM:
            mBottleMagnumImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_magnum));
            mLayoutMagnum.setSelected(false);
            break;
        case BIGGEST:
            mBottleBiggestImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_max));
            mLayoutBiggest.setSelected(false);
            break;
        }
    }

    public List<BottleType> getSelectedBottles()
    {
        // Returns the live internal list, not a copy, so edits through it change the selection
        // without updating any icon.
        return mSelectedBottles;
    }

    public void clear()
    {
        clearBottles();
    }

    @Override
    public void onClick(View v)
    {
        boolean result = false;
        // Example: tapping the magnum container once adds MAGNUM and result is true; tapping it
        // again removes MAGNUM, result is false, and the unselected visuals set inside the toggle
        // stay as they are.
        switch (v.getId())
        {
        case R.id.layoutSmall:
            result = selectBottle(BottleType.SMALL);
            break;
        case R.id.layoutNormal:
            result = selectBottle(BottleType.NORMAL);
            break;
        case R.id.layoutMagnum:
            result = selectBottle(BottleType.MAGNUM);
            break;
        case R.id.layoutBiggest:
            result = selectBottle(BottleType.BIGGEST);
            break;
        }
        // Only a newly added size reaches here; the id-based call reapplies the selected drawable
        // and state for that container.
        if (result)
        {
            selectBottle(v.getId());
        }
    }

    /**
     * Toggles one size: adds it and shows it as selected if absent, otherwise removes it and shows
     * it as unselected; returns true only when the size ends up selected.
     */
    public boolean selectBottle(BottleType bottleType)
    {
        boolean selected = false;
        for (BottleType type: mSelectedBottles)
        {
            if (type == bottleType)
            {
                selected = true;
                break;
            }
        }

        if (selected)
        {
            // Removes the single occurrence; the toggle keeps at most one entry per type, so the
            // size is fully cleared from the list.
            mSelectedBottles.remove(bottleType);
            unselectBottleByType(bottleType);
            return false;
        }
        else
        {
            mSelectedBottles.add(bottleType);
            selectBottleByType(bottleType);
            return true;
        }
    }

    private void clearBottles()
    {
        final Resources resources = getResources();
        // Empties the list and resets all four icons and containers at once, without going through
        // the per-type helpers.
        mSelectedBottles.clear();
        mBottleSmallImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_small));
        mBottleNormalImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_normal));
        mBottleMagnumImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_magnum));
        mBottleBiggestImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_bottle_max));

        mLayoutSmall.setSelected(false);
        mLayoutNormal.setSelected(false);
        mLayoutMagnum.setSelected(false);
        mLayoutBiggest.setSelected(false);
    }
}

/*
 * Supplies the consignment step header's layout and the look of its numbered step indicators. Each
 * mark method looks up the same three children of a step view: a background image, a tick image
 * and a number label. It then sets them for one state: current, done or future. getLayout chooses
 * the layout, and every step view passed in must contain these three ids.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.util.BaseApplication;

public class ConsignmentHeaderView extends RegistrationHeaderView
{
    public ConsignmentHeaderView(Context context)
    {
        super(context);
    }

    public ConsignmentHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ConsignmentHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayout() 
    {
        return R.layout.layout_consignment_steps_header;
    }
    
    @Override
    public void markStepAsCurrent(View step, int stepNumber) 
    {
        ImageView stepHItemBg = (ImageView) step.findViewById(R.id.stepHItemBg);
        ImageView stepHItemTick = (ImageView) step.findViewById(R.id.stepHItemTick);
        TextView stepHItemNumber = (TextView) step.findViewById(R.id.stepHItemNumber);
        // Reads the color through the branding controller without null checks, so the controller
        // and its color manager must exist whenever a step is marked current.
        stepHItemNumber.setTextColor(BaseApplication.getAppInstance().getBrandingController().getColorManager().getStatusBarColor());
        stepHItemBg.setImageResource(R.drawable.bg_circle_tranparent_with_themed_border);
        stepHItemNumber.setText(String.valueOf(stepNumber));
        stepHItemTick.setVisibility(View.GONE);
    }
    
    @Override
    public void markStepAsDone(View step) 
    {
        ImageView stepHItemBg = (ImageView) step.findViewById(R.id.stepHItemBg);
        ImageView stepHItemTick = (ImageView) step.findViewById(R.id.stepHItemTick);
        TextView stepHItemNumber = (TextView) step.findViewById(R.id.stepHItemNumber);
        
        // A done step shows the tick instead of its number; the label text is emptied and its
        // color is left as it was.
        stepHItemBg.setImageResource(R.drawable.bg_circle_app_color);
        stepHItemTick.setVisibility(View.VISIBLE);
        stepHItemNumber.setText("");        
    }
    
    @Override
    public void markStepAsFuture(View step, int stepNumber) 
    {
        ImageView stepHItemBg = (ImageView) step.findViewById(R.id.stepHItemBg);
        ImageView stepHItemTick = (ImageView) step.findViewById(R.id.stepHItemTick);
        TextView stepHItemNumber = (TextView) step.findViewById(R.id.stepHItemNumber);
        // Future steps get grey number text and a grey border, and hide the tick in case the view
        // was marked done before.
        stepHItemNumber.setTextColor(getResources().getColor(R.color.grey_cc));
        stepHItemBg.setImageResource(R.drawable.bg_circle_grey_border);
        stepHItemNumber.setText(String.valueOf(stepNumber));
        stepHItemTick.setVisibility(View.GONE);
    }
}

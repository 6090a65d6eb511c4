/*
 * Checks that the activity_branding layout inflates to the generated binding implementation and
 * that its text view follows the bound BrandingViewModel, first showing the initial string and
 * then a message the model changes and announces.
 */
package com.fentazo.auctions.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.BrandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBrandingBindingTest {

    @Test
    public void inflatedBindingShowsAndFollowsTheViewModelMessage() {
        // The activity is only built, not started, and serves as the Context for inflation and as
        // the outer instance the inner BrandingViewModel needs.
        BrandingActivity activity = Robolectric.buildActivity(BrandingActivity.class).get();
        ActivityBrandingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_branding, null, false);
        assertTrue(binding instanceof ActivityBrandingBindingImpl);

        BrandingActivity.BrandingViewModel model = activity.new BrandingViewModel();
        binding.setBrandingViewModel(model);
        // Applies the model at once; without it the first assertion would run before the binding
        // has written any text.
        binding.executePendingBindings();
        assertEquals(activity.getString(R.string.init_app), binding.textView.getText().toString());

        // A change the model announces is rebound on the main thread without touching the binding.
        model.errorMessage = "Branding could not be loaded";
        model.notifyPropertyChanged(13);
        // Runs the rebind that the notification scheduled; reading the text before this would
        // still give the initial string.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Branding could not be loaded", binding.textView.getText().toString());
    }
}

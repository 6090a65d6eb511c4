package binding.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.automation.ColorManager;
import com.fentazo.auctions.automation.ConfigurationManager;
import com.fentazo.auctions.automation.IconManager;
import com.fentazo.auctions.util.ImageLoaderWrapper;

/**
 * Binding adapters that style the app's views from the branding managers. A null manager leaves
 * the view as the layout made it.
 */
public class ButtonBindingAdapters {

    /** Themed button background; type picks the live-auction or login/register colours. */
    public static void setButtonColors(View view, ColorManager colorManager, String type) {
        if (colorManager == null) return;
        view.setBackground(colorManager.getThemedButtonBackground(R.drawable.shape_button, type));
    }

    /** Check boxes and radio buttons take the branded tint. */
    public static void setCheckBoxColors(CompoundButton view, ColorManager colorManager) {
        if (colorManager == null) return;
        view.setButtonTintList(ColorStateList.valueOf(colorManager.getCheckboxTintColor()));
    }

    public static void setSwitchColors(Switch view, ColorManager colorManager) {
        if (colorManager == null) return;
        view.setThumbTintList(ColorStateList.valueOf(colorManager.getThemeColor()));
        view.setTrackTintList(ColorStateList.valueOf(colorManager.getThemeColor50()));
    }

    /** Input fields (edit texts, spinners, picker labels) take the theme colour as their underline tint. */
    public static void setEditTextColors(View view, ColorManager colorManager) {
        if (colorManager == null) return;
        view.setBackgroundTintList(ColorStateList.valueOf(colorManager.getThemeColor()));
    }

    /** The branded logo file when the branding has one, else the layout's own image. */
    public static void setIcon(ImageView view, IconManager iconManager) {
        if (iconManager == null || iconManager.isUsingResources() || iconManager.getLogoFile() == null) return;
        ImageLoaderWrapper.getImageLoader().load(iconManager.getLogoFile()).into(view);
    }

    /** The configured name for the home address header. */
    public static void applyConfiguration(TextView view, ConfigurationManager configurationManager) {
        if (configurationManager == null || configurationManager.getHomeAddressLabel() == -1) return;
        view.setText(configurationManager.getHomeAddressLabel());
    }
}

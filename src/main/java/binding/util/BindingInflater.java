/*
 * Inflates data-binding layouts by handing the call to DataBindingUtil, and exposes that library's
 * shared mapper as a public constant.
 */
package binding.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Inflates the app's data-binding layouts through the shared mapper.
 */
public class BindingInflater {
    public static final DataBinderMapper mapper = DataBindingUtil.sMapper;

    /**
     * The binding type T is inferred where the result is assigned, so a layout of another binding
     * type fails there with a ClassCastException.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}

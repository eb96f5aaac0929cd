package app.player.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.widget.ImageView;

import com.norrifen.geet.R;

public class ViewUtils {

    /**
     * Tints the icon with the theme accent while it is on; shows it plain when off.
     */
    public static void setToggled(Context context, ImageView view, boolean on) {
        if (on) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            view.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN);
        } else {
            view.clearColorFilter();
        }
    }
}

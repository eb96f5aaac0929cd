/*
 * Subclasses the library's sliding-up panel layout without changing its behaviour, passing each
 * constructor straight to the parent so the layout can be used from XML.
 */
package com.norrifen.geet.Player.slidinguppanelhelper;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Wraps a CompassLayersView in a RelativeLayout so it can be placed from XML. The child is created
 * in the constructor and stretched to fill the layout in both dimensions.
 */
package com.quanoria.android.apps.gps.compass.lib.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import compass.CompassLayersView;

public final class CompactCompassView extends RelativeLayout {

    public CompactCompassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        CompassLayersView compassLayersView = new CompassLayersView(context);
        compassLayersView.setLayoutParams(
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        );

        // The child is added only once, at construction, and it is the layout's only child.
        addView(compassLayersView);
    }
}

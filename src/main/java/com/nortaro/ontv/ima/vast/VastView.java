/*
 * Builds, at construction time, a black FrameLayout that fills its parent and serves as the
 * container for ad UI. Callers get it through getView and add it to their own hierarchy.
 */
package com.nortaro.ontv.ima.vast;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VastView {

    public Context context;
    public FrameLayout vastUiContainer;

    public VastView(Context context) {
        this.context = context;
        createView();
    }

    public final void createView() {
        vastUiContainer = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vastUiContainer.setLayoutParams(layoutParams);
        // Clickable and focusable so that touches and focus stop at this container instead of
        // reaching the views behind it.
        vastUiContainer.setClickable(true);
        vastUiContainer.setFocusable(true);
        vastUiContainer.setBackgroundColor(Color.BLACK);
    }

    public FrameLayout getView() {
        return vastUiContainer;
    }
}

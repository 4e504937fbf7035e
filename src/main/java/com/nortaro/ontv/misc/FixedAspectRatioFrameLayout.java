/*
 * Sizes itself to the largest 16:9 box that fits within the width and height offered by its
 * parent, then measures its children against that exact size.
 */
package com.nortaro.ontv.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FixedAspectRatioFrameLayout extends FrameLayout {

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1920x1200 gives 1080, which is at most 1200, so the height becomes 1080.
        // Example: 1920x800 gives 1080, which exceeds 800, so the width becomes 800*16/9 = 1422
        // after integer truncation.
        int widthHeight = width * 9 / 16;
        if (widthHeight > height) {
            width = height * 16 / 9;
        } else {
            height = widthHeight;
        }

        // EXACTLY specs pin this layout and its children to the fitted box whatever mode the
        // parent used.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

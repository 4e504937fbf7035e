/*
 * Adds an optional ad loading indicator and a numbered ad label to the base controls. The views
 * are looked up in initialize after inflation, so each method checks for null, and a layout
 * without a view simply skips it. Once shown, the label stays visible, because no method here
 * hides it again.
 */
package ru.welsavia.channelone.tv1player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.player.AdVideoPanel;

/**
 * Controls shown over an ad: a loading indicator and the "ad N of M" label, either of which the
 * layout may leave out.
 */
public class AdVideoControlsView extends BaseVideoControlsView implements AdVideoPanel {

    private View progressBar;
    private TextView advertLabel;

    public AdVideoControlsView(Context context) {
        super(context);
    }

    public AdVideoControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVideoControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdVideoControlsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Called from the base class's onFinishInflate, so a view built in code without inflation
        // keeps both fields null.
        progressBar = findViewById(R.id.progress_bar);
        advertLabel = findViewById(R.id.advert_label);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // super.showLoading makes the whole panel visible before the indicator appears.
        if (progressBar != null) progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null) progressBar.setVisibility(GONE);
    }

    /**
     * index is 0-based; the label counts from 1.
     */
    @Override
    public void showAdvertLabel(int count, int index) {
        if (advertLabel != null) {
            // Arguments go in as (index + 1, count): count 3 and index 0 give 1 and 3, so the
            // string resource takes the position first.
            advertLabel.setText(getContext().getString(R.string.advert_label, index + 1, count));
            advertLabel.setVisibility(VISIBLE);
        }
    }
}

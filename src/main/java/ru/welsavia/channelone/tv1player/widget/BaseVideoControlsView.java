/*
 * Gives every control view the VideoPanel behaviour they share: visibility of the panel itself,
 * enabled state, a non-null actions listener and an optional toolbar listener that follows show
 * and gone. Most state and button methods are empty hooks. Subclasses override them and call super
 * first, so the panel becomes visible before their own views change. hide makes the panel
 * INVISIBLE and leaves the toolbar alone, while gone removes the panel from layout and also hides
 * the toolbar.
 */
package ru.welsavia.channelone.tv1player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.welsavia.channelone.tv1player.player.VideoPanel;

/**
 * Base of the player control views. The child views come from the layout, so subclasses look
 * them up in initialize(), which runs once inflation has finished. The state methods here only
 * keep the panel itself visible; subclasses switch their own views.
 */
public class BaseVideoControlsView extends FrameLayout implements VideoPanel {

    /**
     * setActionsListener never stores null, so subclasses can call this from click handlers
     * without a check.
     */
    protected ActionsListener actionsListener = ActionsListener.EMPTY;
    /**
     * Null until setToolbarControl runs; show and gone skip it while it is null.
     */
    private Tv1PlayerToolbarListener toolbarListener;

    public BaseVideoControlsView(Context context) {
        super(context);
    }

    public BaseVideoControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseVideoControlsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initialize runs only here, once the child views exist, so findViewById in subclasses can
        // find them.
        initialize();
    }

    protected void initialize() {
    }

    /**
     * Null stands for no listener.
     */
    @Override
    public void setActionsListener(ActionsListener listener) {
        actionsListener = listener != null ? listener : ActionsListener.EMPTY;
    }

    @Override
    public void setToolbarControl(Tv1PlayerToolbarListener listener) {
        toolbarListener = listener;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if (toolbarListener != null) toolbarListener.show();
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the panel's space in the layout and, unlike gone, does not hide the
        // toolbar.
        setVisibility(INVISIBLE);
    }

    @Override
    public void gone() {
        setVisibility(GONE);
        if (toolbarListener != null) toolbarListener.hide();
    }

    @Override
    public void enable() {
        setEnabled(true);
    }

    @Override
    public void disable() {
        setEnabled(false);
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showPlayState() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showPauseState() {
        setVisibility(VISIBLE);
    }

    @Override
    public void showSeekState() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void setTimeInfo(int total, int current) {
    }

    @Override
    public void setBufferInfo(int percent) {
    }

    @Override
    public void showNextButton() {
    }

    @Override
    public void hideNextButton() {
    }

    @Override
    public void showPreviousButton() {
    }

    @Override
    public void hidePreviousButton() {
    }
}

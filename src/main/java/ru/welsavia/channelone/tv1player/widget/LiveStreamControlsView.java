/*
 * Drives a live stream's control panel through the VideoPanel states. Each state method first lets
 * the base class set the panel's visibility, then shows at most one of the loading indicator, play
 * button or pause button. Button clicks go to actionsListener, and a PanelShowCallback hears of
 * show and hide.
 */
package ru.welsavia.channelone.tv1player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.videoPanel.PanelShowCallback;

/**
 * Controls for a live stream: loading indicator, play and pause buttons and a quality button, any
 * of which the layout may leave out. On a TV the visible play or pause button takes the focus, so
 * the remote's centre key acts on it.
 */
public class LiveStreamControlsView extends BaseVideoControlsView {

    private View progressBar;
    private View playButton;
    private View pauseButton;
    private View qualityButton;

    /**
     * Set through isTvPlayer; only focusOnTv reads it.
     */
    private boolean isTvPlayer = false;
    private boolean isProgressBarVisible = true;
    private PanelShowCallback panelShowCallback;

    public LiveStreamControlsView(Context context) {
        super(context);
    }

    public LiveStreamControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveStreamControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveStreamControlsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null stands for no callback.
     */
    public void setCallback(PanelShowCallback callback) {
        panelShowCallback = callback;
    }

    public void isTvPlayer(boolean isTvPlayer) {
        this.isTvPlayer = isTvPlayer;
    }

    /**
     * False keeps the loading indicator hidden in every state.
     */
    public void setProgressBarVisibility(boolean isVisible) {
        isProgressBarVisible = isVisible;
        // Turning it off hides the indicator at once. Turning it back on shows nothing until the
        // next showLoading.
        if (!isVisible) setVisible(progressBar, false);
    }

    @Override
    protected void initialize() {
        super.initialize();
        progressBar = findViewById(R.id.progress_bar);
        playButton = findViewById(R.id.play_button);
        pauseButton = findViewById(R.id.pause_button);
        qualityButton = findViewById(R.id.qualityButton);

        // The lambdas read actionsListener on each click, so a listener set after inflation still
        // receives the clicks.
        if (playButton != null) playButton.setOnClickListener(v -> actionsListener.onPlayClick());
        if (pauseButton != null) pauseButton.setOnClickListener(v -> actionsListener.onPauseClick());
        if (qualityButton != null) qualityButton.setOnClickListener(v -> actionsListener.onQualityClick());

        // Starts with no indicator and neither play nor pause. The quality button keeps its layout
        // visibility until a play, pause or hide state sets it.
        showEmptyState();
    }

    @Override
    public void show() {
        super.show();
        // The callback hears of the show only after the panel itself is visible.
        if (panelShowCallback != null) panelShowCallback.onPanelShow(true);
    }

    @Override
    public void hide() {
        super.hide();
        if (panelShowCallback != null) panelShowCallback.onPanelShow(false);
        // All four child views are removed here, so a later show brings back an empty panel until
        // a state method runs.
        setVisible(progressBar, false);
        setVisible(playButton, false);
        setVisible(pauseButton, false);
        setVisible(qualityButton, false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Play and pause are hidden while loading, but the quality button keeps whatever
        // visibility it last had.
        setVisible(progressBar, isProgressBarVisible);
        setVisible(playButton, false);
        setVisible(pauseButton, false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        setVisible(progressBar, false);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        setVisible(progressBar, false);
        setVisible(playButton, false);
        setVisible(pauseButton, false);
    }

    @Override
    public void showPlayState() {
        super.showPlayState();
        setVisible(progressBar, false);
        setVisible(playButton, false);
        setVisible(pauseButton, true);
        setVisible(qualityButton, true);
        // Playing shows and focuses pause, and pausing shows and focuses play, so the focused
        // button is the one that switches the state.
        focusOnTv(pauseButton);
    }

    @Override
    public void showPauseState() {
        super.showPauseState();
        setVisible(progressBar, false);
        setVisible(playButton, true);
        setVisible(pauseButton, false);
        setVisible(qualityButton, true);
        focusOnTv(playButton);
    }

    private void focusOnTv(View view) {
        // Off TV, focus stays where it is; a missing view is skipped.
        if (isTvPlayer && view != null) view.requestFocus();
    }

    private static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so hidden buttons free their space in the layout; a missing
        // view is skipped.
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}

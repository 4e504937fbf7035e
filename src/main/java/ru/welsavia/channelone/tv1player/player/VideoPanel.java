package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.widget.Tv1PlayerToolbarListener;

/**
 * Player controls over the video: loading indicator, play/pause state, time and buffer info, and
 * the user's actions on them.
 */
public interface VideoPanel {

    interface ActionsListener {
        void onPlayClick();

        void onPauseClick();

        void onSeek(int position);

        void onQualityClick();

        void onNextClick();

        void onPreviousClick();

        ActionsListener EMPTY = new ActionsListener() {
            @Override public void onPlayClick() { }
            @Override public void onPauseClick() { }
            @Override public void onSeek(int position) { }
            @Override public void onQualityClick() { }
            @Override public void onNextClick() { }
            @Override public void onPreviousClick() { }
        };
    }

    void setActionsListener(ActionsListener listener);

    /**
     * The host's toolbar is shown and hidden together with the panel.
     */
    void setToolbarControl(Tv1PlayerToolbarListener listener);

    void show();

    void hide();

    void gone();

    void enable();

    void disable();

    void showLoading();

    void hideLoading();

    void showPlayState();

    void showPauseState();

    void showSeekState();

    void showEmptyState();

    void setTimeInfo(int total, int current);

    void setBufferInfo(int percent);

    void showNextButton();

    void hideNextButton();

    void showPreviousButton();

    void hidePreviousButton();
}

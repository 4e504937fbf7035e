/*
 * Provides video-on-demand player controls on top of the base controls view: play and pause
 * buttons, a quality button, optional previous and next buttons, a spinner and a seek bar with
 * elapsed and total time labels. Each state method (empty, loading, seek, play, pause, hide) first
 * calls the base implementation and then switches this view's own widgets. Clicks and the final
 * seek position go to the inherited actionsListener. The seeking flag is set while the user drags
 * the bar, and it stops setTimeInfo and setBufferInfo from moving the bar under the finger. The
 * state methods use views that initialize looks up, so initialize has to run first.
 */
package ru.welsavia.channelone.tv1player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.util.TimeUtils;

public class VodVideoControlsView extends BaseVideoControlsView {

    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton qualityButton;
    private ImageButton previousButton;
    private ImageButton nextButton;

    private ProgressBar progressBar;
    private SeekBar seekBar;
    private TextView timeText;
    private TextView totalTimeText;
    private View seekBarPanel;

    /**
     * True from the start to the end of a user drag on the seek bar.
     */
    private boolean seeking = false;

    public VodVideoControlsView(Context context) {
        super(context);
    }

    public VodVideoControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodVideoControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VodVideoControlsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void hide() {
        super.hide();
        // The panel, seek bar and previous and next buttons are null-checked because findViewById
        // returns null when the layout lacks them. The spinner and the play and pause buttons are
        // used without checks.
        if (seekBarPanel != null) {
            // INVISIBLE keeps the panel's space in the layout, unlike GONE, which hideLoading uses
            // for the spinner.
            seekBarPanel.setVisibility(INVISIBLE);
        }
        progressBar.setVisibility(INVISIBLE);
        playButton.setVisibility(INVISIBLE);
        pauseButton.setVisibility(INVISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void hideNextButton() {
        super.hideNextButton();
        if (nextButton != null) {
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePreviousButton() {
        super.hidePreviousButton();
        if (previousButton != null) {
            previousButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initialize() {
        super.initialize();

        seekBarPanel = findViewById(R.id.seek_bar_panel);
        qualityButton = findViewById(R.id.qualityButton);
        nextButton = findViewById(R.id.nextButton);
        previousButton = findViewById(R.id.prevButton);
        seekBar = findViewById(R.id.seek_bar);
        timeText = findViewById(R.id.time_text);
        totalTimeText = findViewById(R.id.duration_text);
        progressBar = findViewById(R.id.progress_bar);
        playButton = findViewById(R.id.play_button);
        pauseButton = findViewById(R.id.pause_button);

        // The lambdas read actionsListener when a click happens, so it must be set before the
        // first click, not before this method runs.
        pauseButton.setOnClickListener(v -> actionsListener.onPauseClick());
        playButton.setOnClickListener(v -> actionsListener.onPlayClick());
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Both labels refresh on every progress change, whether it comes from
                    // setTimeInfo or from a drag, so the total always matches the bar's current
                    // max.
                    totalTimeText.setText(TimeUtils.getFormattedTime(seekBar.getMax()));
                    timeText.setText(TimeUtils.getFormattedTime(progress));
                    // A drag clears the buffered indicator because it described the old position;
                    // setBufferInfo cannot redraw it until release because the seeking flag is
                    // set.
                    if (fromUser) {
                        VodVideoControlsView.this.seekBar.setSecondaryProgress(0);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek is reported once, with the final position, instead of on every
                    // intermediate change. Clearing seeking afterwards lets playback updates move
                    // the bar again.
                    actionsListener.onSeek(seekBar.getProgress());
                    seeking = false;
                }
            });
        }
        qualityButton.setOnClickListener(v -> actionsListener.onQualityClick());

        if (nextButton != null) {
            nextButton.setOnClickListener(v -> actionsListener.onNextClick());
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(v -> actionsListener.onPreviousClick());
        }

        // Starts in the empty state, so no play, pause or spinner shows before the first state
        // call.
        showEmptyState();
    }

    @Override
    public void setBufferInfo(int percent) {
        super.setBufferInfo(percent);
        if (!seeking && seekBar != null) {
            // Scales the percentage to the bar's range: with a max of 600 and 25 percent, the
            // secondary progress becomes 150. The cast truncates any fraction.
            seekBar.setSecondaryProgress((int) (percent / 100f * seekBar.getMax()));
        }
    }

    @Override
    public void setTimeInfo(int total, int current) {
        super.setTimeInfo(total, current);
        if (!seeking && seekBar != null) {
            // Max is set before progress so that a current value beyond the old max is not clamped
            // to it.
            seekBar.setMax(total);
            seekBar.setProgress(current);
        }
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // The empty state hides previous but leaves the next button as it was.
        if (previousButton != null) {
            previousButton.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        if (seekBarPanel != null) {
            seekBarPanel.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        if (seekBarPanel != null) {
            seekBarPanel.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showNextButton() {
        super.showNextButton();
        if (nextButton != null) {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPauseState() {
        super.showPauseState();
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        if (seekBarPanel != null) {
            seekBarPanel.setVisibility(View.VISIBLE);
        }
        if (seekBar != null) {
            // Re-enables dragging that showSeekState disabled.
            seekBar.setEnabled(true);
        }
    }

    @Override
    public void showPlayState() {
        super.showPlayState();
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        if (seekBarPanel != null) {
            seekBarPanel.setVisibility(View.VISIBLE);
        }
        if (seekBar != null) {
            seekBar.setEnabled(true);
        }
    }

    @Override
    public void showPreviousButton() {
        super.showPreviousButton();
        if (previousButton != null) {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSeekState() {
        super.showSeekState();
        // During a seek the spinner shows and the bar is disabled, but the seek bar panel keeps
        // its current visibility.
        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }
    }
}

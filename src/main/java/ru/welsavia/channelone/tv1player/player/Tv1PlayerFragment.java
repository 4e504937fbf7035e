/*
 * Hosts a video player screen: it builds player settings from fragment arguments or from a remote
 * config request, creates a Tv1Player on the inflated control views, and plays either a live
 * stream or the current item of a VOD playlist. onViewCreated starts setup, creating the player at
 * once when settings are complete and otherwise through loadRemoteConfig's callback. For live
 * content the stream URLs and ad lists arrive through liveStreamListener before startPlayback
 * runs, while VOD takes its URLs from the played playlist item. Player events return through
 * completionCallbacks, which forward them to the replaceable playerListener, track ad and
 * main-video flags, and after repeated playback errors fall back from DRM DASH to plain DASH to
 * HLS. Lifecycle methods pause, resume, save and restore the position, and the retry and exit
 * buttons of the error dialogs come back through the SimpleDialogFragment listener methods.
 */
package ru.welsavia.channelone.tv1player.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.PlayerView;

import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.welsavia.channelone.tv1player.R;
import ru.welsavia.channelone.tv1player.Tv1PlayerApplication;
import ru.welsavia.channelone.tv1player.api.LiveStreamInfoProvider;
import ru.welsavia.channelone.tv1player.api.PlayerConfigApi;
import ru.welsavia.channelone.tv1player.api.RetrofitOkHttpClient;
import ru.welsavia.channelone.tv1player.api.RetrofitSimpleClient;
import ru.welsavia.channelone.tv1player.api.entries.ApiFormat;
import ru.welsavia.channelone.tv1player.api.entries.Config;
import ru.welsavia.channelone.tv1player.api.model.JsonRpcResult;
import ru.welsavia.channelone.tv1player.api.entries.RemoteConfig;
import ru.welsavia.channelone.tv1player.api.entries.Tracking;
import ru.welsavia.channelone.tv1player.dialog.SelectQualityDialogFragment;
import ru.welsavia.channelone.tv1player.dialog.SimpleDialogFragment;
import ru.welsavia.channelone.tv1player.entities.ContentType;
import ru.welsavia.channelone.tv1player.entities.DrmInfo;
import ru.welsavia.channelone.tv1player.entities.PlayListItem;
import ru.welsavia.channelone.tv1player.entities.Quality;
import ru.welsavia.channelone.tv1player.publicAPI.AnalyticsTrackerCallbacks;
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatiscticCallbacks;
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatisticTracker;
import ru.welsavia.channelone.tv1player.tracker.internal.model.TrackingConfigMapper;
import ru.welsavia.channelone.tv1player.tracker.internal.model.TrackingInfo;
import ru.welsavia.channelone.tv1player.util.AdvertInjectionsRepository;
import ru.welsavia.channelone.tv1player.util.DrmUtils;
import ru.welsavia.channelone.tv1player.util.Loggi;
import ru.welsavia.channelone.tv1player.util.PlaybackPosition;
import ru.welsavia.channelone.tv1player.util.QualitySettingRepo;
import ru.welsavia.channelone.tv1player.util.TabletChecker;
import ru.welsavia.channelone.tv1player.videoPanel.PanelShowCallback;
import ru.welsavia.channelone.tv1player.videoPanel.VideoPanelAdapter;
import ru.welsavia.channelone.tv1player.widget.AdVideoControlsView;
import ru.welsavia.channelone.tv1player.widget.LiveStreamControlsView;
import ru.welsavia.channelone.tv1player.widget.VodVideoControlsView;

public class Tv1PlayerFragment extends BaseFragment implements SelectQualityDialogFragment.DialogActionsListener, SimpleDialogFragment.DialogActionsListener {

    private final static String logTag = "Tv1PlayerFragment";

    /**
     * Length in milliseconds of each padding and margin animation started by this class.
     */
    public static final int DURATION = 300;

    /**
     * Set, together with preRollCompleted, when the pre-roll reports an error.
     */
    private boolean preRollError;
    private Tv1Player player;
    /**
     * Set after state is restored in onCreate or after onStop, and cleared by startPlayback and
     * startNewVideoOrFinish. createPlayer, restartPlayer and liveStreamListener pass its negation
     * into startPlayback.
     */
    private boolean restoring;
    /**
     * When true, releasePlayer may finish the host activity as the view is destroyed; changed
     * through setCloseActivityOnRelease.
     */
    private boolean closeOnRelease = true;
    /**
     * Live stream URLs written by liveStreamListener; selectStreamUrl chooses among them at each
     * live start.
     */
    private String hlsUrl;
    private String mpdUrl = "";
    private String mpdpUrl = "";

    /**
     * Counts main-video errors on the current source. Five errors each restart the same source;
     * the sixth resets the count and moves to the next source.
     */
    private int errorRetryCount;
    private PlayerSettings playerSettings;

    /**
     * Fallback flags set in order by fallbackToNextSource, with drmFailed also set by prepareDrm
     * when DRM is unsupported. The positive button of the simple dialog clears all three once
     * configuration is complete.
     */
    private boolean drmFailed;
    private boolean mpdFailed;
    private boolean allSourcesFailed;

    /**
     * Ad and main-video progress written by completionCallbacks and saved in the instance state.
     * releasePlayer reads these flags to decide whether to close the activity, and
     * preRollCompleted also keeps the pre-roll list out of later starts.
     */
    private boolean preRollCompleted;
    private boolean mainVideoStarted;
    private boolean mainVideoCompleted;

    private PlayerView playerView;
    /**
     * Rebuilt by prepareDrm before each start, and null once DRM has failed.
     */
    private DrmInfo drmInfo;

    private LiveStreamControlsView liveControls;
    private VodVideoControlsView vodControls;
    private AdVideoControlsView adControls;
    private RecyclerView playlistView;

    /**
     * Ad URL lists from the latest live stream info response, passed to the player only for live
     * playback.
     */
    private List<String> preRollUrls;
    private List<String> pauseRollUrls;
    private List<String> midRollUrls;

    private ProgressBar progressBar;
    private TextView debugInfoView;
    /**
     * Retrofit calls still in flight. Each callback removes its own call and onDestroyView cancels
     * any that remain.
     */
    private List<Call> pendingCalls;

    /**
     * Values from configurePaddings, where -1 means no override, so adjustForNavigationBar falls
     * back to the navigation bar height.
     */
    private int playerBottomPaddingOverride = -1;
    private int controlsMarginOverride = -1;
    private int qualityPaddingOverride = -1;
    /**
     * Set by initTrackerCallbacks and handed to the Tv1Player built in createPlayer and in
     * restartAdPlayer.
     */
    private List<AnalyticsTrackerCallbacks> trackerCallbacks;
    /**
     * Built by initTracker from the configured tracking and passed into each Tv1Player constructor
     * here, so it must exist before a player is created.
     */
    private ValvoroStatiscticCallbacks valvoroTracker;
    private VideoPanelAdapter.Callback panelCallback;
    private PanelShowCallback panelShowCallback;
    /**
     * Default listener whose methods do nothing, so the fragment can call playerListener without
     * null checks; setTv1PlayerListener replaces it only with a non-null listener.
     */
    private Tv1PlayerListener playerListener = new Tv1PlayerListener() {
        @Override
        public void onInitTv1Player(Tv1Player tv1Player) {
        }

        @Override
        public void onPauseClick() {

        }

        @Override
        public void onPlayClick() {

        }

        @Override
        public void onStopClick() {

        }

        @Override
        public void onPreviousClick() {

        }

        @Override
        public void onNextClick() {

        }

        @Override
        public void onQualityClick() {

        }

        @Override
        public void onPausedAdvertTv1Player() {

        }

        @Override
        public void onAdvertTv1Player(boolean advertTv1Player) {

        }

        @Override
        public void onMetadataUpdate(Metadata metadata, String timelineMessage) {

        }

        @Override
        public void onErrorTv1Player(String message, VideoPlayer.ErrorCode errorCode, boolean important) {

        }

        @Override
        public void onPlaylistNext() {

        }

        @Override
        public void onSeek(int value) {

        }

        @Override
        public void onSkipNext() {

        }

        @Override
        public void onSkipPrevious() {

        }

        @Override
        public void onMute(boolean isMute) {

        }
    };

    /**
     * Receives the player's events, since it is passed into every player.start call here. Most
     * methods only forward to playerListener, while the roll and main-video handlers also update
     * state flags, advance the playlist or retry the source.
     */
    CompletionCallbacks completionCallbacks = new CompletionCallbacks() {
        @Override
        public void onMetadataUpdate(Metadata metadata, String message) {
            playerListener.onMetadataUpdate(metadata, message);
            // The timeline text appears on screen only when debug info is enabled in the settings.
            showTimelineMessage(message);
        }

        @Override
        public void onPreRollStarted(String adId) {
            // Each roll start switches the listener into advert mode and, in debug mode, shows the
            // ad id; the matching completion turns advert mode off.
            playerListener.onAdvertTv1Player(true);
            showAdIdMessage(adId);
        }

        @Override
        public void onPauseRollStarted(String adId) {
            playerListener.onAdvertTv1Player(true);
            showAdIdMessage(adId);
        }

        @Override
        public void onMidRollStarted(String adId) {
            playerListener.onAdvertTv1Player(true);
            showAdIdMessage(adId);
        }

        @Override
        public void onPostRollStarted(String adId) {
            playerListener.onAdvertTv1Player(true);
            showAdIdMessage(adId);
        }

        @Override
        public void onPreRollCompleted() {
            playerListener.onAdvertTv1Player(false);
            // Once set, later starts pass a null pre-roll list to player.start, so a restart does
            // not play the pre-roll again.
            preRollCompleted = true;
        }

        @Override
        public void onPauseRollCompleted() {
            playerListener.onAdvertTv1Player(false);
        }

        @Override
        public void onMidRollCompleted() {
            playerListener.onAdvertTv1Player(false);
        }

        @Override
        public void onPostRollCompleted() {
            playerListener.onAdvertTv1Player(false);
            // A finished post-roll ends the current item, so the next playlist item starts or the
            // activity finishes.
            startNewVideoOrFinish();
        }

        @Override
        public void onStartMainVideo() {
            mainVideoStarted = true;
        }

        @Override
        public void onMainVideoPlaybackCompleted() {
            // Saved in onSaveInstanceState, and read by releasePlayer to decide whether leaving
            // should close the activity.
            mainVideoCompleted = true;
        }

        @Override
        public void onClickThrough(String clickThroughUrl) {
            // Opens the ad's click-through link in another app through openBrowser.
            openBrowser(clickThroughUrl);
        }

        @Override
        public void onPreRollError() {
            // A failed pre-roll counts as completed, so releasePlayer and later restarts treat it
            // the same as a finished one.
            preRollError = true;
            preRollCompleted = true;
            playerListener.onErrorTv1Player("PreRollError", VideoPlayer.ErrorCode.ADVERT, false);
        }

        @Override
        public void onPauseRollError() {
            // Errors in pause and mid rolls are only reported as non-important advert errors;
            // playback is not restarted.
            playerListener.onErrorTv1Player("PauseRollError", VideoPlayer.ErrorCode.ADVERT, false);
        }

        @Override
        public void onMidRollError() {
            playerListener.onErrorTv1Player("MidRollError", VideoPlayer.ErrorCode.ADVERT, false);
        }

        @Override
        public void onPostRollError() {
            playerListener.onErrorTv1Player("PostRollError", VideoPlayer.ErrorCode.ADVERT, false);
            // A failed post-roll still advances the playlist, the same as a completed one.
            startNewVideoOrFinish();
        }

        @Override
        public void onMainVideoPlaybackError() {
            playerListener.onErrorTv1Player("Main Video Playback ErrorType", VideoPlayer.ErrorCode.MAIN_VIDEO, true);
            // Example: with errorRetryCount at 0, five errors raise it to 5 and each restarts the
            // same source; the sixth sets it back to 0 and calls fallbackToNextSource before the
            // restart.
            if (errorRetryCount >= 5) {
                errorRetryCount = 0;
                fallbackToNextSource();
            } else {
                ++errorRetryCount;
            }
            // The restart follows unless every source failed, so the new player picks up any flags
            // just changed by fallbackToNextSource. prepareDrm, selectStreamUrl and getPlaybackUrl
            // all read those flags.
            if (!allSourcesFailed) {
                restartPlayer();
            }
        }

        @Override
        public void onPreRollPaused() {
            playerListener.onPausedAdvertTv1Player();
        }

        @Override
        public void onPauseRollPaused() {
            playerListener.onPausedAdvertTv1Player();
        }

        @Override
        public void onMidRollPaused() {
            playerListener.onPausedAdvertTv1Player();
        }

        @Override
        public void onPostRollPaused() {
            playerListener.onPausedAdvertTv1Player();
        }

        // The click handlers below only pass the player's control events on to playerListener.
        @Override
        public void onNextClick() {

            playerListener.onNextClick();

        }

        @Override
        public void onPreviousClick() {

            playerListener.onPreviousClick();
        }

        @Override
        public void onQualityClick() {

            playerListener.onQualityClick();
        }

        @Override
        public void onPlayClick() {

            playerListener.onPlayClick();

        }

        @Override
        public void onPauseClick() {

            playerListener.onPauseClick();

        }

        @Override
        public void onSeek(int positionPercent) {

            playerListener.onSeek(positionPercent);
        }

        @Override
        public void onMute(boolean isMute) {
            playerListener.onMute(isMute);
        }

        @Override
        public void onStopClick() {

            playerListener.onStopClick();

        }

        @Override
        public void showQualityControl(List<Quality> qualities) {
            // The player supplies the available qualities, and the user's choice comes back in
            // onPositive(Quality, ...).
            showQualityDialog(qualities);
        }

    };

    /**
     * Handles the live info request made by createPlayer and restartAdPlayer: it stores the stream
     * URLs and ad lists, then starts playback, or shows an error dialog when no format is usable.
     */
    private LiveStreamInfoProvider.LiveStreamInfoListener liveStreamListener = new LiveStreamInfoProvider.LiveStreamInfoListener() {
        @Override
        public void onComplete(LiveStreamInfo liveStreamInfo) {
            // The response can arrive after the fragment has been detached, when dialogs and
            // resources can no longer be used.
            if (!isAdded()) {
                return;
            }

            if (liveStreamInfo != null) {
                // Only the chosen format's field is written, always from the first playlist entry;
                // the fields of the other formats keep whatever earlier responses left in them.
                switch (resolveLiveDataType(liveStreamInfo)) {
                    case MPDP:
                        mpdpUrl = liveStreamInfo.getmLiveMpdpStreamPlaylist()[0];
                        break;
                    case MPD:
                        mpdUrl = liveStreamInfo.getLiveMpdStreamPlaylist()[0];
                        break;
                    case HLS:
                        hlsUrl = liveStreamInfo.getLiveHlsStreamPlaylist()[0];
                        break;
                    case NOT_FOUND:
                        showLiveStreamInfoErrorDialog();
                        return;
                }
                // HLS is stored whenever it is offered, even when a DASH format was chosen, so
                // selectStreamUrl still has it after a DASH fallback.
                if (liveStreamInfo.getLiveHlsStreamPlaylist() != null && liveStreamInfo.getLiveHlsStreamPlaylist().length > 0
                        && allNonNull(liveStreamInfo.getLiveHlsStreamPlaylist())) {
                    hlsUrl = liveStreamInfo.getLiveHlsStreamPlaylist()[0];
                }

                preRollUrls = liveStreamInfo.getPreRollUrl();
                pauseRollUrls = liveStreamInfo.getPauseRollUrl();
                midRollUrls = liveStreamInfo.getMidRollUrl();

                startPlayback(!restoring);
            } else {
                showLiveStreamInfoErrorDialog();
            }
        }

        @Override
        public void onError(LiveStreamInfoProvider.ErrorType errorType) {
            if (!isAdded()) {
                return;
            }

            // Network failures and bad stream info show different dialogs, and both offer retry
            // and exit.
            switch (errorType) {
                case NETWORK:
                    showNetworkErrorDialog();
                    break;
                case STREAM_INFO:
                    showLiveStreamInfoErrorDialog();
                    break;
            }
        }
    };

    /**
     * Fetches the remote config from the URL in the arguments, then does the setup that
     * onViewCreated does directly when settings are already complete. Each failure path shows a
     * retry dialog; while the configuration state is IN_PROGRESS its positive button calls this
     * method again.
     */
    private void loadRemoteConfig() {
        PlayerConfigApi configApi = RetrofitSimpleClient.getClient().create(PlayerConfigApi.class);

        Call<JsonRpcResult<Config>> remoteConfigCall = configApi.getRemoteConfig(getArguments().getString("arg_remote_config_url"));
        // Tracked so that onDestroyView can cancel the request if the view goes away first.
        pendingCalls.add(remoteConfigCall);

        remoteConfigCall.enqueue(new Callback<JsonRpcResult<Config>>() {
            @Override
            public void onResponse(@NonNull Call<JsonRpcResult<Config>> call, @NonNull Response<JsonRpcResult<Config>> response) {
                pendingCalls.remove(call);

                if (response.isSuccessful()) {
                    // A successful HTTP response whose body, result or config is missing counts as
                    // a config error, the same as a failed status.
                    if (response.body() != null && response.body().getResult() != null && response.body().getResult().getConfig() != null) {
                        RemoteConfig remoteConfig = response.body().getResult().getConfig();
                        // A config that is not marked actual is treated the same as a missing one.
                        // Order matters here: prepare() must run before its values are read, and
                        // the tracker must exist before createPlayer, because Tv1Player takes
                        // valvoroTracker in its constructor.
                        if (remoteConfig.isActual()) {
                            playerSettings.setRemoteConfig(remoteConfig);
                            Loggi.d(remoteConfig.toString());
                            playerSettings.prepare();
                            initTracker(playerSettings.getConfiguredTracking());
                            setupControls();
                            progressBar.setVisibility(View.GONE);
                            createPlayer();
                        } else {
                            showRemoteConfigErrorDialog();
                        }
                    } else {
                        showRemoteConfigErrorDialog();
                    }
                } else {
                    showRemoteConfigErrorDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonRpcResult<Config>> call, @NonNull Throwable t) {
                // Transport failures show the network dialog instead of the config dialog.
                pendingCalls.remove(call);

                showNetworkErrorDialog();
            }
        });
    }

    /**
     * Sets the metadata listener on the current player instance only, so it covers just the player
     * that exists at the time of the call.
     */
    private void bindMetadataListener() {
        player.setOnMetadataChangeListener(
                new VideoPlayer.OnMetadataChangeListener() { @Override public void onMetadataChange(@NonNull Metadata metadata, @NonNull String timelineMessage) {
                    notifyMetadataUpdate(metadata, timelineMessage);
                }}
        );
    }

    /**
     * Forwards the player's skip events to playerListener. The listeners sit on one player
     * instance, which is why restartAdPlayer calls this again for each new player.
     */
    private void bindSkipListeners() {
        player.setOnSkipNextListener(new VideoPlayer.OnSkipNextListener() { @Override public void onSkipNext() { notifySkipNext(); }});
        player.setOnSkipPreviousListener(new VideoPlayer.OnSkipPreviousListener() { @Override public void onSkipPrevious() { notifySkipPrevious(); }});
    }


    /**
     * A non-empty remote config URL means settings come from the server rather than from the other
     * arguments; with no arguments the result is false.
     */
    private boolean hasRemoteConfigUrl() {
        if (getArguments() != null) {
            return !getArguments().getString("arg_remote_config_url", "").isEmpty();
        }

        return false;
    }

    /**
     * Builds the first Tv1Player with the control set that matches the content type. VOD starts at
     * once, while live first requests stream info and liveStreamListener starts playback. Needs
     * the views from bindControls, the settings and the tracker to be ready.
     */
    private void createPlayer() {
        // Removes any retry dialog left from an earlier failure before the player appears.
        dismissDialogIfExist("message_dialog");

        player = new Tv1Player(getActivity(),
                adControls,
                getContentType().equals(ContentType.LIVE) ? liveControls : vodControls,
                playerSettings.getUrlType(),
                playerSettings.getUserAgent(),
                trackerCallbacks,
                valvoroTracker
        );

        if (playerView != null) {
            player.setDisplay(playerView);
        }

        if (getContentType().equals(ContentType.LIVE)) {
            new LiveStreamInfoProvider(
                    RetrofitOkHttpClient.getClient(Tv1PlayerApplication.getInstance(),
                            playerSettings.getConnectTimeout(),
                            playerSettings.getReadTimeout()),
                    LiveStreamApiDataSourceMapper.mapFromPlayerConfig(playerSettings),
                    playerSettings.getCdnDomain()
            ).requestLiveStreamInfo(liveStreamListener);
        } else {
            startPlayback(!restoring);
        }
        // Listeners and skip buttons are set right after the request or start; for live content,
        // playback itself begins later in liveStreamListener.
        bindSkipListeners();
        bindMetadataListener();
        configureSkipControls();
    }

    /**
     * Replaces the current player with a new one, passing the negated restoring flag on for VOD
     * starts.
     */
    private void restartPlayer() {
        restartAdPlayer(!restoring);
    }

    /**
     * Runs after a post-roll ends or fails. VOD moves to the next item from its beginning, or
     * finishes the activity after the last item; live content only clears restoring.
     */
    private void startNewVideoOrFinish() {
        restoring = false;
        if (!getContentType().equals(ContentType.LIVE)) {

            playerSettings.moveNext();
            playerSettings.setPlaybackPosition(PlaybackPosition.getEmptyPlaybackPosition());

            Loggi.d(logTag, "startNewVideoOrFinish ::" +
                    "playBackPosition=" + playerSettings.getPlaybackPosition() +
                    " playListPosition=" + playerSettings.getPlaylistPosition() +
                    " restore=" + restoring);

            // Example: with three items, moving on from position 2 gives 3, which equals the size,
            // so the activity finishes.
            if (playerSettings.getPlaylistPosition() >= playerSettings.getPlaylist().size()) {
                getActivity().finish();
            } else {
                // Reset so the next item gets its own pre-roll.
                preRollCompleted = false;
                restartPlayer();
                playerListener.onPlaylistNext();
            }
        }
    }

    private void showNetworkErrorDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Reported as an important error before the dialog appears; nothing happens at all when
        // the fragment has no activity.
        playerListener.onErrorTv1Player("Network ErrorType", VideoPlayer.ErrorCode.NETWORK, true);
        SimpleDialogFragment messageDialog = new SimpleDialogFragment.Builder()
                .title(getResources().getString(R.string.video_network_error_title))
                .content(getResources().getString(R.string.video_network_error_text))
                .negativeText(getResources().getString(R.string.video_exit_button))
                .positiveText(getResources().getString(R.string.video_retry_button))
                .canceledOnTouchOutside(false)
                .build();
        // Request code 110 is also used by the live stream error dialog; onPositive picks its
        // action from the configuration state, not from this code.
        messageDialog.setTargetFragment(this, 110);
        showDialogSafely(messageDialog, "message_dialog");
    }

    private void showRemoteConfigErrorDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        playerListener.onErrorTv1Player("Remote config error", VideoPlayer.ErrorCode.REMOTE_CONFIG, true);
        SimpleDialogFragment messageDialog = new SimpleDialogFragment.Builder()
                .title(getResources().getString(R.string.remote_config_error_title))
                .content(getResources().getString(R.string.remote_config_error_text))
                .negativeText(getResources().getString(R.string.video_exit_button))
                .positiveText(getResources().getString(R.string.video_retry_button))
                .canceledOnTouchOutside(false)
                .build();
        messageDialog.setTargetFragment(this, 112);
        showDialogSafely(messageDialog, "message_dialog");
    }

    /**
     * Each call moves one step down the source order. The first call marks DRM failed and the next
     * marks plain DASH failed; a call made when both are already set stops and drops the player
     * and shows the live error dialog. Example: three calls from a clean state set all three
     * flags.
     */
    private void fallbackToNextSource() {
        if (!drmFailed) {
            drmFailed = true;
        } else if (!mpdFailed) {
            mpdFailed = true;
        } else {
            allSourcesFailed = true;
            player.stop();
            // Cleared so the lifecycle methods, which check for null, leave the stopped player
            // alone.
            player = null;
            showLiveStreamInfoErrorDialog();
        }
    }

    /**
     * While DRM has not failed, builds Widevine DRM info for the secure API URL. If the device
     * does not support that scheme, drmFailed is set so the stream choice falls back to a non-DRM
     * source.
     */
    private void prepareDrm() {
        if (!drmFailed) {
            try {
                drmInfo = new DrmInfo(DrmUtils.getDrmUuid("widevine"), playerSettings.getApiSecureUrl(), null, false);
            } catch (UnsupportedDrmException e) {
                e.printStackTrace();
                drmFailed = true;
            }
        } else {
            // Cleared so that a start after a DRM failure passes no DRM info.
            drmInfo = null;
        }
    }

    /**
     * For live streams an empty string means that format was not offered. resolveLiveDataType
     * picks one of the three fields per response, and the HLS field is also filled whenever HLS is
     * offered. mpdpUrl and mpdUrl start as "", while
     * hlsUrl starts as null.
     */
    private String selectStreamUrl() {
        // Example: with drmFailed set and a non-empty mpdUrl, plain DASH is chosen; with both
        // flags set, hlsUrl is returned even if the DASH fields hold URLs.
        if (!drmFailed && !mpdpUrl.isEmpty()) {
            return mpdpUrl;
        } else if (!mpdFailed && !mpdUrl.isEmpty()) {
            return mpdUrl;
        } else {
            return hlsUrl;
        }
    }

    /**
     * VOD counterpart of selectStreamUrl: the same failure flags pick the played item's DRM DASH,
     * plain DASH or HLS field, and the matching select method takes one URL from its '#'-separated
     * list. The choice follows only the flags, not whether the chosen field is empty.
     */
    private String getPlaybackUrl() {
        if (!drmFailed) {
            return selectMpdUrl(playerSettings.getPlayedVideo().getmVideoMpegDashDrmUrl());
        } else if (!mpdFailed) {
            return selectMpdUrl(playerSettings.getPlayedVideo().getmVideoMpegDashUrl());
        } else {
            return selectHlsUrl(playerSettings.getPlayedVideo().getmVideoUrl());
        }
    }

    private void showDebugInfo() {
        if (debugInfoView.getVisibility() != View.VISIBLE) {
            debugInfoView.setVisibility(View.VISIBLE);
        }
    }

    private ContentType getContentType() {
        return playerSettings.getContentType();
    }

    private void notifySkipPrevious() {
        playerListener.onSkipPrevious();
    }

    private void notifySkipNext() {
        playerListener.onSkipNext();
    }

    /**
     * Picks the first usable format in the order MPDP, MPD, HLS. An array counts only when it is
     * non-null, non-empty and has no null entries. Example: an MPDP array holding one null, with
     * an MPD array holding one URL, gives MPD.
     */
    private LiveStreamInfo.LiveDataType resolveLiveDataType(LiveStreamInfo liveStreamInfo) {
        if (liveStreamInfo.getmLiveMpdpStreamPlaylist() != null && liveStreamInfo.getmLiveMpdpStreamPlaylist().length > 0
                && allNonNull(liveStreamInfo.getmLiveMpdpStreamPlaylist())) {
            return LiveStreamInfo.LiveDataType.MPDP;
        } else if (liveStreamInfo.getLiveMpdStreamPlaylist() != null && liveStreamInfo.getLiveMpdStreamPlaylist().length > 0
                && allNonNull(liveStreamInfo.getLiveMpdStreamPlaylist())) {
            return LiveStreamInfo.LiveDataType.MPD;
        } else if (liveStreamInfo.getLiveHlsStreamPlaylist() != null && liveStreamInfo.getLiveHlsStreamPlaylist().length > 0
                && allNonNull(liveStreamInfo.getLiveHlsStreamPlaylist())) {
            return LiveStreamInfo.LiveDataType.HLS;
        } else {
            return LiveStreamInfo.LiveDataType.NOT_FOUND;
        }
    }

    /**
     * Lets the arguments replace the three control layout resources, falling back to the library's
     * own layouts; without arguments the settings are left unchanged.
     */
    private PlayerSettings configureControlLayouts(PlayerSettings playerSettings) {
        if (getArguments() != null) {
            playerSettings.setLiveStreamControlsRes(
                    getArguments().getInt("arg_res_live_stream_controls", R.layout.layout_live_stream_controls));
            playerSettings.setVodControlsRes(
                    getArguments().getInt("arg_res_vod_controls", R.layout.layout_vod_video_controls));
            playerSettings.setAdControlsRes(
                    getArguments().getInt("arg_res_ad_controls", R.layout.layout_ad_controls));
        }

        return playerSettings;
    }

    /**
     * Installs the shared cookie store as the process-wide default, so connections that use the
     * default CookieHandler share its cookies; the check skips setting it again.
     */
    private void setupCookieHandler() {
        if (CookieHandler.getDefault() != Settings.COOKIE_STORE) {
            CookieHandler.setDefault(Settings.COOKIE_STORE);
        }
    }

    /**
     * Animates only the right padding, from its current value to paddingTo over DURATION,
     * requesting a layout on each frame.
     */
    private void animateRightPadding(int paddingTo, View view) {
        ValueAnimator rightPaddingAnimator = ValueAnimator.ofInt(view.getPaddingRight(), paddingTo);
        rightPaddingAnimator.addUpdateListener(animation -> setRightPadding(view, animation));
        rightPaddingAnimator.setDuration(DURATION);
        rightPaddingAnimator.start();
    }

    private static void setRightPadding(View view, ValueAnimator animation) {
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                (int) animation.getAnimatedValue(),
                view.getPaddingBottom()
        );
        view.requestLayout();
    }

    /**
     * After the next layout pass, moves the controls above the navigation bar and pads the player
     * and the quality button, animating to the new values. Portrait uses the bar height for the
     * controls' bottom margin and the player's bottom padding, while landscape uses it as the
     * quality button's right padding. Overrides from configurePaddings replace these, and on
     * tablets the margin is always the bar height with no quality padding.
     */
    private void adjustForNavigationBar(final View anchor, final int orientation) {
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener can fire after the fragment has left its activity, when bar
                        // sizes cannot be read.
                        FragmentActivity activity = getActivity();
                        if (activity != null) {

                            SystemUiBarSize systemUiBarSize = new SystemUiBarSize(activity);
                            // Skip when the reported navigation bar height is implausibly large
                            if (systemUiBarSize.getNavigationBarHeight() > anchor.getRootView().getHeight() / 4) {
                                return;
                            }

                            int navigationBarMargin = 0;
                            int qualityPanelPadding = 0;
                            int playerBottomPadding = 0;

                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                navigationBarMargin = systemUiBarSize.getNavigationBarHeight();
                            } else {
                                qualityPanelPadding = systemUiBarSize.getNavigationBarHeight();
                            }

                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                playerBottomPadding = systemUiBarSize.getNavigationBarHeight();
                            }

                            // Example: after configurePaddings(40, 16) in portrait on a phone, the
                            // controls margin and player padding become 40 and the quality padding
                            // 16, whatever the bar height.
                            if (controlsMarginOverride != -1) {
                                navigationBarMargin = controlsMarginOverride;
                            }

                            if (qualityPaddingOverride != -1) {
                                qualityPanelPadding = qualityPaddingOverride;
                            }

                            if (playerBottomPaddingOverride != -1) {
                                playerBottomPadding = playerBottomPaddingOverride;
                            }

                            // Applied after the overrides, so on tablets it wins over
                            // configurePaddings for the margin and the quality padding, but not
                            // for the player padding.
                            if (TabletChecker.isTablet()) {
                                navigationBarMargin = systemUiBarSize.getNavigationBarHeight();
                                qualityPanelPadding = 0;
                            }

                            if (getContentType().equals(ContentType.LIVE)) {
                                FrameLayout.LayoutParams liveStreamControlsLayoutParams =
                                        (FrameLayout.LayoutParams) liveControls.getLayoutParams();
                                setBottomMargin(liveStreamControlsLayoutParams, navigationBarMargin, liveControls);
                                View qualityPanel = liveControls.findViewById(R.id.qualityButton);
                                animateRightPadding(qualityPanelPadding, qualityPanel);
                            } else {
                                FrameLayout.LayoutParams vodVideoControlsLayoutParams =
                                        (FrameLayout.LayoutParams) vodControls.getLayoutParams();
                                setBottomMargin(vodVideoControlsLayoutParams, navigationBarMargin, vodControls);
                                View qualityPanel = vodControls.findViewById(R.id.qualityButton);
                                animateRightPadding(qualityPanelPadding, qualityPanel);
                            }

                            // Ad controls always get the same bottom margin as the content
                            // controls.
                            FrameLayout.LayoutParams adVideoControlsLayoutParams =
                                    (FrameLayout.LayoutParams) adControls.getLayoutParams();
                            setBottomMargin(adVideoControlsLayoutParams, navigationBarMargin, adControls);

                            animateBottomPadding(playerBottomPadding, playerView);
                        }

                        // Not reached after the early return above, so an implausible bar height
                        // keeps the listener attached and it runs again on the next layout.
                        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    /**
     * Frame step for animateBottomPadding: writes the animated value as bottom padding and keeps
     * the other sides as they are.
     */
    private static void setBottomPadding(View view, ValueAnimator animation) {
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                (int) animation.getAnimatedValue()
        );
        view.requestLayout();
    }

    /**
     * Animates the bottom margin from its current value. The static overload writes each frame
     * into the same LayoutParams object and requests a layout so the change takes effect.
     */
    private void setBottomMargin(FrameLayout.LayoutParams layoutParams, int bottomMarginTo, View view) {
        ValueAnimator bottomMarginAnimator = ValueAnimator.ofInt(layoutParams.bottomMargin, bottomMarginTo);
        bottomMarginAnimator.addUpdateListener(animation -> setBottomMargin(layoutParams, view, animation));
        bottomMarginAnimator.setDuration(DURATION);
        bottomMarginAnimator.start();
    }

    private static void setBottomMargin(FrameLayout.LayoutParams layoutParams, View view, ValueAnimator animation) {
        layoutParams.bottomMargin = (int) animation.getAnimatedValue();
        view.requestLayout();
    }

    private void notifyMetadataUpdate(Metadata metadata, String timelineMessage) {
        playerListener.onMetadataUpdate(metadata, timelineMessage);
    }

    /**
     * Shows the quality list with the saved preset selected. Tapping outside cancels, and
     * cancelling does nothing here. The list must be an ArrayList at runtime because it is cast
     * for the builder.
     */
    private void showQualityDialog(List<Quality> qualities) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SelectQualityDialogFragment messageDialog = new SelectQualityDialogFragment.Builder()
                .title(getResources().getString(R.string.quality_title))
                .content((ArrayList) qualities)
                .defaultValue(QualitySettingRepo.INSTANCE.getSavedQuality())
                .negativeText(getResources().getString(R.string.quality_cancel))
                .positiveText(getResources().getString(R.string.quality_ok))
                .canceledOnTouchOutside(true)
                .build();
        // Request code 111 and this fragment as target route the answer to the
        // SelectQualityDialogFragment listener methods.
        messageDialog.setTargetFragment(Tv1PlayerFragment.this, 111);
        showDialogSafely(messageDialog, "message_dialog");
    }

    /**
     * Without an activity the tracker is not created and valvoroTracker keeps its previous value.
     */
    private void initTracker(Tracking tracking) {
        FragmentActivity context = getActivity();
        if (context != null) {
            TrackingInfo trackingInfo = TrackingConfigMapper.INSTANCE.mapConfigToInfo(tracking);
            valvoroTracker = new ValvoroStatisticTracker(context, trackingInfo);
        } else {
            Loggi.e("Something went wrong: context is null");
        }
    }

    /**
     * Starts the current player with settings for the content type; prepareDrm runs first because
     * its drmInfo goes into the call. Live uses the chosen stream URL, id 0, an empty position,
     * the live ad lists and an ad schedule repository. VOD uses the played item's URL, id, title,
     * stored position and post-roll, with no mid-rolls and no ad schedule.
     */
    private void startPlayback(boolean restoring) {
        prepareDrm();
        // The field is cleared, while the argument still carries the caller's value for this one
        // start.
        this.restoring = false;
        int contentType;
        if (getContentType().equals(ContentType.LIVE)) {
            contentType = 2;
            List<String> preRollUrls = this.preRollUrls;
            List<String> pauseRollUrls = this.pauseRollUrls;
            List<String> midRollUrls = this.midRollUrls;
            // The pre-roll list is replaced by null once the pre-roll has completed or failed, in
            // both branches.
            player.start(selectStreamUrl(),
                    drmInfo,
                    0,
                    playerSettings.getTitle(),
                    contentType,
                    PlaybackPosition.getEmptyPlaybackPosition(),
                    restoring,
                    playerSettings.isAutoPlaybackAfterResume(),
                    playerSettings.getPauseRollDelay(),
                    preRollCompleted ? null : preRollUrls,
                    null,
                    pauseRollUrls,
                    midRollUrls,
                    playerSettings.isAdScheduleEnabled(),
                    playerSettings.isShowDebugInfo(),
                    null,
                    AdvertInjectionsRepository.createInstance(
                            RetrofitOkHttpClient.getClient(Tv1PlayerApplication.getInstance(),
                                    playerSettings.getConnectTimeout(),
                                    playerSettings.getReadTimeout()),
                            playerSettings.getAdInjectionScheduleUrl()),
                    playerSettings.getAdScheduleRefreshPeriod(),
                    completionCallbacks
            );
        } else {
            // Example: VOD_NEWS gives 1; any other non-live type gives 2, the same code that live
            // content uses.
            contentType = getContentType().equals(ContentType.VOD_NEWS) ? 1 : 2;
            List<String> preRollUrls = playerSettings.getPlayedVideo().getmPreRollUrl();
            List<String> pauseRollUrls = playerSettings.getPlayedVideo().getmPauseRollUrl();
            playerSettings.getPlayedVideo().getmMidRollUrl();
            Loggi.d(logTag, "playBackPosition=" + playerSettings.getPlaybackPosition());
            player.start(getPlaybackUrl(),
                    drmInfo,
                    playerSettings.getPlayedVideo().getmVideoId(),
                    playerSettings.getPlayedVideo().getTitle(),
                    contentType,
                    playerSettings.getPlaybackPosition(),
                    restoring,
                    playerSettings.isAutoPlaybackAfterResume(),
                    playerSettings.getPauseRollDelay(),
                    preRollCompleted ? null : preRollUrls,
                    playerSettings.getPlayedVideo().getmPostRollUrl(),
                    pauseRollUrls,
                    null,
                    false,
                    playerSettings.isShowDebugInfo(),
                    null,
                    null,
                    0,
                    completionCallbacks
            );
        }
        // The listener receives the new player on every start, and the skip buttons are reset for
        // the current playlist size.
        playerListener.onInitTv1Player(player);
        hideSkipControls();
    }


    /**
     * An empty array passes, so callers check the length on their own.
     */
    private boolean allNonNull(String[] array) {
        for (String liveMpdStream : array) {
            if (liveMpdStream == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Layout resources always come from the arguments. The remaining settings come from the
     * arguments only when no remote config URL is given; otherwise loadRemoteConfig fills them
     * from the server.
     */
    private PlayerSettings createPlayerSettings() {
        PlayerSettings playerSettings = configureControlLayouts(PlayerSettings.create());

        if (!hasRemoteConfigUrl()) {
            playerSettings = applyArguments(playerSettings);
        }
        return playerSettings;
    }

    /**
     * Copies each player option from the arguments with its default, then calls prepare so derived
     * values are ready; it returns the settings unchanged when there are no arguments.
     */
    private PlayerSettings applyArguments(PlayerSettings playerSettings) {
        if (getArguments() != null) {
            playerSettings.setConnectTimeout(getArguments().getInt("arg_connect_timeout", 10000));

            playerSettings.setReadTimeout(getArguments().getInt("arg_read_timeout", 15000));

            playerSettings.setAdSendCookies(getArguments().getBoolean("arg_ad_send_cookies", false));

            playerSettings.setAdfoxGetIdUrl(getArguments().getString("arg_adfox_getid_url", ""));

            playerSettings.setContentType((ContentType) getArguments().getSerializable("arg_content_type"));

            playerSettings.setVideoTitle(getArguments().getString("arg_video_title"));
            playerSettings.setAutoPlaybackAfterResume(getArguments().getBoolean("arg_auto_playback_after_resume", false));

            playerSettings.setPauseRollDelay(getArguments().getInt("arg_pauseroll_delay", 0));

            playerSettings.setUserAgent(getArguments().getString("arg_user_agent", ""));

            playerSettings.setApiUrl(getArguments().getString("arg_api_url"));
            playerSettings.setApiAdUrl(getArguments().getString("arg_api_ad_url"));
            playerSettings.setApiSecureUrl(getArguments().getString("arg_api_secure_url", ""));
            playerSettings.setHlsSessionUrl(getArguments().getString("arg_api_hls_url"));

            playerSettings.setApiFormat((ApiFormat) getArguments().getSerializable("arg_api_format"));

            playerSettings.setUsingAdInjections(getArguments().getBoolean("arg_using_ad_injections", false));

            // The schedule URL and period are read only when ad scheduling is enabled. Example: a
            // period argument of 5000 is raised to the 10000 minimum, and a missing argument gives
            // 20000.
            if (playerSettings.isAdScheduleEnabled()) {
                playerSettings.setAdInjectionScheduleUrl(getArguments().getString("arg_api_ad_schedule_url"));
                int scheduleRefreshPeriod = getArguments().getInt("arg_ad_schedule_refresh_period", 20000);
                playerSettings.setAdScheduleRefreshPeriod(scheduleRefreshPeriod < 10000 ? 10000 : scheduleRefreshPeriod);
            }

            // A missing panel list becomes an empty one; a list of the wrong type is only logged
            // and leaves the panel list unset.
            try {
                ArrayList<PlayListItem> panelVideoPlayList = (ArrayList<PlayListItem>) getArguments().getSerializable("arg_panel_video_play_list");
                if (panelVideoPlayList == null) {
                    panelVideoPlayList = new ArrayList<>();
                }
                playerSettings.setPanelVideoPlayList(panelVideoPlayList);
            } catch (Exception e) {
                Loggi.d(logTag, e.toString());
            }

            playerSettings.setPlaylistPosition(getArguments().getInt("arg_vod_video_play_list_position", 0));

            try {
                // The start position comes from the item at the playlist position; an index
                // outside the list or a list of the wrong type is only logged.
                ArrayList<PlayListItem> VodPlayList = (ArrayList<PlayListItem>) getArguments().getSerializable("arg_vod_video_play_list");
                playerSettings.setVodVideoPlayList(VodPlayList);
                if (VodPlayList != null)
                    playerSettings.setPlaybackPosition(
                            VodPlayList.get(playerSettings.getPlaylistPosition()).getPlaybackPosition());
            } catch (Exception e) {
                Loggi.d(logTag, e.toString());
            }

            // Runs after every field is set; loadRemoteConfig calls prepare in the same way after
            // storing the remote config.
            playerSettings.prepare();

            Loggi.d(logTag, playerSettings.getContentType().name());
        }
        return playerSettings;
    }

    private void animateBottomPadding(int paddingTo, View view) {
        ValueAnimator bottomPaddingAnimator = ValueAnimator.ofInt(view.getPaddingBottom(), paddingTo);
        bottomPaddingAnimator.addUpdateListener(animation -> setBottomPadding(view, animation));
        bottomPaddingAnimator.setDuration(DURATION);
        bottomPaddingAnimator.start();
    }

    /**
     * Visible while the config loads, and hidden once the player is about to be created.
     */
    private void initProgressBar(View contentView) {
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Removes carriage returns, line feeds and tabs and trims outer spaces, then opens the link
     * only when some app can handle the VIEW intent, so a link with no handler is ignored.
     */
    private void openBrowser(String link) {
        Loggi.d(logTag, "Open browser with url = " + link);
        link = link.replaceAll("\\r|\\n|\\t", "").trim();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(link));
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null)
            startActivity(browserIntent);
    }

    // Picks the first ".m3u8" part of a "#"-separated list, or returns the input unchanged
    private String selectHlsUrl(@NonNull String hlsUrls) {
        String result = hlsUrls;
        // Example: 'a.mpd#b.m3u8' gives 'b.m3u8', and a string with no '.m3u8' part is returned
        // whole.
        for (String hlsUrl : hlsUrls.split("#")) {
            if (hlsUrl.contains(".m3u8")) {
                result = hlsUrl;
                break;
            }
        }
        return result == null ? "" : result;
    }

    /**
     * Looks up the three control sets and the player view. The ad controls start hidden, and
     * PlayerView's built-in controller is turned off so only these custom controls drive playback.
     */
    private void bindControls(final View contentView) {
        liveControls = (LiveStreamControlsView) contentView.findViewById(R.id.live_stream_controls);
        vodControls = (VodVideoControlsView) contentView.findViewById(R.id.vod_video_controls);
        adControls = (AdVideoControlsView) contentView.findViewById(R.id.ad_video_controls);
        adControls.gone();
        playerView = (PlayerView) contentView.findViewById(R.id.player_view);
        playerView.setUseController(false);
        playerView.requestFocus();
    }

    // Picks the first ".mpd" part of a "#"-separated list, or returns the input unchanged
    private String selectMpdUrl(@Nullable String mpdUrls) {
        String result = mpdUrls;
        if (mpdUrls != null) {
            // Example: null gives '', 'x.m3u8#y.mpd' gives 'y.mpd', and a list with no '.mpd' part
            // is returned unchanged.
            for (String mpdUrl : mpdUrls.split("#")) {
                if (mpdUrl.contains(".mpd")) {
                    result = mpdUrl;
                    break;
                }
            }
        }
        return result == null ? "" : result;
    }

    /**
     * Stays hidden until showDebugInfo runs for a timeline or ad id message.
     */
    private void bindDebugInfo(final View contentView) {
        debugInfoView = (TextView) contentView.findViewById(R.id.debug_info);
        debugInfoView.setVisibility(View.GONE);
    }

    private void showTimelineMessage(String timelineMessage) {
        if (playerSettings.isShowDebugInfo()) {
            showDebugInfo();
            debugInfoView.setText(getString(R.string.video_debug_timeline_message, timelineMessage));
        }
    }

    /**
     * Stops any current player and builds a new Tv1Player the same way createPlayer does. Live
     * content requests stream info again, so its URLs and ad lists are refreshed; VOD starts at
     * once with the given restoring value. Only the skip listeners are bound here.
     */
    private void restartAdPlayer(boolean restoring) {
        Loggi.d(logTag, "restartAdPlayer");
        if (player != null) {
            player.stop();
        }

        player = new Tv1Player(getActivity(),
                adControls,
                getContentType().equals(ContentType.LIVE) ? liveControls : vodControls,
                playerSettings.getUrlType(),
                playerSettings.getUserAgent(),
                trackerCallbacks,
                valvoroTracker);
        if (playerView != null) {
            player.setDisplay(playerView);
        }

        if (getContentType().equals(ContentType.LIVE)) {
            new LiveStreamInfoProvider(
                    RetrofitOkHttpClient.getClient(Tv1PlayerApplication.getInstance(),
                            playerSettings.getConnectTimeout(),
                            playerSettings.getReadTimeout()),
                    LiveStreamApiDataSourceMapper.mapFromPlayerConfig(playerSettings),
                    playerSettings.getCdnDomain()
            ).requestLiveStreamInfo(liveStreamListener);
        } else {
            startPlayback(restoring);
        }

        bindSkipListeners();
    }

    /**
     * Shows the ad id in the debug view, only when debug info is enabled in the settings.
     */
    private void showAdIdMessage(String adId) {
        if (playerSettings.isShowDebugInfo()) {
            showDebugInfo();
            debugInfoView.setText(getString(R.string.video_debug_ad_id_message, adId));
        }
    }

    /**
     * Stops the player. When called on destruction, it also finishes the activity if neither the
     * pre-roll nor the main video had started, or if the main video had finished. Example:
     * pre-roll done, main video not started and not finished keeps the activity open.
     */
    private void releasePlayer(boolean onDestroy) {
        if (player != null) {
            player.stop();
        }

        if (onDestroy && ((!preRollCompleted && !mainVideoStarted) || mainVideoCompleted)) {
            getActivity().finish();
        }
    }

    /**
     * The arguments carry the arg_ keys that createPlayerSettings and loadRemoteConfig read.
     */
    static Tv1PlayerFragment newInstance(Bundle arguments) {
        Tv1PlayerFragment fragment = new Tv1PlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    //== Override methods ===========================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(SelectQualityDialogFragment dialog) {

    }

    /**
     * Cancelling any simple error dialog closes the screen, the same as its exit button.
     */
    @Override
    public void onCancel(SimpleDialogFragment dialog) {
        getActivity().finish();
    }

    /**
     * Runs the navigation bar adjustment again for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustForNavigationBar(getView(), newConfig.orientation);
    }

    /**
     * Settings are built before any view exists. A saved state restores the pre-roll and
     * completion flags, the position and the playlist index, and sets restoring.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Loggi.d(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        pendingCalls = new ArrayList<>();
        setupCookieHandler();
        playerSettings = createPlayerSettings();

        if (savedInstanceState != null) {
            restoring = true;
            preRollCompleted = savedInstanceState.getBoolean("pre_roll_completed");
            // These keys are written only when a player existed at save time; otherwise the flags
            // read as false and the position as null.
            playerSettings.setPlaybackPosition((PlaybackPosition) savedInstanceState.getSerializable("video_playback_position"));
            playerSettings.setPlaylistPosition(savedInstanceState.getInt("video_playlist_position", 0));
            mainVideoCompleted = savedInstanceState.getBoolean("main_video_playback_completed");
            Loggi.d(logTag, "onCreate ::" +
                    "playBackPosition=" + playerSettings.getPlaybackPosition() +
                    " playListPosition=" + playerSettings.getPlaylistPosition() +
                    " mRestoring=" + restoring);
        }
    }

    /**
     * Inflates the frame, then adds the common layout and either the live or the VOD controls into
     * it, so that onViewCreated can find all the views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Loggi.d(logTag, "onCreateView");
        View contentView = inflater.inflate(R.layout.fragment_tv1_player, parent, false);
        inflater.inflate(playerSettings.getCommonLayout(), (ViewGroup) contentView, true);
        inflater.inflate(
                (getContentType().equals(ContentType.LIVE)) ?
                        playerSettings.getLiveControlsLayout() :
                        playerSettings.getVodControlsLayout(),
                (ViewGroup) contentView,
                true);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Loggi.d(logTag, "onDestroyView");
        // Only requests added to pendingCalls are cancelled here; the player is then stopped, and
        // closeOnRelease decides whether the activity may also finish.
        for (Call pendingCall : pendingCalls) {
            pendingCall.cancel();
        }
        releasePlayer(closeOnRelease);
    }

    @Override
    public void onNegative(SelectQualityDialogFragment dialog) {
    }

    @Override
    public void onNegative(SimpleDialogFragment dialog) {
        getActivity().finish();
    }

    public void onNeutral(SimpleDialogFragment dialog) {
    }

    @Override
    public void onPause() {
        super.onPause();
        Loggi.d(logTag, "onPause");
        // Marks the pause as coming from the background and then pauses playback; onResume calls
        // resumeFromBackground to match.
        if (player != null) {
            player.pauseFromBackground();
            player.pause();
        }
    }

    @Override
    public void onPositive(SimpleDialogFragment dialog) {
        // Retry for all three error dialogs. While the remote config is still loading it fetches
        // the config again; once configuration is complete it clears the fallback flags, so the
        // new player starts again from the DRM source.
        switch (playerSettings.getConfigurationState()) {
            case IN_PROGRESS:
                loadRemoteConfig();
                break;
            case COMPLETE:
                drmFailed = false;
                mpdFailed = false;
                allSourcesFailed = false;
                restartPlayer();
                break;
        }
    }

    @Override
    public void onPositive(Quality quality, SelectQualityDialogFragment dialog) {
        // The chosen quality is saved as the default preset for later dialogs and then applied to
        // the current player.
        QualitySettingRepo.INSTANCE.saveDefaultQualityPreset(quality);
        player.setQuality(quality);
    }

    @Override
    public void onResume() {
        super.onResume();
        Loggi.d(logTag, "onResume");
        if (player != null) {
            player.resumeFromBackground();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only while a player exists, and onCreate reads these keys back.
        if (player != null) {
            Loggi.d(logTag, "onSaveInstanceState" +
                    "mPreRollCompleted=" + preRollCompleted +
                    " playListPosition=" + playerSettings.getPlaylistPosition() +
                    " mTv1Player.getCurrentPlaybackPosition()=" + player.getCurrentPlaybackPosition());
            outState.putBoolean("pre_roll_completed", preRollCompleted);
            // The window index and position are taken from the player itself rather than from
            // playerSettings.
            outState.putSerializable("video_playback_position", new PlaybackPosition(player.getCurrentWindowIndex(), player.getCurrentPlaybackPosition()));
            outState.putInt("video_playlist_position", playerSettings.getPlaylistPosition());
            outState.putBoolean("main_video_playback_completed", mainVideoCompleted);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Loggi.d(logTag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Loggi.d(logTag, "onStop");

        if (player != null) {
            // Keeps the current position in the settings so that a later restart resumes from it.
            playerSettings.setPlaybackPosition(new PlaybackPosition(player.getCurrentWindowIndex(), player.getCurrentPlaybackPosition()));
            // The playback position and the restoring flag change here. The next restartPlayer or
            // live callback passes the flag on through startPlayback.
            restoring = true;
        }
    }

    /**
     * Binds the views and applies the navigation bar layout. It then either fetches the remote
     * config, or, when settings are already complete, runs the same setup steps loadRemoteConfig
     * runs after a response.
     */
    @Override
    public void onViewCreated(@NonNull View contentView, Bundle savedInstanceState) {
        Loggi.d(logTag, "onViewCreated");
        super.onViewCreated(contentView, savedInstanceState);
        initProgressBar(contentView);
        bindControls(contentView);
        bindDebugInfo(contentView);

        adjustForNavigationBar(contentView, getResources().getConfiguration().orientation);

        switch (playerSettings.getConfigurationState()) {
            case IN_PROGRESS:
                loadRemoteConfig();
                break;
            case COMPLETE:
                setupControls();
                progressBar.setVisibility(View.GONE);
                initTracker(playerSettings.getConfiguredTracking());
                createPlayer();
                break;
        }
    }

    //== public getters and setters ===========================================

    public void setCloseActivityOnRelease(boolean close) {
        closeOnRelease = close;
    }

    /**
     * Must be set before setupControls runs, because setVodPlaylist hands this callback to the new
     * adapter at that point.
     */
    public void setPanelCallback(VideoPanelAdapter.Callback callback) {
        this.panelCallback = callback;
    }

    /**
     * Read by setupControls for live content, so it must be set before the controls are set up.
     */
    public void setPanelShowCallback(PanelShowCallback callback) {
        this.panelShowCallback = callback;
    }

    /**
     * Needs the player view that bindControls finds, so it can be used only after onViewCreated.
     */
    public void setPlayerViewFillType(int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    /**
     * A null argument is ignored, so the no-op default stays in place.
     */
    public void setTv1PlayerListener(Tv1PlayerListener tv1PlayerListener) {
        if (tv1PlayerListener != null) {
            playerListener = tv1PlayerListener;
        }
    }

    /**
     * Attaches a new panel adapter with the panel playlist and panelCallback to playlistView,
     * which is looked up only in setupControls for live content.
     */
    public void setVodPlaylist() {
        VideoPanelAdapter videoPanelAdapter = new VideoPanelAdapter(getActivity());
        playlistView.setAdapter(videoPanelAdapter);
        videoPanelAdapter.swapData(playerSettings.getPanelPlaylist());
        videoPanelAdapter.setCallback(panelCallback);
    }

    /**
     * For live content, finds the preview list inside the live controls and fills it; either
     * control set starts hidden.
     */
    private void setupControls() {
        if (getContentType().equals(ContentType.LIVE)) {
            playlistView = (RecyclerView) liveControls.findViewById(R.id.videoPreviewList);
            liveControls.setCallback(panelShowCallback);
            setVodPlaylist();
            liveControls.gone();
        } else {
            vodControls.gone();
        }
    }

    /**
     * Used for live info failures and once all sources have failed. Request code 110 matches the
     * network dialog, and retry goes through onPositive.
     */
    public void showLiveStreamInfoErrorDialog() {
        playerListener.onErrorTv1Player("Live Stream Info ErrorType", VideoPlayer.ErrorCode.LIVE_STREAM, true);
        SimpleDialogFragment messageDialog = new SimpleDialogFragment.Builder()
                .title(getResources().getString(R.string.video_live_stream_error_title))
                .content(getResources().getString(R.string.video_live_stream_error_text))
                .negativeText(getResources().getString(R.string.video_exit_button))
                .positiveText(getResources().getString(R.string.video_retry_button))
                .canceledOnTouchOutside(false)
                .build();
        messageDialog.setTargetFragment(this, 110);
        showDialogSafely(messageDialog, "message_dialog");
    }

    /**
     * Works only for VOD when a later item exists. It moves forward, starts the new item from the
     * beginning and updates the skip buttons. Example: with three items at position 1, moving to 2
     * shows Previous and hides Next.
     */
    public void skipNext() {
        if (playerSettings.getPlaylist().size() > playerSettings.getPlaylistPosition() + 1 && !getContentType().equals(ContentType.LIVE)) {
            playerSettings.moveNext();
            playerSettings.setPlaybackPosition(PlaybackPosition.getEmptyPlaybackPosition());

            restartPlayer();
            playerListener.onPlaylistNext();
            vodControls.showPreviousButton();
            if (playerSettings.getPlaylistPosition() == playerSettings.getPlaylist().size() - 1) {
                vodControls.hideNextButton();
            } else {
                vodControls.showNextButton();
            }
        }
    }

    /**
     * Mirror of skipNext that also reports onPlaylistNext to the listener. Example: moving from
     * position 1 to 0 shows Next and hides Previous.
     */
    public void skipPrevious() {
        if (playerSettings.getPlaylistPosition() - 1 >= 0 && !getContentType().equals(ContentType.LIVE)) {
            playerSettings.movePrevious();
            playerSettings.setPlaybackPosition(PlaybackPosition.getEmptyPlaybackPosition());

            restartPlayer();
            playerListener.onPlaylistNext();
            vodControls.showNextButton();
            if (playerSettings.getPlaylistPosition() == 0) {
                vodControls.hidePreviousButton();
            } else {
                vodControls.showPreviousButton();
            }
        }
    }

    /**
     * Replaces the VOD playlist and restarts the player, keeping the current playlist position;
     * errors from the restart are logged instead of thrown.
     */
    public void updatePlaylist(List<PlayListItem> playList) {
        playerSettings.setVodVideoPlayList(playList);
        hideSkipControls();
        try {
            restartPlayer();
        } catch (Exception e) {
            Loggi.e(logTag, e.getMessage());
        }
    }

    /**
     * Shows Previous when not on the first item and Next when not on the last. Example: an empty
     * playlist hides Next, since position 0 is at least -1.
     */
    public void configureSkipControls() {
        if (vodControls != null) {
            if (playerSettings.getPlaylistPosition() > 0) {
                vodControls.showPreviousButton();
            } else {
                vodControls.hidePreviousButton();
            }
            // Example: with four items, position 3 hides Next and position 2 shows it.
            if (playerSettings.getPlaylistPosition() >= playerSettings.getPlaylist().size() - 1) {
                vodControls.hideNextButton();
            } else {
                vodControls.showNextButton();
            }
        }
    }

    public PlayListItem getPlayedVideo() {
        return playerSettings.getPlayedVideo();
    }

    /**
     * The bottom value sets both the player padding and the controls margin. The overrides take
     * effect at the next adjustForNavigationBar, which runs at view creation and on configuration
     * changes.
     */
    public void configurePaddings(int bottomPlayerPadding, int qualityRightPadding) {
        playerBottomPaddingOverride = bottomPlayerPadding;
        controlsMarginOverride = bottomPlayerPadding;
        qualityPaddingOverride = qualityRightPadding;
    }

    /**
     * For a playlist of at most one item both buttons are hidden; otherwise only Next is shown and
     * Previous is left unchanged.
     */
    public void hideSkipControls() {
        if (vodControls != null) {
            if (playerSettings.getPlaylist().size() <= 1) {
                vodControls.hideNextButton();
                vodControls.hidePreviousButton();
            } else {
                vodControls.showNextButton();
            }
        }
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach players built
     * afterwards. Each player receives trackerCallbacks at construction, so this must run before
     * the player is created.
     */
    public void initTrackerCallbacks(@NonNull List<AnalyticsTrackerCallbacks> callback) {
        trackerCallbacks = new ArrayList<>(callback);
    }
}

/*
 * Runs one viewing session: a main stream on VideoPlayer through VideoPanelPresenter, plus pre-,
 * mid-, pause- and post-roll ad blocks played through AdVideoPanelPresenter and fed by AdManager
 * instances. start or setItem builds the item and CDN list and registers ad URLs with the
 * managers. It then either runs the pre-roll block or shows the main video. Main-video completion
 * leads to the post-roll, a long enough pause leads to a pause roll, and stream metadata
 * timestamps lead to mid-rolls, taken from either a polled injection schedule or the
 * AdSlotQueueKeeper mid-roll queue. Each block walks its ad list with an index, and its
 * completion, skip, error and empty paths end in an on*Finished or on*Completed step that reports
 * the slot end. Meanwhile the advertPlaying flag overrides the state reported by getState, and the
 * heartbeat tracker, the optional Valvoro callbacks and the analytics trackers are notified.
 */
package ru.welsavia.channelone.tv1player.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.PlayerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;

import ru.welsavia.admodule.Ad;
import ru.welsavia.admodule.AdCloseEnum;
import ru.welsavia.admodule.AdManager;
import ru.welsavia.admodule.AdManagerListener;
import ru.welsavia.admodule.NoBanner;
import ru.welsavia.admodule.VideoAdInfo;
import ru.welsavia.channelone.tv1player.api.entries.AdInjection;
import ru.welsavia.channelone.tv1player.entities.AdSlot;
import ru.welsavia.channelone.tv1player.entities.Cdn;
import ru.welsavia.channelone.tv1player.entities.DrmInfo;
import ru.welsavia.channelone.tv1player.entities.Item;
import ru.welsavia.channelone.tv1player.entities.Quality;
import ru.welsavia.channelone.tv1player.exceptions.WrongAdPositionException;
import ru.welsavia.channelone.tv1player.player.model.AdType;
import ru.welsavia.channelone.tv1player.publicAPI.AnalyticsTrackerCallbacks;
import ru.welsavia.channelone.tv1player.tracker.internal.HeartbeatTracker;
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatiscticCallbacks;
import ru.welsavia.channelone.tv1player.tracker.internal.ValvoroStatisticTracker;
import ru.welsavia.channelone.tv1player.util.AdSlotQueueKeeper;
import ru.welsavia.channelone.tv1player.util.AdvertInjectionsRepository;
import ru.welsavia.channelone.tv1player.util.LogHelper;
import ru.welsavia.channelone.tv1player.util.Loggi;
import ru.welsavia.channelone.tv1player.util.PlaybackPosition;
import ru.welsavia.channelone.tv1player.util.TimeUtils;
import ru.welsavia.channelone.tv1player.widget.OnFullScreenChangeListener;
import ru.welsavia.channelone.tv1player.widget.OnVisibilityChangeListener;
import ru.welsavia.channelone.tv1player.widget.Tv1PlayerToolbarListener;

public class Tv1Player implements StatisticMethods, Tv1PlayerCallbacks, Tv1PlayerInternalInterface, Tv1PlayerView {

  private static final String LOG_TAG = "Tv1Player";

  // Ad placement types used by the ad module
  private static final int PLACEMENT_PREROLL = 881;
  private static final int PLACEMENT_POSTROLL = 882;
  private static final int PLACEMENT_PAUSEROLL = 883;
  private static final int PLACEMENT_MIDROLL = 884;

  private final AdVideoPanel adVideoPanel;
  private final VideoPanel videoPanel;
  /**
   * One player instance per Tv1Player; the main presenter and each ad presenter are built around
   * this same object, so ads and main content take turns on it rather than running in parallel.
   */
  private final VideoPlayer videoPlayer;
  private Context appContext;
  /**
   * Post-roll ads are registered on preRollManager as well, so three managers serve four
   * placements. Each init method builds a fresh manager, so ads loaded by the previous one are
   * dropped.
   */
  private AdManager preRollManager;
  private AdManager pauseRollManager;
  private AdManager midRollManager;
  private AdvertInjectionsRepository advertInjectionsRepository;
  /**
   * The four default listeners forward to empty static handlers, so nothing observable happens
   * until the matching setter installs a real listener. setItem is where itemChangeListener gets
   * invoked.
   */
  private OnFullScreenChangeListener fullScreenListener = isFullScreen -> handleFullScreenChange(isFullScreen);
  private OnVisibilityChangeListener visibilityListener = visible -> handleVisibilityChange(visible);
  private OnSeekAllowedChangeListener seekAllowedListener = allowed -> handleSeekAllowedChange(allowed);
  private OnItemChangeListener itemChangeListener = changedItem -> handleItemChange(changedItem);
  private Tv1PlayerMetaInfo.UrlType urlType;
  private Item item;
  private String streamUrl;
  private String title;
  /**
   * Placeholder until start replaces it with the caller's object; showMidRoll and showPauseRoll
   * fill it from the player only while isEmpty reports true, and the main presenter receives it to
   * resume from.
   */
  private PlaybackPosition playbackPosition = new PlaybackPosition(-1, -1L);

  private List<AdInjection> adInjections;
  private List<Cdn> cdns;
  private List<Ad> preRollAds;
  private List<Ad> postRollAds;
  private List<Ad> pauseRollAds;
  private List<Ad> midRollAds;

  /**
   * Each index points at the next ad to play in its list. Completion, skip, error and
   * click-through-with-close all advance it, and a block ends once the index reaches the list
   * size.
   */
  private int preRollIndex;
  private int postRollIndex;
  private int pauseRollIndex;
  private int midRollIndex;
  /**
   * Raised both when a pause-roll creative starts and when one fails while playing.
   * onPauseRollFinished reads it to decide between rebuilding the main presenter and just
   * restarting the player.
   */
  private int pauseRollFailures;
  /**
   * Last ad time reported by the pause-roll presenter's updateTime; it is handed to
   * playbackPosition.subtractPosition and cleared after each pause-roll ad ends.
   */
  private long pauseRollPosition;
  /**
   * Time budget of the current mid-roll slot, with -1 meaning no slot is open. The first
   * showMidRoll call of a slot fixes it, and each finished or skipped ad subtracts adPlaybackTime.
   */
  private double midRollTime;
  /**
   * End timestamp of the last injection that triggered a mid-roll. tryInjectAd ignores the
   * schedule until the stream time passes it, so one injection fires only once. resetState sets it
   * back to -1.
   */
  private double lastInjectionEndTime;
  /**
   * Latest mid-roll playback time from updateTime; reset to 0 when a mid-roll ad starts.
   */
  private long adPlaybackTime;
  private final String playerId;
  private VideoPanelPresenter videoPanelPresenter;
  private AdVideoPanelPresenter adVideoPanelPresenter;
  private DrmInfo drmInfo;
  private int sessionType;
  private boolean autoPlay;
  private boolean resumeOnPause;
  private int videoId;
  private long watchStartTime;
  private int timeFromStartWatching;
  /**
   * Moment of the last main-video pause click, with 0 meaning none pending. onPlayClick compares
   * it with pauseRollDelayMs and clears it only when it starts a pause roll.
   */
  private long pausedAt;
  private int pauseRollDelayMs;
  private CompletionCallbacks completionCallbacks;
  /**
   * Both timestamps throttle CDN counters to one increment per 15000 ms, one for buffering starts
   * and one for main-video errors.
   */
  private long lastBufferingReport;
  private long lastErrorReport;
  private List<AnalyticsTrackerCallbacks> analyticsTrackers;
  /**
   * When true, mid-rolls come from the injection schedule polled on handler. Otherwise they come
   * from the shared AdSlotQueueKeeper mid-roll queue.
   */
  private boolean injectionsEnabled;
  private Handler handler;
  private Runnable positionRunnable;
  /**
   * Set when a click-through closes an ad. Whatever presenter next calls onStart pauses its
   * playback immediately and clears the flag, so the flag is consumed once.
   */
  private boolean resumeAfterAd;
  /**
   * Always the first entry of analyticsTrackers, so the loops over trackers run at least once. Its
   * only behaviour is logging advert errors under the ADVERT_ERROR tag.
   */
  private AnalyticsTrackerCallbacks emptyAnalyticsCallbacks = new AnalyticsTrackerCallbacks() {
    @Override public void advert(AdPosition adPosition) {

    }

    @Override public void advertClick(AdPosition adPosition) {

    }

    @Override public void advertError(AdPosition adPosition, AdErrorTypes adErrorTypes, Throwable throwable) {
      Log.e("ADVERT_ERROR", throwable.getLocalizedMessage());
    }

    @Override public void advertBlock(AdPosition adPosition, int i) {

    }

    @Override public void end() {

    }

    @Override public void play() {

    }

    @Override public void playing(int time) {

    }

    @Override public void middle() {

    }

    @Override public void error(Exception e) {

    }

    @Override public void startSession(int videoId, int playerType) {

    }

    @Override public void endSession() {

    }
  };
  private ValvoroStatiscticCallbacks valvoroCallbacks;
  /**
   * While true, getState reports ADVERT whatever the underlying player state is. Each ad
   * presenter's onStart sets it, and the finish and error paths clear it.
   */
  private boolean advertPlaying;
  /**
   * These flags record that a manager's start was called. releaseAdManagers stops only the
   * managers whose flag is set. startPostRoll raises preRollLoading because post-rolls run on
   * preRollManager.
   */
  private boolean preRollLoading;
  private boolean pauseRollLoading;
  private boolean midRollLoading;
  private boolean postRollBlocked;

  /**
   * Set when the main video completes and cleared by showPreRoll. A post-roll that finishes
   * loading is shown only while this is true, so one loaded alongside the pre-rolls does not play
   * early.
   */
  private boolean postRollPending;

  private String adManagerToken;
  private boolean isTestMode;
  private HeartbeatTracker heartbeatTracker;

  /**
   * Only wires long-lived collaborators: the analytics list with its no-op head, the Valvoro
   * callbacks, the heartbeat tracker and the internal buffering listener. Playback and ad setup
   * wait for start.
   */
  public Tv1Player(@NonNull Context context,
                   @NonNull AdVideoPanel adVideoPanel,
                   @NonNull VideoPanel videoPanel,
                   @NonNull Tv1PlayerMetaInfo.UrlType urlType,
                   @NonNull String playerId,
                   @Nullable List<AnalyticsTrackerCallbacks> analyticsTrackerCallbacks,
                   @Nullable ValvoroStatiscticCallbacks valvoroCallbacks
  ) {

    this.urlType = urlType;
    appContext = context.getApplicationContext();
    this.adVideoPanel = adVideoPanel;
    this.videoPanel = videoPanel;

    this.playerId = playerId;

    videoPlayer = new VideoPlayer(playerId);

    initAnalyticsTrackers(analyticsTrackerCallbacks);
    setValvoroCallbacks(valvoroCallbacks);
    initHeartbeat(valvoroCallbacks);
    setInternalOnBufferingChangedListener();

  }

  /**
   * Parses yyyy-MM-dd'T'HH:mm:ss.SSS followed by a literal lowercase z as UTC and returns epoch
   * milliseconds. Text that does not match throws ParseException, which the caller logs. A new
   * formatter is built per call.
   */
  private static long parseDate(String dateString) throws ParseException {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'z'", TimeUtils.LOCALE_RU);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return dateFormat.parse(dateString).getTime();
  }

  /**
   * If the mid-roll manager has already been started, its loaded ads are shown at once. With no
   * mid-roll URLs the block completes immediately and sound is restored unless muted. Otherwise
   * the manager is started, and its load callback calls showMidRoll, with a creative request
   * reported each time the manager asks for an ad.
   */
  private void tryShowMidRoll(double time) {
    Loggi.d("ADVERT", "Try to show mid roll.");
    if (midRollManager.isWasStarted()) {
      showMidRoll(time);
    } else {
      if (midRollAds == null || midRollAds.isEmpty()) {
        advertPlaying = false;
        completionCallbacks.onMidRollCompleted();

        if (!getVolumeMuteState()) {
          setVolumeEnabled(true);
        }
        return;
      }
      // The main position is saved before the ad takes over the player, so showMainVideo can
      // resume from it after the slot.
      playbackPosition.setPlaybackPosition(getCurrentWindowIndex(), getCurrentPlaybackPosition());

      midRollManager.start(new AdManagerListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          // The load callback acts only while preRollManager is non-null; releaseAdManagers clears
          // it on stop.
          if (hasManager(preRollManager)) {

            if (ad.getInfo() instanceof VideoAdInfo) {
              if (ad.getPlacementType() == PLACEMENT_MIDROLL) {
                adVideoPanel.show();
                adVideoPanel.showLoading();
                showMidRoll(time);
              }
            } else if (ad.getInfo() instanceof NoBanner) {
              Loggi.w(ad.getPlacementType() + " ad is nobanner");
              onMidRollAdError(ad, false, null);
            }
          }
        }

        @Override
        public void onAdError(
                @Nullable Ad ad,
                Throwable throwable
        ) {
          Tv1Player.this.onMidRollAdError(ad, true, throwable);
        }
      }, () -> requestMidRoll());
      midRollLoading = true;
    }
  }

  /**
   * Finds the first injection valid at the current stream time and starts a mid-roll for the part
   * of it still left. streamTimeInMS is converted with msToSeconds before it is compared with
   * injection timestamps. An empty schedule, which is the state until the first background load,
   * does nothing.
   */
  private void tryInjectAd(double streamTimeInMS, List<AdInjection> adInjections) {
    if (!adInjections.isEmpty()) {
      double streamTime = TimeUtils.msToSeconds(streamTimeInMS);
      Loggi.d("DASHAD", String.format(TimeUtils.LOCALE_RU, "tryInjectAd: streamTime %.0f", streamTimeInMS));
      Loggi.d("DASHAD", String.format(
           TimeUtils.LOCALE_RU,
           "tryInjectAd: ad starts after %s",
           LogHelper.INSTANCE.nextAdStartsAfter(streamTime, adInjections)));

      // Only one injection fires per call because of the break, and none fire until the stream
      // passes the end of the last one handled.
      if (lastInjectionEndTime < streamTime) {
        for (AdInjection adInjection : adInjections) {
          if (!adInjection.isValid(streamTime)) continue;

          // Time left in the injection, e.g. start 100, duration 30 and stream time 110 give
          // playbackTime 10 and 20 remaining, which secondsToMs converts before tryShowMidRoll
          // gets it as the slot budget.
          double playbackTime = streamTime - adInjection.getAdInjectionStartTimestamp();
          tryShowMidRoll(TimeUtils.secondsToMs(adInjection.getAdInjectionDuration() - playbackTime));
          lastInjectionEndTime = adInjection.getAdInjectionEndTimestamp();
          break;
        }
      }
    }
  }

  /**
   * Runs loadScheduleAsync now and then every intervalInMs on handler's thread by reposting the
   * same Runnable. stop removes it through positionRunnable; each tick starts a separate thread.
   */
  private void startPositionUpdates(int intervalInMs) {
    positionRunnable = new Runnable() {
      @Override
      public void run() {
        loadScheduleAsync();
        handler.postDelayed(this, intervalInMs);
      }
    };
    handler.post(positionRunnable);
  }

  private void createItem(int id, String name, String imageUrl, @NonNull String mediaUrl, List<String> prerollUrl, List<String> postrollUrl, List<String> midrollUrl, List<String> pauserollUrl) {
    item = new Item(id, name, mediaUrl, imageUrl, prerollUrl, postrollUrl, midrollUrl, pauserollUrl);
  }

  /**
   * Each report* helper is a no-op when no Valvoro callbacks were supplied, and
   * AdType.fromPlacementType maps the placement constants.
   */
  private void reportCreativeError(int placementType, Throwable throwable) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.creativeError(AdType.fromPlacementType(placementType), throwable);
    }
  }

  /**
   * The timestamp only reaches the tracker when the callbacks object is a ValvoroStatisticTracker;
   * other implementations never receive it.
   */
  private void reportActualTimestamp(long actualTimestamp) {
    if (valvoroCallbacks != null && valvoroCallbacks instanceof ValvoroStatisticTracker) {
      ((ValvoroStatisticTracker) valvoroCallbacks).setActualTimestamp(actualTimestamp);
    }
  }

  /**
   * Called for each metadata change of the main stream. The timestamp is first forwarded to the
   * statistics tracker, then parsed again to decide whether a mid-roll is due. Both parse failures
   * are only printed, so a malformed timestamp skips that event.
   */
  private void handleMetadata(Metadata metadata, String actualTimestamp) {

    try {
      reportActualTimestamp(parseDate(actualTimestamp));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    if (hasManager(midRollManager)) {
      double streamTime = -1;
      try {
        streamTime = parseDate(actualTimestamp);
        // An epoch-zero timestamp is treated as no usable time and skips mid-roll handling.
        if (streamTime == 0.0) return;
        if (injectionsEnabled) {
          tryInjectAd(streamTime, adInjections);
        } else {
          // Queue path: at most one slot is taken per event, and only once the stream time has
          // reached its start. The slot is marked played even when it is already over and nothing
          // is shown.
          Queue<AdSlot> midRollQueue = AdSlotQueueKeeper.INSTANCE.getMidRollQueue();
          if (midRollQueue.peek() != null && (streamTime >= midRollQueue.peek().getStartTime())) {
            AdSlot adSlot = midRollQueue.poll();
            AdSlotQueueKeeper.INSTANCE.addAdSlotToPlayed(adSlot);
            double playbackTime = streamTime - adSlot.getStartTime();
            // E.g. a slot starting at 1000 with duration 300 and a stream time of 1100 gives
            // playbackTime 100, so a mid-roll with 200 left is attempted; at 1400 or later the
            // slot is dropped.
            if (playbackTime < adSlot.getDuration()) {
              tryShowMidRoll(adSlot.getDuration() - playbackTime);
              return;
            }
          }
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
  }

  private void reportMainContentError(Throwable throwable) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.mainContentError(throwable);
    }
  }

  /**
   * Builds a fresh pause-roll manager and registers one empty ad per URL. With a null URL list the
   * previous pauseRollAds entries stay as they were.
   */
  private void initPauseRollAds(List<String> pauseRolls) {
    pauseRollManager = new AdManager(
            appContext,
            isTestMode,
            adManagerToken,
            playerId
    );

    if (pauseRolls != null) {
      if (pauseRollAds == null) {
        pauseRollAds = new ArrayList<>();
      }
      pauseRollAds.clear();
      for (String pauseRoll : pauseRolls) {
        pauseRollAds.add(pauseRollManager.addNewEmptyAd(PLACEMENT_PAUSEROLL, pauseRoll));
      }
    }
  }

  /**
   * Handles a pre-roll ad that failed to load or came back as NoBanner. errorReported true means
   * the manager reported the error, so a creative error is sent here. A placement mismatch ends
   * the block at once. Otherwise the index advances and the next ad is loaded, or, past the last
   * one, the block completes and main video starts.
   */
  private void onPreRollAdError(
          @Nullable Ad ad,
          boolean errorReported,
          @Nullable Throwable throwable
  ) {
    adVideoPanel.hideLoading();

    // A null ad falls back to the expected placement, so the mismatch branch below is only reached
    // with a non-null ad and its getPlacementType call has an object.
    boolean isPreRoll = placementOf(ad, PLACEMENT_PREROLL) == PLACEMENT_PREROLL;

    if (errorReported) {
      reportCreativeError(placementOf(ad, PLACEMENT_PREROLL), throwable);
      errorReported = true;
    }

    if (!isPreRoll) {
      advertPlaying = false;
      completionCallbacks.onPostRollError();

      if (!errorReported) {
        reportCreativeError(ad.getPlacementType(), throwable);
      }

      return;
    }

    preRollIndex++;

    // Analytics trackers hear about the error only when it was reported and it was the last ad; a
    // NoBanner on the last ad completes the block silently.
    if (preRollIndex >= this.preRollAds.size()) {
      if (errorReported) {
        for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
          callback.advertError(AnalyticsTrackerCallbacks.AdPosition.PREROLL, AnalyticsTrackerCallbacks.AdErrorTypes.UNKNOWN_ERROR, throwable);
        }
      }
      onPreRollCompleted(autoPlay);
    } else if (hasManager(preRollManager)) {
      preRollManager.loadNextAd();
    }
  }

  private static void handleItemChange(Item newItem) {
  }

  private void setValvoroCallbacks(ValvoroStatiscticCallbacks valvoroCallbacks) {
    this.valvoroCallbacks = valvoroCallbacks;
  }

  /**
   * Ends the pre-roll slot and starts the main video with CDN switching, then clears
   * advertPlaying.
   */
  private void onPreRollCompleted(boolean autostart) {
    reportAdSlotEnd(PLACEMENT_PREROLL);
    showMainVideo(autostart, true);
    advertPlaying = false;
  }

  /**
   * Returns true when either list is non-null, even if empty; startPreRoll then falls back to the
   * main video when preRollAds is empty. Post-roll ads go onto the same manager, so they load
   * together with the pre-rolls.
   */
  private boolean initPreRollAds(List<String> preRolls, List<String> postRolls) {
    preRollManager = new AdManager(appContext, isTestMode, adManagerToken, playerId);
    boolean hasAds = false;
    if (preRolls != null) {
      if (preRollAds == null) {
        preRollAds = new ArrayList<>();
      }

      preRollAds.clear();

      for (String preRoll : preRolls) {
        preRollAds.add(preRollManager.addNewEmptyAd(PLACEMENT_PREROLL, preRoll));
      }
      hasAds = true;
    }

    if (postRolls != null) {
      if (postRollAds == null) {
        postRollAds = new ArrayList<>();
      }

      postRollAds.clear();

      for (String postRoll : postRolls) {
        postRollAds.add(preRollManager.addNewEmptyAd(PLACEMENT_POSTROLL, postRoll));
      }
      hasAds = true;
    }
    return hasAds;
  }

  private boolean hasManager(@Nullable AdManager adManager) {
    return adManager != null;
  }

  /**
   * Lets the error handlers classify a null ad as belonging to the placement they handle.
   */
  private int placementOf(@Nullable Ad ad, int fallback) {
    return ad != null ? ad.getPlacementType() : fallback;
  }

  private void reportCreativeRequest(int placementType) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.creativeRequest(AdType.fromPlacementType(placementType));
    }
  }

  /**
   * Every added CDN is marked active; getCurrentCdn returns the first active one, so the earliest
   * entry is used unless its flag is cleared.
   */
  private void addCdn(@NonNull String stream) {
    if (cdns == null) {
      cdns = new ArrayList<>();
    }

    Cdn newCdn = new Cdn(stream);
    newCdn.setActive(true);

    cdns.add(newCdn);
  }

  /**
   * Rebuilt after every mid-roll slot so the next slot loads fresh ads; a null URL list leaves
   * midRollAds unchanged.
   */
  private void initMidRollAds(List<String> midRolls) {
    midRollManager = new AdManager(appContext, isTestMode, adManagerToken, playerId);

    if (midRolls != null) {
      if (midRollAds == null) {
        midRollAds = new ArrayList<>();
      }

      midRollAds.clear();

      for (String midRoll : midRolls) {
        midRollAds.add(midRollManager.addNewEmptyAd(PLACEMENT_MIDROLL, midRoll));
      }
    }
  }

  /**
   * Same flow as the pre-roll error handler, but videoPanel is re-enabled on the mismatch and
   * end-of-list paths, since onPlayClick disabled it before the pause roll. Running out of ads
   * finishes the block with autostart true.
   */
  private void onPauseRollAdError(
          @Nullable Ad ad,
          boolean errorReported,
          @Nullable Throwable throwable
  ) {
    adVideoPanel.hideLoading();

    if (errorReported) {
      reportCreativeError(placementOf(ad, PLACEMENT_PAUSEROLL), throwable);
      errorReported = true;
    }

    boolean isPauseRoll = placementOf(ad, PLACEMENT_PAUSEROLL) == PLACEMENT_PAUSEROLL;

    if (!isPauseRoll) {
      advertPlaying = false;
      completionCallbacks.onPauseRollError();

      if (!errorReported) {
        reportCreativeError(ad.getPlacementType(), throwable);
      }

      videoPanel.enable();

      return;
    }

    pauseRollIndex++;

    if (pauseRollIndex >= this.pauseRollAds.size()) {
      if (errorReported) {
        for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
          callback.advertError(AnalyticsTrackerCallbacks.AdPosition.PAUSEROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, throwable);
        }
      }
      completionCallbacks.onPauseRollCompleted();

      this.videoPanel.enable();

      if (!getVolumeMuteState()) {
        setVolumeEnabled(true);
      }
      onPauseRollFinished(true);
    } else if (hasManager(pauseRollManager)) {
      pauseRollManager.loadNextAd();
    }
  }

  /**
   * With a ValvoroStatisticTracker the heartbeat tracker reports through it; any other value,
   * including null, gets a tracker built with no arguments.
   */
  private void initHeartbeat(ValvoroStatiscticCallbacks valvoroStatiscticCallbacks) {
    if (valvoroStatiscticCallbacks instanceof ValvoroStatisticTracker) {
      ValvoroStatisticTracker tracker = (ValvoroStatisticTracker) valvoroStatiscticCallbacks;
      heartbeatTracker = new HeartbeatTracker(tracker);
    } else heartbeatTracker = new HeartbeatTracker();
  }

  /**
   * Returns to the main video only when the state is ADVERT, ERROR or NULL, so a main stream that
   * kept playing is not restarted. Then the manager is rebuilt, the index reset and midRollTime
   * reopened with -1 for the next slot.
   */
  private void onMidRollFinished(boolean resumeVideo) {
    reportAdSlotEnd(PLACEMENT_MIDROLL);

    if (getState() == VideoPlayer.State.ADVERT
            || getState() == VideoPlayer.State.ERROR
            || getState() == VideoPlayer.State.NULL) {
      showMainVideo(resumeVideo, true);
    }

    initMidRollAds(item.getMidrollURL());
    midRollIndex = 0;
    midRollTime = -1;
    advertPlaying = false;
  }

  private void reportCreativeEnd(int placementType) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.creativeEnd(AdType.fromPlacementType(placementType));
    }
  }

  /**
   * The no-op tracker goes first and caller trackers follow in their given order; a null argument
   * leaves just the no-op one.
   */
  private void initAnalyticsTrackers(List<AnalyticsTrackerCallbacks> analyticsTrackerCallbacks) {
    analyticsTrackers = new ArrayList<>();
    analyticsTrackers.add(emptyAnalyticsCallbacks);

    if (analyticsTrackerCallbacks != null) {
      analyticsTrackers.addAll(analyticsTrackerCallbacks);
    }
  }

  /**
   * Mid-roll version of the shared error flow: creative error when reported, immediate error
   * callback on a placement mismatch. Otherwise the next ad is loaded, or past the last one the
   * block completes, sound is restored unless muted, and the main video resumes.
   */
  private void onMidRollAdError(
          @Nullable Ad ad,
          boolean errorReported,
          @Nullable Throwable throwable
  ) {
    adVideoPanel.hideLoading();

    if (errorReported) {
      reportCreativeError(placementOf(ad, PLACEMENT_MIDROLL), throwable);
      errorReported = true;
    }

    boolean isMidRoll = placementOf(ad, PLACEMENT_MIDROLL) == PLACEMENT_MIDROLL;

    if (!isMidRoll) {
      advertPlaying = false;
      completionCallbacks.onMidRollError();

      if (!errorReported) {
        reportCreativeError(ad.getPlacementType(), throwable);
      }

      return;
    }

    midRollIndex++;

    if (midRollIndex >= this.midRollAds.size()) {
      if (errorReported) {
        for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
          callback.advertError(AnalyticsTrackerCallbacks.AdPosition.MIDROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, throwable);
        }
      }
      completionCallbacks.onMidRollCompleted();

      if (!getVolumeMuteState()) {
        setVolumeEnabled(true);
      }
      onMidRollFinished(true);
    } else if (hasManager(midRollManager)) {
      midRollManager.loadNextAd();
    }
  }

  /**
   * If any pause-roll creative started or failed while playing, the main presenter is rebuilt
   * through showMainVideo. If all of them failed to load, the player is just restarted together
   * with the heartbeat. Counters reset and the manager is rebuilt for the next pause.
   */
  private void onPauseRollFinished(boolean autostart) {
    reportAdSlotEnd(PLACEMENT_PAUSEROLL);

    if (pauseRollFailures > 0) {
      showMainVideo(autostart, true);
    } else {
      startPlayerAndHeartbeat();
    }

    pauseRollFailures = 0;
    pauseRollIndex = 0;
    initPauseRollAds(item.getPauseRollURL());
    advertPlaying = false;
  }

  /**
   * The schedule request runs off the handler thread; its result replaces adInjections wholesale
   * when it returns.
   */
  private void loadScheduleAsync() {
    new Thread(() -> loadSchedule()).start();
  }

  private void reportAdSlotEnd(int placementType) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.adSlotEnd(AdType.fromPlacementType(placementType));
    }
  }

  /**
   * Post-roll version of the shared error flow; past the last ad it completes the block and
   * restores sound unless muted, otherwise it loads the next ad from preRollManager, which holds
   * the post-rolls.
   */
  private void onPostRollAdError(
          @Nullable Ad ad,
          boolean errorReported,
          @Nullable Throwable throwable
  ) {
    adVideoPanel.hideLoading();

    if (errorReported) {
      reportCreativeError(placementOf(ad, PLACEMENT_POSTROLL), throwable);
      errorReported = true;
    }

    boolean isPostRoll = placementOf(ad, PLACEMENT_POSTROLL) == PLACEMENT_POSTROLL;

    if (!isPostRoll) {
      advertPlaying = false;
      completionCallbacks.onPreRollError();

      if (!errorReported) {
        reportCreativeError(ad.getPlacementType(), throwable);
      }

      showMainVideo(autoPlay, true);

      return;
    }

    postRollIndex++;

    if (postRollIndex >= this.postRollAds.size()) {
      if (errorReported) {
        for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
          callback.advertError(AnalyticsTrackerCallbacks.AdPosition.POSTROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, throwable);
        }
      }
      completionCallbacks.onPostRollCompleted();

      if (!getVolumeMuteState()) {
        setVolumeEnabled(true);
      }
      onPostRollFinished();
    } else if (hasManager(preRollManager)) {
      preRollManager.loadNextAd();
    }
  }

  /**
   * With no pre-roll ads it goes straight to the main video without CDN switching. Otherwise it
   * starts preRollManager, whose load callback shows pre-rolls at once and post-rolls only once
   * the main video has completed.
   */
  private void startPreRoll(boolean autoPlay) {
    Loggi.d("ADVERT", "Try to show pre roll.");
    if (preRollAds == null || preRollAds.size() == 0) {
      showMainVideo(autoPlay, false);
      return;
    }

    preRollManager.start(new AdManagerListener() {
      @Override
      public void onAdLoaded(Ad ad) {
        if (hasManager(preRollManager)) {

          if (ad.getInfo() instanceof VideoAdInfo) {
            if (ad.getPlacementType() == PLACEMENT_PREROLL) {
              adVideoPanel.show();
              adVideoPanel.showLoading();
              showPreRoll(autoPlay);
            }

            // Post-rolls share this manager and can finish loading during the pre-roll block;
            // postRollPending keeps them back until the main video has ended.
            if (ad.getPlacementType() == PLACEMENT_POSTROLL && postRollPending) {
              adVideoPanel.show();
              adVideoPanel.showLoading();
              showPostRoll();
            }

          } else if (ad.getInfo() instanceof NoBanner) {
            Loggi.w(ad.getPlacementType() + " ad is nobanner");
            onPreRollAdError(ad, false, null);
          }
        }
      }

      @Override
      public void onAdError(@Nullable Ad ad, Throwable throwable) {
        onPreRollAdError(ad, true, throwable);
      }
    }, () -> requestPreRoll());

    preRollLoading = true;
  }

  /**
   * Index and budget reset run once per start; the -1 values mark that no mid-roll slot or
   * injection has been handled yet.
   */
  private void resetState() {
    preRollIndex = 0;
    postRollIndex = 0;
    pauseRollIndex = 0;
    midRollIndex = 0;
    pauseRollFailures = 0;
    midRollTime = -1;
    lastInjectionEndTime = -1;
  }

  private void reportAdClick(int placementType) {
    if (valvoroCallbacks != null)
      valvoroCallbacks.advertClick(AdType.fromPlacementType(placementType));
  }

  /**
   * Counts a buffering start against the active CDN at most once per 15000 ms: starts at 0, 5000
   * and 16000 ms after a report increment only at 16000.
   */
  private void onBuffering(boolean state) {
    Cdn cdn = getCurrentCdn();
    if (cdn != null && state) {
      if (System.currentTimeMillis() - lastBufferingReport > 15000) {
        lastBufferingReport = System.currentTimeMillis();
        cdn.incrementBuffering();
      }
    }
  }

  /**
   * Routes the player's metadata into handleMetadata, which drives mid-roll timing.
   */
  private void setupMetadataListener() {
    videoPlayer.setOnMetadataChangeListener(new VideoPlayer.OnMetadataChangeListener() {
      @Override
      public void onMetadataChange(@NonNull Metadata metadata, @NonNull String actualTimestamp) {
        handleMetadata(metadata, actualTimestamp);
      }
    });
  }

  private void reportCreativeSkip(int placementType) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.creativeSkip(AdType.fromPlacementType(placementType));
    }
  }

  private static void handleSeekAllowedChange(boolean newState) {
  }

  /**
   * Managers are stopped only if their start was called, then all three references and appContext
   * are cleared, so later load callbacks see no manager and do nothing.
   */
  private void releaseAdManagers() {
    if (preRollManager != null && preRollLoading) {
      preRollManager.stop();
    }

    if (pauseRollManager != null && pauseRollLoading) {
      pauseRollManager.stop();
    }

    if (midRollManager != null && midRollLoading) {
      midRollManager.stop();
    }
    preRollManager = null;
    pauseRollManager = null;
    midRollManager = null;
    appContext = null;
  }

  private void reportCreativeStart(int placementType) {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.creativeStart(AdType.fromPlacementType(placementType));
    }
  }

  private static void handleVisibilityChange(boolean newState) {
  }

  private void reportPlayerInitComplete() {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.playerInitComplete();
    }
  }

  private static void handleFullScreenChange(boolean newState) {
  }

  private void reportMainContentPauseEnd() {
    if (valvoroCallbacks != null) {
      valvoroCallbacks.mainContentPauseEnd();
    }
  }

  /**
   * Stops the heartbeat and reports main-content end only while getState is STARTED, which
   * excludes ads because advertPlaying turns the state into ADVERT, and only when Valvoro
   * callbacks exist.
   */
  private void endMainContentHeartbeat() {
    boolean isPlaying = getState() == VideoPlayer.State.STARTED;

    if (valvoroCallbacks != null && isPlaying) {
      HeartbeatTracker activeTracker = heartbeatTracker;
      if (activeTracker != null) {
        activeTracker.stopHeartbeat();
        valvoroCallbacks.mainContentEnd();
      }
    }
  }

  /**
   * Item-driven start: adds the item's URL as a CDN, clears the saved position, registers pre-,
   * post- and pause-roll ads and opens an analytics session. It then runs pre-rolls or the main
   * video; mid-roll ads are not re-registered here.
   */
  private void startPlayback() {
    addCdn(item.getMediaURL());
    streamUrl = item.getMediaURL();
    playbackPosition.clearPosition();

    boolean hasAds = initPreRollAds(item.getPrerollURL(), item.getPostrollURL());
    initPauseRollAds(item.getPauseRollURL());

    videoId = item.getId();

    for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
      callback.startSession(videoId, sessionType);
    }

    if (hasAds) {
      startPreRoll(autoPlay);
    } else {
      showMainVideo(autoPlay, false);
    }
  }

  private void onPostRollFinished() {
    reportAdSlotEnd(PLACEMENT_POSTROLL);
    advertPlaying = false;
  }

  /**
   * If the pause-roll manager already started, loaded ads show immediately. With no pause-roll ads
   * it completes at once and re-enables the panel. Otherwise the manager is started and its load
   * callback shows pause rolls.
   */
  private void startPauseRoll() {
    Loggi.d("ADVERT", "Try to show pause roll.");
    if (pauseRollManager.isWasStarted()) {
      showPauseRoll();
    } else {
      if (pauseRollAds == null || pauseRollAds.size() == 0) {
        videoPanel.enable();
        advertPlaying = false;
        completionCallbacks.onPauseRollCompleted();

        if (!getVolumeMuteState()) {
          setVolumeEnabled(true);
        }

        return;
      }

      pauseRollManager.start(new AdManagerListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          if (hasManager(preRollManager)) {

            if (ad.getInfo() instanceof VideoAdInfo) {
              if (ad.getPlacementType() == PLACEMENT_PAUSEROLL) {
                adVideoPanel.show();
                adVideoPanel.showLoading();
                showPauseRoll();
              }
            } else if (ad.getInfo() instanceof NoBanner) {
              Loggi.w(ad.getPlacementType() + " ad is nobanner");
              onPauseRollAdError(ad, false, null);
            }
          }
        }

        @Override
        public void onAdError(@Nullable Ad ad, Throwable throwable) {
          onPauseRollAdError(ad, true, throwable);
        }
      }, () -> requestPauseRoll());

      pauseRollLoading = true;
    }
  }

  /**
   * Post-rolls live on preRollManager, so when pre-rolls already started it the post-roll ads are
   * already loading or loaded and showPostRoll runs directly. With no post-roll ads the block
   * completes at once.
   */
  private void startPostRoll() {
    Loggi.d("ADVERT", "Try to show post roll.");
    if (preRollManager.isWasStarted()) {
      showPostRoll();
    } else {
      if (postRollAds == null || postRollAds.size() == 0) {
        advertPlaying = false;
        completionCallbacks.onPostRollCompleted();

        if (!getVolumeMuteState()) {
          setVolumeEnabled(true);
        }
        return;
      }

      preRollManager.start(new AdManagerListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          if (hasManager(preRollManager)) {

            if (ad.getInfo() instanceof VideoAdInfo) {
              if (ad.getPlacementType() == PLACEMENT_POSTROLL && postRollPending) {

                showPostRoll();
              }
            } else if (ad.getInfo() instanceof NoBanner) {
              Loggi.w(ad.getPlacementType() + " ad is nobanner");
              onPostRollAdError(ad, false, null);
            }
          }
        }

        @Override
        public void onAdError(@Nullable Ad ad, Throwable throwable) {
          onPostRollAdError(ad, true, throwable);
        }
      }, () -> requestPostRoll());

      preRollLoading = true;
    }
  }

  private void markWatchStart() {
    watchStartTime = System.currentTimeMillis();
  }

  /**
   * Assumes heartbeatTracker was set, which the constructor always does.
   */
  private void startPlayerAndHeartbeat() {
    HeartbeatTracker activeTracker = heartbeatTracker;
    activeTracker.startHeartbeat();
    videoPlayer.start();
  }

  /**
   * Records the quality bitrate as the active CDN's bandwidth; getCurrentBandwidth and getBitrate
   * return the same value.
   */
  private void updateCdnBandwidth() {
    Cdn cdn = getCurrentCdn();

    if (cdn != null) {
      cdn.setBandwidth(getCurrentBandwidth());
    }
  }

  /**
   * These four hooks are passed to AdManager.start and report a creative request each time the
   * manager asks for an ad of that placement.
   */
  private void requestPostRoll() {
    reportCreativeRequest(PLACEMENT_POSTROLL);
  }

  private void requestMidRoll() {
    reportCreativeRequest(PLACEMENT_MIDROLL);
  }

  private void requestPauseRoll() {
    reportCreativeRequest(PLACEMENT_PAUSEROLL);
  }

  private void requestPreRoll() {
    reportCreativeRequest(PLACEMENT_PREROLL);
  }

  /**
   * Runs on a background thread started by loadScheduleAsync and needs the repository passed to
   * start.
   */
  private void loadSchedule() {
    adInjections = advertInjectionsRepository.schedule();
  }

  /**
   * Restarts the TNS heartbeat, then restarts the player if an ad was showing, or a paused main
   * video when resumeOnPause is set. The main heartbeat is restarted only in the second case.
   */
  void resumeFromBackground() {
    heartbeatTracker.startHeartbeatTns();
    if (getState() == VideoPlayer.State.ADVERT) {
      this.videoPlayer.start();
      if (completionCallbacks != null) {
        completionCallbacks.onPlayClick();
      }
    }

    if (getState() == VideoPlayer.State.PAUSED && resumeOnPause) {
      this.videoPlayer.start();
      heartbeatTracker.startHeartbeat();
      if (completionCallbacks != null) {
        completionCallbacks.onPlayClick();
      }
    }
  }

  /**
   * Stops all heartbeats, then reports main-content end if the main video was playing.
   */
  void pauseFromBackground() {
    HeartbeatTracker activeTracker = heartbeatTracker;
    if (activeTracker != null) {
      activeTracker.stopHeartbeats();
    }

    if (getState() == VideoPlayer.State.STARTED) {
      endMainContentHeartbeat();
    }
  }

  /**
   * These three clear methods walk cdns, which the first addCdn creates, so they expect start or
   * setItem to have run.
   */
  @Override
  public void clearBuffering() {
    for (Cdn cdn : cdns) {
      cdn.clearBuffering();
    }
  }

  @Override
  public void clearCdnErrors() {
    for (Cdn cdn : cdns) {
      cdn.clearError();
    }
  }

  @Override
  public void clearCdnSwitches() {
    for (Cdn cdn : cdns) {
      cdn.clearSwitcher();
    }
  }

  @Override
  public long getBitrate() {
    return videoPlayer.getQuality().getBitrate();
  }

  @NonNull
  @Override
  public List<Cdn> getCdnList() {
    // Bandwidth of the active CDN is refreshed first; the returned list is the live field, not a
    // copy.
    updateCdnBandwidth();
    return cdns;
  }

  @Override
  public long getCurrentBandwidth() {
    return videoPlayer.getQuality().getBitrate();
  }

  @Nullable
  @Override
  public Cdn getCurrentCdn() {
    for (Cdn cdn : cdns) {
      if (cdn.isActive()) {
        return cdn;
      }
    }
    return null;
  }

  @Override
  public long getCurrentPlaybackPosition() {
    return videoPlayer.getCurrentPosition();
  }

  @Override
  public Date getCurrentTime() {
    return TimeUtils.getUTCdatetimeAsDate();
  }

  @Override
  public int getCurrentWindowIndex() {
    return videoPlayer.getCurrentWindowIndex();
  }

  @Override
  public long getDuration() {
    return videoPlayer.getDuration();
  }

  @Override
  public boolean getFullScreenState() {
    return true;
  }

  @Override
  public Item getItem() {
    return item;
  }

  @Override
  public Tv1PlayerMetaInfo getMetaInfo() {
    Tv1PlayerMetaInfo metaInfo = new Tv1PlayerMetaInfo();
    metaInfo.setUrlType(urlType);
    metaInfo.setTitle(title);
    metaInfo.setDuration(videoPlayer.getDuration());
    metaInfo.setLink("");
    metaInfo.setPoster("");

    return metaInfo;
  }

  @Override
  public String getPlayingVideoFormat() {
    Cdn cdn = getCurrentCdn();

    if (cdn != null) {
      return cdn.getVideoType();
    }

    // Without an active CDN the format defaults to hls.
    return "hls";
  }

  @Override
  public Quality getQuality() {
    return videoPlayer.getQuality();
  }

  /**
   * Live and channel URLs never allow seeking; every other URL type does.
   */
  @Override
  public boolean getSeekState() {
    if (urlType.equals(Tv1PlayerMetaInfo.UrlType.LIVE)) return false;
    if (urlType.equals(Tv1PlayerMetaInfo.UrlType.CHANNEL)) return false;
    return true;
  }

  /**
   * Callers see ADVERT during any ad even though the same player is playing it.
   */
  @Override
  public VideoPlayer.State getState() {
    if (advertPlaying) {
      return VideoPlayer.State.ADVERT;
    } else {
      return videoPlayer.getCurrentState();
    }
  }

  @Override
  public String getSteamUrl() {
    return streamUrl;
  }

  @Override
  public int getSummaryWatchTime() {
    // Whole seconds since start called markWatchStart, e.g. 90500 ms elapsed gives 90.
    return (int) ((System.currentTimeMillis() - watchStartTime) / 1000);
  }

  @Override
  public int getTimeFromStartWatching() {
    return timeFromStartWatching;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int getVideoId() {
    return videoId;
  }

  @Override
  public String getVideoType() {
    // Always the LIVE string, whatever urlType was given.
    return Tv1PlayerMetaInfo.UrlType.LIVE.toString();
  }

  @Override
  public boolean getVolumeMuteState() {
    return videoPlayer.getVolumeMuteState();
  }

  @Override
  public void pause() {
    // Checks the raw player state rather than getState, so an ad playing on the player is paused
    // too.
    if (videoPlayer.getCurrentState() == VideoPlayer.State.STARTED) {
      videoPlayer.pause();
      if (completionCallbacks != null) {
        completionCallbacks.onPauseClick();
      }
    }
  }

  @Override
  public void resume() {
    // ADVERT or PAUSED restarts the player. Any other state only restarts the main heartbeat. The
    // TNS heartbeat is restarted in both cases.
    if (getState() == VideoPlayer.State.ADVERT || getState() == VideoPlayer.State.PAUSED) {
      this.videoPlayer.start();
      if (completionCallbacks != null) {
        completionCallbacks.onPlayClick();
      }
    } else {
      HeartbeatTracker activeTracker = heartbeatTracker;
      activeTracker.startHeartbeat();
    }
    heartbeatTracker.startHeartbeatTns();
  }

  @Override
  public void seekTo(long position) {
    videoPlayer.seekTo(position);
  }

  public void setCallbacksListener(PlayerCallbacks callbacksListener) {
    videoPlayer.setCallbacksListener(callbacksListener);
  }

  @Override
  public void setDisplay(PlayerView display) {
    videoPlayer.setDisplay(display);
  }

  @Override
  public void setInternalOnBufferingChangedListener() {
    videoPlayer.setOnBufferingChangedListener(state -> onBuffering(state));
  }

  @Override
  public void setItem(Item item) {
    // The item is stored before the listener runs, so getItem inside the listener already returns
    // it; startPlayback then begins the ad and main flow for it.
    this.item = item;
    itemChangeListener.OnItemChange(item);
    startPlayback();
  }

  public void setOnAvailableQualitiesListener(VideoPlayer.OnFetchAvailableQualitiesListener onAvailableQualitiesListener) {
    videoPlayer.setOnFetchAvailableQualitiesListener(onAvailableQualitiesListener);
  }

  public void setOnBufferingChangedListener(VideoPlayer.OnBufferingChangedListener onBufferingChangedListener) {
    videoPlayer.setOnBufferingChangedListener(onBufferingChangedListener);
  }

  public void setOnCaptionsAvailableListener(VideoPlayer.OnSubtitlesAvailableListener onCaptionsAvailableListener) {
    videoPlayer.setOnSubtitlesAvailableListener(onCaptionsAvailableListener);
  }

  public void setOnCaptionsChangeListener(VideoPlayer.OnSubtitlesChangeListener onCaptionsChangeListener) {
    videoPlayer.setOnSubtitlesChangeListener(onCaptionsChangeListener);
  }

  public void setOnDurationChangeListener(VideoPlayer.OnDurationChangeListener onDurationChangeListener) {
    videoPlayer.setOnDurationChangeListener(onDurationChangeListener);
  }

  public void setOnErrorListener(VideoPlayer.OnErrorListener onErrorListener) {
    videoPlayer.setOnErrorListener(onErrorListener);
  }

  @Override
  public void setOnFullScreenChangeListener(OnFullScreenChangeListener listener) {
    // A null listener is ignored so the no-op default stays in place; the other listener setters
    // below follow the same rule.
    if (listener != null) {
      fullScreenListener = listener;
    }
  }

  @Override
  public void setOnItemChangeListener(OnItemChangeListener listener) {
    if (listener != null) {
      itemChangeListener = listener;
    }
  }

  public void setOnMetadataChangeListener(VideoPlayer.OnMetadataChangeListener onMetadataChangeListener) {
    videoPlayer.setOnMetadataChangeListener(onMetadataChangeListener);
  }

  public void setOnQualityChangeListener(VideoPlayer.OnQualityChangeListener listener) {
    videoPlayer.setOnQualityChangeListener(listener);
  }

  @Override
  public void setOnSeekAllowedChangeListener(OnSeekAllowedChangeListener listener) {
    if (listener != null) {
      seekAllowedListener = listener;
    }
  }

  public void setOnSeekingListener(VideoPlayer.OnSeekingListener onSeekingListener) {
    videoPlayer.setOnSeekingListener(onSeekingListener);
  }

  public void setOnSkipNextListener(VideoPlayer.OnSkipNextListener onSkipNextListener) {
    videoPlayer.setOnSkipNextListener(onSkipNextListener);
  }

  public void setOnSkipPreviousListener(VideoPlayer.OnSkipPreviousListener onSkipPreviousListener) {
    videoPlayer.setOnSkipPreviousListener(onSkipPreviousListener);
  }

  public void setOnStateChangedListener(VideoPlayer.OnStateChangedListener onStateChangedListener) {
    videoPlayer.setOnStateChangedListener(onStateChangedListener);
  }

  public void setOnTimeUpdateListener(VideoPlayer.OnTimeUpdateListener onTimeUpdateListener) {
    videoPlayer.setOnTimeUpdateListener(onTimeUpdateListener);
  }

  @Override
  public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
    if (listener != null) {
      visibilityListener = listener;
    }
  }

  public void setOnVolumeChangedListener(VideoPlayer.OnVolumeChangedListener onVolumeChangedListener) {
    videoPlayer.setOnVolumeChangedListener(onVolumeChangedListener);
  }

  @Override
  public void setQuality(Quality quality) {
    videoPlayer.setQuality(quality);
  }

  @Override
  public void setToolbarListener(Tv1PlayerToolbarListener listener) {
    videoPanel.setToolbarControl(listener);
    adVideoPanel.setToolbarControl(listener);
  }

  @Override
  public void setVolumeEnabled(boolean isEnabled) {
    videoPlayer.setVolumeEnabled(isEnabled);
  }

  /**
   * Builds a new main presenter on every call, so the middle and 30-second counters below restart
   * each time. A null streamUrl is parsed as an empty URI. The saved playbackPosition and drmInfo
   * are passed through, and useCdnSwitching is true on returns from ads and false on first start.
   */
  @Override
  public void showMainVideo(boolean showAutomatically, boolean useCdnSwitching) {
    Loggi.d(LOG_TAG, "show main video");
    completionCallbacks.onStartMainVideo();
    adVideoPanel.gone();

    videoPanelPresenter = new VideoPanelPresenter(videoPanel, videoPlayer);

    videoPanelPresenter.start(appContext, Uri.parse(streamUrl == null ? "" : streamUrl),
            playbackPosition,
            showAutomatically,
            new VideoPanelPresenter.Callbacks() {

              // Per-presenter progress state: whether the halfway mark has been reported, and the
              // last time seen by updateTime.
              private boolean middleReached;
              private int lastPlaybackTime;

              // End of the main video ends the heartbeat and analytics, then sets postRollPending
              // before startPostRoll so a post-roll that loads later is allowed to show.
              @Override
              public void onCompletion() {
                endMainContentHeartbeat();

                for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                  callback.end();
                }

                completionCallbacks.onMainVideoPlaybackCompleted();

                postRollPending = true;
                startPostRoll();
              }

              @Override
              public void onError(Exception error) {
                reportMainContentError(error);
                for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                  callback.error(error);
                }
                completionCallbacks.onMainVideoPlaybackError();

                // Main-content end is reported here only when the state is no longer STARTED; the
                // CDN error counter uses the same 15000 ms throttle as buffering.
                if (getState() != VideoPlayer.State.STARTED) {
                  endMainContentHeartbeat();
                }

                Cdn cdn = getCurrentCdn();
                if (cdn != null) {
                  if (System.currentTimeMillis() - lastErrorReport > 15000) {
                    lastErrorReport = System.currentTimeMillis();
                    cdn.incrementError();
                  }
                }
              }

              @Override
              public void onMetadataUpdate(Metadata metadata, String metadataTime) {
                completionCallbacks.onMetadataUpdate(metadata, metadataTime);
              }

              @Override
              public void onMute(boolean state) {
                completionCallbacks.onMute(state);
              }

              @Override
              public void onNextClick() {
                completionCallbacks.onNextClick();
              }

              @Override
              public void onPauseClick() {
                completionCallbacks.onPauseClick();

                // Pausing ends main-content reporting and stamps pausedAt for the pause-roll delay
                // check on the next play.
                endMainContentHeartbeat();

                pausedAt = System.currentTimeMillis();
              }

              @Override
              public void onPlayClick() {
                completionCallbacks.onPlayClick();
                reportMainContentPauseEnd();

                // E.g. delay 5000, paused at T: play at T+6000 disables the panel and runs a pause
                // roll; play at T+3000 restarts the player at once. A delay of 0 or no pause-roll
                // ads always resumes directly.
                if (pauseRollDelayMs != 0 && pauseRollAds != null && !pauseRollAds.isEmpty() && pausedAt > 0 && System.currentTimeMillis() - pausedAt > pauseRollDelayMs) {
                  videoPanel.disable();
                  pausedAt = 0;
                  startPauseRoll();
                } else {
                  startPlayerAndHeartbeat();
                }
              }

              @Override
              public void onPreviousClick() {
                completionCallbacks.onPreviousClick();
              }

              @Override
              public void onQualityClick() {
                completionCallbacks.onQualityClick();
              }

              @Override
              public void onSeek(int position) {
                completionCallbacks.onSeek(position);
              }

              // Restarts the heartbeat on each start; after a click-through closed an ad, the main
              // video pauses right away and the flag is consumed.
              @Override
              public void onStart() {
                HeartbeatTracker activeTracker = heartbeatTracker;
                activeTracker.startHeartbeat();

                if (resumeAfterAd) {
                  videoPlayer.pause();
                  resumeAfterAd = false;
                }

                updateCdnBandwidth();

                for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                  callback.play();
                }
              }

              @Override
              public void onStopClick() {
                endMainContentHeartbeat();
                completionCallbacks.onStopClick();
              }

              @Override
              public void showQualityControl(List<Quality> available) {
                completionCallbacks.showQualityControl(available);
              }

              @Override
              public void updateBufferingInfo(int state) {

              }

              @Override
              public void updateMuteState(boolean state) {
                Loggi.d(LOG_TAG, "mute in video=" + state);
              }

              @Override
              public void updateSkipTime(int timeToSkip, int skipDuration) {

              }

              // timeFromStartWatching counts updateTime calls. middle fires each time time crosses
              // half the duration upward, e.g. duration 100000 fires at 50000 and, after seeking
              // back below half, can fire again.
              @Override
              public void updateTime(int time, int duration) {
                timeFromStartWatching++;

                if (time >= (duration / 2) && !middleReached) {
                  for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                    callback.middle();
                  }
                }

                middleReached = time >= (duration / 2);

                if (time > lastPlaybackTime) {
                  // Reports once per 30 s boundary passed: time 65000 gives currentChunk 60000, so
                  // playing(60) is sent if lastPlaybackTime was below 60000; a later update at
                  // 66000 sends nothing.
                  int reportChunk = 30 * 1000; // Report every 30 seconds of playback

                  int currentChunk = time - (time % reportChunk);
                  if (currentChunk > lastPlaybackTime) {
                    for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                      callback.playing(currentChunk / 1000);
                    }
                  }
                }
                lastPlaybackTime = time;
              }
            }, drmInfo, useCdnSwitching);
  }

  /**
   * Plays the mid-roll at midRollIndex if it is a loaded video ad and fits in the slot's remaining
   * time. The first call of a slot fixes midRollTime from time, and later calls ignore their
   * argument. An ad without info goes to the error path, and an index past the list reports a
   * WrongAdPositionException.
   */
  @Override
  public void showMidRoll(double time) {
    Loggi.d(LOG_TAG, "show mid-roll:" + midRollIndex);

    if (midRollAds != null && midRollIndex < midRollAds.size()) {

      if (midRollAds.get(midRollIndex).hasAdInfo() && midRollAds.get(midRollIndex).getInfo() instanceof VideoAdInfo) {

        if (playbackPosition.isEmpty()) {
          playbackPosition.setPlaybackPosition(getCurrentWindowIndex(), getCurrentPlaybackPosition());
        }

        if (midRollTime == -1) {
          midRollTime = time;
        }
        Ad ad = midRollAds.get(midRollIndex);
        VideoAdInfo videoAdInfo = (VideoAdInfo) ad.getInfo();

        // Fit test against the remaining budget, e.g. budget 30 with a 20 ad plays it; after it
        // reports 20 played the budget is 10, so a following ad of 15 ends the slot through the
        // else branch.
        if (videoAdInfo.getVideoDuration() <= midRollTime) {

          adVideoPanelPresenter = new AdVideoPanelPresenter(appContext, adVideoPanel, videoPlayer);

          endMainContentHeartbeat();

          adVideoPanelPresenter.start(appContext, ad, drmInfo, new AdVideoPanelPresenter.AdCallbacksListener() {
            @Override
            public void onClickThrough(String url, AdCloseEnum ace) {

              for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                callback.advertClick(AnalyticsTrackerCallbacks.AdPosition.MIDROLL);
              }

              reportAdClick(ad.getPlacementType());

              // A closing click-through advances the index and, on the last ad, stops the ad and
              // ends the slot without resuming the main video; resumeAfterAd keeps the next
              // playback paused. Otherwise the ad is only paused.
              if (ace.equals(AdCloseEnum.YES)) {
                midRollIndex++;

                if (midRollIndex >= Tv1Player.this.midRollAds.size()) {
                  adVideoPanelPresenter.stop();

                  completionCallbacks.onMidRollCompleted();

                  if (!getVolumeMuteState()) {
                    setVolumeEnabled(true);
                  }

                  onMidRollFinished(false);
                }

                resumeAfterAd = true;
                completionCallbacks.onClickThrough(url);
              } else {
                adVideoPanelPresenter.pause();
                completionCallbacks.onMidRollPaused();
                completionCallbacks.onClickThrough(url);
              }

            }

            @Override
            public void onCompletion() {
              Loggi.w(LOG_TAG, "ADVERT COMPLETE:" + midRollIndex);

              // Subtracts the playback time this ad reported before advancing, so the next fit
              // test sees what is left of the slot.
              midRollTime -= adPlaybackTime;

              midRollIndex++;
              reportCreativeEnd(ad.getPlacementType());

              if (midRollIndex >= Tv1Player.this.midRollAds.size()) {
                completionCallbacks.onMidRollCompleted();

                if (!getVolumeMuteState()) {
                  setVolumeEnabled(true);
                }

                onMidRollFinished(true);
              }
            }

            // A playing error advances to the next ad and notifies analytics every time; after the
            // last ad the slot finishes and the main video resumes without the sound restore the
            // other paths do.
            @Override
            public void onError(Exception error) {
              midRollIndex++;
              reportCreativeError(ad.getPlacementType(), error);
              adVideoPanel.hideLoading();
              completionCallbacks.onMidRollError();
              Loggi.e(LOG_TAG, "ADVERT ERROR:" + error.getMessage());

              for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                callback.advertError(AnalyticsTrackerCallbacks.AdPosition.MIDROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, error);
              }

              if (midRollIndex >= Tv1Player.this.midRollAds.size()) {
                completionCallbacks.onMidRollCompleted();
                onMidRollFinished(true);
              }
            }

            @Override
            public void onMetadataUpdate(Metadata metadata, String actualTimestamp) {
            }

            @Override
            public void onMute(boolean state) {
              Loggi.d(LOG_TAG, "mute mid-roll=" + state);
              setVolumeEnabled(!state);
            }

            @Override
            public void onNextClick() {
            }

            @Override
            public void onPauseClick() {
            }

            @Override
            public void onPlayClick() {
            }

            @Override
            public void onPreviousClick() {
            }

            @Override
            public void onQualityClick() {
            }

            @Override
            public void onSeek(int position) {
            }

            @Override
            public void onSkipClicked() {
              reportCreativeSkip(ad.getPlacementType());
              Loggi.w(LOG_TAG, "ADVERT SKIPPED:" + midRollIndex);

              // A skip charges only the time actually watched against the slot budget.
              midRollTime -= adPlaybackTime;

              midRollIndex++;

              if (midRollIndex >= Tv1Player.this.midRollAds.size()) {
                completionCallbacks.onMidRollCompleted();

                if (!getVolumeMuteState()) {
                  setVolumeEnabled(true);
                }
                onMidRollFinished(true);
              }
            }

            // Marks the ad as playing, hides the main panel, shows the ad label with position and
            // count, and tells analytics and Valvoro the creative started; adPlaybackTime restarts
            // at 0 for this ad.
            @Override
            public void onStart() {
              if (resumeAfterAd) {
                adVideoPanelPresenter.pause();
                resumeAfterAd = false;
              }

              for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
                callback.advertBlock(AnalyticsTrackerCallbacks.AdPosition.MIDROLL, midRollAds.size());
                callback.advert(AnalyticsTrackerCallbacks.AdPosition.MIDROLL);
              }
              adPlaybackTime = 0;
              advertPlaying = true;
              completionCallbacks.onMidRollStarted(videoAdInfo.getId());
              videoPanel.gone();
              adVideoPanel.show();
              adVideoPanel.showAdvertLabel(midRollAds.size(), midRollIndex);
              adVideoPanel.hideLoading();
              reportCreativeStart(ad.getPlacementType());
            }

            @Override
            public void onStopClick() {

            }

            @Override
            public void showQualityControl(List<Quality> available) {

            }

            @Override
            public void updateBufferingInfo(int state) {

            }

            @Override
            public void updateMuteState(boolean state) {

            }

            @Override
            public void updateSkipTime(int timeToSkip, int skipDuration) {

            }

            // Feeds the budget subtraction done on completion or skip.
            @Override
            public void updateTime(int time, int duration) {
              adPlaybackTime = time;

            }
          });
        } else {
          // The ad does not fit the remaining time, so the slot ends early. If an earlier ad of
          // the slot was playing, the slot end is reported and the main video returns; if not,
          // only the ad panel is hidden. The manager is then rebuilt for the next slot.
          completionCallbacks.onMidRollCompleted();

          if (!getVolumeMuteState()) {
            setVolumeEnabled(true);
          }

          if (getState() == VideoPlayer.State.ADVERT) {
            advertPlaying = false;
            reportAdSlotEnd(ad.getPlacementType());
            showMainVideo(true, true);
            adPlaybackTime = 0;
          } else {
            adVideoPanel.gone();
          }

          midRollIndex = 0;
          midRollTime = -1;
          initMidRollAds(item.getMidrollURL());
        }
      } else {
        // An entry without loaded info is treated like a load failure that the manager did not
        // report.
        Loggi.e(LOG_TAG, "empty_Mid_roll:" + midRollIndex + "," + midRollAds.get(midRollIndex).getUrl());
        onMidRollAdError(midRollAds.get(midRollIndex), false, null);
      }
    } else {
      // Reached when no mid-roll list exists or the index ran past it; it only reports errors and
      // leaves the state unchanged.
      Loggi.d(LOG_TAG, "mAdMidRoll is empty on p" + midRollIndex);
      Throwable error = new WrongAdPositionException("Wrong ad position");
      reportCreativeError(PLACEMENT_MIDROLL, error);
      completionCallbacks.onMidRollError();
    }
  }

  /**
   * Plays the pause-roll ad at pauseRollIndex. An entry without info is skipped by advancing and
   * loading the next ad. An index past the list reports a WrongAdPositionException.
   */
  @Override
  public void showPauseRoll() {
    Loggi.d(LOG_TAG, "show pause-roll:" + pauseRollIndex);

    if (pauseRollAds != null && pauseRollIndex < pauseRollAds.size()) {
      if (pauseRollAds.get(pauseRollIndex).hasAdInfo()) {

        adVideoPanelPresenter = new AdVideoPanelPresenter(appContext, adVideoPanel, videoPlayer);

        if (playbackPosition.isEmpty()) {
          playbackPosition.setPlaybackPosition(getCurrentWindowIndex(), getCurrentPlaybackPosition());
          Log.d("PlaybackPosition", "default playback position " + playbackPosition.toString());
        }

        Ad ad = pauseRollAds.get(pauseRollIndex);

        endMainContentHeartbeat();

        adVideoPanelPresenter.start(appContext, ad, drmInfo, new AdVideoPanelPresenter.AdCallbacksListener() {
          @Override
          public void onClickThrough(String url, AdCloseEnum ace) {

            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertClick(AnalyticsTrackerCallbacks.AdPosition.PAUSEROLL);
            }

            reportAdClick(ad.getPlacementType());

            if (ace.equals(AdCloseEnum.YES)) {
              // The watched ad time is taken off the saved main position and then cleared, so it
              // is applied only once per ad.
              playbackPosition.subtractPosition(pauseRollPosition);
              pauseRollPosition = 0;
              pauseRollIndex++;

              if (pauseRollIndex >= Tv1Player.this.pauseRollAds.size()) {
                adVideoPanelPresenter.stop();

                completionCallbacks.onPauseRollCompleted();

                if (!getVolumeMuteState()) {
                  setVolumeEnabled(true);
                }

                onPauseRollFinished(false);
              }

              resumeAfterAd = true;
              completionCallbacks.onClickThrough(url);
            } else {
              adVideoPanelPresenter.pause();
              completionCallbacks.onPauseRollPaused();
              completionCallbacks.onClickThrough(url);
            }

          }

          @Override
          public void onCompletion() {
            Loggi.w(LOG_TAG, "ADVERT COMPLETE:" + pauseRollIndex);
            pauseRollIndex++;
            playbackPosition.subtractPosition(pauseRollPosition);
            pauseRollPosition = 0;
            Log.d("PlaybackPosition", "result playback position " + playbackPosition.toString());
            reportCreativeEnd(ad.getPlacementType());
            if (pauseRollIndex >= Tv1Player.this.pauseRollAds.size()) {
              completionCallbacks.onPauseRollCompleted();

              if (!getVolumeMuteState()) {
                setVolumeEnabled(true);
              }

              onPauseRollFinished(true);
            }
          }

          // Playing errors count as failures so onPauseRollFinished rebuilds the main presenter;
          // after the last ad the block ends with an error callback rather than completion.
          @Override
          public void onError(Exception error) {
            pauseRollIndex++;
            pauseRollFailures++;
            reportCreativeError(ad.getPlacementType(), error);
            adVideoPanel.hideLoading();
            Loggi.e(LOG_TAG, "ADVERT_ERROR:" + error.getMessage());

            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertError(AnalyticsTrackerCallbacks.AdPosition.PAUSEROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, error);
            }

            if (pauseRollIndex >= Tv1Player.this.pauseRollAds.size()) {
              completionCallbacks.onPauseRollError();
              onPauseRollFinished(true);
            }
          }

          @Override
          public void onMetadataUpdate(Metadata metadata, String actualTimestamp) {
          }

          @Override
          public void onMute(boolean state) {
            Loggi.d(LOG_TAG, "mute pause-roll=" + state);
            setVolumeEnabled(!state);
          }

          @Override
          public void onNextClick() {
          }

          @Override
          public void onPauseClick() {
          }

          @Override
          public void onPlayClick() {
          }

          @Override
          public void onPreviousClick() {
          }

          @Override
          public void onQualityClick() {
          }

          @Override
          public void onSeek(int position) {
          }

          @Override
          public void onSkipClicked() {
            reportCreativeSkip(ad.getPlacementType());
            Loggi.w(LOG_TAG, "ADVERT SKIPPED:" + pauseRollIndex);
            pauseRollIndex++;
            playbackPosition.subtractPosition(pauseRollPosition);
            pauseRollPosition = 0;
            Log.d("PlaybackPosition", "result playback position " + playbackPosition.toString());
            if (pauseRollIndex >= Tv1Player.this.pauseRollAds.size()) {
              completionCallbacks.onPauseRollCompleted();

              if (!getVolumeMuteState()) {
                setVolumeEnabled(true);
              }

              onPauseRollFinished(true);
            }
          }

          // Re-enables the panel that onPlayClick disabled, swaps panels, and counts the start in
          // pauseRollFailures so the finish step rebuilds the main presenter.
          @Override
          public void onStart() {

            if (resumeAfterAd) {
              adVideoPanelPresenter.pause();
              resumeAfterAd = false;
            }

            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertBlock(AnalyticsTrackerCallbacks.AdPosition.PAUSEROLL, pauseRollAds.size());
              callback.advert(AnalyticsTrackerCallbacks.AdPosition.PAUSEROLL);
            }
            VideoAdInfo videoAdInfo = (VideoAdInfo) ad.getInfo();
            advertPlaying = true;
            completionCallbacks.onPauseRollStarted(videoAdInfo.getId());
            videoPanel.enable();
            videoPanel.gone();
            adVideoPanel.show();
            adVideoPanel.showAdvertLabel(pauseRollAds.size(), pauseRollIndex);
            adVideoPanel.hideLoading();
            pauseRollFailures++;
            reportCreativeStart(ad.getPlacementType());
          }

          @Override
          public void onStopClick() {
          }

          @Override
          public void showQualityControl(List<Quality> available) {
          }

          @Override
          public void updateBufferingInfo(int state) {
          }

          @Override
          public void updateMuteState(boolean state) {
          }

          @Override
          public void updateSkipTime(int timeToSkip, int skipDuration) {
          }

          @Override
          public void updateTime(int time, int duration) {
            pauseRollPosition = time;
          }
        });
      } else {
        // The manager is asked for the next ad without going through the error handler, so no
        // creative error is reported for this entry.
        Loggi.e(LOG_TAG, "empty_pause_roll:" + pauseRollIndex + "," + pauseRollAds.get(pauseRollIndex).getUrl());
        pauseRollIndex++;
        pauseRollManager.loadNextAd();
      }
    } else {
      completionCallbacks.onPauseRollError();
      Throwable error = new WrongAdPositionException("Wrong ad position");
      reportCreativeError(PLACEMENT_PAUSEROLL, error);
    }
  }

  /**
   * Plays the post-roll at postRollIndex; with no list, an index past it or no loaded info, the
   * block completes at once. The main video is not shown again after post-rolls.
   */
  @Override
  public void showPostRoll() {
    Loggi.d(LOG_TAG, "show post-roll");

    if (postRollBlocked) {
      completionCallbacks.onPostRollError();
      return;
    }

    if (postRollAds != null && postRollIndex < postRollAds.size() && postRollAds.get(postRollIndex).hasAdInfo()) {
      Ad ad = postRollAds.get(postRollIndex);

      adVideoPanelPresenter = new AdVideoPanelPresenter(appContext, adVideoPanel, videoPlayer);

      endMainContentHeartbeat();

      adVideoPanelPresenter.start(appContext, ad, drmInfo, new AdVideoPanelPresenter.AdCallbacksListener() {
        @Override
        public void onClickThrough(String url, AdCloseEnum ace) {

          for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
            callback.advertClick(AnalyticsTrackerCallbacks.AdPosition.POSTROLL);
          }
          reportAdClick(ad.getPlacementType());

          if (ace.equals(AdCloseEnum.YES)) {
            postRollIndex++;

            if (postRollIndex >= Tv1Player.this.postRollAds.size()) {
              completionCallbacks.onPostRollCompleted();

              if (!getVolumeMuteState()) {
                setVolumeEnabled(true);
              }

              onPostRollFinished();
            }

            resumeAfterAd = true;
            completionCallbacks.onClickThrough(url);
          } else {
            adVideoPanelPresenter.pause();
            completionCallbacks.onPostRollPaused();
            completionCallbacks.onClickThrough(url);
          }

        }

        @Override
        public void onCompletion() {
          Loggi.w(LOG_TAG, "ADVERT_COMPLETE:" + postRollIndex);
          postRollIndex++;
          reportCreativeEnd(ad.getPlacementType());
          if (postRollIndex >= Tv1Player.this.postRollAds.size()) {
            completionCallbacks.onPostRollCompleted();

            if (!getVolumeMuteState()) {
              setVolumeEnabled(true);
            }
            onPostRollFinished();
          }
        }

        // Each failed post-roll advances the index, but analytics hear of it only after the last
        // ad, just before the slot end and error callback.
        @Override
        public void onError(Exception error) {
          adVideoPanel.hideLoading();
          reportCreativeError(ad.getPlacementType(), error);
          Loggi.e(LOG_TAG, "ADVERT_ERROR:" + error.getMessage());
          postRollIndex++;

          if (postRollIndex >= Tv1Player.this.postRollAds.size()) {
            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertError(AnalyticsTrackerCallbacks.AdPosition.POSTROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, error);
            }

            onPostRollFinished();

            completionCallbacks.onPostRollError();

          }
        }

        @Override
        public void onMetadataUpdate(Metadata metadata, String actualTimestamp) {
        }

        @Override
        public void onMute(boolean state) {
        }

        @Override
        public void onNextClick() {
        }

        @Override
        public void onPauseClick() {
        }

        @Override
        public void onPlayClick() {
        }

        @Override
        public void onPreviousClick() {
        }

        @Override
        public void onQualityClick() {
        }

        @Override
        public void onSeek(int position) {
        }

        @Override
        public void onSkipClicked() {
          reportCreativeSkip(ad.getPlacementType());
          Loggi.w(LOG_TAG, "ADVERT SKIPPED:" + postRollIndex);
          postRollIndex++;

          if (postRollIndex >= Tv1Player.this.postRollAds.size()) {
            completionCallbacks.onPostRollCompleted();

            if (!getVolumeMuteState()) {
              setVolumeEnabled(true);
            }

            onPostRollFinished();
          }
        }

        // Unlike the other blocks, the main panel is not hidden and the loading indicator is not
        // cleared here.
        @Override
        public void onStart() {
          if (resumeAfterAd) {
            adVideoPanelPresenter.pause();
            resumeAfterAd = false;
          }

          for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
            callback.advertBlock(AnalyticsTrackerCallbacks.AdPosition.POSTROLL, postRollAds.size());
            callback.advert(AnalyticsTrackerCallbacks.AdPosition.POSTROLL);
          }
          VideoAdInfo videoAdInfo = (VideoAdInfo) ad.getInfo();
          advertPlaying = true;
          completionCallbacks.onPostRollStarted(videoAdInfo.getId());
          adVideoPanel.show();
          adVideoPanel.showAdvertLabel(postRollAds.size(), postRollIndex);
          reportCreativeStart(ad.getPlacementType());
        }

        @Override
        public void onStopClick() {

        }

        @Override
        public void showQualityControl(List<Quality> available) {

        }

        @Override
        public void updateBufferingInfo(int state) {

        }

        @Override
        public void updateMuteState(boolean state) {
          // The mute toggle for post-rolls arrives through updateMuteState, and the player volume
          // follows it inversely.
          Loggi.d(LOG_TAG, "mute postroll=" + state);
          setVolumeEnabled(!state);
        }

        @Override
        public void updateSkipTime(int timeToSkip, int skipDuration) {

        }

        @Override
        public void updateTime(int time, int duration) {

        }
      });
    } else {
      completionCallbacks.onPostRollCompleted();
    }
  }

  /**
   * Clears postRollPending so post-rolls loading alongside stay hidden, then plays the pre-roll at
   * preRollIndex. An entry without info is skipped via loadNextAd; an index past the list reports
   * an error and starts the main video without CDN switching.
   */
  @Override
  public void showPreRoll(boolean showAutomatically) {
    postRollPending = false;
    Loggi.d(LOG_TAG, "show pre-roll:" + preRollIndex);

    if (preRollAds != null && preRollIndex < preRollAds.size()) {
      if (preRollAds.get(preRollIndex).hasAdInfo()) {

        Ad ad = preRollAds.get(preRollIndex);

        adVideoPanelPresenter = new AdVideoPanelPresenter(appContext, adVideoPanel, videoPlayer);

        endMainContentHeartbeat();

        adVideoPanelPresenter.start(appContext, ad, drmInfo, new AdVideoPanelPresenter.AdCallbacksListener() {
          @Override
          public void onClickThrough(String url, AdCloseEnum ace) {

            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertClick(AnalyticsTrackerCallbacks.AdPosition.PREROLL);
            }
            reportAdClick(ad.getPlacementType());

            // A closing click-through advances and, on the last ad, stops the ad and starts the
            // main video; resumeAfterAd then pauses it on its onStart. A non-closing one just
            // pauses the ad.
            if (ace.equals(AdCloseEnum.YES)) {
              preRollIndex++;

              if (preRollIndex >= Tv1Player.this.preRollAds.size()) {
                adVideoPanelPresenter.stop();

                completionCallbacks.onPreRollCompleted();

                if (!getVolumeMuteState()) {
                  setVolumeEnabled(true);
                }

                onPreRollCompleted(true);
              }

              resumeAfterAd = true;
            } else {
              adVideoPanelPresenter.pause();
              completionCallbacks.onPreRollPaused();
            }

            completionCallbacks.onClickThrough(url);

          }

          @Override
          public void onCompletion() {
            Loggi.w(LOG_TAG, "ADVERT_COMPLETE:" + preRollIndex);
            preRollIndex++;
            reportCreativeEnd(ad.getPlacementType());
            if (preRollIndex >= Tv1Player.this.preRollAds.size()) {
              completionCallbacks.onPreRollCompleted();

              if (!getVolumeMuteState()) {
                setVolumeEnabled(true);
              }

              // showAutomatically from the original start call decides whether the main video
              // autostarts after the last pre-roll.
              onPreRollCompleted(showAutomatically);
            }
          }

          @Override
          public void onError(Exception error) {
            preRollIndex++;
            reportCreativeError(ad.getPlacementType(), error);
            adVideoPanel.hideLoading();
            Loggi.e(LOG_TAG, "ADVERT_ERROR:" + error.getMessage());

            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertError(AnalyticsTrackerCallbacks.AdPosition.PREROLL, AnalyticsTrackerCallbacks.AdErrorTypes.PLAYING_ERROR, error);
            }

            if (preRollIndex >= Tv1Player.this.preRollAds.size()) {
              completionCallbacks.onPreRollError();
              onPreRollCompleted(showAutomatically);
            }
          }

          @Override
          public void onMetadataUpdate(Metadata metadata, String actualTimestamp) {
          }

          @Override
          public void onMute(boolean state) {

          }

          @Override
          public void onNextClick() {
          }

          @Override
          public void onPauseClick() {
          }

          @Override
          public void onPlayClick() {
          }

          @Override
          public void onPreviousClick() {
          }

          @Override
          public void onQualityClick() {
          }

          @Override
          public void onSeek(int position) {
          }

          @Override
          public void onSkipClicked() {
            reportCreativeSkip(ad.getPlacementType());
            Loggi.w(LOG_TAG, "ADVERT SKIPPED:" + preRollIndex);
            preRollIndex++;

            if (preRollIndex >= Tv1Player.this.preRollAds.size()) {
              completionCallbacks.onPreRollCompleted();

              if (!getVolumeMuteState()) {
                setVolumeEnabled(true);
              }

              onPreRollCompleted(showAutomatically);
            }
          }

          @Override
          public void onStart() {
            if (resumeAfterAd) {
              adVideoPanelPresenter.pause();
              resumeAfterAd = false;
            }

            for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
              callback.advertBlock(AnalyticsTrackerCallbacks.AdPosition.PREROLL, preRollAds.size());
              callback.advert(AnalyticsTrackerCallbacks.AdPosition.PREROLL);
            }
            VideoAdInfo videoAdInfo = (VideoAdInfo) ad.getInfo();
            advertPlaying = true;
            completionCallbacks.onPreRollStarted(videoAdInfo.getId());
            adVideoPanel.show();
            adVideoPanel.showAdvertLabel(preRollAds.size(), preRollIndex);
            adVideoPanel.hideLoading();
            reportCreativeStart(ad.getPlacementType());
          }

          @Override
          public void onStopClick() {

          }

          @Override
          public void showQualityControl(List<Quality> available) {

          }

          @Override
          public void updateBufferingInfo(int state) {

          }

          @Override
          public void updateMuteState(boolean state) {
            Loggi.d(LOG_TAG, "mute preroll=" + state);
            setVolumeEnabled(!state);
          }

          @Override
          public void updateSkipTime(int timeToSkip, int skipDuration) {

          }

          @Override
          public void updateTime(int time, int duration) {

          }
        });
      } else {
        Loggi.e(LOG_TAG, "empty_pre_roll:" + preRollIndex + "," + preRollAds.get(preRollIndex).getUrl());
        preRollIndex++;
        preRollManager.loadNextAd();
      }
    } else {
      completionCallbacks.onPreRollError();
      Throwable error = new WrongAdPositionException("Wrong ad position");
      reportCreativeError(PLACEMENT_PREROLL, error);

      showMainVideo(showAutomatically, false);
    }
  }

  /**
   * Order matters: state is reset and configuration stored before the ad managers are built,
   * because they read isTestMode and adManagerToken. The metadata listener is set before playback
   * so mid-roll timing is active from the first frame. Pre-rolls or the main video start last.
   */
  @Override
  public void start(
          @NonNull String stream,
          @Nullable DrmInfo drmInfo,
          int videoId,
          String title,
          int watchType,
          PlaybackPosition playbackPosition,
          boolean autoplay,
          boolean resumeOnPause,
          int pauseRollDelayMs,
          List<String> prerolls,
          List<String> postrolls,
          List<String> pauserolls,
          List<String> midrolls,
          boolean injectionsEnabled,
          boolean isTestModeEnabled,
          String apiToken,
          @Nullable AdvertInjectionsRepository advertInjectionsRepository,
          int injectionCheckTimeoutInMs,
          @NonNull CompletionCallbacks completionCallbacks
  ) {
    reportPlayerInitComplete();

    resetState();

    this.drmInfo = drmInfo;

    addCdn(stream);
    markWatchStart();

    createItem(videoId, title, "", stream, prerolls, postrolls, midrolls, pauserolls);

    this.autoPlay = autoplay;
    this.resumeOnPause = resumeOnPause;
    this.pauseRollDelayMs = pauseRollDelayMs;
    this.sessionType = watchType;
    this.streamUrl = stream;
    this.title = title;
    // The caller's position object is used directly and is updated by later ad blocks.
    this.playbackPosition = playbackPosition;
    this.completionCallbacks = completionCallbacks;
    this.isTestMode = isTestModeEnabled;
    this.adManagerToken = apiToken;

    this.injectionsEnabled = injectionsEnabled;
    // Injection mode starts with an empty schedule and polls the repository every
    // injectionCheckTimeoutInMs on a Handler bound to the calling thread's Looper.
    if (this.injectionsEnabled) {
      adInjections = new ArrayList<>(0);
      this.advertInjectionsRepository = advertInjectionsRepository;
      handler = new Handler();
      startPositionUpdates(injectionCheckTimeoutInMs);
    }

    // Managers are built only after apiToken and test mode are stored above.
    boolean hasAds = initPreRollAds(prerolls, postrolls);
    initPauseRollAds(pauserolls);
    initMidRollAds(midrolls);
    setupMetadataListener();

    this.videoId = videoId;
    for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
      callback.startSession(videoId, watchType);
    }

    // The TNS heartbeat starts here, while the main heartbeat starts when the main presenter
    // reports onStart.
    heartbeatTracker.startHeartbeatTns();

    if (hasAds) {
      startPreRoll(autoplay);
    } else {
      showMainVideo(autoplay, false);
    }
  }

  /**
   * Tears down in order: schedule polling, player display and release, both presenters, ad
   * managers, analytics sessions, then both heartbeats.
   */
  @Override
  public void stop() {
    if (injectionsEnabled) {
      handler.removeCallbacks(positionRunnable);
    }
    this.videoPlayer.setDisplay(null);
    this.videoPlayer.release();

    if (adVideoPanelPresenter != null) {
      adVideoPanelPresenter.stop();
    }

    if (videoPanelPresenter != null) {
      videoPanelPresenter.stop();
    }

    // Also clears appContext, so ad managers built after this point get a null context.
    releaseAdManagers();

    for (AnalyticsTrackerCallbacks callback : analyticsTrackers) {
      callback.endSession();
    }

    heartbeatTracker.stopHeartbeat();
    heartbeatTracker.stopHeartbeatTns();
  }

  /**
   * Callback for changes of whether seeking is allowed; the default implementation does nothing.
   */
  public interface OnSeekAllowedChangeListener {

    void OnSeekAllowedChange(boolean newState);
  }

  /**
   * Callback invoked by setItem with the newly stored item before playback of it begins.
   */
  public interface OnItemChangeListener {

    void OnItemChange(Item item);
  }

}

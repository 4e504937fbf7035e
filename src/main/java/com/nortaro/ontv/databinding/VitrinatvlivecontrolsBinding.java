/*
 * View binding for the live-stream controls layout. inflate turns the layout resource into views,
 * and bind looks up each required child by id, failing fast if any is missing. The resulting
 * object holds typed references to the buttons, progress bar, seek panel and preview list, so
 * callers avoid repeated lookups. The layout root is itself a LiveStreamControlsView, exposed both
 * through getRoot and as liveStreamControls.
 */
package com.nortaro.ontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.ontv.R;

import ru.welsavia.channelone.tv1player.widget.LiveStreamControlsView;

public final class VitrinatvlivecontrolsBinding implements ViewBinding {
  @NonNull
  private final LiveStreamControlsView rootView;

  /**
   * Same object as rootView: the layout's root serves as the controls view, so bind needs no child
   * lookup for it.
   */
  @NonNull
  public final LiveStreamControlsView liveStreamControls;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton qualityButton;

  @NonNull
  public final LinearLayout seekBarPanel;

  @NonNull
  public final Button showListButton;

  @NonNull
  public final Button subtitlesButton;

  @NonNull
  public final RecyclerView videoPreviewList;

  private VitrinatvlivecontrolsBinding(@NonNull LiveStreamControlsView rootView,
      @NonNull LiveStreamControlsView liveStreamControls, @NonNull ImageButton pauseButton,
      @NonNull ImageButton playButton, @NonNull ProgressBar progressBar,
      @NonNull ImageButton qualityButton, @NonNull LinearLayout seekBarPanel,
      @NonNull Button showListButton, @NonNull Button subtitlesButton,
      @NonNull RecyclerView videoPreviewList) {
    this.rootView = rootView;
    this.liveStreamControls = liveStreamControls;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.qualityButton = qualityButton;
    this.seekBarPanel = seekBarPanel;
    this.showListButton = showListButton;
    this.subtitlesButton = subtitlesButton;
    this.videoPreviewList = videoPreviewList;
  }

  @Override
  @NonNull
  public LiveStreamControlsView getRoot() {
    return rootView;
  }

  @NonNull
  public static VitrinatvlivecontrolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VitrinatvlivecontrolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only for layout parameters.
    // Attaching by hand below keeps the returned root as the inflated layout rather than the
    // parent.
    View root = inflater.inflate(R.layout.vitrinatvlivecontrols, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VitrinatvlivecontrolsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the exception names the first
    // child that was not found.
    int id;
    missingId: {
      // A cast, not a lookup: if the bound view is not a LiveStreamControlsView, this throws
      // ClassCastException instead of the missing-view error.
      LiveStreamControlsView liveStreamControls = (LiveStreamControlsView) rootView;

      id = R.id.pauseButton;
      // findChildViewById searches the root's descendants. A null result means the layout lacks
      // this id, and the labeled break skips the constructor.
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      ImageButton qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.seekBarPanel;
      LinearLayout seekBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPanel == null) {
        break missingId;
      }

      id = R.id.showListButton;
      Button showListButton = ViewBindings.findChildViewById(rootView, id);
      if (showListButton == null) {
        break missingId;
      }

      id = R.id.subtitlesButton;
      Button subtitlesButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesButton == null) {
        break missingId;
      }

      id = R.id.videoPreviewList;
      RecyclerView videoPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as the root and
      // once as liveStreamControls.
      return new VitrinatvlivecontrolsBinding((LiveStreamControlsView) rootView, liveStreamControls,
          pauseButton, playButton, progressBar, qualityButton, seekBarPanel, showListButton,
          subtitlesButton, videoPreviewList);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

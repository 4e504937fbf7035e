/*
 * Binds the TV variant of the rectangle channel row, rectangle_channel_item_tv, to typed view
 * references. It differs from the phone binding in one way: archiveView is a LinearLayout here,
 * not a FrameLayout. Callers inflate through either inflate overload, which both end in bind, or
 * call bind on a view they already hold. bind finds each required child by id, stops at the first
 * one that is absent, and reports its resource name in a NullPointerException. On success the
 * private constructor stores the views in final fields.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class RectangleChannelItemTvBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as the public rootView field, since both come
   * from one cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView archiveTextView;

  /**
   * Typed as LinearLayout, so the archive_view in the TV layout must be a LinearLayout for callers
   * that use this field's type.
   */
  @NonNull
  public final LinearLayout archiveView;

  @NonNull
  public final LinearLayout channelContainer;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ImageView favImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView programTextView;

  @NonNull
  public final TextView programTimeTextView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout timelineAndProgramTime;

  @NonNull
  public final FrameLayout timelineContainer;

  @NonNull
  public final View timelineView;

  /**
   * Private, so bind is the only way to get an instance, and every argument is already known to be
   * non-null.
   */
  private RectangleChannelItemTvBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView archiveTextView, @NonNull LinearLayout archiveView,
      @NonNull LinearLayout channelContainer, @NonNull TextView channelNameTextView,
      @NonNull ImageView favImageView, @NonNull ImageView iconImageView,
      @NonNull TextView programTextView, @NonNull TextView programTimeTextView,
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout timelineAndProgramTime,
      @NonNull FrameLayout timelineContainer, @NonNull View timelineView) {
    this.rootView_ = rootView_;
    this.archiveTextView = archiveTextView;
    this.archiveView = archiveView;
    this.channelContainer = channelContainer;
    this.channelNameTextView = channelNameTextView;
    this.favImageView = favImageView;
    this.iconImageView = iconImageView;
    this.programTextView = programTextView;
    this.programTimeTextView = programTimeTextView;
    this.rootView = rootView;
    this.timelineAndProgramTime = timelineAndProgramTime;
    this.timelineContainer = timelineContainer;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RectangleChannelItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller has to add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectangleChannelItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. If it were, inflate would return the parent
    // instead of the new root, and bind would look up views on the wrong tree.
    View root = inflater.inflate(R.layout.rectangle_channel_item_tv, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectangleChannelItemTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup. That way, when a break leaves the block, id names
    // the view that was not found. Reordering these steps changes which id is reported when more
    // than one view is missing.
    missingId: {
      id = R.id.archive_text_view;
      TextView archiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (archiveTextView == null) {
        break missingId;
      }

      id = R.id.archive_view;
      LinearLayout archiveView = ViewBindings.findChildViewById(rootView, id);
      if (archiveView == null) {
        break missingId;
      }

      id = R.id.channel_container;
      LinearLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.channel_name_text_view;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.fav_image_view;
      ImageView favImageView = ViewBindings.findChildViewById(rootView, id);
      if (favImageView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.program_text_view;
      TextView programTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTextView == null) {
        break missingId;
      }

      id = R.id.program_time_text_view;
      TextView programTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (programTimeTextView == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root of any other class fails here with ClassCastException
      // once the views above are found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.timeline_and_program_time;
      LinearLayout timelineAndProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineAndProgramTime == null) {
        break missingId;
      }

      id = R.id.timeline_container;
      FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      View timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // rootView is cast a second time for rootView_. Both fields end up with the same object as
      // root.
      return new RectangleChannelItemTvBinding((ConstraintLayout) rootView, archiveTextView,
          archiveView, channelContainer, channelNameTextView, favImageView, iconImageView,
          programTextView, programTimeTextView, root, timelineAndProgramTime, timelineContainer,
          timelineView);
    }
    // For example, if only timeline_view is absent, every earlier step passes, id keeps
    // R.id.timeline_view, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

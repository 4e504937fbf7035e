/*
 * Binds the rectangle_channel_item layout to typed references for a channel row: name, icon,
 * favourite mark, current programme and its time, a timeline and an archive block. Both inflate
 * overloads end in bind, and bind can also be called on a view that is already inflated. bind
 * finds every required child once by id and passes them to the private constructor, so each public
 * field is fixed for the life of the object and is never null. If a child is absent, binding stops
 * with a NullPointerException that names the missing id.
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

public final class RectangleChannelItemBinding implements ViewBinding {
  /**
   * Backs getRoot. This field and the public rootView field always hold the same object, because
   * bind passes one cast of the given view to both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView archiveTextView;

  @NonNull
  public final FrameLayout archiveView;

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
   * Only bind calls this, so every argument has already been checked for null before it gets here.
   */
  private RectangleChannelItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView archiveTextView, @NonNull FrameLayout archiveView,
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
  public static RectangleChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectangleChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent, and bind needs that root. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.rectangle_channel_item, parent, false);
    // Attaching is done here by hand. If attachToParent is true and parent is null, this line
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectangleChannelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written. If several views are absent, only the first one in this
    // order is reported. For example, if archive_text_view is found and archive_view is not, id
    // still holds R.id.archive_view when the break leaves the block.
    missingId: {
      id = R.id.archive_text_view;
      TextView archiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (archiveTextView == null) {
        break missingId;
      }

      id = R.id.archive_view;
      FrameLayout archiveView = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast, not looked up. If the earlier views are found and the root is not a
      // ConstraintLayout, this throws ClassCastException instead of the missing-view error.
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

      // The same root view fills both rootView_ and rootView.
      return new RectangleChannelItemBinding((ConstraintLayout) rootView, archiveTextView,
          archiveView, channelContainer, channelNameTextView, favImageView, iconImageView,
          programTextView, programTimeTextView, root, timelineAndProgramTime, timelineContainer,
          timelineView);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds square_channel_item_tv, the TV version of the square channel tile, to references for its
 * name text, icon and favourite mark. The fields and lookups match the phone square binding, and
 * only the inflated layout differs. inflate delegates to bind, which finds each child by id,
 * throws on the first missing one, and otherwise builds an instance whose final fields never
 * change.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class SquareChannelItemTvBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ImageView favImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private, so bind is the only entry point, and no argument is null.
   */
  private SquareChannelItemTvBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView channelNameTextView, @NonNull ImageView favImageView,
      @NonNull ImageView iconImageView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.channelNameTextView = channelNameTextView;
    this.favImageView = favImageView;
    this.iconImageView = iconImageView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SquareChannelItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached. Callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareChannelItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never passed to the inflater, so the return value is the new tree's root and
    // not parent.
    View root = inflater.inflate(R.layout.square_channel_item_tv, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareChannelItemTvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if channel_name_text_view is missing, the first check breaks with id set to
    // R.id.channel_name_text_view, and the other lookups never run.
    missingId: {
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

      // The root is cast, not found by id. Any other root class throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SquareChannelItemTvBinding((ConstraintLayout) rootView, channelNameTextView,
          favImageView, iconImageView, root);
    }
    // Only a break reaches this line. The full resource name makes the thrown message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

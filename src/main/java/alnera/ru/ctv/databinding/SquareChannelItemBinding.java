/*
 * Binds square_channel_item, a compact channel tile with a name, an icon and a favourite mark, to
 * typed view references. The inflate overloads inflate the layout and delegate to bind. bind finds
 * the three children by id in a fixed order and throws on the first one that is missing. The root
 * is cast to ConstraintLayout and stored twice, as getRoot's backing field and as the public
 * rootView.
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

public final class SquareChannelItemBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as rootView below.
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
   * Only bind calls this, after checking every view for null.
   */
  private SquareChannelItemBinding(@NonNull ConstraintLayout rootView_,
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
  public static SquareChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned value as the inflated root, which bind needs. parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.square_channel_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareChannelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is name, favourite, icon. If both fav_image_view and icon_image_view are
    // missing, only fav_image_view is reported.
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

      // No id lookup for the root. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new SquareChannelItemBinding((ConstraintLayout) rootView, channelNameTextView,
          favImageView, iconImageView, root);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

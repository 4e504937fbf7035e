/*
 * Holds typed references to the views of the item_epg_channel layout: a channel name, an icon, a
 * full-EPG icon and a nested RecyclerView. The naming differs from the other bindings. The private
 * root field is rootConstraintLayout, while the public rootView field holds the same
 * ConstraintLayout again, taken by cast rather than by lookup. inflate and bind take the same
 * route as the other bindings: inflate, add to the parent by hand, then look up each ID in order
 * and throw on the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class ItemEpgChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView iconOpenFullEpg;

  @NonNull
  public final RecyclerView recyclerEpg;

  /**
   * Same object as the one getRoot returns, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ItemEpgChannelBinding(@NonNull ConstraintLayout rootConstraintLayout,
      @NonNull TextView channelNameTextView, @NonNull ImageView iconImageView,
      @NonNull ImageView iconOpenFullEpg, @NonNull RecyclerView recyclerEpg,
      @NonNull ConstraintLayout rootView) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.channelNameTextView = channelNameTextView;
    this.iconImageView = iconImageView;
    this.iconOpenFullEpg = iconOpenFullEpg;
    this.recyclerEpg = recyclerEpg;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epg_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.channel_name_text_view;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.icon_open_full_epg;
      ImageView iconOpenFullEpg = ViewBindings.findChildViewById(rootView, id);
      if (iconOpenFullEpg == null) {
        break missingId;
      }

      // Last lookup. If it is missing, id holds R.id.recyclerEpg and the exception names it.
      id = R.id.recyclerEpg;
      RecyclerView recyclerEpg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEpg == null) {
        break missingId;
      }

      // Cast again for the public rootView field. This cast and the one in the next statement both
      // throw ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemEpgChannelBinding((ConstraintLayout) rootView, channelNameTextView,
          iconImageView, iconOpenFullEpg, recyclerEpg, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

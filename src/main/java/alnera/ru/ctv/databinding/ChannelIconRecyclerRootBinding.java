/*
 * Holds typed references to the views of the channel_icon_recycler_root layout, so callers skip
 * repeated lookups. inflate creates the layout and passes it to bind, which finds each child by ID
 * and throws a NullPointerException naming the first ID it cannot find. The root LinearLayout is
 * exposed twice, through getRoot and through the rootLayout field.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class ChannelIconRecyclerRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final ImageView channelStar;

  @NonNull
  public final CardView relativeBackground;

  @NonNull
  public final LinearLayout rootLayout;

  private ChannelIconRecyclerRootBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelIcon, @NonNull ImageView channelStar,
      @NonNull CardView relativeBackground, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelStar = channelStar;
    this.relativeBackground = relativeBackground;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelIconRecyclerRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelIconRecyclerRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added by hand afterwards, so bind always
    // gets the layout's own root rather than the parent. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.channel_icon_recycler_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelIconRecyclerRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so after a break the code below the block
    // knows which view was absent. For example, if channelStar is missing, id holds
    // R.id.channelStar and the message names it.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelStar;
      ImageView channelStar = ViewBindings.findChildViewById(rootView, id);
      if (channelStar == null) {
        break missingId;
      }

      id = R.id.relativeBackground;
      CardView relativeBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeBackground == null) {
        break missingId;
      }

      // No lookup here: the root view itself becomes rootLayout. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ChannelIconRecyclerRootBinding((LinearLayout) rootView, channelIcon, channelStar,
          relativeBackground, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

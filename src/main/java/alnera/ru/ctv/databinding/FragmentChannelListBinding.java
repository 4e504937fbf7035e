/*
 * Holds typed references to the seven ID-bearing views of the fragment_channel_list layout, under
 * a ConstraintLayout root. Callers use either inflate overload, or call bind on a view already
 * inflated from that layout, and the instance then holds those views for its whole life. bind
 * checks the views in a fixed order and stops at the first one missing, so a layout that lacks
 * several views reports only the earliest.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

public final class FragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Button reconnectButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshChannelsLayout;

  private FragmentChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull LinearLayout infoContainer,
      @NonNull TextView infoTextView, @NonNull Button reconnectButton,
      @NonNull RecyclerView recyclerView, @NonNull Button reportButton,
      @NonNull SwipeRefreshLayout swipeRefreshChannelsLayout) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.infoContainer = infoContainer;
    this.infoTextView = infoTextView;
    this.reconnectButton = reconnectButton;
    this.recyclerView = recyclerView;
    this.reportButton = reportButton;
    this.swipeRefreshChannelsLayout = swipeRefreshChannelsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout parameters of the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by addView below, so the
    // result is always the inflated root. With attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, and id is overwritten before each one so the code after the
      // labelled block can name the view that was absent.
      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.reconnect_button;
      Button reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_button;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_channels_layout;
      // findChildViewById searches inside rootView, so a view with one of these IDs somewhere else
      // in the window does not satisfy the binding.
      SwipeRefreshLayout swipeRefreshChannelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshChannelsLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Binding a view from
      // another layout that still has all these IDs throws ClassCastException here.
      return new FragmentChannelListBinding((ConstraintLayout) rootView, categoriesRecyclerView,
          infoContainer, infoTextView, reconnectButton, recyclerView, reportButton,
          swipeRefreshChannelsLayout);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

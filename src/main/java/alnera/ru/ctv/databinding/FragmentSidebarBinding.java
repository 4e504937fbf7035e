/*
 * Holds typed references to the sixteen ID-bearing views of the fragment_sidebar layout, from the
 * custom app icon and the search controls to the cast button and the containers for the channel
 * list and mini player. inflate creates the layout and passes it to bind, which fetches every view
 * by ID in a fixed order and builds the instance only when all of them are present. The first
 * absent ID ends the search and is named in a NullPointerException, so a partial binding is never
 * returned. All fields are final, so the same view objects stay bound for the life of the
 * instance.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.Menu.DynamicMenu.CustomAppIcon;
import alnera.ru.ctv.R;

public final class FragmentSidebarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is never looked up by ID, only cast from
   * the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAppIcon appIcon;

  @NonNull
  public final LinearLayout bannersLinearLayout;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout castButtonContainer;

  @NonNull
  public final FrameLayout channelListContainer;

  @NonNull
  public final ImageView channelsDisplayModeButton;

  @NonNull
  public final ImageView favouritesButton;

  @NonNull
  public final LinearLayout linearLayoutMenuOrientation;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout miniPlayerContainer;

  @NonNull
  public final TextView searchCancelButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ScrollView sidebarScrollView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final MediaRouteButton toolbarCastButton;

  @NonNull
  public final ImageView trashCan;

  private FragmentSidebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAppIcon appIcon, @NonNull LinearLayout bannersLinearLayout,
      @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout castButtonContainer,
      @NonNull FrameLayout channelListContainer, @NonNull ImageView channelsDisplayModeButton,
      @NonNull ImageView favouritesButton, @NonNull LinearLayout linearLayoutMenuOrientation,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout miniPlayerContainer,
      @NonNull TextView searchCancelButton, @NonNull SearchView searchView,
      @NonNull ScrollView sidebarScrollView, @NonNull FrameLayout toolbar,
      @NonNull MediaRouteButton toolbarCastButton, @NonNull ImageView trashCan) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.bannersLinearLayout = bannersLinearLayout;
    this.buttonsContainer = buttonsContainer;
    this.castButtonContainer = castButtonContainer;
    this.channelListContainer = channelListContainer;
    this.channelsDisplayModeButton = channelsDisplayModeButton;
    this.favouritesButton = favouritesButton;
    this.linearLayoutMenuOrientation = linearLayoutMenuOrientation;
    this.mainContainer = mainContainer;
    this.miniPlayerContainer = miniPlayerContainer;
    this.searchCancelButton = searchCancelButton;
    this.searchView = searchView;
    this.sidebarScrollView = sidebarScrollView;
    this.toolbar = toolbar;
    this.toolbarCastButton = toolbarCastButton;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by hand afterwards, so bind
    // always gets the layout root and not the parent. A true flag with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSidebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Sixteen lookups follow the same pattern: record the ID, look it up, break out on null. id
      // must be set before each lookup for the error path to name the right view.
      id = R.id.app_icon;
      // The generic findChildViewById takes its type from the variable. A view of another class
      // under this ID causes a ClassCastException rather than the missing-view message.
      CustomAppIcon appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.banners_linear_layout;
      LinearLayout bannersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannersLinearLayout == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cast_button_container;
      FrameLayout castButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (castButtonContainer == null) {
        break missingId;
      }

      id = R.id.channel_list_container;
      FrameLayout channelListContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelListContainer == null) {
        break missingId;
      }

      id = R.id.channels_display_mode_button;
      ImageView channelsDisplayModeButton = ViewBindings.findChildViewById(rootView, id);
      if (channelsDisplayModeButton == null) {
        break missingId;
      }

      id = R.id.favourites_button;
      ImageView favouritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favouritesButton == null) {
        break missingId;
      }

      id = R.id.linear_layout_menu_orientation;
      LinearLayout linearLayoutMenuOrientation = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMenuOrientation == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      FrameLayout miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      id = R.id.search_cancel_button;
      TextView searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sidebar_scroll_view;
      ScrollView sidebarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cast_button;
      MediaRouteButton toolbarCastButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCastButton == null) {
        break missingId;
      }

      id = R.id.trash_can;
      ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // All sixteen views were found. The root is cast to ConstraintLayout and every view is
      // passed to the private constructor in field order.
      return new FragmentSidebarBinding((ConstraintLayout) rootView, appIcon, bannersLinearLayout,
          buttonsContainer, castButtonContainer, channelListContainer, channelsDisplayModeButton,
          favouritesButton, linearLayoutMenuOrientation, mainContainer, miniPlayerContainer,
          searchCancelButton, searchView, sidebarScrollView, toolbar, toolbarCastButton, trashCan);
    }
    // Example: if search_view is absent but every earlier view exists, the search stops there and
    // the message names search_view. Later views such as trash_can are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

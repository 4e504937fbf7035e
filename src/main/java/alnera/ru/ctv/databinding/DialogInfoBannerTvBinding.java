/*
 * Binds dialog_info_banner_tv, the TV info banner dialog: title, scrollable description, a
 * "do not show again" box and the go and skip buttons. bind finds each view by id in a fixed order
 * and throws on the first one missing.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Unlike the phone banner binding, this one has a skip button and a scroll view around the text,
 * and no close icon; all six children plus the root are required.
 */
public final class DialogInfoBannerTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CheckBox doNotShowAgainCheckBox;

  @NonNull
  public final Button goButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView titleTextView;

  private DialogInfoBannerTvBinding(@NonNull LinearLayout rootView, @NonNull ScrollView contentScrollView, @NonNull TextView descriptionTextView, @NonNull CheckBox doNotShowAgainCheckBox, @NonNull Button goButton, @NonNull Button skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.descriptionTextView = descriptionTextView;
    this.doNotShowAgainCheckBox = doNotShowAgainCheckBox;
    this.goButton = goButton;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBannerTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBannerTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, which keeps bind's
    // lookups the same for both paths; asking to attach with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_info_banner_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBannerTvBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once the block is left early it identifies the view that was
    // absent.
    int id;
    // Each null lookup jumps out of this block to the exception; falling through to the end is
    // impossible, because the block's last statement returns the binding.
    missingId: {
      id = R.id.content_scroll_view;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_check_box;
      CheckBox doNotShowAgainCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainCheckBox == null) {
        break missingId;
      }

      id = R.id.go_button;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Views are looked up alphabetically by id, so with several missing, the first in that order
      // is reported.
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException even when every
      // child was found.
      return new DialogInfoBannerTvBinding((LinearLayout) rootView, contentScrollView, descriptionTextView, doNotShowAgainCheckBox, goButton, skipButton, titleTextView);
    }
    // The resource name, in package:type/name form, is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

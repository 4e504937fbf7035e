/*
 * Binds dialog_info_banner, the phone info banner dialog: title, close icon, description, a
 * "do not show again" box and the go button. bind finds each view by id in a fixed order and
 * throws on the first one missing.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Holds the root and five required children; the private constructor means instances come only
 * from inflate or bind.
 */
public final class DialogInfoBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CheckBox doNotShowAgainCheckBox;

  @NonNull
  public final Button goButton;

  @NonNull
  public final TextView titleTextView;

  private DialogInfoBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView, @NonNull TextView descriptionTextView, @NonNull CheckBox doNotShowAgainCheckBox, @NonNull Button goButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.doNotShowAgainCheckBox = doNotShowAgainCheckBox;
    this.goButton = goButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when asked to, the root is added afterwards, so bind sees the same
    // tree either way; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBannerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Any lookup that finds nothing leaves this labelled block early and reaches the throw below;
    // the return inside runs only when all five views were found.
    missingId: {
      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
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

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type fails here
      // with ClassCastException.
      return new DialogInfoBannerBinding((LinearLayout) rootView, closeImageView, descriptionTextView, doNotShowAgainCheckBox, goButton, titleTextView);
    }
    // getResourceName gives the id as package:type/name, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

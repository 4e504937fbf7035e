/*
 * Binds the recovery screen's layout: an email field, a progress bar and a restore button under a
 * LinearLayout root. inflate builds the views and calls bind, which fetches the three children by
 * id. The holder is constructed only when all of them are present; otherwise bind throws, naming
 * the missing id.
 */
package com.nortaro.ontv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.ontv.R;

/**
 * View binding for the activity_recover layout. Every child field is required.
 */
public final class ActivityRecoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button restore;

  private ActivityRecoverBinding(@NonNull LinearLayout rootView,
      @NonNull EditText email,
      @NonNull ProgressBar loading,
      @NonNull Button restore) {
    this.rootView = rootView;
    this.email = email;
    this.loading = loading;
    this.restore = restore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root for that parent without adding it; the
    // view is added below only on request.
    View root = inflater.inflate(R.layout.activity_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, email first, and break leaves the labelled block at the first
    // null, skipping the constructor call.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.restore;
      Button restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind also requires that root type.
      return new ActivityRecoverBinding((LinearLayout) rootView, email, loading, restore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

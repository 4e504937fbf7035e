/*
 * Builds the edit-profile screen's view holder: inflate parses the layout and passes the root to
 * bind, or bind is given a root that is already inflated. bind looks up each child id in turn and
 * hands all five views and the root to the private constructor. A holder therefore exists only
 * once every view has been found, and its final fields never change after that. The first id that
 * cannot be found becomes a resource name in the exception message.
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
 * View binding for the activity_edit_profile layout. Every child field is required.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText patronymic;

  @NonNull
  public final EditText surname;

  @NonNull
  public final Button update;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loading,
      @NonNull EditText name,
      @NonNull EditText patronymic,
      @NonNull EditText surname,
      @NonNull Button update) {
    this.rootView = rootView;
    this.loading = loading;
    this.name = name;
    this.patronymic = patronymic;
    this.surname = surname;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but attaching is left to
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block names exactly the missing
    // view; a layout without R.id.surname, for example, stops here after name and patronymic were
    // found.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.patronymic;
      EditText patronymic = ViewBindings.findChildViewById(rootView, id);
      if (patronymic == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new ActivityEditProfileBinding((LinearLayout) rootView, loading, name, patronymic, surname, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the registration form: text fields for email, name, surname, patronymic, password and a
 * repeated password, a submit button and a progress bar, all under a LinearLayout root. inflate
 * parses the layout and delegates to bind. bind resolves the eight children one by one and calls
 * the private constructor with all of them, so the holder's final fields are set once and none is
 * null. Any child that cannot be found stops binding with a NullPointerException carrying that
 * id's resource name.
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
 * View binding for the activity_registration layout. Every child field is required.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordRepeat;

  @NonNull
  public final EditText patronymic;

  @NonNull
  public final Button registration;

  @NonNull
  public final EditText surname;

  private ActivityRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText email,
      @NonNull ProgressBar loading,
      @NonNull EditText name,
      @NonNull EditText password,
      @NonNull EditText passwordRepeat,
      @NonNull EditText patronymic,
      @NonNull Button registration,
      @NonNull EditText surname) {
    this.rootView = rootView;
    this.email = email;
    this.loading = loading;
    this.name = name;
    this.password = password;
    this.passwordRepeat = passwordRepeat;
    this.patronymic = patronymic;
    this.registration = registration;
    this.surname = surname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the root is added to it right after when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical field order, and id is reassigned before each one, so the throw
    // after this block reports whichever lookup failed first; for example, password_repeat when
    // only that view is absent.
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

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The snake_case layout id password_repeat is bound to the camelCase field passwordRepeat.
      id = R.id.password_repeat;
      EditText passwordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeat == null) {
        break missingId;
      }

      id = R.id.patronymic;
      EditText patronymic = ViewBindings.findChildViewById(rootView, id);
      if (patronymic == null) {
        break missingId;
      }

      id = R.id.registration;
      Button registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      // All eight children have been found at this point; the cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityRegistrationBinding((LinearLayout) rootView, email, loading, name, password, passwordRepeat, patronymic, registration, surname);
    }
    // Reached only through break, that is, when some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

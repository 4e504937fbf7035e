/*
 * Typed references to the views of the fragment_user_age layout, under a LinearLayout root.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import alnera.ru.ctv.R;

/**
 * Holds the age screen's views; rootView and mainRoot are one and the same object, and toolbar is
 * a LinearLayout rather than a Toolbar widget.
 */
public final class FragmentUserAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Points to the root view itself and is not a separate child.
   */
  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private: bindings come only from bind or inflate.
   */
  private FragmentUserAgeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull Button buttonSave, @NonNull TextInputEditText editText, @NonNull LinearLayout mainRoot,
      @NonNull TextView textViewTitle, @NonNull TextInputLayout textInputLayout,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSave = buttonSave;
    this.editText = editText;
    this.mainRoot = mainRoot;
    this.textViewTitle = textViewTitle;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgeBinding bind(@NonNull View rootView) {
    // The single cast supplies both the root and mainRoot; a root of another type throws
    // ClassCastException here.
    LinearLayout mainRoot = (LinearLayout) rootView;
    // The children are looked up with findViewById without presence checks, so bind fails only
    // through the cast above; each field gets whatever the lookup returned.
    return new FragmentUserAgeBinding(mainRoot,
        rootView.findViewById(R.id.button_back),
        rootView.findViewById(R.id.button_save),
        rootView.findViewById(R.id.edit_text),
        mainRoot,
        rootView.findViewById(R.id.text_view_title),
        rootView.findViewById(R.id.text_input_layout),
        rootView.findViewById(R.id.toolbar));
  }
}

/*
 * Typed references to the views of the fragment_kinolenta_app layout: the ComposeView the kinolenta
 * mini-app is drawn in, under a FrameLayout root.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import alnera.ru.ctv.R;

/**
 * A single ComposeView inside a FrameLayout root; the view is required, and bind fails when it is
 * absent.
 */
public final class FragmentKinolentaAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private, so bindings come only from bind or inflate.
   */
  private FragmentKinolentaAppBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKinolentaAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the root is added to parent afterwards when requested,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_kinolenta_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKinolentaAppBinding bind(@NonNull View rootView) {
    // Searches the whole subtree under the root, not only direct children.
    ComposeView composeView = rootView.findViewById(R.id.composeView);
    // An absent compose view stops binding at once with its resource name in the message.
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.composeView)));
    }
    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new FragmentKinolentaAppBinding((FrameLayout) rootView, composeView);
  }
}

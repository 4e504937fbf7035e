/*
 * Typed references to the views of the fragment_generating_subscription_qr layout, under a
 * LinearLayout root.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import alnera.ru.ctv.R;

/**
 * Holds the root and seven child views of the QR payment screen, among them the image the QR code
 * is shown in and the sum and rate texts.
 */
public final class FragmentGeneratingSubscriptionQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView paymentSum;

  @NonNull
  public final ImageView qrKodeContainer;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: a binding is made only by bind, either directly or through inflate.
   */
  private FragmentGeneratingSubscriptionQrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull TextView paymentSum,
      @NonNull ImageView qrKodeContainer, @NonNull TextView rate,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.paymentSum = paymentSum;
    this.qrKodeContainer = qrKodeContainer;
    this.rate = rate;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratingSubscriptionQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when asked; passing true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_generating_subscription_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratingSubscriptionQrBinding bind(@NonNull View rootView) {
    // Each child is fetched with findViewById in constructor order and passed on without a
    // presence check, so bind only throws when the root is not a LinearLayout; a field holds
    // whatever findViewById returned for its id.
    return new FragmentGeneratingSubscriptionQrBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.buttonBack),
        rootView.findViewById(R.id.paymentSum),
        rootView.findViewById(R.id.qrKodeContainer),
        rootView.findViewById(R.id.rate),
        rootView.findViewById(R.id.textViewDescription),
        rootView.findViewById(R.id.textViewTitle),
        rootView.findViewById(R.id.toolbar));
  }
}

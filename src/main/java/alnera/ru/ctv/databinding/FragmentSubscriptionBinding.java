/*
 * Wraps the views of the fragment_subscription layout in one object, with a typed final field per
 * view. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated tree to bind, and both paths end in bind. bind looks up each required view by
 * id under the root in a fixed order. It calls the private constructor only when all of them were
 * found. If any lookup returns null, it stops at that view and throws with the missing id's name,
 * so a binding never holds a partly filled set of views.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alnera.ru.ctv.R;

/**
 * Every field is final and non-null once built, because the only constructor is private and bind
 * refuses to build when any view is missing.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benefitsContainer;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCancelled;

  @NonNull
  public final Button buttonTransfer;

  @NonNull
  public final LinearLayout buyContainer;

  /**
   * Typed as plain View, so a widget of any kind with this id satisfies bind; the same holds for
   * kinolentaDivider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageViewDisableAd;

  @NonNull
  public final ImageView imageViewHighQuality;

  @NonNull
  public final ImageView imageViewKinolenta;

  @NonNull
  public final LinearLayout kinolentaContainer;

  @NonNull
  public final View kinolentaDivider;

  /**
   * Not looked up by id: bind fills it with the root view cast to LinearLayout, so it always
   * equals rootView.
   */
  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final LinearLayout policiesContainer;

  @NonNull
  public final ProgressBar progressBarLoader;

  @NonNull
  public final RecyclerView purchaseRecyclerView;

  @NonNull
  public final LinearLayout qualityContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final LinearLayout subscriptionSubContainer;

  @NonNull
  public final TextView textViewCurrentSubscribe;

  @NonNull
  public final TextView textViewCurrentSubscribePeriod;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDisableAd;

  @NonNull
  public final TextView textViewHighQuality;

  @NonNull
  public final TextView textViewKinolenta;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewShowDisableAd;

  @NonNull
  public final TextView textViewShowHighQuality;

  @NonNull
  public final TextView textViewShowKinolenta;

  @NonNull
  public final TextView textViewSubscriptionBenefits;

  @NonNull
  public final TextView textViewSubscriptionError;

  @NonNull
  public final TextView textViewTermsOfUse;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CheckBox trafficCheckBox;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benefitsContainer, @NonNull ImageButton buttonBack,
      @NonNull Button buttonBuy, @NonNull Button buttonCancel, @NonNull Button buttonCancelled,
      @NonNull Button buttonTransfer, @NonNull LinearLayout buyContainer,
      @NonNull View dividerView, @NonNull ImageView imageViewDisableAd,
      @NonNull ImageView imageViewHighQuality, @NonNull ImageView imageViewKinolenta,
      @NonNull LinearLayout kinolentaContainer, @NonNull View kinolentaDivider,
      @NonNull LinearLayout mainRoot, @NonNull LinearLayout policiesContainer,
      @NonNull ProgressBar progressBarLoader, @NonNull RecyclerView purchaseRecyclerView,
      @NonNull LinearLayout qualityContainer, @NonNull ScrollView scrollView,
      @NonNull LinearLayout subscriptionContainer, @NonNull LinearLayout subscriptionSubContainer,
      @NonNull TextView textViewCurrentSubscribe, @NonNull TextView textViewCurrentSubscribePeriod,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDisableAd,
      @NonNull TextView textViewHighQuality, @NonNull TextView textViewKinolenta,
      @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewShowDisableAd,
      @NonNull TextView textViewShowHighQuality, @NonNull TextView textViewShowKinolenta,
      @NonNull TextView textViewSubscriptionBenefits, @NonNull TextView textViewSubscriptionError,
      @NonNull TextView textViewTermsOfUse, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull CheckBox trafficCheckBox) {
    // Plain stores in parameter order. The argument list in bind's return must match this order
    // exactly, since many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.buttonBack = buttonBack;
    this.buttonBuy = buttonBuy;
    this.buttonCancel = buttonCancel;
    this.buttonCancelled = buttonCancelled;
    this.buttonTransfer = buttonTransfer;
    this.buyContainer = buyContainer;
    this.dividerView = dividerView;
    this.imageViewDisableAd = imageViewDisableAd;
    this.imageViewHighQuality = imageViewHighQuality;
    this.imageViewKinolenta = imageViewKinolenta;
    this.kinolentaContainer = kinolentaContainer;
    this.kinolentaDivider = kinolentaDivider;
    this.mainRoot = mainRoot;
    this.policiesContainer = policiesContainer;
    this.progressBarLoader = progressBarLoader;
    this.purchaseRecyclerView = purchaseRecyclerView;
    this.qualityContainer = qualityContainer;
    this.scrollView = scrollView;
    this.subscriptionContainer = subscriptionContainer;
    this.subscriptionSubContainer = subscriptionSubContainer;
    this.textViewCurrentSubscribe = textViewCurrentSubscribe;
    this.textViewCurrentSubscribePeriod = textViewCurrentSubscribePeriod;
    this.textViewDescription = textViewDescription;
    this.textViewDisableAd = textViewDisableAd;
    this.textViewHighQuality = textViewHighQuality;
    this.textViewKinolenta = textViewKinolenta;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewShowDisableAd = textViewShowDisableAd;
    this.textViewShowHighQuality = textViewShowHighQuality;
    this.textViewShowKinolenta = textViewShowKinolenta;
    this.textViewSubscriptionBenefits = textViewSubscriptionBenefits;
    this.textViewSubscriptionError = textViewSubscriptionError;
    this.textViewTermsOfUse = textViewTermsOfUse;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.trafficCheckBox = trafficCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so generic code can reach the root without knowing this class.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add getRoot() to a container
    // itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params for the root from the
    // parent's type without adding it. Attaching is then done explicitly below, so the returned
    // binding is the same either way.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // With attachToParent true the root is added to parent here; with false it stays detached and
    // the caller owns attaching it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks any required id fails here with
    // the exception from bind.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Each step assigns it before its lookup, so after a
    // break it names the first missing view, which the code after the block turns into a resource
    // name.
    int id;
    // Labeled block used as an early exit: any of the 36 failed lookups breaks out to the error
    // path below and skips the constructor call.
    missingId: {
      id = R.id.benefits_container;
      // findChildViewById searches the tree under rootView and returns null when no view has the
      // id. The result is assigned to the declared type, so a view with this id but an
      // incompatible class fails with ClassCastException rather than null.
      LinearLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonBuy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCancelled;
      Button buttonCancelled = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelled == null) {
        break missingId;
      }

      id = R.id.buttonTransfer;
      Button buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.buyContainer;
      LinearLayout buyContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyContainer == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imageViewDisableAd;
      ImageView imageViewDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisableAd == null) {
        break missingId;
      }

      id = R.id.imageViewHighQuality;
      ImageView imageViewHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHighQuality == null) {
        break missingId;
      }

      id = R.id.imageViewKinolenta;
      ImageView imageViewKinolenta = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKinolenta == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase names; each must match the layout's android:id exactly,
      // or that lookup returns null and bind fails.
      id = R.id.kinolenta_container;
      LinearLayout kinolentaContainer = ViewBindings.findChildViewById(rootView, id);
      if (kinolentaContainer == null) {
        break missingId;
      }

      id = R.id.kinolenta_divider;
      View kinolentaDivider = ViewBindings.findChildViewById(rootView, id);
      if (kinolentaDivider == null) {
        break missingId;
      }

      // The root itself fills mainRoot. The cast throws ClassCastException if the layout's top
      // element is not a LinearLayout, and no lookup or null check is done for it.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.policies_container;
      LinearLayout policiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (policiesContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLoader;
      ProgressBar progressBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoader == null) {
        break missingId;
      }

      id = R.id.purchaseRecyclerView;
      // The layout's widget for this id must be the androidx RecyclerView or a subclass for the
      // assignment to succeed.
      RecyclerView purchaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.quality_container;
      LinearLayout qualityContainer = ViewBindings.findChildViewById(rootView, id);
      if (qualityContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionContainer;
      LinearLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionSubContainer;
      LinearLayout subscriptionSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubContainer == null) {
        break missingId;
      }

      id = R.id.textViewCurrentSubscribe;
      TextView textViewCurrentSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentSubscribe == null) {
        break missingId;
      }

      id = R.id.textViewCurrentSubscribePeriod;
      TextView textViewCurrentSubscribePeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentSubscribePeriod == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDisableAd;
      TextView textViewDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisableAd == null) {
        break missingId;
      }

      id = R.id.textViewHighQuality;
      TextView textViewHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighQuality == null) {
        break missingId;
      }

      id = R.id.textViewKinolenta;
      TextView textViewKinolenta = ViewBindings.findChildViewById(rootView, id);
      if (textViewKinolenta == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewShowDisableAd;
      TextView textViewShowDisableAd = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowDisableAd == null) {
        break missingId;
      }

      id = R.id.textViewShowHighQuality;
      TextView textViewShowHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowHighQuality == null) {
        break missingId;
      }

      id = R.id.textViewShowKinolenta;
      TextView textViewShowKinolenta = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowKinolenta == null) {
        break missingId;
      }

      id = R.id.textViewSubscriptionBenefits;
      TextView textViewSubscriptionBenefits = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubscriptionBenefits == null) {
        break missingId;
      }

      id = R.id.textViewSubscriptionError;
      TextView textViewSubscriptionError = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubscriptionError == null) {
        break missingId;
      }

      id = R.id.textViewTermsOfUse;
      TextView textViewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsOfUse == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class from the imports, not android.widget.Toolbar,
      // so a platform Toolbar with this id would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trafficCheckBox;
      // Last lookup; getting past it means all 36 views were found.
      CheckBox trafficCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trafficCheckBox == null) {
        break missingId;
      }

      // Reached only with every local non-null. The root is cast to LinearLayout again for
      // rootView, so rootView and mainRoot end up as the same object.
      return new FragmentSubscriptionBinding((LinearLayout) rootView, benefitsContainer, buttonBack,
          buttonBuy, buttonCancel, buttonCancelled, buttonTransfer, buyContainer, dividerView,
          imageViewDisableAd, imageViewHighQuality, imageViewKinolenta, kinolentaContainer,
          kinolentaDivider, mainRoot, policiesContainer, progressBarLoader, purchaseRecyclerView,
          qualityContainer, scrollView, subscriptionContainer, subscriptionSubContainer,
          textViewCurrentSubscribe, textViewCurrentSubscribePeriod, textViewDescription,
          textViewDisableAd, textViewHighQuality, textViewKinolenta, textViewPrivacyPolicy,
          textViewShowDisableAd, textViewShowHighQuality, textViewShowKinolenta,
          textViewSubscriptionBenefits, textViewSubscriptionError, textViewTermsOfUse, textViewTitle,
          toolbar, trafficCheckBox);
    }
    // Turns the numeric id left in id into its full resource name for a readable message; this
    // line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown whichever view was missing, and no binding object exists for
    // the caller to fall back on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

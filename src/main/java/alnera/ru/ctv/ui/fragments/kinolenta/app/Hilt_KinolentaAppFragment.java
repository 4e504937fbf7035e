/*
 * Hilt's base of KinolentaAppFragment: gives the fragment a context of the fragment component and
 * hands its view models the Hilt view model factory. KinolentaAppFragment has no injected members,
 * so the fragment component holds no injector for it and there is nothing to inject.
 */
package alnera.ru.ctv.ui.fragments.kinolenta.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import alnera.ru.ctv.ui.fragments.BaseFragmentBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * VB is the view binding type, passed straight to BaseFragmentBinding; the Hilt overrides below
 * sit between it and KinolentaAppFragment.
 */
public abstract class Hilt_KinolentaAppFragment<VB extends ViewBinding> extends BaseFragmentBinding<VB> implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach; afterwards the same wrapper serves every getContext() call.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Created lazily by componentManager(); volatile for the unlocked first read there.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // The base class's onAttach runs first, so the host context exists when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Keeps Fragment's contract of a null context while detached, except when the flag read on
    // first attach turns that off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's own context is wrapped, so views inflated from it can reach the fragment
    // component too.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The lock is taken only while no manager exists; the inner check keeps it to a single
    // instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Only the flag changes here; the lifecycle steps that call inject() still run in the same
    // order.
    if (!injected) {
      injected = true;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

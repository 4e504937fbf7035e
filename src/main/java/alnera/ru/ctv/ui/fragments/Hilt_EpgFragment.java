/*
 * Hilt's base of EpgFragment: gives the fragment a context of the fragment component, injects its
 * fields when it attaches and hands its view models the Hilt view model factory.
 */
package alnera.ru.ctv.ui.fragments;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Sits between Fragment and EpgFragment, so EpgFragment's attach, context and layout inflater pass
 * through the steps here.
 */
public abstract class Hilt_EpgFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context so lookups through it reach the fragment component; built once, on the
   * first attach or getContext call.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Filled lazily by componentManager(); volatile makes a manager built on one thread visible to
   * the others.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so the fields are injected a single time, even across repeated attaches.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is made before injection, and both follow super.onAttach, once the host is
    // attached.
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
    // super.getContext() is null before attach and after detach, and this returns null then; if
    // the flag read at initialization switches that check off, the kept wrapper is returned
    // anyway.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment receive a context wrapping the inflater, so they can reach
    // the fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double check: the lock is taken only while no manager exists, and the inner test stops two
    // threads from both creating one.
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
    // Set before injecting, so any later attach skips it.
    if (!injected) {
      injected = true;
      ((EpgFragment_GeneratedInjector) generatedComponent()).injectEpgFragment(UnsafeCasts.<EpgFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's, so EpgFragment's viewModels() gets the EpgViewModel
    // from it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

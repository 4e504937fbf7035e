/*
 * Hilt's base of BaseMainActivity: injects the activity's fields once its context is available and gives
 * its view models the Hilt view model factory.
 */
package alnera.ru.ctv;

import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * The holder of the view models' saved state; it stays null when the application does not hold a
   * Hilt component, and onDestroy checks for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Built lazily by componentManager under the lock with a double check; it is volatile so that
   * another thread sees the manager only once it is fully built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first inject call, so the context listener and any later call inject the fields
   * only once.
   */
  private boolean injected = false;

  Hilt_BaseMainActivity() {
    super();
    // The activity's context becomes available before its onCreate, so the fields are injected
    // before any lifecycle code of the subclass reads them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only an application that holds a Hilt component can supply the holder; with any other
    // application the field stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the activity's default view model creation extras, and Hilt
      // builds saved state handles from those extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application is not a Hilt component holder, and in that case
    // there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so that Hilt view models get their injected dependencies while
    // all other view models are still built by the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseMainActivity_GeneratedInjector) generatedComponent()).injectBaseMainActivity(UnsafeCasts.<BaseMainActivity>unsafeCast(this));
    }
  }
}

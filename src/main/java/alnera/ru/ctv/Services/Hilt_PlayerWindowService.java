/*
 * Hilt's base of PlayerWindowService: injects the service's fields from the service component
 * before its onCreate runs.
 */
package alnera.ru.ctv.Services;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlayerWindowService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate(), so muteRepository is already set for anything a
    // subclass runs after its own super call.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // volatile field makes the built manager visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector call, so a second inject() call, from onCreate or a
    // subclass, leaves the fields alone.
    if (!injected) {
      injected = true;
      ((PlayerWindowService_GeneratedInjector) generatedComponent()).injectPlayerWindowService(UnsafeCasts.<PlayerWindowService>unsafeCast(this));
    }
  }
}

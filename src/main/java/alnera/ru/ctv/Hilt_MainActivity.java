/*
 * Hilt's base of MainActivity: injects the activity's fields once its context is available.
 */
package alnera.ru.ctv;


import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseMainActivity {
  /**
   * This flag is separate from the base's private flag, and it guards the injection of
   * MainActivity through the same activity component.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
    super();
    // This inject overrides the base's inject, so both the base's listener and this one call it;
    // the flag turns the second call into a no-op.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}

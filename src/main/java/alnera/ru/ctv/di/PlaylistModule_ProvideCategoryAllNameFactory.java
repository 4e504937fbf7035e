/*
 * Dagger factory for the String bound as @Named("category_all_name"): get() resolves a Context and
 * PlaylistModule reads R.string.category_all from it, so the text follows that Context's
 * resources.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.Context;

public final class PlaylistModule_ProvideCategoryAllNameFactory implements Factory<String> {
  private final PlaylistModule module;

  private final Provider<Context> contextProvider;

  private PlaylistModule_ProvideCategoryAllNameFactory(PlaylistModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No caching: each call reads the string resource again.
   */
  @Override
  public String get() {
    return provideCategoryAllName(module, contextProvider.get());
  }

  public static PlaylistModule_ProvideCategoryAllNameFactory create(PlaylistModule module, Provider<Context> contextProvider) {
    return new PlaylistModule_ProvideCategoryAllNameFactory(module, contextProvider);
  }

  /**
   * The getString result passes the non-null check before reaching injection points.
   */
  public static String provideCategoryAllName(PlaylistModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryAllName(context));
  }
}

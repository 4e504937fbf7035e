/*
 * Yields a ChannelRepository by resolving a Context and calling
 * DataModule.provideChannelRepository, which forwards to ManualDI. get() uses the static method,
 * where a null result becomes a NullPointerException.
 */
package alnera.ru.ctv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import alnera.ru.domain.channel.ChannelRepository;
import android.content.Context;

public final class DataModule_ProvideChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideChannelRepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelRepository get() {
    // The Context is fetched on every call, and repeated get() calls reach the module again
    // because nothing is cached here.
    return provideChannelRepository(module, contextProvider.get());
  }

  public static DataModule_ProvideChannelRepositoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideChannelRepositoryFactory(module, contextProvider);
  }

  public static ChannelRepository provideChannelRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository(context));
  }
}

/*
 * Builds and holds the app's Dagger/Hilt object graph. A Builder collects module instances, and
 * SingletonCImpl turns them into app-wide providers. Nested builder and implementation pairs
 * create the retained-activity, activity, fragment, view, view-model and service scopes, and each
 * keeps references to its parents. App-wide objects come from id-selected SwitchingProvider cases
 * wrapped in DoubleCheck, so each is built on its first request and then reused. Helper methods
 * such as apiClient() and the use-case builders make a fresh object on every call, and view models
 * are rebuilt each time Hilt asks for one.
 */
package alnera.ru.ctv;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import alnera.ru.AuthorizeLocalSource;
import alnera.ru.AuthorizeRemoteSource;
import alnera.ru.common.data.api.ApiClient;
import alnera.ru.common.data.api.ApiClientConfig;
import alnera.ru.common.data.api.request.authorization.device.DeviceAuthorizationService;
import alnera.ru.common.data.api.request.authorization.fingerprint.FingerPrintService;
import alnera.ru.common.data.api.request.authorization.tv.AuthorizationTVService;
import alnera.ru.common.data.api.request.authorization.userInfo.UserInfoService;
import alnera.ru.common.data.api.request.epg.EpgService;
import alnera.ru.common.data.api.request.mute.MuteModeService;
import alnera.ru.common.data.api.request.playlist.PlaylistService;
import alnera.ru.common.data.database.AppDatabase;
import alnera.ru.common.data.database.daos.epg.EpgCacheDao;
import alnera.ru.common.data.database.daos.epg.EpgDao;
import alnera.ru.common.data.receivers.NetworkConnectionReceiver;
import alnera.ru.common.data.repositories.epg.EpgLocalSource;
import alnera.ru.common.data.repositories.epg.EpgRemoteSource;
import alnera.ru.common.data.repositories.epg.EpgValvoroSource;
import alnera.ru.common.data.repositories.mute.MuteModeLocalSource;
import alnera.ru.common.data.repositories.mute.MuteModeRemoteSource;
import alnera.ru.common.data.repositories.playlist.sources.local.PlaylistLocalSource;
import alnera.ru.common.data.repositories.playlist.sources.remote.PlaylistRemoteSource;
import alnera.ru.common.di.EpgModule;
import alnera.ru.common.di.EpgModule_ProvideAdsModuleV2Factory;
import alnera.ru.common.di.EpgModule_ProvideEpgCacheDaoFactory;
import alnera.ru.common.di.EpgModule_ProvideEpgDaoFactory;
import alnera.ru.common.di.EpgModule_ProvideEpgRepositoryFactory;
import alnera.ru.common.di.EpgModule_ProvideEpgServiceFactory;
import alnera.ru.common.di.InstallTsModule;
import alnera.ru.common.di.InstallTsModule_ProvideInstallTSFactory;
import alnera.ru.common.di.MuteModeModule;
import alnera.ru.common.di.MuteModeModule_ProvideActivateStatusFactory;
import alnera.ru.common.di.MuteModeModule_ProvideMuteModeLocalSourceFactory;
import alnera.ru.common.di.MuteModeModule_ProvideMuteModeRemoteSourceFactory;
import alnera.ru.common.di.MuteModeModule_ProvideMuteModeRepositoryFactory;
import alnera.ru.common.di.MuteModeModule_ProvideMuteModeServiceFactory;
import alnera.ru.common.di.MuteModeModule_ProvideOldAndroidDataSharedPreferencesFactory;
import alnera.ru.common.di.MuteModeModule_ProvideSharedPreferencesFactory;
import alnera.ru.common.di.PackInfoProvider;
import alnera.ru.common.di.PlaylistModule;
import alnera.ru.common.di.PlaylistModule_ProvidePlaylistFactory;
import alnera.ru.common.di.PlaylistModule_ProvidePlaylistRepositoryFactory;
import alnera.ru.common.di.SocialMediaModule;
import alnera.ru.common.di.language.LanguageModule;
import alnera.ru.common.di.language.LanguageModule_ProvideLanguageRepositoryFactory;
import alnera.ru.common.di.language.LanguageModule_ProvideLanguageUseCaseFactory;
import alnera.ru.common.di.language.LanguageModule_ProvideSharedPreferencesFactory;
import alnera.ru.common.domain.repositories.AuthorizeRepository;
import alnera.ru.common.domain.repositories.ConfigRepository;
import alnera.ru.common.domain.repositories.EpgRepository;
import alnera.ru.common.domain.repositories.MuteModeRepository;
import alnera.ru.common.domain.repositories.language.LanguageRepository;
import alnera.ru.common.domain.repositories.presets.PresetsRepository;
import alnera.ru.common.domain.statistic.Reporter;
import alnera.ru.common.domain.usecases.authorization.SendFingerprintUseCase;
import alnera.ru.common.domain.usecases.config.TimeDiffUseCase;
import alnera.ru.common.domain.usecases.epg.AdCodeEpgUseCase;
import alnera.ru.common.domain.usecases.epg.CurrentAndNextEpgUseCase;
import alnera.ru.common.domain.usecases.epg.CurrentEpgIdUseCase;
import alnera.ru.common.domain.usecases.epg.CurrentEpgUseCase;
import alnera.ru.common.domain.usecases.epg.CurrentToDailyEpgUseCase;
import alnera.ru.common.domain.usecases.epg.CurrentValvoroEpgIdUseCase;
import alnera.ru.common.domain.usecases.epg.EpgByNumberOfDaysUseCase;
import alnera.ru.common.domain.usecases.epg.NextEpgUseCase;
import alnera.ru.common.domain.usecases.epg.RegionCodeUseCase;
import alnera.ru.common.domain.usecases.language.LanguageUseCase;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.Services.PlayerWindowService;
import alnera.ru.ctv.Services.PlayerWindowService_MembersInjector;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment_MembersInjector;
import alnera.ru.ctv.di.ApiModule;
import alnera.ru.ctv.di.ApiModule_ProvideApiClientConfigFactory;
import alnera.ru.ctv.di.ApiModule_ProvideApiClientFactory;
import alnera.ru.ctv.di.ApiModule_ProvideApiDomainFactory;
import alnera.ru.ctv.di.AppModule;
import alnera.ru.ctv.di.AppModule_ProvideDisplayFavouritesModeFactory;
import alnera.ru.ctv.di.AppModule_ProvideLanguagesFactory;
import alnera.ru.ctv.di.AppModule_ProvideReporterFactory;
import alnera.ru.ctv.di.AppModule_ProvideSimilarLanguagesFactory;
import alnera.ru.ctv.di.ConfigModule;
import alnera.ru.ctv.di.ConfigModule_ProvideApplicationInfoProviderFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideConfigRepositoryFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideDeviceIdFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideDeviceInfoDataFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideGAIDFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideInstallationIdFactory;
import alnera.ru.ctv.di.ConfigModule_ProvidePlatformFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideSessionIdFactory;
import alnera.ru.ctv.di.DataModule;
import alnera.ru.ctv.di.DataModule_ProvideAutoPauseRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideBillingFactory;
import alnera.ru.ctv.di.DataModule_ProvideChannelRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideChannelsDisplayModeUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideConditionsDataFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigCategoryRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigurationFactory;
import alnera.ru.ctv.di.DataModule_ProvideFavouritesRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideLastViewedChannelUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideNskUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideOnCreateUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideOnboardingUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlayerErrorUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlayerPlaylistUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlaylistRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlaylistUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePoliciesUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePresetsRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvidePushUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideRegionsUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideReturnFromKidsUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideStartAppUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideUpdatePlaylistUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideValvoroUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidesAutoPauseDaoFactory;
import alnera.ru.ctv.di.EpgModule_ProvideEpgLocalSourceStrategyFactory;
import alnera.ru.ctv.di.EpgModule_ProvideStrategyFactory;
import alnera.ru.ctv.di.MuteModule;
import alnera.ru.ctv.di.PlaylistModule_ProvideBillingRepositoryFactory;
import alnera.ru.ctv.di.PlaylistModule_ProvideCategoryAllNameFactory;
import alnera.ru.ctv.di.StorageModule;
import alnera.ru.ctv.di.StorageModule_ProvideAppDatabaseFactory;
import alnera.ru.ctv.di.XTokenModule;
import alnera.ru.ctv.di.XTokenModule_ProvideXTokenRepositoryFactory;
import alnera.ru.ctv.ui.fragments.AboutDeviceFragment;
import alnera.ru.ctv.ui.fragments.EpgFragment;
import alnera.ru.ctv.ui.fragments.SettingsFragment;
import alnera.ru.ctv.ui.fragments.UserAgeFragment;
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment_MembersInjector;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.data.local.AutoPauseDao;
import alnera.ru.di.AuthorizeModule;
import alnera.ru.di.AuthorizeModule_ProvideAuthorizationTVServiceFactory;
import alnera.ru.di.AuthorizeModule_ProvideAuthorizeRepositoryFactory;
import alnera.ru.di.AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory;
import alnera.ru.di.AuthorizeModule_ProvideDeviceAuthorizationServiceFactory;
import alnera.ru.di.AuthorizeModule_ProvideFingerServiceFactory;
import alnera.ru.di.AuthorizeModule_ProvideUserInfoServiceFactory;
import alnera.ru.di.repository.XTokenRepository;
import alnera.ru.di.usecase.XTokenUseCase;
import alnera.ru.domain.channel.ChannelRepository;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.nsk.NskUseCase;
import alnera.ru.domain.playlist.PlaylistRepository;
import alnera.ru.domain.playlist.PlaylistUseCase;
import alnera.ru.domain.repositories.AutoPauseRepository;
import alnera.ru.domain.repositories.ConfigCategoryRepository;
import alnera.ru.domain.repositories.FavouritesRepository;
import alnera.ru.domain.usecases.AutoPauseUseCase;
import alnera.ru.domain.usecases.ChannelListUseCase;
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase;
import alnera.ru.domain.usecases.ConfigCategoryUseCase;
import alnera.ru.domain.usecases.FavouriteUseCase;
import alnera.ru.domain.usecases.GetMaxQualityUseCase;
import alnera.ru.domain.usecases.KidsModeUseCase;
import alnera.ru.domain.usecases.LastViewedChannelUseCase;
import alnera.ru.domain.usecases.OnCreateUseCase;
import alnera.ru.domain.usecases.PlayerErrorUseCase;
import alnera.ru.domain.usecases.PlayerPlaylistUseCase;
import alnera.ru.domain.usecases.PoliciesUseCase;
import alnera.ru.domain.usecases.PremiumIconUseCase;
import alnera.ru.domain.usecases.PushUseCase;
import alnera.ru.domain.usecases.RegionsUseCase;
import alnera.ru.domain.usecases.ReturnFromKidsUseCase;
import alnera.ru.domain.usecases.StartAppUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;
import alnera.ru.domain.usecases.UserRegionUseCase;
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase;
import alnera.ru.domain.utils.models.Configuration;
import alnera.ru.domain.valvoro.ValvoroUseCase;
import alnera.ru.presets.PresetsModule;
import alnera.ru.presets.PresetsModule_ProvidePresetsRepositoryFactory;
import alnera.ru.presets.PresetsModule_ProvideSharedPreferencesFactory;

import tv.alnera.adsmodule.AdsModule;
import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData;
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData;
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData;

/**
 * Holds no state and exposes nothing but builder(). Every component type it creates is a private
 * nested class that callers reach only through the ApplicationCtv_HiltComponents types it extends.
 * The suppressed warnings cover the raw Provider casts and the unchecked (T) casts used
 * throughout.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApplicationCtv_HiltComponents_SingletonC {
  // Private, so the class is never instantiated and builder() is the only way in.
  private DaggerApplicationCtv_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on every call. Two calls therefore give two independent builders and,
  // after build(), two separate graphs, each with its own cached instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the singleton component exists. Every setter except
  // applicationContextModule is optional, because build() substitutes a default-constructed module
  // for any field still null. build() does not reset the builder, so calling it twice hands the
  // same module objects to two separate components.
  public static final class Builder {
    /**
     * Each module field starts null, and null means "not supplied" until build() replaces it.
     * Setters overwrite, so the last value passed wins.
     */
    private ApiModule apiModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private AuthorizeModule authorizeModule;

    private ConfigModule configModule;

    private DataModule dataModule;

    private EpgModule epgModule;

    /**
     * Holds alnera.ru.ctv.di.EpgModule, a different class from the imported common EpgModule kept
     * in epgModule. The 2 suffix only keeps the two fields apart, and playlistModule and
     * playlistModule2 are paired the same way.
     */
    private alnera.ru.ctv.di.EpgModule epgModule2;

    private InstallTsModule installTsModule;

    private LanguageModule languageModule;

    private MuteModeModule muteModeModule;

    private MuteModule muteModule;

    private PlaylistModule playlistModule;

    private alnera.ru.ctv.di.PlaylistModule playlistModule2;

    private PresetsModule presetsModule;

    private StorageModule storageModule;

    private XTokenModule xTokenModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder socialMediaModule(SocialMediaModule socialMediaModule) {
      // The argument is still null-checked, so passing null fails here even though the module is
      // then dropped. Nothing is stored, and build() never sees it.
      Preconditions.checkNotNull(socialMediaModule);
      return this;
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull rather than later in build(). It
     * then stores the module and returns this so calls can be chained; every setter below follows
     * the same pattern.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder authorizeModule(AuthorizeModule authorizeModule) {
      this.authorizeModule = Preconditions.checkNotNull(authorizeModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder epgModule(EpgModule epgModule) {
      this.epgModule = Preconditions.checkNotNull(epgModule);
      return this;
    }

    /**
     * Overloads epgModule by parameter type. A alnera.ru.ctv.di.EpgModule lands in epgModule2 and
     * the common one in epgModule, so the argument's static type decides which field is set.
     */
    public Builder epgModule(alnera.ru.ctv.di.EpgModule epgModule) {
      this.epgModule2 = Preconditions.checkNotNull(epgModule);
      return this;
    }

    public Builder installTsModule(InstallTsModule installTsModule) {
      this.installTsModule = Preconditions.checkNotNull(installTsModule);
      return this;
    }

    public Builder languageModule(LanguageModule languageModule) {
      this.languageModule = Preconditions.checkNotNull(languageModule);
      return this;
    }

    public Builder muteModeModule(MuteModeModule muteModeModule) {
      this.muteModeModule = Preconditions.checkNotNull(muteModeModule);
      return this;
    }

    public Builder muteModule(MuteModule muteModule) {
      this.muteModule = Preconditions.checkNotNull(muteModule);
      return this;
    }

    public Builder playlistModule(PlaylistModule playlistModule) {
      this.playlistModule = Preconditions.checkNotNull(playlistModule);
      return this;
    }

    /**
     * Same overload split as epgModule: the ctv PlaylistModule is stored in playlistModule2, the
     * common one in playlistModule.
     */
    public Builder playlistModule(alnera.ru.ctv.di.PlaylistModule playlistModule) {
      this.playlistModule2 = Preconditions.checkNotNull(playlistModule);
      return this;
    }

    public Builder presetsModule(PresetsModule presetsModule) {
      this.presetsModule = Preconditions.checkNotNull(presetsModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder xTokenModule(XTokenModule xTokenModule) {
      this.xTokenModule = Preconditions.checkNotNull(xTokenModule);
      return this;
    }

    /**
     * Fills every unset optional module with a new default instance, checks the one required
     * module, then passes all seventeen modules to SingletonCImpl. The defaults are written back
     * into the builder's own fields, which is why a second build() reuses those same objects.
     */
    public ApplicationCtv_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // ApplicationContextModule is the only module with no fallback. If
      // applicationContextModule(...) was never called, checkBuilderRequirement throws and no
      // component is built. Every binding that needs a Context reaches it through this module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (authorizeModule == null) {
        this.authorizeModule = new AuthorizeModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (epgModule == null) {
        this.epgModule = new EpgModule();
      }
      if (epgModule2 == null) {
        this.epgModule2 = new alnera.ru.ctv.di.EpgModule();
      }
      if (installTsModule == null) {
        this.installTsModule = new InstallTsModule();
      }
      if (languageModule == null) {
        this.languageModule = new LanguageModule();
      }
      if (muteModeModule == null) {
        this.muteModeModule = new MuteModeModule();
      }
      if (muteModule == null) {
        this.muteModule = new MuteModule();
      }
      if (playlistModule == null) {
        this.playlistModule = new PlaylistModule();
      }
      if (playlistModule2 == null) {
        this.playlistModule2 = new alnera.ru.ctv.di.PlaylistModule();
      }
      if (presetsModule == null) {
        this.presetsModule = new PresetsModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (xTokenModule == null) {
        this.xTokenModule = new XTokenModule();
      }
      // Argument order follows the SingletonCImpl constructor's parameters. Swapping epgModule
      // with epgModule2, or playlistModule with playlistModule2, would not compile because their
      // types differ.
      return new SingletonCImpl(apiModule, appModule, applicationContextModule, authorizeModule, configModule, dataModule, epgModule, epgModule2, installTsModule, languageModule, muteModeModule, muteModule, playlistModule, playlistModule2, presetsModule, storageModule, xTokenModule);
    }
  }

  // App-wide scope. It keeps the modules, one memoized provider per cached binding, and helper
  // methods that assemble unscoped objects on demand. Child components receive this instance and
  // read its provider fields directly, so every activity, fragment, view model and service built
  // from it shares the same cached repositories, database and use cases.
  private static final class SingletonCImpl extends ApplicationCtv_HiltComponents.SingletonC {
    /**
     * Modules are kept after construction because SwitchingProvider cases and helper methods call
     * their provide methods lazily, at the moment a value is first requested.
     */
    private final ApiModule apiModule;

    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final PresetsModule presetsModule;

    private final ConfigModule configModule;

    private final MuteModeModule muteModeModule;

    private final LanguageModule languageModule;

    private final MuteModule muteModule;

    private final EpgModule epgModule;

    private final alnera.ru.ctv.di.EpgModule epgModule2;

    private final DataModule dataModule;

    private final StorageModule storageModule;

    private final AuthorizeModule authorizeModule;

    private final PlaylistModule playlistModule;

    private final alnera.ru.ctv.di.PlaylistModule playlistModule2;

    private final XTokenModule xTokenModule;

    private final InstallTsModule installTsModule;

    /**
     * Self reference handed to every SwitchingProvider and child builder. Providers use it to read
     * sibling provider fields when get() runs, rather than capturing them when the provider is
     * created.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is assigned once in initialize, initialize2 or initialize3. They
     * are read by SwitchingProvider cases, helper methods and child components. Suffixes such as
     * Provider2 or Provider3 only separate bindings whose factory methods share a name. For
     * example, SharedPreferences ids 3, 4, 9, 11 and 45 are five distinct cached bindings from
     * different modules.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<SharedPreferences> provideOldAndroidDataSharedPreferencesProvider;

    private Provider<MuteModeLocalSource> provideMuteModeLocalSourceProvider;

    private Provider<MuteModeService> provideMuteModeServiceProvider;

    private Provider<MuteModeRemoteSource> provideMuteModeRemoteSourceProvider;

    private Provider<MuteModeRepository> provideMuteModeRepositoryProvider;

    /**
     * Yields MuteModeModule's Function0<Boolean>. Case 0 needs the mute repository, so reading
     * this first builds the whole mute chain: repository, local and remote sources, service and
     * API client.
     */
    private Provider<Function0<Boolean>> provideActivateStatusProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider2;

    private Provider<LanguageRepository> provideLanguageRepositoryProvider;

    private Provider<LanguageUseCase> provideLanguageUseCaseProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider3;

    private Provider<PresetsRepository> providePresetsRepositoryProvider;

    /**
     * Holds alnera.ru.domain.PresetsRepository, a different type from the common PresetsRepository
     * in providePresetsRepositoryProvider. It comes from DataModule (case 12), the common one from
     * PresetsModule (case 10). Many view models take both.
     */
    private Provider<alnera.ru.domain.PresetsRepository> providePresetsRepositoryProvider2;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<EpgDao> provideEpgDaoProvider;

    private Provider<EpgCacheDao> provideEpgCacheDaoProvider;

    private Provider<Reporter> provideReporterProvider;

    private Provider<ConfigRepository> provideConfigRepositoryProvider;

    /**
     * A single Boolean computed from the mute repository the first time it is read. DoubleCheck
     * keeps that first result, so later changes in the repository do not change what this provider
     * returns.
     */
    private Provider<Boolean> provideIsMutedProvider;

    private Provider<EpgRepository> provideEpgRepositoryProvider;

    private Provider<PlaylistRepository> providePlaylistRepositoryProvider;

    private Provider<ConfigCategoryRepository> provideConfigCategoryRepositoryProvider;

    private Provider<FavouritesRepository> provideFavouritesRepositoryProvider;

    private Provider<LastViewedChannelUseCase> provideLastViewedChannelUseCaseProvider;

    private Provider<alnera.ru.domain.config.ConfigRepository> provideConfigRepositoryProvider2;

    private Provider<ConditionsData> provideConditionsDataProvider;

    private Provider<Billing> provideBillingProvider;

    private Provider<ConfigUseCase> provideConfigUseCaseProvider;

    private Provider<ValvoroUseCase> provideValvoroUseCaseProvider;

    private Provider<NskUseCase> provideNskUseCaseProvider;

    private Provider<StartAppUseCase> provideStartAppUseCaseProvider;

    private Provider<PushUseCase> providePushUseCaseProvider;

    private Provider<Configuration> provideConfigurationProvider;

    private Provider<OnboardingUseCase> provideOnboardingUseCaseProvider;

    private Provider<RegionsUseCase> provideRegionsUseCaseProvider;

    private Provider<OnCreateUseCase> provideOnCreateUseCaseProvider;

    private Provider<UpdatePlaylistUseCase> provideUpdatePlaylistUseCaseProvider;

    private Provider<PoliciesUseCase> providePoliciesUseCaseProvider;

    private Provider<PlaylistUseCase> providePlaylistUseCaseProvider;

    private Provider<ReturnFromKidsUseCase> provideReturnFromKidsUseCaseProvider;

    private Provider<alnera.ru.common.domain.repositories.PlaylistRepository> providePlaylistRepositoryProvider2;

    /**
     * Typed as PackInfoProvider despite the field name. It is built from playlistModule2 alone and
     * feeds PlaylistRemoteSource.
     */
    private Provider<PackInfoProvider> provideBillingRepositoryProvider;

    /**
     * The String binding for the category-all name, taken from playlistModule2 with the
     * application Context. It is passed into the common PlaylistRepository in case 40.
     */
    private Provider<String> provideCategoryAllNameProvider;

    private Provider<ChannelRepository> provideChannelRepositoryProvider;

    private Provider<AuthorizeRepository> provideAuthorizeRepositoryProvider;

    private Provider<SharedPreferences> provideAuthorizeSharedPreferencesProvider;

    private Provider<XTokenRepository> provideXTokenRepositoryProvider;

    private Provider<ChannelsDisplayModeUseCase> provideChannelsDisplayModeUseCaseProvider;

    private Provider<PlayerErrorUseCase> providePlayerErrorUseCaseProvider;

    private Provider<PlayerPlaylistUseCase> providePlayerPlaylistUseCaseProvider;

    private Provider<AutoPauseDao> providesAutoPauseDaoProvider;

    private Provider<AutoPauseRepository> provideAutoPauseRepositoryProvider;

    /**
     * Stores each module, then runs the three initialize steps in order. No dependency value is
     * created here, because each initialize only wraps SwitchingProvider objects in DoubleCheck.
     * The first real construction happens on the first get().
     */
    private SingletonCImpl(ApiModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        AuthorizeModule authorizeModuleParam, ConfigModule configModuleParam,
        DataModule dataModuleParam, EpgModule epgModuleParam,
        alnera.ru.ctv.di.EpgModule epgModule2Param, InstallTsModule installTsModuleParam,
        LanguageModule languageModuleParam, MuteModeModule muteModeModuleParam,
        MuteModule muteModuleParam, PlaylistModule playlistModuleParam,
        alnera.ru.ctv.di.PlaylistModule playlistModule2Param, PresetsModule presetsModuleParam,
        StorageModule storageModuleParam, XTokenModule xTokenModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      this.presetsModule = presetsModuleParam;
      this.configModule = configModuleParam;
      this.muteModeModule = muteModeModuleParam;
      this.languageModule = languageModuleParam;
      this.muteModule = muteModuleParam;
      this.epgModule = epgModuleParam;
      this.epgModule2 = epgModule2Param;
      this.dataModule = dataModuleParam;
      this.storageModule = storageModuleParam;
      this.authorizeModule = authorizeModuleParam;
      this.playlistModule = playlistModuleParam;
      this.playlistModule2 = playlistModule2Param;
      this.xTokenModule = xTokenModuleParam;
      this.installTsModule = installTsModuleParam;
      // The three initialize methods are independent of each other's split points. A
      // SwitchingProvider case may read any field assigned by any of them, so all three must
      // finish before any provider's get() runs, which the constructor guarantees by calling them
      // before returning.
      initialize(apiModuleParam, appModuleParam, applicationContextModuleParam, authorizeModuleParam, configModuleParam, dataModuleParam, epgModuleParam, epgModule2Param, installTsModuleParam, languageModuleParam, muteModeModuleParam, muteModuleParam, playlistModuleParam, playlistModule2Param, presetsModuleParam, storageModuleParam, xTokenModuleParam);
      initialize2(apiModuleParam, appModuleParam, applicationContextModuleParam, authorizeModuleParam, configModuleParam, dataModuleParam, epgModuleParam, epgModule2Param, installTsModuleParam, languageModuleParam, muteModeModuleParam, muteModuleParam, playlistModuleParam, playlistModule2Param, presetsModuleParam, storageModuleParam, xTokenModuleParam);
      initialize3(apiModuleParam, appModuleParam, applicationContextModuleParam, authorizeModuleParam, configModuleParam, dataModuleParam, epgModuleParam, epgModule2Param, installTsModuleParam, languageModuleParam, muteModeModuleParam, muteModuleParam, playlistModuleParam, playlistModule2Param, presetsModuleParam, storageModuleParam, xTokenModuleParam);

    }

    /**
     * Assigns the first batch of memoized providers. Assignment order is not dependency order; for
     * example, id 2 is assigned before id 1, which reads it. This is harmless because sibling
     * fields are read only inside get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AuthorizeModule authorizeModuleParam, final ConfigModule configModuleParam,
        final DataModule dataModuleParam, final EpgModule epgModuleParam,
        final alnera.ru.ctv.di.EpgModule epgModule2Param, final InstallTsModule installTsModuleParam,
        final LanguageModule languageModuleParam, final MuteModeModule muteModeModuleParam,
        final MuteModule muteModuleParam, final PlaylistModule playlistModuleParam,
        final alnera.ru.ctv.di.PlaylistModule playlistModule2Param,
        final PresetsModule presetsModuleParam, final StorageModule storageModuleParam,
        final XTokenModule xTokenModuleParam) {
      // The number passed to each SwitchingProvider selects the case in its get() switch. It must
      // match the case that builds this field's declared type; otherwise the unchecked (T) cast
      // only fails later, with a ClassCastException where the value is used.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 3));
      this.provideOldAndroidDataSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 4));
      this.provideMuteModeLocalSourceProvider = DoubleCheck.provider(new SwitchingProvider<MuteModeLocalSource>(singletonCImpl, 2));
      this.provideMuteModeServiceProvider = DoubleCheck.provider(new SwitchingProvider<MuteModeService>(singletonCImpl, 6));
      this.provideMuteModeRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<MuteModeRemoteSource>(singletonCImpl, 5));
      // Worked chain for the first get() on this provider. Case 1 runs and calls get() on the
      // local source (case 2, which reads SharedPreferences cases 3 and 4). It also calls get() on
      // the remote source (case 5, which reads the service in case 6 and a fresh
      // apiClientConfig()). Each of these is cached, so a second get() returns the same repository
      // without touching them.
      this.provideMuteModeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MuteModeRepository>(singletonCImpl, 1));
      // Case 0 runs only after case 1 has produced the repository. The Function0 it returns is
      // cached like every other singleton provider.
      this.provideActivateStatusProvider = DoubleCheck.provider(new SwitchingProvider<Function0<Boolean>>(singletonCImpl, 0));
      this.provideSharedPreferencesProvider2 = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 9));
      this.provideLanguageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LanguageRepository>(singletonCImpl, 8));
      this.provideLanguageUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LanguageUseCase>(singletonCImpl, 7));
      this.provideSharedPreferencesProvider3 = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 11));
      this.providePresetsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PresetsRepository>(singletonCImpl, 10));
      this.providePresetsRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<alnera.ru.domain.PresetsRepository>(singletonCImpl, 12));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 15));
      this.provideEpgDaoProvider = DoubleCheck.provider(new SwitchingProvider<EpgDao>(singletonCImpl, 14));
      this.provideEpgCacheDaoProvider = DoubleCheck.provider(new SwitchingProvider<EpgCacheDao>(singletonCImpl, 16));
      this.provideReporterProvider = DoubleCheck.provider(new SwitchingProvider<Reporter>(singletonCImpl, 17));
      this.provideConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigRepository>(singletonCImpl, 18));
      // Only case 13 reads this. The muted flag the EpgRepository receives is therefore whatever
      // the mute repository reported when case 13 first ran.
      this.provideIsMutedProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonCImpl, 19));
      // The common EpgRepository (id 13) is the most connected binding. Its case builds local,
      // remote and valvoro sources inline and pulls in the EPG DAOs, ConfigRepository, Reporter,
      // LanguageUseCase and the muted flag. Because case 13 is cached, those inline sources are
      // built only once.
      this.provideEpgRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EpgRepository>(singletonCImpl, 13));
      this.providePlaylistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistRepository>(singletonCImpl, 20));
      this.provideConfigCategoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigCategoryRepository>(singletonCImpl, 21));
      this.provideFavouritesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavouritesRepository>(singletonCImpl, 22));
      this.provideLastViewedChannelUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LastViewedChannelUseCase>(singletonCImpl, 23));
      this.provideConfigRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<alnera.ru.domain.config.ConfigRepository>(singletonCImpl, 24));
    }

    /**
     * Second batch, under the same rules as initialize: it only wraps providers and builds no
     * values.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AuthorizeModule authorizeModuleParam, final ConfigModule configModuleParam,
        final DataModule dataModuleParam, final EpgModule epgModuleParam,
        final alnera.ru.ctv.di.EpgModule epgModule2Param, final InstallTsModule installTsModuleParam,
        final LanguageModule languageModuleParam, final MuteModeModule muteModeModuleParam,
        final MuteModule muteModuleParam, final PlaylistModule playlistModuleParam,
        final alnera.ru.ctv.di.PlaylistModule playlistModule2Param,
        final PresetsModule presetsModuleParam, final StorageModule storageModuleParam,
        final XTokenModule xTokenModuleParam) {
      this.provideConditionsDataProvider = DoubleCheck.provider(new SwitchingProvider<ConditionsData>(singletonCImpl, 25));
      this.provideBillingProvider = DoubleCheck.provider(new SwitchingProvider<Billing>(singletonCImpl, 26));
      this.provideConfigUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConfigUseCase>(singletonCImpl, 27));
      this.provideValvoroUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ValvoroUseCase>(singletonCImpl, 28));
      this.provideNskUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<NskUseCase>(singletonCImpl, 29));
      this.provideStartAppUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<StartAppUseCase>(singletonCImpl, 30));
      this.providePushUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PushUseCase>(singletonCImpl, 31));
      this.provideConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<Configuration>(singletonCImpl, 32));
      this.provideOnboardingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingUseCase>(singletonCImpl, 33));
      this.provideRegionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RegionsUseCase>(singletonCImpl, 34));
      this.provideOnCreateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<OnCreateUseCase>(singletonCImpl, 35));
      this.provideUpdatePlaylistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdatePlaylistUseCase>(singletonCImpl, 36));
      this.providePoliciesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PoliciesUseCase>(singletonCImpl, 37));
      this.providePlaylistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistUseCase>(singletonCImpl, 38));
      this.provideReturnFromKidsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ReturnFromKidsUseCase>(singletonCImpl, 39));
      // Ids 41 and 42 are assigned before 40 here, although case 40 depends on both. The order is
      // harmless because that dependency is resolved only when case 40's get() runs.
      this.provideBillingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PackInfoProvider>(singletonCImpl, 41));
      this.provideCategoryAllNameProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 42));
      this.providePlaylistRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<alnera.ru.common.domain.repositories.PlaylistRepository>(singletonCImpl, 40));
      this.provideChannelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChannelRepository>(singletonCImpl, 43));
      this.provideAuthorizeSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 45));
      this.provideXTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<XTokenRepository>(singletonCImpl, 46));
      // Case 44 depends on ids 45 and 46 through authorizeRemoteSource() and
      // authorizeLocalSource(). Both are cached, so every AuthorizeLocalSource built for the
      // repository reads one SharedPreferences instance.
      this.provideAuthorizeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthorizeRepository>(singletonCImpl, 44));
      this.provideChannelsDisplayModeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ChannelsDisplayModeUseCase>(singletonCImpl, 47));
      this.providePlayerErrorUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlayerErrorUseCase>(singletonCImpl, 48));
      this.providePlayerPlaylistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlayerPlaylistUseCase>(singletonCImpl, 49));
    }

    /**
     * Third batch, holding only the auto-pause DAO and repository. Case 50 reads the DAO from id
     * 51.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AuthorizeModule authorizeModuleParam, final ConfigModule configModuleParam,
        final DataModule dataModuleParam, final EpgModule epgModuleParam,
        final alnera.ru.ctv.di.EpgModule epgModule2Param, final InstallTsModule installTsModuleParam,
        final LanguageModule languageModuleParam, final MuteModeModule muteModeModuleParam,
        final MuteModule muteModuleParam, final PlaylistModule playlistModuleParam,
        final alnera.ru.ctv.di.PlaylistModule playlistModule2Param,
        final PresetsModule presetsModuleParam, final StorageModule storageModuleParam,
        final XTokenModule xTokenModuleParam) {
      this.providesAutoPauseDaoProvider = DoubleCheck.provider(new SwitchingProvider<AutoPauseDao>(singletonCImpl, 51));
      this.provideAutoPauseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AutoPauseRepository>(singletonCImpl, 50));
    }

    /**
     * Returns a new empty immutable set, so this component contributes no value to that Hilt flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new ActivityRetainedCBuilder tied to this singleton. Every retained
     * component therefore shares the singleton's providers but gets its own lifecycle provider.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each service component built from this sees the same singleton providers. ServiceCImpl fills
     * only one member.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds the mute chain on first use (see the worked chain on
     * provideMuteModeRepositoryProvider) and returns the cached Function0 afterwards.
     */
    @Override
    public Function0<Boolean> getProvideActivateStatus() {
      return provideActivateStatusProvider.get();
    }

    /**
     * Returns the cached LanguageUseCase from case 7, built on the language repository (case 8)
     * and its own SharedPreferences (case 9). The same instance reaches EpgRemoteSource and every
     * view model that takes a LanguageUseCase.
     */
    @Override
    public LanguageUseCase getLanguageUseCase() {
      return provideLanguageUseCaseProvider.get();
    }

    /**
     * Delegates to injectApplicationCtv2, which performs the field assignments.
     */
    @Override
    public void injectApplicationCtv(ApplicationCtv applicationCtv) {
      injectApplicationCtv2(applicationCtv);
    }

    /**
     * Assembles a new OwnMetricaData on every call from seven values, in order: device id, GAID,
     * platform, installation id, session id, application info and device info. Nothing here caches
     * them, so each call asks the ConfigModule factories again.
     */
    @Override
    public OwnMetricaData provideOwnMetricaData() {
      return new OwnMetricaData(namedString(), namedString2(), namedString3(), namedString4(), ConfigModule_ProvideSessionIdFactory.provideSessionId(configModule), metricaApplicationInfoData(), metricaDeviceInfoData());
    }

    /**
     * Returns the same cached instance that injectApplicationCtv2 places into the application and
     * that view models receive as the common PresetsRepository.
     */
    @Override
    public PresetsRepository provideNewPresetsRepository() {
      return providePresetsRepositoryProvider.get();
    }

    /**
     * Both members receive one object. providePresetsRepositoryProvider is a DoubleCheck provider,
     * so its two get() calls return the same PresetsRepository built by case 10, and the order of
     * the two assignments does not matter.
     */
    private ApplicationCtv injectApplicationCtv2(ApplicationCtv instance) {
      ApplicationCtv_MembersInjector.injectPresetsRepository(instance, providePresetsRepositoryProvider.get());
      ApplicationCtv_MembersInjector.injectNewPresetsRepository(instance, providePresetsRepositoryProvider.get());
      return instance;
    }

    /**
     * Unscoped: each call asks InstallTsModule again for the Function0<Long>. The mute repository
     * (case 1), local source (case 2) and remote source (case 5) each receive the result of a
     * separate call.
     */
    Function0<Long> namedFunction0OfLong() {
      return InstallTsModule_ProvideInstallTSFactory.provideInstallTS(installTsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Rebuilt on every call. apiClient(), the EPG and playlist remote sources, the ads module,
     * AuthorizeRemoteSource and the mute remote source each trigger their own
     * provideApiClientConfig call.
     */
    ApiClientConfig apiClientConfig() {
      return ApiModule_ProvideApiClientConfigFactory.provideApiClientConfig(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Not cached: each call asks ApiModule for a client built from a new apiClientConfig() and the
     * domain string. Every service helper and the VideoFragment injection call this separately, so
     * whether those clients share anything is up to ApiModule's provide methods.
     */
    ApiClient apiClient() {
      return ApiModule_ProvideApiClientFactory.provideApiClient(apiModule, apiClientConfig(), ApiModule_ProvideApiDomainFactory.provideApiDomain(apiModule));
    }

    /**
     * Supplies the device id, the first argument of provideOwnMetricaData. namedString2 through
     * namedString4 supply the next three arguments in order.
     */
    String namedString() {
      return ConfigModule_ProvideDeviceIdFactory.provideDeviceId(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Unlike its siblings, this reads the domain PresetsRepository (case 12) rather than the
     * Context. Asking for metrica data therefore forces that repository to be built.
     */
    String namedString2() {
      return ConfigModule_ProvideGAIDFactory.provideGAID(configModule, providePresetsRepositoryProvider2.get());
    }

    /**
     * Platform string for OwnMetricaData, taken from ConfigModule with the application Context and
     * not cached.
     */
    String namedString3() {
      return ConfigModule_ProvidePlatformFactory.providePlatform(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Installation id for OwnMetricaData, asked from ConfigModule again on each call.
     */
    String namedString4() {
      return ConfigModule_ProvideInstallationIdFactory.provideInstallationId(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Application info for OwnMetricaData, derived from the Context through ConfigModule on every
     * call.
     */
    MetricaApplicationInfoData metricaApplicationInfoData() {
      return ConfigModule_ProvideApplicationInfoProviderFactory.provideApplicationInfoProvider(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Device info for OwnMetricaData, likewise fetched fresh from ConfigModule each time.
     */
    MetricaDeviceInfoData metricaDeviceInfoData() {
      return ConfigModule_ProvideDeviceInfoDataFactory.provideDeviceInfoData(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Built fresh on each call. It combines the two cached EPG DAOs (cases 14 and 16, both over
     * the single AppDatabase of case 15) with two strategy objects from
     * alnera.ru.ctv.di.EpgModule. Within this component only case 13 calls it.
     */
    EpgLocalSource epgLocalSource() {
      return new EpgLocalSource(provideEpgDaoProvider.get(), provideEpgCacheDaoProvider.get(), EpgModule_ProvideEpgLocalSourceStrategyFactory.provideEpgLocalSourceStrategy(epgModule2), EpgModule_ProvideStrategyFactory.provideStrategy(epgModule2));
    }

    /**
     * Asks the common EpgModule for the EPG service over a fresh apiClient(). Only
     * epgRemoteSource() uses it.
     */
    EpgService epgService() {
      return EpgModule_ProvideEpgServiceFactory.provideEpgService(epgModule, apiClient());
    }

    /**
     * A new receiver on every call. Only epgRemoteSource() asks for one, so the cached
     * EpgRepository ends up holding exactly one.
     */
    NetworkConnectionReceiver networkConnectionReceiver() {
      return new NetworkConnectionReceiver(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Gathers nine dependencies. Four are fresh: the EPG service, the config, the network receiver
     * and the API domain string. Four are cached: both DAOs, the Reporter and the LanguageUseCase.
     * The last is provideIsMergeValvoro read directly from ConfigModule rather than through a
     * provider.
     */
    EpgRemoteSource epgRemoteSource() {
      return new EpgRemoteSource(epgService(), apiClientConfig(), provideEpgDaoProvider.get(), provideEpgCacheDaoProvider.get(), provideReporterProvider.get(), provideLanguageUseCaseProvider.get(), networkConnectionReceiver(), ApiModule_ProvideApiDomainFactory.provideApiDomain(apiModule), configModule.provideIsMergeValvoro());
    }

    /**
     * Builds an AdsModule through the common EpgModule from a fresh config and the API domain.
     * Only epgValvoroSource() uses it.
     */
    AdsModule adsModule() {
      return EpgModule_ProvideAdsModuleV2Factory.provideAdsModuleV2(epgModule, apiClientConfig(), ApiModule_ProvideApiDomainFactory.provideApiDomain(apiModule));
    }

    /**
     * Wraps a freshly built AdsModule. It is called only by case 13, so the cached EpgRepository
     * keeps a single EpgValvoroSource.
     */
    EpgValvoroSource epgValvoroSource() {
      return new EpgValvoroSource(adsModule());
    }

    /**
     * Wraps the cached AppDatabase from case 15, the same database that backs the EPG DAOs.
     * Playlist and EPG data therefore go through one database object.
     */
    PlaylistLocalSource playlistLocalSource() {
      return new PlaylistLocalSource(provideAppDatabaseProvider.get());
    }

    /**
     * Asks the common PlaylistModule for the playlist service over its own apiClient() call.
     */
    PlaylistService playlistService() {
      return PlaylistModule_ProvidePlaylistFactory.providePlaylist(playlistModule, apiClient());
    }

    /**
     * Takes six inputs: a fresh service, a fresh config, the cached database, the cached Reporter,
     * the cached PackInfoProvider (case 41) and the API domain. Only case 40 calls it, so its
     * result lives inside the cached common PlaylistRepository.
     */
    PlaylistRemoteSource playlistRemoteSource() {
      return new PlaylistRemoteSource(playlistService(), apiClientConfig(), provideAppDatabaseProvider.get(), provideReporterProvider.get(), provideBillingRepositoryProvider.get(), ApiModule_ProvideApiDomainFactory.provideApiDomain(apiModule));
    }

    /**
     * Each authorization service helper here asks AuthorizeModule for a service built over its own
     * apiClient() call, with nothing cached.
     */
    DeviceAuthorizationService deviceAuthorizationService() {
      return AuthorizeModule_ProvideDeviceAuthorizationServiceFactory.provideDeviceAuthorizationService(authorizeModule, apiClient());
    }

    /**
     * Not cached: every call creates another AuthorizeLocalSource over the one cached authorize
     * SharedPreferences (case 45). Case 44 calls this twice, once directly and once through
     * authorizeRemoteSource(). The repository and its remote source therefore hold two different
     * local-source objects reading the same preferences.
     */
    AuthorizeLocalSource authorizeLocalSource() {
      return new AuthorizeLocalSource(provideAuthorizeSharedPreferencesProvider.get());
    }

    AuthorizationTVService authorizationTVService() {
      return AuthorizeModule_ProvideAuthorizationTVServiceFactory.provideAuthorizationTVService(authorizeModule, apiClient());
    }

    FingerPrintService fingerPrintService() {
      return AuthorizeModule_ProvideFingerServiceFactory.provideFingerService(authorizeModule, apiClient());
    }

    UserInfoService userInfoService() {
      return AuthorizeModule_ProvideUserInfoServiceFactory.provideUserInfoService(authorizeModule, apiClient());
    }

    /**
     * A new XTokenUseCase each time, always over the single cached XTokenRepository from case 46.
     */
    XTokenUseCase xTokenUseCase() {
      return new XTokenUseCase(provideXTokenRepositoryProvider.get());
    }

    /**
     * Seven of the eight inputs are built fresh on this call: config, four services, local source
     * and token use case. Only the common PresetsRepository comes from a cached provider.
     */
    AuthorizeRemoteSource authorizeRemoteSource() {
      return new AuthorizeRemoteSource(apiClientConfig(), deviceAuthorizationService(), authorizeLocalSource(), authorizationTVService(), fingerPrintService(), userInfoService(), xTokenUseCase(), providePresetsRepositoryProvider.get());
    }

    /**
     * One class stands in for every cached singleton binding, and the id chosen at construction
     * decides which case of get() runs. It holds only the component and the id, reading other
     * providers through singletonCImpl at call time, which lets the initialize methods assign
     * fields in any order. Each instance here is wrapped in DoubleCheck, so each case runs at most
     * once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case returns through an unchecked (T) cast. The trailing comment names the type the
        // case produces, which must equal the type parameter used where that id is wrapped. An id
        // with no case falls to the default and throws an AssertionError carrying the id.
        switch (id) {
          case 0: // kotlin.jvm.functions.Function0<java.lang.Boolean>
          // Needs the mute repository first, so requesting the activate status builds the full
          // mute chain.
          return (T) MuteModeModule_ProvideActivateStatusFactory.provideActivateStatus(singletonCImpl.muteModeModule, singletonCImpl.provideMuteModeRepositoryProvider.get());

          case 1: // alnera.ru.common.domain.repositories.MuteModeRepository
          // Combines the cached local and remote sources with a fresh namedFunction0OfLong()
          // result and provideIsValvoroEnabled read straight from MuteModule.
          return (T) MuteModeModule_ProvideMuteModeRepositoryFactory.provideMuteModeRepository(singletonCImpl.muteModeModule, singletonCImpl.provideMuteModeLocalSourceProvider.get(), singletonCImpl.provideMuteModeRemoteSourceProvider.get(), singletonCImpl.namedFunction0OfLong(), singletonCImpl.muteModule.provideIsValvoroEnabled());

          case 2: // alnera.ru.common.data.repositories.mute.MuteModeLocalSource
          // The local source receives two distinct cached SharedPreferences bindings from
          // MuteModeModule, cases 3 and 4, plus its own namedFunction0OfLong() result.
          return (T) MuteModeModule_ProvideMuteModeLocalSourceFactory.provideMuteModeLocalSource(singletonCImpl.muteModeModule, singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideOldAndroidDataSharedPreferencesProvider.get(), singletonCImpl.namedFunction0OfLong());

          case 3: // android.content.SharedPreferences
          return (T) MuteModeModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.muteModeModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // android.content.SharedPreferences
          return (T) MuteModeModule_ProvideOldAndroidDataSharedPreferencesFactory.provideOldAndroidDataSharedPreferences(singletonCImpl.muteModeModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // alnera.ru.common.data.repositories.mute.MuteModeRemoteSource
          // The remote source pairs the cached service from case 6 with a fresh apiClientConfig()
          // and another namedFunction0OfLong() result.
          return (T) MuteModeModule_ProvideMuteModeRemoteSourceFactory.provideMuteModeRemoteSource(singletonCImpl.muteModeModule, singletonCImpl.provideMuteModeServiceProvider.get(), singletonCImpl.apiClientConfig(), singletonCImpl.namedFunction0OfLong());

          case 6: // alnera.ru.common.data.api.request.mute.MuteModeService
          // The service itself is cached, but the ApiClient it wraps came from the apiClient()
          // call made when this case first ran.
          return (T) MuteModeModule_ProvideMuteModeServiceFactory.provideMuteModeService(singletonCImpl.muteModeModule, singletonCImpl.apiClient());

          case 7: // alnera.ru.common.domain.usecases.language.LanguageUseCase
          return (T) LanguageModule_ProvideLanguageUseCaseFactory.provideLanguageUseCase(singletonCImpl.languageModule, singletonCImpl.provideLanguageRepositoryProvider.get());

          case 8: // alnera.ru.common.domain.repositories.language.LanguageRepository
          // The language repository takes its own SharedPreferences (case 9) plus two language
          // lists from AppModule. The lists are requested each time this case runs, which is once
          // because the case is cached.
          return (T) LanguageModule_ProvideLanguageRepositoryFactory.provideLanguageRepository(singletonCImpl.languageModule, singletonCImpl.provideSharedPreferencesProvider2.get(), AppModule_ProvideLanguagesFactory.provideLanguages(singletonCImpl.appModule), AppModule_ProvideSimilarLanguagesFactory.provideSimilarLanguages(singletonCImpl.appModule));

          case 9: // android.content.SharedPreferences
          return (T) LanguageModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.languageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // alnera.ru.common.domain.repositories.presets.PresetsRepository
          // The common PresetsRepository, combining its SharedPreferences (case 11) with
          // AppModule's display-favourites mode. It is shared by the application object,
          // provideNewPresetsRepository and most view models.
          return (T) PresetsModule_ProvidePresetsRepositoryFactory.providePresetsRepository(singletonCImpl.presetsModule, singletonCImpl.provideSharedPreferencesProvider3.get(), AppModule_ProvideDisplayFavouritesModeFactory.provideDisplayFavouritesMode(singletonCImpl.appModule));

          case 11: // android.content.SharedPreferences
          return (T) PresetsModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.presetsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // alnera.ru.domain.PresetsRepository
          // The domain PresetsRepository comes from DataModule with only the Context. It is built
          // separately from the common one in case 10.
          return (T) DataModule_ProvidePresetsRepositoryFactory.providePresetsRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // alnera.ru.common.domain.repositories.EpgRepository
          // Seven inputs, in constructor order: fresh local source, fresh remote source, cached
          // ConfigRepository (case 18), a strategy from the ctv EpgModule, fresh valvoro source,
          // cached muted flag (case 19) and the merge flag from ConfigModule. Because this case is
          // cached, those fresh sources are built only once.
          return (T) EpgModule_ProvideEpgRepositoryFactory.provideEpgRepository(singletonCImpl.epgModule, singletonCImpl.epgLocalSource(), singletonCImpl.epgRemoteSource(), singletonCImpl.provideConfigRepositoryProvider.get(), EpgModule_ProvideStrategyFactory.provideStrategy(singletonCImpl.epgModule2), singletonCImpl.epgValvoroSource(), singletonCImpl.provideIsMutedProvider.get(), singletonCImpl.configModule.provideIsMergeValvoro());

          case 14: // alnera.ru.common.data.database.daos.epg.EpgDao
          // EpgDao and EpgCacheDao (case 16) both come from the one AppDatabase of case 15.
          // Whichever is requested first also triggers database creation.
          return (T) EpgModule_ProvideEpgDaoFactory.provideEpgDao(singletonCImpl.epgModule, singletonCImpl.provideAppDatabaseProvider.get());

          case 15: // alnera.ru.common.data.database.AppDatabase
          // The single AppDatabase for this component. The EPG DAOs, PlaylistLocalSource and
          // PlaylistRemoteSource all read from this instance.
          return (T) StorageModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // alnera.ru.common.data.database.daos.epg.EpgCacheDao
          return (T) EpgModule_ProvideEpgCacheDaoFactory.provideEpgCacheDao(singletonCImpl.epgModule, singletonCImpl.provideAppDatabaseProvider.get());

          case 17: // alnera.ru.common.domain.statistic.Reporter
          // The Reporter comes from AppModule alone and is shared by both remote sources.
          return (T) AppModule_ProvideReporterFactory.provideReporter(singletonCImpl.appModule);

          case 18: // alnera.ru.common.domain.repositories.ConfigRepository
          return (T) ConfigModule_ProvideConfigRepositoryFactory.provideConfigRepository(singletonCImpl.configModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // java.lang.Boolean
          // Boxes the module's primitive result into a Boolean so it fits the generic cast.
          // DoubleCheck then keeps that first answer.
          return (T) Boolean.valueOf(singletonCImpl.muteModeModule.provideIsMuted(singletonCImpl.provideMuteModeRepositoryProvider.get()));

          case 20: // alnera.ru.domain.playlist.PlaylistRepository
          // From here through case 39, and in cases 43 and 47 to 49, each DataModule binding takes
          // only the application Context and is cached. None depends on another provider, so they
          // can be built in any order.
          return (T) DataModule_ProvidePlaylistRepositoryFactory.providePlaylistRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // alnera.ru.domain.repositories.ConfigCategoryRepository
          return (T) DataModule_ProvideConfigCategoryRepositoryFactory.provideConfigCategoryRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // alnera.ru.domain.repositories.FavouritesRepository
          return (T) DataModule_ProvideFavouritesRepositoryFactory.provideFavouritesRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // alnera.ru.domain.usecases.LastViewedChannelUseCase
          return (T) DataModule_ProvideLastViewedChannelUseCaseFactory.provideLastViewedChannelUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // alnera.ru.domain.config.ConfigRepository
          return (T) DataModule_ProvideConfigRepositoryFactory.provideConfigRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // alnera.ru.domain.models.ConditionsData
          return (T) DataModule_ProvideConditionsDataFactory.provideConditionsData(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // alnera.ru.ctv.Billing.mvvm.Billing
          return (T) DataModule_ProvideBillingFactory.provideBilling(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // alnera.ru.domain.config.ConfigUseCase
          return (T) DataModule_ProvideConfigUseCaseFactory.provideConfigUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // alnera.ru.domain.valvoro.ValvoroUseCase
          return (T) DataModule_ProvideValvoroUseCaseFactory.provideValvoroUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // alnera.ru.domain.nsk.NskUseCase
          return (T) DataModule_ProvideNskUseCaseFactory.provideNskUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // alnera.ru.domain.usecases.StartAppUseCase
          return (T) DataModule_ProvideStartAppUseCaseFactory.provideStartAppUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // alnera.ru.domain.usecases.PushUseCase
          return (T) DataModule_ProvidePushUseCaseFactory.providePushUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // alnera.ru.domain.utils.models.Configuration
          return (T) DataModule_ProvideConfigurationFactory.provideConfiguration(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // alnera.ru.domain.usecases.onboarding.OnboardingUseCase
          return (T) DataModule_ProvideOnboardingUseCaseFactory.provideOnboardingUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34: // alnera.ru.domain.usecases.RegionsUseCase
          return (T) DataModule_ProvideRegionsUseCaseFactory.provideRegionsUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35: // alnera.ru.domain.usecases.OnCreateUseCase
          return (T) DataModule_ProvideOnCreateUseCaseFactory.provideOnCreateUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // alnera.ru.domain.usecases.UpdatePlaylistUseCase
          return (T) DataModule_ProvideUpdatePlaylistUseCaseFactory.provideUpdatePlaylistUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37: // alnera.ru.domain.usecases.PoliciesUseCase
          return (T) DataModule_ProvidePoliciesUseCaseFactory.providePoliciesUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // alnera.ru.domain.playlist.PlaylistUseCase
          return (T) DataModule_ProvidePlaylistUseCaseFactory.providePlaylistUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39: // alnera.ru.domain.usecases.ReturnFromKidsUseCase
          return (T) DataModule_ProvideReturnFromKidsUseCaseFactory.provideReturnFromKidsUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40: // alnera.ru.common.domain.repositories.PlaylistRepository
          // The common PlaylistRepository joins a fresh local source, a fresh remote source (which
          // pulls ids 41 and 15) and the cached category-all name (id 42). The sources are built
          // once because this case is cached.
          return (T) PlaylistModule_ProvidePlaylistRepositoryFactory.providePlaylistRepository(singletonCImpl.playlistModule, singletonCImpl.playlistLocalSource(), singletonCImpl.playlistRemoteSource(), singletonCImpl.provideCategoryAllNameProvider.get());

          case 41: // alnera.ru.common.di.PackInfoProvider
          // PackInfoProvider comes from alnera.ru.ctv.di.PlaylistModule, held as playlistModule2,
          // with no other inputs.
          return (T) PlaylistModule_ProvideBillingRepositoryFactory.provideBillingRepository(singletonCImpl.playlistModule2);

          case 42: // java.lang.String
          return (T) PlaylistModule_ProvideCategoryAllNameFactory.provideCategoryAllName(singletonCImpl.playlistModule2, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 43: // alnera.ru.domain.channel.ChannelRepository
          return (T) DataModule_ProvideChannelRepositoryFactory.provideChannelRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44: // alnera.ru.common.domain.repositories.AuthorizeRepository
          // Arguments are evaluated left to right. authorizeRemoteSource() runs first and builds
          // its own local source, then authorizeLocalSource() builds a second one for the
          // repository. Both read the cached SharedPreferences of case 45.
          return (T) AuthorizeModule_ProvideAuthorizeRepositoryFactory.provideAuthorizeRepository(singletonCImpl.authorizeModule, singletonCImpl.authorizeRemoteSource(), singletonCImpl.authorizeLocalSource());

          case 45: // android.content.SharedPreferences
          return (T) AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory.provideAuthorizeSharedPreferences(singletonCImpl.authorizeModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 46: // alnera.ru.di.repository.XTokenRepository
          // XTokenRepository needs nothing but XTokenModule. It is cached, so every XTokenUseCase
          // wraps the same repository.
          return (T) XTokenModule_ProvideXTokenRepositoryFactory.provideXTokenRepository(singletonCImpl.xTokenModule);

          case 47: // alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
          return (T) DataModule_ProvideChannelsDisplayModeUseCaseFactory.provideChannelsDisplayModeUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 48: // alnera.ru.domain.usecases.PlayerErrorUseCase
          return (T) DataModule_ProvidePlayerErrorUseCaseFactory.providePlayerErrorUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 49: // alnera.ru.domain.usecases.PlayerPlaylistUseCase
          return (T) DataModule_ProvidePlayerPlaylistUseCaseFactory.providePlayerPlaylistUseCase(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 50: // alnera.ru.domain.repositories.AutoPauseRepository
          // The only DataModule binding with a provider input: it reads the auto-pause DAO from
          // case 51 alongside the Context.
          return (T) DataModule_ProvideAutoPauseRepositoryFactory.provideAutoPauseRepository(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesAutoPauseDaoProvider.get());

          case 51: // alnera.ru.data.local.AutoPauseDao
          return (T) DataModule_ProvidesAutoPauseDaoFactory.providesAutoPauseDao(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if a SwitchingProvider was created with an id outside 0 to 51. The
          // AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for the retained-activity scope. It keeps the singleton so the new component can share
  // its providers.
  private static final class ActivityRetainedCBuilder implements ApplicationCtv_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.ActivityRetainedC build() {
      // Throws when savedStateHandleHolder(...) was not called, so a retained component is never
      // built without one.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Scope that outlives individual activity instances. It owns only the ActivityRetainedLifecycle
  // provider, and it passes itself plus the singleton to every activity and view-model builder it
  // creates.
  private static final class ActivityRetainedCImpl extends ApplicationCtv_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Memoized per retained component. Each retained scope gets its own lifecycle object, built
      // on the first getActivityRetainedLifecycle() call and reused afterwards.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and therefore its
      // lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch design as the singleton version but with a single case, so 0 is the only
     * valid id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Asks Hilt's lifecycle module for an ActivityRetainedLifecycle. The DoubleCheck wrapper
          // in initialize keeps that result for this retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity scope builder. The Activity is required, and build() throws if it is missing.
  private static final class ActivityCBuilder implements ApplicationCtv_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity scope. It holds no providers, and its two inject methods leave the activity
  // untouched. It mainly serves as the parent that builds fragment, view and view-model builders
  // and supplies the view-model key map.
  private static final class ActivityCImpl extends ApplicationCtv_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a fresh ViewModelCBuilder on each call. Hilt's view-model factory
      // uses the keys to pick which ViewModel classes it builds through that builder. The builder
      // is tied to this activity's retained component, so view models created here see the same
      // retained scope.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Seven entries, one per Hilt view model, keyed by class-name strings; LazyClassKeyMap
      // resolves Class lookups against those names. The expected size of 7 only presizes the
      // builder. A new view model needs an entry both here and in
      // ViewModelCImpl.getHiltViewModelMap.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(7).put(ChannelListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelListViewModel_HiltModules.KeyModule.provide()).put(EpgChannelsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EpgChannelsViewModel_HiltModules.KeyModule.provide()).put(EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EpgViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SidebarViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SidebarViewModel_HiltModules.KeyModule.provide()).put(VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Another new builder per call. Callers supply the SavedStateHandle and ViewModelLifecycle
      // before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder carries the singleton, retained and activity components, so
      // fragment-scope code can reach all three.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // The view builder gets the same three parents, so activity-attached views can reach the
      // singleton providers.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectBaseMainActivity(BaseMainActivity baseMainActivity) {
    }
  }

  // Builder for the fragment scope. A Fragment must be supplied, and build() throws if
  // fragment(...) was never called.
  private static final class FragmentCBuilder implements ApplicationCtv_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment scope. Only VideoFragment and EpgChannelsFragment receive members; the remaining
  // inject methods leave their fragments as they are.
  private static final class FragmentCImpl extends ApplicationCtv_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * A new CurrentToDailyEpgUseCase per injection, always wrapping the cached EpgRepository. Each
     * EpgChannelsFragment gets its own use case over shared EPG data.
     */
    CurrentToDailyEpgUseCase currentToDailyEpgUseCase() {
      return new CurrentToDailyEpgUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Defers to the parent activity, so fragments use the same view-model keys and builder setup
      // as their activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views created inside a fragment receive all four parent components.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectVideoFragment(VideoFragment videoFragment) {
      injectVideoFragment2(videoFragment);
    }

    @Override
    public void injectEpgChannelsFragment(EpgChannelsFragment epgChannelsFragment) {
      injectEpgChannelsFragment2(epgChannelsFragment);
    }

    @Override
    public void injectSidebarFragment(SidebarFragment sidebarFragment) {
    }

    @Override
    public void injectAboutDeviceFragment(AboutDeviceFragment aboutDeviceFragment) {
    }

    @Override
    public void injectChannelListFragment(ChannelListFragment channelListFragment) {
    }

    @Override
    public void injectEpgFragment(EpgFragment epgFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectUserAgeFragment(UserAgeFragment userAgeFragment) {
    }

    /**
     * VideoFragment gets an ApiClient from its own apiClient() call, not the client behind any
     * cached service. Whether the two are the same object is up to ApiModule.
     */
    private VideoFragment injectVideoFragment2(VideoFragment instance) {
      VideoFragment_MembersInjector.injectApiClient(instance, singletonCImpl.apiClient());
      return instance;
    }

    /**
     * Fills the fragment's daily-EPG member with a newly built use case over the shared
     * EpgRepository.
     */
    private EpgChannelsFragment injectEpgChannelsFragment2(EpgChannelsFragment instance) {
      EpgChannelsFragment_MembersInjector.injectDailyEpgUseCase(instance, currentToDailyEpgUseCase());
      return instance;
    }
  }

  // Builder for views attached to a fragment. build() throws if no View was set.
  private static final class ViewWithFragmentCBuilder implements ApplicationCtv_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Holds references to all four parent scopes and has no providers or inject methods.
  private static final class ViewWithFragmentCImpl extends ApplicationCtv_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for views attached directly to an activity. build() throws if no View was set.
  private static final class ViewCBuilder implements ApplicationCtv_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Activity-attached view scope that only holds its three parents.
  private static final class ViewCImpl extends ApplicationCtv_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builder for the view-model scope. Both SavedStateHandle and ViewModelLifecycle must be set.
  // build() checks the handle first, so a builder missing both fails on the handle.
  private static final class ViewModelCBuilder implements ApplicationCtv_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.ViewModelC build() {
      // Both checks run before any ViewModelCImpl exists, so a view-model component is never
      // created half-configured.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // View-model scope. Its helper methods build a new use case on every call, each wrapping cached
  // singleton repositories. Two view models therefore never share a use-case object, even when
  // they share the repository underneath.
  private static final class ViewModelCImpl extends ApplicationCtv_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Unlike the singleton providers, these are not wrapped in DoubleCheck. Each get() constructs
     * a brand-new view model together with new use-case helpers.
     */
    private Provider<ChannelListViewModel> channelListViewModelProvider;

    private Provider<EpgChannelsViewModel> epgChannelsViewModelProvider;

    private Provider<EpgViewModel> epgViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SidebarViewModel> sidebarViewModelProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * New on each call. ChannelListViewModel, MainViewModel, SettingsViewModel, SidebarViewModel
     * and VideoViewModel each receive a separate instance, all over the single cached
     * EpgRepository.
     */
    CurrentEpgUseCase currentEpgUseCase() {
      return new CurrentEpgUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    /**
     * Reads two cached repositories: the domain PlaylistRepository (id 20) and
     * ConfigCategoryRepository (id 21). ConfigCategoryUseCase wraps the same category repository.
     */
    ChannelListUseCase channelListUseCase() {
      return new ChannelListUseCase(singletonCImpl.providePlaylistRepositoryProvider.get(), singletonCImpl.provideConfigCategoryRepositoryProvider.get());
    }

    /**
     * Combines the cached favourites repository (id 22) with the domain PresetsRepository (id 12).
     */
    FavouriteUseCase favouriteUseCase() {
      return new FavouriteUseCase(singletonCImpl.provideFavouritesRepositoryProvider.get(), singletonCImpl.providePresetsRepositoryProvider2.get());
    }

    ConfigCategoryUseCase configCategoryUseCase() {
      return new ConfigCategoryUseCase(singletonCImpl.provideConfigCategoryRepositoryProvider.get());
    }

    /**
     * Takes the domain ConfigRepository (id 24) and ConditionsData (id 25), both cached.
     */
    PremiumIconUseCase premiumIconUseCase() {
      return new PremiumIconUseCase(singletonCImpl.provideConfigRepositoryProvider2.get(), singletonCImpl.provideConditionsDataProvider.get());
    }

    EpgByNumberOfDaysUseCase epgByNumberOfDaysUseCase() {
      return new EpgByNumberOfDaysUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    AdCodeEpgUseCase adCodeEpgUseCase() {
      return new AdCodeEpgUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    /**
     * Takes three cached inputs: the domain PlaylistRepository, Configuration (id 32) and
     * ConditionsData.
     */
    KidsModeUseCase kidsModeUseCase() {
      return new KidsModeUseCase(singletonCImpl.providePlaylistRepositoryProvider.get(), singletonCImpl.provideConfigurationProvider.get(), singletonCImpl.provideConditionsDataProvider.get());
    }

    /**
     * Wraps the domain PresetsRepository only.
     */
    UserRegionUseCase userRegionUseCase() {
      return new UserRegionUseCase(singletonCImpl.providePresetsRepositoryProvider2.get());
    }

    /**
     * Joins the common EpgRepository with the common PlaylistRepository (id 40). The first
     * MainViewModel built therefore triggers the playlist remote-source chain if nothing earlier
     * did.
     */
    RegionCodeUseCase regionCodeUseCase() {
      return new RegionCodeUseCase(singletonCImpl.provideEpgRepositoryProvider.get(), singletonCImpl.providePlaylistRepositoryProvider2.get());
    }

    /**
     * The only path in this component to the AuthorizeRepository (id 44). The first call here
     * builds the authorization chain, including the authorize SharedPreferences and
     * XTokenRepository.
     */
    SendFingerprintUseCase sendFingerprintUseCase() {
      return new SendFingerprintUseCase(singletonCImpl.provideAuthorizeRepositoryProvider.get());
    }

    /**
     * Uses the common ConfigRepository (id 18), the same cached one the EpgRepository holds.
     */
    TimeDiffUseCase timeDiffUseCase() {
      return new TimeDiffUseCase(singletonCImpl.provideConfigRepositoryProvider.get());
    }

    /**
     * Another fresh use case over the cached EpgRepository. Only VideoViewModel receives it.
     */
    CurrentAndNextEpgUseCase currentAndNextEpgUseCase() {
      return new CurrentAndNextEpgUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    /**
     * Wraps its own new CurrentEpgUseCase rather than a shared one. VideoViewModel therefore ends
     * up with two distinct CurrentEpgUseCase objects over one EpgRepository.
     */
    CurrentEpgIdUseCase currentEpgIdUseCase() {
      return new CurrentEpgIdUseCase(currentEpgUseCase());
    }

    CurrentValvoroEpgIdUseCase currentValvoroEpgIdUseCase() {
      return new CurrentValvoroEpgIdUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    /**
     * Forces the auto-pause repository (id 50) and its DAO (id 51) on first use. VideoViewModel is
     * the only view model that asks for it.
     */
    AutoPauseUseCase autoPauseUseCase() {
      return new AutoPauseUseCase(singletonCImpl.provideAutoPauseRepositoryProvider.get());
    }

    NextEpgUseCase nextEpgUseCase() {
      return new NextEpgUseCase(singletonCImpl.provideEpgRepositoryProvider.get());
    }

    /**
     * Reads the domain PresetsRepository and the cached Configuration.
     */
    GetMaxQualityUseCase getMaxQualityUseCase() {
      return new GetMaxQualityUseCase(singletonCImpl.providePresetsRepositoryProvider2.get(), singletonCImpl.provideConfigurationProvider.get());
    }

    /**
     * Assigns one SwitchingProvider per view model, ids 0 to 6. The ids match the case order in
     * get() and the entry order in getHiltViewModelMap.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.channelListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.epgChannelsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.epgViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.sidebarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.videoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Uses the same seven class-name keys as ActivityCImpl.getViewModelKeys, taken from the
      // BindsModule key holders and mapped to providers. The raw Provider casts drop each
      // provider's own type argument so all seven fit one map of Provider<ViewModel>.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(7).put(ChannelListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) channelListViewModelProvider)).put(EpgChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) epgChannelsViewModelProvider)).put(EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) epgViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SidebarViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sidebarViewModelProvider)).put(VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so this component offers no assisted view-model factories.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Per-view-model builder keyed by id. These providers are not memoized, so every get() reruns
     * its case and yields a new view model with fresh use cases but the same cached singleton
     * dependencies.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel
          // Fourteen arguments in constructor order. Both PresetsRepository types are passed, the
          // domain one first and the common one near the end. Config inputs come from two
          // bindings: ConfigUseCase (id 27) and the domain ConfigRepository (id 24).
          return (T) new ChannelListViewModel(singletonCImpl.providePresetsRepositoryProvider2.get(), singletonCImpl.providePlaylistRepositoryProvider.get(), viewModelCImpl.currentEpgUseCase(), viewModelCImpl.channelListUseCase(), viewModelCImpl.favouriteUseCase(), viewModelCImpl.configCategoryUseCase(), singletonCImpl.provideLastViewedChannelUseCaseProvider.get(), viewModelCImpl.premiumIconUseCase(), singletonCImpl.provideBillingProvider.get(), singletonCImpl.provideConditionsDataProvider.get(), singletonCImpl.providePresetsRepositoryProvider.get(), singletonCImpl.provideConfigUseCaseProvider.get(), singletonCImpl.provideLanguageUseCaseProvider.get(), singletonCImpl.provideConfigRepositoryProvider2.get());

          case 1: // alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel
          // The only view model that receives the application Context directly. It also takes both
          // PresetsRepository types.
          return (T) new EpgChannelsViewModel(viewModelCImpl.channelListUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePresetsRepositoryProvider2.get(), singletonCImpl.providePresetsRepositoryProvider.get());

          case 2: // alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel
          // Three inputs: the domain PresetsRepository, a new EpgByNumberOfDaysUseCase and the
          // domain PlaylistRepository (id 20).
          return (T) new EpgViewModel(singletonCImpl.providePresetsRepositoryProvider2.get(), viewModelCImpl.epgByNumberOfDaysUseCase(), singletonCImpl.providePlaylistRepositoryProvider.get());

          case 3: // alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel
          // Twenty-six arguments, the widest constructor here. Building it touches the config,
          // ValvoroUseCase, NskUseCase, mute, authorization, regions and both playlist chains. The
          // first MainViewModel is therefore where most cached singletons are created if nothing
          // earlier asked for them, and the argument order must stay in step with MainViewModel's
          // constructor.
          return (T) new MainViewModel(singletonCImpl.provideConfigUseCaseProvider.get(), singletonCImpl.provideValvoroUseCaseProvider.get(), singletonCImpl.provideNskUseCaseProvider.get(), singletonCImpl.providePresetsRepositoryProvider2.get(), singletonCImpl.provideConditionsDataProvider.get(), viewModelCImpl.adCodeEpgUseCase(), singletonCImpl.provideStartAppUseCaseProvider.get(), singletonCImpl.providePushUseCaseProvider.get(), viewModelCImpl.kidsModeUseCase(), singletonCImpl.provideOnboardingUseCaseProvider.get(), singletonCImpl.provideRegionsUseCaseProvider.get(), singletonCImpl.provideOnCreateUseCaseProvider.get(), singletonCImpl.provideUpdatePlaylistUseCaseProvider.get(), singletonCImpl.providePoliciesUseCaseProvider.get(), viewModelCImpl.currentEpgUseCase(), viewModelCImpl.userRegionUseCase(), singletonCImpl.provideLanguageUseCaseProvider.get(), singletonCImpl.provideMuteModeRepositoryProvider.get(), singletonCImpl.providePlaylistUseCaseProvider.get(), singletonCImpl.provideReturnFromKidsUseCaseProvider.get(), viewModelCImpl.regionCodeUseCase(), singletonCImpl.provideConfigRepositoryProvider2.get(), singletonCImpl.provideChannelRepositoryProvider.get(), viewModelCImpl.sendFingerprintUseCase(), singletonCImpl.providePresetsRepositoryProvider.get(), viewModelCImpl.timeDiffUseCase());

          case 4: // alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel
          // Eight inputs, including ChannelsDisplayModeUseCase (id 47), which only this and
          // SidebarViewModel receive.
          return (T) new SettingsViewModel(singletonCImpl.providePresetsRepositoryProvider2.get(), singletonCImpl.provideConditionsDataProvider.get(), singletonCImpl.provideRegionsUseCaseProvider.get(), singletonCImpl.provideUpdatePlaylistUseCaseProvider.get(), viewModelCImpl.currentEpgUseCase(), singletonCImpl.provideLanguageUseCaseProvider.get(), singletonCImpl.providePresetsRepositoryProvider.get(), singletonCImpl.provideChannelsDisplayModeUseCaseProvider.get());

          case 5: // alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel
          // Fifteen inputs. It builds its own ChannelListUseCase, FavouriteUseCase,
          // KidsModeUseCase, PremiumIconUseCase and ConfigCategoryUseCase, separate from the ones
          // ChannelListViewModel receives.
          return (T) new SidebarViewModel(singletonCImpl.providePresetsRepositoryProvider2.get(), viewModelCImpl.currentEpgUseCase(), viewModelCImpl.channelListUseCase(), viewModelCImpl.favouriteUseCase(), viewModelCImpl.kidsModeUseCase(), viewModelCImpl.premiumIconUseCase(), singletonCImpl.provideBillingProvider.get(), singletonCImpl.provideConditionsDataProvider.get(), singletonCImpl.provideStartAppUseCaseProvider.get(), singletonCImpl.provideConfigurationProvider.get(), singletonCImpl.providePushUseCaseProvider.get(), singletonCImpl.provideReturnFromKidsUseCaseProvider.get(), singletonCImpl.provideChannelsDisplayModeUseCaseProvider.get(), singletonCImpl.providePresetsRepositoryProvider.get(), viewModelCImpl.configCategoryUseCase());

          case 6: // alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel
          // Twenty arguments. It shares the cached MuteModeRepository with MainViewModel and
          // PlayerWindowService. It is the only consumer of PlayerErrorUseCase,
          // PlayerPlaylistUseCase and the auto-pause and max-quality use cases.
          return (T) new VideoViewModel(singletonCImpl.providePlaylistUseCaseProvider.get(), singletonCImpl.provideConfigUseCaseProvider.get(), singletonCImpl.providePresetsRepositoryProvider2.get(), singletonCImpl.provideBillingProvider.get(), viewModelCImpl.currentAndNextEpgUseCase(), viewModelCImpl.currentEpgUseCase(), singletonCImpl.providePlayerErrorUseCaseProvider.get(), singletonCImpl.provideMuteModeRepositoryProvider.get(), singletonCImpl.provideConfigurationProvider.get(), singletonCImpl.provideReturnFromKidsUseCaseProvider.get(), singletonCImpl.provideLanguageUseCaseProvider.get(), singletonCImpl.providePlayerPlaylistUseCaseProvider.get(), viewModelCImpl.currentEpgIdUseCase(), viewModelCImpl.currentValvoroEpgIdUseCase(), singletonCImpl.providePresetsRepositoryProvider.get(), viewModelCImpl.autoPauseUseCase(), viewModelCImpl.nextEpgUseCase(), viewModelCImpl.channelListUseCase(), viewModelCImpl.getMaxQualityUseCase(), singletonCImpl.provideConfigRepositoryProvider2.get());

          // Ids outside 0 to 6 end here with an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service scope builder. A Service must be supplied, or build() throws.
  private static final class ServiceCBuilder implements ApplicationCtv_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ApplicationCtv_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service scope. Only PlayerWindowService receives a member, and only the mute repository.
  private static final class ServiceCImpl extends ApplicationCtv_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectPlayerWindowService(PlayerWindowService playerWindowService) {
      injectPlayerWindowService2(playerWindowService);
    }

    private PlayerWindowService injectPlayerWindowService2(PlayerWindowService instance) {
      // Injects the same cached MuteModeRepository that VideoViewModel and MainViewModel receive,
      // so the service and the player screens work with one repository object.
      PlayerWindowService_MembersInjector.injectMuteRepository(instance, singletonCImpl.provideMuteModeRepositoryProvider.get());
      return instance;
    }
  }
}

/*
 * The component types of the app's Hilt graph. DaggerApplicationCtv_HiltComponents_SingletonC
 * implements each of them; the Hilt runtime reaches the components only through the entry point
 * interfaces these classes extend.
 */
package alnera.ru.ctv;

import alnera.ru.common.domain.repositories.presets.PresetsRepository;
import alnera.ru.common.domain.usecases.language.LanguageUseCase;
import alnera.ru.ctv.Services.PlayerWindowService_GeneratedInjector;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.AboutDeviceFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.EpgFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.SettingsFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.UserAgeFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import kotlin.jvm.functions.Function0;
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData;

/**
 * Holder of the component classes only; the private constructor keeps it from being instantiated.
 */
public final class ApplicationCtv_HiltComponents {
  private ApplicationCtv_HiltComponents() {
  }

  /**
   * The app-wide component and root of the others: it injects ApplicationCtv and, through its
   * builder entry points, starts the activity-retained and service components.
   */
  public abstract static class SingletonC implements ApplicationCtv_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
    /**
     * Gives the builder that ActivityRetainedComponentManager uses to create an ActivityRetainedC
     * for each activity's retained scope.
     */
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Gives the builder that ServiceComponentManager uses to create a ServiceC for a service such
     * as PlayerWindowService.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();

    /**
     * This and the next three accessors let code outside injected classes fetch these bindings
     * straight from the singleton component.
     */
    public abstract Function0<Boolean> getProvideActivateStatus();

    public abstract LanguageUseCase getLanguageUseCase();

    public abstract OwnMetricaData provideOwnMetricaData();

    public abstract PresetsRepository provideNewPresetsRepository();
  }

  /**
   * Lives across configuration changes of one activity and parents both ActivityC and ViewModelC;
   * its lifecycle entry point lets the retained lifecycle's listeners hear when the activity
   * finishes for good.
   */
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    /**
     * The type retainedComponentBuilder hands out.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Created per activity under ActivityRetainedC; it injects MainActivity and BaseMainActivity,
   * supplies the default ViewModel factory, and starts fragment and view components.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      BaseMainActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      GeneratedComponent {


    /**
     * ActivityComponentManager builds ActivityC through this type, handing it the activity first.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created per ViewModel; HiltViewModelFactory reaches the ViewModel providers through its entry
   * point.
   */
  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    /**
     * HiltViewModelFactory passes the SavedStateHandle and ViewModelLifecycle to this builder
     * before building.
     */
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * For views attached straight to an activity; it lists no view injector.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Created per fragment under ActivityC; it injects eight fragments, from VideoFragment to
   * UserAgeFragment, supplies their default ViewModel factory and starts components for views
   * inside fragments.
   */
  public abstract static class FragmentC implements VideoFragment_GeneratedInjector,
      EpgChannelsFragment_GeneratedInjector,
      SidebarFragment_GeneratedInjector,
      AboutDeviceFragment_GeneratedInjector,
      ChannelListFragment_GeneratedInjector,
      EpgFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      UserAgeFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent,
      GeneratedComponent {








    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views created from a fragment's context; it lists no injector.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created per service under SingletonC; its only injector is PlayerWindowService's.
   */
  public abstract static class ServiceC implements PlayerWindowService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Takes the service instance before building.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }
}

/*
 * Builds and wires the app's tree of dependency-injection components. A root singleton component
 * sits at the top. Below it are an activity-retained level and per-service, per-activity,
 * per-fragment, per-view and per-view-model levels, each made through a builder that null-checks
 * its one required Android input and passes its parent components down. Callers start with
 * builder(), supply an ApplicationContextModule, call build(), and then go down through
 * retainedComponentBuilder() and activityComponentBuilder() to the fragment and view builders.
 * View models are found by fully qualified class name in a map of lazily made providers, and each
 * provider builds one view model type, chosen by an integer id. Three objects are cached: the
 * collection service and the sleep monitor repository in the root, and the retained lifecycle one
 * level down. The repositories and view models shown here are built anew on each request.
 */
package com.dortemex.squirrelsleep.squirrel;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dortemex.squirrelsleep.base.BaseFragment;
import com.dortemex.squirrelsleep.home.HomeActivity;
import com.dortemex.squirrelsleep.home.HomeActivity_MembersInjector;
import com.dortemex.squirrelsleep.home.di.AppServiceProvider;
import com.dortemex.squirrelsleep.home.di.AppServiceProvider_BindAppConfigServiceFactory;
import com.dortemex.squirrelsleep.home.di.AudioPageServiceProvider;
import com.dortemex.squirrelsleep.home.di.AudioPageServiceProvider_BindAudioPageServiceFactory;
import com.dortemex.squirrelsleep.home.di.AuthApiServiceProvider;
import com.dortemex.squirrelsleep.home.di.AuthApiServiceProvider_BindAuthApiServiceFactory;
import com.dortemex.squirrelsleep.home.di.CollectionServiceProvider;
import com.dortemex.squirrelsleep.home.di.CollectionServiceProvider_BindCollectionServiceProvideFactory;
import com.dortemex.squirrelsleep.home.di.HelpFeedbackServiceProvider;
import com.dortemex.squirrelsleep.home.di.HelpFeedbackServiceProvider_BindHelpFeedbackServiceFactory;
import com.dortemex.squirrelsleep.home.di.HomePageConfig_ProvideFragmentsFactory;
import com.dortemex.squirrelsleep.home.di.HomePageConfig_ProvideTabDrawablesFactory;
import com.dortemex.squirrelsleep.home.di.HomePageConfig_ProvideTabTextsFactory;
import com.dortemex.squirrelsleep.home.di.OssRepoProvider;
import com.dortemex.squirrelsleep.home.di.SleepMonitorRepositoryProvider;
import com.dortemex.squirrelsleep.home.di.SleepMonitorRepositoryProvider_ProvideSleepMonitorRepositoryFactory;
import com.dortemex.squirrelsleep.home.di.SplashServiceProvider;
import com.dortemex.squirrelsleep.home.di.SplashServiceProvider_BindLoginServiceFactory;
import com.dortemex.squirrelsleep.home.di.UploadFileServiceProvider;
import com.dortemex.squirrelsleep.home.di.UploadFileServiceProvider_BindUploadFileServiceFactory;
import com.dortemex.squirrelsleep.home.di.UserInfoServiceProvider;
import com.dortemex.squirrelsleep.home.di.UserInfoServiceProvider_BindUploadFileServiceFactory;
import com.dortemex.squirrelsleep.home.repository.AppConfigRepository;
import com.dortemex.squirrelsleep.home.repository.AudioPageRepository;
import com.dortemex.squirrelsleep.home.repository.AuthApiRepository;
import com.dortemex.squirrelsleep.home.repository.CollectionRepository;
import com.dortemex.squirrelsleep.home.repository.HelpFeedbackRepository;
import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository;
import com.dortemex.squirrelsleep.home.repository.SplashRepository;
import com.dortemex.squirrelsleep.home.repository.UploadFileRepository;
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository;
import com.dortemex.squirrelsleep.home.service.CollectionService;
import com.dortemex.squirrelsleep.home.ui.fallasleep.HelpAsleepMusicFragment;
import com.dortemex.squirrelsleep.home.ui.fallasleep.HomeHelpAsleepFragment;
import com.dortemex.squirrelsleep.home.ui.fallasleep.SoundEffectFragment;
import com.dortemex.squirrelsleep.home.ui.favorite_history.SoundFavoriteFragment;
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogAccountCancelFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogBindPhoneFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePasswordByOldPasswordFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePasswordBySmsCodeFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePhoneFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogClearCacheFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogHelpFeedbackFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineAccountFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineInformationFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineSettingFragment;
import com.dortemex.squirrelsleep.home.ui.mine.DialogThirdAccountFragment;
import com.dortemex.squirrelsleep.home.ui.report.DailyReportFragment;
import com.dortemex.squirrelsleep.home.ui.report.HomeReportFragment;
import com.dortemex.squirrelsleep.home.ui.report.SleepAnalysisFragment;
import com.dortemex.squirrelsleep.home.ui.report.SleepGeneralCommentFragment;
import com.dortemex.squirrelsleep.home.ui.report.SleepSoundFragment;
import com.dortemex.squirrelsleep.home.ui.report.SleepTrendsFragment;
import com.dortemex.squirrelsleep.home.ui.startsleep.HomeSleepFragment;
import com.dortemex.squirrelsleep.home.ui.startsleep.SleepMonitorFragment;
import com.dortemex.squirrelsleep.home.ui.startsleep.SleepStartFragment;
import com.dortemex.squirrelsleep.home.viewmodel.AccountCancelViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.AccountCancelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.ChangePhoneViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.ChangePhoneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.ClearCacheViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.ClearCacheViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.MineSettingViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.MineSettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.MineThirdAccountBindViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.MineThirdAccountBindViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.MusicViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.MusicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.SoundFavoriteViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.SoundFavoriteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.home.viewmodel.StartSleepViewModel;
import com.dortemex.squirrelsleep.home.viewmodel.StartSleepViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.login.LoginActivity;
import com.dortemex.squirrelsleep.login.di.LoginServiceProvider;
import com.dortemex.squirrelsleep.login.di.LoginServiceProvider_BindLoginServiceFactory;
import com.dortemex.squirrelsleep.login.repository.LoginRepository;
import com.dortemex.squirrelsleep.login.ui.DialogForgetPasswordFragment;
import com.dortemex.squirrelsleep.login.ui.LoginInWithCodeFragment;
import com.dortemex.squirrelsleep.login.ui.LoginInWithPasswordFragment;
import com.dortemex.squirrelsleep.login.ui.LoginRegisterFragment;
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel;
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel;
import com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel;
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Lazy;

/**
 * The root component: one instance serves the whole app and is the parent of every other component
 * here. The unchecked and rawtypes suppressions cover the raw Provider casts in
 * getHiltViewModelMap and the (T) casts in SwitchingProvider.get.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  // Kept so that ActivityCImpl can get the Application when it builds the view model factory
  // factory; it is never null, because Builder.build refuses to run without it.
  private final ApplicationContextModule applicationContextModule;

  // Self-reference handed to every child builder, so that all components below reach this same
  // root and its cached instances.
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  // Module instance from the Builder; if the caller did not supply one, build() makes a fresh one.
  // It is read only by getCollectionService.
  private final CollectionServiceProvider collectionServiceProvider;

  // Holds a MemoizedSentinel until the first getSleepMonitorRepository call, then the single
  // repository for the rest of the component's life. It is volatile so that a thread reading it
  // without the lock sees a fully published instance.
  private volatile Object sleepMonitorRepository = new MemoizedSentinel();

  // Same sentinel scheme as sleepMonitorRepository, for the one CollectionService that every
  // CollectionRepository built below wraps.
  private volatile Object collectionService = new MemoizedSentinel();

  // Private; in this file only Builder.build calls it, after the required module has been checked.
  private DaggerApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
        CollectionServiceProvider collectionServiceProviderParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.collectionServiceProvider = collectionServiceProviderParam;
  }

  // Each call returns a new, empty Builder; nothing is shared between builders.
  public static Builder builder() {
    return new Builder();
  }

  // Lazy singleton with double-checked locking. The fast path is one volatile read. Only while the
  // field still holds the sentinel does the method lock and create the service.
  private CollectionService getCollectionService() {
    Object local = collectionService;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself. All threads that see the sentinel read the same
      // object from the field, so they queue on one monitor.
      synchronized (local) {
        // Re-read under the lock: another thread may have stored the service while this one
        // waited, and creating a second instance would break the singleton rule.
        local = collectionService;
        if (local instanceof MemoizedSentinel) {
          local = CollectionServiceProvider_BindCollectionServiceProvideFactory.provideCollectionService(collectionServiceProvider);
          // DoubleCheck.reentrantCheck returns the new instance to store. If the field was already
          // filled during creation by a re-entrant call with a different object, it throws
          // IllegalStateException instead.
          collectionService = DoubleCheck.reentrantCheck(collectionService, local);
        }
      }
    }
    // On the fast path, local is the cached service read at the top; on the slow path, it is the
    // one just stored.
    return (CollectionService) local;
  }

  // Same locking pattern as getCollectionService. ClearCacheViewModel (id 3) and
  // HomeSleepTrendsViewModel (id 7) both call it, so they share one repository instance across all
  // view model components.
  private HomeSleepMonitorRepository getSleepMonitorRepository() {
    Object local = sleepMonitorRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sleepMonitorRepository;
        if (local instanceof MemoizedSentinel) {
          // The factory takes no module instance, so the SleepMonitorRepositoryProvider passed to
          // the Builder has no part in how this repository is made.
          local = SleepMonitorRepositoryProvider_ProvideSleepMonitorRepositoryFactory.provideSleepMonitorRepository();
          sleepMonitorRepository = DoubleCheck.reentrantCheck(sleepMonitorRepository, local);
        }
      }
    }
    return (HomeSleepMonitorRepository) local;
  }

  // No members are injected into App by this component; the body is empty.
  @Override
  public void injectApp(App app) {
  }

  // Each call returns a new builder bound to this root. The caller must set a Service before
  // build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Each call gives a new builder, and each build() on it gives a new retained component with its
  // own lifecycle cache.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Collects the one required input for a service component. service() rejects null with a
  // NullPointerException, and build() fails if service() was never called.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam) {
      this.singletonC = singletonCParam;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was not called; the builder
      // keeps no default.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // The retained builder needs no Android input, so build() can be called right away.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam) {
      this.singletonC = singletonCParam;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Service-level component. It keeps a link to the root and adds no bindings or inject methods of
  // its own here.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonCParam,
        Service serviceParam) {
      this.singletonC = singletonCParam;
    }
  }

  // One instance per retained scope. It holds the lazily made retained lifecycle and hands itself
  // to the activity and view model builders, so the activities and view models under it share that
  // lifecycle.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Sentinel until lifecycle() first runs, then the scope's single lifecycle object; volatile
     * for the lock-free read in lifecycle().
     */
    private volatile Object activityRetainedLifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonCParam) {
      this.singletonC = singletonCParam;
    }

    /**
     * Same double-checked creation as the root getters. It returns Object, and
     * getActivityRetainedLifecycle casts the result. At most one lifecycle is made per retained
     * component, even when several threads race.
     */
    private Object lifecycle() {
      Object local = activityRetainedLifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = activityRetainedLifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            // The reentrancy check guards against a different lifecycle being stored during
            // creation, as in the root getters.
            activityRetainedLifecycle = DoubleCheck.reentrantCheck(activityRetainedLifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * Each call yields a new builder that links a future activity component to this retained
     * component and to the root.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast holds because lifecycle() stores only what
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance returned.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Builder for one activity's component. activity() must be given a non-null Activity, or
     * build() throws.
     */
    private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        // Throws IllegalStateException naming Activity when activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }

    /**
     * Builder for a view model component. It needs the SavedStateHandle of the view model being
     * created, and build() fails without it.
     */
    private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public App_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // Every build() makes fresh instances of all eight service-provider modules, so two view
        // model components never share a module object. The collection service is the exception:
        // it goes through the root's cached getter instead.
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, new AppServiceProvider(), new AudioPageServiceProvider(), new AuthApiServiceProvider(), new HelpFeedbackServiceProvider(), new LoginServiceProvider(), new SplashServiceProvider(), new UploadFileServiceProvider(), new UserInfoServiceProvider(), savedStateHandle);
      }
    }

    /**
     * Per-view-model component. It holds the module instances from its builder, builds
     * repositories on demand, and exposes the class-name-to-provider map that is used to create
     * view models.
     */
    private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
      private final AppServiceProvider appServiceProvider;

      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final UserInfoServiceProvider userInfoServiceProvider;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final AudioPageServiceProvider audioPageServiceProvider;

      private final HelpFeedbackServiceProvider helpFeedbackServiceProvider;

      private final AuthApiServiceProvider authApiServiceProvider;

      private final UploadFileServiceProvider uploadFileServiceProvider;

      private final SplashServiceProvider splashServiceProvider;

      private final LoginServiceProvider loginServiceProvider;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * These 22 provider fields start null and are filled on first use without locking. A race
       * can create two SwitchingProviders for the same id, but they are interchangeable, since
       * each holds only the component links and the id.
       */
      private volatile Provider<AccountCancelViewModel> accountCancelViewModelProvider;

      private volatile Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

      private volatile Provider<ChangePhoneViewModel> changePhoneViewModelProvider;

      private volatile Provider<ClearCacheViewModel> clearCacheViewModelProvider;

      private volatile Provider<CollectionViewModel> collectionViewModelProvider;

      private volatile Provider<HelpAsleepDescViewModel> helpAsleepDescViewModelProvider;

      private volatile Provider<HelpFeedbackViewModel> helpFeedbackViewModelProvider;

      private volatile Provider<HomeSleepTrendsViewModel> homeSleepTrendsViewModelProvider;

      private volatile Provider<HomeViewModel> homeViewModelProvider;

      private volatile Provider<LoginConfigViewModel> loginConfigViewModelProvider;

      private volatile Provider<LoginRegisterAndForgetCheckPhoneViewModel> loginRegisterAndForgetCheckPhoneViewModelProvider;

      private volatile Provider<LoginViewModel> loginViewModelProvider;

      private volatile Provider<MineAccountViewModel> mineAccountViewModelProvider;

      private volatile Provider<MineInformationViewModel> mineInformationViewModelProvider;

      private volatile Provider<MineSettingViewModel> mineSettingViewModelProvider;

      private volatile Provider<MineThirdAccountBindViewModel> mineThirdAccountBindViewModelProvider;

      private volatile Provider<MusicPlayViewModel> musicPlayViewModelProvider;

      private volatile Provider<MusicViewModel> musicViewModelProvider;

      private volatile Provider<SleepSoundViewModel> sleepSoundViewModelProvider;

      private volatile Provider<SoundFavoriteViewModel> soundFavoriteViewModelProvider;

      private volatile Provider<SplashViewModel> splashViewModelProvider;

      private volatile Provider<StartSleepViewModel> startSleepViewModelProvider;

      private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, AppServiceProvider appServiceProviderParam,
          AudioPageServiceProvider audioPageServiceProviderParam,
          AuthApiServiceProvider authApiServiceProviderParam,
          HelpFeedbackServiceProvider helpFeedbackServiceProviderParam,
          LoginServiceProvider loginServiceProviderParam,
          SplashServiceProvider splashServiceProviderParam,
          UploadFileServiceProvider uploadFileServiceProviderParam,
          UserInfoServiceProvider userInfoServiceProviderParam, SavedStateHandle savedStateHandleParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.appServiceProvider = appServiceProviderParam;
        this.audioPageServiceProvider = audioPageServiceProviderParam;
        this.authApiServiceProvider = authApiServiceProviderParam;
        this.helpFeedbackServiceProvider = helpFeedbackServiceProviderParam;
        this.loginServiceProvider = loginServiceProviderParam;
        this.splashServiceProvider = splashServiceProviderParam;
        this.uploadFileServiceProvider = uploadFileServiceProviderParam;
        this.userInfoServiceProvider = userInfoServiceProviderParam;


      }

      /**
       * Each repository helper here builds a new repository around a service from its module. Two
       * view models, or one view model with two parameters, never share a repository. For example,
       * SplashViewModel (id 20) gets three separate repositories.
       */
      private AppConfigRepository appConfigRepository() {
        return new AppConfigRepository(AppServiceProvider_BindAppConfigServiceFactory.provideAppConfigService(appServiceProvider));
      }

      private AudioPageRepository audioPageRepository() {
        return new AudioPageRepository(AudioPageServiceProvider_BindAudioPageServiceFactory.provideAudioPageService(audioPageServiceProvider));
      }

      private AuthApiRepository authApiRepository() {
        return new AuthApiRepository(AuthApiServiceProvider_BindAuthApiServiceFactory.provideAuthApiService(authApiServiceProvider));
      }

      /**
       * A new repository on each call, but always wrapping the single root CollectionService.
       * CollectionViewModel (id 4) and SplashViewModel (id 20) therefore read and write through
       * the same service.
       */
      private CollectionRepository collectionRepository() {
        return new CollectionRepository(singletonC.getCollectionService());
      }

      private HelpFeedbackRepository helpFeedbackRepository() {
        return new HelpFeedbackRepository(HelpFeedbackServiceProvider_BindHelpFeedbackServiceFactory.provideHelpFeedbackService(helpFeedbackServiceProvider));
      }

      private LoginRepository loginRepository() {
        return new LoginRepository(LoginServiceProvider_BindLoginServiceFactory.provideLoginService(loginServiceProvider));
      }

      private SplashRepository splashRepository() {
        return new SplashRepository(SplashServiceProvider_BindLoginServiceFactory.provideSplashService(splashServiceProvider));
      }

      private UploadFileRepository uploadFileRepository() {
        return new UploadFileRepository(UploadFileServiceProvider_BindUploadFileServiceFactory.provideUploadFileService(uploadFileServiceProvider));
      }

      private UserInfoRepository userInfoRepository() {
        return new UserInfoRepository(UserInfoServiceProvider_BindUploadFileServiceFactory.provideUserInfoService(userInfoServiceProvider));
      }

      // Providers are created on first use; the id selects the view model in SwitchingProvider.
      private Provider<AccountCancelViewModel> getAccountCancelViewModelProvider() {
        Provider<AccountCancelViewModel> local = accountCancelViewModelProvider;
        if (local == null) {
          // The id passed here must match case 0 in SwitchingProvider.get. Because the (T) cast
          // there is unchecked, a mismatched id would return the wrong view model type, and the
          // failure would show up only later as a ClassCastException where the value is used.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
          accountCancelViewModelProvider = local;
        }
        return local;
      }

      private Provider<ChangePasswordViewModel> getChangePasswordViewModelProvider() {
        Provider<ChangePasswordViewModel> local = changePasswordViewModelProvider;
        if (local == null) {
          // Id 1 selects ChangePasswordViewModel, which is built with an AuthApiRepository.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
          changePasswordViewModelProvider = local;
        }
        return local;
      }

      private Provider<ChangePhoneViewModel> getChangePhoneViewModelProvider() {
        Provider<ChangePhoneViewModel> local = changePhoneViewModelProvider;
        if (local == null) {
          // Id 2 selects ChangePhoneViewModel, also built with a fresh AuthApiRepository.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
          changePhoneViewModelProvider = local;
        }
        return local;
      }

      private Provider<ClearCacheViewModel> getClearCacheViewModelProvider() {
        Provider<ClearCacheViewModel> local = clearCacheViewModelProvider;
        if (local == null) {
          // Id 3 selects ClearCacheViewModel, which uses the root's shared sleep monitor
          // repository.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
          clearCacheViewModelProvider = local;
        }
        return local;
      }

      private Provider<CollectionViewModel> getCollectionViewModelProvider() {
        Provider<CollectionViewModel> local = collectionViewModelProvider;
        if (local == null) {
          // Id 4 selects CollectionViewModel, built around a repository over the root collection
          // service.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
          collectionViewModelProvider = local;
        }
        return local;
      }

      private Provider<HelpAsleepDescViewModel> getHelpAsleepDescViewModelProvider() {
        Provider<HelpAsleepDescViewModel> local = helpAsleepDescViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
          helpAsleepDescViewModelProvider = local;
        }
        return local;
      }

      private Provider<HelpFeedbackViewModel> getHelpFeedbackViewModelProvider() {
        Provider<HelpFeedbackViewModel> local = helpFeedbackViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
          helpFeedbackViewModelProvider = local;
        }
        return local;
      }

      private Provider<HomeSleepTrendsViewModel> getHomeSleepTrendsViewModelProvider() {
        Provider<HomeSleepTrendsViewModel> local = homeSleepTrendsViewModelProvider;
        if (local == null) {
          // Id 7 selects HomeSleepTrendsViewModel, which shares the root sleep monitor repository
          // with id 3.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
          homeSleepTrendsViewModelProvider = local;
        }
        return local;
      }

      private Provider<HomeViewModel> getHomeViewModelProvider() {
        Provider<HomeViewModel> local = homeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
          homeViewModelProvider = local;
        }
        return local;
      }

      private Provider<LoginConfigViewModel> getLoginConfigViewModelProvider() {
        Provider<LoginConfigViewModel> local = loginConfigViewModelProvider;
        if (local == null) {
          // Ids 9, 10 and 11 each build a login view model over its own new LoginRepository.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
          loginConfigViewModelProvider = local;
        }
        return local;
      }

      private Provider<LoginRegisterAndForgetCheckPhoneViewModel> getLoginRegisterAndForgetCheckPhoneViewModelProvider() {
        Provider<LoginRegisterAndForgetCheckPhoneViewModel> local = loginRegisterAndForgetCheckPhoneViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
          loginRegisterAndForgetCheckPhoneViewModelProvider = local;
        }
        return local;
      }

      private Provider<LoginViewModel> getLoginViewModelProvider() {
        Provider<LoginViewModel> local = loginViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
          loginViewModelProvider = local;
        }
        return local;
      }

      private Provider<MineAccountViewModel> getMineAccountViewModelProvider() {
        Provider<MineAccountViewModel> local = mineAccountViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
          mineAccountViewModelProvider = local;
        }
        return local;
      }

      private Provider<MineInformationViewModel> getMineInformationViewModelProvider() {
        Provider<MineInformationViewModel> local = mineInformationViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
          mineInformationViewModelProvider = local;
        }
        return local;
      }

      private Provider<MineSettingViewModel> getMineSettingViewModelProvider() {
        Provider<MineSettingViewModel> local = mineSettingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
          mineSettingViewModelProvider = local;
        }
        return local;
      }

      private Provider<MineThirdAccountBindViewModel> getMineThirdAccountBindViewModelProvider() {
        Provider<MineThirdAccountBindViewModel> local = mineThirdAccountBindViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
          mineThirdAccountBindViewModelProvider = local;
        }
        return local;
      }

      private Provider<MusicPlayViewModel> getMusicPlayViewModelProvider() {
        Provider<MusicPlayViewModel> local = musicPlayViewModelProvider;
        if (local == null) {
          // Ids 16, 17 and 18 build view models whose constructors take no dependencies.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
          musicPlayViewModelProvider = local;
        }
        return local;
      }

      private Provider<MusicViewModel> getMusicViewModelProvider() {
        Provider<MusicViewModel> local = musicViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
          musicViewModelProvider = local;
        }
        return local;
      }

      private Provider<SleepSoundViewModel> getSleepSoundViewModelProvider() {
        Provider<SleepSoundViewModel> local = sleepSoundViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
          sleepSoundViewModelProvider = local;
        }
        return local;
      }

      private Provider<SoundFavoriteViewModel> getSoundFavoriteViewModelProvider() {
        Provider<SoundFavoriteViewModel> local = soundFavoriteViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
          soundFavoriteViewModelProvider = local;
        }
        return local;
      }

      private Provider<SplashViewModel> getSplashViewModelProvider() {
        Provider<SplashViewModel> local = splashViewModelProvider;
        if (local == null) {
          // Id 20 selects SplashViewModel, the view model with the most dependencies: three
          // repositories.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
          splashViewModelProvider = local;
        }
        return local;
      }

      private Provider<StartSleepViewModel> getStartSleepViewModelProvider() {
        Provider<StartSleepViewModel> local = startSleepViewModelProvider;
        if (local == null) {
          // Id 21 is the highest id; any new view model would need a new id, a getter, a case in
          // SwitchingProvider, a map entry and a key, all kept in step.
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
          startSleepViewModelProvider = local;
        }
        return local;
      }

      /**
       * Returns a new map of 22 entries keyed by fully qualified class name; the capacity hint of
       * 22 equals the number of entries. Calling it creates every provider object, but no view
       * model is built until a provider's get() runs. Each Provider is cast to raw Provider,
       * because Java generics do not treat Provider<X> as Provider<ViewModel>.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(22).put("com.dortemex.squirrelsleep.home.viewmodel.AccountCancelViewModel", ((Provider) getAccountCancelViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel", ((Provider) getChangePasswordViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.ChangePhoneViewModel", ((Provider) getChangePhoneViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.ClearCacheViewModel", ((Provider) getClearCacheViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel", ((Provider) getCollectionViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel", ((Provider) getHelpAsleepDescViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel", ((Provider) getHelpFeedbackViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel", ((Provider) getHomeSleepTrendsViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel", ((Provider) getHomeViewModelProvider())).put("com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel", ((Provider) getLoginConfigViewModelProvider())).put("com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel", ((Provider) getLoginRegisterAndForgetCheckPhoneViewModelProvider())).put("com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel", ((Provider) getLoginViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel", ((Provider) getMineAccountViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel", ((Provider) getMineInformationViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.MineSettingViewModel", ((Provider) getMineSettingViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.MineThirdAccountBindViewModel", ((Provider) getMineThirdAccountBindViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel", ((Provider) getMusicPlayViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.MusicViewModel", ((Provider) getMusicViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel", ((Provider) getSleepSoundViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.SoundFavoriteViewModel", ((Provider) getSoundFavoriteViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel", ((Provider) getSplashViewModelProvider())).put("com.dortemex.squirrelsleep.home.viewmodel.StartSleepViewModel", ((Provider) getStartSleepViewModelProvider())).build();
      }

      /**
       * One provider class serves all 22 view models by switching on its id. It does not cache:
       * every get() constructs a new view model with new repositories.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        /**
         * Set once by the getters above, from 0 to 21; it picks the branch in get().
         */
        private final int id;

        private SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonCParam,
            ActivityRetainedCImpl activityRetainedCImplParam,
            ViewModelCImpl viewModelCImplParam, int idParam) {
          this.singletonC = singletonCParam;
          this.activityRetainedCImpl = activityRetainedCImplParam;
          this.viewModelCImpl = viewModelCImplParam;
          this.id = idParam;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: // com.dortemex.squirrelsleep.home.viewmodel.AccountCancelViewModel 
            return (T) new AccountCancelViewModel(viewModelCImpl.userInfoRepository());

            case 1: // com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel 
            return (T) new ChangePasswordViewModel(viewModelCImpl.authApiRepository());

            case 2: // com.dortemex.squirrelsleep.home.viewmodel.ChangePhoneViewModel 
            return (T) new ChangePhoneViewModel(viewModelCImpl.authApiRepository());

            case 3: // com.dortemex.squirrelsleep.home.viewmodel.ClearCacheViewModel 
            // This branch goes straight to the root for its repository rather than to a
            // ViewModelCImpl helper, so the instance is shared app-wide.
            return (T) new ClearCacheViewModel(singletonC.getSleepMonitorRepository());

            case 4: // com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel 
            return (T) new CollectionViewModel(viewModelCImpl.collectionRepository());

            case 5: // com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel 
            return (T) new HelpAsleepDescViewModel(viewModelCImpl.audioPageRepository());

            case 6: // com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel 
            // HelpFeedbackViewModel takes two repositories, each newly made on this call.
            return (T) new HelpFeedbackViewModel(viewModelCImpl.helpFeedbackRepository(), viewModelCImpl.uploadFileRepository());

            case 7: // com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel 
            return (T) new HomeSleepTrendsViewModel(singletonC.getSleepMonitorRepository());

            case 8: // com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel 
            return (T) new HomeViewModel(viewModelCImpl.audioPageRepository());

            case 9: // com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel 
            return (T) new LoginConfigViewModel(viewModelCImpl.loginRepository());

            case 10: // com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel 
            return (T) new LoginRegisterAndForgetCheckPhoneViewModel(viewModelCImpl.loginRepository());

            case 11: // com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel 
            return (T) new LoginViewModel(viewModelCImpl.loginRepository());

            case 12: // com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel 
            // MineAccountViewModel gets a LoginRepository and an AuthApiRepository, each over a
            // service from this component's own module instances.
            return (T) new MineAccountViewModel(viewModelCImpl.loginRepository(), viewModelCImpl.authApiRepository());

            case 13: // com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel 
            // UserInfoRepository and UploadFileRepository are both built on this call, with
            // services from this component's user info and upload modules.
            return (T) new MineInformationViewModel(viewModelCImpl.userInfoRepository(), viewModelCImpl.uploadFileRepository());

            case 14: // com.dortemex.squirrelsleep.home.viewmodel.MineSettingViewModel 
            return (T) new MineSettingViewModel(viewModelCImpl.userInfoRepository(), viewModelCImpl.appConfigRepository());

            case 15: // com.dortemex.squirrelsleep.home.viewmodel.MineThirdAccountBindViewModel 
            return (T) new MineThirdAccountBindViewModel(viewModelCImpl.authApiRepository());

            case 16: // com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel 
            // No constructor arguments, so nothing is taken from the components.
            return (T) new MusicPlayViewModel();

            case 17: // com.dortemex.squirrelsleep.home.viewmodel.MusicViewModel 
            return (T) new MusicViewModel();

            case 18: // com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel 
            return (T) new SleepSoundViewModel();

            case 19: // com.dortemex.squirrelsleep.home.viewmodel.SoundFavoriteViewModel 
            return (T) new SoundFavoriteViewModel(viewModelCImpl.audioPageRepository());

            case 20: // com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel 
            // Three repositories are built in argument order. The collection repository is the
            // only one of them that wraps a shared root object.
            return (T) new SplashViewModel(viewModelCImpl.splashRepository(), viewModelCImpl.audioPageRepository(), viewModelCImpl.collectionRepository());

            case 21: // com.dortemex.squirrelsleep.home.viewmodel.StartSleepViewModel 
            return (T) new StartSleepViewModel();

            // Reached only when an id with no case is used; it throws AssertionError carrying that
            // id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  // Per-activity component. It supplies the view model factory parts, the home tab setup for
  // HomeActivity, and the builders for the fragment and view components.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonCParam,
        ActivityRetainedCImpl activityRetainedCImplParam, Activity activityParam) {
      this.singletonC = singletonCParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;


    }

    /**
     * Builds a new factory factory on every call from three parts: the Application taken from the
     * root's context module, the 22 view model keys, and a new ViewModelCBuilder bound to this
     * activity's retained component. View models made through it therefore hang off the retained
     * scope, not the activity component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ActivityRetainedCImpl.ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Returns one key per view model, 22 in all, each obtained from that view model's key
      // factory. A view model missing from this set is not among the view model keys handed to the
      // factory factory.
      return SetBuilder.<String>newSetBuilder(22).add(AccountCancelViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide()).add(ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide()).add(ChangePhoneViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide()).add(ClearCacheViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide()).add(CollectionViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide()).add(HelpAsleepDescViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide()).add(HelpFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(HomeSleepTrendsViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(LoginConfigViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(LoginRegisterAndForgetCheckPhoneViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(MineAccountViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(MineInformationViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(MineSettingViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(MineThirdAccountBindViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(MusicPlayViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(MusicViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(SleepSoundViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(SoundFavoriteViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).add(StartSleepViewModel_HiltModules_KeyModule_ProvideFactory.provideKey()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call, bound to the same retained component as the factory above.
      return new ActivityRetainedCImpl.ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public List<Lazy<BaseFragment<? extends ViewBinding>>> getFragments() {
      // Delegates to HomePageConfig each time; this component keeps no copy of the fragment list.
      return HomePageConfig_ProvideFragmentsFactory.provideFragments();
    }

    /**
     * LoginActivity receives no injected members from this component.
     */
    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity activity) {
      // The injector's return value is not needed here; the activity is filled in place.
      injectHomeActivityMembers(activity);
    }

    /**
     * Sets the tab texts, then the tab drawable resources, on the activity, each from a
     * HomePageConfig factory called anew for every activity.
     */
    private HomeActivity injectHomeActivityMembers(HomeActivity instance) {
      HomeActivity_MembersInjector.injectTabTexts(instance, HomePageConfig_ProvideTabTextsFactory.provideTabTexts());
      HomeActivity_MembersInjector.injectTabDrawableRes(instance, HomePageConfig_ProvideTabDrawablesFactory.provideTabDrawables());
      return instance;
    }

    /**
     * SplashActivity receives no injected members from this component.
     */
    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call yields a new fragment builder that shares this activity component and its
      // retained parent.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call yields a new view builder tied to this activity component.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builder for a view component. view() rejects null, and build() throws IllegalStateException
     * if no view was set.
     */
    private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.activityCImpl = activityCImplParam;
      }

      @Override
      public ViewCBuilder view(View viewParam) {
        this.view = Preconditions.checkNotNull(viewParam);
        return this;
      }

      @Override
      public App_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCI(singletonC, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Builder for a fragment component. fragment() rejects null, and build() throws
     * IllegalStateException if it was never called.
     */
    private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.activityCImpl = activityCImplParam;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragmentParam) {
        this.fragment = Preconditions.checkNotNull(fragmentParam);
        return this;
      }

      @Override
      public App_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * View-level component under an activity. It keeps a link to the root and declares no bindings
     * of its own here.
     */
    private static final class ViewCI extends App_HiltComponents.ViewC {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ViewCI viewCI = this;

      private ViewCI(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
          View viewParam) {
        this.singletonC = singletonCParam;


      }
    }

    /**
     * Per-fragment component. It keeps its activity and retained parents so that it can reuse the
     * activity's view model factory and build child view components.
     */
    private static final class FragmentCI extends App_HiltComponents.FragmentC {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCI fragmentCI = this;

      private FragmentCI(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
          Fragment fragmentParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.activityCImpl = activityCImplParam;


      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments use their activity's factory factory, so a fragment's view models come from
        // the same key set and the same retained component as the activity's.
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // The new builder carries this fragment component, so views built from it sit under this
        // fragment.
        return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI);
      }

      /**
       * This and each inject method that follows in this class are empty, so none of these
       * fragments has members injected by this component.
       */
      @Override
      public void injectDialogMineInformationFragment(DialogMineInformationFragment fragment) {
      }

      @Override
      public void injectDailyReportFragment(DailyReportFragment fragment) {
      }

      @Override
      public void injectDialogAccountCancelFragment(DialogAccountCancelFragment fragment) {
      }

      @Override
      public void injectDialogHelpFeedbackFragment(DialogHelpFeedbackFragment fragment) {
      }

      @Override
      public void injectSleepMonitorFragment(SleepMonitorFragment fragment) {
      }

      @Override
      public void injectHomeReportFragment(HomeReportFragment fragment) {
      }

      @Override
      public void injectDialogChangePasswordBySmsCodeFragment(
          DialogChangePasswordBySmsCodeFragment fragment) {
      }

      @Override
      public void injectDialogForgetPasswordFragment(DialogForgetPasswordFragment fragment) {
      }

      @Override
      public void injectSoundFavoriteFragment(SoundFavoriteFragment fragment) {
      }

      @Override
      public void injectLoginRegisterFragment(LoginRegisterFragment fragment) {
      }

      @Override
      public void injectSleepTrendsFragment(SleepTrendsFragment fragment) {
      }

      @Override
      public void injectHomeHelpAsleepFragment(HomeHelpAsleepFragment fragment) {
      }

      @Override
      public void injectDialogBindPhoneFragment(DialogBindPhoneFragment fragment) {
      }

      @Override
      public void injectHomeSleepFragment(HomeSleepFragment fragment) {
      }

      @Override
      public void injectDialogChangePhoneFragment(DialogChangePhoneFragment fragment) {
      }

      @Override
      public void injectDialogClearCacheFragment(DialogClearCacheFragment fragment) {
      }

      @Override
      public void injectDialogChangePasswordByOldPasswordFragment(
          DialogChangePasswordByOldPasswordFragment fragment) {
      }

      @Override
      public void injectLoginInWithCodeFragment(LoginInWithCodeFragment fragment) {
      }

      @Override
      public void injectDialogThirdAccountFragment(DialogThirdAccountFragment fragment) {
      }

      @Override
      public void injectLoginInWithPasswordFragment(LoginInWithPasswordFragment fragment) {
      }

      @Override
      public void injectSleepAnalysisFragment(SleepAnalysisFragment fragment) {
      }

      @Override
      public void injectSleepGeneralCommentFragment(SleepGeneralCommentFragment fragment) {
      }

      @Override
      public void injectHelpAsleepMusicFragment(HelpAsleepMusicFragment fragment) {
      }

      @Override
      public void injectSleepStartFragment(SleepStartFragment fragment) {
      }

      @Override
      public void injectSoundEffectFragment(SoundEffectFragment fragment) {
      }

      @Override
      public void injectSleepSoundFragment(SleepSoundFragment fragment) {
      }

      @Override
      public void injectHomeHomeFragment(HomeHomeFragment fragment) {
      }

      @Override
      public void injectDialogMineSettingFragment(DialogMineSettingFragment fragment) {
      }

      @Override
      public void injectDialogMineAccountFragment(DialogMineAccountFragment fragment) {
      }
    }

    /**
     * Builder for a view created inside a fragment. It needs a non-null View, and build() checks
     * that one was set.
     */
    private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCI fragmentCI;

      private View view;

      private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
          FragmentCI fragmentCIParam) {
        this.singletonC = singletonCParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
        this.activityCImpl = activityCImplParam;
        this.fragmentCI = fragmentCIParam;
      }

      @Override
      public ViewWithFragmentCBuilder view(View viewParam) {
        this.view = Preconditions.checkNotNull(viewParam);
        return this;
      }

      @Override
      public App_HiltComponents.ViewWithFragmentC build() {
        // Throws IllegalStateException naming View when view() was not called.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI, view);
      }
    }

    /**
     * Component for a view inside a fragment. It keeps only the root link and declares no bindings
     * of its own here.
     */
    private static final class ViewWithFragmentCI extends App_HiltComponents.ViewWithFragmentC {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ViewWithFragmentCI viewWithFragmentCI = this;

      private ViewWithFragmentCI(DaggerApp_HiltComponents_SingletonC singletonCParam,
          ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
          FragmentCI fragmentCIParam, View viewParam) {
        this.singletonC = singletonCParam;


      }
    }
  }

  // Entry point for creating the root. applicationContextModule must be set;
  // collectionServiceProvider is optional and gets a default.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private CollectionServiceProvider collectionServiceProvider;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException. A later call replaces an earlier value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with IllegalStateException when no ApplicationContextModule was set; the other modules
     * are optional.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Falls back to a new module when none was supplied, so getCollectionService always has a
      // module to call.
      if (collectionServiceProvider == null) {
        this.collectionServiceProvider = new CollectionServiceProvider();
      }
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule, collectionServiceProvider);
    }

    /**
     * Lets a caller supply its own module instance for the collection service; null is rejected.
     */
    public Builder collectionServiceProvider(CollectionServiceProvider collectionServiceProvider) {
      this.collectionServiceProvider = Preconditions.checkNotNull(collectionServiceProvider);
      return this;
    }

    // The instance is only null-checked; the component does not use it.
    @Deprecated
    public Builder ossRepoProvider(OssRepoProvider ossRepoProvider) {
      // A null argument still throws NullPointerException, even though nothing is kept.
      Preconditions.checkNotNull(ossRepoProvider);
      return this;
    }

    // The instance is only null-checked; the component does not use it.
    @Deprecated
    public Builder sleepMonitorRepositoryProvider(
        SleepMonitorRepositoryProvider sleepMonitorRepositoryProvider) {
      // getSleepMonitorRepository calls a factory that takes no module, so the instance given here
      // cannot change the repository it creates.
      Preconditions.checkNotNull(sleepMonitorRepositoryProvider);
      return this;
    }
  }
}

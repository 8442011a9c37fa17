/*
 * Declares the Dagger component tree that supplies objects to the app. SingletonC is the root,
 * with ActivityRetainedC and ServiceC as its children; ActivityRetainedC is the parent of
 * ActivityC and ViewModelC; ActivityC is the parent of FragmentC and ViewC; and FragmentC is the
 * parent of ViewWithFragmentC. Each child is attached by a small builder module that the parent
 * lists. That module's @Binds exposes the child's Builder under a general Hilt builder type, which
 * the lifecycle managers fetch through entry-point interfaces the parent implements. Where a
 * provider module is listed decides which components, and so which classes, can see its bindings.
 */
package com.dortemex.squirrelsleep.squirrel;

import com.dortemex.squirrelsleep.home.HomeActivity_GeneratedInjector;
import com.dortemex.squirrelsleep.home.adapter.HomeFragmentAdapter;
import com.dortemex.squirrelsleep.home.di.AppServiceProvider;
import com.dortemex.squirrelsleep.home.di.AudioPageServiceProvider;
import com.dortemex.squirrelsleep.home.di.AuthApiServiceProvider;
import com.dortemex.squirrelsleep.home.di.CollectionServiceProvider;
import com.dortemex.squirrelsleep.home.di.HelpFeedbackServiceProvider;
import com.dortemex.squirrelsleep.home.di.HomePageConfig;
import com.dortemex.squirrelsleep.home.di.OssRepoProvider;
import com.dortemex.squirrelsleep.home.di.SleepMonitorRepositoryProvider;
import com.dortemex.squirrelsleep.home.di.SplashServiceProvider;
import com.dortemex.squirrelsleep.home.di.UploadFileServiceProvider;
import com.dortemex.squirrelsleep.home.di.UserInfoServiceProvider;
import com.dortemex.squirrelsleep.home.ui.fallasleep.HelpAsleepMusicFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.fallasleep.HomeHelpAsleepFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.fallasleep.SoundEffectFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.favorite_history.SoundFavoriteFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.home.HomeHomeFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogAccountCancelFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogBindPhoneFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePasswordByOldPasswordFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePasswordBySmsCodeFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogChangePhoneFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogClearCacheFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogHelpFeedbackFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineAccountFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineInformationFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogMineSettingFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.mine.DialogThirdAccountFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.report.DailyReportFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.report.HomeReportFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.report.SleepAnalysisFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.report.SleepGeneralCommentFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.report.SleepSoundFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.report.SleepTrendsFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.startsleep.HomeSleepFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.startsleep.SleepMonitorFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.ui.startsleep.SleepStartFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.home.viewmodel.AccountCancelViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.ChangePasswordViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.ChangePhoneViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.ClearCacheViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.HelpAsleepDescViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.HelpFeedbackViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.MineAccountViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.MineSettingViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.MineThirdAccountBindViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.MusicViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.SleepSoundViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.SoundFavoriteViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel_HiltModules;
import com.dortemex.squirrelsleep.home.viewmodel.StartSleepViewModel_HiltModules;
import com.dortemex.squirrelsleep.login.LoginActivity_GeneratedInjector;
import com.dortemex.squirrelsleep.login.di.LoginServiceProvider;
import com.dortemex.squirrelsleep.login.ui.DialogForgetPasswordFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.login.ui.LoginInWithCodeFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.login.ui.LoginInWithPasswordFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.login.ui.LoginRegisterFragment_GeneratedInjector;
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel_HiltModules;
import com.dortemex.squirrelsleep.login.viewmodel.LoginRegisterAndForgetCheckPhoneViewModel_HiltModules;
import com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel_HiltModules;
import com.dortemex.squirrelsleep.squirrel.ui.SplashActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
	* A collection of Hilt Components and SubComponents used in this project. 	*/
public final class App_HiltComponents {
	/**
	 * The private constructor means the class is never instantiated; it only holds the nested
	 * component and module types.
	 */
	private App_HiltComponents() {
	}
	
	/**
	 * Root component, built once per application by Hilt_App. Bindings from
	 * CollectionServiceProvider, OssRepoProvider and SleepMonitorRepositoryProvider live here, so
	 * every descendant component can inject them. ApplicationContextModule carries the Application
	 * instance passed in by Hilt_App. Implementing App_GeneratedInjector is what makes the cast in
	 * Hilt_App.onCreate succeed. The two builder entry points let Hilt's managers ask this
	 * component for ActivityRetainedC and ServiceC builders.
	 */
	@Component(
		modules = {
			App_HiltComponents.ActivityRetainedCBuilderModule.class,
			App_HiltComponents.ServiceCBuilderModule.class,
			ApplicationContextModule.class,
			CollectionServiceProvider.class,
			OssRepoProvider.class,
			SleepMonitorRepositoryProvider.class
		}
	)
	@Singleton
	public abstract static class SingletonC implements App_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
	}
	
	@Module(
		subcomponents = App_HiltComponents.ActivityRetainedC.class
	)
	@DisableInstallInCheck
	interface ActivityRetainedCBuilderModule {
		/**
		 * Lets the ActivityRetainedComponentBuilder entry point on SingletonC return this
		 * component's own Builder. Callers depend only on the Hilt interface, not on the nested
		 * type.
		 */
		@Binds
		ActivityRetainedComponentBuilder bindActivityRetainedBuilder(
			App_HiltComponents.ActivityRetainedC.Builder builder);
	}
	
	/**
	 * Makes ServiceC a child of SingletonC, in the same way as the activity-retained builder
	 * module.
	 */
	@Module(
		subcomponents = App_HiltComponents.ServiceC.class
	)
	@DisableInstallInCheck
	interface ServiceCBuilderModule {
		@Binds
		ServiceComponentBuilder bindServiceBuilder(App_HiltComponents.ServiceC.Builder builder);
	}
	
	/**
	 * Component that holds view-model dependencies, made a child of ActivityRetainedC through
	 * ViewModelCBuilderModule. Each BindsModule adds one view model's constructor binding to the
	 * map that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. The API and
	 * service providers (AppServiceProvider through UserInfoServiceProvider) are listed only here.
	 * Their bindings are therefore visible to view models but not to ActivityC, FragmentC or the
	 * view components, which are not descendants of this one. Adding a view model means adding its
	 * BindsModule here and its KeyModule in ActivityRetainedC.
	 */
	@Subcomponent(
		modules = {
			AccountCancelViewModel_HiltModules.BindsModule.class,
			ChangePasswordViewModel_HiltModules.BindsModule.class,
			ChangePhoneViewModel_HiltModules.BindsModule.class,
			ClearCacheViewModel_HiltModules.BindsModule.class,
			CollectionViewModel_HiltModules.BindsModule.class,
			HelpAsleepDescViewModel_HiltModules.BindsModule.class,
			HelpFeedbackViewModel_HiltModules.BindsModule.class,
			HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
			HomeSleepTrendsViewModel_HiltModules.BindsModule.class,
			HomeViewModel_HiltModules.BindsModule.class,
			LoginConfigViewModel_HiltModules.BindsModule.class,
			LoginRegisterAndForgetCheckPhoneViewModel_HiltModules.BindsModule.class,
			LoginViewModel_HiltModules.BindsModule.class,
			MineAccountViewModel_HiltModules.BindsModule.class,
			MineInformationViewModel_HiltModules.BindsModule.class,
			MineSettingViewModel_HiltModules.BindsModule.class,
			MineThirdAccountBindViewModel_HiltModules.BindsModule.class,
			MusicPlayViewModel_HiltModules.BindsModule.class,
			MusicViewModel_HiltModules.BindsModule.class,
			SleepSoundViewModel_HiltModules.BindsModule.class,
			SoundFavoriteViewModel_HiltModules.BindsModule.class,
			SplashViewModel_HiltModules.BindsModule.class,
			StartSleepViewModel_HiltModules.BindsModule.class,
			AppServiceProvider.class,
			AudioPageServiceProvider.class,
			AuthApiServiceProvider.class,
			HelpFeedbackServiceProvider.class,
			LoginServiceProvider.class,
			SplashServiceProvider.class,
			UploadFileServiceProvider.class,
			UserInfoServiceProvider.class
		}
	)
	@ViewModelScoped
	public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
		// Inherits its setters and build() from ViewModelComponentBuilder, so the factory creating
		// view models only sees that interface.
		@Subcomponent.Builder
		interface Builder extends ViewModelComponentBuilder {
		}
	}
	
	/**
	 * ActivityRetainedC lists this module, so ViewModelC can reach activity-retained and singleton
	 * bindings and shares the retained scope's lifetime.
	 */
	@Module(
		subcomponents = App_HiltComponents.ViewModelC.class
	)
	@DisableInstallInCheck
	interface ViewModelCBuilderModule {
		@Binds
		ViewModelComponentBuilder bindViewModelBuilder(App_HiltComponents.ViewModelC.Builder builder);
	}
	
	/**
	 * Activity-level component, made a child of ActivityRetainedC through ActivityCBuilderModule.
	 * The HomeActivity, LoginActivity and SplashActivity injector interfaces let each of those
	 * activities cast this component and inject its fields. The HomeFragmentAdapter.HomeFragments
	 * interface exposes its bindings to that adapter. HomePageConfig bindings are visible here and
	 * in the fragment and view components below. The default view-model factory entry points
	 * supply Hilt's factory to the activity. FragmentCBuilderModule and ViewCBuilderModule attach
	 * the fragment and view children.
	 */
	@Subcomponent(
		modules = {
			App_HiltComponents.FragmentCBuilderModule.class,
			App_HiltComponents.ViewCBuilderModule.class,
			HiltWrapper_ActivityModule.class,
			HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
			HomePageConfig.class
		}
	)
	@ActivityScoped
	public abstract static class ActivityC implements HomeActivity_GeneratedInjector, HomeFragmentAdapter.HomeFragments, LoginActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ActivityComponentBuilder {
		}
	}
	
	/**
	 * ActivityRetainedC lists this module, which makes each ActivityC a child of the retained
	 * component. Activity-scoped objects can then depend on retained-scope ones.
	 */
	@Module(
		subcomponents = ActivityC.class
	)
	@DisableInstallInCheck
	interface ActivityCBuilderModule {
		/**
		 * Lets the ActivityComponentBuilder entry point on ActivityRetainedC hand out this
		 * component's Builder.
		 */
		@Binds
		ActivityComponentBuilder bindActivityBuilder(App_HiltComponents.ActivityC.Builder builder);
	}
	
	@Subcomponent(
		modules = {
			App_HiltComponents.ActivityCBuilderModule.class,
			App_HiltComponents.ViewModelCBuilderModule.class,
			HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
			AccountCancelViewModel_HiltModules.KeyModule.class,
			ChangePasswordViewModel_HiltModules.KeyModule.class,
			ChangePhoneViewModel_HiltModules.KeyModule.class,
			ClearCacheViewModel_HiltModules.KeyModule.class,
			CollectionViewModel_HiltModules.KeyModule.class,
			HelpAsleepDescViewModel_HiltModules.KeyModule.class,
			HelpFeedbackViewModel_HiltModules.KeyModule.class,
			HomeSleepTrendsViewModel_HiltModules.KeyModule.class,
			HomeViewModel_HiltModules.KeyModule.class,
			LoginConfigViewModel_HiltModules.KeyModule.class,
			LoginRegisterAndForgetCheckPhoneViewModel_HiltModules.KeyModule.class,
			LoginViewModel_HiltModules.KeyModule.class,
			MineAccountViewModel_HiltModules.KeyModule.class,
			MineInformationViewModel_HiltModules.KeyModule.class,
			MineSettingViewModel_HiltModules.KeyModule.class,
			MineThirdAccountBindViewModel_HiltModules.KeyModule.class,
			MusicPlayViewModel_HiltModules.KeyModule.class,
			MusicViewModel_HiltModules.KeyModule.class,
			SleepSoundViewModel_HiltModules.KeyModule.class,
			SoundFavoriteViewModel_HiltModules.KeyModule.class,
			SplashViewModel_HiltModules.KeyModule.class,
			StartSleepViewModel_HiltModules.KeyModule.class
		}
	)
	@ActivityRetainedScoped
	public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ActivityRetainedComponentBuilder {
		}
	}
	
	/**
	 * Lists no modules and implements no injector interfaces, so services get only SingletonC's
	 * bindings and none is injected through it here.
	 */
	@Subcomponent
	@ServiceScoped
	public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ServiceComponentBuilder {
		}
	}
	
	/**
	 * ActivityC lists this module, so every FragmentC is a child of an activity component and sees
	 * activity, retained and singleton bindings.
	 */
	@Module(
		subcomponents = App_HiltComponents.FragmentC.class
	)
	@DisableInstallInCheck
	interface FragmentCBuilderModule {
		@Binds
		FragmentComponentBuilder bindFragmentBuilder(App_HiltComponents.FragmentC.Builder builder);
	}
	
	/**
	 * Fragment-level component. Each *_GeneratedInjector interface lets the matching fragment cast
	 * this component and inject itself. A fragment whose interface is missing from this list
	 * cannot be injected. The fragment view-model entry point supplies the factory for
	 * fragment-owned view models. ViewWithFragmentCBuilderModule attaches the component used by
	 * views inside fragments.
	 */
	@Subcomponent(
		modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
	)
	@FragmentScoped
	public abstract static class FragmentC implements HelpAsleepMusicFragment_GeneratedInjector, HomeHelpAsleepFragment_GeneratedInjector, SoundEffectFragment_GeneratedInjector, SoundFavoriteFragment_GeneratedInjector, HomeHomeFragment_GeneratedInjector, DialogAccountCancelFragment_GeneratedInjector, DialogBindPhoneFragment_GeneratedInjector, DialogChangePasswordByOldPasswordFragment_GeneratedInjector, DialogChangePasswordBySmsCodeFragment_GeneratedInjector, DialogChangePhoneFragment_GeneratedInjector, DialogClearCacheFragment_GeneratedInjector, DialogHelpFeedbackFragment_GeneratedInjector, DialogMineAccountFragment_GeneratedInjector, DialogMineInformationFragment_GeneratedInjector, DialogMineSettingFragment_GeneratedInjector, DialogThirdAccountFragment_GeneratedInjector, DailyReportFragment_GeneratedInjector, HomeReportFragment_GeneratedInjector, SleepAnalysisFragment_GeneratedInjector, SleepGeneralCommentFragment_GeneratedInjector, SleepSoundFragment_GeneratedInjector, SleepTrendsFragment_GeneratedInjector, HomeSleepFragment_GeneratedInjector, SleepMonitorFragment_GeneratedInjector, SleepStartFragment_GeneratedInjector, DialogForgetPasswordFragment_GeneratedInjector, LoginInWithCodeFragment_GeneratedInjector, LoginInWithPasswordFragment_GeneratedInjector, LoginRegisterFragment_GeneratedInjector, FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
		@Subcomponent.Builder
		interface Builder extends FragmentComponentBuilder {
		}
	}
	
	/**
	 * Listed by ActivityC, so ViewC serves views attached directly to an activity and sees
	 * activity-level bindings.
	 */
	@Module(
		subcomponents = App_HiltComponents.ViewC.class
	)
	@DisableInstallInCheck
	interface ViewCBuilderModule {
		@Binds
		ViewComponentBuilder bindViewBuilder(App_HiltComponents.ViewC.Builder builder);
	}
	
	/**
	 * Has no modules or injector interfaces, so it adds no bindings of its own beyond its
	 * parents'.
	 */
	@Subcomponent
	@ViewScoped
	public abstract static class ViewC implements ViewComponent, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewComponentBuilder {
		}
	}
	
	/**
	 * Listed by FragmentC, so views created inside a fragment get fragment-level bindings in
	 * addition to activity ones.
	 */
	@Module(
		subcomponents = App_HiltComponents.ViewWithFragmentC.class
	)
	@DisableInstallInCheck
	interface ViewWithFragmentCBuilderModule {
		@Binds
		ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(App_HiltComponents.ViewWithFragmentC.Builder builder);
	}
	
	@Subcomponent
	@ViewScoped
	public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewWithFragmentComponentBuilder {
		}
	}
}

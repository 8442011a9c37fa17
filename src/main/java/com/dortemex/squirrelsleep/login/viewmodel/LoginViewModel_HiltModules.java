/*
 * Registers LoginViewModel with Hilt's view model lookup in two halves. BindsModule, in the
 * ViewModelComponent, puts the injected LoginViewModel into the HiltViewModelMap under its class
 * name. KeyModule, in the ActivityRetainedComponent, adds that same name to the key set. Hilt's
 * factory uses the key set to decide which view models it builds and then takes them from the map.
 */
package com.dortemex.squirrelsleep.login.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import java.lang.String;

@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to match the StringKey above character for character, or no map entry answers this
      // key.
      return "com.dortemex.squirrelsleep.login.viewmodel.LoginViewModel";
    }
  }
}

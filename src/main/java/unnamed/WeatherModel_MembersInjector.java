/*
 * Dagger members injector that writes a Gson and an Application into WeatherModel's mGson and
 * mApplication fields.
 */
package unnamed;

import android.app.Application;

import com.pelvivel.jk.weather.main.fragment.mvp.model.WeatherModel;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherModel_MembersInjector implements MembersInjector<WeatherModel> {
  public final Provider<Gson> gsonProvider;
  public final Provider<Application> applicationProvider;

  public WeatherModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WeatherModel> create(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WeatherModel_MembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(WeatherModel instance) {
    // Each call pulls fresh values from both providers, the Gson first and then the Application.
    injectMGson(instance, gsonProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  /**
   * Static, so generated factories can set a field without building an injector, the way
   * QuickAddModel_Factory uses its own injector.
   */
  public static void injectMGson(WeatherModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WeatherModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}

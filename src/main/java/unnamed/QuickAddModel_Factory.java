/*
 * Dagger factory for QuickAddModel: the repository manager goes in through the constructor, then
 * the Gson and the Application are set through QuickAddModel_MembersInjector. Each get call builds
 * a new instance and reads every Provider again, so the providers' own scope decides whether
 * values are shared.
 */
package unnamed;

import android.app.Application;

import com.agile.frame.integration.IRepositoryManager;
import com.pelvivel.jk.weather.modules.city.mvp.model.QuickAddModel;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickAddModel_Factory implements Factory<QuickAddModel> {
  public final Provider<IRepositoryManager> repositoryManagerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<Application> applicationProvider;

  public QuickAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public QuickAddModel get() {
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static QuickAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new QuickAddModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static QuickAddModel newInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Constructor injection comes first, because the two member injections need the finished
    // object to write into.
    QuickAddModel instance = new QuickAddModel(repositoryManagerProvider.get());
    QuickAddModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    QuickAddModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Builds the model with the constructor only, so this method leaves the Gson and Application
   * members unset.
   */
  public static QuickAddModel newQuickAddModel(IRepositoryManager repositoryManager) {
    return new QuickAddModel(repositoryManager);
  }
}

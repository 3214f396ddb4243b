/*
 * Builds QuickAddPresenter instances for dependency injection from six providers. get passes the
 * stored providers to provideQuickAddPresenter, which constructs the presenter from a model and a
 * view and then sets the error handler, application, image loader and app manager through
 * PresenterInjector. create wraps the providers in a new factory, and newInstance constructs a
 * presenter from a model and view without the four injected members.
 */
package unnamed;

import android.app.Application;

import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.pelvivel.jk.weather.modules.city.mvp.presenter.QuickAddPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QuickAddPresenterFactory implements Factory<QuickAddPresenter> {
  /**
   * The providers are read on every get call, so each call builds a new presenter from whatever
   * the providers return at that moment.
   */
  public final Provider<QuickAddContract.QuickAddModel2> modelProvider;

  public final Provider<QuickAddContract.QuickAddView> viewProvider;

  public final Provider<RxErrorHandler> errorHandlerProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public final Provider<AppManager> appManagerProvider;

  public QuickAddPresenterFactory(
      Provider<QuickAddContract.QuickAddModel2> modelProvider,
      Provider<QuickAddContract.QuickAddView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public QuickAddPresenter get() {
    // Delegates to the static method so the build steps exist in one place.
    return provideQuickAddPresenter(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static QuickAddPresenterFactory create(
      Provider<QuickAddContract.QuickAddModel2> modelProvider,
      Provider<QuickAddContract.QuickAddView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new QuickAddPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static QuickAddPresenter provideQuickAddPresenter(
      Provider<QuickAddContract.QuickAddModel2> modelProvider,
      Provider<QuickAddContract.QuickAddView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Model and view are required by the constructor; the other four dependencies are set after
    // construction, in this order, before the instance is returned.
    QuickAddPresenter instance =
        new QuickAddPresenter(modelProvider.get(), viewProvider.get());
    PresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PresenterInjector.injectApplication(instance, applicationProvider.get());
    PresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only runs the constructor; a caller that needs the error handler, application, image loader or
   * app manager on the presenter must set them itself.
   */
  public static QuickAddPresenter newInstance(QuickAddContract.QuickAddModel2 model, QuickAddContract.QuickAddView view) {
    return new QuickAddPresenter(model, view);
  }
}

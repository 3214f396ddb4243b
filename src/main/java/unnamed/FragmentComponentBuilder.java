/*
 * Wires the home fragment by hand: the builder collects the app component and the fragment, build
 * returns the same object, and inject makes a fresh model and presenter from the app component's
 * services and sets the presenter on the target. Both appComponent and fragment must be set before
 * inject, which dereferences appComponent and hands fragment to the presenter.
 */
package unnamed;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.fragment.BaseFragment_MembersInjector;
import com.pelvivel.jk.weather.main.fragment.mvp.model.WeatherHomeModel;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherHomePresenter;
import com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment.HomeMainFragment;

/** The home tab's Dagger component, written by hand: builds its model and presenter and injects them. */
public final class FragmentComponentBuilder {
    private AppComponent appComponent;
    private HomeMainFragment fragment;

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    public FragmentComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public FragmentComponentBuilder fragment(HomeMainFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public FragmentComponentBuilder build() {
        return this;
    }

    public void inject(HomeMainFragment target) {
        WeatherHomeModel model = new WeatherHomeModel(appComponent.repositoryManager());
        model.mGson = appComponent.gson();
        model.mApplication = appComponent.application();
        // The presenter's view is the fragment given to the builder, not necessarily the target
        // passed to inject.
        WeatherHomePresenter presenter = new WeatherHomePresenter(model, fragment);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        presenter.mAppManager = appComponent.appManager();
        presenter.mImageLoader = appComponent.imageLoader();
        presenter.mApplication = appComponent.application();
        BaseFragment_MembersInjector.injectMPresenter(target, presenter);
    }
}

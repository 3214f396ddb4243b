/*
 * Mimics a generated Dagger builder: the setters store the AppComponent and fragment, and build
 * returns the same object. inject creates a WeatherModel, fills its Gson and Application through
 * the members injector, wraps it in a WeatherPresenter, and installs that presenter on the
 * fragment.
 */
package unnamed;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.fragment.BaseFragment_MembersInjector;
import com.pelvivel.jk.weather.main.fragment.mvp.model.WeatherModel;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment.WeatherFragment;

/** A city page's Dagger component, written by hand: builds its model and presenter and injects them. */
public final class ComponentBuilder {
    private AppComponent appComponent;
    private WeatherFragment fragment;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public ComponentBuilder component(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public ComponentBuilder fragment(WeatherFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Does no validation, so a missing component only fails later, inside inject.
     */
    public ComponentBuilder build() {
        return this;
    }

    public void inject(WeatherFragment target) {
        WeatherModel model = new WeatherModel(appComponent.repositoryManager());
        WeatherModel_MembersInjector.injectMGson(model, appComponent.gson());
        WeatherModel_MembersInjector.injectMApplication(model, appComponent.application());
        // The presenter's view is the fragment given to fragment(), not target; callers are
        // expected to pass the same page to both.
        WeatherPresenter presenter = new WeatherPresenter(model, fragment);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        BaseFragment_MembersInjector.injectMPresenter(target, presenter);
    }
}

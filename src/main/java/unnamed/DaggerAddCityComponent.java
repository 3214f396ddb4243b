/*
 * Stands in for a generated Dagger component: the builder methods store the AppComponent and view,
 * and build returns the same instance. inject assembles an AddCityModel and an AddCityPresenter
 * and hands the presenter to the activity.
 */
package unnamed;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.modules.city.mvp.model.AddCityModel;
import com.pelvivel.jk.weather.modules.city.mvp.presenter.AddCityPresenter;
import com.pelvivel.jk.weather.modules.city.mvp.ui.activity.AddCityActivity;

/** The add-city screen's Dagger component, written by hand: builds its model and presenter and injects them. */
public final class DaggerAddCityComponent {
    private AppComponent appComponent;
    private AddCityContract.AddCityView view;

    public static DaggerAddCityComponent builder() {
        return new DaggerAddCityComponent();
    }

    public DaggerAddCityComponent appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public DaggerAddCityComponent activity(AddCityContract.AddCityView view) {
        this.view = view;
        return this;
    }

    public DaggerAddCityComponent build() {
        return this;
    }

    /**
     * appComponent must be set first, or repositoryManager() throws NullPointerException; a null
     * view is passed to the presenter unchecked.
     */
    public void inject(AddCityActivity target) {
        AddCityPresenter presenter = new AddCityPresenter(new AddCityModel(appComponent.repositoryManager()), view);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        BaseActivity_MembersInjector.injectMPresenter(target, presenter);
    }
}

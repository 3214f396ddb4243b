/*
 * Builds the AQI map screen's objects through fluent setters that return this, with build
 * returning the same object. inject creates a new AqiMapModel and AqiMapPresenter on each call,
 * fills their fields from the AppComponent, and hands the presenter to the activity through
 * BaseActivity_MembersInjector.
 */
package unnamed;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.modules.aqimap.mvp.model.AqiMapModel;
import com.pelvivel.jk.weather.modules.aqimap.mvp.presenter.AqiMapPresenter;
import com.pelvivel.jk.weather.modules.aqimap.mvp.ui.activity.AqiMapActivity;

/** The AQI map's Dagger component, written by hand: builds its model and presenter and injects them. */
public final class ActivityComponent {
    private AppComponent appComponent;
    private AqiMapContract.View view;

    public static ActivityComponent builder() {
        return new ActivityComponent();
    }

    /**
     * Must be set before inject, which reads every dependency from it.
     */
    public ActivityComponent appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public ActivityComponent view(AqiMapContract.View view) {
        this.view = view;
        return this;
    }

    public ActivityComponent build() {
        // Performs no checks, so a missing appComponent only shows up when inject dereferences it.
        return this;
    }

    public void inject(AqiMapActivity target) {
        // The model takes the repository manager in its constructor, and its Gson and Application
        // fields are set afterwards.
        AqiMapModel model = new AqiMapModel(appComponent.repositoryManager());
        model.mGson = appComponent.gson();
        model.mApplication = appComponent.application();
        // Gets whatever view was set, or null if view() was not called.
        AqiMapPresenter presenter = new AqiMapPresenter(model, view);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        presenter.mAppManager = appComponent.appManager();
        presenter.mImageLoader = appComponent.imageLoader();
        presenter.mApplication = appComponent.application();
        // Stores the presenter in the activity's presenter field.
        BaseActivity_MembersInjector.injectMPresenter(target, presenter);
    }
}

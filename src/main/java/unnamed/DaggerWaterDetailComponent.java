/*
 * Mimics a generated Dagger component for the minute-rain page. The builder methods store the
 * AppComponent and view, and build returns the same instance. inject builds a WaterDetailModel and
 * WaterDetailPresenter and installs the presenter on the activity.
 */
package unnamed;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.model.WaterDetailModel;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.presenter.WaterDetailPresenter;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity.WaterDetailActivity;

/** The minute-rain page's Dagger component, written by hand: builds its model and presenter and injects them. */
public final class DaggerWaterDetailComponent {
    private AppComponent appComponent;
    private WaterDetailContract.View view;

    public static DaggerWaterDetailComponent builder() {
        return new DaggerWaterDetailComponent();
    }

    public DaggerWaterDetailComponent appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public DaggerWaterDetailComponent activity(WaterDetailContract.View view) {
        this.view = view;
        return this;
    }

    public DaggerWaterDetailComponent build() {
        return this;
    }

    /**
     * Needs appComponent set beforehand; the presenter receives the view given to activity(), not
     * target.
     */
    public void inject(WaterDetailActivity target) {
        WaterDetailPresenter presenter = new WaterDetailPresenter(new WaterDetailModel(appComponent.repositoryManager()), view);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        BaseActivity_MembersInjector.injectMPresenter(target, presenter);
    }
}

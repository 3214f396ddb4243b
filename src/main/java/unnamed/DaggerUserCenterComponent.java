/*
 * Mirrors a generated Dagger component for the user centre. The builder stores the AppComponent
 * and view, then inject assembles a UserCenterModel and UserCenterPresenter and installs the
 * presenter on the fragment. The presenter needs more framework services than the other components
 * supply.
 */
package unnamed;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.fragment.BaseFragment_MembersInjector;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;
import com.pelvivel.jk.weather.modules.usercenter.mvp.model.UserCenterModel;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;

/** The user centre's Dagger component, written by hand: builds its model and presenter and injects them. */
public final class DaggerUserCenterComponent {
    private AppComponent appComponent;
    private UserCenterContract.UserCenterView view;

    public static DaggerUserCenterComponent builder() {
        return new DaggerUserCenterComponent();
    }

    public DaggerUserCenterComponent appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public DaggerUserCenterComponent view(UserCenterContract.UserCenterView view) {
        this.view = view;
        return this;
    }

    public DaggerUserCenterComponent build() {
        return this;
    }

    public void inject(UserCenterFragment target) {
        UserCenterModel model = new UserCenterModel(appComponent.repositoryManager());
        // Assigns the model's fields directly, where ComponentBuilder goes through a members
        // injector.
        model.mGson = appComponent.gson();
        model.mApplication = appComponent.application();
        UserCenterPresenter presenter = new UserCenterPresenter(model, view);
        presenter.mErrorHandler = appComponent.rxErrorHandler();
        // The app manager, image loader and application all come from the same AppComponent, which
        // must be set before inject.
        presenter.mAppManager = appComponent.appManager();
        presenter.mImageLoader = appComponent.imageLoader();
        presenter.mApplication = appComponent.application();
        BaseFragment_MembersInjector.injectMPresenter(target, presenter);
    }
}

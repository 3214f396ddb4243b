/*
 * Builds the login screen's presenter by hand. The Builder collects the AppComponent and the login
 * view, and build requires the AppComponent. inject then creates a new LoginModel and
 * LoginPresenter, fills their fields from the AppComponent and sets the presenter on the activity.
 * Each inject call makes a new model and presenter.
 */
package unnamed;

import com.agile.frame.activity.BaseActivity;
import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.modules.usercenter.mvp.model.LoginModel;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.LoginPresenter;

/**
 * The login screen's Dagger component, written by hand: builder().appComponent(..).activity(view)
 * .build().inject(activity) gives the activity a LoginPresenter over a LoginModel, both filled
 * from the AppComponent.
 */
public final class LoginComponentBuilder {
  private final AppComponent appComponent;
  private final LoginContract.LoginView view;

  private LoginComponentBuilder(Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields are filled in after construction, so the LoginModel and LoginPresenter constructors
   * would still see mGson, mApplication, mErrorHandler and mAppManager as unset.
   */
  public void inject(BaseActivity<LoginPresenter> activity) {
    LoginModel model = new LoginModel(appComponent.repositoryManager());
    model.mGson = appComponent.gson();
    model.mApplication = appComponent.application();
    LoginPresenter presenter = new LoginPresenter(model, view);
    presenter.mErrorHandler = appComponent.rxErrorHandler();
    presenter.mAppManager = appComponent.appManager();
    presenter.mApplication = appComponent.application();
    BaseActivity_MembersInjector.injectMPresenter(activity, presenter);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private LoginContract.LoginView view;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public Builder activity(LoginContract.LoginView view) {
      this.view = view;
      return this;
    }

    /**
     * Only the AppComponent is checked, so a missing view reaches the presenter as null.
     */
    public LoginComponentBuilder build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoginComponentBuilder(this);
    }
  }
}

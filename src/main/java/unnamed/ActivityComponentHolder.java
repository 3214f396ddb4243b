/*
 * Hands out new builders from a single shared holder. Each Builder stores the AppComponent and the
 * settings view. build fails early when the AppComponent is null. inject creates a
 * PushSwitchPresenter from the view alone and hands it to the activity.
 */
package unnamed;

import com.agile.frame.activity.BaseActivity;
import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.modules.settings.mvp.presenter.PushSwitchPresenter;

/**
 * The settings screen's Dagger component, written by hand: getInstance().builder(appComponent)
 * .activity(view).build().inject(activity) gives the activity its PushSwitchPresenter.
 */
public final class ActivityComponentHolder {
  private static final ActivityComponentHolder INSTANCE = new ActivityComponentHolder();

  public static ActivityComponentHolder getInstance() {
    return INSTANCE;
  }

  public Builder builder(AppComponent appComponent) {
    // Each call returns a new Builder, so a view set on one builder does not carry over to
    // another.
    return new Builder(appComponent);
  }

  public static final class Builder {
    private final AppComponent appComponent;
    private SettingContract.SettingView view;

    private Builder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Builder activity(SettingContract.SettingView view) {
      this.view = view;
      return this;
    }

    public Builder build() {
      // build is the only place a missing AppComponent is caught, and inject does not repeat the
      // check.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return this;
    }

    /**
     * Only the view is used here. A new presenter is made on each inject call.
     */
    public void inject(BaseActivity<PushSwitchPresenter> activity) {
      PushSwitchPresenter presenter = new PushSwitchPresenter(view);
      BaseActivity_MembersInjector.injectMPresenter(activity, presenter);
    }
  }
}

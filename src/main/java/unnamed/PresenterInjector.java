/*
 * Stores the presenter on the activity through the framework's generated members injector; the
 * activity and the presenter share the type P.
 */
package unnamed;

import com.agile.frame.activity.BaseActivity;
import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.agile.frame.mvp.IPresenter;

/** Hands a screen the presenter it works through. */
public final class PresenterInjector {
    public static <P extends IPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenter);
    }
}

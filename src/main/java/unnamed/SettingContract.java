package unnamed;

import com.agile.frame.mvp.IView;

/** The settings screen, whose presenter (PushSwitchPresenter) holds its push switches. */
public interface SettingContract {
    interface SettingView extends IView {
    }
}

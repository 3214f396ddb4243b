package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;

/** The air-quality map screen: its positions come in the intent, so the model asks for nothing. */
public interface AqiMapContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}

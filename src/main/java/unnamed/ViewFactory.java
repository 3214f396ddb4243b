/*
 * Contract for building an activity-hosted View from a ViewNode, plus two data-taking node
 * transforms.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public interface ViewFactory {

    View createView(ViewNode node, Activity activity);

    ViewNode decorate(ViewNode node, Object data);

    ViewNode bind(ViewNode node, Object data);
}

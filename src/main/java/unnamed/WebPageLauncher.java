package unnamed;

import android.content.Intent;

import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;

/** Opens a web page in the web page screen, with its title bar, from any context. */
public class WebPageLauncher {
    public static void launch(String url, String pageId, String title) {
        WebPageEntity entity = new WebPageEntity();
        entity.url = url;
        entity.title = title;
        entity.currentPageId = pageId;
        entity.isShowTitleBar = true;
        Intent intent = new Intent(MainApp.getContext(), WebpageActivity.class)
                .putExtra("webpage_entity", entity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApp.getContext().startActivity(intent);
    }
}

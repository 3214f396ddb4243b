package unnamed;

import android.view.View;
import android.widget.ImageView;

/** The home background cross-fade: the old background stays on top and fades out over the new one. */
public class AnimHelper {
    private ImageView preview;

    public void playPreviewAnim(ImageView preview, View background, int duration) {
        this.preview = preview;
        preview.setVisibility(View.VISIBLE);
        preview.setAlpha(1f);
        preview.animate().alpha(0f).setDuration(duration).withEndAction(() -> preview.setVisibility(View.GONE)).start();
    }

    public void reset() {
        if (preview != null) {
            preview.animate().cancel();
            preview.setVisibility(View.GONE);
        }
    }
}

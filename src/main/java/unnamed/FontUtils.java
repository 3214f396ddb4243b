/*
 * Sets a text view's typeface to one of three weights; a null view is ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** The weights the cards' big numbers are drawn in. */
public class FontUtils {
    public enum FontWeight {
        Light, Regular, Bold
    }

    public static void setTextFontWeight(TextView textView, FontWeight weight) {
        if (textView == null) {
            return;
        }
        // Light uses the system "sans-serif-light" family, Bold the default bold face, and Regular
        // falls to the default case, the plain default face.
        switch (weight) {
            case Light:
                textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                break;
            case Bold:
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            default:
                textView.setTypeface(Typeface.DEFAULT);
                break;
        }
    }
}

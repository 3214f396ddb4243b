/*
 * Builds the floating-window permission dialog from RegularDialogParams. Each SuspendItem becomes
 * a simple list row with its text, colour and left icon, added to the items layout. That layout is
 * made visible only when an item list exists. A non-zero background resource replaces the root's
 * background.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvivel.jk.weather.R;

/** The dialog that asks for the floating-window permission, with one row per service it enables. */
public class SuspendWindowDialog extends Dialog {
    public SuspendWindowDialog(Context context, RegularDialogParams params) {
        super(context);
        setContentView(R.layout.regular_dialog);
        LinearLayout items = findViewById(R.id.regular_items);
        if (params.items != null) {
            for (SuspendItem item : params.items) {
                // Inflating with the parent but without attaching gives the row the parent's
                // layout params; addView then attaches it.
                TextView row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, items, false);
                row.setText(item.text);
                // textColor is read as a colour resource id, not as a colour value.
                row.setTextColor(ContextCompat.getColor(context, item.textColor));
                row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                items.addView(row);
            }
            items.setVisibility(View.VISIBLE);
        }
        if (params.suspendBackgroundRes != 0) {
            findViewById(R.id.regular_root).setBackgroundResource(params.suspendBackgroundRes);
        }
    }
}

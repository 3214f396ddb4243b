package com.quatatec.zuilaidian.ui.main.shortvedio;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView{
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean needFocus;

    @Override
    public boolean isFocused() {
        // While needFocus is true the view always reports focused, whatever its real focus
        // state; when false it defers to the normal focus state.
        return needFocus ? true : super.isFocused();
    }

    public void setNeedFocus(boolean b){
        needFocus = b;
    }
}

/*
 * A dial-pad view for the in-call screen. init inflates the keyboard layout into this
 * LinearLayout, binds twelve digit and symbol keys plus three control views, and routes all their
 * clicks through onClick to handleKey. handleKey first reports each key code to a listener shared
 * by all instances, then, for digit and symbol keys only, appends the key to dialedNumber and
 * shows it in numberView. A Handler removes trailing digits when it receives tick messages, and
 * its queue is emptied when the view leaves the window.
 */
package com.quatatec.zuilaidian.incallservice.phonecallui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;

public class PhoneCallKeyboardView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "PhoneCallKeyboardView";

    private Button btnOne;
    private Button btnTwo;
    private View btnThree;
    private View btnFour;
    private View btnFive;
    private View btnSix;
    private View btnSeven;
    private View btnEight;
    private View btnNine;
    private View btnZero;
    private View btnStar;
    private View btnHasSign;
    private TextView keyboardButton;
    private ImageView hangupButton;
    private TextView handFreeView;
    private TextView numberView;
    private TextView stateView;

    /**
     * Digits and symbols typed so far, in order; null until the first key.
     */
    private String dialedNumber;
    /**
     * What numberView last showed for dialedNumber, shortened when the input is very long.
     */
    private String displayNumber;

    /**
     * Static, so the listener set on one keyboard view replaces the listener of every other
     * instance.
     */
    private static KeyListener keyListener;

    public static final int MSG_TICK = 1;
    public static final int MSG_STOP_TICK = 2;

    /**
     * Delay in milliseconds between repeated deletions while MSG_TICK keeps posting itself.
     */
    public static final int TICK_INTERVAL_MS = 200;

    private long lastClickTime;
    private boolean isActive;

    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TICK:
                    deleteLastDigit();
                    tickHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
                    break;

                case MSG_STOP_TICK:
                    deleteLastDigit();
                    break;
            }
        }
    };

    /**
     * Receives "0" to "9", "*", "#", or one of "keyboard", "guaduan" and "mianti" for the three
     * control views.
     */
    public interface KeyListener {
        public void onKeyPressed(String keyCode);
    }

    public PhoneCallKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public PhoneCallKeyboardView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Passing this as the root attaches the inflated views as children of this layout, so the
        // lookups in bindViews search inside it.
        View inflateView = LayoutInflater.from(context).inflate(R.layout.phonecall_keyboard_view,this);
        bindViews(inflateView);
        setClickListeners();
    }

    private void bindViews(View inflateView) {
        btnOne = inflateView.findViewById(R.id.btn_one);
        btnTwo = inflateView.findViewById(R.id.btn_two);
        btnThree = inflateView.findViewById(R.id.btn_three);
        btnFour = inflateView.findViewById(R.id.btn_four);
        btnFive = inflateView.findViewById(R.id.btn_five);
        btnSix = inflateView.findViewById(R.id.btn_six);
        btnSeven = inflateView.findViewById(R.id.btn_seven);
        btnEight = inflateView.findViewById(R.id.btn_eight);
        btnNine = inflateView.findViewById(R.id.btn_nine);
        btnZero = inflateView.findViewById(R.id.btn_zero);
        btnStar = inflateView.findViewById(R.id.btn_star);
        btnHasSign = inflateView.findViewById(R.id.btn_has_sign);

        keyboardButton = inflateView.findViewById(R.id.keyboard_keyboard);
        hangupButton = inflateView.findViewById(R.id.keyboard_guaduan);
        handFreeView = inflateView.findViewById(R.id.keyboard_hand_free);
        numberView = inflateView.findViewById(R.id.keyboard_tv_calling_number_label); //正在呼叫的号码
        stateView = inflateView.findViewById(R.id.keyboard_tv_calling_state); //状态
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnZero.setOnClickListener(this);
        btnStar.setOnClickListener(this);
        btnHasSign.setOnClickListener(this);

        keyboardButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        handFreeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each bound view id maps to one key code; any other id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.btn_one:
                handleKey("1");
                break;

            case R.id.btn_two:
                handleKey("2");
                break;

            case R.id.btn_three:
                handleKey("3");
                break;

            case R.id.btn_four:
                handleKey("4");
                break;

            case R.id.btn_five:
                handleKey("5");
                break;

            case R.id.btn_six:
                handleKey("6");
                break;

            case R.id.btn_seven:
                handleKey("7");
                break;

            case R.id.btn_eight:
                handleKey("8");
                break;

            case R.id.btn_nine:
                handleKey("9");
                break;

            case R.id.btn_star:
                handleKey("*");
                break;

            case R.id.btn_zero:
                handleKey("0");
                break;

            case R.id.btn_has_sign:
                handleKey("#");
                break;

            case R.id.keyboard_keyboard :
                handleKey("keyboard");
                break;

            case R.id.keyboard_guaduan:
                handleKey("guaduan");
                break;

            case R.id.keyboard_hand_free:
                handleKey("mianti");
                break;
        }
    }

    private void handleKey(String keyCode) {
        // The listener hears every key, control keys included, before any local state changes.
        if (keyListener != null) {
            keyListener.onKeyPressed(keyCode);
        }

        // Control keys stop here, so they never enter the dialed number.
        if (TextUtils.equals(keyCode, "mianti") || TextUtils.equals(keyCode, "guaduan")
                || TextUtils.equals(keyCode, "keyboard")) {
            return;
        }

        // The state label is hidden once a digit or symbol is typed; nothing in this class makes
        // it visible again.
        stateView.setVisibility(GONE);

        // Starting from "" when nothing is typed means the first key gives "5", not "null5".
        String number = "";
        if (!TextUtils.isEmpty(dialedNumber)) {
            number = dialedNumber;
        }

        dialedNumber = number + keyCode;

        updateDisplay();
    }

    /**
     * 更新界面比如 ...+7878
     */
    private void updateDisplay() {
        // With no input, numberView keeps whatever text it had.
        if (!TextUtils.isEmpty(dialedNumber)) {
            // Only input longer than 1000 characters is shortened: a 1005-character string shows
            // its first 5 characters, "..." and its last 5, 13 characters in all.
            if(dialedNumber.length() > 1000){
                displayNumber = dialedNumber.substring(0, 5) + "..." + dialedNumber.substring(dialedNumber.length() - 5, dialedNumber.length());
                numberView.setText(displayNumber);
            }else{
                displayNumber = dialedNumber;
                numberView.setText(displayNumber);
            }
        }
    }

    public void setOnPhoneCallBackListener(KeyListener listener) {
        keyListener = listener;
    }

    /**
     * 设置通话状态文字，并按状态切换免提按钮图标
     */
    public void setCallState(String state, int muteState) {
        stateView.setText(state);
        // muteState 1 shows the icon_call_out_mianit drawable and 0 shows icon_call_out_free; any
        // other value changes only the state text.
        if (muteState == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_out_mianit);
            // setCompoundDrawables draws nothing without bounds, so each drawable is first sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            handFreeView.setCompoundDrawables(null,drawable,null,null);
        } else if (muteState == 0){
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_out_free);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            handFreeView.setCompoundDrawables(null,drawable,null,null);
        }
    }

    /**
     * Replaces the label text only; dialedNumber is kept, so the next key press shows the typed
     * digits again.
     */
    public void setNumber(String number) {
        if (numberView != null) {
            numberView.setText(number);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending ticks stops the handler from editing this view, or holding on to it,
        // after it leaves the window.
        tickHandler.removeMessages(MSG_STOP_TICK);
        tickHandler.removeMessages(MSG_TICK);
        tickHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 删除已输入号码的最后一位
     */
    private void deleteLastDigit() {
        if (!TextUtils.isEmpty(dialedNumber)) {
            // Drops one trailing character, so "123" becomes "12", then redraws through
            // updateDisplay.
            dialedNumber = new StringBuilder(dialedNumber).substring(0, dialedNumber.length() - 1);
            updateDisplay();
        } else {
            // With nothing typed there is nothing to remove, and only displayNumber is reset.
            displayNumber = "";
        }
    }
}

/*
 * Builds a bottom-anchored payment dialog that runs in one of three modes: password entry (the
 * default after creation), verification-code entry with a resend countdown, or free-text edit mode
 * confirmed by a button. Builder collects the texts, icon and listener, the private constructor
 * copies them in, and onCreate binds the views, fills the content and wires the cancel icon,
 * password completion and the virtual keyboard grid. The view fields stay null until onCreate has
 * run, so the mode switches, setError and the loading calls only work once the dialog has been
 * created. The code countdown is shared state: remainingSeconds is changed by the main-looper
 * handler and shown by the resend click listener, and dismiss stops it.
 */
package com.belvaro.support.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvaro.customkeyboard.VirtualKeyboard.VirtualKeyboardView;
import com.belvaro.support.engine.utils.DigitUtil;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.RepeatClickUtils;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.widget.PayPassEditText;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Callers reach results through two listener kinds: payPassListener (password, code, resend,
 * cancel) and inputDoneListener (password and cancel only).
 */
public class PayPassDialog extends BaseAlertDialog {
    public String                                   title;
    public String                                   message;
    public String                                   event;
    public String                                   money;
    public String                                   moneySuffix;
    public int                                      messageIcon;
    public String                                   identifyTitle;
    public String                                   identifyMessage;
    public PayPassDialogListener                    payPassListener;
    /**
     * Free key/value store behind keepData and getData, for callers to carry data between
     * callbacks; a repeated key overwrites its value and a missing key yields null.
     */
    public HashMap<String, String>                  dataMap;
    /**
     * Its pattern is reapplied on every formatMoney call, so any other use of this instance is
     * overridden there.
     */
    public DecimalFormat                            moneyFormat;

    public TextView                                 titleView;
    public TextView                                 contentView;
    public TextView                                 eventView;
    public TextView                                 moneyView;
    public ImageView                                iconView;
    public ImageView                                cancelIcon;
    public LinearLayout                             passwordLayout;
    public PayPassEditText                          passwordEditText;

    public VirtualKeyboardView                      keyboardView;
    public PayPassEditText                          identifyCodeEditText;
    public LinearLayout                             identifyCodeLayout;
    public TextView                                 tipView;
    public TextView                                 errorView;
    public TextView                                 singleLineContentView;
    public View                                     editModeLayout;
    public View                                     multiContentView;
    public ProgressBar                              loadingBar;

    public EditText                                 editModeInput;
    public Button                                   editModeConfirmButton;

    public TextView                                 sendCodeView;
    /**
     * 重发验证码的间隔时间（秒）
     */
    public int                                      resendInterval = 120;
    /**
     * Copied from resendInterval once at construction, so a later change to resendInterval takes
     * effect only when the handler resets the count at zero.
     */
    public int                                      remainingSeconds = resendInterval;

    /**
     * Bound to the main looper so each tick can update sendCodeView directly; message what 1 is
     * the only one it acts on, one tick per second.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Trace: showIdentifyDialog displays 120, the first tick after 1000 ms shows
                    // 119, and after 120 ticks the count reaches 0 and the button is re-enabled.
                    remainingSeconds--;
                    if (remainingSeconds == 0) {
                        // Resetting here means the next resend click starts again from the full
                        // interval.
                        remainingSeconds = resendInterval;
                        countdownHandler.removeMessages(1);
                        sendCodeView.setEnabled(true);
                        sendCodeView.setText("重发验证码");
                    } else {
                        sendCodeView.setEnabled(false);
                        sendCodeView.setText(remainingSeconds + "秒后重新发送");
                        // Removing before re-posting keeps at most one pending tick, so the
                        // countdown never speeds up when another path has already posted one.
                        countdownHandler.removeMessages(1);
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Notified on password completion and on cancel together with payPassListener; edit mode uses
     * the listener given to showEditDialog instead.
     */
    public OnInputDoneListener                      inputDoneListener;

    public PayPassDialog(@NonNull Context context) {
        super(context, R.style.EditDialog);
        dataMap = new HashMap<>();
        moneyFormat = new DecimalFormat();
    }

    /**
     * Only reached through Builder.build; it copies the builder values but binds no views, since
     * those exist only after onCreate.
     */
    private PayPassDialog(Context context, Builder builder) {
        super(context, R.style.EditDialog);
        dataMap = new HashMap<>();
        moneyFormat = new DecimalFormat();
        this.title = Builder.getTitle(builder);
        this.message = Builder.getMessage(builder);
        this.event = Builder.getEvent(builder);
        this.money = Builder.getMoney(builder);
        this.moneySuffix = Builder.getMoneySuffix(builder);
        this.messageIcon = Builder.getMessageIcon(builder);
        this.identifyTitle = Builder.getIdentifyTitle(builder);
        this.identifyMessage = Builder.getIdentifyMessage(builder);
        this.inputDoneListener = Builder.getInputDoneListener(builder);
    }

    /**
     * Hides both the password and code layouts and shows the edit layout with a fixed title; each
     * confirm click passes the current text, which may be empty, and leaves the dialog open. With
     * a null listener the click does nothing.
     */
    public void showEditDialog(final OnInputDoneListener listener) {
        titleView.setText("小额鉴权");
        passwordLayout.setVisibility(View.GONE);
        identifyCodeLayout.setVisibility(View.GONE);
        editModeLayout.setVisibility(View.VISIBLE);
        editModeConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    String result = editModeInput.getText().toString();
                    listener.onInputDone(PayPassDialog.this, result);
                }

            }
        });
    }

    public void showIdentifyDialog() {
        // Null arguments keep the values already held from the Builder.
        showIdentifyDialog(null, null);
    }

    public void showIdentifyDialog(String identifyMessage) {
        showIdentifyDialog(null, identifyMessage);
    }

    /**
     * Empty arguments leave the stored title and message unchanged. The countdown starts at once,
     * continuing from the current remainingSeconds rather than resetting it.
     */
    public void showIdentifyDialog(String identifyTitle, String identifyMessage) {
        passwordLayout.setVisibility(View.GONE);
        identifyCodeLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(identifyTitle)) {
            this.identifyTitle = identifyTitle;
        }
        if (!TextUtils.isEmpty(identifyMessage)) {
            this.identifyMessage = identifyMessage;
        }
        titleView.setText(this.identifyTitle);
        tipView.setText(this.identifyMessage);
        sendCodeView.setText("发送验证码");
        sendCodeView.setEnabled(false);
        sendCodeView.setText(remainingSeconds + "秒后重新发送");
        // Clearing first stops a second call from queuing a second tick chain that would double
        // the countdown speed.
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        // The view is disabled during the countdown, so this runs only after the handler has
        // re-enabled it and reset the count; the countdown restarts before payPassListener is told
        // to resend.
        sendCodeView.setOnClickListener(v -> {
            countdownHandler.removeMessages(1);
            sendCodeView.setEnabled(false);
            sendCodeView.setText(remainingSeconds + "秒后重新发送");
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
            if (payPassListener != null) {
                payPassListener.onReSendIdentifyCode(PayPassDialog.this);
            }
        });
        sendCodeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Focus moves to the code field; the keyboard grid picks its target by layout visibility,
        // so it types here once the password layout is gone.
        identifyCodeEditText.setFocusable(true);
        identifyCodeEditText.requestFocus();
        passwordEditText.setFocusable(false);
        identifyCodeEditText.setTextChangedListener(new PayPassEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence input) {
                // Any edit hides the error left by setError, so a stale message disappears as soon
                // as the user retypes.
                errorView.setText("");
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void textCompleted(CharSequence input) {
                // When RepeatClickUtils.check returns true for this key the completion is dropped;
                // the key differs from the password field's, so the two fields are not throttled
                // against each other.
                if (RepeatClickUtils.check("__pay_dialog_2", 1000L, 1)) {
                    Log.i("payd", "__pay_dialog_2 [inputIdentifyCode] >>> 快速点击");
                    return;
                }
                if (payPassListener != null) {
                    payPassListener.onIdentifyCode(PayPassDialog.this, input.toString());
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the focused view still has its window
        // token.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null && currentFocus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.dismiss();
        // Stops pending ticks so the handler does not keep updating the views after dismissal.
        if (null != countdownHandler) {
            countdownHandler.removeMessages(1);
        }

    }

    public void keepData(String key, String value) {
        this.dataMap.put(key, value);
    }

    public String getData(String key) {
        return dataMap.get(key);
    }

    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // INVISIBLE rather than GONE, so the layout keeps its space and nothing shifts when
        // loading toggles.
        loadingBar.setVisibility(View.INVISIBLE);
    }

    public OnInputDoneListener getOnPasswordInputDoneListener() {
        return inputDoneListener;
    }

    /**
     * 设置支付密码回调事件
     *
     * @param inputDoneListener
     */
    public void setPasswordInputListener(OnInputDoneListener inputDoneListener) {
        this.inputDoneListener = inputDoneListener;
    }

    /**
     * 设置密码错误文字提示
     *
     * @param error
     */
    public void setError(String error) {
        // Only the code field's text listener hides this again; in password mode the message stays
        // until the next setError or dismissal.
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
    }

    /**
     * 设置支付密码弹出框立即和重发验证码对话框
     *
     * @param payPassListener
     */
    public void setPayPassDialogListener(PayPassDialogListener payPassListener) {
        this.payPassListener = payPassListener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void initAnimation() {
        // Anchors the window to the bottom at full screen width and full height, and keeps outside
        // touches from cancelling it.
        getWindow().setGravity(Gravity.BOTTOM);// 显示在底部
        getWindow().setBackgroundDrawable(null);
        // 设置宽高
        int screenWidth = getScreenWidth();
        getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches are turned off again here, after super.onCreate.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);

        // 获取控件
        titleView = findViewById(R.id.tvTitle);
        cancelIcon = findViewById(R.id.ivCancle);
        passwordLayout = findViewById(R.id.inputPasswordLay);
        contentView = findViewById(R.id.tvContent);
        moneyView = findViewById(R.id.tvMonney);
        eventView = findViewById(R.id.tvEvent);
        iconView = findViewById(R.id.iv_icon);
        passwordEditText = findViewById(R.id.inputPassword);
        identifyCodeLayout = findViewById(R.id.inputcodedLay);
        tipView = findViewById(R.id.tvTip);
        errorView = findViewById(R.id.tvError);
        identifyCodeEditText = findViewById(R.id.inputIdentifyCode);
        sendCodeView = findViewById(R.id.tvSendIdentifyCode);
        multiContentView = findViewById(R.id.tvContentMult);
        singleLineContentView = findViewById(R.id.tvContentSingleLine);
        loadingBar = findViewById(R.id.loading_pb);
        editModeLayout = findViewById(R.id.editModeLay);
        editModeInput = findViewById(R.id.etEditModeInput);
        editModeConfirmButton = findViewById(R.id.btnEditModeConfirm);
        keyboardView = findViewById(R.id.virtualKeyboardView);

        // 填充数据
        titleView.setText(title);
        // With neither event nor money set, only the message is shown on the single-line view;
        // otherwise the multi-line layout shows money, message and event.
        if (TextUtils.isEmpty(event) && TextUtils.isEmpty(money)) {
            multiContentView.setVisibility(View.GONE);
            singleLineContentView.setVisibility(View.VISIBLE);
            singleLineContentView.setText(message);
        } else {
            if (!TextUtils.isEmpty(money)) {
                // Money is normalised to two decimals, e.g. "12.5" becomes "12.50"; an unparsable
                // string is shown as given.
                moneyView.setText(formatMoney(money));
            }
            // The suffix is appended even when money is empty, in which case it appears on its
            // own.
            if (!TextUtils.isEmpty(moneySuffix)) {
                moneyView.append(moneySuffix);
            }
            if (!TextUtils.isEmpty(message)) {
                contentView.setText(message);
            }
            if (!TextUtils.isEmpty(event)) {
                eventView.setVisibility(View.VISIBLE);
                eventView.setText(event);
            }
        }
        // The Builder's int default is 0, which here means no icon.
        if (messageIcon != 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(messageIcon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // 绑定事件
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then both listeners, when set, receive onCancel.
                PayPassDialog.this.dismiss();
                if (payPassListener != null) {
                    payPassListener.onCancel(PayPassDialog.this);
                }
                if (inputDoneListener != null) {
                    inputDoneListener.onCancel(PayPassDialog.this);
                }
            }
        });

        passwordEditText.setTextChangedListener(new PayPassEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence input) {
            }

            @Override
            public void textCompleted(CharSequence input) {
                // When the check returns true for this key, the completed password is dropped and
                // neither listener is called.
                if (RepeatClickUtils.check("__pay_dialog_1", 1000L, 1)) {
                    return;
                }
                // Both listeners get the same password string, payPassListener first.
                if (payPassListener != null) {
                    payPassListener.onPass(PayPassDialog.this, input.toString());
                }
                if (inputDoneListener != null) {
                    inputDoneListener.onInputDone(PayPassDialog.this, input.toString());
                }
            }
        });

        // Posting defers focus until the view is attached, so the request is not lost during
        // creation.
        passwordEditText.post(new Runnable() {
            @Override
            public void run() {
                passwordEditText.requestFocus();
            }
        });

        // Handles taps on the virtual keyboard grid for whichever PayPassEditText is active; when
        // the password layout is hidden, as in code or edit mode, input goes to the code field.
        keyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
                String content = "";
                PayPassEditText view2Change;
                if (passwordLayout.getVisibility() == View.VISIBLE) {
                    view2Change = passwordEditText;
                } else {
                    view2Change = identifyCodeEditText;
                }

                // Positions 0–8 and 10 append that cell's "name" value; position 9 and anything
                // above 11 do nothing, and 11 deletes one character.
                if (position < 11 && position != 9) {
                    view2Change.setText(view2Change.getText().toString() + keyboardView.getValueList().get(position).get("name"));
                } else {
                    if (position == 11) {
                        // Delete trace: "12" becomes "1", "1" becomes "", and an empty field stays
                        // empty.
                        content = view2Change.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            if (content.length() > 1) {
                                content = content.substring(0, content.length() - 1);
                            } else {
                                content = "";
                            }
                        }
                        view2Change.setText(content);
                    }
                }
            }
        });
    }

    /**
     * Pattern "##0.00" gives at least one integer digit, exactly two decimals and no grouping: "5"
     * gives "5.00", ".5" gives "0.50", "1234.5" gives "1234.50". Null or empty input formats 0.0
     * as "0.00"; a parse exception returns the input unchanged.
     */
    public final String formatMoney(String val) {
        double nVal = 0.0D;
        moneyFormat.applyPattern("##0.00");
        if (!TextUtils.isEmpty(val)) {
            try {
                nVal = DigitUtil.orgParseDouble(val);
            } catch (Exception e) {
                e.printStackTrace();
                return val;
            }
        }
        return moneyFormat.format(nVal);
    }

    /**
     * onInputDone fires on password completion and on edit-mode confirm; onCancel fires after the
     * cancel icon dismisses the dialog.
     */
    public interface OnInputDoneListener {
        void onInputDone(PayPassDialog dialog, String input);

        void onCancel(PayPassDialog dialog);
    }


    /**
     * These three presets all set the money via NumberUtils.getTwoBitString and the same icon and
     * differ only in the message; they return the Builder so callers can set more before build.
     */
    public static PayPassDialog.Builder getPayDialogNtMsg(Context context, String msg, double money) {
        return new PayPassDialog.Builder(context)
                .passMessage(msg)
                .passMoney(NumberUtils.getTwoBitString(money))
                .passMessageIcon(R.drawable.icon_pop_yue);
    }

    public static PayPassDialog.Builder getReviceNtMsg(Context context, double money) {
        return new PayPassDialog.Builder(context)
                .passMessage("支付复核通过")
                .passMoney(NumberUtils.getTwoBitString(money))
                .passMessageIcon(R.drawable.icon_pop_yue);
    }

    public static PayPassDialog.Builder defaultPassDialogBuilder(Context context, double money) {
        return new PayPassDialog.Builder(context)
                .passMessage("请输入支付密码，以验证身份")
                .passMoney(NumberUtils.getTwoBitString(money))
                .passMessageIcon(R.drawable.icon_pop_yue);
    }

    /**
     * Title, message and identifyTitle get defaults; identifyMessage stays null unless set, so the
     * code tip is empty unless showIdentifyDialog supplies one.
     */
    public static final class Builder {
        public Context                            context;
        public String                             title;
        public String                             message;
        public String                             event;
        public String                             money;
        public String                             moneySuffix;
        public int                                messageIcon;
        public String                             identifyTitle;
        public String                             identifyMessage;
        public OnInputDoneListener                inputDoneListener;

        public Builder(Context context) {
            this.context = context;
            this.title = "请输入支付密码";
            this.message = "验证支付密码";
            this.identifyTitle = "请输入验证码";
        }

        public Builder passTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder passEvent(String event) {
            this.event = event;
            return this;
        }

        public Builder passMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder passMessageIcon(int icon) {
            this.messageIcon = icon;
            return this;
        }

        public Builder passMoney(String money) {
            this.money = money;
            return this;
        }

        public Builder passMoneySuffix(String suffix) {
            this.moneySuffix = suffix;
            return this;
        }

        /**
         * 验证码弹出框的提示语
         *
         * @param identifyMessage
         * @return
         */
        public Builder identifyMessage(String identifyMessage) {
            this.identifyMessage = identifyMessage;
            return this;
        }

        /**
         * 验证码弹出框的标题
         *
         * @param identifyTitle
         * @return
         */
        public Builder identifyTitle(String identifyTitle) {
            this.identifyTitle = identifyTitle;
            return this;
        }

        public Builder setPasswordInputListener(OnInputDoneListener inputDoneListener) {
            this.inputDoneListener = inputDoneListener;
            return this;
        }

        /**
         * Each call creates a new dialog; dialogs built from one Builder share the same listener
         * instance.
         */
        public PayPassDialog build() {
            return new PayPassDialog(context, this);
        }

        public Context getContext() {
            return context;
        }

        /**
         * These static getters are the path the private dialog constructor uses to read the
         * builder's values.
         */
        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getEvent(Builder builder) {
            return builder.event;
        }

        public static String getMoney(Builder builder) {
            return builder.money;
        }

        public static String getMoneySuffix(Builder builder) {
            return builder.moneySuffix;
        }

        public static int getMessageIcon(Builder builder) {
            return builder.messageIcon;
        }

        public static String getIdentifyTitle(Builder builder) {
            return builder.identifyTitle;
        }

        public static String getIdentifyMessage(Builder builder) {
            return builder.identifyMessage;
        }

        public static OnInputDoneListener getInputDoneListener(Builder builder) {
            return builder.inputDoneListener;
        }
    }
}

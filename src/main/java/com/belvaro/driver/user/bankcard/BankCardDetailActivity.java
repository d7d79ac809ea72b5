/*
 * Shows one saved bank card's details, lets the user make it the default card, and unbinds it
 * after SMS verification. initView reads the card id from the intent, builds five empty labelled
 * rows and loads the card, whose fields are then written into those rows by the same keys. The
 * default switch gets its listener only after the loaded state is applied, and each successful
 * change sets RESULT_OK so the list screen can reload. Unbinding runs in order: confirm dialog,
 * stored user lookup, first SMS request, a code dialog from PayUtils, and finally the unbind
 * request, which closes the screen.
 */
package com.belvaro.driver.user.bankcard;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.entity.BankCardEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.waybill.utils.PayUtils;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.dialog.PayPassDialog;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.widget.KeyValueListView;
import com.belvaro.support.ui.widget.KeyValueView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BankCardDetailActivity extends FkhBaseActivity {
    @BindView(R.id.defaultSwitch)
    public SwitchMaterial defaultSwitch;
    @BindView(R.id.keyValueListView)
    public KeyValueListView keyValueListView;
    @BindView(R.id.submit)
    public Button submitButton;
    /**
     * Filled in initView from the "id" extra; if the extra is missing getLongExtra gives 0, and
     * that 0 is still sent as the card id.
     */
    public Long bankCardId = null;
    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public void initView() {
        bankCardId = getIntent().getLongExtra("id", 0L);
        // A LinkedHashMap keeps the rows in insertion order on screen. The keys are also the
        // lookup keys in loadBankCardInfo, so a key changed here must be changed there too, or
        // getKeyValueViewByKey will not find its row.
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("户主姓名", "");
        map.put("身份证", "");
        map.put("银行名称", "");
        map.put("银行卡号", "");
        map.put("预留手机号", "");
        // The callback styles each row as it is created: values right-aligned, with separate
        // colours for key and value.
        this.keyValueListView.setKeyValues(map, (key, value, keyValueView) -> {
            keyValueView.setValueGravity(KeyValueView.ValueGravity.RIGHT);
            keyValueView.setValueTextColor(getResources().getColor(R.color.a_color_272524));
            keyValueView.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        });

        // Called after the rows exist, because onSuccess looks each row up by its key.
        loadBankCardInfo();
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        this.showUnbindConfirm();
    }

    public final void loadBankCardInfo() {
        sendRequest(userService.getBankCardInfo(bankCardId), new ResponseOkListener<DataResp<BankCardEntity>>() {
            @Override
            public void onSuccess(DataResp<BankCardEntity> bankCardEntityResp) {
                BankCardEntity bankCardEntity = bankCardEntityResp.getData();
                keyValueListView.getKeyValueViewByKey("户主姓名").setValue(bankCardEntity.getAccountName());
                keyValueListView.getKeyValueViewByKey("身份证").setValue(bankCardEntity.getIdCard());
                keyValueListView.getKeyValueViewByKey("银行名称").setValue(bankCardEntity.getBankCardName());
                keyValueListView.getKeyValueViewByKey("银行卡号").setValue(bankCardEntity.getBankCardNo());
                keyValueListView.getKeyValueViewByKey("预留手机号").setValue(bankCardEntity.getPhone());

                // The switch is set before its listener is attached, so showing the loaded state
                // does not itself send a set-default request.
                defaultSwitch.setChecked(bankCardEntity.getIsDefault().getValue() == 1);
                // The callback holds the loaded entity, and setDefaultBankCard updates that
                // entity's flag, so later toggles see the current state.
                defaultSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onDefaultChanged(bankCardEntity, buttonView, isChecked);
                });
            }
        });
    }

    /**
     * The server can only make a card the default; a card stops being it when another card becomes
     * it. So only switching on sends a request, and switching off the default card puts the switch
     * back on (a setChecked from inside the listener does not call the listener again).
     */
    private void onDefaultChanged(BankCardEntity bankCardEntity, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setDefaultBankCard(bankCardEntity);
        } else if (bankCardEntity.getIsDefault().getValue() == 1) {
            buttonView.setChecked(true);
        }
    }

    public final void setDefaultBankCard(BankCardEntity bankCardEntity) {
        // A failure puts the switch back off; the error is shown by the request's own toast.
        this.sendRequest(userService.setDefaultBankcard(bankCardEntity.getId()), new ResponseListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Recording the new state in the entity is what lets onDefaultChanged put the
                // switch back on if the user later tries to turn it off.
                bankCardEntity.getIsDefault().setValue(1);
                ToastUtils.showSuccess(baseResp.getMessage());
                // The list screen opens this one with request code 1000 and reloads its cards on
                // RESULT_OK.
                setResult(RESULT_OK);
            }

            @Override
            public void onFail(String code, String message) {
                // This setChecked(false) calls onDefaultChanged with false. The entity's flag is
                // still not 1 there, so nothing further happens.
                defaultSwitch.setChecked(false);
            }
        });
    }

    /**
     * authCode is the code entered in the SMS dialog. On success the caller receives RESULT_OK and
     * this screen finishes.
     */
    public final void unbindBankCard(String authCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("authCode", authCode);
        RetrofitHelperUtils.sendRequest(this, userService.unBindBankcard(bankCardId, body), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp basicResp) {
                ToastUtils.showSuccess(basicResp.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Used to resend from inside the code dialog that is already open. The dialog shows its
     * loading state while the request runs, and onComplete, not the empty onSuccess, is what
     * clears it.
     */
    public final void sendSmsCodeWithLoading(final String mobile, final PayPassDialog payPassDialog) {
        payPassDialog.showLoading();
        SmsReq smsReq = new SmsReq();
        smsReq.setMobile(mobile);
        // Both SMS methods use this same request type, because both send a code for the same
        // unbind step.
        smsReq.setType(5);
        sendRequest(this.userService.getSMS(smsReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                payPassDialog.hideLoading();
            }
        });
    }

    /**
     * The code dialog from PayUtils.reqSendSms opens only after the first SMS request succeeds.
     * Its callbacks either pass the entered code to unbindBankCard or resend through
     * sendSmsCodeWithLoading, reusing the same mobile.
     */
    public final void sendSmsCode(String mobile) {
        SmsReq smsReq = new SmsReq();
        smsReq.setMobile(mobile);
        smsReq.setType(5);
        sendRequest(this.userService.getSMS(smsReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                PayUtils.reqSendSms(BankCardDetailActivity.this
                    , mobile
                    , new PayUtils.CheckDialogListener.CheckIdentifyListener() {
                    @Override
                    public void onIdentifyCode(PayPassDialog dialog, String identifyCode) {
                        // The dialog is dismissed before the unbind request. If unbinding then
                        // fails, no dialog stays open, and the flow starts again from the unbind
                        // button.
                        dialog.hideLoading();
                        dialog.dismiss();
                        unbindBankCard(identifyCode);
                    }

                    @Override
                    public void onReSendIdentifyCode(PayPassDialog dialog) {
                        sendSmsCodeWithLoading(mobile, dialog);
                    }
                });
            }
        });
    }

    public final void showUnbindConfirm() {
        DialogUtils.alert(this, "解绑后该银行卡不再可被支付\n是否确认解绑？",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The number comes from the stored user info, not from the card's reserved
                    // phone shown on screen. Without stored user info the flow stops at a toast.
                    UserInfoEntity userInfoEntity = UserUtils.getUserInfo();
                    if (userInfoEntity == null) {
                        ToastUtils.showMessage("用户信息不存在");
                        return;
                    }
                    String mobile = userInfoEntity.getMobile();
                    sendSmsCode(mobile);
                }
            });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_bank_card_detail;
    }
}

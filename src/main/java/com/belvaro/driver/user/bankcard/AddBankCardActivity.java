/*
 * Collects bank card details and an SMS code, then sends them to add a card for the driver.
 * initView builds five editable rows in a fixed order, and onViewClicked later reads them back by
 * index, so the list order and the indices must match. The bank-name row can also be filled from
 * BankSelectActivity through request code 1000 in onActivityResult. Tapping the code button sends
 * the logged-in user's mobile to getVerifyCode; onGetVerifyCodePrepare then requests the SMS and
 * starts the countdown once the server answers. A successful submission returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.belvaro.driver.user.bankcard;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhCountDownBaseActivity;
import com.belvaro.driver.entity.BankDataEntity;
import com.belvaro.driver.entity.DriverInfoEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.req.BankCardBean;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.support.engine.entity.BaseResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.ui.utils.ViewUtil;
import com.belvaro.support.ui.widget.ClearEditText;
import com.belvaro.support.ui.widget.KeyValueListViewWithEditText;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.KeyValueViewEditText;
import com.belvaro.support.ui.widget.TitleView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends FkhCountDownBaseActivity {

    @BindView(R.id.keyValueListView)
    public KeyValueListViewWithEditText keyValueListView;
    @BindView(R.id.submit)
    public Button submitButton;
    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.inputCodeEd)
    public ClearEditText inputCodeEdit;
    @BindView(R.id.defaultSwitch)
    public SwitchMaterial defaultSwitch;
    @BindView(R.id.getCodeTv)
    public TextView codeButton;


    /**
     * When false, every edit row is disabled with its hint cleared, and the else-if chain then
     * skips all per-field filters and the bank picker.
     */
    public boolean editable = true;
    public UserService userService = RetrofitHelper.createService(UserService.class);
    /**
     * Set only from the bank picker result; submission reads the bank name from the text row, not
     * from this field.
     */
    public BankDataEntity selectedBank; // 选中的银行

    @OnClick(R.id.getCodeTv)
    public void getCodeTv(){
        // The code goes to the logged-in user's mobile, not to the reserved phone typed in the
        // form; with no user or no mobile only a toast is shown and nothing is sent.
        UserInfoEntity userInfo = UserUtils.getUserInfo();
        if(userInfo ==null || StringUtils.isEmpty(userInfo.getMobile())){
            ToastUtils.showMessage("用户信息不存在");
        }else{
            getVerifyCode(userInfo.getMobile());
        }
    }

    @Override
    public TextView getCountDownButton() {
        return codeButton;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_add_bank_card;
    }

    @Override
    public void initView() {

        titleView.setTitle("添加银行卡");

        DriverInfoEntity driverInfo = UserUtils.getDriverInfo();


        List<KeyValueListViewWithEditText.KeyValue> keyValues = new ArrayList<>();

        // Row order fixes the indices used elsewhere: 0 name, 1 ID number, 2 bank name, 3 card
        // number, 4 reserved phone. Only the name is prefilled, from cached driver info when there
        // is any.
        keyValues.add(new KeyValueListViewWithEditText.KeyValueEdit("户主姓名",driverInfo==null?null:driverInfo.getDriverName(), "请输入户主姓名"));
        keyValues.add(new KeyValueListViewWithEditText.KeyValueEdit("身份证号",null, "请输入户主身份证号"));
        keyValues.add(new KeyValueListViewWithEditText.KeyValueEdit("银行名称",null, "请输入银行名称"));
        keyValues.add(new KeyValueListViewWithEditText.KeyValueEdit("银行卡号",null, "请输入银行卡号"));
        keyValues.add(new KeyValueListViewWithEditText.KeyValueEdit("预留手机号",null, "请输入银行预留手机号"));
        keyValueListView.setKeyValues(keyValues, new KeyValueListViewWithEditText.KeyValueListViewWithEditTextListener() {


            @Override
            public void onKeyValueView(CharSequence key, CharSequence value, KeyValueView keyValueView) {
                // Styles rows that are plain key-value views rather than edit rows: hint and text
                // colours, required marker, arrow icon and padding.
                keyValueView.getTvValue().setHintTextColor(getResources().getColor(R.color.color_C2C6CF));
                keyValueView.getTvValue().setTextColor(getResources().getColor(R.color.color_7D8598));
                keyValueView.setRequiredTv(View.VISIBLE);
                keyValueView.setRightImageResource(R.drawable.icon_more);
                keyValueView.setItemPadding(ViewUtil.dip2px(2), ViewUtil.dip2px(17), ViewUtil.dip2px(12),ViewUtil.dip2px(17));
            }

            @Override
            public void onKeyValueViewEditText(CharSequence key, CharSequence value, KeyValueViewEditText keyValueView) {
                // Per-field setup matches on the row's label text, so these strings must stay
                // equal to the labels in the list above or the filters silently stop applying.
                if (!editable) {
                    keyValueView.getClearEditText().setEnabled(false);
                    keyValueView.getClearEditText().setHint("");
                }else if ("户主姓名".equals(key)) {
                    keyValueView.getClearEditText().setFilters(RegexFilters.nameInputFilter);
                }else if ("银行名称".equals(key)) {
                    keyValueView.getClearEditText().setFilters(RegexFilters.getLetterNumberChineseInputFilter(50));
                    // Tapping the bank-name row opens the bank picker with request code 1000,
                    // which onActivityResult answers.
                    keyValueView.setOnClickListener(v -> startActivityForResult(new Intent(AddBankCardActivity.this, BankSelectActivity.class), 1000));
                }else if ("身份证号".equals(key)) {
                    keyValueView.getClearEditText().setFilters(RegexFilters.IDCardInputFilter);
                } else if ("银行卡号".equals(key)) {
                    // setFilters replaces any earlier filters, so the card number keeps only a
                    // 20-character limit on a number keyboard.
                    keyValueView.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    keyValueView.getClearEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }else if ("预留手机号".equals(key)) {
                    keyValueView.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    keyValueView.getClearEditText().setFilters(RegexFilters.phoneInputFilter);
                }

                // Edit rows hide the required marker; the padding of 2, 17, 12 and 17 dp is
                // converted to pixels by dip2px.
                keyValueView.setRequiredTv(false);
                keyValueView.setItemPadding(ViewUtil.dip2px(2), ViewUtil.dip2px(17), ViewUtil.dip2px(12),ViewUtil.dip2px(17));
                keyValueView.getClearEditText().setHintTextColor(getResources().getColor(R.color.color_C2C6CF));
                keyValueView.getClearEditText().setTextColor(getResources().getColor(R.color.a_color_272524));
                keyValueView.setValueTextColor(getResources().getColor(R.color.a_color_272524));
                keyValueView.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
            }
        });
        // Restricts the SMS code field to the format the phone auth code filter allows.
        inputCodeEdit.setFilters(RegexFilters.phoneAuthCodeInputFilter);
    }




    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Values are read by row index, matching the order built in initView.
        String accountName= keyValueListView.getValue(0);
        String idCard = keyValueListView.getValue(1);
        String bankName = keyValueListView.getValue(2);
        String bankCardNo = keyValueListView.getValue(3);
        String phone = keyValueListView.getValue(4);
        String authCode = ViewUtil.getText(inputCodeEdit);

        // Checks run in form order and stop at the first empty field, so only one toast appears;
        // nothing is sent until all six values, including the SMS code, are filled.
        if(TextUtils.isEmpty(accountName)) {
            ToastUtils.showMessage("请输入户主姓名");
            return;
        }

        if(TextUtils.isEmpty(idCard)) {
            ToastUtils.showMessage("请输入身份证号");
            return;
        }

        if(TextUtils.isEmpty(bankName)) {
            ToastUtils.showMessage("请输入银行名称");
            return;
        }
        if(TextUtils.isEmpty(bankCardNo)) {
            ToastUtils.showMessage("请输入银行卡号");
            return;
        }
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入预留手机号");
            return;
        }


        if(TextUtils.isEmpty(authCode)) {
            ToastUtils.showMessage("请输入短信验证码");
            return;
        }

        BankCardBean bankCardBean = new BankCardBean();
        bankCardBean.setBankCardName(bankName);//银行名称
        bankCardBean.setBankCardNo(bankCardNo);//银行卡号
        bankCardBean.setAccountName(accountName);//户主姓名
        bankCardBean.setPhone(phone);//预留手机号
        bankCardBean.setIdCard(idCard);//身份证号
        bankCardBean.setAuthCode(authCode);//验证码
        // 1 marks the card as default when the switch is on and 2 when it is off.
        bankCardBean.setIsDefault(defaultSwitch.isChecked()?1:2);
        sendRequest(userService.addBankcard(bankCardBean), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                ToastUtils.showSuccess(response.getMessage());
                // The caller receives RESULT_OK only after the server accepts the card.
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result, code 1000 with RESULT_OK, is handled; the chosen bank's name
        // overwrites row 2, the bank-name row, replacing any text typed there.
        if(requestCode == 1000&&resultCode==RESULT_OK) {
            selectedBank = (BankDataEntity) data.getSerializableExtra("selectBank");
            this.keyValueListView.getKeyValueViewEditText(2).setValue(selectedBank.getBankName());
        }
    }


    @Override
    public void onGetVerifyCodePrepare(String phoneNum) {
        SmsReq smsReq = new SmsReq();
        smsReq.setMobile(phoneNum);
        smsReq.setType(5);//添加银行卡
        sendRequest(userService.getSMS(smsReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                startTime();
            }
        });
    }

}

/*
 * Base screen for entering one waybill voucher: gross, tare and net weights plus up to four
 * photos, which a subclass submits. initView reads the waybill id, number and material unit from
 * the intent. Depending on the unit, it shows or hides the gross and tare rows, sets input types
 * and filters, and wires net-weight auto-calculation. Tapping an image slot records the slot
 * number and starts a pick through the inherited upload code, and onUploadSuccess stores the
 * returned path under that slot and displays it. Submit asks for location permission, then for
 * confirmation, then calls the subclass's uploadInvoices, which can read the paths through
 * getUploadImages.
 */
package com.belvaro.driver.bill;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseUploadFileActivity;
import com.belvaro.driver.bill.listener.IOnEditTextDataChange;
import com.belvaro.driver.constants.MaterialUnit;
import com.belvaro.driver.constants.TransportActionType;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.service.WaybillService;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.ValueDescEntity;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.DigitUtil;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.PermissionUtil;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.KeyValueViewEditText;
import com.belvaro.support.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply the transport action type and the upload call; getWaybillDetail and
 * setWaybillData are empty hooks they may override.
 */
public abstract class BaseBillUploadActivity extends FkhBaseUploadFileActivity {

    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.waybillNo)
    public KeyValueView waybillNoView;
    @BindView(R.id.poundTimeTv)
    public TextView poundTimeText;
    @BindView(R.id.poundTimeView)
    public RelativeLayout poundTimeLayout;
    @BindView(R.id.poundView)
    public LinearLayout poundLayout;
    @BindView(R.id.piEd)
    public KeyValueViewEditText tareEdit;
    @BindView(R.id.unit1)
    public TextView tareUnitText;
    @BindView(R.id.piView)
    public LinearLayout tareLayout;
    @BindView(R.id.maoEd)
    public KeyValueViewEditText grossEdit;
    @BindView(R.id.unit2)
    public TextView grossUnitText;
    @BindView(R.id.maoView)
    public LinearLayout grossLayout;
    @BindView(R.id.jingEd)
    public KeyValueViewEditText netEdit;
    @BindView(R.id.unit3)
    public TextView netUnitText;
    @BindView(R.id.jingView)
    public LinearLayout netLayout;
    @BindView(R.id.requiredTvBill)
    public TextView requiredText;
    @BindView(R.id.pictureTitleTv)
    public TextView pictureTitleText;
    @BindView(R.id.image1)
    public ImageView firstImageView;
    @BindView(R.id.imageView1)
    public LinearLayout firstImageLayout;
    @BindView(R.id.image2)
    public ImageView secondImageView;
    @BindView(R.id.imageView2)
    public LinearLayout secondImageLayout;
    @BindView(R.id.image3)
    public ImageView thirdImageView;
    @BindView(R.id.imageView3)
    public LinearLayout thirdImageLayout;
    @BindView(R.id.image4)
    public ImageView fourthImageView;
    @BindView(R.id.imageView4)
    public LinearLayout fourthImageLayout;
    @BindView(R.id.imageLinView)
    public LinearLayout imageContainer;
    @BindView(R.id.submit)
    public Button submitButton;
    @BindView(R.id.billTime)
    public TextView billTimeText;
    
    @BindView(R.id.chaozaiTips)
    protected TextView chaozaiTips;
    
    public WaybillDetailEntity waybillDetail;
    public ValueDescEntity materialUnit;
    /**
     * Set from the intent in initView; it is -1 when the extra is absent.
     */
    public Long waybillId = null;
    public String waybillNo = null;
    /**
     * Filled in initView in slot order, so index 0 holds the view for position 1 and index 3 the
     * view for position 4.
     */
    public List<ImageView> imageViews = new ArrayList<>();
    /**
     * Maps slot positions "1" to "4" to uploaded paths. A re-upload to the same slot replaces the
     * path but keeps the slot's place in the insertion order, and that order decides how
     * getUploadImages joins the paths.
     */
    public Map<String, String> uploadedImages = new LinkedHashMap<>();
    public WaybillService waybillService;
    /**
     * Whether the voucher is mandatory; setRequired changes it together with the on-screen
     * markers.
     */
    protected boolean required = true;

    public BaseBillUploadActivity() {
        // The service is created in the constructor, so it exists before any lifecycle callback
        // and is ready for subclass requests.
        waybillService = RetrofitHelper.createService(WaybillService.class);
    }


    /**
     * Passes the field's full new text to the listener from onTextChanged, once per change,
     * including changes made by setValue; the other two callbacks do nothing.
     */
    public void addEditTextChangedListener(KeyValueViewEditText editText, final IOnEditTextDataChange listener) {
        editText.getClearEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                listener.getData(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each listener takes the new text of the field that was edited and reads the other field's
     * current value, so editing either gross or tare recomputes net. The net field stays editable,
     * and a later gross or tare edit overwrites whatever was typed there.
     */
    public void autoComputeNetWeight(KeyValueViewEditText maoEd, KeyValueViewEditText piEd, KeyValueViewEditText jingEd) {

        addEditTextChangedListener(maoEd, new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                String piWeightStr = piEd.getValue();
                calculateNetWeight(data, piWeightStr, jingEd);
            }
        });

        addEditTextChangedListener(piEd, new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                String maoWeightStr = maoEd.getValue();
                calculateNetWeight(maoWeightStr, data, jingEd);
            }
        });

    }
    //计算净重(毛重减皮重等于净重)
    public final void calculateNetWeight(String maoWeightStr, String piWeightStr, KeyValueViewEditText netEt) {
        // If either input is empty, net is cleared, so a half-filled form never shows a stale
        // result.
        if (TextUtils.isEmpty(maoWeightStr) || TextUtils.isEmpty(piWeightStr)) {
            netEt.setValue("");
        } else {
            double maoWeight = DigitUtil.orgParseDouble(maoWeightStr);
            double piWeight = DigitUtil.orgParseDouble(piWeightStr);
            // Both values must be strictly positive (a partial number such as "." counts as 0),
            // otherwise net is cleared. For example, gross 30.5 and tare 12.25 give 18.25 via
            // subDouble, formatted by getThreeBitString.
            if (maoWeight > 0 && piWeight > 0) {
                double netWeight = NumberUtils.subDouble(maoWeight, piWeight);
                netEt.setValue(NumberUtils.getThreeBitString(netWeight) + "");
            } else {
                netEt.setValue("");
            }
        }
    }

    //运输动作类型
    public abstract int getTransportActionType();

    //上传运单数据
    public abstract void uploadInvoices();

    //获取运单相关单位
    public String getUnit() {
        // Without a unit it falls back to the ton label, matching isDunUnit, which treats a
        // missing unit as TON.
        if (materialUnit != null) {
            return materialUnit.getDesc();
        }
        return "吨";
    }

    //获取上传凭证
    public String getUploadImages() {
        // Joins the stored paths with commas in map order. For example, uploading slot 3 and then
        // slot 1 gives "path3,path1". With no uploads, the list being joined is empty.
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : uploadedImages.entrySet()) {
            System.out.println("key = " + entry.getKey() + ", value = " + entry.getValue());
            list.add(entry.getValue());
        }
        return StringUtils.join(",", list);
    }

    @Override
    public void initEnd() {
        // The detail hook runs only after the base initEnd has finished.
        super.initEnd();
        getWaybillDetail();
    }

    /**
     * Hook for subclasses to load or read the waybill detail; it does nothing here.
     */
    public void getWaybillDetail() {
    }

    @Override
    public void initView() {
        // A missing id extra becomes -1, and a missing unit stays null, which isDunUnit then
        // treats as ton.
        waybillId = getIntent().getLongExtra("waybillId", -1);
        materialUnit = (ValueDescEntity) getIntent().getSerializableExtra("materialUnit");
        waybillNo = getIntent().getStringExtra("waybillNo");

        // Order matters: the list index is the slot position minus one.
        imageViews.add(firstImageView);
        imageViews.add(secondImageView);
        imageViews.add(thirdImageView);
        imageViews.add(fourthImageView);

        waybillNoView.setValue(waybillNo);
        waybillNoView.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        grossEdit.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        netEdit.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        tareEdit.setKeyTextColor(getResources().getColor(R.color.a_color_646566));
        // TON and SQUARE units accept decimals and get net auto-calculation. Other units accept
        // whole numbers only, and their net field gets a different filter from gross and tare.
        if (isDunUnit() || isFangUnit()) { //立方米也需要
            autoComputeNetWeight(grossEdit, tareEdit, netEdit);
            grossEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            netEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            tareEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            grossEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
            netEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
            tareEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
        } else {
            grossEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            netEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            tareEdit.getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            grossEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
            netEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_60);
            tareEdit.getClearEditText().setFilters(RegexFilters.SInputFilter_number_value_43);
        }

        // Gross and tare rows appear only for ton. Other units show just the net row, relabelled
        // as a quantity and given a quantity hint.
        tareLayout.setVisibility(isDunUnit() ? View.VISIBLE : View.GONE);
        grossLayout.setVisibility(isDunUnit() ? View.VISIBLE : View.GONE);
        netEdit.setKey(isDunUnit() ? "净重" : "数量");
        tareUnitText.setText(getUnit());
        grossUnitText.setText(getUnit());
        netUnitText.setText(getUnit());
        if (!isDunUnit()) {
            netEdit.setValueHint("请输入数量");
        }
    }

    public boolean isDunUnit() {
        // A null unit counts as TON.
        return (materialUnit == null || materialUnit.getValue() == MaterialUnit.TON);
    }

    public boolean isFangUnit() {
        return (materialUnit != null && materialUnit.getValue() == MaterialUnit.SQUARE);
    }

    /**
     * Hook for subclasses to fill the form from waybillDetail; it does nothing here.
     */
    public void setWaybillData() {

    }

    @Override
    public void onUploadSuccess(int pickImagePosition, String resultPath) {
        // The string key matches the lookup onViewClicked uses, so the next pick for this slot
        // receives this path.
        uploadedImages.put(pickImagePosition + "", resultPath);
        if (pickImagePosition == 1) {
            ImageUtils.showImage(BaseBillUploadActivity.this, resultPath, firstImageView);
        } else if (pickImagePosition == 2) {
            ImageUtils.showImage(BaseBillUploadActivity.this, resultPath, secondImageView);
        } else if (pickImagePosition == 3) {
            ImageUtils.showImage(BaseBillUploadActivity.this, resultPath, thirdImageView);
        } else if (pickImagePosition == 4) {
            ImageUtils.showImage(BaseBillUploadActivity.this, resultPath, fourthImageView);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_upload_send_bill;
    }

    @OnClick({R.id.submit, R.id.image1, R.id.imageView1, R.id.image2, R.id.imageView2, R.id.image3, R.id.imageView3, R.id.image4,
            R.id.imageView4})
    public void onViewClicked(View view) {
        // In the two view-only action types every click is ignored, submit included.
        if (getTransportActionType() == TransportActionType.look_unLoad_bill || getTransportActionType() == TransportActionType.look_load_bill) { //仅查看时不响应点击
            return;
        }
        switch (view.getId()) {
            case R.id.image1:
                // The slot position goes into the inherited field before picking, and the slot's
                // current path is passed along, or null if nothing was uploaded there yet. Clicks
                // on the imageView1 to imageView4 layouts match no case and reach default.
                pickImagePosition = 1;
                pickImage(pickImagePosition, uploadedImages.get(String.valueOf(1)));
                break;
            case R.id.image2:
                pickImagePosition = 2;
                pickImage(pickImagePosition, uploadedImages.get(String.valueOf(2)));

                break;
            case R.id.image3:
                pickImagePosition = 3;
                pickImage(pickImagePosition, uploadedImages.get(String.valueOf(3)));
                break;
            case R.id.image4:
                pickImagePosition = 4;
                pickImage(pickImagePosition, uploadedImages.get(String.valueOf(4)));
                break;
            case R.id.submit:
                // Submission first waits for the location-permission request, then shows a
                // confirmation that the voucher can no longer be changed after submitting. The
                // dialog listener then calls the subclass's uploadInvoices.
                PermissionUtil.applyLocationPermission(this, "应交通部合规要求，须上报位置信息，请开启定位后再上传凭证！", new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean hasRequiredPermission, Set<String> strings) {
                        DialogUtils.alert(getActivity(), null, "提交后凭证信息不可再修改\n是否确认提交?", (dialog, which) -> uploadAfterConfirm(dialog, which), null);
                    }

                    private void uploadAfterConfirm(DialogInterface dialog, int which) {
                        uploadInvoices();
                    }

                });

                break;
            default:
                break;
        }
    }

    /**
     * Keeps the field, the net row's required marker and the required hint in step.
     */
    public void setRequired(boolean required) {
        this.required = required;
        netEdit.setRequiredTv(required);
        requiredText.setVisibility(required ? View.VISIBLE : View.GONE);
    }
}

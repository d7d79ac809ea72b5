/*
 * Shows the payment record of one waybill, taken from the WaybillDetailEntity passed under
 * "waybillDetail" in the intent. initView copies the waybill number, payment serial number, paid
 * amount, pay time and status into the bound views. The extra and both its waybill and payment
 * parts must be present, since each is dereferenced without a check.
 */
package com.belvaro.driver.bill;

import android.widget.TextView;

import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.WaybillEntity;
import com.belvaro.driver.entity.WaybillPaymentEntity;
import com.belvaro.driver.waybill.utils.WaybillUtils;
import butterknife.BindView;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.TitleView;

/**
 * 运单付款信息
 */
public class BillPaymentInfoActivity extends FkhBaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_bill_pament_info;
    }

    @BindView(R.id.titlebar)
    public TitleView titleBar;
    @BindView(R.id.waybillNo)
    public KeyValueView waybillNoView;
    @BindView(R.id.liuNo)
    public KeyValueView paySerialNoView;
    @BindView(R.id.payAmount)
    public KeyValueView payAmountView;
    @BindView(R.id.time)
    public KeyValueView payTimeView;
    @BindView(R.id.transStatus)
    public TextView payStatusView;

    @Override
    public void initView() {
        WaybillDetailEntity waybillDetail = (WaybillDetailEntity) getIntent().getSerializableExtra("waybillDetail");
        WaybillEntity waybillEntity = waybillDetail.getWaybill();
        WaybillPaymentEntity waybillPayment = waybillDetail.getWaybillPayment();
        // This value is replaced two lines below, so the number shown comes from the waybill
        // entity.
        waybillNoView.setValue(waybillPayment.getWaybillNo());
        paySerialNoView.setValue(waybillPayment.getPaySerialNo());
        // The amount is followed by the yuan sign; for example, 120.5 displays as "120.5元".
        payAmountView.setValue(waybillPayment.getPayRealAmount() + "元");
        waybillNoView.setValue(waybillEntity.getWaybillNo());
        payTimeView.setValue(waybillPayment.getPayTime());
        WaybillUtils.setPayStatus(payStatusView, waybillPayment.getPayStatus());
    }
}

/*
 * Read-only view of a waybill's unloading voucher, built on the unloading upload screen. Reporting
 * look_unLoad_bill makes the base click handler ignore taps, and initView hides submit and the
 * required markers. The overridden getWaybillDetail reads the detail from the intent and fills the
 * images, weights and unload time through setWaybillData.
 */
package com.belvaro.driver.bill;

import android.view.View;

import com.belvaro.driver.constants.TransportActionType;
import com.belvaro.driver.entity.BillEntity;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.utils.DigitUtil;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class BillInfoReceiveActivity extends BillUploadReceiveActivity {

    @Override
    public void getWaybillDetail() {
        waybillDetail = (WaybillDetailEntity) getIntent().getSerializableExtra("waybillDetail");
        setWaybillData();
    }

    @Override
    public void initView() {
        super.initView();


        submitButton.setEnabled(false);
        submitButton.setVisibility(View.GONE);
        titleView.setTitle("卸货信息");
        grossEdit.setRequiredTv(View.GONE);
        tareEdit.setRequiredTv(View.GONE);
        netEdit.setRequiredTv(View.GONE);
        waybillNoView.setRequiredTv(View.GONE);
        requiredText.setVisibility(View.GONE);
        billTimeText.setVisibility(View.VISIBLE);
        // The filters are removed so that the input filters set in the base initView do not act on
        // the stored values set later.
        netEdit.getClearEditText().setFilters(RegexFilters.empty());
        grossEdit.getClearEditText().setFilters(RegexFilters.empty());
        tareEdit.getClearEditText().setFilters(RegexFilters.empty());
        chaozaiTips.setVisibility(View.GONE);
    }


    @Override
    public void setWaybillData() {
        BillEntity bill = waybillDetail.getBill();
        // Without a bill record nothing is filled, and the fields keep whatever initView left.
        if (bill == null) {
            return;
        }
        String receiveBillImg = bill.getReceiveBillImg();
        if (StringUtils.isNotEmpty(receiveBillImg)) {
            imageContainer.setVisibility(View.VISIBLE);
            // Up to four comma-separated paths fill the slots in order, and empty or missing
            // entries hide their slot. For example, "a,,b" shows slots 1 and 3 and hides 2 and 4.
            // Entries past the fourth are not shown.
            List<String> items = Arrays.asList(receiveBillImg.split(","));
            for (int i = 0; i < 4; i++) {
                if (i < items.size() && StringUtils.isNotEmpty(items.get(i))) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    String path = items.get(i);
                    ImageUtils.showImage(BillInfoReceiveActivity.this, path, imageViews.get(i));
                    // Tapping a shown image opens it full size.
                    imageViews.get(i).setOnClickListener( (v)-> viewBigImage(path , v));
                } else {
                    imageViews.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            imageContainer.setVisibility(View.GONE);
        }

        tareEdit.setValue(bill.getReceiveTareWeight());
        tareEdit.setEnabled(false);
        grossEdit.setValue(bill.getReceiveGrossWeight());
        grossEdit.setEnabled(false);
        netEdit.setValue(bill.getReceiveNetWeight());
        netEdit.setEnabled(false);
        if (waybillDetail.getWaybill() != null) {
            billTimeText.setText(waybillDetail.getWaybill().getUnloadTime());
        }
        // For units other than TON and SQUARE, net is replaced by its whole-number form from
        // DigitUtil.parseInt.
        if (!isDunUnit() && !isFangUnit()) {
            netEdit.setValue(DigitUtil.parseInt(bill.getReceiveNetWeight()) + "");
        }
    }

    @Override
    public int getTransportActionType() {
        return TransportActionType.look_unLoad_bill;
    }

    private void viewBigImage(String path, View view) {
        ImageUtils.showBigImage(getActivity(), path);
    }
}

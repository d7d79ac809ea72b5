/*
 * Shows a read-only view of a loading record on top of the upload screen it extends. The waybill
 * detail comes from the launching intent instead of a server request. initView hides the submit
 * button and the required markers. setWaybillData replaces the parent's version entirely: it fills
 * up to four image slots from a comma-separated path list, sets the three loading weights, locks
 * those weight fields, and shows the load time.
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

/**
 *  装货信息
 */
public class BillInfoSendActivity extends BillUploadSendActivity {

    /**
     * Opens the given image URL in a full-size viewer.
     */
    private void onImageClick(String uri, View view) {
        ImageUtils.showBigImage(getActivity(), uri);
    }

    @Override
    public void getWaybillDetail() {
        // The launcher must put a WaybillDetailEntity under "waybillDetail"; without it
        // waybillDetail is null and setWaybillData fails on its first line.
        waybillDetail = (WaybillDetailEntity) getIntent().getSerializableExtra("waybillDetail");
        setWaybillData();
    }

    @Override
    public void initView() {
        super.initView();
        // The button is both disabled and hidden, because this screen only displays an existing
        // record.
        submitButton.setEnabled(false);
        submitButton.setVisibility(View.GONE);
        titleView.setTitle("装货信息");
        grossEdit.setRequiredTv(View.GONE);
        tareEdit.setRequiredTv(View.GONE);
        netEdit.setRequiredTv(View.GONE);
        waybillNoView.setRequiredTv(View.GONE);
        requiredText.setVisibility(View.GONE);
        billTimeText.setVisibility(View.VISIBLE);
        // setFilters replaces any filters already on each field, so all three weight inputs end up
        // with the same RegexFilters.empty() set.
        netEdit.getClearEditText().setFilters(RegexFilters.empty());
        grossEdit.getClearEditText().setFilters(RegexFilters.empty());
        tareEdit.getClearEditText().setFilters(RegexFilters.empty());
        chaozaiTips.setVisibility(View.GONE);
    }

    @Override
    public void setWaybillData() {
        BillEntity billEntity = waybillDetail.getBill();
        // With no bill, nothing is filled, and the image slots, weights and load time keep their
        // layout state.
        if (billEntity == null) {
            return;
        }
        String imgPath = billEntity.getSendBillImg();
        if (StringUtils.isNotEmpty(imgPath)) {
            imageContainer.setVisibility(View.VISIBLE);
            // Example: "a.jpg,,b.jpg" splits into three entries. Slot 0 shows a.jpg, slot 1 is
            // hidden because its entry is empty, slot 2 shows b.jpg, and slot 3 is hidden because
            // there is no fourth entry; any paths past the fourth are ignored.
            List<String> strings = Arrays.asList(imgPath.split(","));
            // imageViews must hold at least four views, since every index from 0 to 3 is touched.
            for (int i = 0; i < 4; i++) {
                if (i < strings.size() && StringUtils.isNotEmpty(strings.get(i))) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    // The URL is copied to a local so the click lambda captures this slot's URL;
                    // the loop index cannot be captured.
                    String url = strings.get(i);
                    ImageUtils.showImage(this, url, imageViews.get(i));
                    imageViews.get(i).setOnClickListener(v -> onImageClick(url, v));
                } else {
                    imageViews.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            imageContainer.setVisibility(View.GONE);
        }
        // Each weight field is disabled right after its value is set, so the driver sees the
        // loading weights but cannot edit them.
        tareEdit.setValue(billEntity.getSendTareWeight());  
        tareEdit.setEnabled(false);
        grossEdit.setValue(billEntity.getSendGrossWeight());
        grossEdit.setEnabled(false);
        netEdit.setValue(billEntity.getSendNetWeight());
        netEdit.setEnabled(false);

        // Without a waybill, the bill time text keeps whatever it already showed.
        if (waybillDetail.getWaybill() != null) {
            billTimeText.setText(waybillDetail.getWaybill().getLoadTime());
        }

        // When both isDunUnit and isFangUnit are false, the net weight set above is overwritten
        // with the integer DigitUtil.parseInt returns for it.
        if (!isDunUnit() && !isFangUnit()) {
            netEdit.setValue("" + DigitUtil.parseInt(billEntity.getSendNetWeight()));
        }
    }

    /**
     * Reports action 3, viewing a load bill, instead of the parent's upload action 1.
     */
    @Override
    public int getTransportActionType() {
        return TransportActionType.look_load_bill;
    }

}

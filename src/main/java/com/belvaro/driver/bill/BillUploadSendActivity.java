/*
 * Upload screen for the loading proof, following the same flow as the unloading screen but with
 * its own endpoint and checks. It fetches the waybill detail by waybillId, lets the parent fill
 * the form, and treats freight-rule mode 1 as the signal that proof is mandatory. On submit it
 * posts the images and the three weights to the load endpoint and closes with RESULT_OK on
 * success. BillInfoSendActivity extends it, reusing its layout to display an existing record.
 */
package com.belvaro.driver.bill;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.constants.TransportActionType;
import com.belvaro.driver.entity.FreightRule;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.req.UpLoadBillReq;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.utils.CollectionsUtils;

public class BillUploadSendActivity extends BaseBillUploadActivity {

    @Override
    public void getWaybillDetail() {
        sendRequest(waybillService.getWaybillInfo(waybillId), new ResponseOkListener<DataResp<WaybillDetailEntity>>() {
            @Override
            public void onSuccess(DataResp<WaybillDetailEntity> dataResp) {
                waybillDetail = dataResp.data;
                // A response without data closes the screen, since there is nothing to fill the
                // form with.
                if (waybillDetail == null) {
                    finish();
                    return;
                }
                setWaybillData();
            }
        });
    }

    @Override
    public void setWaybillData() {
        super.setWaybillData();
        // getWaybill() must be non-null here; only the freight rule is null-checked.
        FreightRule freightRule = waybillDetail.getWaybill().getFreightRule();
        // Example: [1] or [1, 2] makes the form required and [2] makes it optional. A missing or
        // empty list leaves required unchanged.
        if (freightRule != null && CollectionsUtils.isNotEmpty(freightRule.getPerfectBillMode())) {
            setRequired(freightRule.getPerfectBillMode().contains(1));
        }
    }

    @Override
    public void uploadInvoices() {
        UpLoadBillReq upLoadBillReq = new UpLoadBillReq();
        upLoadBillReq.setBillImg(getUploadImages());
        upLoadBillReq.setGrossWeight(grossEdit.getValue());
        upLoadBillReq.setTareWeight(tareEdit.getValue());
        upLoadBillReq.setNetWeight(netEdit.getValue());
        upLoadBillReq.setWaybillId(waybillId);
        // Unlike the unloading screen, net weight is checked first, so a form missing both shows
        // the net-weight hint rather than the image prompt.
        if (required) {
            if (StringUtils.isEmpty(upLoadBillReq.getNetWeight())) {
                ToastUtils.showMessage(netEdit.clearEditText.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(upLoadBillReq.getBillImg())) {
                ToastUtils.showMessage("请上传装货凭证");
                return;
            }
        }
        // Disabled while the request runs so it cannot be sent twice; both callbacks re-enable it.
        submitButton.setEnabled(false);
        sendRequest(waybillService.waybillLoad(upLoadBillReq), new ResponseListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                submitButton.setEnabled(true);
                ToastUtils.showSuccess(baseResp.message);
                // RESULT_OK tells the calling screen that the load proof was saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                submitButton.setEnabled(true);
            }
        });
    }

    @Override
    public int getTransportActionType() {
        return TransportActionType.upload_load_bill;
    }
}

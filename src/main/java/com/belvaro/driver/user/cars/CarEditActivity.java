/*
 * Shows one stored vehicle in an always-editable form, built on CarInfoActivity: the edit toggle
 * is hidden, empty overrides turn off the status panels and image previews, and the bottom bar
 * keeps only the save button. When the "from" extra is "licenseOverTime", the screen shows the
 * failure panel and asks for confirmation before it hands the save to the parent's onSubmit.
 */
package com.belvaro.driver.user.cars;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvaro.support.ui.utils.DialogUtils;

public class CarEditActivity extends CarInfoActivity {

    public static String comeFrom = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that initView, if the parent reaches it there, already
        // sees the value; a missing extra gives null, which the equals checks treat as an ordinary
        // edit.
        comeFrom = getIntent().getStringExtra("from");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showVehicleInfo() {
        super.showVehicleInfo();
        titleView.hideRight();
        setEditEnable(true);
    }

    @Override
    public void initView() {
        super.initView();

        titleView.setTitle("编辑车辆");

        removeButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);

        joinInfoView.setVisibility(View.GONE);

        if ("licenseOverTime".equals(comeFrom)) {
            authFailLayout.setVisibility(View.VISIBLE);
            failTextView.setText("证件已过期");
        }


        submitButton.setText("保存");
    }

    /**
     * Left empty so the visibility that initView sets stays in place when CarInfoActivity later
     * calls this.
     */
    @Override
    public void updateStatusView() {
    }

    @Override
    public void onSubmit() {
        // 编辑确认窗口
        if ("licenseOverTime".equals(comeFrom)) {  // 证件过期窗口
            DialogUtils.alert( this, "车辆信息编辑后提交将重新发起审核\n是否确认保存?", this::submitAfterConfirm);
        } else {
            super.onSubmit();
        }
    }

    @Override
    public void bindImageClicks(){

    }
    private void submitAfterConfirm(DialogInterface alertDialog, int which) {
        super.onSubmit();
    }
}

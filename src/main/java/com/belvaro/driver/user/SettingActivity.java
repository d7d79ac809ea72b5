/*
 * Settings screen that shows the app version and current cache size and opens the policy and
 * personal-information pages in the in-app web view. Cache clearing and account deletion both sit
 * behind confirmation dialogs. Each confirm button calls a private handler: one works on the local
 * cache through DataClearManager, the other sends the logoff request through UserService and then
 * goes to login.
 */
package com.belvaro.driver.user;

import android.content.DialogInterface;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.service.UserService;
import com.belvaro.support.engine.entity.BaseResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.DataClearManager;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.web.WebViewUtils;
import com.belvaro.support.ui.widget.KeyValueView;

public class SettingActivity extends FkhBaseActivity {
    @BindView(R.id.version)
    public KeyValueView versionView;
    @BindView(R.id.deal)
    public KeyValueView dealView;
    @BindView(R.id.clearCache)
    public KeyValueView clearCacheView;

    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public void initView() {
        // If reading the cache size fails, the error is only logged and the row keeps its layout
        // value.
        versionView.setValue(AppUtils.getAppVersionName());
        try {
            clearCacheView.setValue(DataClearManager.getTotalCacheSize(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.version,R.id.clearCache,R.id.deal,R.id.showUserAgreement,
            R.id.privateRules,R.id.unRegisterAccount,
            R.id.billList1,R.id.billList2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearCache:
                // The confirm button calls onClearCacheConfirm; no handler is passed for the other
                // button.
                DialogUtils.alert(this, "提示", "确认清理缓存文件吗？清空后将无法恢复。",
                        (dialog, which) -> onClearCacheConfirm(dialog, which), null);
                break;
            case R.id.showUserAgreement:
                WebViewUtils.goWeb(this,"用户协议", Constants.UserAgreement_URL);
                break;
            case R.id.privateRules:
                WebViewUtils.goWeb(this,"隐私政策", Constants.PrivacyPolicy_URL);
                break;
            case R.id.billList1:
                WebViewUtils.goWeb(this,"已收集个人信息清单", Constants.PERSONAL_INFO_URL);
                break;
            case R.id.billList2:
                WebViewUtils.goWeb(this,"第三方共享个人信息清单", Constants.SDK_URL);
                break;
            case R.id.unRegisterAccount:
                DialogUtils.alert(this, "提示", "是否确认注销？",
                        (dialog, which) -> onUnregisterConfirm(dialog, which), null);
                break;
        }
    }

    /**
    * @methodDesc: 清除缓存
    */
    private void onClearCacheConfirm(DialogInterface dialog, int which) {
        // The size is read before clearing so the toast reports how much was removed, then read
        // again for the row; an error in that second read is logged by its own catch.
        try {
            String totalCacheSize = DataClearManager.getTotalCacheSize(this);
            DataClearManager.clearAllCache(this);
            ToastUtils.showMessage("成功清理" + totalCacheSize);
            try {
                clearCacheView.setValue(DataClearManager.getTotalCacheSize(this));
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * @methodDesc: 注销账号
    */
    private void onUnregisterConfirm(DialogInterface dialog, int which) {
        unregisterAccount();
    }

    public void unregisterAccount(){
        // The toast and the jump to login happen only after a successful logoff. The one-second
        // postDelayed on the cache row keeps the toast visible before lunchLogin runs.
        sendRequest(userService.logoff(), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                ToastUtils.showSuccess("注销成功");
                clearCacheView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This calls lunchLogin from the driver utils package, not from the blankj
                        // AppUtils imported above.
                        com.belvaro.driver.utils.AppUtils.lunchLogin(getActivity());
                    }
                }, 1000L);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_setting;
    }

}

/*
 * Hosts the two tab fragments in one container and switches between them by hiding and showing, so
 * neither is recreated on a tab change.
 */
package com.belvaro.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.fragment.MeFragment;
import com.belvaro.driver.fragment.WaybillHomeFragment;
import com.belvaro.driver.user.utils.UserUtils;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * The main screen LoginActivity opens after login: the waybill tabs and the Me tab, switched by
 * the two tabs at the bottom.
 */
public class MainActivity extends FkhBaseActivity {
    @BindView(R.id.tabWaybill)
    public TextView waybillTab;
    @BindView(R.id.tabMe)
    public TextView meTab;
    /**
     * Index 0 is the waybill tab and index 1 the Me tab; showTab relies on there being exactly
     * two.
     */
    private final Fragment[] fragments = {new WaybillHomeFragment(), new MeFragment()};

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.mainContainer, fragment).hide(fragment);
        }
        // commitNow adds both fragments synchronously, so the hide and show in showTab find them
        // already attached.
        transaction.commitNow();
        showTab(0);
        UserUtils.checkPasswordExpired(this);
    }

    @OnClick({R.id.tabWaybill, R.id.tabMe})
    public void onTabClick(View view) {
        // Any view other than tabMe selects tab 0.
        showTab(view.getId() == R.id.tabMe ? 1 : 0);
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[1 - index]).show(fragments[index]).commitNow();
        waybillTab.setSelected(index == 0);
        meTab.setSelected(index == 1);
        // The selected tab gets colorTheme and the other gets color_7D8598, alongside the selected
        // state set above.
        int on = ContextCompat.getColor(this, R.color.colorTheme);
        int off = ContextCompat.getColor(this, R.color.color_7D8598);
        waybillTab.setTextColor(index == 0 ? on : off);
        meTab.setTextColor(index == 1 ? on : off);
    }
}

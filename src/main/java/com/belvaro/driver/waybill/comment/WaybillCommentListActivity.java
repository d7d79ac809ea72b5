/*
 * Hosts two comment list fragments as tabs in a pager, one created with type 2 and one with type
 * 1. Whenever the user switches tabs, the data of the tab switched to is reloaded.
 */
package com.belvaro.driver.waybill.comment;

import com.belvaro.driver.R;
import butterknife.BindView;
import com.belvaro.support.ui.base.IndicatorActivity;
import com.belvaro.support.ui.widget.LinePagerIndicatorView;
import com.belvaro.support.ui.widget.NoScrollViewPager;
import com.belvaro.support.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class WaybillCommentListActivity extends IndicatorActivity<WaybillCommentListFragment> {
    @BindView(R.id.indicator)
    public LinePagerIndicatorView indicator;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.mTitle)
    public TitleView titleView;

    public List<WaybillCommentListFragment> fragments = new ArrayList<>();
    public ArrayList<String> pageTitles = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_common_indicator;
    }

    @Override
    public void initView() {
        titleView.setTitle("\u8bc4\u4ef7\u7ba1\u7406");
        // bindPage pairs fragments with titles by index, so both lists must be added in the same
        // order.
        fragments.add(new WaybillCommentListFragment().setType(2));
        fragments.add(new WaybillCommentListFragment().setType(1));

        pageTitles.add("\u6536\u5230\u7684\u8bc4\u4ef7");
        pageTitles.add("\u53d1\u51fa\u7684\u8bc4\u4ef7");

        bindPage(viewPager, indicator, fragments, pageTitles);
        indicator.setIndicatorMode(LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setOnTabChangeListener(index -> {
            // The reload is posted to run 120 ms later on the indicator instead of inside the tab
            // listener. The index selects the fragment from the same list that was bound to the
            // pager.
            indicator.postDelayed(() -> refreshFragment(index), 120);
        });
    }

    private void refreshFragment(int index) {
        fragments.get(index).refreshData();
    }
}

/*
 * Hosts three waybill list tabs in a view pager and a filter panel that applies only to the third
 * tab. initView builds the tabs, their titles and the filter grid; tab changes swap the title
 * bar's right button and refresh the newly selected list after a short delay. A single
 * selectedFilter entry is shared by the grid adapter, the reset button and applyFilter, which
 * turns it into a settle status on the third tab's fragment. goRunWaybill and loginJudgeRunWaybill
 * let other code jump to the second tab, and loginJudgeRunWaybill acts on its first call only.
 */
package com.belvaro.driver.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.belvaro.driver.R;
import com.belvaro.support.engine.entity.ValueDescEntity;
import butterknife.BindView;
import com.belvaro.support.ui.adapter.BaseListAdapter;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.BaseFragment;
import com.belvaro.support.ui.fragment.IndicatorFragment;
import com.belvaro.support.ui.widget.LinePagerIndicatorView;
import com.belvaro.support.ui.widget.NoScrollViewPager;
import com.belvaro.support.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class WaybillHomeFragment extends IndicatorFragment<BaseFragment> {
    public WaybillHomeFragment() {

    }

    /**
     * Selecting index 1 first matters: refreshData reads the pager's current item, so the second
     * tab's list is the one refreshed.
     */
    private void showRunningTab() {
        viewPager.setCurrentItem(1);
        refreshData();
    }

    /**
     * 刷新指定标签页
     */
    private void refreshPage(int position) {
        ((WaybillFragment) fragments.get(position)).refreshData();
    }

    /**
     * 切换标签页
     *
     * @param position
     */
    private void onTabSelected(int position) {
        updateTitleRight(position);
        // The refresh waits 120 ms on the indicator's message queue instead of running inside the
        // tab-change callback.
        indicatorView.postDelayed(() -> refreshPage(position), 120);
    }

    public void updateTitleRight(int position) {
        // Only the third tab (index 2) shows the search button that opens the filter panel; every
        // other tab gets -1 as its right image and no click listener.
        if (position == 2) {
            filterAction1();
        } else {
            titleView.setRightImg(-1);
            titleView.setOnClickRightListener(null);
        }
    }

    /**
     * Closed-panel state: the right button opens the filter panel. filterAction2 is its open-panel
     * counterpart, so the two must be swapped together with filterLay's visibility.
     */
    public void filterAction1() {
        titleView.setRightImg(R.drawable.waybill_search);
        titleView.setOnClickRightListener((view) -> showFilterPanel(view));
    }

    public void filterAction2() {
        titleView.setRightImg(R.drawable.ic_shaixuan);
        titleView.setOnClickRightListener((view) -> closeFilterPanel(view));
    }

    /**
     * 隐藏筛选菜单
     *
     * @param view
     */
    private void hideFilterPanel(View view) {
        // Reached by tapping the panel's backdrop; clicks on filterContentLay are consumed by
        // their own listener and do not get here.
        filterLay.setVisibility(View.GONE);
        filterAction1();
    }

    private void showFilterPanel(View view) {
        filterLay.setVisibility(View.VISIBLE);
        filterAction2();
    }

    private void closeFilterPanel(View view) {
        filterLay.setVisibility(View.GONE);
        filterAction1();
    }

    private void resetFilter(View view) {
        // Only clears the highlight in the grid; the list is not filtered again until an option is
        // tapped or submit calls applyFilter.
        selectedFilter = null;
        adapter.notifyDataSetChanged();
    }

    private void submitFilter(View view) {
        applyFilter();
    }

    public void goRunWaybill() {
        if (viewPager != null) {
            // Delayed by 150 ms and skipped when the pager is not yet bound; runs showRunningTab
            // on the pager's message queue.
            viewPager.postDelayed(() -> showRunningTab(), 150);
        }
    }

    @BindView(R.id.titlebar)
    public TitleView titleView;
    @BindView(R.id.indicator)
    public LinePagerIndicatorView indicatorView;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.rootContainer)
    public FrameLayout rootContainer;
    //筛选菜单
    @BindView(R.id.gridView)
    public GridView gridView;
    @BindView(R.id.filterLay)
    public View filterLay;
    @BindView(R.id.filterContentLay)
    public View filterContentLay;
    @BindView(R.id.reset)
    public Button resetButton;
    @BindView(R.id.submitFilter)
    public Button submitButton;
    /**
     * Kept as a field so the reset button and the grid's own click handler can call
     * notifyDataSetChanged after selectedFilter changes.
     */
    public BaseListAdapter adapter;
    public List<ValueDescEntity> filterItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waybill_home;
    }

    @Override
    public void initView(View view) {
        // Clears the lists first so a repeated initView does not add duplicate tabs or filter
        // options. fragments and titles must stay in the same order.
        viewPager.removeAllViews();
        fragments.clear();
        titles.clear();
        filterItems.clear();
        // Position matters: applyFilter and updateTitleRight assume the type-3 fragment is at
        // index 2.
        fragments.add(new WaybillFragment().setType(1).setWaybillHome(this));
        fragments.add(new WaybillFragment().setType(2).setWaybillHome(this));
        fragments.add(new WaybillFragment().setType(3).setWaybillHome(this));
        titles.add("接单");
        titles.add("执行");
        titles.add("完结");

        // fragments and titles are matched by index, so both lists need the same length and order.
        bindPage(viewPager, indicatorView, fragments, titles);
        indicatorView.setIndicatorMode(LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicatorView.setOnTabChangeListener((int position) -> {
            onTabSelected(position);
        });


        //设置筛选,初始不限
        filterItems.add(new ValueDescEntity(0, "不限"));
        filterItems.add(new ValueDescEntity(1, "已运达"));
        filterItems.add(new ValueDescEntity(2, "已收款"));
        filterItems.add(new ValueDescEntity(3, "待收款"));
        filterItems.add(new ValueDescEntity(4, "已作废"));
        filterItems.add(new ValueDescEntity(5, "已拒单"));

        gridView.setAdapter(adapter = new BaseListAdapter<ValueDescEntity, QuickListViewViewHolder>(filterItems, getContext()) {
            @Override
            public QuickListViewViewHolder getViewHolder(View view) {
                return new QuickListViewViewHolder(view);
            }

            @Override
            public int getItemLayout() {
                return R.layout.item_waybill_filter;
            }

            @Override
            public void initializeViews(int position, ValueDescEntity item, QuickListViewViewHolder holder) {
                // checked is worked out when the row is bound and captured by the click lambda;
                // notifyDataSetChanged rebinds every row, so the captured value stays current
                // after each tap.
                boolean checked = (selectedFilter != null && selectedFilter.getValue() == item.getValue());
                holder.getTextView(R.id.content).setText(item.getDesc());
                holder.getTextView(R.id.content).setBackgroundResource(checked ? R.drawable.bg_waybill_tag_a : R.drawable.bg_waybill_tag_n);
                holder.getTextView(R.id.content).setTextColor(Color.parseColor(checked ? "#FF7821" : "#272524"));
                holder.getTextView(R.id.content).setOnClickListener((view) -> onFilterClick(checked, item, view));
            }

            // Tapping the highlighted option clears the selection, and tapping another one
            // replaces it, so at most one option is ever selected.
            private void onFilterClick(boolean checked, ValueDescEntity item, View view) {
                if (checked) {
                    selectedFilter = null;
                } else {
                    selectedFilter = item;
                }
                WaybillHomeFragment.this.adapter.notifyDataSetChanged();

                WaybillHomeFragment.this.applyFilter();//选中后，自动执行筛选
            }
        });
        // Tapping the dimmed area outside the content closes the panel and restores the search
        // button.
        filterLay.setOnClickListener((v) -> this.hideFilterPanel(v));
        //阻止内容部分点击事件继续上传
        filterContentLay.setOnClickListener((v) -> onFilterContentClick(v));
        //重置按钮
        resetButton.setOnClickListener((v) -> resetFilter(v));
        submitButton.setOnClickListener((v) -> submitFilter(v));
    }

    public final void applyFilter() {
        filterLay.setVisibility(View.GONE);
        //恢复右边按钮功能
        filterAction1();
        WaybillFragment fragment = ((WaybillFragment) fragments.get(2));//已完结列表进行过滤刷新
        // Values of zero or below mean no filter. For example, "不限" (0) gives null and "已收款" (2)
        // gives 2.
        fragment.setSettleStatus(selectedFilter == null || selectedFilter.getValue() <= 0 ? null : selectedFilter.getValue());
        ((WaybillFragment) fragments.get(2)).refreshData();
    }

    /**
     * 对内容的点击不进行关闭事件处理
     *
     * @param view
     */
    private static void onFilterContentClick(View view) {

    }

    /**
     * Set on the first call to loginJudgeRunWaybill whether or not run is true, so only that first
     * call can switch tabs.
     */
    public boolean runJudged = false;

    public void loginJudgeRunWaybill(boolean run) {
        if (!runJudged) {
            if (run)
                goRunWaybill();
            runJudged = true;
        }
    }

    public ValueDescEntity selectedFilter = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        if (viewPager != null) {
            fragments.clear();
        }
        if (titles != null) {
            titles.clear();
        }
    }

    public List<BaseFragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    /**
     * Refreshes whichever tab is currently shown. An exception here, such as a bad index or cast,
     * is printed and ignored.
     */
    public void refreshData() {
        try {
            if (viewPager != null) {
                ((WaybillFragment) fragments.get(viewPager.getCurrentItem())).refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

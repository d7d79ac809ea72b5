/*
 * Wires a list of fragments and titles into a ViewPager and its LinePagerIndicatorView. The
 * fragment count decides how many pages stay loaded and how the tabs are laid out. Offscreen limit
 * examples: 2 fragments give 1, 3 give 2, and 6 give 3.
 */
package com.belvaro.support.ui.base;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belvaro.support.ui.adapter.IndicatorFragmentAdapter;
import com.belvaro.support.ui.widget.LinePagerIndicatorView;

import java.util.List;

/**
 * Tabbed screen: fragments in a ViewPager under a LinePagerIndicatorView (IndicatorFragment for
 * activities).
 */
public abstract class IndicatorActivity<T extends Fragment> extends BaseActivity {

    public void bindPage(ViewPager viewPager, LinePagerIndicatorView linePagerIndicatorView, List<T> fragments, List<String> titles) {
        viewPager.setAdapter(new IndicatorFragmentAdapter<>(getSupportFragmentManager(), fragments, titles));
        // size-1 pages kept alive, between 1 and 3
        viewPager.setOffscreenPageLimit(Math.max(1, Math.min(3, fragments.size() - 1)));
        linePagerIndicatorView.setViewPager(viewPager);
        // Five or more tabs use the unweighted expanding mode; four or fewer use the weighted one.
        linePagerIndicatorView.setIndicatorMode(fragments.size() >= 5 ? LinePagerIndicatorView.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME
                : LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
    }
}

/*
 * Base for fragments that show a set of child fragments in a ViewPager with a line indicator. A
 * subclass calls bindPage once its views exist. That call builds an adapter on the child fragment
 * manager, attaches it to the pager, sizes the off-screen cache and links the indicator. The
 * adapter is kept in pagerAdapter so that notifyPageDataSetChanged can refresh the pages later.
 */
package com.belvaro.support.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvaro.support.ui.adapter.IndicatorFragmentAdapter;
import com.belvaro.support.ui.adapter.IndicatorFragmentStatePagerAdapter;
import com.belvaro.support.ui.base.BaseFragment;
import com.belvaro.support.ui.widget.LinePagerIndicatorView;

import java.util.List;

/**
 * 指示器Fragment的封装
 * 
 * 
 * @param <T>
 * 使用的指示器 与 viewPage 结合使用的容器
 */
public abstract class IndicatorFragment <T extends Fragment> extends BaseFragment{

	protected boolean isNeedRenewPage=false;//是否更新Page（重新加载），默认不重新加载上一页

	public PagerAdapter pagerAdapter;

	/**
	 * 绑定并开始加载 page
	 * @param viewPager 一般 layout 中 R.id.pager
	 * @param linePagerIndicatorView 一般 layout 中 R.id.linePagerIndicatorView
	 * @param fragments 上述的 容器 fragments
	 * @param titles 容器 title 的集合
	 */
	public void bindPage(ViewPager viewPager , LinePagerIndicatorView linePagerIndicatorView , List<T> fragments , List<String> titles){

		if(viewPager == null){
			throw new RuntimeException("viewPager is null");
		}
		// The flag is read only here, so it must be set before bindPage. True picks
		// IndicatorFragmentStatePagerAdapter and false picks IndicatorFragmentAdapter.
		if(isNeedRenewPage){
			pagerAdapter=new IndicatorFragmentStatePagerAdapter<>(getChildFragmentManager(), fragments,
					titles);
		}else {
			pagerAdapter=new IndicatorFragmentAdapter<>(getChildFragmentManager(), fragments,
					titles);
		}
		viewPager.setAdapter(pagerAdapter);
		// Keeps neighbouring pages alive, capped at three: 0 to 2 fragments give 1, 3 give 2, and
		// 4 or more give 3.
		viewPager.setOffscreenPageLimit(fragments.size()>1?(fragments.size()-1>3?3:fragments.size()-1):1);

		linePagerIndicatorView.setViewPager(viewPager);
		linePagerIndicatorView.setIndicatorMode(fragments.size() >= 5 ? LinePagerIndicatorView.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME :LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
	}
	
	/**
	 * Needs bindPage to have run first; before that pagerAdapter is null and this throws
	 * NullPointerException.
	 */
	public void notifyPageDataSetChanged(){
		pagerAdapter.notifyDataSetChanged();	
	}
}

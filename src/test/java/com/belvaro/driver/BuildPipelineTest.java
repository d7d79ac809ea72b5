package com.belvaro.driver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belvaro.support.ui.adapter.BaseListAdapter;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The generated R and the linked resources reach the app's list adapter under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildPipelineTest {

    @Test
    public void listAdapterInflatesTheFeeRowAndFillsIt() {
        Context context = RuntimeEnvironment.getApplication();
        BaseListAdapter<String, QuickListViewViewHolder> adapter =
                new BaseListAdapter<String, QuickListViewViewHolder>(Arrays.asList("扣款", "补贴"), context) {
                    @Override
                    public int getItemLayout() {
                        return R.layout.item_bill_fee;
                    }

                    @Override
                    public QuickListViewViewHolder getViewHolder(View view) {
                        return new QuickListViewViewHolder(view);
                    }

                    @Override
                    public void initializeViews(int pos, String label, QuickListViewViewHolder holder) {
                        holder.getTextView(R.id.fee_label).setText(label);
                    }
                };
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("补贴", new QuickListViewViewHolder(row).getTextView(R.id.fee_label).getText().toString());
    }
}

/*
 * Loads and shows one feedback record by its id. initView reads the "id" extra set by the history
 * list and fills imageViews with the three photo slots in order. It then calls loadDetail, whose
 * success callback stores the response in feedBack and calls showDetail. Photos arrive as one
 * comma-separated string that is split and matched to the slots by index.
 */
package com.belvaro.driver.user.feedback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseActivity;
import com.belvaro.driver.entity.FeedBackEntity;
import com.belvaro.driver.service.FeedBackService;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.utils.ViewUtils;
import com.belvaro.support.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackDetailActivity extends FkhBaseActivity {

    @BindView(R.id.titlebar)
    public TitleView titleBar;
    @BindView(R.id.feedBackType)
    public TextView feedBackTypeView;
    @BindView(R.id.waybillInfoLay)
    public LinearLayout waybillInfoLayout;
    @BindView(R.id.waybillNo)
    public TextView waybillNoView;
    @BindView(R.id.feedBackTitle)
    public TextView feedBackTitleView;
    @BindView(R.id.feedBackContent)
    public TextView feedBackContentView;
    @BindView(R.id.feedBackImageNumber)
    public TextView feedBackImageNumberView;
    @BindView(R.id.feedBackImage1)
    public ImageView feedBackImageView1;
    @BindView(R.id.feedBackImage2)
    public ImageView feedBackImageView2;
    @BindView(R.id.feedBackImage3)
    public ImageView feedBackImageView3;
    @BindView(R.id.kefuDealContent)
    public TextView kefuDealContentView;
    @BindView(R.id.kefuDealContentLay)
    public LinearLayout kefuDealContentLayout;
    @BindView(R.id.imageLinView)
    public View imageLinView;

    /**
     * One service instance per activity, used only by loadDetail.
     */
    public FeedBackService suggestService = RetrofitHelper.createService(FeedBackService.class);

    /**
     * Overwritten in initView by the "id" extra, which reads as -1 if the extra is absent.
     */
    public long suggestId = 0;
    /**
     * Stays null until the detail request succeeds; showDetail reads it without a null check, so
     * it must only run after that.
     */
    public FeedBackEntity feedBack;

    /**
     * The order of this list matters: the i-th URL from the split photo string is drawn into
     * imageViews.get(i).
     */
    public List<ImageView> imageViews = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initView() {
        suggestId = getIntent().getLongExtra("id", -1);

        // Added in layout order so that slot 0 shows the first URL, slot 1 the second and slot 2
        // the third.
        imageViews.add(feedBackImageView1);
        imageViews.add(feedBackImageView2);
        imageViews.add(feedBackImageView3);
        loadDetail();
    }

    public void loadDetail() {
        sendRequest(suggestService.getSuggestInfo(suggestId), new ResponseOkListener<DataResp<FeedBackEntity>>() {

            @Override
            public void onSuccess(DataResp<FeedBackEntity> detailEntityDataResp) {
                // The payload is kept in the field so showDetail can read it; no other state
                // changes here.
                feedBack = detailEntityDataResp.data;
                showDetail();
            }
        });
    }

    public void showDetail() {
        feedBackTypeView.setText(feedBack.getSuggestType().getDesc());

        // Waybill info is only shown for feedback type 1
        if(feedBack.getSuggestType().getValue() == 1){
            waybillInfoLayout.setVisibility(View.VISIBLE);
            waybillNoView.setText(feedBack.getWaybillNo());
        }else{
            waybillInfoLayout.setVisibility(View.GONE);
        }
        feedBackContentView.setText(feedBack.getSuggestContent());
        // The reply section is shown only when deal content is non-empty, but its text is set
        // either way.
        ViewUtils.setVisibility(kefuDealContentLayout,StringUtils.isNotEmpty(feedBack.getDealContent()));
        kefuDealContentView.setText(feedBack.getDealContent());

        String  feedBackImage = feedBack.getSuggestPic();
        // A null or empty photo string hides the whole photo row, and the slots keep their last
        // state.
        if(StringUtils.isNotEmpty(feedBackImage)){
            imageLinView.setVisibility(View.VISIBLE);
            // For example, "a,,b" splits to ["a", "", "b"], so the header shows 3 and slot 1 is
            // hidden because its entry is empty.
            List<String> picUrl = Arrays.asList(feedBackImage.split(","));
            feedBackImageNumberView.setText(String.format("反馈照片（%d/3）",picUrl.size()));

            // The loop runs over the three slots, not over the URLs, so URLs past the third are
            // not drawn and slots without a URL are hidden.
            for(int i = 0; i < imageViews.size(); i ++){
                if(i < picUrl.size() && StringUtils.isNotEmpty(picUrl.get(i))){
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    ImageUtils.showImage(this, picUrl.get(i),imageViews.get(i));

                }else{
                    // INVISIBLE keeps the slot's space in the layout, so the other images stay in
                    // their positions.
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }else{
            imageLinView.setVisibility(View.GONE);
        }

    }

}

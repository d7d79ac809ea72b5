/*
 * A form for sending new feedback, built on the file-upload base activity. Taps on the five type
 * tabs call selectType, which stores a numeric type code and updates the check state, text colours
 * and waybill row. Taps on images call pickImage with a slot index, and onUploadSuccess stores
 * each uploaded URL in picMap under its slot and shows it. submit checks the fields in order and
 * builds a FeedBackReq from them. After the request succeeds, it sets RESULT_OK and closes the
 * screen after a short delay.
 */
package com.belvaro.driver.user.feedback.ui;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseUploadFileActivity;
import com.belvaro.driver.entity.req.FeedBackReq;
import com.belvaro.driver.service.FeedBackService;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.BaseResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.widget.TitleView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FeedbackHomeActivity extends FkhBaseUploadFileActivity {

    @BindView(R.id.titlebar)
    public TitleView titleBar;
    @BindView(R.id.ll_body_container)
    public LinearLayout bodyContainer;
    @BindView(R.id.tv_feedback)
    public CheckedTextView feedbackTab;
    @BindView(R.id.tv_score)
    public CheckedTextView scoreTab;
    @BindView(R.id.tv_system)
    public CheckedTextView systemTab;
    @BindView(R.id.tv_complaint)
    public CheckedTextView complaintTab;
    @BindView(R.id.tv_other)
    public CheckedTextView otherTab;
    @BindView(R.id.et_waybillId)
    public EditText waybillIdInput;
    @BindView(R.id.et_advise)
    public EditText adviseInput;
    @BindView(R.id.inputLimit)
    public TextView inputLimitView;
    @BindView(R.id.feedBackImageNumber)
    public TextView imageNumberView;
    @BindView(R.id.img_first)
    public ImageView firstImageView;
    @BindView(R.id.img_second)
    public ImageView secondImageView;
    @BindView(R.id.img_third)
    public ImageView thirdImageView;
    @BindView(R.id.img_fourth)
    public ImageView fourthImageView;
    @BindView(R.id.submit)
    public Button submitButton;
    @BindView(R.id.et_waybillView)
    public LinearLayout waybillLayout;


    /**
     * The keys are slot indexes as strings ("0" to "3"). A second upload to the same slot replaces
     * the first, so the size counts filled slots, not uploads.
     */
    public Map<String, String> picMap = new LinkedHashMap<>();
    /**
     * -1 means no type has been chosen yet, and submit refuses to send while it stays -1.
     */
    public int feedBackType = -1;
    public FeedBackService feedBackService = RetrofitHelper.createService(FeedBackService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_feedback_home;
    }

    @Override
    public void initView() {
        titleBar.setRightText("反馈历史");
        titleBar.setOnClickRightListener(FeedbackHomeActivity::openHistory);

        // A caller can preselect a tab with the "feedBackType" extra; the default of -1 leaves
        // every tab unchecked and the waybill row hidden.
        int feedbackType = getIntent().getIntExtra("feedBackType", -1);
        selectType(feedbackType);

        adviseInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = adviseInput.getText().toString();
                int length = !TextUtils.isEmpty(text) ? text.length() : 0;
                // The counter shows the current length out of 200, for example "37/200". The limit
                // matches the LengthFilter set below, so the count cannot go past it.
                inputLimitView.setText(String.format("%d/200", length));
            }
        });

        // The waybill field only blocks emoji. The advice field first caps its length at 200
        // characters, then applies the same emoji check.
        waybillIdInput.setFilters(new InputFilter[]{new InputFilterEmoji()});
        adviseInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200), new InputFilterEmoji()});
    }

    /**
     * Rejects any input that contains emoji or symbol characters.
     */
    public class InputFilterEmoji implements InputFilter {

        /**
         * The first two ranges are written as surrogate pairs, which Java's regex treats as single
         * supplementary code points; the third is a range inside the Basic Multilingual Plane.
         */
        public Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any matching character appears in the inserted text, the whole insertion is
            // rejected, so pasting "ok👍" adds nothing.
            if (emojiPattern.matcher(source).find()) {
                return "";
            }
            // Returning null tells the framework to accept the inserted text unchanged.
            return null;
        }
    }

    public static void openHistory(View view) {
        ActivityUtils.startActivity(FeedbackHistoryActivity.class);
    }

    @Override
    public void onUploadSuccess(int pickImagePosition, String fileUrl) {
        // The slot index comes from the pickImage call that started the upload, and it picks both
        // the map key and the image view to fill.
        picMap.put(String.valueOf(pickImagePosition), fileUrl);
        if (pickImagePosition == 0) {
            ImageUtils.showImage(this, fileUrl, firstImageView);
        } else if (pickImagePosition == 1) {
            ImageUtils.showImage(this, fileUrl, secondImageView);
        } else if (pickImagePosition == 2) {
            ImageUtils.showImage(this, fileUrl, thirdImageView);
        } else if (pickImagePosition == 3) {
            ImageUtils.showImage(this, fileUrl, fourthImageView);
        }
        // The count is the number of distinct filled slots in picMap.
        imageNumberView.setText("添加照片" + picMap.size() + "/3");
    }

    @OnClick({R.id.img_first, R.id.img_second, R.id.img_third, R.id.img_fourth, R.id.submit,
            R.id.tv_feedback, R.id.tv_score, R.id.tv_system, R.id.tv_complaint, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_first:
                pickImage(0);
                break;
            case R.id.img_second:
                pickImage(1);
                break;
            case R.id.img_third:
                pickImage(2);
                break;
            // The tab-to-code mapping is feedback 1, score 4, system 2, complaint 3 and other 9;
            // the chosen code is sent as suggestType.
            case R.id.tv_feedback:
                selectType(1);
                break;
            case R.id.tv_score:
                selectType(4);
                break;
            case R.id.tv_system:
                selectType(2);
                break;
            case R.id.tv_complaint:
                selectType(3);
                break;
            case R.id.tv_other:
                selectType(9);
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * For codes 1, 2, 3, 4 or 9, exactly one tab ends up checked. Any other value, such as -1,
     * unchecks all of them but is still stored in feedBackType.
     */
    public final void selectType(int tabIndex) {
        feedBackType = tabIndex;
        feedbackTab.setChecked(1 == tabIndex);
        scoreTab.setChecked(4 == tabIndex);
        systemTab.setChecked(2 == tabIndex);
        complaintTab.setChecked(3 == tabIndex);
        otherTab.setChecked(9 == tabIndex);
        int activeColor = getResources().getColor(R.color.white);
        int inactiveColor = getResources().getColor(R.color.color_4e4e4e);

        // Each colour follows the checked state that was set just above, so this must run after
        // the setChecked calls.
        feedbackTab.setTextColor(feedbackTab.isChecked() ? activeColor : inactiveColor);
        scoreTab.setTextColor(scoreTab.isChecked() ? activeColor : inactiveColor);
        systemTab.setTextColor(systemTab.isChecked() ? activeColor : inactiveColor);
        complaintTab.setTextColor(complaintTab.isChecked() ? activeColor : inactiveColor);
        otherTab.setTextColor(otherTab.isChecked() ? activeColor : inactiveColor);

        // The waybill row is shown only for type 1, matching the waybill check in submit.
        waybillLayout.setVisibility(1 == tabIndex ? View.VISIBLE : View.GONE);
    }


    public final void submit() {
        // The checks run in a fixed order: type chosen, waybill present (type 1 only), description
        // not blank, description at least 10 characters. The first check that fails shows a toast
        // and returns.
        if (feedBackType == -1) {
            ToastUtils.showMessage("请选择反馈类型");
            return;
        }
        if (feedBackType == 1) {
            String waybillId = waybillIdInput.getText().toString();
            // A waybill made only of spaces counts as empty, because it is trimmed before the
            // check.
            if (TextUtils.isEmpty(waybillId == null ? null : waybillId.trim())) {
                ToastUtils.showMessage("请填写运单号");
                return;
            }
        }
        String adviseText = adviseInput.getText().toString();
        if (TextUtils.isEmpty(adviseText == null ? null : adviseText.trim())) {
            ToastUtils.showMessage("请输入至少10个字的描述");
            return;
        }
        // The length is counted on the untrimmed text, so leading and trailing spaces count toward
        // the 10.
        if (adviseText.length() < 10) {
            ToastUtils.showMessage("请输入至少10个字的描述");
            return;
        }
        FeedBackReq req = new FeedBackReq();
        req.setSuggestContent(adviseInput.getText().toString());
        req.setSuggestType(feedBackType);
        req.setSuggestPlatform(2);
        // A waybill number is sent only for type 1; for other types it is null, even if the hidden
        // field still holds text.
        req.setWaybillNo(feedBackType == 1 ? waybillIdInput.getText().toString() : null);
        if (!picMap.isEmpty()) {
            // Only slots 0 to 2 are sent, joined in slot order no matter what order they were
            // uploaded in.
            req.setSuggestPic(StringUtils.join(",", picMap.get("0"), picMap.get("1"), picMap.get("2")));
        }
        sendRequest(feedBackService.addSuggest(req), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                ToastUtils.showSuccess("提交成功");
                // RESULT_OK tells a caller that started this screen for a result that the feedback
                // was submitted.
                setResult(Activity.RESULT_OK);
                // The 1500 ms delay keeps the success toast on screen before onBackPressed closes
                // the activity.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onBackPressed();
                    }
                }, 1500);
            }
        });
    }
}

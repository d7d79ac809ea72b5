/*
 * Lets the driver rate a waybill and write a comment on it, then posts that comment to the server.
 * A caller opens the screen through start, which puts the waybill into the intent, and initView
 * reads it back to fill the header views. Tapping submit first shows a confirmation dialog, and
 * only its positive action runs submitComment, which checks the form before it builds and sends
 * the request. On a successful reply the screen returns RESULT_OK to the launcher and closes.
 */
package com.belvaro.driver.waybill.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseFormActivity;
import com.belvaro.driver.entity.WaybillEntity;
import com.belvaro.driver.entity.req.CommentReq;
import com.belvaro.driver.service.CommentService;
import com.belvaro.support.engine.entity.BaseResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.validate.SimpleValidateResult;
import com.belvaro.support.engine.validate.ValidatorUtils;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.widget.KeyValueView;
import com.belvaro.support.ui.widget.TitleView;

public class WaybillCommentAddActivity extends FkhBaseFormActivity {
    @BindView(R.id.titlebar)
    public TitleView titleBar;
    @BindView(R.id.waybillNo)
    public KeyValueView waybillNoView;
    @BindView(R.id.plateNo)
    public KeyValueView plateNoView;
    @BindView(R.id.submit)
    public Button submitButton;
    @BindView(R.id.rating)
    public AppCompatRatingBar ratingBar;
    @BindView(R.id.commentInput)
    public EditText commentInput;

    /**
     * Set from the "waybill" extra in initView. If the screen is started without that extra, this
     * field is null and initView throws on its next line, so open the screen through start.
     */
    public WaybillEntity waybill;
    public CommentService commentService = RetrofitHelper.createService(CommentService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_waybill_comment_add;
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        DialogUtils.alert(this, null, "\u5b8c\u6210\u8bc4\u4ef7\u540e\u4e0d\u53ef\u4fee\u6539\n\u662f\u5426\u786e\u8ba4\u8bc4\u4ef7\uff1f", (dialogInterface, i) -> submitComment());
    }

    public void submitComment() {
        // The request is built only inside onValidateSuccess, so nothing is sent when the form
        // check fails.
        ValidatorUtils.check(this, new SimpleValidateResult() {
            @Override
            public void onValidateSuccess() {
                CommentReq req = new CommentReq();
                req.setCommentContent(commentInput.getText().toString());
                // The rating bar's integer progress, not its float rating, is sent as the star
                // level.
                req.setCommentStarLevel(ratingBar.getProgress());
                req.setWaybillNo(waybill.getWaybillNo());
                // Every comment sent from this screen carries the fixed type 2.
                req.setType(2);
                sendRequest(commentService.addComment(req), new ResponseOkListener<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp basicResp) {
                        ToastUtils.showSuccess(basicResp.getMessage());
                        // RESULT_OK reaches the launcher that was passed to start and tells it the
                        // server accepted the comment.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        waybill = (WaybillEntity) getIntent().getSerializableExtra("waybill");
        waybillNoView.setValue(waybill.getWaybillNo());

        plateNoView.setValue(waybill.getPlateNo());

        // Caps the comment at 200 characters as it is typed.
        commentInput.setFilters(RegexFilters.getLengthFilter(200));
    }

    /**
     * Puts the waybill into the extra that initView requires, and launches through the given
     * launcher so the caller receives the result.
     */
    public static void start(Context context, ActivityResultLauncher<Intent> launcher, WaybillEntity waybill) {
        Intent intent = new Intent(context, WaybillCommentAddActivity.class);
        intent.putExtra("waybill", waybill);
        launcher.launch(intent);
    }
}

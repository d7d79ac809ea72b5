/*
 * Shows an existing comment read-only by reusing the add screen's layout and setup, so it needs
 * both the "waybill" extra and the "comment" extra.
 */
package com.belvaro.driver.waybill.comment;

import android.view.View;

import com.belvaro.driver.entity.CommentEntity;
import com.belvaro.support.ui.utils.ViewUtils;

public class WaybillCommentInfoActivity extends WaybillCommentAddActivity {

    public CommentEntity comment;

    @Override
    public void initView() {
        // The parent's setup runs first so the waybill fields are filled before the inputs are
        // locked and overwritten with the stored comment. The submit button is hidden, so the
        // confirm-and-send path can't be reached from this screen.
        super.initView();
        comment = (CommentEntity) getIntent().getSerializableExtra("comment");
        ViewUtils.setEnabled(commentInput, false);
        ratingBar.setClickable(false);
        submitButton.setVisibility(View.GONE);

        commentInput.setText(comment.getCommentContent());
        ratingBar.setRating(comment.getCommentStarLevel());
        ratingBar.setIsIndicator(true);
    }
}

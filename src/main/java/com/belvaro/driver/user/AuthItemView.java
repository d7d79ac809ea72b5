/*
 * A compound LinearLayout that inflates its own child layout to show a title, a status text and a
 * background image, with one of two panels visible depending on expiry. Both constructors run
 * initViews, which ends by showing the driver title with the unauthenticated text; callers then
 * replace the text with setAuthText or switch panels with setZhengExpired.
 */
package com.belvaro.driver.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvaro.driver.R;

public class AuthItemView extends LinearLayout {
    public Context context;
    public TextView titleTv;
    public ImageView authItemBg;
    public View normalLayout;
    public View expiredLayout;
    public TextView contentTv;

    public AuthItemView(Context context) {
        super(context);
        initViews(context);
    }

    public AuthItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's views to this view, so the
        // findViewById calls below only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.view_auth_item, this);

        authItemBg = findViewById(R.id.authItemBg);
        titleTv = findViewById(R.id.titleTv);
        contentTv = findViewById(R.id.content);
        normalLayout = findViewById(R.id.normalLayout);
        expiredLayout = findViewById(R.id.expiredLayout);

        showForDriver();
    }

    public final void showUnauthenticated() {
        contentTv.setText("未认证");
    }

    public ImageView getAuthItemImag() {
        return authItemBg;
    }

    public void setAuthText(String text) {
        contentTv.setText(text);
    }

    public void setZhengExpired(boolean isExpired) {
        // The two panels are set opposite each other, so after this call exactly one is visible:
        // expiredLayout when expired, otherwise normalLayout.
        expiredLayout.setVisibility(isExpired ? VISIBLE : GONE);
        normalLayout.setVisibility(isExpired ? GONE : VISIBLE);
    }

    public void showForDriver() {
        titleTv.setText("司机认证");
        showUnauthenticated();
    }
}

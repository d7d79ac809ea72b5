/*
 * Tab cell that inflates a layout into itself and fetches a CheckedTextView from it through init.
 * It then sets that view's text from the cv_text attribute and centres its content. The
 * constructor calls getLayout and init, so an overriding layout must still provide the view that
 * init looks up.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belvaro.support.ui.R;

public class ConditionTabView extends LinearLayout {
    protected CheckedTextView checkedTextView;

    /**
     * Inflates the layout like the XML constructor, with no attributes.
     */
    public ConditionTabView(Context context) {
        this(context, null);
    }

    public ConditionTabView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated content as children of this view.
        View view = View.inflate(context,getLayout(),this);
        init(view);

        // The single-argument constructor passes null attrs. No cv_text is then present and the
        // title stays unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConditionTabView);
        String title = ta.getString(R.styleable.ConditionTabView_cv_text);
        checkedTextView.setText(title);
        // The TypedArray is recycled right after the one value is read.
        ta.recycle();

        setGravity(Gravity.CENTER);
    }

    public int getLayout(){
        return R.layout.view_condition;
    }

    public void init(View view){
        checkedTextView = view.findViewById(R.id.checkedTextView);
    }

    public CheckedTextView getCheckedTextView(){
        return checkedTextView;
    }

    public void setText(String text){
        checkedTextView.setText(text);
    }
}

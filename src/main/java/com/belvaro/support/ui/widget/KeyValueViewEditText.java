/*
 * Builds a labeled form row from one inflated layout: a key label, a required marker, a
 * ClearEditText value field and a trailing text. The constructor reads the XML attributes once to
 * set text, hint, colors, sizes, gravity, marker visibility and the inner row's margins. After
 * that, the setters and getters act directly on the child views held in the public fields. Margin
 * changes cast the row's layout params to LinearLayout params, so the row must sit inside a
 * LinearLayout in the inflated layout, or the cast throws.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;

public class KeyValueViewEditText extends FrameLayout{

	public RelativeLayout itemLayout;

	public TextView keyTextView;

	public TextView requiredTextView;

	public ClearEditText clearEditText;

	public TextView lastTextView;

	public int getLayout(){
		return R.layout.view_keyvalue_edit_text;
	}

	public KeyValueViewEditText(Context context){
		this(context, null);
	}

	public KeyValueViewEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		// With this as the root, the layout's children are attached to this frame and this frame
		// is returned, so the lookups below search the inflated tree.
		View view = View.inflate(context, getLayout(), this);
		itemLayout = view.findViewById(R.id.tvItem);
		keyTextView = view.findViewById(R.id.edit_text_key);
		clearEditText = view.findViewById(R.id.clearEditText);
		 requiredTextView = view.findViewById(R.id.requiredTv);
		lastTextView = view.findViewById(R.id.lastText);
		// With no attributes, as from the one-argument constructor, none of the styling below runs
		// and the views keep the layout's defaults.
		if(null != attrs){
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.keyValueView);
			String kvkey = typedArray.getString(R.styleable.keyValueView_kvkey);
			String kvvalue = typedArray.getString(R.styleable.keyValueView_kvvalue);
			String kvvaluehint = typedArray.getString(R.styleable.keyValueView_kvvaluehint);
			int valueColor = typedArray.getColor(R.styleable.keyValueView_kvvalueColor, Color.parseColor("#000000"));
			int valueHintColor = typedArray.getColor(R.styleable.keyValueView_kvvaluehintColor, getResources().getColor(R.color.form_hint_color));
			int valueGravity = typedArray.getInt(R.styleable.keyValueView_kvvalueGravity, 0);
			// -1 marks an unset padding or size here and below, so an explicit -1px value is
			// treated as unset.
			int itemPadding = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPadding, -1);
			int itemPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingLeft, -1);
			int itemPaddingRight = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingRight, -1);
			int itemPaddingTop = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingTop, -1);
			int itemPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingBottom, -1);
			int valueSize = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvvalueTextSize, -1);
			int keySize = typedArray.getDimensionPixelSize(R.styleable.keyValueView_kvkeyTextSize, -1);
			boolean singleLine = typedArray.getBoolean(R.styleable.keyValueView_kvvalueSingleLine, true);
			// The required marker shows unless kvrequired is explicitly false.
			boolean required = typedArray.getBoolean(R.styleable.keyValueView_kvrequired, true);

			// Every value is read before recycling, since the TypedArray must not be used
			// afterwards.
			typedArray.recycle();

			keyTextView.setText(kvkey);
			clearEditText.setHint(kvvaluehint);
			clearEditText.setText(kvvalue);
			clearEditText.setTextColor(valueColor);
			clearEditText.setHintTextColor(valueHintColor);
			clearEditText.setSingleLine(singleLine);

			if(required){
                requiredTextView.setVisibility(VISIBLE);
			}else{
                requiredTextView.setVisibility(GONE);
            }

			if(-1 != valueSize){
				// The size is applied straight to the paint in raw pixels, as returned by
				// getDimensionPixelSize.
				clearEditText.getPaint().setTextSize(valueSize);
			}
			if(-1 != keySize){
				keyTextView.getPaint().setTextSize(keySize);
			}

			// Only the value 1 is acted on, right-aligning the text. Any other value leaves the
			// layout's gravity.
			if(1 == valueGravity){
				clearEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			}

			// A single kvitemPadding wins over the per-side attributes. Otherwise any side left
			// unset keeps the layout's margin, e.g. only kvitemPaddingLeft=16px changes the left
			// margin alone.
			if(-1 != itemPadding){
				setItemPadding(itemPadding);
			}else if(-1 != itemPaddingLeft || -1 != itemPaddingTop || -1 != itemPaddingRight || -1 != itemPaddingBottom){
				// The margins already set by the layout supply each side that has no attribute.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
				setItemPadding(-1 != itemPaddingLeft ? itemPaddingLeft : lp.leftMargin, -1 != itemPaddingTop ? itemPaddingTop : lp.topMargin,
						-1 != itemPaddingRight ? itemPaddingRight : lp.rightMargin, -1 != itemPaddingBottom ? itemPaddingBottom : lp.bottomMargin);
			}
		}
	}

	public KeyValueViewEditText setItemPadding(int padding){
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
		// Despite the name, this sets the row's outer margins, all four to the same pixel value.
		layoutParams.setMargins(padding, padding, padding, padding);
		return this;
	}

	public KeyValueViewEditText setItemPadding(int left, int top, int right, int bottom){
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
		layoutParams.setMargins(left, top, right, bottom);
		return this;
	}

	public TextView getEditTextKey() {
		return keyTextView;
	}

	/**
	 * Only the field reference changes; the view in the layout is not replaced, so later setters
	 * act on the given view.
	 */
	public void setEditTextKey(TextView editTextKey) {
		this.keyTextView = editTextKey;
	}

	public ClearEditText getClearEditText() {
		return clearEditText;
	}

	public void setClearEditText(ClearEditText clearEditText) {
		this.clearEditText = clearEditText;
	}

	@Override
	public void setEnabled(boolean enable){
		clearEditText.setEnabled(enable);
	}

	public KeyValueViewEditText setKeyTextColor(int keyTextColor) {
		this.keyTextView.setTextColor(keyTextColor);
		return this;
	}

	public KeyValueViewEditText setValueTextColor(int valueTextColor){
		clearEditText.setTextColor(valueTextColor);
		return this;
	}

	/**
	 * Takes a View visibility constant such as VISIBLE or GONE and behaves like
	 * setRequiredTv(int).
	 */
	public void setStartVisibility(int visibility){
        requiredTextView.setVisibility(visibility);
	}

	public void setRequiredTv(boolean isRequired) {
		this.requiredTextView.setVisibility(isRequired ? VISIBLE : GONE);
	}
	
	public void setRequiredTv(int value) {
		this.requiredTextView.setVisibility(value);
	}

	public void setValueHint(String valueHint){
		clearEditText.setHint(valueHint);
	}

	public void setValue(String value){
		clearEditText.setText(value);
	}

	public void setLastText(String value){
		// Each call makes the trailing text visible, whatever the value passed.
		lastTextView.setVisibility(VISIBLE);
		lastTextView.setText(value);
	}

	public TextView getLastText(){
		return lastTextView;
	}

	public String getKey(String key){
		// Returns the label's current text; the argument is not read.
		return keyTextView.getText().toString();
	}

	public String getValue(){
		// Returns the field's current contents, converted from its Editable to a plain string.
		return clearEditText.getText().toString();
	}

	public void setKey(String key){
		keyTextView.setText(key);
	}
}

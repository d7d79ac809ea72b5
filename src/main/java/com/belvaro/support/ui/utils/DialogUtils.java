/*
 * Builds and shows CustomDialog confirmation, input and single-button alerts. Most alert and
 * alertSure overloads fill in default texts and funnel into two core methods, the eight-argument
 * alert and the five-argument alertSure. Both core methods first call hide() and then store the
 * new dialog in the static currentDialog, so a dialog shown through them replaces the previously
 * tracked one. alertInput and alertNew build dialogs that are never stored in currentDialog, so
 * hide() does not close them. Build or show failures are logged. alert, alertNew and alertInput
 * then return null, while alertSure returns whatever currentDialog holds.
 */
package com.belvaro.support.ui.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.dialog.CustomDialog;

public class DialogUtils {

	/**
	 * Shared by every core alert and alertSure call and cleared by hide(). It holds the dialog
	 * most recently shown through those paths.
	 */
	public static CustomDialog currentDialog;


	public static void alert(Context context, String title, String content, DialogInterface.OnClickListener listener) {
		// showCancel is true only when the title is non-empty. The button labels default to 确认 and
		// 取消.
		alert(context, !TextUtils.isEmpty(title), title, content,"确认","取消", listener, null);
	}

	/**
	 * Shows a dialog with an input row and its label. Outside taps cannot cancel it. The sure
	 * listener receives the confirm action. The dialog is not tracked, so it neither dismisses the
	 * current one nor is closed by hide(). Any Throwable is logged and null is returned.
	 */
	public static CustomDialog alertInput(Context context, String title, String content, String inputLabel,String rightText,String leftText, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener leftListener,CustomDialog.OnSureListener sureListener) {

		try {
			CustomDialog dialog = new CustomDialog(context, new CustomDialog.CustomDialogBuilder()
					.setContent(content)
					.setRightText(rightText)
					.setLeftText(leftText)
					.setTitle(title)
					.setShowInput(true)
					.setInputLabel(inputLabel)).setCancelEnable(false)
					.setOnRightListener(listener)
					.setOnLeftListener(leftListener)
					.setOnSureListener(sureListener);
			dialog.show();
			return dialog;
		}catch (Throwable e){
			LogUtils.i(e.getMessage());
			return null;
		}
	}

	/**
	 * Builds the same two-button dialog as the core alert, but without calling hide() or storing
	 * it in currentDialog. The caller owns the returned dialog.
	 */
	public static CustomDialog alertNew(Context context,boolean showCancel, String title, String content,String rightText,String leftText, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener leftListener) {

		try{
			CustomDialog dialog = new CustomDialog(context, new CustomDialog.CustomDialogBuilder()
					.setContent(content)
					.setRightText(rightText)
					.setLeftText(leftText)
					.setTitle(title)).setCancelEnable(false)
					.setOnRightListener(listener)
					.setOnLeftListener(leftListener);
			dialog.show();
			return dialog;
		}catch (Throwable e){
			LogUtils.i(e.getMessage());
			return null;
		}
	}

    public static CustomDialog alertSure(Context context, String content) {
        // Single-button dialog with the 提示 title, a 确认 button and no click listener.
        return alertSure(context, "提示", content,"确认",null);
    }



    /**
     * subError一般即为错误信息
     * **********************************/
    public static void alertSureWithSubError(Context context,String content,String subError) {
        // After the dialog is shown, its secondary text view is revealed with subError in red
        // below the main content.
        CustomDialog alertDialog  =alertSure(context, "提示", content);
        TextView contentSub = alertDialog.getContentSub();
        contentSub.setText(subError);
        contentSub.setVisibility(View.VISIBLE);
        contentSub.setTextColor(context.getResources().getColor(R.color.red));
    }

	public static void alert(Context context, String title, String content, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
		alert(context, !TextUtils.isEmpty(title), title, content,"确认","取消", listener, cancelListener);
	}

	/**
	 * If dismiss() throws, the exception is printed and currentDialog keeps its old reference.
	 */
	public static void hide() {
		try {
			if (currentDialog != null) {
				currentDialog.dismiss();
				currentDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static CustomDialog alertSure(Context context, String title, String content) {
        return alertSure(context, title, content, null);
    }

    public static void alert(Context context, String content, DialogInterface.OnClickListener listener) {
		// The title is null here, but showCancel is still passed as true.
		alert(context, true, null, content, "确认","取消",listener, null);
	}

    public static CustomDialog alertSure(Context context,String title, String content,DialogInterface.OnClickListener listener) {
        return alertSure(context, title, content,"确认",listener);
    }


	public static CustomDialog alert(Context context,boolean showCancel, String title, String content,String rightText,String leftText, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
		try {
			// Dismissing first keeps only one tracked dialog on screen before currentDialog is
			// overwritten.
			hide();
			currentDialog = new CustomDialog(context, new CustomDialog.CustomDialogBuilder()
					.setContent(content)
					.setRightText(rightText)
					.setLeftText(leftText)
					.setTitle(title)).setCancelEnable(false)
					.setOnRightListener(listener)
					.setOnLeftListener(cancelListener);
					currentDialog.show();
			return currentDialog;
		}catch (Throwable e){
			LogUtils.i(e.getMessage());
			return null;
		}
	}

	public static CustomDialog alertSure(Context context,String title, String content,String leftText,DialogInterface.OnClickListener listener) {
        try {
            hide();
			currentDialog = new CustomDialog(context, new CustomDialog.CustomDialogBuilder()
					.setTitle(title)
					.setLeftText(leftText)
					.setContent(content)
					.setShowCancel(false)).setCancelEnable(false)
					.setOnLeftListener(listener);
			currentDialog.show();
			currentDialog.setLeftButtonTextColor(context.getResources().getColor(R.color.colorTheme));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After an exception this is null if construction failed, or the built dialog if show() or
        // setting the colour threw.
        return currentDialog;
    }


}

/*
 * One-method callback that DatePickDialog calls after closing, passing the picked date.
 */
package com.belvaro.support.ui.widget.picktime;

import java.util.Date;

/**
 * Receives the date picked when the confirm button of DatePickDialog is pressed.
 */
public interface OnSureLisener {
    void onSure(Date date);
}

/*
 * Callback that hands one string to its implementer through getData.
 */
package com.belvaro.driver.bill.listener;

public interface IOnEditTextDataChange {
    void getData(String data);
}

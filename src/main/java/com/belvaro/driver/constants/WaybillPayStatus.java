/*
 * Int codes for a waybill's payment state, kept as constants in a plain class.
 */
package com.belvaro.driver.constants;

/*
  运单支付状态： 1未支付、2支付中、3支付成功
 */
public class WaybillPayStatus {
    public static final int UNPAID=1;
    public static final int PAYING=2;
    public static final int PAID=3;
}

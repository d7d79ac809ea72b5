/*
 * Action codes 1 to 6 that the bill screens report through getTransportActionType.
 * BillInfoSendActivity returns 3, while the load and unload upload screens return 1 and 2.
 */
package com.belvaro.driver.constants;

/**
 * 运输详情 跳转到装货信息、卸货信息的操作类型
 */
public class TransportActionType {
    public static final int upload_load_bill = 1;    //上传装货凭证
    public static final int upload_unLoad_bill = 2;  //上传卸货凭证
    public static final int look_load_bill = 3;      //查看装货凭证
    public static final int look_unLoad_bill = 4;    //查看卸货凭证
    public static final int look_plan_material_info = 5;    //查看物料详情
    public static final int edit_bill = 6;    //编辑凭证
}

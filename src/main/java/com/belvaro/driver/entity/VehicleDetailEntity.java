package com.belvaro.driver.entity;

/**
 * @描述:车辆详情
 */

public class VehicleDetailEntity extends VehicleEntity {


}

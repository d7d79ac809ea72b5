/*
 * Holds the broadcast action string used to signal that driver information was updated.
 */
package com.belvaro.driver.constants;

public class BroadcastConstants {
    public static final String update_driver_info_action="com.belvaro.driver.update.driver.info";
}

/*
 * Serializable description of a title-bar menu item, passed as the "rightMenus" Intent extra by
 * WebViewUtils.buildIntent. goType defaults to "url", and only the three-String constructor
 * changes it. params is set only by the HashMap constructor and is otherwise null.
 */
package com.belvaro.support.ui.web;

import java.io.Serializable;
import java.util.HashMap;

public class RightMenu implements Serializable {

    public String name ;
    public String url;
    public HashMap<String,String> params;
    public String goType = "url";

    public RightMenu(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public RightMenu(String name, String url, String goType) {
        this.name = name;
        this.url = url;
        this.goType = goType;
    }

    public RightMenu(String name, String url, HashMap<String, String> params) {
        this.name = name;
        this.url = url;
        this.params = params;
    }
}

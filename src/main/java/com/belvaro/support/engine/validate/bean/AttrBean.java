/*
 * Holds one attribute's name, view object, index and isEt flag, plus a linked list of Basebean
 * rule beans.
 */
package com.belvaro.support.engine.validate.bean;

import java.util.LinkedList;

public class AttrBean {
    public static final int ET = 0x1100;
    public static final int TV = 0x0011;

    public String name;
    public boolean isEt;
    public Object view;
    public Integer index;
    public LinkedList<Basebean> annos;
}

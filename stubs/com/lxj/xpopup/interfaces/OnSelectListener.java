// Replacement for the part of the XPopup library this app calls: a list pick's listener.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

// Replacement for the part of the XPopup library this app calls: the animation names passed to the builder.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}

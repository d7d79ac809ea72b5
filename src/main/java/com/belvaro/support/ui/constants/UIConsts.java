/*
 * Holds integer codes for screen types: phone, small tablet and big tablet, numbered 1 to 3.
 */
package com.belvaro.support.ui.constants;

public final class UIConsts {
    //屏幕类型
    public final static class ScreenType{
        //手机
        public final static int PHONE = 1;
        //小型平板
        public final static int SMALL_TABLET = 2;
        //大型平板
        public final static int BIG_TABLET = 3;
    }
}

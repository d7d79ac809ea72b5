/*
 * One method returning an int keyboard type, nothing else required.
 */
package com.belvaro.customkeyboard;

/**
 * Lets a screen choose the keyboard type ({@link KeyboardUtil#TYPE_ABC} and the like) of its first
 * bound field.
 */
public interface SafeKeyBoardImplAdapter {
    int getKeyBoardType();
}

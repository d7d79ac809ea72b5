/*
 * Holds one result of KeyboardEngine.create in final fields for KeyboardView to lay out and pass
 * to its listeners; number is never null here, because create replaces null with an empty string.
 */
package com.dortatec.keyboard.engine;

import java.util.List;

/**
 * What the keyboard offers for one position of a plate number.
 */
public class KeyboardEntry {
    public final String number;
    public final int index;
    public final NumberType numberType;
    /** Text keys that fit the position at index; empty when the plate can take no more. */
    public final List<String> keys;
    public final boolean okEnabled;

    public KeyboardEntry(String number, int index, NumberType numberType, List<String> keys, boolean okEnabled) {
        this.number = number;
        this.index = index;
        this.numberType = numberType;
        this.keys = keys;
        this.okEnabled = okEnabled;
    }
}

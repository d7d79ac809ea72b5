package com.dortatec.keyboard;

/**
 * Told of every change of the plate number typed through the keyboard.
 */
public interface OnInputChangedListener {

    /**
     * @param isCompleted every field of the input view is filled
     */
    void onChanged(String number, boolean isCompleted);

    /**
     * @param isAutoCompleted {@code true} when the last field was just typed, {@code false} when
     *                        the OK key confirmed a plate of full length
     */
    void onCompleted(String number, boolean isAutoCompleted);
}

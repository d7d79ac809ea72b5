/*
 * Sits between the keyboard and the input view and registers itself with both in its constructor.
 * Key presses edit the input view's number and then notify the registered listeners. A change of
 * the selected cell refreshes the keyboard with the current number, the index and the number type.
 * lockType decides whether that type comes from the engine or is left to detection.
 */
package com.dortatec.keyboard;

import android.util.Log;

import com.dortatec.keyboard.engine.KeyboardEngine;
import com.dortatec.keyboard.engine.KeyboardEntry;
import com.dortatec.keyboard.engine.NumberType;
import com.dortatec.keyboard.view.InputView;
import com.dortatec.keyboard.view.KeyboardView;
import com.dortatec.keyboard.view.OnKeyboardChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the keys pressed on a KeyboardView into an InputView and keeps the keyboard showing the
 * keys for the selected cell.
 */
public class KeyboardInputController implements OnKeyboardChangedListener, OnFieldViewSelectedListener {
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private final KeyboardView keyboardView;
    private final KeyboardEngine engine;
    private final InputView inputView;
    private boolean debug;
    /**
     * Starts true, so the engine's number type is used until updateNumberLockType says otherwise.
     */
    private boolean lockType = true;

    public KeyboardInputController(KeyboardView keyboardView, KeyboardEngine engine, InputView inputView) {
        this.keyboardView = keyboardView;
        this.engine = engine;
        this.inputView = inputView;
        keyboardView.addKeyboardChangedListener(this);
        inputView.addOnFieldViewSelectedListener(this);
    }

    /** Logs every change of the number. */
    public void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public void addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Sets the number shown.
     *
     * @param lockType follow the engine's mode (ordinary or trailer) instead of detecting the
     *                 type from the number
     */
    public void updateNumberLockType(String number, boolean lockType) {
        this.lockType = lockType;
        // The eighth cell is hidden only for trailer numbers; the onSelectedAt call at the end
        // redraws the keyboard for the new number and selection.
        inputView.set8thVisibility(numberType() != NumberType.TRAILER);
        inputView.updateNumber(number);
        onSelectedAt(inputView.getSelectedIndex());
    }

    private NumberType numberType() {
        return lockType ? engine.getNumberType() : NumberType.AUTO_DETECT;
    }

    @Override
    public void onSelectedAt(int index) {
        // Called by the input view on every selection change, and directly after the number is
        // updated.
        keyboardView.update(inputView.getNumber(), index, false, numberType());
    }

    @Override
    public void onTextKey(String text) {
        inputView.updateSelectedCharAndSelectNext(text);
        changed(true);
    }

    @Override
    public void onDeleteKey() {
        inputView.removeClickCharOfNumber();
        changed(false);
    }

    @Override
    public void onConfirmKey() {
        String number = inputView.getNumber();
        // The OK key reports completion only from MIN_LENGTH on, with isAutoCompleted false;
        // shorter numbers are ignored.
        if (number.length() >= KeyboardEngine.MIN_LENGTH) {
            // Iterating a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnInputChangedListener l : new ArrayList<>(listeners)) {
                l.onCompleted(number, false);
            }
        }
    }

    @Override
    public void onKeyboardChanged(KeyboardEntry entry) {
    }

    private void changed(boolean typed) {
        String number = inputView.getNumber();
        boolean completed = inputView.isCompleted();
        if (debug) {
            Log.d("KeyboardInput", number + (completed ? " completed" : ""));
        }
        for (OnInputChangedListener l : new ArrayList<>(listeners)) {
            l.onChanged(number, completed);
        }
        // Only a typed key can auto-complete; deletions report onChanged alone and never
        // onCompleted.
        if (typed && completed) {
            for (OnInputChangedListener l : new ArrayList<>(listeners)) {
                l.onCompleted(number, true);
            }
        }
    }
}

/*
 * Ties a KeyboardView to an InputView. attach builds a KeyboardInputController over the view, the
 * engine and the field. It then registers a field listener that runs on every cell selection the
 * field reports: it shows the keyboard in the activity's window and passes the index on to the
 * listener set here, if any. The engine and view exist from construction, so their getters work
 * before attach, while getController returns null until attach runs.
 */
package com.dortatec.keyboard;

import android.app.Activity;
import android.content.Context;

import com.dortatec.keyboard.engine.KeyboardEngine;
import com.dortatec.keyboard.view.InputView;
import com.dortatec.keyboard.view.KeyboardView;

/**
 * Plate keyboard for an InputView: selecting a cell of the field shows the keyboard at the bottom
 * of the activity, and the keys typed go into the field through the controller.
 */
public class PopupKeyboard {
    private final KeyboardView keyboardView;
    private final KeyboardEngine keyboardEngine = new KeyboardEngine();
    private KeyboardInputController controller;
    private OnFieldViewSelectedListener fieldViewSelectedListener;

    public PopupKeyboard(Context context) {
        keyboardView = new KeyboardView(context);
    }

    public void attach(InputView inputView, final Activity activity) {
        controller = new KeyboardInputController(keyboardView, keyboardEngine, inputView);
        inputView.addOnFieldViewSelectedListener(index -> {
            PopupHelper.showToWindow(activity.getWindow(), keyboardView, true);
            if (fieldViewSelectedListener != null) {
                fieldViewSelectedListener.onSelectedAt(index);
            }
        });
    }

    public void dismiss(Activity activity) {
        PopupHelper.dismissFromActivity(activity);
    }

    /** Null until attach. */
    public KeyboardInputController getController() {
        return controller;
    }

    public KeyboardEngine getKeyboardEngine() {
        return keyboardEngine;
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    public void setOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        // Can be set before or after attach, because the field listener reads this field again on
        // each selection.
        fieldViewSelectedListener = listener;
    }
}

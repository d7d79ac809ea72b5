package com.belvaro.support.engine.funnyview;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.belvaro.support.engine.funnyview.events.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runtime view binder for @BindView fields and @OnClick methods, declared on the target's class or
 * any of its superclasses. Ids missing from the layout are skipped: the field stays as it was.
 */
public class ButterKnife {

    /** target is an Activity or a Dialog whose content view is already set. */
    public static void bind(Object target) {
        bind(target, (target instanceof Activity ? ((Activity) target).getWindow()
                : ((Dialog) target).getWindow()).getDecorView());
    }

    /** Views are looked up in source (a fragment's or a custom view's root). */
    public static void bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                View view = bindView == null ? null : source.findViewById(bindView.value());
                if (view != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, view);
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot bind " + c.getSimpleName() + "." + field.getName(), e);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                View.OnClickListener listener = v -> invoke(target, method, v);
                for (int id : onClick.value()) {
                    View view = source.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener(listener);
                    }
                }
            }
        }
    }

    public static void invoke(Object target, Method method, View v) {
        try {
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, v);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

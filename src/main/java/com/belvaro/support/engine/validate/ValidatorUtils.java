/*
 * Reads validation annotations from an activity's fields through reflection and checks the current
 * text of each field's view against them. parse turns every annotated field of the class and its
 * non-framework superclasses into an AttrBean that holds the Field and an ordered list of rule
 * beans. reg stores that list per activity, so check does not need to reflect again. check reads
 * each field's view at call time, runs pass on every rule, and reports through IValidateResult
 * either the first failure or success. The @Password1 field is located before the main loop, so
 * @Password2 rules anywhere in the order can compare against it.
 */
package com.belvaro.support.engine.validate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.support.engine.validate.annotation.Index;
import com.belvaro.support.engine.validate.annotation.MaxLength;
import com.belvaro.support.engine.validate.annotation.MinLength;
import com.belvaro.support.engine.validate.annotation.NotNull;
import com.belvaro.support.engine.validate.annotation.Password1;
import com.belvaro.support.engine.validate.annotation.Password2;
import com.belvaro.support.engine.validate.annotation.Pattern;
import com.belvaro.support.engine.validate.bean.AttrBean;
import com.belvaro.support.engine.validate.bean.Basebean;
import com.belvaro.support.engine.validate.bean.LengthBean;
import com.belvaro.support.engine.validate.bean.NotNullBean;
import com.belvaro.support.engine.validate.bean.PasswordBean;
import com.belvaro.support.engine.validate.bean.REBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Form validator driven by the annotations on an activity's view fields. Fields are checked in
 * @Index order (fields without one last); each field's rules run NotNull, MinLength, MaxLength,
 * Pattern, Password2. The first failure is reported and stops the check.
 */
public class ValidatorUtils {
    /** LengthBean.mode values, and PasswordBean.mode values. */
    public static final int MIN = 1, MAX = 2, PASSWORD1 = 1, PASSWORD2 = 2;

    /** Rules of the registered activities, read once in reg. */
    public static final Map<Activity, List<AttrBean>> RULES = new HashMap<>();

    /**
     * Parses the class once and keeps the result until unreg; calling it again for the same
     * activity replaces the list.
     */
    public static void reg(Activity activity) {
        RULES.put(activity, parse(activity.getClass()));
    }

    /**
     * Drops the activity's entry; check still works afterwards, but it parses the class on every
     * call.
     */
    public static void unreg(Activity activity) {
        RULES.remove(activity);
    }

    /**
     * The views are read from the fields at check time (DriverAuthActivity assigns its fields after
     * onCreate). A null field counts as empty text.
     */
    public static void check(Activity activity, IValidateResult result) {
        // An unregistered activity is parsed on each call, so the results match reg but cost a
        // reflective walk every time.
        List<AttrBean> attrs = RULES.containsKey(activity) ? RULES.get(activity) : parse(activity.getClass());
        // Stays null when no field carries @Password1; then every Password2 rule fails, since
        // equals(null) is false.
        String password1 = null;
        for (AttrBean attr : attrs) {
            // parse adds the Password1 bean last, so checking only the last rule is enough; with
            // several such fields, the last one in check order wins.
            Basebean last = attr.annos.getLast();
            if (last instanceof PasswordBean && last.mode == PASSWORD1) {
                password1 = text(view(activity, attr));
            }
        }
        for (AttrBean attr : attrs) {
            View view = view(activity, attr);
            String text = text(view);
            // Rules run in the order parse added them, so a blank field with both @NotNull and
            // @MinLength reports the NotNull message.
            for (Basebean rule : attr.annos) {
                if (!pass(rule, text, password1)) {
                    // The animation is requested only on failure, and a null one just skips the
                    // animation step.
                    Animation animation = result.onValidateErrorAnno();
                    if (view != null && animation != null) {
                        view.startAnimation(animation);
                    }
                    // Focus goes only to fields declared as EditText; other views still get the
                    // animation and the message.
                    if (view != null && attr.isEt) {
                        view.requestFocus();
                    }
                    result.onValidateError(rule.msg, view);
                    // Returning here leaves later fields unchecked, so at most one error is
                    // reported per call.
                    return;
                }
            }
        }
        result.onValidateSuccess();
    }

    /**
     * NotNull trims and the length rules do not: "  " fails NotNull but passes a MinLength of 2.
     * Example MinLength 6 on "abc": 3 >= 6 is false, so it fails.
     */
    public static boolean pass(Basebean rule, String text, String password1) {
        if (rule instanceof NotNullBean) {
            return text.trim().length() > 0;
        } else if (rule instanceof LengthBean) {
            int length = ((LengthBean) rule).length;
            return rule.mode == MIN ? text.length() >= length : text.length() <= length;
        } else if (rule instanceof REBean) {
            // String.matches needs the whole text to match: a regexp of \d+ fails on "12a".
            return text.matches(((REBean) rule).re);
        }
        // Anything else is a PasswordBean: the Password1 marker always passes, and a Password2
        // rule passes only when its text equals password1.
        return rule.mode == PASSWORD1 || text.equals(password1);
    }

    public static View view(Activity activity, AttrBean attr) {
        try {
            // parse made the Field accessible, so private fields can be read; the exception is
            // rethrown unchecked, so check needs no throws clause.
            return (View) ((Field) attr.view).get(activity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(View view) {
        // Any view that is not a TextView gives "", so the rules never see null text.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** One AttrBean per annotated field; AttrBean.view holds the Field. */
    public static List<AttrBean> parse(Class<?> c) {
        List<AttrBean> attrs = new ArrayList<>();
        // The walk stops at the first class whose name starts with "android", which also covers
        // androidx bases, so framework fields are never scanned.
        for (; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            // Each field starts a fresh rule list; the add order below fixes the order in which
            // pass runs the rules.
            for (Field field : c.getDeclaredFields()) {
                LinkedList<Basebean> annos = new LinkedList<>();
                NotNull notNull = field.getAnnotation(NotNull.class);
                if (notNull != null) {
                    annos.add(rule(new NotNullBean(), 0, notNull.msg()));
                }
                MinLength minLength = field.getAnnotation(MinLength.class);
                if (minLength != null) {
                    annos.add(length(MIN, minLength.length(), minLength.msg()));
                }
                MaxLength maxLength = field.getAnnotation(MaxLength.class);
                if (maxLength != null) {
                    annos.add(length(MAX, maxLength.length(), maxLength.msg()));
                }
                Pattern pattern = field.getAnnotation(Pattern.class);
                if (pattern != null) {
                    REBean re = rule(new REBean(), 0, pattern.msg());
                    re.re = pattern.regexp();
                    annos.add(re);
                }
                Password2 password2 = field.getAnnotation(Password2.class);
                if (password2 != null) {
                    annos.add(rule(new PasswordBean(), PASSWORD2, password2.msg()));
                }
                // Added last on purpose, because check finds the Password1 field by its last rule.
                // It has no message because pass never fails it.
                if (field.isAnnotationPresent(Password1.class)) {
                    annos.add(rule(new PasswordBean(), PASSWORD1, null));
                }
                // A field with only @Index, or with no rule annotation, is left out entirely.
                if (annos.isEmpty()) {
                    continue;
                }
                field.setAccessible(true);
                AttrBean attr = new AttrBean();
                Index index = field.getAnnotation(Index.class);
                // A missing @Index sorts last; for example, indexes 2, none and 1 are checked as
                // 1, 2, then the field without an index.
                attr.index = index == null ? Integer.MAX_VALUE : index.value();
                attr.name = field.getName();
                attr.view = field;
                // Decided from the declared field type, not from the view object held at check
                // time.
                attr.isEt = EditText.class.isAssignableFrom(field.getType());
                attr.annos = annos;
                attrs.add(attr);
            }
        }
        // Collections.sort is stable, so equal indexes keep the collected order: subclass fields
        // come before superclass fields, and within a class the getDeclaredFields order applies,
        // which reflection does not specify.
        Collections.sort(attrs, (a, b) -> a.index.compareTo(b.index));
        return attrs;
    }

    public static LengthBean length(int mode, int length, String msg) {
        LengthBean bean = rule(new LengthBean(), mode, msg);
        bean.length = length;
        return bean;
    }

    /**
     * Sets the fields shared by all rule beans and returns the same bean typed as its own class,
     * so callers can go on setting subclass fields.
     */
    public static <T extends Basebean> T rule(T bean, int mode, String msg) {
        bean.mode = mode;
        bean.msg = msg;
        return bean;
    }
}

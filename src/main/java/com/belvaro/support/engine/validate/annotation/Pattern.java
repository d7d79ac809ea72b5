/*
 * Read at run time by ValidatorUtils.parse; regexp goes to String.matches, so anchors are implied,
 * and msg is reported when the text does not match.
 */
package com.belvaro.support.engine.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field's whole text must match regexp.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Pattern {
    String regexp();

    String msg();
}

/*
 * Read at run time by ValidatorUtils.parse; spaces count toward length, and msg is reported when
 * the text is shorter.
 */
package com.belvaro.support.engine.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field's text must have at least length characters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MinLength {
    int length();

    String msg();
}

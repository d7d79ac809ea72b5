/*
 * Read at run time by ValidatorUtils.parse; length counts untrimmed characters, and msg is
 * reported when the text is longer.
 */
package com.belvaro.support.engine.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field's text must have at most length characters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MaxLength {
    int length();

    String msg();
}

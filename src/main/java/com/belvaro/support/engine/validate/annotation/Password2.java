/*
 * Read at run time by ValidatorUtils.parse; the rule runs after the field's NotNull, length and
 * Pattern rules and reports msg on a mismatch.
 */
package com.belvaro.support.engine.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The field's text must equal the text of the @Password1 field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Password2 {
    String msg();
}

/*
 * Runtime retention lets ValidatorUtils.parse read the order by reflection; this annotation alone
 * does not make a field checked.
 */
package com.belvaro.support.engine.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Order in which ValidatorUtils.check visits the field (ascending).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Index {
    int value();
}

/*
 * Marks a method called reflectively with the denied set and then the granted set, before the
 * denied or granted handler runs.
 */
package com.belvaro.support.engine.permission.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限统计
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionStatistics {
    int requestCode();
}

/*
 * Kept at runtime and allowed only on fields, so reflection over a request's fields can read
 * value() as the form name.
 */
package com.tellarix.requestlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a request field as a form field; value() is the name it is sent under.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
    String value();
}

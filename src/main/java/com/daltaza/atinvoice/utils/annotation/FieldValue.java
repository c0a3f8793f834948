/*
 * Declares a field annotation kept at runtime so reflection can read its single integer value,
 * which defaults to -1.
 */
package com.daltaza.atinvoice.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解，运行时可读取，携带一个整型值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldValue
{
    int value() default -1;
}

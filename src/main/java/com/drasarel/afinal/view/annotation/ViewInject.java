/*
 * Marks a field to receive the view whose id is value; runtime retention lets FinalView read it by
 * reflection.
 */
package com.drasarel.afinal.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 由 FinalView.inject 用 findViewById(value) 填充的字段 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}

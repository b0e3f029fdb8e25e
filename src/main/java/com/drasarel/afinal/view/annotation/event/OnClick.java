/*
 * Lists view ids whose clicks all call the annotated method, which must take a single View; it is
 * kept at runtime for reflection.
 */
package com.drasarel.afinal.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 方法 (View) 作为这些 id 的点击监听 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	int[] value();
}

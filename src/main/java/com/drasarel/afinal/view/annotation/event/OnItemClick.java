/*
 * Names one list id, plain or pull-to-refresh, whose item clicks call the annotated method; it is
 * kept at runtime for FinalView.
 */
package com.drasarel.afinal.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 方法 (AdapterView, View, int, long) 作为该列表的条目点击监听 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnItemClick {
	int value();
}

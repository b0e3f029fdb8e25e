/*
 * Wires views to a target by reflection. @ViewInject fields are set from root.findViewById,
 * @OnClick methods become click listeners for each listed id, and @OnItemClick methods become
 * item-click listeners. Only members declared in the target's own class are scanned, so
 * annotations in a superclass are ignored. inject must run after the layout is set, since every
 * lookup goes through the root view.
 */
package com.drasarel.afinal;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnClick;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 注解注入：@ViewInject 字段用 findViewById 填充，@OnClick / @OnItemClick 方法设为监听。
 * 布局中找不到的 id 跳过，字段保持原值。
 */
public class FinalView {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(final Object target, View root) {
		for (Field field : target.getClass().getDeclaredFields()) {
			ViewInject vi = field.getAnnotation(ViewInject.class);
			if (vi == null) {
				continue;
			}
			View view = root.findViewById(vi.value());
			if (view == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(target, view);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		for (final Method method : target.getClass().getDeclaredMethods()) {
			method.setAccessible(true);
			OnClick click = method.getAnnotation(OnClick.class);
			if (click != null) {
				// Each id gets its own listener, and each listener calls the same method with the
				// clicked View as its only argument.
				for (int id : click.value()) {
					View view = root.findViewById(id);
					if (view != null) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								invoke(target, method, v);
							}
						});
					}
				}
			}
			OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
			if (itemClick != null) {
				View view = root.findViewById(itemClick.value());
				AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						invoke(target, method, parent, v, position, id);
					}
				};
				// A pull-to-refresh wrapper is not itself the list, so the listener goes on its
				// inner refreshable view. An id that is missing, or that is not an AdapterView,
				// silently gets no listener.
				if (view instanceof PullToRefreshListView) {
					((PullToRefreshListView) view).getRefreshableView().setOnItemClickListener(listener);
				} else if (view instanceof AdapterView) {
					((AdapterView<?>) view).setOnItemClickListener(listener);
				}
			}
		}
	}

	private static void invoke(Object target, Method method, Object... args) {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Rethrows the handler's own exception rather than the reflection wrapper. A method
			// whose parameters don't match the passed arguments fails in invoke with
			// IllegalArgumentException, which is not caught here.
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}

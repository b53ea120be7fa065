package com.b.a;

import android.app.Activity;
import android.view.View;

import com.b.a.h.a.d;

import java.lang.reflect.Field;

/**
 * Stand-in for xUtils 2 ViewUtils, under the obfuscated name the app calls: sets each field marked
 * with {@link d} to the view of that id found under the given root (null when the root has none).
 */
public class f_2 {

	public static void a(Activity activity) {
		a(activity, activity.getWindow().getDecorView());
	}

	public static void a(Object handler, View root) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			d inject = field.getAnnotation(d.class);
			if (inject == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, root.findViewById(inject.a()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(field.toString(), e);
			}
		}
	}
}

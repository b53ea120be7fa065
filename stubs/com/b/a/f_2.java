package com.b.a;

import android.app.Activity;
import android.view.View;

import com.b.a.h.a.d;

import java.lang.reflect.Field;

/**
 * Stand-in for xUtils 2 ViewUtils, under the obfuscated name the app calls: sets each field marked
 * with {@link d} to the view of that id found under the given root; a field whose id the root lacks
 * keeps its value (a second call on a part of the screen leaves the other fields as they were).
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
				View view = root.findViewById(inject.a());
				if (view != null) {
					field.setAccessible(true);
					field.set(handler, view);
				}
			} catch (IllegalAccessException e) {
				// The access failure is thrown here, unlike xUtils ViewUtils, which logs it and
				// goes on.
				throw new IllegalStateException(field.toString(), e);
			}
		}
	}
}

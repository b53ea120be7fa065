package com.b.a.h.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for xUtils 2 @ViewInject: the id of the view that {@link com.b.a.f_2} injects. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface d {
	int a();
}

package com.tencent.component.annotation;

import java.lang.annotation.Documented;

/** Marks a class or member as part of the component's public API. */
@Documented
public @interface Public {
}

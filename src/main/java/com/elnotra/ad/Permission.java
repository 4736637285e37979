/*
 * Empty annotation with SOURCE retention, discarded at compile time.
 */
package com.elnotra.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Permission {
}

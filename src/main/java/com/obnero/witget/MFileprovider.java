/*
 * Subclass of the support-library FileProvider that adds no behavior.
 */
package com.obnero.witget;

import android.support.v4.content.FileProvider;

public class MFileprovider extends FileProvider {
}

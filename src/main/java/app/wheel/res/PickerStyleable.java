/*
 * Attribute indices for the pickerview styled attributes, each picking an entry of the pickerview
 * array; for example, textSize is 5, the sixth entry, so indices and array order must stay in
 * step.
 */
package app.wheel.res;

public final class PickerStyleable {
	public static final int pickerview_wheelview_dividerColor = 0;
	public static final int pickerview_wheelview_gravity = 1;
	public static final int pickerview_wheelview_lineSpacingMultiplier = 2;
	public static final int pickerview_wheelview_textColorCenter = 3;
	public static final int pickerview_wheelview_textColorOut = 4;
	public static final int pickerview_wheelview_textSize = 5;
	public static final int[] pickerview = {
			2130903757,
			2130903758,
			2130903759,
			2130903760,
			2130903761,
			2130903762
	};
}

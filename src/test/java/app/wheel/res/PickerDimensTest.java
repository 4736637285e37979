/*
 * Checks that each dimen id PickerDimens holds as a constant still names a pickerview_ entry of
 * the linked resources and has a positive pixel size.
 */
package app.wheel.res;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build links src/main/res with aapt; the dimen ids that PickerDimens hard-codes must resolve. */
@RunWith(RobolectricTestRunner.class)
public class PickerDimensTest {

    @Test
    public void hardCodedDimenIdsResolveToTheLinkedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int[] ids = {PickerDimens.pickerview_textsize, PickerDimens.pickerview_topbar_btn_textsize,
                PickerDimens.pickerview_topbar_height, PickerDimens.pickerview_topbar_padding,
                PickerDimens.pickerview_topbar_title_textsize};
        // A stale id would name another entry or throw NotFoundException on lookup; either way the
        // test fails.
        for (int id : ids) {
            assertTrue(res.getResourceEntryName(id).startsWith("pickerview_"));
            assertTrue(res.getDimensionPixelSize(id) > 0);
        }
    }
}

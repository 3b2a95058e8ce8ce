/*
 * Checks that ids from the app's R class and from the fragment and navigation library R classes
 * resolve, in the app's linked resources, to names under the app package. Any mismatch between
 * compiled ids and linked resources then fails these lookups.
 */
package com.crm.emarbus;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources carry the ids of the R classes the code was compiled against. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void givenIdsNameTheirResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.crm.emarbus:layout/activity_init", resources.getResourceName(R.layout.activity_init));
        assertEquals("com.crm.emarbus:style/Theme.EmarBus", resources.getResourceName(R.style.Theme_EmarBus));
        // Library ids are expected under the app's package name because library resources are
        // merged into the app's resource table.
        assertEquals("com.crm.emarbus:id/fragment_container_view_tag",
                resources.getResourceName(androidx.fragment.R.id.fragment_container_view_tag));
        assertEquals("com.crm.emarbus:attr/destination",
                resources.getResourceName(androidx.navigation.common.R.attr.destination));
    }
}

/*
 * Checks that the generated R class and the packaged resources agree: it inflates layout_tab and
 * compares the numeric layout ID, the root view's ID and the entry names found by reverse lookup.
 */
package com.syritix.stjohnexpereience;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void committedIdsNameTheLinkedResources() {
        Context context = RuntimeEnvironment.getApplication();
        View tab = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
        // Pins the exact integer for layout_tab; a change in resource numbering fails here.
        assertEquals(2131427417, R.layout.layout_tab);
        // The root view of layout_tab carries the text_tab ID.
        assertEquals(R.id.text_tab, tab.getId());
        assertEquals("layout_tab", context.getResources().getResourceEntryName(R.layout.layout_tab));
        assertEquals("AppTheme", context.getResources().getResourceEntryName(R.style.AppTheme));
    }
}

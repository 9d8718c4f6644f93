/*
 * Checks SystemTool's version numbers and its UTC offset text.
 */
package com.lorvedex.bookscn.util.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemToolTest {

    @Test
    public void versionNumbersComeFromTheManifestAndFillMissingParts() {
        assertEquals(10000, SystemTool.getIntVersion(RuntimeEnvironment.getApplication()));
        // Each part takes two digits, and missing parts count as zero. 2.10 becomes 2, 10 and 0,
        // giving 21000, and 1.2.13 gives 10213.
        assertEquals(21000, SystemTool.getVersions("2.10"));
        assertEquals(10213, SystemTool.getVersions("1.2.13"));
    }

    @Test
    public void utcOffsetsBecomeGmtText() {
        // The fraction of an hour becomes minutes, so 5.5 gives +05:30, and the sign is written
        // even for positive offsets.
        assertEquals("+05:30", SystemTool.utcToGmt("5.5"));
        assertEquals("-03:30", SystemTool.utcToGmt("-3.5"));
        assertEquals("+08:00", SystemTool.utcToGmt("8.0"));
    }
}

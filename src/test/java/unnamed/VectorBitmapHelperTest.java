/*
 * Checks that VectorBitmapHelper.buildPath parses path data made of moves, lines, cubics and
 * closes into an android Path, with spaces or commas between numbers. On bad data it must throw a
 * RuntimeException with a message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VectorBitmapHelperTest {

    @Test
    public void buildPathFollowsMoveLineCubicClose() {
        Path path = new Path();
        VectorBitmapHelper.INSTANCE.buildPath("M 2 1 L 10,1 C 10 8 12 20 2 20 Z", path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // The curve stays left of about x 10.2, so the right edge of 12 is the cubic's second
        // control point. The expected box therefore includes control points.
        assertEquals(new RectF(2, 1, 12, 20), bounds);
    }

    @Test
    public void buildPathRejectsBadData() {
        String unknown = null;
        // Q is not a known instruction, and L with one number lacks its y. Both must throw with a
        // non-empty message, and the first message is kept.
        for (String data : new String[] {"M 0 0 Q 1 1", "M 0 0 L 5"}) {
            try {
                VectorBitmapHelper.INSTANCE.buildPath(data, new Path());
                fail(data);
            } catch (RuntimeException expected) {
                assertTrue(data, expected.getMessage() != null && !expected.getMessage().isEmpty());
                if (unknown == null) unknown = expected.getMessage();
            }
        }
        // The unknown instruction itself is named, also when it is the last word.
        assertTrue(unknown, unknown.endsWith("[Q]"));
        try {
            // Q as the final word must give exactly the same message.
            VectorBitmapHelper.INSTANCE.buildPath("M 0 0 Q", new Path());
            fail();
        } catch (RuntimeException expected) {
            assertEquals(unknown, expected.getMessage());
        }
    }
}

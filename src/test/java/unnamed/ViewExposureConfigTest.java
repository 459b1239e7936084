/*
 * Checks ViewExposureConfig's null check on its callback and its generated
 * copyWithDefaults$default method. In that method each set bit of the mask makes the matching
 * argument fall back to the source's value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ViewExposureConfigTest {

    @Test
    public void nullCallbackIsRefused() {
        try {
            new ViewExposureConfig(null, null, 0L, null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("exposureCallback"));
        }
    }

    @Test
    public void copyKeepsTheFieldsWhoseBitIsSet() {
        ViewExposureConfig a = new ViewExposureConfig(0.5f, true, 300L);
        // Mask 15 sets all four bits, so every field comes from a and the copy equals it.
        assertEquals(a, ViewExposureConfig.copyWithDefaults$default(a, null, null, 0L, null, 15, null));

        // Mask 8 sets only the fourth bit. The first three arguments are used as given, the null
        // included, and only the fourth is kept from a.
        ViewExposureConfig copy = ViewExposureConfig.copyWithDefaults$default(a, 0.25f, null, 10L, null, 8, null);
        assertEquals(new ViewExposureConfig(0.25f, null, 10L), copy);
    }
}

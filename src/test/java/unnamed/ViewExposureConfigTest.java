package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.applog.exposure.ViewExposureParam;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ViewExposureConfigTest {

    @Test
    public void shorterConstructorsTakeTheDefaults() {
        ViewExposureConfig config = new ViewExposureConfig();
        assertNull(config.areaRatio);
        assertEquals(Boolean.FALSE, config.visualDiagnosis);
        assertEquals(0L, config.stayTriggerTime);
        assertSame(DefaultExposureCallback.INSTANCE, config.exposureCallback);
        assertTrue(config.exposureCallback.invoke(new ViewExposureParam()));

        // A null diagnosis given explicitly stays null; only an omitted one becomes FALSE.
        ViewExposureConfig partial = new ViewExposureConfig(0.5f, null);
        assertEquals(Float.valueOf(0.5f), partial.areaRatio);
        assertNull(partial.visualDiagnosis);
        assertSame(DefaultExposureCallback.INSTANCE, new ViewExposureConfig(0.5f, true, 300L).exposureCallback);
    }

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
    public void equalityCoversAllFourFields() {
        ViewExposureConfig a = new ViewExposureConfig(0.5f, true, 300L);
        ViewExposureConfig b = new ViewExposureConfig(0.5f, true, 300L, DefaultExposureCallback.INSTANCE);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new ViewExposureConfig(0.5f, true, 301L));
        assertNotEquals(a, new ViewExposureConfig(0.5f, false, 300L));
        assertNotEquals(a, new ViewExposureConfig(null, true, 300L));

        Function1<ViewExposureParam, Boolean> rejectAll = param -> false;
        assertNotEquals(a, new ViewExposureConfig(0.5f, true, 300L, rejectAll));
        assertFalse(a.equals(null));
    }

    @Test
    public void copyKeepsTheFieldsWhoseBitIsSet() {
        ViewExposureConfig a = new ViewExposureConfig(0.5f, true, 300L);
        assertEquals(a, ViewExposureConfig.copyWithDefaults$default(a, null, null, 0L, null, 15, null));

        ViewExposureConfig copy = ViewExposureConfig.copyWithDefaults$default(a, 0.25f, null, 10L, null, 8, null);
        assertEquals(new ViewExposureConfig(0.25f, null, 10L), copy);
    }
}

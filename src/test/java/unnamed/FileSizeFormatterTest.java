/*
 * Checks FileSizeFormatter.formatSize. Zero and negative sizes both give 0 B, units step by 1024,
 * and the boolean decides whether a space goes before the unit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSizeFormatterTest {

    private static String format(long bytes) {
        return FileSizeFormatter.INSTANCE.formatSize(bytes, true);
    }

    @Test
    public void picksUnitAndDecimalsBySize() {
        assertEquals("0 B", format(0));
        assertEquals("0 B", format(-3));
        assertEquals("900 B", format(900));
        // 1000 / 1024 is about 0.977, shown as 0.98. Values under 10 keep two decimals, under 100
        // one (50.0 KB), and from 100 none (100 GB); plain bytes have no decimals.
        assertEquals("0.98 KB", format(1000));
        assertEquals("1.50KB", FileSizeFormatter.INSTANCE.formatSize(1536, false));
        assertEquals("50.0 KB", format(50 * 1024));
        assertEquals("2.00 MB", format(2L << 20));
        assertEquals("100 GB", format(100L << 30));
        assertEquals("4.00 PB", format(4L << 50));
    }
}

/*
 * Covers how AccountServiceProvider creates its AccountProviderImpl lazily. An account set on an
 * AppLogImpl before init must reach the provider when init creates it. Later setAccount calls go
 * straight to that same provider. Without a context, creation is refused with
 * IllegalArgumentException and both fields stay null.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.accounts.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceProviderTest {

    @Test
    public void accountSetBeforeInitIsAppliedAtCreation() {
        AppLogImpl log = (AppLogImpl) AppLogFacade.createAppLogInstance();
        Account before = new Account("a", "t");
        Account after = new Account("b", "t");
        log.setAccount(before);
        log.init(RuntimeEnvironment.getApplication(), new AppLogConfig("accounts"));
        AccountProviderImpl provider = (AccountProviderImpl) log.accounts.accountProvider;
        assertSame(before, provider.account);

        log.setAccount(after);
        assertSame(after, provider.account);
        // Once the provider exists, null arguments are accepted and the cached instance comes
        // back.
        assertSame(provider, log.accounts.getOrCreateProvider(log, null, null));
    }

    @Test
    public void nullContextIsRefusedWhileUncreated() {
        AccountServiceProvider accounts = new AccountServiceProvider();
        try {
            accounts.getOrCreateProvider(null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertNull(accounts.accountProvider);
            assertNull(accounts.accountService);
        }
    }
}

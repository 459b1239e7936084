/*
 * Lazily builds a single account provider per instance and returns it on every later call, using
 * double-checked locking so concurrent first callers share one provider. The account service is
 * created on the same path and handed to the provider, and the context is checked only when
 * creation happens.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

public class AccountServiceProvider {
    public Account account;
    /**
     * Volatile so the unlocked null check sees a fully built provider that another thread
     * published under the lock.
     */
    public volatile AccountProvider accountProvider;
    public AccountService accountService;

    public AccountProvider getOrCreateProvider(AppLogImpl appLogImpl, Context context, AppLogConfig appConfig) {
        if (this.accountProvider == null) {
            // The lock is the class object, so creation is serialised across all instances, not
            // only this one.
            synchronized (AccountServiceProvider.class) {
                if (this.accountProvider == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("context == null");
                    }
                    // An account service assigned beforehand is reused rather than replaced.
                    if (this.accountService == null) {
                        this.accountService = new AccountService(appLogImpl, context);
                    }
                    if (this.accountProvider == null) {
                        AccountProviderImpl provider = new AccountProviderImpl(appLogImpl, context, appConfig, this.accountService);
                        // An account set before the provider existed is applied at creation, before
                        // callers that skip the lock can see the provider.
                        if (this.account != null) {
                            provider.setAccount(this.account);
                        }
                        this.accountProvider = provider;
                    }
                }
            }
        }
        return this.accountProvider;
    }
}

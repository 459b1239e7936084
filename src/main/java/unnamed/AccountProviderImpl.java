/*
 * Holds the AppLog instance, its context, its config and its AccountService, all fixed at
 * construction. It also holds one Account that can be changed later. AppLogImpl.setAccount writes
 * that account here once a provider exists.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

/** Keeps the account set for one AppLog instance, with the instance, context, config and service. */
public class AccountProviderImpl implements AccountProvider {
    public final AppLogImpl appLog;
    public final Context context;
    public final AppLogConfig config;
    public final AccountService accountService;
    /**
     * This field is volatile, so an account set on one thread is seen by readers on another. It
     * stays null until setAccount runs.
     */
    public volatile Account account;

    public AccountProviderImpl(AppLogImpl appLog, Context context, AppLogConfig config, AccountService accountService) {
        this.appLog = appLog;
        this.context = context;
        this.config = config;
        this.accountService = accountService;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}

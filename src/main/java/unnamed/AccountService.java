/*
 * Pairs the owning AppLogImpl with a Context; both are fixed at construction and never change.
 */
package unnamed;

import android.content.Context;

/** The account side of one AppLog instance: the instance and the context it works in. */
public class AccountService {
    public final AppLogImpl appLog;
    public final Context context;

    public AccountService(AppLogImpl appLog, Context context) {
        this.appLog = appLog;
        this.context = context;
    }
}

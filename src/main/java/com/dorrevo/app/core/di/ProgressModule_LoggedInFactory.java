/*
 * Returns ProgressModule's LoggedIn lambda over the given AuthRepository, which is checked
 * non-null by Dagger. Each invocation of the lambda asks the repository afresh.
 */
package com.dorrevo.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.auth.LoggedIn;

public abstract class ProgressModule_LoggedInFactory implements Factory {

    public static LoggedIn loggedIn(AuthRepository authRepository) {
        LoggedIn loggedIn = ProgressModule.INSTANCE.loggedIn(authRepository);
        Preconditions.checkNotNullFromProvides(loggedIn);
        return loggedIn;
    }
}

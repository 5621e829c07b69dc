package com.game.motionelf;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * Robolectric, with the SharedPreferences writes still pending at a test's end written out before
 * Robolectric resets the Android state. The reset drops them, and the X5 SDK's thread, which
 * waits for its own write while it holds its config lock, would then block the next test's
 * Application.onCreate for good.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Loading through the test method's class loader reaches the QueuedWork that
            // Robolectric's Android classes use, not a separate copy of it.
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("android.app.QueuedWork")
                    .getMethod("waitToFinish").invoke(null);
        } catch (ReflectiveOperationException e) {
            // A failed lookup stops the run here, instead of leaving the next test to hang.
            throw new IllegalStateException(e);
        }
        // The flush comes first because the reset in super.afterTest drops any writes still
        // pending.
        super.afterTest(method, bootstrappedMethod);
    }
}

package com.renronix.chooseautohelper;

/** The app's Application for tests: Robolectric calls onTerminate after each test, where the app ends the process. */
public class TestHelperApplication extends HelperApplication {
    /**
     * No super call, so the app's own onTerminate never runs.
     */
    @Override
    public void onTerminate() {
    }
}

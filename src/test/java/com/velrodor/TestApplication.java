package com.velrodor;

/**
 * The application the tests start by default (robolectric.properties): the real UPApplication
 * with the process init run at once, as a start after an earlier agreement runs it, so a test
 * may open any screen directly. The agreement itself stays as a fresh install has it.
 * LaunchActivityTest and StartRunner start the plain UPApplication, whose init follows the
 * privacy dialog.
 */
public class TestApplication extends UPApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitUtil.initInApplication(this);
    }
}

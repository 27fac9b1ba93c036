package com.pridatec.middlepush;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in server, App, the launcher (SplashActivity checks the version and opens
 * MainActivity), then what the home screen shows. Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @BeforeClass
    public static void server() {
        AppRunner.server();
    }

    @Test
    public void run() {
        Activity splash = AppRunner.launch();
        Activity main = AppRunner.next(splash);
        AppRunner.idleUntil(() -> AppRunner.screenText(main).contains("推荐"));
        AppRunner.idleUntil(() -> true);
        System.out.println("== " + main.getClass().getSimpleName() + " ==\n" + AppRunner.screenText(main));
    }
}

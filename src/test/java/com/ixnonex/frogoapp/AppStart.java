package com.ixnonex.frogoapp;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: ./frogo start): the phone's launcher under Robolectric. It creates the
 * manifest's Application, launches the MAIN/LAUNCHER activity, lets the splash run and prints the
 * screen reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Closes every activity so the next test starts from nothing.
     */
    @After
    public void end() {
        Host.end();
    }

    @Test
    public void start() {
        // No extras: a plain launcher start.
        Activity activity = Host.launch(null);
        // Three seconds of real time so the app's network replies reach the main thread before the
        // screen is read.
        Host.settle(3000);
        // Read again because top() skips any activity that finished while settling. Activities
        // asked for meanwhile are not started by this.
        activity = Host.top();
        System.out.println("activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // The fragment list can hold null entries, so they are skipped.
                if (fragment != null && fragment.isVisible()) {
                    System.out.println("fragment: " + fragment.getClass().getName());
                }
            }
        }
        for (String text : Host.texts(activity)) {
            System.out.println("text: " + text);
        }
    }
}

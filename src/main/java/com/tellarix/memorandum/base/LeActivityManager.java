/*
 * Keeps one lazily created, process-wide registry of activities in the order they were added. The
 * last entry counts as the top activity, and all entries can be finished together. Entries leave
 * the list only through removeActivitie.
 */
package com.tellarix.memorandum.base;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity manager
 *
 */

public class LeActivityManager {

    private static LeActivityManager instance;
    public List<Activity> activities = new ArrayList<>();

    public LeActivityManager() {

    }

    /**
     * Created on first call; the constructor is public, so other instances with their own lists
     * are still possible.
     */
    public static LeActivityManager getInstance() {
        if (instance == null) {
            instance = new LeActivityManager();
        }
        return instance;
    }

    public void addActivitie(AppCompatActivity activitie) {
        Log.d("enterActivity","addActivitie: " + activitie.getClass().getSimpleName());
        activities.add(activitie);
    }

    public void removeActivitie(AppCompatActivity activitie) {
        activities.remove(activitie);
    }

    //Get current top Activity
    public Activity getTopActivity() {
        // Returns null when nothing is registered.
        if (activities != null && activities.size() > 0)
            return activities.get(activities.size() - 1);
        else
            return null;
    }

    //exit application
    public void exitApp() {
        // Walks the live list by index and calls finish on each entry, oldest first.
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            activity.finish();
        }
    }

}

/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): AppManager, which keeps the app's live activities (the framework's
 * activity callbacks add, remove and mark the current one) so that killActivity can finish them. */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Application application;
    private Activity currentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public AppManager init(Application application) {
        this.application = application;
        return this;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) currentActivity = null;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /** Finishes every live activity of that class. */
    public void killActivity(Class<?> activityClass) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (activity.getClass().equals(activityClass)) {
                    it.remove();
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) activity.finish();
    }

    /** Starts the activity from the current one, or from the application as a new task if none is shown. */
    public void startActivity(Intent intent) {
        Activity from;
        synchronized (this) {
            from = currentActivity != null ? currentActivity
                    : activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
        if (from != null) {
            from.startActivity(intent);
        } else {
            if (application == null) throw new IllegalStateException("AppManager has no activity nor application to start from");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}

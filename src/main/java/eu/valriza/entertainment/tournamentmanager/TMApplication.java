/*
 * Application-wide shared state. A data manager is created on first use behind a synchronized
 * getter. A map from activity class name to that activity's running tasks lets tasks be registered
 * with addTask, bound to a live instance with attach and unbound with detach. removeTask drops a
 * single task, and cancel drops and cancels every task of an activity class. Because the key is
 * the class name and not the instance, a new instance of the same activity class finds the tasks
 * of the previous one.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import eu.valriza.entertainment.tournamentmanager.db.DBDataManager;
import eu.valriza.entertainment.tournamentmanager.db.DBDataManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the one data manager that every screen shares, and the running tasks of each activity, so
 * that a recreated activity gets their results.
 */
public class TMApplication extends Application {

    private DBDataManager dataManager;

    /**
     * Keyed by Activity class name. A list stays in the map after its last task is removed; only
     * cancel removes the key.
     */
    private HashMap<String, List<TMAsyncTask<?, ?, ?>>> mActivityTaskMap = new HashMap<>();

    public synchronized DBDataManager getDataManager() {
        // Created on the first call only; synchronized, so two threads calling at once cannot each
        // build their own manager.
        if (dataManager == null) {
            dataManager = new DBDataManagerImpl(this);
        }
        return dataManager;
    }

    public void addTask(Activity activity, TMAsyncTask<?, ?, ?> task) {
        String key = activity.getClass().getName();
        List<TMAsyncTask<?, ?, ?>> tasks = mActivityTaskMap.get(key);
        if (tasks == null) {
            tasks = new ArrayList<>();
            mActivityTaskMap.put(key, tasks);
        }
        // No duplicate check: the same task added twice is listed twice and receives setActivity
        // twice on attach.
        tasks.add(task);
    }

    public void removeTask(TMAsyncTask<?, ?, ?> task) {
        // Searches every activity's list, because the task is not stored with its key; List.remove
        // drops only the first occurrence in each list.
        for (List<TMAsyncTask<?, ?, ?>> tasks : mActivityTaskMap.values()) {
            tasks.remove(task);
        }
    }

    public void attach(Activity activity, Handler handler) {
        List<TMAsyncTask<?, ?, ?>> tasks = mActivityTaskMap.get(activity.getClass().getName());
        if (tasks != null) {
            for (TMAsyncTask<?, ?, ?> task : tasks) {
                // Gives the current activity and handler to every task registered under this class
                // name.
                task.setActivity(activity, handler);
            }
        }
    }

    public void detach(Activity activity) {
        List<TMAsyncTask<?, ?, ?>> tasks = mActivityTaskMap.get(activity.getClass().getName());
        if (tasks != null) {
            for (TMAsyncTask<?, ?, ?> task : tasks) {
                // Clears the activity and handler of each task so none still points at this
                // instance; the tasks stay registered for the next attach.
                task.setActivity(null, null);
            }
        }
    }

    public void cancel(Activity activity) {
        // remove both returns the list and drops the key, so a later attach for this class finds
        // no tasks; each task gets cancelActivity before cancel(true).
        List<TMAsyncTask<?, ?, ?>> tasks = mActivityTaskMap.remove(activity.getClass().getName());
        if (tasks != null) {
            for (TMAsyncTask<?, ?, ?> task : tasks) {
                task.cancelActivity(activity);
                task.cancel(true);
            }
        }
    }

}

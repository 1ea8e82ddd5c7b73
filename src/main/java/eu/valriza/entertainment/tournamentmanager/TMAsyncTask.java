/*
 * Base task that registers itself with the application while it runs and lets a running task be
 * re-pointed at a new activity and handler. onPreExecute calls addTask, and onPostExecute or
 * onCancelled call removeTask, so subclasses overriding these must call super. The activity and
 * resources fields are static, so every instance sees the most recently set values. The
 * constructor needs a non-null activity to reach the application.
 */
package eu.valriza.entertainment.tournamentmanager;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;

public abstract class TMAsyncTask<TParams, TProgress, TResult> extends AsyncTask<TParams, TProgress, TResult> {

    protected TMApplication mApplication;

    protected static Activity mActivity;

    protected static Resources mResources;
    
    protected Handler mHandler;
	
    public TMAsyncTask(Activity activity, Resources res, Handler main_handler)
    {
    	mActivity = activity;
        mApplication = (TMApplication) mActivity.getApplication();
        mResources = res;
        mHandler = main_handler;
    }

    /**
     * A null activity signals detachment; otherwise subclasses get onActivityAttached with the new
     * pair.
     */
    public void setActivity(Activity activity, Handler main_handler)
    {
    	mActivity = activity;
    	mHandler = main_handler;
        if (mActivity == null) {
            onActivityDetached();
        } else
        {
            onActivityAttached(activity, main_handler);
        }
    }

    public void cancelActivity(Activity activity)
    {	
    	mActivity = activity;
        if (mActivity != null) {
            onActivityCancel(activity);
        }
    }    
    
    protected void onActivityAttached(Activity a, Handler main_handler) {
    }

    protected void onActivityDetached() {
    }
    
    protected void onActivityCancel(Activity a) {
    }

    @Override
    protected void onPreExecute() {
        mApplication.addTask(mActivity, this);
    }

    @Override
    protected void onPostExecute(TResult result) {
        mApplication.removeTask(this);
    }

    @Override
    protected void onCancelled() {
        mApplication.removeTask(this);
    }
}

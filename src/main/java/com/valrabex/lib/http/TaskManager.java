/*
 * Tracks running RequestSession tasks by integer id, so a caller can start at most one task per id
 * and cancel one task or all of them. The map is filled and emptied by the TaskListener that
 * startTask attaches to each new session.
 */
package com.valrabex.lib.http;

import android.annotation.SuppressLint;

import com.rentalor.http.params.HttpParams;
import com.rentalor.http.RequestSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class TaskManager {

    Map<Integer, RequestSession> tasks;

    @SuppressLint("UseSparseArrays")
    public TaskManager(){
        tasks = new HashMap<Integer, RequestSession>();
    }

    public void cancelAll(){
        if (tasks.size()==0)
            return;
        Set<Entry<Integer, RequestSession>> values = tasks.entrySet();
        for (Entry<Integer, RequestSession> value : values) {
            value.getValue().cancel();
        }
        // Clearing after cancelling drops every entry, including any whose listener has not yet
        // removed it.
        tasks.clear();
    }

    public void cancel(int id){
        RequestSession task = tasks.remove(id);
        if (task != null)
            task.cancel();
    }

    public <T> boolean startTask(int id, HttpParams request, boolean sendLsie, RequestCallback<T> callback){
        // Returns false without starting anything when a task with this id is already registered.
        if (isRunning(id))
            return false;
        RequestSession task = new RequestSession(request);
        // sendLsie is handed to the session's setUseCache.
        task.setUseCache(sendLsie);
        task.setCallback(new TaskListener(this, task, callback));
        task.execute(id);
        return true;
    }

    public boolean isRunning(int id){
        return tasks.get(id) != null;
    }

}

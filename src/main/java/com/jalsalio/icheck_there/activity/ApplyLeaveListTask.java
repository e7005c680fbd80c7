/*
 * Runs on the UI thread once LeaveListLoadTask has parsed and saved a list, then filters and
 * orders the records, gives them to the activity's adapter, hides the spinner and enables item
 * clicks.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalsalio.icheck_there.entity.LeaveRecord;

import java.util.ArrayList;

class ApplyLeaveListTask implements Runnable {
    final LeaveListLoadTask parent;
    private final ArrayList leaves;

    ApplyLeaveListTask(LeaveListLoadTask leaveTask, ArrayList records) {
        parent = leaveTask;
        leaves = records;
    }

    @Override
    public void run() {
        ArrayList dispatchList = new ArrayList();
        for (LeaveRecord record : (ArrayList<LeaveRecord>) leaves) {
            // Records with an empty or null leaveId are left out of the adapter only; the caller
            // has already saved them.
            if (!TextUtils.isEmpty(record.leaveId)) {
                Log.i(parent.activity.tag, "-------------studentName is :" + record.studentName);
                // unhandled leaves go to the top of the list
                if (record.leaveResult.equals("未处理")) {
                    // Index 0 reverses arrival order among these: A and C unhandled, B handled,
                    // shows as C, A, B.
                    dispatchList.add(0, record);
                } else {
                    dispatchList.add(record);
                }
            }
        }
        parent.activity.leaveAdapter.updateItems(dispatchList);
        parent.activity.progressBar.setVisibility(View.INVISIBLE);
        // Item clicks are on from the first successful load, and stay on after later ones.
        parent.activity.itemClicksEnabled = true;
    }
}

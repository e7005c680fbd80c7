package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail page for the tapped leave by passing its leaveId.
 */
class LeaveItemClickListener implements AdapterView.OnItemClickListener {
    final LeaveListActivity activity;

    LeaveItemClickListener(LeaveListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Taps are ignored until itemClicksEnabled is true; a load from a notification flips
        // it; an offline load or ApplyLeaveListTask sets it.
        if (activity.itemClicksEnabled) {
            com.jalsalio.icheck_there.entity.LeaveRecord leaveRecord = activity.leaveAdapter.getLeaveItem(position);
            activity.startActivity(new Intent(activity, LeaveContentActivity.class).putExtra("leaveId", leaveRecord.leaveId));
        }
    }
}

package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.entity.LeaveRecord;

// Handle successful leave data fetch
class LeaveDetailSuccessTask implements Runnable {
    final LeaveDetailTask task;
    private final LeaveRecord leaveInfo;

    LeaveDetailSuccessTask(LeaveDetailTask task, LeaveRecord leave) {
        this.task = task;
        leaveInfo = leave;
    }

    @Override
    public void run() {
        task.activity.showLeaveDetail(leaveInfo);
        // These fields are assigned across: courseId receives studentId, leaveReason receives
        // courseId, and leaveStatus receives leaveCourseHourse.
        task.activity.courseId = leaveInfo.studentId;
        task.activity.leaveReason = leaveInfo.courseId;
        task.activity.leaveStatus = leaveInfo.leaveCourseHourse;
        task.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}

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
        // Kept for LeaveHandleRequestTask, which sends the student id and updates the course and
        // lesson with the decision.
        task.activity.studentId = leaveInfo.studentId;
        task.activity.courseId = leaveInfo.courseId;
        task.activity.courseHours = leaveInfo.leaveCourseHourse;
        task.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}

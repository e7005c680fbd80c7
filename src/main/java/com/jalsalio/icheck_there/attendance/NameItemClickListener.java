/*
 * Opens PersonAttendActivity for the tapped row of the name statistics list. It passes the teacher
 * id from NameStatisticsFragment, the course id from SignCountActivity, and the row's student id,
 * number and name.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsalio.icheck_there.activity.PersonAttendActivity;
import com.jalsalio.icheck_there.activity.SignCountActivity;
import com.jalsalio.icheck_there.entity.AttendRateInfo;

class NameItemClickListener implements AdapterView.OnItemClickListener {

    final NameStatisticsFragment fragment;

    NameItemClickListener(NameStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // No offset is applied here, unlike the absent list: the position is used as the adapter
        // index directly.
        AttendRateInfo statistics = fragment.adapter.getRecord(position);
        fragment.startActivity((new Intent(fragment.getActivity(),
                PersonAttendActivity.class))
                .putExtra("teacherId", NameStatisticsFragment.userId)
                .putExtra("courseId", SignCountActivity.courseId)
                .putExtra("userId", statistics.studentUserId)
                .putExtra("studentNumber", statistics.studentNumber)
                .putExtra("studentName", statistics.studentName));
    }
}

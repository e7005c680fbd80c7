/*
 * Last UI step of LoadAttendanceTask. It reloads the activity's hour list, fills the summary from
 * it, sorts it by course hour and hands it to the adapter.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import com.jalsalio.icheck_there.entity.AttendRecord;

class SortAndShowAttendanceTask
  implements Runnable
{
  final LoadAttendanceTask owner;
  private final ArrayList records;

  SortAndShowAttendanceTask(LoadAttendanceTask task, ArrayList records)
  {
    this.owner = task;
    this.records = records;
  }

  public void run()
  {
    this.owner.activity.hourAttendList = this.owner.activity.loadHourAttendList();
    Iterator iterator = this.owner.activity.hourAttendList.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        // Sorting happens after the loop and before setItems, so the adapter receives the list
        // ordered by courseHours ascending. An empty list leaves the summary text as it was.
        Collections.sort(this.owner.activity.hourAttendList, new CourseHourSortComparator(this));
        this.owner.activity.majorView.setText(this.owner.activity.major);
        this.owner.activity.attendAdapter.setItems(this.owner.activity.hourAttendList);
        this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
        return;
      }
      // Each non-null record overwrites major, the leave and absence counts and the summary text,
      // so the last non-null record decides what is shown.
      AttendRecord record = (AttendRecord)iterator.next();
      if (record != null)
      {
        this.owner.activity.major = record.major;
        this.owner.activity.leaveTimes = record.leaveTimes;
        this.owner.activity.absentLessons = record.absentTimes;
        this.owner.activity.attendDetailView.setText("缺席" + this.owner.activity.absentLessons + "节课，请假" + this.owner.activity.leaveTimes + "次");
      }
    }
  }
}

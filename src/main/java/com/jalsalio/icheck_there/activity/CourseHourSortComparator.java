/*
 * Sorts AttendRecord entries by courseHours as integers, ascending, for SortAndShowAttendanceTask
 * before the hour list is shown.
 */
package com.jalsalio.icheck_there.activity;

import java.util.Comparator;

import com.jalsalio.icheck_there.entity.AttendRecord;

class CourseHourSortComparator
  implements Comparator
{
  final SortAndShowAttendanceTask owner;

  CourseHourSortComparator(SortAndShowAttendanceTask task)
  {
    this.owner = task;
  }

  public int compare(Object left, Object right)
  {
    return compareCourseHour((AttendRecord)left, (AttendRecord)right);
  }

  public int compareCourseHour(AttendRecord left, AttendRecord right)
  {
    // "3" parses to 3 and comes before "12". Text that is not an integer throws
    // NumberFormatException and aborts the whole sort.
    int first = Integer.parseInt(left.courseHours);
    int second = Integer.parseInt(right.courseHours);
    return Integer.valueOf(first).compareTo(Integer.valueOf(second));
  }
}

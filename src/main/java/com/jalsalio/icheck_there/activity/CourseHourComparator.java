/*
 * Orders AttendRecord entries for PersonAttendActivity by courseHours read as an integer, in
 * ascending order.
 */
package com.jalsalio.icheck_there.activity;

import java.util.Comparator;

import com.jalsalio.icheck_there.entity.AttendRecord;

class CourseHourComparator
  implements Comparator
{
  final PersonAttendActivity activity;

  CourseHourComparator(PersonAttendActivity activity)
  {
    this.activity = activity;
  }

  public int compare(Object left, Object right)
  {
    return compareCourseHour((AttendRecord)left, (AttendRecord)right);
  }

  public int compareCourseHour(AttendRecord left, AttendRecord right)
  {
    // Parsing makes the comparison numeric, so "2" sorts before "10", unlike a string comparison.
    // A null or non-numeric value throws NumberFormatException.
    int first = Integer.parseInt(left.courseHours);
    int second = Integer.parseInt(right.courseHours);
    return Integer.valueOf(first).compareTo(Integer.valueOf(second));
  }
}

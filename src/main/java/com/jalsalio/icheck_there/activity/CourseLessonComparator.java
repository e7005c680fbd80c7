package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.entity.Course;

import java.util.Comparator;

/**
 * Sorts courses by their lesson number (courseHours) read as an integer, for example "2" before "10".
 */
class CourseLessonComparator implements Comparator {
	final CourseSignActivity activity;
	
	CourseLessonComparator(CourseSignActivity activity) {
		this.activity =  activity;
	}
	
	public int compareByLesson(Course o1, Course o2){
		// Throws NumberFormatException when courseHours is null or not a number.
		return Integer.valueOf(Integer.parseInt(o1.courseHours)).compareTo(Integer.valueOf(Integer.parseInt(o2.courseHours)));
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareByLesson((Course) object1, (Course) object2);
	}
}

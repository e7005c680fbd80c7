/*
 * Checks the SQLite DAOs directly on the Robolectric application context. The tests cover
 * SingleCourseDao rows saved per student and read back per lesson or per student, LeaveDao records
 * kept per teacher, and updates to a lesson that has no rows yet. DatabaseHelper.close runs before
 * each test, and once mid-test to show that saved rows are still read after the helper is closed.
 */
package com.jalsalio.icheck_there.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.entity.LeaveRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	@Before
	public void closeDb() {
		DatabaseHelper.close();
	}

	@Test
	public void savedLessonRowsAreFoundByTeacherCourseAndLesson() {
		Context ctx = RuntimeEnvironment.getApplication();
		ArrayList<Course> rows = new ArrayList<Course>();
		// Two students in the same lesson (teacher t1, course c1, lesson 3) share the lesson-level
		// fields.
		for (String student : new String[] {"s1", "s2"}) {
			Course c = new Course();
			c.teacherId = "t1";
			c.courseId = "c1";
			c.courseHours = "3";
			c.currentNumber = "2";
			c.absentNumber = "1";
			c.signTimes = "7";
			c.studentUserId = student;
			c.studentName = "name-" + student;
			c.signState = "5";
			rows.add(c);
		}
		SingleCourseDao dao = new SingleCourseDao();
		dao.saveSingleCourse(ctx, rows);
		dao.saveSingleCourse(ctx, rows); // same keys: updated, not added again

		// Both student rows belong to one lesson, so the distinct list has a single entry carrying
		// the lesson-level counts.
		List<Course> lessons = dao.getDistinctList(ctx, "t1", "c1");
		assertEquals(1, lessons.size());
		assertEquals("3", lessons.get(0).courseHours);
		assertEquals("2", lessons.get(0).currentNumber);
		assertEquals("1", lessons.get(0).absentNumber);

		List<Course> students = dao.getCourseList(ctx, "t1", "c1", "3");
		assertEquals(2, students.size());
		assertEquals("name-s1", students.get(0).studentName);
		assertEquals("5", students.get(0).signState);
		// Another teacher id finds nothing for the same course and lesson.
		assertTrue(dao.getCourseList(ctx, "t2", "c1", "3").isEmpty());

		// After the helper is closed, the same query must still return both rows.
		DatabaseHelper.close();
		assertEquals(2, dao.getCourseList(ctx, "t1", "c1", "3").size());
	}

	@Test
	public void savedLeaveIsKeptApartPerTeacher() {
		Context ctx = RuntimeEnvironment.getApplication();
		LeaveDao dao = new LeaveDao();
		// Both teachers save a leave under the same id, L1.
		for (String teacher : new String[] {"t1", "t2"}) {
			LeaveRecord leave = new LeaveRecord();
			leave.teacherId = teacher;
			leave.studentName = "name-" + teacher;
			dao.saveLeaveEntity(ctx, leave, "L1");
		}
		// Each teacher reads back only their own record, so the lookup separates leaves by teacher
		// as well as by id.
		assertEquals("name-t1", dao.getLeaveEntity(ctx, "t1", "L1").studentName);
		assertEquals("name-t2", dao.getLeaveEntity(ctx, "t2", "L1").studentName);
	}

	/** A change saved for a lesson with no rows yet (a leave approved before the lesson was loaded) is found again. */
	@Test
	public void changesToALessonWithoutRowsAreFoundAgain() {
		Context ctx = RuntimeEnvironment.getApplication();
		SingleCourseDao dao = new SingleCourseDao();
		// Lesson 4 of c1 has no saved rows, yet the update alone must leave a lesson row whose
		// absent count is 2.
		dao.updateSingleCourseInfo(ctx, "t1", "c1", "4", "2");
		assertEquals("2", ((Course) dao.getDistinctList(ctx, "t1", "c1").get(0)).absentNumber);
		// In the same way, a sign-state update for an unseen lesson must leave one row for that
		// student with state L.
		dao.updateOneStudentSignState(ctx, "t1", "c2", "5", "s1", "0", "L");
		List<Course> rows = dao.getCourseList(ctx, "t1", "c2", "5");
		assertEquals(1, rows.size());
		assertEquals("s1", rows.get(0).studentUserId);
		assertEquals("L", rows.get(0).signState);
	}
}

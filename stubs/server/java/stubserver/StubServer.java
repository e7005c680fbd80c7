// Stand-in for the school's attendance server: answers the app's AES form protocol (19 commands)
// from in-memory state loaded from stubs/server/seed.txt.
package stubserver;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
	static final String SEED = "stubs/server/seed.txt";
	static final String[] TEACHER = {"teacherId", "password", "phoneNumber", "nickName", "realName", "sex",
			"department", "signature", "logTag", "schoolName"};

	static class Course { String id, name, teacher; List<String> students; TreeMap<Integer, Lesson> lessons = new TreeMap<>(); }
	static class Lesson { String no, date, week, day; int times; Map<String, String> state = new HashMap<>(); }
	static class Leave { String id, student, course, lesson, state, reason, hours; }

	final Set<String> schools = new HashSet<>(), verified = new HashSet<>();
	final Map<String, Map<String, String>> teachers = new LinkedHashMap<>();
	final Map<String, String[]> students = new HashMap<>();
	final Map<String, Course> courses = new LinkedHashMap<>();
	final Map<String, Leave> leaves = new LinkedHashMap<>();
	final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>(), sent = new HashMap<>();
	final List<String> feedback = new ArrayList<>();
	final SecureRandom random = new SecureRandom();
	HttpServer http;
	Map<String, String> form;

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
		System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
	}

	public static StubServer start(int port) {
		return start(port, SEED);
	}

	static StubServer start(int port, String seed) {
		try {
			StubServer s = new StubServer();
			s.load(seed);
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.http.createContext("/", s::serve);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	public synchronized String lastCode(String phone) { return sent.get(phone); }

	public synchronized String signState(String courseId, String lessonNo, String studentId) {
		return courses.get(courseId).lessons.get(Integer.parseInt(lessonNo)).state.get(studentId);
	}

	public synchronized String leaveState(String leaveId) { return leaves.get(leaveId).state; }

	/** Sets a student's sign state (a test changes it, then puts the seed value back). */
	public synchronized void signState(String courseId, String lessonNo, String studentId, String value) {
		courses.get(courseId).lessons.get(Integer.parseInt(lessonNo)).state.put(studentId, value);
	}

	/** field: one of TEACHER (signature is Base64). */
	public synchronized String teacher(String teacherId, String field) { return teachers.get(teacherId).get(field); }

	public synchronized List<String> feedback() { return new ArrayList<>(feedback); }

	/** Whether a login's session key is still open (tlogout closes it). */
	public synchronized boolean session(String key) { return sessions.containsKey(key); }

	void load(String seed) throws IOException {
		for (String line : Files.readAllLines(Paths.get(seed), UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "school": schools.add(f[1]); break;
			case "teacher":
				Map<String, String> t = new HashMap<>();
				for (int i = 0; i < TEACHER.length; i++) t.put(TEACHER[i], f[i + 1]);
				t.put("signature", b64(f[8]));
				teachers.put(f[1], t);
				break;
			case "student": students.put(f[1], new String[] {f[2], f[3], f[4]}); break;
			case "course":
				Course c = new Course();
				c.id = f[1]; c.name = f[2]; c.teacher = f[3]; c.students = Arrays.asList(f[4].split(","));
				courses.put(c.id, c);
				break;
			case "lesson":
				Course lc = courses.get(f[1]);
				Lesson l = new Lesson();
				l.no = f[2]; l.date = f[3]; l.week = f[4]; l.day = f[5]; l.times = Integer.parseInt(f[6]);
				String[] states = f[7].split(",");
				for (int i = 0; i < states.length; i++) l.state.put(lc.students.get(i), states[i]);
				lc.lessons.put(Integer.parseInt(l.no), l);
				break;
			case "leave":
				Leave v = new Leave();
				v.id = f[1]; v.student = f[2]; v.course = f[3]; v.lesson = f[4]; v.state = f[5]; v.reason = f[6]; v.hours = f[7];
				leaves.put(v.id, v);
				break;
			}
		}
	}

	void serve(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		if (body.isEmpty() && ex.getRequestURI().getRawQuery() != null) body = ex.getRequestURI().getRawQuery();
		Map<String, String> form = new HashMap<>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) form.put(kv.substring(0, i), kv.substring(i + 1));
		}
		byte[] out = answer(ex.getRequestURI().getPath(), form).getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	synchronized String answer(String path, Map<String, String> form) {
		this.form = form;
		try {
			if (path.endsWith("/tgetaddress"))
				return schools.contains(param("schoolName", "get"))
						? obj("statusCode", 10001, "address", "http://127.0.0.1:" + port() + "/") : status(10021);
			String reply;
			try {
				reply = command(param("command", "com"));
			} catch (Exception e) {
				System.out.println("[stub] request failed: " + e);
				reply = status(1);
			}
			return AesCipher.encrypt(reply, "res");
		} catch (Exception e) {
			return status(1);
		}
	}

	/** Decrypts form field name with AES label; the value is still URL-encoded, as AesCipher.decrypt expects. */
	String param(String name, String label) throws Exception {
		return form.containsKey(name) ? AesCipher.decrypt(form.get(name), label) : null;
	}

	String command(String cmd) throws Exception {
		System.out.println("[stub] " + cmd);
		if (cmd.equals("tlogin")) return login(teachers.get(param("teacherId", "log")), param("userPassword", "log"));
		String key = form.containsKey("key") ? param("key", "key") : "0";
		Map<String, String> t = teachers.get(sessions.get(key));
		switch (cmd) {
		case "tgetcodetwo": return byPhone(param("phoneNumber", "get")) == null ? status(10017) : sms(param("phoneNumber", "get"));
		case "tvercode": {
			String phone = param("phoneNumber", "ver"), type = param("type", "ver");
			if (type.equals("1") && t == null) return status(0);
			if (codes.get(phone) == null || !codes.get(phone).equals(param("code", "ver"))) return status(10018);
			codes.remove(phone);
			if (type.equals("1")) t.put("phoneNumber", phone);
			else verified.add(phone);
			return status(10001);
		}
		case "tchangepassword":
			if (t == null && key.equals("0")) {
				t = byPhone(param("phoneNumber", "cha"));
				if (t == null || !verified.remove(param("phoneNumber", "cha"))) return status(0);
			}
			if (t != null) t.put("password", param("newPassword", "cha"));
		}
		if (t == null) return status(0);
		Course c = null;
		if (form.containsKey("courseId")) {
			c = courses.get(param("courseId", cmd.equals("modify") ? "mod" : "get"));
			if (c == null || !c.teacher.equals(t.get("teacherId"))) return status(1);
		}
		switch (cmd) {
		case "tchangepassword": return status(10001);
		case "tlogout": sessions.remove(key); return status(10001);
		case "gettwo": {
			String no = param("courseHourse", "get");
			Lesson l = no.equals("0") ? (c.lessons.isEmpty() ? null : c.lessons.lastEntry().getValue()) : c.lessons.get(Integer.parseInt(no));
			return obj("statusCode", 10001, "currentNumber", "" + c.students.size(),
					"resultList", arr(l == null ? List.of() : List.of(lessonJson(c, l))));
		}
		case "getdataofalltime": {
			List<String> list = new ArrayList<>();
			for (Lesson l : c.lessons.values()) list.add(lessonJson(c, l));
			return obj("statusCode", 10001, "currentNumber", "" + c.students.size(), "resultList", arr(list));
		}
		case "modify": {
			Lesson l = c.lessons.get(Integer.parseInt(param("courseHourse", "mod")));
			String s = param("userId", "mod");
			if (!l.state.containsKey(s)) return status(1);
			l.state.put(s, "" + (Integer.parseInt(param("first", "mod")) + 2 * Integer.parseInt(param("second", "mod")) + 4 * Integer.parseInt(param("third", "mod"))));
			return signReply(c, l, s);
		}
		case "tgetcodeone": return byPhone(param("phoneNumber", "get")) != null ? status(10007) : sms(param("phoneNumber", "get"));
		case "tinsert": {
			String phone = param("phoneNumber", "ins");
			if (!verified.remove(phone)) return status(0);
			t.put("password", param("password", "ins"));
			t.put("phoneNumber", phone);
			t.put("logTag", "1");
			return status(10001);
		}
		case "tupdateprofile":
			for (String f : new String[] {"department", "sex", "signature"}) t.put(f, param(f, "upd"));
			return status(10001);
		case "feedback":
			feedback.add(new String(Base64.getMimeDecoder().decode(param("content", "fee")), UTF_8));
			return status(10001);
		case "getstatisticsbytime": {
			List<String> list = new ArrayList<>();
			for (Lesson l : c.lessons.values()) {
				int[] n = tally(c, l, null);
				list.add(obj("courseTime", l.date.replace("-", "") + "0800", "courseHourse", l.no, "attendTimes", "" + n[0], "leaveTimes", "" + n[1], "absentTimes", "" + n[2]));
			}
			int[] n = tally(c, null, null);
			int all = n[0] + n[1] + n[2];
			return obj("statusCode", 10001, "courseName", c.name, "courseHourse", "" + c.lessons.size(),
					"avgAttendRate", String.format(Locale.ROOT, "%.4f", all == 0 ? 0.0 : (double) n[0] / all), "resultList", arr(list));
		}
		case "getstatisticsbyname": {
			List<String> list = new ArrayList<>();
			for (String s : c.students) {
				int[] n = tally(c, null, s);
				list.add(obj("userId", s, "studentNumber", students.get(s)[0], "name", students.get(s)[1],
						"attendTimes", "" + n[0], "leaveTimes", "" + n[1], "absentTimes", "" + n[2]));
			}
			return obj("statusCode", 10001, "studentList", arr(list));
		}
		case "getdataofonestudent": {
			String s = param("userId", "get");
			if (!c.students.contains(s)) return status(1);
			List<String> list = new ArrayList<>();
			for (Lesson l : c.lessons.values()) {
				String state = l.state.get(s);
				list.add(obj("courseHourse", l.no, "signState", state, "result", kind(l, state) == 2 ? "1" : "0", "checkTime", l.date, "signTimes", "" + l.times));
			}
			int[] n = tally(c, null, s);
			return obj("statusCode", 10001, "studentNumber", students.get(s)[0], "major", students.get(s)[2],
					"attendTimes", "" + n[0], "leaveTimes", "" + n[1], "absentTimes", "" + n[2], "resultList", arr(list));
		}
		case "tgetleavedata": {
			List<String> list = new ArrayList<>();
			for (Leave v : leaves.values()) {
				Course vc = courses.get(v.course);
				if (vc.teacher.equals(t.get("teacherId")) && !v.state.equals("撤回"))
					list.add(obj("leaveId", v.id, "courseName", vc.name, "studentName", students.get(v.student)[1],
							"courseHourse", v.lesson, "leaveResult", v.state, "leaveTime", lesson(v).date));
			}
			return list.isEmpty() ? status(10004) : obj("statusCode", 10001, "dataList", arr(list));
		}
		case "getleavebyid": {
			Leave v = leave(t, param("leaveId", "get"));
			if (v == null) return status(1);
			if (v.state.equals("撤回")) return status(10013);
			Course vc = courses.get(v.course);
			Lesson l = lesson(v);
			String[] d = l.date.split("-"), h = v.hours.split("-");
			int[] n = tally(vc, null, v.student);
			return obj("statusCode", 10001, "courseId", vc.id, "courseName", vc.name, "studentId", v.student,
					"studentName", students.get(v.student)[1], "courseHourse", v.lesson, "leaveTime", l.date,
					"leaveTimeInterval", d[0] + d[2] + d[1] + h[0] + "-" + d[0] + d[2] + d[1] + h[1], "week", l.week, "day", l.day,
					"leaveReason", b64(v.reason), "leaveResult", v.state, "leaveTimes", "" + n[1], "absentTimes", "" + n[2]);
		}
		case "handle": {
			Leave v = leave(t, param("leaveId", "han"));
			if (v == null || !(v.state.equals("未处理") || v.state.equals("推送失败"))) return status(10012);
			if (!param("result", "han").equals("1")) {
				v.state = "驳回";
				return status(10001);
			}
			v.state = "准许";
			Lesson l = lesson(v);
			l.state.put(v.student, "L");
			return signReply(courses.get(v.course), l, v.student);
		}
		}
		return status(1);
	}

	String login(Map<String, String> t, String password) {
		if (t == null) return status(10002);
		if (!t.get("password").equals(password)) return status(10003);
		String key = String.format("%016x", random.nextLong());
		sessions.put(key, t.get("teacherId"));
		List<String> list = new ArrayList<>();
		for (Course c : courses.values())
			if (c.teacher.equals(t.get("teacherId"))) list.add(obj("courseId", Integer.parseInt(c.id), "courseName", c.name));
		return obj("statusCode", 10001, "userId", t.get("teacherId"), "key", key, "nickName", t.get("nickName"),
				"realName", t.get("realName"), "userType", "1", "phoneNumber", t.get("phoneNumber"), "logTag", t.get("logTag"),
				"schoolName", t.get("schoolName"), "department", t.get("department"), "signature", t.get("signature"),
				"sex", t.get("sex"), "courseList", list.isEmpty() ? "0" : arr(list));
	}

	/**
	 * No text message goes out: the four-digit code is printed and kept in sent so a test can read
	 * it through lastCode.
	 */
	String sms(String phone) {
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(phone, code);
		sent.put(phone, code);
		System.out.println("[stub] SMS code for " + phone + ": " + code);
		return status(10001);
	}

	Map<String, String> byPhone(String phone) {
		for (Map<String, String> t : teachers.values()) if (t.get("phoneNumber").equals(phone)) return t;
		return null;
	}

	Leave leave(Map<String, String> t, String id) {
		Leave v = leaves.get(id);
		return v != null && courses.get(v.course).teacher.equals(t.get("teacherId")) ? v : null;
	}

	Lesson lesson(Leave v) { return courses.get(v.course).lessons.get(Integer.parseInt(v.lesson)); }

	String signReply(Course c, Lesson l, String s) {
		return obj("statusCode", 10001, "result", kind(l, l.state.get(s)) == 2 ? "1" : "0", "signState", l.state.get(s),
				"absentNumber", "" + tally(c, l, null)[2]);
	}

	String lessonJson(Course c, Lesson l) {
		List<String> list = new ArrayList<>();
		for (String s : c.students) {
			String state = l.state.get(s);
			list.add(obj("userId", s, "studentNumber", students.get(s)[0], "name", students.get(s)[1], "signState", state,
					"result", kind(l, state) == 2 ? "1" : "0"));
		}
		return obj("courseHourse", l.no, "absentNumber", "" + tally(c, l, null)[2], "signTimes", "" + l.times, "studentList", arr(list));
	}

	/** Counts {attended, on leave, absent} over one lesson or all, one student or all. */
	static int[] tally(Course c, Lesson only, String student) {
		int[] n = new int[3];
		for (Lesson l : c.lessons.values())
			if (only == null || only == l)
				for (Map.Entry<String, String> e : l.state.entrySet())
					if (student == null || student.equals(e.getKey())) n[kind(l, e.getValue())]++;
		return n;
	}

	/** 0 attended, 1 on leave, 2 absent (missed a check that was held). */
	static int kind(Lesson l, String state) {
		return state.equals("L") ? 1 : (Integer.parseInt(state) & l.times) != l.times ? 2 : 0;
	}

	static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(UTF_8)); }

	static String status(int code) { return obj("statusCode", code); }

	static String obj(Object... kv) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2)
			b.append(i > 0 ? "," : "").append(str(kv[i])).append(':').append(kv[i + 1] instanceof Integer ? kv[i + 1] : str(kv[i + 1]));
		return b.append('}').toString();
	}

	static String str(Object o) {
		StringBuilder b = new StringBuilder("\"");
		for (char ch : String.valueOf(o).toCharArray())
			if (ch == '"' || ch == '\\') b.append('\\').append(ch);
			else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
			else b.append(ch);
		return b.append('"').toString();
	}

	static String arr(List<String> items) { return "[" + String.join(",", items) + "]"; }
}

/*
 * Runs APIDemo on a daemon thread with System.in fed through a pipe and System.out captured, then
 * types commands and waits for the expected text on the gateway console, in the log or on stdout;
 * one test instead runs the demo in its own JVM. Later tests depend on state the earlier ones
 * leave behind, such as the login made by the first.
 */
package com.fenranix.mas.api.demo;

import static com.fenranix.mas.api.GatewayFixture.await;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.fenranix.mas.api.ApiErrCode;
import com.fenranix.mas.api.GatewayFixture;

/**
 * Types APIDemo's commands on its standard input, against the gateway stand-in; the tests run in
 * name order, as a person would type them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class APIDemoTest {

	private static GatewayFixture fixture;
	private static PrintStream stdin;
	private static ByteArrayOutputStream stdout = new ByteArrayOutputStream();
	/**
	 * Kept so that the real standard output can be restored once the class finishes.
	 */
	private static PrintStream systemOut = System.out;

	@BeforeClass
	public static void startDemo() throws Exception {
		fixture = new GatewayFixture(200);
		PipedInputStream in = new PipedInputStream();
		stdin = new PrintStream(new PipedOutputStream(in), true, "UTF-8");
		System.setIn(in);
		System.setOut(new PrintStream(stdout, true, "UTF-8"));
		// A daemon thread, so the demo's read loop cannot keep the test JVM alive after the tests
		// end.
		Thread demo = new Thread(() -> APIDemo.getInstance().run());
		demo.setDaemon(true);
		demo.start();
	}

	@AfterClass
	public static void stop() {
		System.setOut(systemOut);
		fixture.gateway.stop();
	}

	private static void type(String command) {
		// The PrintStream flushes on println, so each command reaches the demo's input at once.
		stdin.println(command);
	}

	@Test
	public void a_startRefusesWrongPasswordThenLogsIn() throws Exception {
		type("start 127.0.0.1 " + fixture.port + " demo wrong");
		await(fixture.log, "API密码错误");
		type("limit");
		await(fixture.log, " API未登录或登录失败!");
		// c_ later expects xCode:1234 in the gateway output, matching this trailing argument.
		type("start 127.0.0.1 " + fixture.port + " demo demo123 1234");
		await(fixture.log, " API登录成功！");
	}

	@Test
	public void b_connstateAndLimitPrintTheGatewaysAnswers() throws Exception {
		type("connstate");
		await(stdout, " 网关连接状态：已连接!");
		type("limit");
		await(fixture.log, " APIDemo取得短信群发流量限制：10");
	}

	@Test
	public void c_sendwappushCarriesUrlAndExtensionCode() throws Exception {
		type("sendwappush 13800000003 news http://127.0.0.1/news");
		await(fixture.console, "to 13800000003: news xCode:1234 URL:http://127.0.0.1/news");
	}

	@Test
	public void d_sendGetsRequestIdReportsAndResendsAfterPol9008() throws Exception {
		type("send 13800000001,13800000002 hello 2");
		// The fixture allows one submit per second, yet both the first send and the repeated one
		// must log success.
		await(fixture.log, " APIDemo提交短信成功....num:1requestID:R");
		await(fixture.log, " APIDemo重复提交短信成功....num:2requestID:R");
		await(fixture.log, "收到状态报告:5条 sendResult=0 stat:DELIVRD");
	}

	@Test
	public void e_moReachesTheHandler() throws Exception {
		fixture.gateway.mo("demo", "13800000009");
		await(fixture.log, "收到MO短信:1条 mobile=13800000009");
	}

	@Test
	public void f_endOfInputEndsTheProgram() throws Exception {
		// A separate JVM on the same class path, so closing its stdin ends input for that demo
		// only and not for the shared thread.
		Process demo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), APIDemo.class.getName()).start();
		try {
			demo.getOutputStream().close();
			assertTrue(demo.waitFor(10, TimeUnit.SECONDS));
		} finally {
			// Runs even after a timeout, so a hung demo process does not outlive the test.
			demo.destroyForcibly();
		}
	}

	@Test
	public void g_sendWhileGatewayIsDownReportsTheBrokenLink() throws Exception {
		// Sorted last by name, so stopping the gateway cannot break the tests that need it.
		fixture.gateway.stop();
		type("send 13800000001 hello");
		await(fixture.log, ApiErrCode.ERR112.getDesc());
	}
}

/*
 * Runs a real SmsApiClientImpl, logged in as the fixture's demo account, against a fresh gateway
 * in each test, covering send, status, cancel, size queries, logout, close, connect timeouts and
 * reconnecting. Effects that happen on other threads are seen by polling the gateway console and
 * the ApiLogger lines.
 */
package com.fenranix.mas.api.sms;

import static com.fenranix.mas.api.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fenranix.mas.api.ApiErrCode;
import com.fenranix.mas.api.ApiException;
import com.fenranix.mas.api.GatewayFixture;
import com.fenranix.mas.api.demo.APIDemoHandlerImpl;
import com.fenranix.mas.api.sms.data.ApiSmsSendRequest;
import com.fenranix.mas.api.common.ConnectStatus;
import com.fenranix.mas.api.smsapi.MsgFmt;
import com.fenranix.mas.api.smsapi.SmsType;

public class SmsApiClientImplTest {

	private GatewayFixture fixture;
	private SmsApiClientImpl client;

	@Before
	public void startClient() throws Exception {
		// Deliveries wait 1000 ms, long enough to cancel a message before it is delivered.
		fixture = new GatewayFixture(1000);
		fixture.settings.setProperty("submitsPerSecond", "100");
		client = newClient(fixture.port);
		client.start();
	}

	private static SmsApiClientImpl newClient(int port) {
		return new SmsApiClientImpl(new APIDemoHandlerImpl(), "127.0.0.1", port, "demo", "demo123");
	}

	@After
	public void stop() {
		// A test that already closed its client sets the field to null, so it is not closed twice.
		if (client != null) {
			client.close();
		}
		fixture.gateway.stop();
	}

	private String send(String... destAddrs) throws ApiException {
		ApiSmsSendRequest request = new ApiSmsSendRequest();
		request.setDestAddrs(Arrays.asList(destAddrs));
		request.setMessage("hello");
		request.setMsgFormat(MsgFmt.GB2312);
		request.setType(SmsType.Normal);
		request.setNeedReport(true);
		return client.sendSms(request).getRequestID();
	}

	@Test
	public void cancelledMessagesAreCountedReturnedAndNeverDelivered() throws Exception {
		String requestID = send("13800000001", "13800000002");
		// Two destination addresses give a count of 2; once canelSms has returned both, the count
		// drops to 0.
		assertEquals(2, client.getStat(requestID));
		assertEquals(Arrays.asList("13800000001", "13800000002"), client.canelSms(requestID));
		assertEquals(0, client.getStat(requestID));
		// 1500 ms outlasts the 1000 ms delivery delay, so a delivery would have been printed by
		// now.
		Thread.sleep(1500);
		assertFalse(fixture.console.toString().contains("delivered"));
	}

	@Test
	public void gatewayAnswersLengthCountPreviewAndGatewayStatus() throws Exception {
		// 100 copies of one Chinese character, split into parts of 67 and 33 characters, so
		// getSmsCount reports 2.
		String text = new String(new char[100]).replace('\0', '短');
		assertEquals(4, client.getXCodeLength());
		assertEquals(2, client.getSmsCount(text, MsgFmt.GB2312, SmsType.Normal).count);
		List<String> parts = client.getSmsContentPreview(text, MsgFmt.GB2312, SmsType.Normal);
		assertEquals(67, parts.get(0).length());
		assertEquals(33, parts.get(1).length());
		// Gateway 1 is listed in the fixture's gatewayIDs and 9 is not.
		assertEquals(ConnectStatus.Connect, client.getConnStatusIAGW(1));
		assertEquals(ConnectStatus.Disconnect, client.getConnStatusIAGW(9));
	}

	@Test
	public void loginOutRefusesSendsUntilStartAndCloseReleasesConnection() throws Exception {
		client.loginOut();
		try {
			send("13800000001");
			fail();
		} catch (ApiException e) {
			assertEquals(ApiErrCode.ERR114, e.getApiErrCode());
		}
		// start() logs in again after loginOut, without a new client.
		client.start();
		assertTrue(send("13800000001").startsWith("R"));
		client.close();
		client = null;
		// Once the client is closed, the gateway's callback to it fails and the gateway prints
		// that failure.
		fixture.gateway.mo("demo", "13800000009");
		await(fixture.console, "notifySmsReception to demo failed");
	}

	@Test
	public void brokenLinkGivesErr112AndCloseStillReleasesCommunicator() throws Exception {
		fixture.gateway.stop();
		try {
			client.getXCodeLength();
			fail();
		} catch (ApiException e) {
			// Here the message is compared rather than the error code.
			assertEquals(ApiErrCode.ERR112.getDesc(), e.getMessage());
		}
		client.close();
		client = null;
	}

	@Test(timeout = 20000)
	public void startFailsAfterConnectTimeoutAndCloseEndsReconnecting() throws Exception {
		// A listening socket that never reads or writes, so the client's connection cannot
		// complete within its connect timeout.
		try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
			SmsApiClientImpl mute = newClient(silent.getLocalPort());
			mute.setSendTimeout(60);
			mute.setConnectTimeout(1);
			mute.setReConnectInterval(1);
			mute.setAutoConnect(true);
			try {
				mute.start();
				fail();
			} catch (ApiException e) {
				// expected
			}
			// Clearing the buffer first means only connect attempts made after start() failed can
			// satisfy the wait.
			fixture.log.getBuffer().setLength(0);
			await(fixture.log, "SMS正在连接");
			mute.close();
			fixture.log.getBuffer().setLength(0);
			// Long enough for a reconnect loop that was still running to have logged another
			// attempt.
			Thread.sleep(3000);
			assertFalse(fixture.log.toString().contains("SMS正在连接"));
		}
	}

	@Test
	public void reconnectThreadLogsInAgainAfterGatewayRestart() throws Exception {
		// The interval is set before start(), since the thread reads it before its first sleep.
		client.close();
		// The client from @Before started without auto-connect, so a new one is built.
		client = newClient(fixture.port);
		client.setReConnectInterval(1);
		client.setAutoConnect(true);
		client.start();
		fixture.log.getBuffer().setLength(0);
		fixture.gateway.stop();
		// Stopping the gateway must make the reconnect thread notice the broken link, and
		// restarting it on the same port must let that thread log in again.
		await(fixture.log, "SMS检测链路检测");
		fixture.start();
		await(fixture.log, "SMS连接成功......");
		assertTrue(send("13800000001").startsWith("R"));
	}
}

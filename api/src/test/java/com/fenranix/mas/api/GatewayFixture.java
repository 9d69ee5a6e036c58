/*
 * Starts a MasGateway on a free loopback port with one account and fixed limits, and captures its
 * console output and ApiLogger lines so tests can poll them for expected text.
 */
package com.fenranix.mas.api;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.util.Properties;

import masgateway.MasGateway;

/**
 * The gateway stand-in on a free loopback port, with what it prints and what ApiLogger writes.
 */
public class GatewayFixture {

	public final int port;
	public final Properties settings = new Properties();
	public final ByteArrayOutputStream console = new ByteArrayOutputStream();
	public final StringWriter log = new StringWriter();
	public MasGateway gateway;

	public GatewayFixture(long deliveryDelayMillis) throws Exception {
		// Port 0 lets the system pick a free port; the socket closes at once so the gateway can
		// bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		settings.setProperty("account.demo", "demo123");
		settings.setProperty("destAddrsLimit", "10");
		settings.setProperty("xCodeLength", "4");
		settings.setProperty("gatewayIDs", "1");
		settings.setProperty("deliveryDelayMillis", String.valueOf(deliveryDelayMillis));
		settings.setProperty("submitsPerSecond", "1");
		// Tests await lines from the client and the demo in this writer, not only lines logged
		// under "test".
		ApiLogger.getLogger("test").addOut(new java.io.PrintWriter(log));
		start();
	}

	public void start() {
		// Each call builds a new gateway on the same port with the same settings and console,
		// which is how tests restart it after stop().
		gateway = new MasGateway(port, settings, new PrintStream(console, true));
	}

	/** Waits up to ten seconds for text to show in what. */
	public static void await(Object what, String text) throws InterruptedException {
		// 100 polls 100 ms apart; toString() lets one method poll a StringWriter or a
		// ByteArrayOutputStream alike.
		for (int i = 0; i < 100 && !what.toString().contains(text); i++) {
			Thread.sleep(100);
		}
		assertTrue("expected: " + text + "\nin: " + what, what.toString().contains(text));
	}
}

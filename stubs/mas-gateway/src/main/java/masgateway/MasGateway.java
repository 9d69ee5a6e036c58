// Stand-in for the MAS SMS gateway's Ice service, for running APIDemo and the tests here; it is not
// the real gateway. It serves identity SmsAdapter on loopback, answers each SmsApiAgent operation
// in the wire form of the client's _SmsApiAgentDelM and calls the client's SmsApiHandler back over
// the client's own connection.
package masgateway;

import com.zeroc.Ice.Communicator;
import com.zeroc.Ice.Current;
import com.zeroc.Ice.Identity;
import com.zeroc.Ice.InputStream;
import com.zeroc.Ice.LocalException;
import com.zeroc.Ice.ObjectAdapter;
import com.zeroc.Ice.ObjectPrx;
import com.zeroc.Ice.OperationMode;
import com.zeroc.Ice.OperationNotExistException;
import com.zeroc.Ice.OutputStream;
import com.zeroc.Ice.Util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MasGateway implements com.zeroc.Ice.Blobject {

	// Ordinals of the client's ApiErroCode and ConnectStatus, as they travel on the wire.
	private static final byte ERR001 = 0, ERR102 = 3, ERR103 = 4, ERR111 = 12;
	private static final byte CONNECT = 0, DISCONNECT = 1;

	private final Properties settings;
	private final PrintStream console;
	private final Communicator communicator = Util.initialize();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
	private final Map<String, ObjectPrx> handlers = new ConcurrentHashMap<>();
	private final Map<String, Request> waiting = new ConcurrentHashMap<>();
	private final Deque<Long> submitted = new ArrayDeque<>();
	private final AtomicInteger requestCount = new AtomicInteger();

	/** An accepted submission whose messages wait for delivery. */
	private static class Request {
		String appID;
		List<String> destAddrs;
		String message;
		boolean isNeedReport;
		String xCode;
		String targetURL;
	}

	public MasGateway(int port, Properties settings, PrintStream console) {
		this.settings = settings;
		this.console = console;
		ObjectAdapter adapter = communicator.createObjectAdapterWithEndpoints("MasGateway", "tcp -h 127.0.0.1 -p " + port);
		adapter.add(this, Util.stringToIdentity("SmsAdapter"));
		adapter.activate();
	}

	public void stop() {
		timer.shutdownNow();
		communicator.destroy();
	}

	private int setting(String name) {
		return Integer.parseInt(settings.getProperty(name).trim());
	}

	public com.zeroc.Ice.Object.Ice_invokeResult ice_invoke(byte[] inParams, Current current) {
		InputStream in = new InputStream(communicator, inParams);
		in.startEncapsulation();
		OutputStream out = startOut();
		Request request;
		switch (current.operation) {
		case "ice_ping":
			break;
		case "ice_isA":
			out.writeBool(Arrays.asList("::Ice::Object", "::api::smsapi::SmsApiAgent").contains(in.readString()));
			break;
		case "login":
			out.writeByte(login(in.readString(), in.readString(), in.readString()));
			break;
		case "loginOut":
			loggedIn.remove(in.readString());
			break;
		case "setSmsApiHandler":
			String appID = in.readString();
			in.readString(); // password
			handlers.put(appID, current.con.createProxy(Identity.ice_read(in)));
			break;
		case "sendSms":
			sendSms(in, out);
			break;
		case "getStat":
			request = waiting.get(in.readString());
			out.writeInt(request == null ? 0 : request.destAddrs.size());
			break;
		case "canelSms":
			request = waiting.remove(in.readString());
			out.writeStringSeq(request == null ? new String[0] : request.destAddrs.toArray(new String[0]));
			break;
		case "getDestAddrsLimit":
			out.writeInt(setting("destAddrsLimit"));
			break;
		case "getXCodeLength":
			out.writeInt(setting("xCodeLength"));
			break;
		case "getConnStatusIAGW":
			out.writeByte(CONNECT);
			break;
		case "getConnStatusIAGWEx":
			String ismgID = String.valueOf(in.readInt());
			out.writeByte(Arrays.asList(settings.getProperty("gatewayIDs").split(",")).contains(ismgID) ? CONNECT : DISCONNECT);
			break;
		case "getSmsCount":
			out.writeInt(split(in.readString()).size());
			break;
		case "getSmsContentPreview":
			out.writeStringSeq(split(in.readString()).toArray(new String[0]));
			break;
		default:
			throw new OperationNotExistException(current.id, current.facet, current.operation);
		}
		out.endEncapsulation();
		return new com.zeroc.Ice.Object.Ice_invokeResult(true, out.finished());
	}

	private byte login(String appID, String password, String version) {
		String expected = settings.getProperty("account." + appID);
		if (expected == null) {
			return ERR102;
		}
		if (!expected.equals(password)) {
			return ERR103;
		}
		if (!"3.1".equals(version)) {
			return ERR111;
		}
		loggedIn.add(appID);
		return ERR001;
	}

	private void sendSms(InputStream in, OutputStream out) {
		final Request request = new Request();
		request.appID = in.readString();
		request.destAddrs = new ArrayList<>(Arrays.asList(in.readStringSeq()));
		request.message = in.readString();
		in.readByte(); // msgFormat
		in.readByte(); // type
		request.isNeedReport = in.readBool();
		in.readInt(); // validTime
		request.xCode = in.readString();
		request.targetURL = in.readString();
		in.readInt(); // priority
		String requestID = "", code = "", desc = "";
		if (!loggedIn.contains(request.appID)) {
			code = "ERR114";
			desc = "not logged in";
		} else if (request.destAddrs.size() > setting("destAddrsLimit")) {
			code = "DEST_LIMIT";
			desc = "more than " + setting("destAddrsLimit") + " destinations";
		} else if (!admit()) {
			code = "POL9008";
			desc = "more than " + setting("submitsPerSecond") + " submissions a second";
		} else {
			requestID = "R" + requestCount.incrementAndGet();
			waiting.put(requestID, request);
			final String id = requestID;
			timer.schedule(() -> deliver(id), setting("deliveryDelayMillis"), TimeUnit.MILLISECONDS);
		}
		out.writeString(requestID);
		out.writeString(code);
		out.writeString(desc);
	}

	/** Admits a submission while fewer than submitsPerSecond were admitted in the last second. */
	private synchronized boolean admit() {
		long now = System.currentTimeMillis();
		while (!submitted.isEmpty() && submitted.peekFirst() <= now - 1000) {
			submitted.pollFirst();
		}
		if (submitted.size() >= setting("submitsPerSecond")) {
			return false;
		}
		submitted.addLast(now);
		return true;
	}

	/** Up to 70 characters fit one message; a longer text goes in parts of 67. */
	private static List<String> split(String content) {
		List<String> parts = new ArrayList<>();
		int size = content.length() <= 70 ? 70 : 67;
		for (int i = 0; i < content.length(); i += size) {
			parts.add(content.substring(i, Math.min(content.length(), i + size)));
		}
		return parts;
	}

	private void deliver(String requestID) {
		Request request = waiting.remove(requestID);
		if (request == null) {
			return; // cancelled
		}
		OutputStream out = startOut();
		out.writeString(requestID);
		out.writeSize(request.destAddrs.size());
		for (String dest : request.destAddrs) {
			console.println("delivered " + requestID + " to " + dest + ": " + request.message + " xCode:" + request.xCode
					+ " URL:" + request.targetURL);
			out.writeInt(0); // sendResult
			out.writeString("DELIVRD");
			out.writeString(""); // errDesc
		}
		if (request.isNeedReport) {
			callBack(request.appID, "notifySmsDeliveryStatus", out);
		}
	}

	/** The handset side: an MO message from mobile to the account's handler. */
	public void mo(String appID, String mobile) {
		OutputStream out = startOut();
		out.writeString(mobile);
		callBack(appID, "notifySmsReception", out);
	}

	private void callBack(String appID, String operation, OutputStream out) {
		ObjectPrx handler = handlers.get(appID);
		if (handler == null) {
			console.println("no handler for " + appID);
			return;
		}
		out.endEncapsulation();
		try {
			handler.ice_invoke(operation, OperationMode.Normal, out.finished());
		} catch (LocalException e) {
			console.println(operation + " to " + appID + " failed: " + e);
		}
	}

	private OutputStream startOut() {
		OutputStream out = new OutputStream(communicator);
		out.startEncapsulation();
		return out;
	}

	/** Arguments: port settings-file. Reads "mo apiID mobile" lines from standard input. */
	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(args[1]), "UTF-8")) {
			settings.load(reader);
		}
		MasGateway gateway = new MasGateway(Integer.parseInt(args[0]), settings, System.out);
		System.out.println("MAS gateway stand-in on 127.0.0.1:" + args[0] + "; type: mo <apiID> <mobile>");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words.length == 3 && words[0].equals("mo")) {
				gateway.mo(words[1], words[2]);
			}
		}
		gateway.communicator.waitForShutdown();
	}
}

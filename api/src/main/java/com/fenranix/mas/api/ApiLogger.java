/*
 * Writes timestamped log lines, tagged with the logger's name, to every PrintWriter in one static
 * queue shared by all instances. The static initializer opens logs/api3.2.log in append mode,
 * under the classpath root or the working directory, and puts that writer in the queue first. Each
 * logger filters debug and info calls by a bit mask, while error calls always write. A
 * per-instance counter makes every 101st write call checkFile, which rolls the file once it passes
 * 100 MB. setOut, addOut and setPrintConsole change the destinations for all loggers at once.
 */
package com.fenranix.mas.api;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiLogger {
	public static final String CRLF = System.getProperty("line.separator");
	// 日志等级，按位判断
	public static final int DEBUG = 1;
	public static final int INFO = 4;
	public static final int ERROR = 8;
	/**
	 * The default INFO (4) has no DEBUG bit, so debug output stays off until setLogLevel is given
	 * e.g. 5 (DEBUG|INFO) or 1.
	 */
	private int logLevel = INFO;
	private final String name;// 日志名称
	private static AtomicBoolean useSimpleName = new AtomicBoolean(true);
	/**
	 * The queue is shared by all loggers, and its weakly consistent iterator means checkFile's
	 * remove and add during another thread's write loop raise no ConcurrentModificationException.
	 */
	private static final BlockingQueue<PrintWriter> outs = new LinkedBlockingQueue<PrintWriter>();
	private static final PrintWriter console = new PrintWriter(System.out);
	private final int fileSize = 100 * 1024 * 1024;
	// 间隔
	private int writeCount = 0;
	private final int writeTimes = 100;
	/** 文件 */
	private static File logFile = null;
	/** 目录 */
	private static String workDir = null;
	/** 文件路径 */
	private static String logPath = null;
	/** 文件输出流 */
	private static FileOutputStream fileOutputStream = null;
	/** 缓冲输出 */
	private static BufferedOutputStream bufferedOutputStream = null;
	/** 日志输出 */
	private static PrintWriter printWriter = null;
	/** 日志文件的格式名称 */
	private static final String logName = "api3.2";

	public ApiLogger(String name) {
		this.name = name;
	}

	static {
		workDir = System.getProperty("user.dir");
		// When the class loader reports a root resource, that path replaces user.dir as the base
		// directory.
		if (ApiLogger.class.getClassLoader().getResource("") != null) {
			workDir = ApiLogger.class.getClassLoader().getResource("").getPath();
		}
		if ((workDir != null) && (workDir.trim().length() > 0) && !workDir.endsWith("/")) {
			workDir = workDir.trim() + "/";
		}
		workDir = workDir + "logs/";
		File file = new File(workDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		logPath = workDir + logName + ".log";
		logFile = new File(logPath);
		try {
			fileOutputStream = new FileOutputStream(logFile, true);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			printWriter = new PrintWriter(bufferedOutputStream);
			// If opening fails, the stack trace goes to stderr and the queue stays empty, so
			// nothing is logged until an output is added.
			outs.add(printWriter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ApiLogger getLogger(String name) {
		return new ApiLogger(name);
	}

	public static ApiLogger getLogger(Class clazz) {
		// The naming mode is read once, here; toggling setUseSimpleName later leaves the names of
		// existing loggers unchanged.
		return new ApiLogger(useSimpleName.get() ? clazz.getSimpleName() : clazz.getName());
	}

	public boolean isDebugEnabled() {
		return (logLevel & DEBUG) != 0;
	}

	public boolean isInfoEnabled() {
		return (logLevel & INFO) != 0;
	}

	public void debug(String log) {
		if (isDebugEnabled()) {
			write(log);
		}
	}

	public void debug(String title, Exception e) {
		if (isDebugEnabled()) {
			write(title, e);
		}
	}

	public void debug(Exception e) {
		if (isDebugEnabled()) {
			write("", e);
		}
	}

	public void info(String log) {
		// Info needs either the DEBUG or the INFO bit, so a level of 1 still prints info lines.
		if (isDebugEnabled() || isInfoEnabled()) {
			write(log);
		}
	}

	public void info(String title, Exception e) {
		if (isDebugEnabled() || isInfoEnabled()) {
			write(title, e);
		}
	}

	public void info(Exception e) {
		if (isDebugEnabled() || isInfoEnabled()) {
			write("", e);
		}
	}

	/**
	 * Error output never looks at logLevel; the ERROR bit is not checked anywhere.
	 */
	public void error(String log) {
		write(log);
	}

	public void error(Exception e) {
		write("", e);
	}

	public void error(String title, Exception e) {
		write(title, e);
	}

	private void write(String title, Exception e) {
		// 间隔一定次数检查一次日志文件
		if (writeCount < writeTimes) {
			writeCount++;
		} else {
			// With writeTimes at 100 the counter climbs from 0 to 100, so the size check runs on
			// the 101st call and then on every 101st after it, counted separately for each logger
			// instance.
			writeCount = 0;
			checkFile();
		}
		for (PrintWriter out : outs) {
			out.append(getDateAndTime());
			out.append(" [").append(name).append("] ");
			out.append(title).append("\t");
			// printStackTrace ends with its own line break, so no println follows here.
			e.printStackTrace(out);
			out.flush();
		}
	}

	private void write(String log) {
		// 间隔一定次数检查一次日志文件
		if (writeCount < writeTimes) {
			writeCount++;
		} else {
			writeCount = 0;
			checkFile();
		}
		for (PrintWriter out : outs) {
			out.append(getDateAndTime());
			out.append(" [").append(name).append("] ");
			out.append(log);
			out.println();
			out.flush();
		}
	}

	protected void closeQuietly(Writer out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	private String getDateAndTime() {
		// A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
		// being shared across threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	public void addOut(PrintWriter out) {
		outs.add(out);
	}

	/**
	 * Although this is an instance method, it clears the static queue, removing the log file and
	 * the console for every logger until a roll-over adds the file writer back.
	 */
	public void setOut(PrintWriter out) {
		outs.clear();
		outs.add(out);
	}

	public static void setPrintConsole(boolean isPrintToConsole) {
		if (isPrintToConsole) {
			outs.add(console);
		} else {
			outs.remove(console);
		}
	}

	public static boolean isUseSimpleName() {
		return useSimpleName.get();
	}

	public static void setUseSimpleName(boolean useSimpleName) {
		ApiLogger.useSimpleName.set(useSimpleName);
	}

	public static void main(String[] args) {
		for (int i = 0; i < 20; i++) {
			ApiLogger logger = ApiLogger.getLogger(String.class);
			ApiLogger.setPrintConsole(true);
			logger.info("helloBBB");
		}
	}

	/**
	 * 检查传入文件的大小是否超出限制
	 */
	private boolean isNeedChangeFile(File file) {
		float size = 0;
		// A null or missing file counts as size 0 and never triggers a roll.
		if (file != null && file.exists()) {
			size = file.length();
		}
		if (size > fileSize)
			return true;
		return false;
	}

	/**
	 * 根据类型将时间转换成对应的格式
	 */
	private String formatDateTime(Date date, String type) {
		String myDateStr = null;
		// Returns null for a null date or a blank pattern instead of throwing.
		if (type != null && !type.trim().equals("") && date != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(type);
			myDateStr = dateFormat.format(date);
		}
		return myDateStr;
	}

	// 检查文件
	private void checkFile() {
		if (isNeedChangeFile(logFile)) {
			try {
				// The writer leaves the queue first, so later writes no longer reach it while its
				// streams are being closed.
				outs.remove(printWriter);
				// 在进行重命名前需要将原来的输出流关闭
				if (printWriter != null) {
					printWriter.close();
					printWriter = null;
				}
				if (bufferedOutputStream != null) {
					bufferedOutputStream.close();
					bufferedOutputStream = null;
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
					fileOutputStream = null;
				}
				// The current file gets the name api3.2_ plus a yyyyMMddHHmmss timestamp in the
				// same directory.
				logFile.renameTo(new File(new File(workDir), logName + "_" + formatDateTime(new Date(), "yyyyMMddHHmmss") + ".log"));
				logFile = new File(logPath);
				// Append mode means any file already at this path is extended rather than
				// truncated.
				fileOutputStream = new FileOutputStream(logFile, true);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
				printWriter = new PrintWriter(bufferedOutputStream);
				outs.add(printWriter);
			} catch (Exception e) {
				// A failure is only printed to stderr; if it happens after the removal above, the
				// file writer stays out of the queue.
				e.printStackTrace();
			}
		}
	}
}

/*
 * Builds one log record per begin…end chain and hands it to a background thread, which writes it
 * through the installed LoggerBase. begin checks the tag and level against that implementation,
 * then stamps the time, the thread and the caller's stack frame, and allocates a text buffer only
 * when the record is loggable. p appends text and end queues the record. A single static LogThread
 * drains the queue. setLogger must run before setLogLevel, setLogFile and setMaxLogFileSize, which
 * otherwise throw NullPointerException. Each record formats itself as a head (time, tag, level)
 * and a body (pid, thread, caller, text).
 */
package com.huawei.ecs.mtk.log;

import com.huawei.ecs.mtk.base.StringOutStream;
import com.huawei.ecs.mtk.util.SimpleThread;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 日志类<br><br>
 *
 * 1. 所有的日志操作基本上都是通过 Logger 类的静态函数来完成<br>
 * 2. 一般日志请通过 Logger.begin().p() 或者 Logger.verbose()/debug()/info()/warn()/error()<br>
 * 3. JS日志请通过 Logger.js 或 Logger.beginJs<br>
 * 4. 使用 Logger.out/beginOut 输出必打日志（该级别日志有可能无法通过日志过滤屏蔽）<br>
 * 5. 通过 Logger.isXXXLoggable() 判断各级别的是否可以输出日志.<br>
 *
 *
 */
@SuppressWarnings("unused")
public class Logger
{
	public final static String DEFAULT_TAG = "ECS";
	public static String VERSION__ = "3.4.42-00[20130712]";

	/**
	 * Set only by setLogger and read by the log thread through getLogger, which decides whether
	 * queued records are written yet.
	 */
	private static LoggerBase loggerImpl_ = null;
	/**
	 * Volatile because open can replace the thread while end and flush read it from other threads.
	 */
	private static volatile LogThread thread_= new LogThread();
	/**
	 * Marks that start() has already run once, so a dead thread is replaced by a new LogThread
	 * instead of being started again.
	 */
	private static boolean threadStarted_ = false;

	public synchronized static void open()
	{
		if ( !thread_.isAlive() )
		{
			if ( threadStarted_ )
			{
				thread_ = new LogThread();
			}
			thread_.start();
			threadStarted_ = true;
		}
	}
	/**
	 * 设置新的日志实现者，并启动日志线程、输出版本信息。
	 */
	public synchronized static void setLogger(LoggerBase loggerImpl)
	{
		// loggerImpl_ is assigned before beginInfo, so the full banner's loggability is checked
		// against the new implementation.
		open();
		loggerImpl_ = loggerImpl;
		beginInfo().nl().p(copyright(false)).end();
	}

	/**
	 * 返回最后一次调用 setLogger 设置的日志实现者。
	 */
	public synchronized static LoggerBase getLogger()
	{
		return loggerImpl_;
	}

	/**
	 * 设置日志开关。
	 *
	 * @param tag 日志类型，可以为 ECS 等。
	 * @param level 日志级别，可参见 LogLevel.*。
	 * @return 日志实现者返回的日志级别。
	 */
	public static LogLevel setLogLevel(String tag, LogLevel level)
	{
		LoggerBase logger = getLogger();
		checkLogger(logger);
		// Throws NullPointerException through checkLogger when setLogger has not run; a null tag
		// means DEFAULT_TAG.
		return logger != null ? logger.setLogLevel(tag != null ? tag : DEFAULT_TAG, level) : null;
	}

	public static void setLogLevel(LogLevel level)
	{
		LoggerBase logger = getLogger();
		checkLogger(logger);
		if ( logger != null )
		{
			logger.setLogLevel(level);
		}
	}
	/**
	 * 设置日志输出文件。
	 *
	 * @param fileName 日志文件路径。
	 */
	public synchronized static void setLogFile(String fileName)
	{
		// After switching files, queues the brief banner, which holds the file name and max size
		// read at this moment.
		LoggerBase logger = getLogger();
		checkLogger(logger);
		if ( logger != null )
		{
			logger.setLogFile(fileName);
			Logger.beginInfo().nl().p(copyright(true)).end();
		}
	}

	/**
	 * 设置日志文件的最大长度。
	 *
	 * @param size 日志文件的最大长度。
	 */
	public synchronized static void setMaxLogFileSize(long size)
	{
		LoggerBase logger = getLogger();
		checkLogger(logger);
		if ( logger != null )
		{
			logger.setMaxLogFileSize(size);
			Logger.beginInfo().nl().p(copyright(true)).end();
		}
	}

	/**
	 * 初始化，设置日志。
	 *
	 * @param setting 日志设置信息。
	 */
	public static void setup(String setting)
	{
		// Unlike the setters above, this silently does nothing when no implementation is set.
		LoggerBase logger = getLogger();
		if ( logger == null )
		{
			return;
		}
		logger.setup(setting);
	}

	/**
	 * 获取系统进程标识符。
	 */
	public static String getPid()
	{
		LoggerBase logger = getLogger();
		return (logger == null) ? null : logger.getPid();
	}

	/**
	 * brief=true skips the framed banner; the file name and size lines are added only when an
	 * implementation exists, so brief with no logger appends nothing.
	 */
	public static String copyright(boolean brief)
	{
		StringOutStream os = StringOutStream.begin();
		if ( !brief )
		{
			os.p("===============================================================================\n");
			os.p("====                                                                       ====\n");
			os.p("====                    CloudLink Mobile SDK for Android                   ====\n");
			os.p("====                     version ").p(VERSION__).p("                       ====\n");
			os.p("====       MIP(Mobile Interface Protocol) with MTK(Mini Tool Kit)          ====\n");
			os.p("====                 ECS(Enterprise Communication Suite)                   ====\n");
			os.p("====        Copyright (c) 2018-2020 Example Software Inc.                  ====\n");
			os.p("====                         All rights reserved.                          ====\n");
			os.p("====                                                                       ====\n");
			os.p("===============================================================================");
		}

		if ( loggerImpl_ != null )
		{
			os.nl().p("logfile name = ").p(loggerImpl_.getLogFile());
			os.nl().p("logfile max size = ").p(Long.valueOf(loggerImpl_.getMaxLogFileSize()));
		}

		return os.end();
	}
	
	/**
	 * Counts null and buffer-less records as empty; the log thread uses this to tell the stop
	 * marker and timeouts apart from real records.
	 */
	public static boolean isEmpty(Logger logger)
	{
		return ((logger == null) || logger.isEmpty());
	}

	public static boolean isLoggable(String tag, LogLevel level)
	{
		LoggerBase logger = getLogger();
		// With no implementation, every level counts as loggable, so records made before setLogger
		// are kept and queued.
		return logger == null ? true : logger.isLoggable(tag != null ? tag : DEFAULT_TAG, level);
	}
	
	public static boolean isVerboseLoggable(){return isLoggable(null, LogLevel.VERBOSE);}
	public static boolean isVerboseLoggable(String tag){return isLoggable(tag, LogLevel.VERBOSE);}
	public static boolean isDebugLoggable()	{	return isLoggable(null, LogLevel.DEBUG);}
	public static boolean isDebugLoggable(String tag){	return isLoggable(tag, LogLevel.DEBUG);}

	public static boolean isInfoLoggable(){return isLoggable(null, LogLevel.INFO);}
	public static boolean isInfoLoggable(String tag){return isLoggable(tag, LogLevel.INFO);}
	public static boolean isWarnLoggable(){	return isLoggable(null, LogLevel.WARN);}
	public static boolean isWarnLoggable(String tag){return isLoggable(tag, LogLevel.WARN);}
	public static boolean isErrorLoggable(){return isLoggable(null, LogLevel.ERROR);}
	public static boolean isErrorLoggable(String tag){return isLoggable(tag, LogLevel.ERROR);}

	public static boolean isOutLoggable(){return isLoggable(null, LogLevel.OUT);}
	public static boolean isOutLoggable(String tag){return isLoggable(tag, LogLevel.OUT);}
	public static boolean isJsLoggable()	{return isLoggable(null, LogLevel.JS);}
	public static boolean isJsLoggable(String tag)	{	return isLoggable(tag, LogLevel.JS);}

	/**
	 * buffer_ is allocated only by begin for loggable records, so filtered records and empty()
	 * markers report true.
	 */
	public boolean isEmpty()
	{
		return buffer_ == null;
	}
	
	private boolean isLoggable()
	{
		return isLoggable(tag_, level_);
	}
	
	/**
	 * Called from the log thread or from flush; the record is dropped when no implementation is
	 * installed.
	 */
	void println()
	{
		LoggerBase logger = getLogger();
		
		if ( logger != null )
			logger.write(this);
	}

	/**
	 * 检查日志实例。
	 */
	private static void checkLogger(LoggerBase loggerImpl)
	{
		// Shared guard that makes the level, file and size setters fail fast before setLogger.
		if ( loggerImpl == null )
		{
			throw new NullPointerException("loggerImpl_ is null, should call setLogger() first.");
		}
	}

	/**
	 * 输出指定异常的堆栈信息。
	 */
	public static String getStackTraceString(Throwable tr)
	{
		// A null throwable gives an empty string instead of a trace.
		if (tr == null)
			return "";

		StringWriter sr = new StringWriter();
		PrintWriter pw = new PrintWriter(sr);
		tr.printStackTrace(pw);
		return sr.toString();
	}
	public static void flush()
	{
		// Writes the queued records on the calling thread instead of waiting for the log thread.
		if ( thread_ != null )
		{
			thread_.flush();
		}
	}

	public static void close()
	{
		// flush afterwards writes whatever is still queued on this thread, skipping empty records
		// such as the marker onStop queues.
		thread_.close();
		flush();
	}

	@Override
	public String toString()
	{
		// Joins head and body into the same line layout shown in those methods.
		StringOutStream os = StringOutStream.begin();
		head(os);
		body(os);
		return os.end();
	}
	
	/**
	 * Same as beginOut: no tag and the OUT level.
	 */
	static public Logger begin(){return begin(null, LogLevel.OUT);}
	static public Logger beginVerbose(){return begin(null, LogLevel.VERBOSE);}
	static public Logger beginDebug(){return begin(null, LogLevel.DEBUG);}
	static public Logger beginInfo(){return begin(null, LogLevel.INFO);}
	static public Logger beginWarn(){return begin(null, LogLevel.WARN);}
	static public Logger beginError(){return begin(null, LogLevel.ERROR);}
	static public Logger beginOut(){return begin(null, LogLevel.OUT);}
	static public Logger beginJs(){return begin(null, LogLevel.JS);}
	/**
	 * Starts an OUT record with val already appended.
	 */
	static public <T> Logger begin(T val){return begin(null, LogLevel.OUT).p(val);}
	
	static public Logger beginVerbose(String tag){return begin(tag, LogLevel.VERBOSE);}
	static public Logger beginDebug(String tag){return begin(tag, LogLevel.DEBUG);}
	static public Logger beginInfo(String tag){return begin(tag, LogLevel.INFO);}
	static public Logger beginWarn(String tag){return begin(tag, LogLevel.WARN);}
	static public Logger beginError(String tag){return begin(tag, LogLevel.ERROR);}
	static public Logger beginOut(String tag){return begin(tag, LogLevel.OUT);}
	static public Logger beginJs(String tag){return begin(tag, LogLevel.JS);}

	/**
	 * Each one-line helper calls begin directly, so the fallback stack frame [2] in begin is the
	 * caller of the helper.
	 */
	static public void verbose(String s){if( isVerboseLoggable() )begin(null, LogLevel.VERBOSE).p(s).end();}
	static public void debug(String s){if( isDebugLoggable() )begin(null, LogLevel.DEBUG).p(s).end();}
	static public void info(String s){if( isInfoLoggable() )begin(null, LogLevel.INFO).p(s).end();}
	static public void warn(String s){if( isWarnLoggable() )begin(null, LogLevel.WARN).p(s).end();}
	static public void error(String s){if( isErrorLoggable() )begin(null, LogLevel.ERROR).p(s).end();}
	static public void out(String s){if( isOutLoggable() )begin(null, LogLevel.OUT).p(s).end();}
	static public void js(String s){if( isJsLoggable() )begin(null, LogLevel.JS).p(s).end();}
	/**
	 * Record with no buffer; end never queues it, and onStop uses it as the stop marker.
	 */
	static public Logger empty(){return new Logger();}

	static public void verbose(String tag, String s){if( isVerboseLoggable(tag) )begin(tag, LogLevel.VERBOSE).p(s).end();}
	static public void debug(String tag, String s){if( isDebugLoggable(tag) )begin(tag, LogLevel.DEBUG).p(s).end();}
	static public void info(String tag, String s){if( isInfoLoggable(tag) )begin(tag, LogLevel.INFO).p(s).end();}
	static public void warn(String tag, String s){if( isWarnLoggable(tag) )begin(tag, LogLevel.WARN).p(s).end();}
	static public void error(String tag, String s){if( isErrorLoggable(tag) )begin(tag, LogLevel.ERROR).p(s).end();}
	static public void out(String tag, String s){if( isOutLoggable(tag) )begin(tag, LogLevel.OUT).p(s).end();}
	static public void js(String tag, String s){if( isJsLoggable(tag) )begin(tag, LogLevel.JS).p(s).end();}

	private Logger()
	{
	}

	private Logger(String tag, LogLevel level)
	{
		tag_ = tag;
		level_ = level;
	}

	public void end()
	{
		// Records filtered out in begin have no buffer and are dropped here, so a suppressed chain
		// never reaches the queue.
		if (buffer_ != null)
		{
			thread_.add(this);
		}
	}

	/**
	 * A null tag becomes DEFAULT_TAG. A record that is not loggable comes back bare: p does
	 * nothing on it and end drops it.
	 */
	public static Logger begin(String tag, LogLevel level)
	{
		tag = tag != null ? tag : DEFAULT_TAG;

		Logger logger = new Logger(tag, level);

		// Checked before the clock and stack are read, so filtered records skip the stack capture.
		if ( !logger.isLoggable() )
			return logger;

		// Time is taken here rather than when written, so the timestamp shows when the record
		// began even if the thread writes it seconds later.
		logger.time_ = System.currentTimeMillis();

		Thread current = Thread.currentThread();
		logger.threadId_ = current.getId();
		logger.threadName_ = current.getName();

		StackTraceElement callerLine = null;

		//找到Logex的调用
		{
			boolean isLogExCalled = false;
			// Frame [0] is this method and [1] the begin overload, so via LogEx, [2] is the LogEx
			// method and i+2 is two frames above it, e.g. the caller of LogUI.i. Without LogEx,
			// [2] is the caller of a one-level wrapper such as beginInfo() or info(s).
			StackTraceElement[] stacks = new Exception().getStackTrace();
			for (int i = 0; i < stacks.length; ++i) {
				if (stacks[i] != null && stacks[i].getClassName().endsWith("LogEx")) {
					isLogExCalled = true;
					callerLine = stacks[i + 2];
					break;
				}
			}
			if (!isLogExCalled) {
				callerLine = new Exception().getStackTrace()[2];
			}
		}

		String classname = callerLine.getClassName();
		// Keeps the simple name: "a.b.Foo" becomes "Foo"; a name without dots stays whole because
		// lastIndexOf returns -1.
		logger.classname_ = classname.substring(classname.lastIndexOf('.') + 1);
		logger.funcname_ = callerLine.getMethodName();
		logger.filename_ = callerLine.getFileName();
		logger.linenum_ = callerLine.getLineNumber();
		// Allocating the buffer is what makes the record non-empty for end and the log thread.
		logger.buffer_ = new StringBuilder(32);
		
		return logger;
	}

	
	/**
	 * Adds a newline and then the full stack trace; a null throwable adds only the newline.
	 */
	public Logger p(Throwable tr)
	{
		if ( isLoggable() )
		{
			appendRaw('\n');
			appendRaw(getStackTraceString(tr));
		}
		return this;
	}

	public Logger nl()
	{
		return p(Character.valueOf('\n'));
	}

	/**
	 * StringBuilder.append turns null into "null"; the call does nothing when the record's tag and
	 * level are not loggable.
	 */
	public <T> Logger p(T val)
	{
		if ( isLoggable() )
		{
			appendRaw(val);
		}
		return this;
	}

	private <T> Logger appendRaw(T val)
	{
		buffer_.append(val);
		return this;
	}

	/**
	 * Appends val, then queues the record.
	 */
	public <T> void end(T val)
	{
		p(val);
		end();
	}

	public String head()
	{
		StringOutStream os = StringOutStream.begin();
		head(os);
		return os.end();
	}

	public StringOutStream head(StringOutStream os)
	{
		// JS records get no header, only their text from body.
		if (level_ == LogLevel.JS)
		{
			os.p("");
			return os;
		}

		// Produces "yyyy-MM-dd HH:mm:ss.SSS[ECS][INFO]" for an INFO record with the default tag;
		// the formatter is created on every call.
		os.p(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time_));
		os.p(Character.valueOf('[')).p(tag_).p(Character.valueOf(']'));
		os.p(Character.valueOf('[')).p(level_).p(Character.valueOf(']'));
		return os;
	}

	public String body()
	{
		StringOutStream os = StringOutStream.begin();
		body(os);
		return os.end();
	}

	public StringOutStream body(StringOutStream os)
	{
		if (level_ == LogLevel.JS)
		{
			os.p("").p(buffer_.toString());
			return os;
		}

		String pid = getPid();
		if (pid != null && pid.length() > 0)
		{
			os.p(Character.valueOf('['))
				.p(pid).p(Character.valueOf(']'));
		}

		os.p(threadName_).p(Character.valueOf('{'))
		.p(threadId_).p(Character.valueOf('}'));

		os.p(Character.valueOf(' '))
		.p(classname_).p(Character.valueOf('.'))
		.p(funcname_).p(Character.valueOf('('));

		if (level_ == LogLevel.ASSERT
			|| level_ == LogLevel.ERROR
			|| level_ == LogLevel.WARN ) {
				os.p(filename_).p(Character.valueOf(':'))
				.p(linenum_);
		}

		os.p(Character.valueOf(')'));
		if (level_ == LogLevel.ASSERT
			|| level_ == LogLevel.ERROR
			|| level_ == LogLevel.WARN ) {
				os.p(" <<< ").p(level_).p(" >>>");
		}

		os.p(Character.valueOf(' '))
		.p(buffer_.toString());

		return os;
	}

	String tag_ = DEFAULT_TAG;
	LogLevel level_ = null;
	/**
	 * Milliseconds since the epoch, taken in begin.
	 */
	long time_ = 0;
	long threadId_ = 0;
	String threadName_ = null;
	String classname_;
	String funcname_;
	String filename_;
	int linenum_;
	/**
	 * Stays null for records that were filtered out or built by empty().
	 */
	StringBuilder buffer_ = null;
	
	/**
	 * 日志输出线程。<br>
	 *
	 * 1. 检测 LogQuene 中的变化，如果有日志，则打印日志.<br>
	 * 2. 收到空的日志记录（见 onStop）时结束循环.
	 */
	public static class LogThread
	extends SimpleThread
	{
		/**
		 * Unbounded queue fed by end and onStop, so offer does not reject records; order is first
		 * in, first out.
		 */
		private BlockingQueue<Logger> records_ = new LinkedBlockingQueue<Logger>();
		
		public LogThread(){
			super("logger");
		}
		
		/**
		 * 线程初始化。
		 */
		@Override
		protected boolean onBirth()
		{
			return true;
		}
		
		/**
		 * 线程销毁函数。
		 */
		@Override
		protected void onDeath()
		{}
		
		/**
		 * 线程主体。
		 */
		@Override
		protected boolean onLoop(){
			// Returns false only for a non-null empty record, the stop marker; a poll timeout
			// gives null and the loop goes on, e.g. after three idle seconds.
			try
			{
				if ( Logger.getLogger() != null )
				{
					Logger r = records_.poll(3, TimeUnit.SECONDS);
					
					if ( !Logger.isEmpty(r) )
					{
						r.println();
					} 
					else if ( r != null )
					{
						return false;
					}
				} 
				else
				{
					// With no implementation yet, waits a second and retries, so queued records
					// stay until setLogger runs.
					synchronized(this)
					{
						wait(1000);
					}
				}
			} 
			catch (InterruptedException e)
			{}
			
			// An interruption is swallowed and the loop continues.
			return true;
		}
		
		/**
		 * 线程中止。
		 */
		@Override
		protected void onStop()
		{
			// The marker queues behind earlier records, so those are written before the loop ends.
			records_.offer(Logger.empty());
		}
		
		/**
		 * 把日志记录加入到列表。
		 */
		public void add(Logger logger)
		{
			records_.offer(logger);
		}
		
		/**
		 * 刷新日志
		 */
		public void flush()
		{
			// Uses non-blocking poll until the queue is empty; empty records, including stop
			// markers, are discarded.
			while ( !records_.isEmpty() )
			{
				Logger r = records_.poll();
				if ( !Logger.isEmpty(r) )
				{
					r.println();
				}
			}
		}
	}
}

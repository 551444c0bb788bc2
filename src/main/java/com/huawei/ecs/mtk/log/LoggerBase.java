/*
 * Tracks a log level per tag plus a default level, decides whether a message at a given level
 * passes a tag's threshold, and appends passing messages to a log file that is rotated to a single
 * backup when a size limit would be exceeded. Levels come from a configuration stream, given
 * directly, read from a file, or read at construction from the file named by the ECS_LOG_CFG
 * environment variable. Subclasses supply write and isLoggable and route file output through
 * writeLogFile(tag, level, msg), which checks isFileLoggable and then writes under the object
 * lock. tags_, the log file and the size limit belong to each instance, but default_level_ and
 * count are static and shared by every instance.
 */
package com.huawei.ecs.mtk.log;

import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.base.StringOutStream;
import com.huawei.ecs.mtk.pml.PmlInStream;
import com.huawei.ecs.mtk.pml.PmlOutStream;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志记录器基类
 */
public abstract class LoggerBase
{
    /**
     * Explicit per-tag levels; a tag missing here falls back to default_level_. The map is read
     * and written only inside blocks synchronized on this instance.
     */
    private final Map<String, LogLevel> tags_ = new HashMap<String, LogLevel>();
    
    /**
     * When null, writeLogFile drops every message, so a logger built with the no-argument
     * constructor writes nothing to disk until setLogFile is called.
     */
    private String logfile_;
    
    /**
     * Size limit checked before each write; zero or a negative value turns rotation off and
     * everything goes to one file.
     */
    private long maxSize_;
    
    static int count;
    
    /**
     * 默认的级别
     */
    private static LogLevel default_level_ = LogLevel.INFO;
    
    /**
     * 无参构造
     * 
     */
    public LoggerBase()
    {
        // Delegates with a null file and a zero size limit, so the ECS_LOG_CFG lookup in the main
        // constructor still runs.
        this(null);
    }
    
    /**
     * 从配置单元读取日志级别，空单元或空值返回 null
     * 
     * @param cfg
     * @return
     */
    public static LogLevel getLevel(Unit cfg)
    {
        // The unit object itself must be non-null; is_null covers an absent entry. A missing or
        // empty value yields null, which callers treat as "leave the current level unchanged".
        if (!cfg.is_null())
        {
            String value = cfg.valueString();
            if (!Util.empty(value))
            {
                return LogLevel.get(value);
            }
        }
        return null;
    }
    
    /**
     * 日志文件
     * 
     * @return
     */
    public synchronized String getLogFile()
    {
        return logfile_;
    }
    
    /**
     * 根据日志标签实例对象标识获取日志级别
     * @param tag
     * @return
     */
    public synchronized LogLevel getLogLevel(String tag)
    {
        LogLevel level = tags_.get(tag);
        // Example: with tags_ {"net"=DEBUG} and default INFO, "net" gets DEBUG and any other tag,
        // including a null tag, gets INFO.
        return level == null ? default_level_ : level;
    }
    
    /**
     * get the maxsize of logfile
     * 
     * @return maxsize
     */
    public long getMaxLogFileSize(){
        return maxSize_;
    }
    
    /**
     * 判断是否记录日志文件
     * @param tag
     * @param level
     * @return
     */
    public boolean isFileLoggable(String tag, LogLevel level)
    {
        // A message passes when its level value is at or above the threshold value for the tag.
        // The threshold is read under the lock, but the comparison itself is not.
        return (level.value() >= getLogLevel(tag).value());
    }
    
    /**
     * 设置默认的级别
     * @param level
     */
    public synchronized void setDefaultLevel(LogLevel level)
    {
        // default_level_ is static, so this changes the fallback for every LoggerBase instance,
        // even though only this instance's lock is held.
        Logger.beginInfo().p("default = ").p(level).end();
        default_level_ = level;
    }
    
    /**
     * 日志文件
     * 
     * @param logfile
     */
    public synchronized void setLogFile(String logfile)
    {
        this.logfile_ = logfile;
    }
    
    /**
     * 设置日志级别
     * 
     * @param level
     */
    public void setLogLevel(LogLevel level)
    {
        // The change is logged before the lock is taken. After that, every tag already in the map
        // is overwritten, while tags added later keep whatever level they are given.
        Logger.beginInfo().p("all = ").p(level).end();
        synchronized (this)
        {
            default_level_ = level;
            for (Map.Entry<String, LogLevel> entry : tags_.entrySet())
            {
                entry.setValue(level);
            }
        }
    }
    
    /**
     * set the maxsize of logfile
     * 
     * @param maxSize  该日志最大值如果不大于0，就表示不限制日志大小，全都写进单个日志文件
     */
    public void setMaxLogFileSize(long maxSize){
        // Not synchronized; writeLogFile reads it through getMaxLogFileSize on every write, so a
        // new limit applies from the next message.
        this.maxSize_ = maxSize;
    }
    
    /**
     * 从配置流初始化日志级别
     * 
     * @param stream
     */
    public synchronized void setup(PmlInStream stream)
    {
        // A null stream, for example after a failed file load, leaves all levels as they were.
        if (stream == null)
        {
            return;
        }
        LogLevel level;
        // "all" is applied first so that "default" and per-tag entries override it. Example:
        // all=ERROR, default=INFO, net=DEBUG gives existing tags ERROR, then net DEBUG and a
        // default of INFO.
        level = getLevel(stream.get("all"));
        if (level != null)
        {
            // put on keys that already exist does not change the map's structure, so updating
            // values while iterating keySet does not throw.
            for (String p : tags_.keySet())
            {
                tags_.put(p, level);
            }
            default_level_ = level;
        }
        level = getLevel(stream.get("default"));
        if (level != null)
        {
            default_level_ = level;
        }
        List<Unit> unitList = stream.children();
        if (unitList != null)
        {
            for (Unit unit : unitList)
            {
                // These two names were handled above; every other child is taken as a tag name.
                if (unit.name().equals("all") || unit.name().equals("default"))
                {
                    continue;
                }
                level = getLevel(unit);
                if (level != null)
                {
                    // Children without a usable value are skipped, so an existing entry for that
                    // tag keeps its level.
                    tags_.put(unit.name(), level);
                }
            }
        }
    }
    
    /**
     * 设置指定的标签属性的日志级别
     * @param tag
     * @param level
     * @return
     */
    public LogLevel setLogLevel(String tag, LogLevel level)
    {
        // Returns the tag's previous explicit level, or null if the tag had been using the
        // default.
        Logger.beginInfo().p(tag).p(" = ").p(level).end();
        synchronized (this)
        {
            LogLevel old = tags_.get(tag);
            tags_.put(tag, level);
            return old;
        }
    }
    
    /**
     * 从配置文件进行初始化
     * @param file
     */
    public void setup(String file) 
    {
        PmlInStream stream = null;
        try
        {
            // Any exception while opening or parsing the file, such as a missing path, is caught;
            // the error log line does not name the file.
            stream = new PmlInStream(file);
        }
        catch (Exception e)
        {
            Logger.beginError().p("invalid file.").end();
        }
        if (stream != null)
        {
            Logger.beginInfo().p("logcfg = ").p(file).end();
            // Delegates to the synchronized stream overload, so levels are replaced under the
            // lock.
            setup(stream);
        }
    }
    
    @Override
    public synchronized String toString()
    {
        PmlOutStream o = new PmlOutStream();
        // The default level is written first, then each tag in HashMap iteration order, which is
        // unspecified.
        o.write("default", default_level_);
        for (Map.Entry<String, LogLevel> entry : tags_.entrySet())
        {
            o.write(entry.getKey(), entry.getValue());
        }
        return o.toPml();
    }
    
    /**
     * 写入日志
     * @param tag
     * @param level
     * @param msg
     */
    protected void writeLogFile(String tag, LogLevel level, String msg)
    {
        // The level check and the write take the lock separately, so levels can change between the
        // two steps.
        if (isFileLoggable(tag, level))
        {
            writeLogFile(msg);
        }
    }
    
    
    /**
     * write msg to the log file, moving it to *_1.log first when it would exceed maxsize
     * 
     * @param msg
     */
    protected synchronized void writeLogFile(String msg)
    {
        // With no file configured, the message is dropped silently.
        if (logfile_ != null)
        {
            File file = null;
            long maxSize = getMaxLogFileSize();
            // The message is measured in chars while file.length() is in bytes, so the limit
            // compares two different units.
            long msgSize = (long)msg.length();
            boolean changed = false;
            boolean reset = false;
            String backup = null;
            if (maxSize > 0)
            {
                file = new File(logfile_);
                long fileSize = file.length();
                // Example: maxSize 1000, file length 990 and a 20-char message give 1010 > 1000,
                // so the current file is moved to the backup before writing.
                if ((fileSize + msgSize) > maxSize)
                {
                    changed = true;
                    // The backup name is the text before the first ".log" plus "_1.log":
                    // "logs/app.log" becomes "logs/app_1.log". Only one backup is kept, and any
                    // older one is deleted first.
                    backup = logfile_.split("\\.log")[0];
                    backup = backup + "_1.log";
                    File backupfile = new File(backup);
                    if (backupfile.exists())
                    {
                        backupfile.delete();
                    }
                    // If the rename fails, reset stays false and the message is still appended to
                    // the original file.
                    reset = file.renameTo(backupfile);
                }
            }
            // Opened in append mode; after a successful rename this starts a fresh file.
            FileOutStream out = new FileOutStream(logfile_, true);
            
            // The rotation outcome is written as the first line of the new file, ahead of the
            // message that triggered it.
            if (changed)
            {
                String status = reset ? "success" : "failure";
                StringOutStream so = StringOutStream.begin();
                so.p("rename to ")
                    .p(backup)
                    .p(" ")
                    .p(status);
                
                if (count > 0)
                {
                    so.nl().p(Logger.copyright(false));
                }
                out.println(Logger.beginInfo().p(so).toString());
            }
            
            // The file is opened and closed for every message, so nothing stays buffered between
            // calls.
            out.println(msg);
            out.close();
            count++;
            
        }
    }
    
    /**
     * 日志写入接口
     * 
     * @param log
     *            记录日志对象
     */
    public abstract void write(Logger log);
    
    /**
     * 
     * 判断是否可以记录该日志
     * 
     * @param tag
     * @param level
     * @return true：可以 false：否
     */
    public abstract boolean isLoggable(String tag, LogLevel level);
    
    /**
     * 
     * 构造函数
     * 
     * @param logfile
     *            -- 日志文件
     */
    public LoggerBase(String logfile) {
        // A zero size limit means no rotation.
        this(logfile, 0L);
    }
    
    /**
     * special constructor with support for maxsize of logfile
     */
    public LoggerBase(String logfile, long maxsize){
        logfile_ = logfile;
        maxSize_ = maxsize;
        // The fields are assigned first so that setup can log through Logger. Because
        // default_level_ is static, the levels from ECS_LOG_CFG affect every instance, and each
        // construction reloads them.
        String cfg = System.getenv("ECS_LOG_CFG");
        if (cfg != null && cfg.length() > 0)
        {
            setup(cfg);
        }
    }
    
    /**
     * 获取进程id，默认返回 null
     * 
     * @return string
     */
    public String getPid()
    {
        // Subclasses can override this to report a process id.
        return null;
    }
}

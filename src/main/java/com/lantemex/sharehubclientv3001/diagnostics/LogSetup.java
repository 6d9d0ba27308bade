/*
 * Reconfigures the Logback context behind SLF4J so that every logger's output goes to Android
 * logcat and to rolling text files in a given folder, with the root logger at TRACE. The files
 * roll over daily and also by size. initLogging is the only public entry and fixes the file prefix
 * to "log". Because the context is reset first, calling it again replaces all earlier appenders
 * rather than adding to them.
 */
package com.lantemex.sharehubclientv3001.diagnostics;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;

import org.slf4j.LoggerFactory;

public class LogSetup {
    public static void initLogging(String folderName){
        setupLogging(folderName, "log");
    }

    private static void setupLogging(String folderName, String filePrefix){
        LoggerContext lc = (LoggerContext)LoggerFactory.getILoggerFactory();
        // reset the default context (which may already have been initialized)
        // since we want to reconfigure it
        lc.reset();
        // setup FileAppender
        RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<>();
        rollingFileAppender.setAppend(true);
        rollingFileAppender.setContext(lc);

        TimeBasedRollingPolicy<ILoggingEvent> logFilePolicy = new TimeBasedRollingPolicy<>();// rolling policy
        // Files are named <folder>/log_<yyyyMMdd>.<n>.txt, where %i counts up within one day. No
        // file is set on the appender, so the active file's name also comes from this pattern.
        logFilePolicy.setFileNamePattern(folderName+"/"+filePrefix+"_%d{yyyyMMdd}.%i.txt");
        // With a daily pattern, seven days of files are kept, and older ones are removed on
        // rollover.
        logFilePolicy.setMaxHistory(7);
        logFilePolicy.setParent(rollingFileAppender);  // parent and context required!
        logFilePolicy.setContext(lc);

        SizeAndTimeBasedFNATP<ILoggingEvent> logFilePolicyWrapper = new SizeAndTimeBasedFNATP<>();
        // Once a file passes 1000 KB it rolls over to the next %i index, even within the same day.
        logFilePolicyWrapper.setMaxFileSize(FileSize.valueOf("1000KB"));
        logFilePolicyWrapper.setContext(lc);
        logFilePolicyWrapper.setTimeBasedRollingPolicy(logFilePolicy);
        logFilePolicy.setTimeBasedFileNamingAndTriggeringPolicy(logFilePolicyWrapper);

        // The policies and the encoder are all started before rollingFileAppender.start(), which
        // needs them ready.
        logFilePolicy.start();
        logFilePolicyWrapper.start();

        rollingFileAppender.setRollingPolicy(logFilePolicy);

        PatternLayoutEncoder encoder2 = new PatternLayoutEncoder();
        encoder2.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n");
        encoder2.setContext(lc);
        encoder2.start();
        rollingFileAppender.setEncoder(encoder2);
        rollingFileAppender.start();

        // Add LogcatAppender
        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(lc);
        logcatAppender.setEncoder(encoder2); // reuse the encoder previously created
        logcatAppender.setName("logcat1");
        logcatAppender.start();

        Logger logger = (Logger)LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        // TRACE on the root lets every level through to both appenders unless a child logger sets
        // its own level.
        logger.setLevel(Level.TRACE);
        logger.addAppender(rollingFileAppender);
        logger.addAppender(logcatAppender);

    }
}

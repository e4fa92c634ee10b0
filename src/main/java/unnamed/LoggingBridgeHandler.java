/*
 * Forwards every java.util.logging record to LogSink along with its logger name, converted level,
 * formatted message and any attached throwable. Nothing is buffered, so close and flush have no
 * work to do.
 */
package unnamed;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingBridgeHandler extends Handler {
    public static final LoggingBridgeHandler INSTANCE = new LoggingBridgeHandler();

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        LogSink logSink = LogSink.INSTANCE;
        String loggerName = record.getLoggerName();
        // Throws if the record has no logger name, so such records are never forwarded.
        Intrinsics.checkNotNullExpressionValue(loggerName, "getLoggerName(...)");
        int level = LevelConverter.convert(record);
        // formatMessage substitutes the record parameters into the message pattern.
        String message = new SimpleFormatter().formatMessage(record);
        Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
        logSink.log(loggerName, level, message, record.getThrown());
    }
}

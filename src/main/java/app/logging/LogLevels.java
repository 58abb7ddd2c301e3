/*
 * Maps a java.util.logging record's level onto a small numeric severity.
 */
package app.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import kotlin.Metadata;

@Metadata
public final class LogLevels {
    public static int toSeverity(LogRecord record) {
        return levelToSeverity(record);
    }

    public static int levelToSeverity(LogRecord record) {
        Level INFO = Level.INFO;

        // Above INFO gives 5, exactly INFO gives 4, and anything lower gives 3. WARNING (900)
        // gives 5 and FINE (500) gives 3.
        return record.getLevel().intValue() > INFO.intValue() ? 5 : (record.getLevel().intValue() == INFO.intValue() ? 4 : 3);
    }
}

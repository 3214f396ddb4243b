/*
 * Static logging front that forwards each info, debug and error call to one process-wide Logger.
 * It starts as a DefaultLogger, and setLogger replaces it for all later calls from any caller.
 */
package unnamed;

public class LogFacade {
    public static Logger logger = new DefaultLogger();

    public static void setLogger(Logger logger) {
        LogFacade.logger = logger;
    }

    public static void info(String text) {
        logger.info(text);
    }

    public static void info(String text, Throwable e) {
        logger.info(text, e);
    }

    public static void error(String text, Throwable e) {
        logger.error(text, e);
    }

    public static void debug(String text) {
        logger.debug(text);
    }

    public static void debug(String message, Throwable throwable) {
        logger.debug(message, throwable);
    }
}

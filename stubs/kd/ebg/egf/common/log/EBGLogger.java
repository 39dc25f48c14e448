// Host stand-in, over java.util.logging.
package kd.ebg.egf.common.log;

import java.util.logging.*;

public class EBGLogger {
  private static final Logger logger = Logger.getLogger("ebg");

  public static EBGLogger getInstance() {
    return new EBGLogger();
  }

  public EBGLogger getLogger(Class<?> type) {
    return this;
  }

  public void info(String message) {
    logger.info(message);
  }

  public void error(String message, Throwable e) {
    logger.log(Level.SEVERE, message, e);
  }
}

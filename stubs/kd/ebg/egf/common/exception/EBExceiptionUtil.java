// Host stand-in.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {
  public static RuntimeException serviceException(Exception e) {
    return new RuntimeException(e);
  }
}

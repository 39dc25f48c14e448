// Host stand-in.
package kd.ebg.egf.common.context;

@lombok.Data
public class EBContext {
  private static final EBContext context = new EBContext();

  private String bankVersionID;
  private String bankLoginID;

  public static EBContext getContext() {
    return context;
  }
}

// ICBC client stand-in.
package com.icbc.api;

@lombok.Data
public class IcbcResponse {
  private int returnCode;
  private String returnMsg;

  public boolean isSuccess() {
    return returnCode == 0;
  }
}

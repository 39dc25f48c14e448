// ICBC client stand-in.
package com.icbc.api.response;

import com.icbc.api.IcbcResponse;

@lombok.Data
public class MybankEnterpriseTradeQhisdResponseV1 extends IcbcResponse {
  private String nextTag;
  private MybankEnterpriseTradeQhisdResponseRdV1[] records;

  @lombok.Data
  public static class MybankEnterpriseTradeQhisdResponseRdV1 {
    private String date;
    private String amount;
    private String oppAccName;
    private String summary;
    private String onlySequence;
  }
}

// ICBC client stand-in.
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterpriseTradeLdownebillqryResponseV1;

public class MybankEnterpriseTradeLdownebillqryRequestV1 extends IcbcRequest<MybankEnterpriseTradeLdownebillqryResponseV1> {
  @lombok.Data
  public static class MybankEnterpriseTradeLdownebillqryRequestBizV1 {
    private String account;
    private String onlySequence;
    private String fileType;
  }
}

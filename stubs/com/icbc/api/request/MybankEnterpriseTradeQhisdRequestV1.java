// ICBC client stand-in.
package com.icbc.api.request;

import com.icbc.api.IcbcRequest;
import com.icbc.api.response.MybankEnterpriseTradeQhisdResponseV1;

public class MybankEnterpriseTradeQhisdRequestV1 extends IcbcRequest<MybankEnterpriseTradeQhisdResponseV1> {
  @lombok.Data
  public static class MybankEnterpriseTradeQhisdRequestBizV1 {
    private String account;
    private String beginDate;
    private String endDate;
    private String nextTag;
  }
}

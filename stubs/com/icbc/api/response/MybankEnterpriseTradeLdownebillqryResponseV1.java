// ICBC client stand-in.
package com.icbc.api.response;

import com.icbc.api.IcbcResponse;

public class MybankEnterpriseTradeLdownebillqryResponseV1 extends IcbcResponse {
}

// ICBC client stand-in; the type argument is the response class.
package com.icbc.api;

@lombok.Data
public abstract class IcbcRequest<T extends IcbcResponse> {
  private String serviceUrl;
  private Object bizContent;
}

// ICBC client stand-in: posts the biz content as JSON, unsigned.
package com.icbc.api;

import java.io.IOException;
import java.lang.reflect.*;
import java.net.*;
import java.util.Scanner;

import net.sf.json.JSONObject;

public class DefaultIcbcClient {
  @SuppressWarnings("unchecked")
  public <T extends IcbcResponse> T execute(IcbcRequest<T> request) throws IOException {
    URLConnection connection = new URL(request.getServiceUrl()).openConnection();
    connection.setDoOutput(true);
    connection.getOutputStream().write(JSONObject.fromObject(request.getBizContent()).toString().getBytes("UTF-8"));
    String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    Type responseClass = ((ParameterizedType) request.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    return (T) JSONObject.toBean(JSONObject.fromObject(answer), (Class<?>) responseClass);
  }
}

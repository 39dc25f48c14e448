/*
 * Gives the bank API base URL from the icbcOpaBaseUrl system property, which is null when unset,
 * and a new client on every getClient call.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt.utils;

import com.icbc.api.DefaultIcbcClient;

public class GetStore {

    public static String getBaseUrl() {
        return System.getProperty("icbcOpaBaseUrl");
    }

    public static DefaultIcbcClient getClient() {
        return new DefaultIcbcClient();
    }
}

/*
 * Pages through the account-history query: the first request carries an empty tag, and the next
 * tag from each response feeds the following request. An empty or null tag marks the end, and the
 * first tag is itself empty, so a loop has to send a request before it checks isLastPage.
 */
package kd.ebg.receipt.banks.icbc.opa.service.receipt.api;

import com.icbc.api.response.MybankEnterpriseTradeQhisdResponseV1;

import kd.ebg.receipt.common.core.utils.EBGStringUtils;

public class DetailPage {

    public String getFirstPageTag() {
        return "";
    }

    public String getNextPageTag(MybankEnterpriseTradeQhisdResponseV1 response) {
        return response.getNextTag();
    }

    public boolean isLastPage(String pageTag) {
        return !EBGStringUtils.isNotEmpty(pageTag);
    }
}

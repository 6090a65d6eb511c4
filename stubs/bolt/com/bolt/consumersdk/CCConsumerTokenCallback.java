// Stand-in for the CardConnect Bolt consumer SDK (not served): the answer to a tokenizing request.
package com.bolt.consumersdk;

import com.bolt.consumersdk.domain.CCConsumerAccount;
import com.bolt.consumersdk.domain.CCConsumerError;

public interface CCConsumerTokenCallback {
    void onCCConsumerTokenResponse(CCConsumerAccount account);

    void onCCConsumerTokenResponseError(CCConsumerError error);
}

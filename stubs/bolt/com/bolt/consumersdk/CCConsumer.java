// Stand-in for the CardConnect Bolt consumer SDK (com.bolt.consumersdk, not served): the entry point
// that hands out the tokenizing API.
package com.bolt.consumersdk;

public class CCConsumer {
    private static final CCConsumer INSTANCE = new CCConsumer();
    private final CCConsumerApi api = new CCConsumerApi();

    public static CCConsumer getInstance() {
        return INSTANCE;
    }

    public CCConsumerApi getApi() {
        return api;
    }
}

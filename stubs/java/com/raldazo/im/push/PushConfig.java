// Stand-in for the IM client SDK (com.raldazo.im, not served): push channel settings (no push channel runs here).
package com.raldazo.im.push;

public class PushConfig {

    public static class Builder {
        // The settings.
        public PushConfig build() {
            return new PushConfig();
        }
    }
}

// Stand-in for the custom QR generator library (package com.github.bririria.customqrgenerator, not served):
// what a code holds.
package com.github.bririria.customqrgenerator;

public interface QrData {
    /** The text the code encodes. */
    String encode();

    /** A web address. */
    final class Url implements QrData {
        public final String url;

        public Url(String url) {
            this.url = url;
        }

        @Override
        public String encode() {
            return url;
        }
    }
}

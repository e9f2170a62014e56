// Stand-in for the IM client SDK (com.raldazo.im, not served): log level of the SDK's logger.
package com.raldazo.im.internal.logger;

public enum JLogLevel {
    JLogLevelVerbose
}

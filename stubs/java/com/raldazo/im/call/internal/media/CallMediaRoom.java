// Stand-in for the IM client SDK (com.raldazo.im, not served): a media room of a call.
package com.raldazo.im.call.internal.media;

public class CallMediaRoom {
}

// Stand-in for the IM client SDK (com.raldazo.im, not served): settings of a media room.
package com.raldazo.im.call.internal.media;

public class CallMediaRoomConfig {
}

// Stand-in for the IM client SDK (com.raldazo.im, not served): who read a group message (receipts are not sent here).
package com.raldazo.im.model;

public class GroupMessageReadInfoDetail {
}

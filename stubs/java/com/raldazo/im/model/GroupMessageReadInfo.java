// Stand-in for the IM client SDK (com.raldazo.im, not served): read state of one group message (receipts are not sent here).
package com.raldazo.im.model;

public class GroupMessageReadInfo {
}

package com.ms.square.android.expandable;

public final class R {
    private R() {
    }

    public static final class attr {

        public static int animAlphaStart = 0x7F040039;
        public static int animDuration = 0x7F04003A;
        public static int collapseIndicator = 0x7F04010B;
        public static int expandCollapseToggleId = 0x7F04022E;
        public static int expandIndicator = 0x7F04022F;
        public static int expandToggleOnTextClick = 0x7F040230;
        public static int expandToggleType = 0x7F040231;

        public static int expandableTextId = 0x7F040232;
        public static int maxCollapsedLines = 0x7F040402;

        private attr() {
        }
    }

    public static final class drawable {

        public static int ic_expand_less = 0x7F0801A3;
        public static int ic_expand_less_black_12dp = 0x7F0801A5;
        public static int ic_expand_less_black_16dp = 0x7F0801A6;
        public static int ic_expand_more = 0x7F0801A7;
        public static int ic_expand_more_black_12dp = 0x7F0801A9;
        public static int ic_expand_more_black_16dp = 0x7F0801AA;

        private drawable() {
        }
    }

    public static final class id {

        public static int ImageButton = 0x7F0A0010;
        public static int TextView = 0x7F0A0023;

        public static int expand_collapse = 0x7F0A0177;
        public static int expandable_text = 0x7F0A0178;

        private id() {
        }
    }

    public static final class styleable {


        public static int[] ExpandableTextView = {
                0x7f040039, 0x7f04003a, 0x7f04010b, 0x7f040211,
                0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215,
                0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219,
                0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d,
                0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221,
                0x7f040222, 0x7f04022e, 0x7f04022f, 0x7f040230,
                0x7f040231, 0x7f040232, 0x7f040402,
        };


        public static int ExpandableTextView_animAlphaStart = 0;
        public static int ExpandableTextView_animDuration = 1;
        public static int ExpandableTextView_collapseIndicator = 2;
        public static int ExpandableTextView_ep_contract_color = 3;
        public static int ExpandableTextView_ep_contract_text = 4;
        public static int ExpandableTextView_ep_end_color = 5;
        public static int ExpandableTextView_ep_expand_color = 6;
        public static int ExpandableTextView_ep_expand_text = 7;
        public static int ExpandableTextView_ep_link_color = 8;
        public static int ExpandableTextView_ep_link_res = 9;
        public static int ExpandableTextView_ep_max_line = 10;

        public static int ExpandableTextView_ep_mention_color = 11;

        public static int ExpandableTextView_ep_need_always_showright = 12;
        public static int ExpandableTextView_ep_need_animation = 13;
        public static int ExpandableTextView_ep_need_contract = 14;
        public static int ExpandableTextView_ep_need_convert_url = 15;
        public static int ExpandableTextView_ep_need_expand = 16;
        public static int ExpandableTextView_ep_need_link = 17;
        public static int ExpandableTextView_ep_need_mention = 18;
        public static int ExpandableTextView_ep_need_self = 19;
        public static int ExpandableTextView_ep_self_color = 20;

        public static int ExpandableTextView_expandCollapseToggleId = 21;
        public static int ExpandableTextView_expandIndicator = 22;
        public static int ExpandableTextView_expandToggleOnTextClick = 23;
        public static int ExpandableTextView_expandToggleType = 24;
        public static int ExpandableTextView_expandableTextId = 25;


        public static int ExpandableTextView_maxCollapsedLines = 26;

        private styleable() {
        }
    }
}

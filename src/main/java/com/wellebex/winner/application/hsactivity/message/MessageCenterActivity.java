package com.wellebex.winner.application.hsactivity.message;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * 消息中心. Opens with its title only.
 */
public class MessageCenterActivity extends AbstractActivity {
}

// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer): an IPlayer that takes a VOD
// (VidAuth) or live (LiveSts) source. Made by AliPlayerFactory.
package com.aliyun.player;

import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {

    void setDataSource(VidAuth vidAuth);

    void setDataSource(LiveSts liveSts);
}

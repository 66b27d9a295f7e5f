/*
 * Checks two rules. A rank result set on ConfigManager before init is dropped and reads back 0,
 * while one set after init is kept. Separately, DemoBiddingUtils.notifyResult must take a null ad
 * without throwing for either a win rank or a loss rank.
 */
package com.unity3d.player.demo.bidding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Test
    public void rankResultIsDroppedBeforeInitAndKeptAfter() throws Exception {
        // Starts from a cleared ConfigManager, so the pre-init case holds even when other tests
        // ran first.
        com.unity3d.player.demo.OPPOSDKTest.resetSingletons();
        ConfigManager config = ConfigManager.getInstance();
        config.setRankResult(ConfigManager.KEY_RANK_LOSS_AD_FAIL);
        assertEquals(0, config.getRankResult());
        config.init(RuntimeEnvironment.getApplication());
        config.setRankResult(ConfigManager.KEY_RANK_LOSS_AD_FAIL);
        assertEquals(ConfigManager.KEY_RANK_LOSS_AD_FAIL, config.getRankResult());
    }

    @Test
    public void aNullAdGetsNoReportOnWinOrLoss() {
        ConfigManager.getInstance().init(RuntimeEnvironment.getApplication());
        ConfigManager.getInstance().setRankResult(ConfigManager.KEY_RANK_WIN);
        // There is no assertion: the test passes as long as neither call throws.
        DemoBiddingUtils.notifyResult(null);
        ConfigManager.getInstance().setRankResult(ConfigManager.KEY_RANK_LOSS_OTHER);
        DemoBiddingUtils.notifyResult(null);
    }
}

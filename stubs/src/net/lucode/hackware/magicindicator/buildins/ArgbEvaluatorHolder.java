/*
 * Stand-in for MagicIndicator's ArgbEvaluatorHolder: blends two ARGB colours channel by channel.
 */
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {

    /**
     * fraction 0 gives startValue, 1 gives endValue.
     */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int start = (startValue >>> shift) & 0xFF;
            int end = (endValue >>> shift) & 0xFF;
            int channel = Math.round(start + (end - start) * fraction);
            result |= (Math.max(0, Math.min(255, channel))) << shift;
        }
        return result;
    }
}

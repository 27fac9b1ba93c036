package com.sellalin.mclibrary.utils.function;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money (double alone gives 0.1 * 3 = 0.30000000000000004).
 */
public class ArithUtils {

    private static final int DIV_SCALE = 2;

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to two decimals, for example div(123, 10) = 12.3.
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}

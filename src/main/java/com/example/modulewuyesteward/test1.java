/*
 * Standalone main that reads a map value behind a null guard: key 1L holds 9, so it prints 9,
 * while an absent key would yield 0.
 */
package com.example.modulewuyesteward;

import java.util.HashMap;
import java.util.Map;

public class test1 {
    public static void main(String[] args) {
        Map<Long, Integer> costGroupTime = new HashMap<Long, Integer>();

        costGroupTime.put(1L, 9);

        int spendTime = (costGroupTime.get(1L) == null) ? 0 : costGroupTime.get(1L);
        System.out.println("测试空："+spendTime);

    }
}

package com.velrodor.common.market.fupan.request.model;

/**
 * 历史因子 (类型 7 为市场文案)
 */
public class FactorModel {

    public static class FactorCopyWriter {
    }
}

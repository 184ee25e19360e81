/*
 * Wraps a native formula-calculation engine from the "index" library through one handle created in
 * the constructor. Callers set a formula with changeFormula, which can first rewrite numeric
 * parameter lines from a map. They then pass data with setInputData, run calc and read results
 * with getOutput. After recycle frees the handle, every native call is skipped: changeFormula
 * returns the last stored compile info and getOutput returns null. finalize calls recycle as a
 * fallback.
 */
package com.dg.index.calc;

import app.chart.IndexKeys;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DGIndexCalcKernel {

    static {
        // Loaded when the class initializes, so the library is present before the constructor's
        // nativeCreate runs.
        System.loadLibrary("index");
    }

    private final long nativeHandle;
    /**
     * Set once by recycle; each method that touches nativeHandle checks it first, so the freed
     * handle is never used again.
     */
    private boolean recycled;

    private DGCompileInfo compileInfo;

    public DGIndexCalcKernel() {
        nativeHandle = nativeCreate();
    }

    private static native long nativeCreate();

    private static native DGCompileInfo nativeChangeFormula(long nativeHandle, String formula);

    private static native void nativeInputData(long nativeHandle, int period, DGCalcInputData inputData);

    private static native boolean nativeCalc(long nativeHandle);

    private static native DGCalcOutput nativeOutput(long nativeHandle);

    private static native void nativeRecycle(long nativeHandle);

    /**
     * 更新公式
     *
     * @param formula 自定义公式
     * @param values  指标变量值
     * @return 编译信息
     */
    public DGCompileInfo changeFormula(String formula, Map<String, Double> values) {
        // Example: "N:=12;\nM:=5" with values {N=20.0} splits into "N:=12" and "\nM:=5". The first
        // becomes "N:=20.0" if IndexKeys.isNumber accepts "12". The second loses its newline and
        // stays "M:=5". The result is "N:=20.0;\nM:=5;\n". A null formula would throw at split.
        if (values != null) {
            // 参数行 "NAME:=value": 1 名称, 2 分隔符, 3 原值
            Pattern pattern = Pattern.compile("^\\s*([^:=\\s]+)\\s*(:=)\\s*(.*?)\\s*$");
            StringBuilder formulaSb = new StringBuilder();
            String[] defaultFormula = formula.split(";");
            for (String s : defaultFormula) {
                String str = s.replace("\n", "");
                Matcher matcher = pattern.matcher(str);
                boolean defaultValue = false;
                if (matcher.find()) {
                    String key = matcher.group(1);
                    String separator = matcher.group(2);
                    String rawValue = matcher.group(3);
                    Double d = values.get(key);
                    if (d != null && IndexKeys.isNumber(rawValue)) {
                        defaultValue = true;
                        formulaSb.append(key);
                        formulaSb.append(separator);
                        formulaSb.append(d);
                        // Removes the key from the caller's map, so a name repeated later in the
                        // formula keeps its original text.
                        values.remove(key);
                    }
                }
                if (!defaultValue) {
                    formulaSb.append(str);
                }
                formulaSb.append(";\n");
            }
            formula = formulaSb.toString();
        }
        if (!recycled) {
            compileInfo = nativeChangeFormula(nativeHandle, formula);
        }
        return compileInfo;
    }

    /**
     * 获取计算结果
     */
    public DGCalcOutput getOutput() {
        if (!recycled) {
            return nativeOutput(nativeHandle);
        }
        return null;
    }

    public void recycle() {
        if (!recycled) {
            nativeRecycle(nativeHandle);
            recycled = true;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        recycle();
    }

    public void setInputData(DGCalcInputData inputData) {
        if (!recycled) {
            nativeInputData(nativeHandle, mapPeriod(inputData.period), inputData);
        }
    }

    public void calc() {
        if (!recycled) {
            nativeCalc(nativeHandle);
        }
    }

    // 将周期类型转换为计算库使用的周期值
    private int mapPeriod(int period) {
        // Period codes not listed here fall through to 4, and codes 7 and 8 both map to 2.
        if (period == 100) {
            return 21;
        }
        if (period == 4) {
            return 7;
        }
        if (period == 5) {
            return 0;
        }
        if (period == 6) {
            return 1;
        }
        if (period == 7 || period == 8) {
            return 2;
        }
        if (period == 2) {
            return 5;
        }
        if (period == 3) {
            return 6;
        }
        if (period == 10) {
            return 11;
        }
        return 4;
    }
}

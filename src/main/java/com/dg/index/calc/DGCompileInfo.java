package com.dg.index.calc;

import java.util.List;

/**
 * 公式编译结果: 是否成功, 错误信息, 公式需要的输入字段
 */
public class DGCompileInfo {
    public boolean isOk;
    public String errMsg;
    public List<String> funcORgs;
}

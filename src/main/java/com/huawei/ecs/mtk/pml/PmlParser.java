/*
 * Entry points that parse PML from a string or an input stream into a new root Unit, which is
 * returned once PmlParserBase.doParser has filled it. from treats the input as a named element and
 * starts by reading a name, while fromList starts in value state and reads the input as the
 * contents of a value. Errors surface as CodecException from the base parser.
 */
package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.InStreamInterface;
import com.huawei.ecs.mtk.pml.ntv.Unit;

/**
 * Pml解析器.
 *
 * @ingroup h_PML
 */
public class PmlParser extends PmlParserBase {
    /** 读取Pml.
     * @param pml Pml字符串.
     * @param isValueList 是否为列表项.
     * @return 读取的Pml.
     */
    static public Unit from(String pml, boolean isValueList) throws CodecException {
        Unit root = new Unit();
        PmlParser parser = new PmlParser(root, isValueList);
        parser.doParser(pml);
        return root;
    }

    /**
     * 列表元素读取
     *
     * @param pml
     *            输入Pml
     * @return 读取的Pml.
     */
    static public Unit fromList(String pml) throws CodecException {
        return from(pml, true);
    }

    static public Unit fromList(InStreamInterface pml) throws CodecException {
        return from(pml, true);
    }

    /** 读取Pml.
     * @param pml Pml输入流.
     * @param isValueList 是否为列表项.
     * @return 读取的Pml.
     */
    static public Unit from(InStreamInterface pml, boolean isValueList) throws CodecException {
        Unit root = new Unit();
        PmlParser parser = new PmlParser(root, isValueList);
        parser.doParser(pml);
        return root;
    }

    static public Unit from(String pml) throws CodecException { return from(pml, false); }

    static public Unit from(InStreamInterface pml) throws CodecException { return from(pml, false); }

    /** 构造函数 */
    public PmlParser(Unit unit, boolean isValueList) {
        // The isValueList flag only chooses the starting ParsingState.
        super(unit, isValueList ? ParsingState.ParsingValue : ParsingState.ParsingName);
    }
}

/*
 * Recursive-descent parser that fills Unit objects from PmlLexer tokens, driven by a name, type
 * and value state machine. __doParser reads one element into currUnit_: the marker on the name
 * token decides whether a type follows. The value token then either closes the element with a
 * string value or, being another name, turns the element into a list whose children are parsed by
 * recursive calls. Step carries the lexer and an end flag telling the caller that a close
 * parenthesis ended the current list. currUnit_ is saved and restored around each list.
 */
package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.base.InStreamInterface;
import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.pml.ntv.ValueBase;
import com.huawei.ecs.mtk.pml.ntv.ValueList;
import com.huawei.ecs.mtk.pml.ntv.ValueString;

/**
 * [internal] PML解析器基类
 *
 * @ingroup h_PML
 */
class PmlParserBase {
    /** 解析步骤 */
    class Step {
        /** 词法分析器 */
        PmlLexer lexer_;
        /** 是否结束 */
        boolean bEnd_ = false;

        Step(boolean end, PmlLexer lexer) {
            bEnd_ = end;
            lexer_ = lexer;
        }

        void end(boolean e) { bEnd_ = e; }

        PmlLexer lexer() { return lexer_; }

        boolean end() { return bEnd_; }
    }
    /** 内部状态[解析名，解析類型，解析值] */
    enum ParsingState {
        ParsingName,
        ParsingType,
        ParsingValue;

        boolean parsingName() { return this == ParsingName; }

        boolean parsingType() { return this == ParsingType; }

        boolean parsingValue() { return this == ParsingValue; }
    }

    /**
     * A null token gives null; otherwise the value is a ValueString, with null or empty data
     * mapped to EMPTY_STRING.
     */
    private static ValueBase parseValue(PmlLexer.Token token) {
        if (token == null)
            return null;
        String data = token.data();
        if (data != null && data.length() > 0)
            return new ValueString(data);
        return new ValueString(PML.EMPTY_STRING);
    }
    /** 当前值数据 */
    private PmlLexer.Token token_;
    /** 当前数据结构 */
    private Unit currUnit_;
    /** 当前解析状态.
     * 名字，类型，数据
     */
    private ParsingState parsingState_;

    /** 构造函数 */
    PmlParserBase(Unit unit, ParsingState ps) {
        currUnit_ = unit;
        parsingState_ = ps;
    }

    private boolean __doParser(Step s) throws CodecException {
        PmlLexer lexer = s.lexer();
        if (parsingState_.parsingName()) {
            // 读取名字
            token_ = lexer.getToken();
            // Running out of tokens at a name position is a normal end only if the lexer is at end
            // of stream.
            if (token_ == null) {
                if (!lexer.eof())
                    throw new CodecException("get name token");
                s.end(true);
                return true;
            }
            currUnit_.name(token_.data());
            // 遇到右括号表示当前列表结束
            s.end(token_.flag() == PmlLexer.Flag.ValueEnd);
            if (s.end()) {
                // Text before that ')' is kept as this unit's name, the ')' is pushed back and the
                // list is not ended yet; x(a(1) c) thus gets a child named c with no value.
                if (!token_.empty()) {
                    lexer.__unget_char();
                    s.end(false);
                }
                return true;
            }
            if (token_.flag() == PmlLexer.Flag.TypeIdentifier)
                parsingState_ = ParsingState.ParsingType;
            else if (token_.flag() == PmlLexer.Flag.ValueBegin)
                parsingState_ = ParsingState.ParsingValue;
            else
                throw new CodecException("invalid token flag");
        }
        if (parsingState_.parsingType()) {
            // 读取类型
            token_ = lexer.getToken();
            if (token_ == null) {
                throw new CodecException("get type token");
            }
            // The type is the data of the '(' token, so in age:int(5) the type token carries int.
            if (token_.flag() == PmlLexer.Flag.ValueBegin)
                currUnit_.type(token_.data());
            else {
                throw new CodecException("not found value begin tag, token(" +
                        token_.data() + "), name(" + currUnit_.name() + ")");
            }
            parsingState_ = ParsingState.ParsingValue;
        }
        if (parsingState_.parsingValue()) {
            // 读取值
            token_ = lexer.getToken();
            if (null != token_) {
                // A ')' right after the value text marks a leaf: in age:int(5) the token is 5 with
                // ValueEnd and becomes a ValueString.
                if (token_.flag() == PmlLexer.Flag.ValueEnd) {
                    // 单独放在这里处理，减少下面子节点的产生
                    currUnit_.value(parseValue(token_));
                    parsingState_ = ParsingState.ParsingName;
                } else {
                    // 增加子节点
                    Unit curr = currUnit_;
                    // Any other token means the value holds child elements: its data is already
                    // the first child's name, so a new Unit starts with it and the token's marker
                    // picks type or value state.
                    curr.value(new ValueList());
                    currUnit_ = new Unit();
                    currUnit_.name(token_.data());
                    if (token_.flag() == PmlLexer.Flag.TypeIdentifier)
                        parsingState_ = ParsingState.ParsingType;
                    else if (token_.flag() == PmlLexer.Flag.ValueBegin)
                        parsingState_ = ParsingState.ParsingValue;
                    else
                        throw new CodecException("invalid token flag");
                    // 递归读取.
                    Step s1 = new Step(false, lexer);
                    boolean b1 = true;
                    // Each pass parses one child into currUnit_. A child is added unless it is the
                    // empty-named unit made by the closing ')', and a fresh Unit is started until
                    // the Step reports the end or a nested call returns false.
                    while (b1 && (b1 = __doParser(s1))) {
                        if (!s1.end() || !currUnit_.nameIsEmpty()) {
                            curr.add(currUnit_);
                        } else {
                            currUnit_ = null;
                        }
                        if (!s1.end()) {
                            currUnit_ = new Unit();
                        } else {
                            break;
                        }
                    }
                    // 恢复当前节点
                    currUnit_ = curr;
                    // The result tells the caller whether this list ended at its ')'; false also
                    // propagates from a nested call that returned false.
                    if (s1.end()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                // End of input while reading a value stores a null value and returns to name
                // state.
                currUnit_.value(parseValue(token_));
                parsingState_ = ParsingState.ParsingName;
            }
        } else {
            throw new CodecException("passing state should be ParsingValue");
        }
        return true;
    }

    boolean doParser(String pml) throws CodecException {
        // Each call creates a new lexer over the input and a Step not yet marked as ended; the
        // Unit and the starting state come from the constructor.
        return __doParser(new Step(false, new PmlLexer(pml)));
    }

    boolean doParser(InStreamInterface pml) throws CodecException {
        return __doParser(new Step(false, new PmlLexer(pml)));
    }
}

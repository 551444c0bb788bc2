/*
 * Holds one XML element as a mutable tree and converts it to and from XML text. Parsing runs parse
 * or decode, which trims trailing NUL characters. It then calls decodeNode, which reads the tag
 * with decodeTag and the attributes with decodeAttrs, then either child elements recursively or
 * text and CDATA through decodeContent; skipBlank skips whitespace, comments and <? ?> blocks
 * between tokens. Parse errors leave the helpers as XmlCodecException through sneakyThrow.
 * Attributes and children sit in insertion-ordered lists that drive output and name-keyed maps
 * that drive lookup; encode and encode_i write the tree back, plus the next_ chain of top-level
 * siblings.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.DataDumper;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node extends NodeBase implements Dumpable {
    /**
     * Option bits for encode and encode_i, combined with OR and tested with AND. ATTRIB_NEWLINE
     * makes encode_i pass a newline-and-indent prefix to each attribute after the first, and
     * ELEMENT_NEWLINE does the same for elements and closing tags.
     */
    public static final int ATTRIB_NEWLINE = 0x0001;
    public static final int ELEMENT_NEWLINE = 0x0002;
    public static final int EMPTY_VISIBLE = 0x0004;
    /**
     * FORMATTED is 0x0003 and FORMATTEDALL is 0x0007.
     */
    public static final int FORMATTED = Node.ATTRIB_NEWLINE | Node.ELEMENT_NEWLINE;
    public static final int FORMATTEDALL = Node.FORMATTED | Node.EMPTY_VISIBLE;
    /**
     * These refer to constants declared further down through the qualified name Node.X, which Java
     * allows; as constant expressions FORMATTEDLOG is 0x0023, FORMATTEDSAMPLE 0x000F and
     * FORMATTEDLOGSAMPLE 0x002F.
     */
    public static final int FORMATTEDLOG = Node.LOG_DUMPING | Node.FORMATTED;
    public static final int FORMATTEDLOGSAMPLE = Node.LOG_DUMPING | Node.FORMATTEDSAMPLE;
    public static final int FORMATTEDSAMPLE = Node.FORMATTEDALL | Node.SAMPLE_DUMPING;
    public static final int LOG_DUMPING = 0x0020;
    public static final int META_DUMPING = 0x0010;
    /**
     * SAMPLE_DUMPING stops encode_i from collapsing an empty element to <name/>.
     */
    public static final int SAMPLE_DUMPING = 0x0008;

    // 属性
    private List<Attr> attrList_;
    /**
     * Maps each attribute name to its Attr. Both attribute containers stay null until ensureAttrs
     * first runs, so every reader checks for null.
     */
    private Map<String, Attr> attrMap_;

    // 子节点
    private List<Node> nodeList_;
    /**
     * Per-name lists of children in the order added; like nodeList_, created by ensureNodes and
     * null before the first addChild.
     */
    private HashMap<String, ArrayList<Node>> nodeMap_;

    // 元素名称
    private String name_;

    // 内容
    private Content content_;

    // 下一个节点
    private Node next_;

    /**
     * 解码结果
     */
    public static enum DecodeResults {
        // 成功
        XML_DECODE_OK,

        // 元素结束
        XML_DECODE_ELEMENT_END,

        // 缺少标签开始字符 '<'
        XML_DECODE_TAG_NO_BEGIN_CHAR,
        // 不能识别的标签字符, 非法的标签首字符
        XML_DECODE_TAG_NOT_BEGIN_CHAR,
        // 标签中没有标识字符
        XML_DECODE_TAG_NO_IDENTIFY_CHAR,
        // 非法的标签第一个标识字符
        XML_DECODE_TAG_NOT_IDENTIFY_CHAR,
        // 错误的XML格式, 不能读取元素开始.
        XML_DECODE_TAG_CLOSING,
        // 处理元素名称时错误到达文件结束
        XML_DECODE_TAG_EOF,
        // 元素名称为空
        XML_DECODE_TAG_EMPTY,

        // 第一个需要识别的字符错误, 非法的字符
        XML_DECODE_ATTR_NOT_IDENTITY_CHAR,
        // 缺少 '>'
        XML_DECODE_ATTR_NO_END_TAG,
        // 属性名后面缺少 '='
        XML_DECODE_ATTR_NO_ASSIGN_CHAR,
        // 非法的赋值符号
        XML_DECODE_ATTR_NOT_ASSIGN_CHAR,
        // 赋值号后面没有引号
        XML_DECODE_ATTR_NO_QUOTE_CHAR,
        // 赋值号后面不是引号
        XML_DECODE_ATTR_NOT_QUOTE_CHAR,
        // 没有找到结束引号
        XML_DECODE_ATTR_NO_END_QUOTE_CHAR,

        // 缺少值结束标签
        XML_DECODE_CONTENT_NO_END_TAG,
        // 错误的 XML 文件格式, 在解码内容后面多余的内容
        XML_DECODE_CONTENT_TOO_MORE_DATA,

        // 无法识别的字符
        XML_DECODE_UNKNOWN_CHAR,
        // 文件结束
        XML_DECODE_EOF;
    }

    /**
     * 构造函数.
     */
    public Node()
    {
        // content_ starts as a Content wrapping null rather than as null itself; only
        // setContent(null), as clearValue does, leaves it null, which is why getValue and
        // contentIsEmpty test for that.
        String name = null;
        String value = null;
        name_ = name;
        content_ = new Content(value);
    }

    /**
     * 构造函数.
     */
    public Node(String name)
    {
        String value = null;
        name_ = name;
        content_ = new Content(value);
    }

    /**
     * 构造函数.
     */
    public Node (String name, String content) {
        name_ = name;
        content_ = new Content(content);
    }

    /**
     * Never returns normally: it always throws, so the return and break statements after each call
     * are not reached at runtime. The exception carries the error code and DataDumper.print of the
     * text from begin to end, converted to bytes with the platform default charset.
     */
    private void CTK_THROW_XML_ERROR_RETURN(DecodeResults error, String text, int begin, int end) {
        // 不声明受检异常而直接抛出
        throw sneakyThrow(new XmlCodecException(error, DataDumper.print(text.substring(begin, end).getBytes(), 128)));
    }

    /**
     * Lets a checked XmlCodecException leave methods that do not declare it. At the call in
     * CTK_THROW_XML_ERROR_RETURN the compiler infers T as RuntimeException, and the cast to T is
     * erased, so the original exception object is thrown unchanged; the return type only lets
     * callers write throw before the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 加入一个 文本.
     * @param args 输入参数.
     * @param arg 内容.
     */
    private void addOne(List<String> args, String arg)
    {
        // A null name is stored as an empty string, so each member still adds exactly one entry to
        // the list.
        if (arg != null) {
            args.add(arg);
        } else {
            args.add("");
        }
    }

    /**
     * 加入一个 文本.
     * @param args 输入参数.
     * @param key 关键字.
     * @param arg 内容.
     */
    private void addOne(Map<String,String> args, String key, String arg)
    {
        // Same null-to-empty rule, applied to a map entry under key.
        if (arg != null) {
            args.put(key, arg);
        } else {
            args.put(key, "");
        }
    }

    /**
     * 解码
     * @param text
     * @param begin
     * @param end
     * @param is_root
     * @return
     */
    private int decodeNode(String text, int begin, int end, boolean is_root) throws XmlCodecException
    {
        // Decode: prefix.
        int next = decodeTag(text, begin, end);
        if (nameIsEmpty()) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EMPTY, text, next, end);
        }

        // 解码属性
        next = decodeAttrs(text, next, end);
        // Trace for "<a x='1'>hi</a>": decodeTag names the node a and returns 2, decodeAttrs
        // stores x=1 and stops at index 8 on '>', so content starts at 9. decodeAttrs only returns
        // at "/>" or '>', so one of these two tests matches; a self-closing element ends here with
        // no content and no siblings chained.
        if (text.startsWith("/>", next)) {
            return next+2;
        }
        if (text.charAt(next)=='>') {
            next++;
        }

        // 解码内容
        int content_begin = next;
        // content_begin keeps the position before blanks so plain text keeps its leading
        // whitespace, while next, past blanks and comments, decides whether children follow. Text
        // ending right after the opening tag is an EOF error.
        next = skipBlank(text, next, end);
        if (next >= end) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, text, next, end);
            return end;
        }
        // For name a this is "</a>"; it detects both an empty element and the end of the children.
        String end_tag = getEndTag();
        // The children branch is taken only when the first non-blank token is an opening tag;
        // CDATA, an immediate end tag as in <a></a>, or any other character goes to decodeContent.
        // So in <a>hi<b/></a> the raw substring hi<b/> is read as text.
        if (text.charAt(next)=='<'
                && !text.startsWith("<![CDATA[", next)
                && !text.startsWith(end_tag, next))
        {
            // - 解码子节点
            while (next < end) {
                // The loop ends either here, after consuming this element's end tag, or when next
                // reaches end; in the second case the method returns without an error about the
                // absent end tag.
                if (text.startsWith(end_tag, next)) {
                    next+= end_tag.length();
                    break;
                }

                // Each child parses with is_root false, returns the index just past its own end,
                // and is added under its name; siblings at the same level are picked up by the
                // next pass of this loop.
                Node child = new Node();
                next = child.decodeNode(text, next, end, false);

                // 添加
                addChild(child);

                // Go next.
                next = skipBlank(text, next, end);
            }

            // 结束返回.
            next = skipBlank(text, next, end);
            // After this element's end tag, any character other than '<' is an error. A "</" is
            // left unconsumed so the parent's loop can match its own end tag.
            if (next >= end) {
                return next;
            }
            if (text.charAt(next) != '<') {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_UNKNOWN_CHAR, text, next, end);
                return end;
            }

            // - 另一个闭合
            if (text.startsWith("</", next)) {
                return next;
            }

            // - 处理后续的同级节点
            Node node = this;
            Node child;
            // For a non-root node this loop does not run and next, at a sibling's '<', goes back
            // to the parent's loop. For the root, "<a><x/></a><b><y/></b>" gives a the child x and
            // makes b its next_. This is reached only when the root has child elements; a
            // self-closed root or one holding text returns earlier, ignoring what follows.
            while (is_root && next < end) {
                child = new Node();
                next = child.decodeNode(text, next, end, false);
                node.next_ = child;
                next = skipBlank(text, next, end);
                node = child;
            }
        } else {
            // CDATA 从跳过空白后开始, 否则保留内容前的空白
            int value_begin = content_begin;
            if (text.startsWith("<![CDATA[", next)) {
                value_begin = next;
            }
            // decodeContent appends to the current value through appendValue and returns the index
            // after the end tag.
            next = decodeContent(text, value_begin, end, end_tag);
        }

        return next;
    }

    /**
     * 确保属性存在
     */
    private void ensureAttrs()
    {
        // Both containers are created together on first use, so addAttr can rely on both.
        if (attrList_ == null) {
            attrList_ = new ArrayList<>();
        }
        if (attrMap_ == null) {
            attrMap_ = new HashMap<>();
        }
    }

    /**
     * 确保子节点存在
     */
    private void ensureNodes()
    {
        // Created together for the same reason, so addChild can use both.
        if (nodeList_ == null) {
            nodeList_ = new ArrayList<>();
        }
        if (nodeMap_ == null) {
            nodeMap_ = new HashMap<>();
        }
    }

    /**
     * 转换.
     * @param text
     * @return
     */
    public static Node fromXml(String text)
    {
        // Logs the failure and returns an empty, unnamed Node instead of throwing; only
        // XmlCodecException is caught, other runtime exceptions still propagate.
        try {
            return parse(text);
        } catch(XmlCodecException e) {
            Logger.beginError().p(e).end();
        }
        return new Node();
    }

    /**
     * 得到结束 Tag.
     * @return
     */
    private String getEndTag()
    {
        // Builds "</" + name + ">", e.g. "</a>" for a; name_ must be non-null, which decodeNode
        // checks through nameIsEmpty first.
        StringBuilder sb = new StringBuilder(name_.length()+5);
        sb.append('<');
        sb.append('/');
        sb.append(name_);
        sb.append('>');
        return sb.toString();
    }

    /**
     * 判断字符是否属于 XML 标识符.
     * @param c
     * @return
     */
    public static boolean isIdentifyChar(int c)
    {
        // ASCII only: letters, '_', ':', digits, '-' and '.'; any non-ASCII character, even a
        // letter, ends a name. Digits, '-' and '.' are accepted only after the first character.
        if (isIdentifyStartChar(c)) {
            return true;
        }

        if (c == '-' || c == '.') {
            return true;
        }

        if (between(c, '0', '9')) {
            return true;
        }

        return false;
    }

    /**
     * 判断字符是否属于 XML 标识符的第一个字符.
     * @param c
     * @return
     */
    public static boolean isIdentifyStartChar(int c)
    {
        // The first character must be an ASCII letter, '_' or ':'; for example "1a" or "-a" is
        // rejected by decodeTag and decodeAttrs.
        if (c == ':') {
            return true;
        }

        if (between(c, 'A', 'Z')) {
            return true;
        }

        if (c == '_') {
            return true;
        }

        if (between(c, 'a', 'z')) {
            return true;
        }

        return false;
    }

    /**
     * 解析.
     * @param text
     * @return
     * @throws XmlCodecException
     */
    public static Node parse (String text) throws XmlCodecException {
        // Throws XmlCodecException on malformed text, unlike fromXml; further top-level elements,
        // when present, are reachable through getNext of the returned node.
        Node node = new Node();
        node.decode(text);
        return node;
    }

    /**
     * 跳过空格
     * @param text
     * @param begin
     * @param end
     * @return
     */
    static int skipBlank(String text, int begin, int end)
    {
        // Returns the first index at or after begin that is not whitespace, inside a comment or
        // inside a <? ?> block, or returns end. For "  <!-- c --><a/>" it returns the index of
        // "<a". An unterminated comment or block consumes up to end. The same skipping applies
        // inside tags, so decodeAttrs also passes a comment between a name and '='.
        int next = begin;
        while (next < end) {
            // 跳过空格
            if (isBlankChar(text.charAt(next))) {
                next += 1;
                continue;
            }

            // 注释. <!-- comment -->
            if (text.startsWith("<!--", next))
            {
                next += 4;
                while (next < end) {
                    if (text.startsWith("-->", next))
                    {
                        next += 3;
                        break;
                    }
                    ++next;
                }
                continue;
            }

            // 编码属性. <?xml version="1.0" encoding="UTF-8" standalone="no" ?>
            if (text.startsWith("<?", next)) {
                next += 2;
                while (next < end) {
                    if (text.startsWith("?>", next)) {
                        next += 2;
                        break;
                    }
                    ++next;
                }
                continue;
            }

            // 如果都不是.
            break;
        }

        return next;
    }

    /**
     * 加入属性页.
     * @param attr
     */
    public void addAttr(Attr attr)
    {
        // attr and setAttr reuse the existing Attr for a repeated name, so through them the list
        // and the map keep one entry per name, in first-added order.
        ensureAttrs();
        if (attrMap_.get(attr.getName()) == null) {
            attrList_.add(attr);
        }
        attrMap_.put(attr.getName(), attr);
    }

    /**
     * 加入子节点.
     * @param child
     */
    public void addChild(Node child)
    {
        // nodeList_ keeps every child, and the map entry for a name lists every child of that
        // name in the order added. getChildren(name) returns them all and getChild(name) the
        // first.
        ensureNodes();
        nodeList_.add(child);

        // HashMap accepts a null key, so children without a name are grouped under null.
        ArrayList<Node> nodes = nodeMap_.get(child.getName());
        if (nodes == null) {
            nodes = new ArrayList<Node>();
            nodeMap_.put(child.getName(), nodes);
        }
        nodes.add(child);
    }

    /**
     *
     * @param text
     */
    public void appendValue(String text)
    {
        // A null value counts as no value, so the first call stores text as given; later calls
        // concatenate, e.g. "ab" then "c" gives "abc". Each call replaces content_ with a new
        // Content through setValue.
        String value = getValue();
        if (value == null) {
            setValue(text);
        } else {
            setValue(value+text);
        }
    }

    /**
     * 加入属性节点.
     * @param name
     * @return
     */
    public Attr attr(String name)
    {
        // Get-or-create; a new Attr copies this node's dumping() setting before it is added.
        Attr attr = getAttr(name);
        if (attr == null) {
            attr = new Attr(name);
            attr.dumping(dumping());
            addAttr(attr);
        }
        return attr;
    }

    /**
     * 属性是否为空
     */
    public boolean attrIsEmpty()
    {
        return (attrList_ == null || attrList_.isEmpty());
    }

    /**
     * 属性数目
     */
    public int attrSize()
    {
        return attrList_ == null ? 0 : attrList_.size();
    }

    /**
     * 属性集合
     * @return
     */
    public Collection<Attr> attrs()
    {
        // Returns the live internal list, or null before any attribute is added; changes made
        // through it bypass attrMap_.
        return attrList_;
    }

    /**
     * 加入子节点.
     * @param name
     * @return
     */
    public Node child(String name)
    {
        // Returns the first child with that name, creating and adding one with this node's
        // dumping() setting if none exists; later same-named children are never returned here.
        Node child = getChild(name);
        if (child == null) {
            child = new Node(name);
            child.dumping(dumping());
            addChild(child);
        }
        return child;
    }

    /**
     * @return the nodes_
     */
    public Collection<Node> children()
    {
        // Live list, or null before the first child is added.
        return nodeList_;
    }

    /**
     * 清除节点
     */
    public void clearChildren()
    {
        // List and map are cleared together so getChild never finds a child that children() no
        // longer lists.
        if (nodeList_ != null) {
            nodeList_.clear();
        }
        if (nodeMap_ != null) {
            nodeMap_.clear();
        }
    }

    /**
     * 清除
     */
    @Override
    public void clearValue()
    {
        // Removes attributes, children and content but keeps name_ and next_; content_ becomes
        // null rather than an empty Content.
        if (attrList_ != null) {
            attrList_.clear();
        }
        if (attrMap_ != null) {
            attrMap_.clear();
        }

        clearChildren();
        setContent(null);
    }

    /**
     * 收集标识列表
     * @param list
     */
    public void collectNames(List<String> list)
    {
        // 1. 自身属性.
        if (attrList_ != null) {
            // Attribute names come first, then one entry per child, so a name used by two children
            // appears twice; the list is appended to, not cleared.
            for (Attr attr : attrList_) {
                addOne(list, attr.getName());
            }
        }

        // 2. 子节点.
        if (nodeList_ != null) {
            for (Node node : nodeList_) {
                addOne(list, node.getName());
            }
        }
    }

    /**
     * 是否空数据
     * @return
     */
    public boolean contentIsEmpty()
    {
        return ((content_ == null) || (content_.isEmpty()));
    }

    /**
     * 生成 next 节点.
     * @return
     */
    public Node createNext()
    {
        // Creates the sibling only once; repeated calls return the same node, so a longer chain is
        // built by calling createNext on the returned node.
        if (next_ == null) {
            next_ = new Node();
        }
        return next_;
    }

    /**
     * 解码
     * @param text
     */
    public void decode(String text) throws XmlCodecException
    {
        try {
            // Get real length.
            int length = text.length();
            // Trailing '\0' characters are ignored, e.g. "<a/>\0\0" parses as its first four
            // characters; other trailing characters still count.
            while (length > 0) {
                char X = text.charAt(length-1);
                if (X!='\0') {
                    break;
                }
                --length;
            }

            // Decode.
            decodeNode(text, 0, length, true);
        } catch (XmlCodecException e) {
            // Every parse error is rethrown; only an exception whose code is XML_DECODE_OK is
            // swallowed.
            if (DecodeResults.XML_DECODE_OK != e.getErr()) {
                throw e;
            }
        }
    }

    /**
     * 解码属性
     *  @param begin [
     * @param end ]
     * @return [
     */
    int decodeAttrs(String text, int begin, int end)
    {
        // Skip blank.
        int next = begin;
        // Returns the index of the '>' or "/>" that ends the start tag. Each name="value" pair
        // found on the way is passed through XML.unescape and stored with setAttr, so a repeated
        // name writes into the same Attr.
        while (next < end) {
            next = skipBlank(text, next, end);
            if (next >= end) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_TAG, text, next, end);
                break;
            }

            // 没有属性, 退出.
            if (text.startsWith("/>", next)) {
                break;
            }
            if (text.charAt(next)=='>') {
                break;
            }

            // 1. 属性名称, 必须是 [a-zA-Z_:].
            if (!isIdentifyStartChar(text.charAt(next))) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_IDENTITY_CHAR, text, next, end);
                break;
            }

            // 2. 属性名称.
            int put = next;
            while (next < end) {
                // 是否为属性名称
                if (!isIdentifyChar(text.charAt(next))) {
                    break;
                }
                ++next;
            }
            // A name running to the end of the text is reported as a missing '='.
            if (next >= end) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, text, next, end);
                break;
            }
            String name = text.substring(put, next);

            // 3. =
            next = skipBlank(text, next, end);
            if (next >= end) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, text, next, end);
                break;
            }
            if (text.charAt(next) != '=') {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_ASSIGN_CHAR, text, next, end);
                break;
            }
            ++next;

            // 4. content. start.
            next = skipBlank(text, next, end);
            if (next >= end) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_QUOTE_CHAR, text, next, end);
                break;
            }
            // Either quote character opens the value, which ends at the next identical quote, so
            // 'say "hi"' keeps its inner double quotes.
            if (text.charAt(next) != '"'
                    && text.charAt(next) != '\'')
            {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_QUOTE_CHAR, text, next, end);
                break;
            }
            char quote = text.charAt(next);
            ++next;

            // 5. content. end.
            put = next;
            while (next < end) {
                if (text.charAt(next)!=quote) {
                    ++next;
                    continue;
                }
                break;
            }
            if (next >= end) {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_QUOTE_CHAR, text, next, end);
                break;
            }

            // 6. 属性设置.
            String value = text.substring(put, next);
            value =XML. unescape(value);
            setAttr(name, value);

            // Go next.
            ++next;
        }

        // 返回.
        if (next >= end) {
            // Reached when the loop stops because the text ran out; every break inside the loop
            // follows a throw, or happens at '>' or "/>", which leaves next below end.
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, text, next, end);
            next = end;
        }

        // 返回.
        return next;
    }

    /**
     * 解码内容
     * @param text
     * @param begin
     * @param end
     * @param end_tag
     * @return
     */
    int decodeContent(String text, int begin, int end, String end_tag)
    {
        // Text starting with "<![CDATA[" (9 characters) is scanned for "]]>", which is included;
        // other text is scanned for end_tag. The raw slice, CDATA markers included, goes to
        // XML.decode_cdata and is appended. For "<a x='1'>hi</a>" from 9, the end tag is found at
        // 11, the value is "hi" and 15 is returned.
        int next = begin;
        if (text.startsWith("<![CDATA[", begin)) {
            // 是否有结束符号. ]]>
            next += 9;
            while (next < end) {
                if (text.startsWith("]]>", next)) {
                    break;
                }
                ++next;
            }
            // Without "]]>" next stays at end and the following check throws CONTENT_NO_END_TAG.
            if (next < end) {
                next += 3;
            }
        } else {
            // 不是 CDATA, 寻找结束标签
            while (next < end) {
                if (text.startsWith(end_tag, next)) {
                    break;
                }
                ++next;
            }
        }

        // 处理完毕
        if (next >= end) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_NO_END_TAG, text, next, end);
        }
        String value = text.substring(begin, next);
        appendValue(XML.decode_cdata(value));

        // 结束判断
        if (text.startsWith("<![CDATA[", begin)) {
            // After a CDATA section only blanks or comments may precede the end tag, so
            // <a><![CDATA[x]]>tail</a> throws CONTENT_TOO_MORE_DATA. For plain text next already
            // sits on end_tag.
            next = skipBlank(text, next, end);
        }
        if (!text.startsWith(end_tag, next)) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_TOO_MORE_DATA, text, next, end);
        }

        // 跳过结束标签.
        return next + end_tag.length();
    }

    /**
     * 解码
     * @param text
     * @param begin
     * @param end
     * @return
     */
    int decodeTag(String text, int begin, int end)
    {
        // 1. 寻找 '<'
        int next = skipBlank(text, begin, end);
        // Sets name_ and returns the index just after the name, e.g. 2 for "<a x='1'>"; leading
        // blanks and comments are skipped first.
        if (next >= end) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_BEGIN_CHAR, text, next, end);
        }

        // 2. 如果不是 '<', 出现错误.
        if (text.charAt(next) != '<') {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_BEGIN_CHAR, text, next, end);
        }
        ++next;
        if (next >= end) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_IDENTIFY_CHAR, text, next, end);
        }
        // A closing tag where an element is expected, such as a stray "</a>", is reported as
        // TAG_CLOSING.
        if (text.charAt(next)=='/') {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_CLOSING, text, next, end);
        }
        if (!isIdentifyStartChar(text.charAt(next))) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_IDENTIFY_CHAR, text, next, end);
        }

        // 3. 寻找第一个非标识字符.
        int put = next;
        while (next < end) {
            // 4. 提取名称
            if (!isIdentifyChar(text.charAt(next))) {
                break;
            }

            // NEXT.
            ++next;
        }
        // The name must be followed by at least one more character, since '>' or an attribute has
        // to follow it.
        if (next >= end) {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EOF, text, next, end);
        }

        // 5. 名称
        setName(text.substring(put, next));

        // Return end of field name.
        return next;
    }

    @Override
    public void dump(Dumper dmp) {
        // Writes all seven fields, including both views of attributes and children and the next_
        // sibling, between enter and leave.
        dmp.enter(Node.class.getName());
        dmp.write("name", name_);
        dmp.write("attrList", attrList_);
        dmp.write("attrMap", attrMap_);
        dmp.write("nodeList", nodeList_);
        dmp.write("nodeMap", nodeMap_);
        dmp.write("content", content_);
        dmp.write("next", next_);
        dmp.leave();
    }

    /**
     * 编码
     * @param option
     * @param indent
     * @return
     */
    public String encode (int option, int indent) {
        // indent counts levels of four spaces after a "\r\n", added only for the options that
        // request line breaks; toXml passes 0 and 0, giving one line with no breaks, while
        // toFormatted passes FORMATTED and 1, making both prefixes "\r\n    ".
        StringBuilder a_sb = new StringBuilder(64);

        StringBuilder a_sb_new =new StringBuilder();
        if ((option & Node.ATTRIB_NEWLINE)!= 0) {
            a_sb_new.append("\r\n");
            for (int i=0; i<indent; ++i) {
                a_sb_new.append("    ");
            }
        }
        StringBuilder n_sb_new =new StringBuilder();
        if ((option & Node.ELEMENT_NEWLINE)!= 0) {
            n_sb_new.append("\r\n");
            for (int i=0; i<indent; ++i) {
                n_sb_new.append("    ");
            }
        }

        encode_i(a_sb, option, a_sb_new.toString(), n_sb_new.toString(), true);
        return a_sb.toString();
    }

    /**
     * @param sb
     * @param option
     * @param attrBlank
     * @param nodeBlank
     * @param bNext
     */
    public void encode_i(StringBuilder sb, int option, String attrBlank, String nodeBlank, boolean bNext)
    {
        // Each level is four spaces deeper than its parent when the matching option is set, and
        // children receive subAttrBlank as their attribute prefix. Example with toFormatted on
        // <a><b/></a>, where b is written as <b/>: "\r\n    <a>", then "\r\n        <b/>", then
        // "\r\n    </a>".
        String subAttrBlank = attrBlank;
        if ((option & Node.ATTRIB_NEWLINE)!=0) {
            subAttrBlank = attrBlank+"    ";
        }
        String subNodeBlank = nodeBlank;
        if ((option & Node.ELEMENT_NEWLINE)!= 0) {
            subNodeBlank = nodeBlank+"    ";
        }
        sb.append(nodeBlank);

        // 输出当前节点
        sb.append('<');
        sb.append(name_);

        // 输出所有 attribute
        if (!attrIsEmpty()) {
            boolean first = true;
            // Each attribute is given this node's dumping() value before writing; the first gets
            // an empty prefix so it stays on the tag line.
            for (Attr attr : attrList_) {
                attr.dumping(dumping());
                attr.encode_i(sb, option, first?"":subAttrBlank);
                first = false;
            }
        }

        // 当前节点为空
        if (nodeIsEmpty() && contentIsEmpty() && dumping()==0 && (option & SAMPLE_DUMPING)==0) {
            sb.append('/');
            sb.append('>');
        }
        else
        {
            sb.append('>');

            // 输出子节点
            if (!nodeIsEmpty()) {
                // 全部子节点输出.
                for (Node node: nodeList_) {
                    node.encode_i(sb, option, subAttrBlank, subNodeBlank, false);
                }
                // Line breaks surround the text only when children precede it, so a text-only
                // element stays as <a>hi</a> on one line.
                if (!contentIsEmpty()) {
                    sb.append(subNodeBlank);
                }
            }

            // 输出数据
            if (!contentIsEmpty()) {
                // Text goes through XML.encode_cdata and is always written after the children.
                sb.append(XML.encode_cdata(getValue()));
            }
            if (!nodeIsEmpty()) {
                sb.append(nodeBlank);
            }

            // 输出结束
            sb.append('<');
            sb.append('/');
            sb.append(name_);
            sb.append('>');
        }

        // 下一个
        Node next = next_;
        // Siblings are written only by the outermost call, where bNext is true, with this node's
        // prefixes; children are written with bNext false, so a next_ set on a child is not
        // output.
        while (next != null && bNext) {
            next.encode_i(sb, option, attrBlank, nodeBlank, false);
            next = next.next_;
        }
    }

    /**
     * 得到 Attribute.
     * @param name
     * @return
     */
    public Attr getAttr(String name)
    {
        // null when no attribute has been added.
        return attrMap_ == null ? null : attrMap_.get(name);
    }

    /**
     * 得到子节点
     * @param name
     * @return
     */
    public Node getChild(String name)
    {
        // The first child added under name, or null when there is none.
        Collection<Node> nodes = getChildren(name);
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }
        return nodes.iterator().next();
    }

    /**
     * 收集子节点
     * @param name
     * @return
     */
    public Collection<Node> getChildren(String name)
    {
        // Live list in insertion order, or null for an unknown name or when no children exist.
        return nodeMap_ == null ? null : nodeMap_.get(name);
    }

    /**
     * @return the content_
     */
    public Content getContent()
    {
        return content_;
    }

    /**
     * 得到名称.
     * @return
     */
    public String getName()
    {
        return name_;
    }

    /**
     * @return the next
     */
    public Node getNext()
    {
        return next_;
    }

    /**
     * 得到值.
     * @return
     */
    @Override
    public String getValue()
    {
        // null when content_ is null, e.g. after clearValue.
        return getContent() != null ? getContent().getValue() : null;
    }

    /**
     * 是否空数据
     * @return
     */
    public boolean isEmpty()
    {
        return (attrIsEmpty() && nodeIsEmpty() && contentIsEmpty());
    }

    /**
     * 是否没有属性和子节点
     * @return
     */
    public boolean isSimple()
    {
        // Content is not considered: a node with text but no attributes or children counts as
        // simple, the same answer isSimpleNode gives.
        return (attrSize() + nodeSize() == 0);
    }

    /**
     * 是否为 简单节点
     * @return
     */
    public boolean isSimpleNode()
    {
        // Return true if no sub elements.
        return ((attrList_ ==null || attrList_.isEmpty())
                && (nodeList_ == null || nodeList_.isEmpty()));
    }

    /**
     * 是否名称为空
     * @return
     */
    public boolean nameIsEmpty()
    {
        return name_ == null || name_.length() == 0;
    }

    /**
     * 是否空子节点
     * @return
     */
    public boolean nodeIsEmpty()
    {
        return (nodeList_ == null || nodeList_.isEmpty());
    }

    /**
     * 子节点数目.
     * @return
     */
    public int nodeSize()
    {
        return nodeList_ == null ? 0 : nodeList_.size();
    }

    /**
     * 读取
     */
    @Override
    public XmlCodecInterface read (XmlCodecInterface obj, Class<? extends XmlCodecInterface> cls) {
        // An empty node leaves obj untouched, even null; otherwise obj is replaced by
        // createObject(obj, cls), and a non-null result decodes itself from an XmlInputStream over
        // this node.
        if (isEmpty()) {
            return obj;
        }
        XmlInputStream xis = new XmlInputStream(this);
        obj = createObject(obj, cls);
        if (obj != null) {
            obj.decode(xis);
        }
        return obj;
    }

    /**
     * 设置属性.
     * @param name
     * @param value
     */
    public void setAttr(String name, String value)
    {
        // Creates the attribute if needed, then writes the value into that Attr.
        attr(name).write(value);
    }

    /**
     * 设置节点值.
     * @param name
     * @param value
     */
    public void setChild(String name, String value)
    {
        // Writes into the first child of that name, creating it if absent; other children with the
        // name are left unchanged.
        child(name).write(value);
    }

    /**
     * @param content the content_ to set
     */
    public void setContent(Content content)
    {
        content_ = content;
    }

    /**
     * 设置名称.
     * @param name
     */
    public void setName(String name)
    {
        name_ = name;
    }

    /**
     * @param next the next to set
     */
    public void setNext(Node next)
    {
        next_ = next;
    }

    /**
     * 设置值.
     * @param value
     */
    @Override
    public void setValue(String value)
    {
        setContent(new Content(value));
    }

    /**
     * 转换
     * @return
     */
    public String toFormatted()
    {
        // Output starts with "\r\n    " because indent is 1.
        return encode(Node.FORMATTED, 1);
    }

    @Override
    public String toString()
    {
        // Same as toXml: one line with no added breaks.
        return toXml();
    }

    /**
     * 转换
     * @return
     */
    public String toXml()
    {
        return encode(0,0);
    }

    /**
     * 写入.
     * @param cei
     */
    @Override
    public void write (XmlCodecInterface cei) {
        if (cei == null) {
            // A null object clears attributes, children and content; otherwise the object encodes
            // itself into this node through an XmlOutputStream that takes this node's dumping()
            // setting.
            clearValue();
        } else {
            XmlOutputStream xos = new XmlOutputStream(this);
            xos.dumping(dumping());
            cei.encode(xos);
        }
    }

    private static boolean between(int c, int b, int e)
    {
        // Inclusive at both ends.
        return c >= b && c <= e;
    }

    public static boolean isBlankChar(char c)
    {
        // Only space, tab, CR and LF count; form feed and non-ASCII spaces do not.
        return (c == ' ' || c == '\t' || c == '\r' || c == '\n');
    }
}

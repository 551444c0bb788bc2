package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * xml document as input stream.
 * <p>
 * this is only for read.
 */
public class XmlInputStream implements Dumpable {
    /**
     * This is the single node that every lookup works relative to. A null node, which the Node
     * constructor allows, makes the child, attribute and content lookups return null.
     */
    private Node node_;

    public XmlInputStream(String xml) throws XmlCodecException {
        // Parse failures propagate as XmlCodecException. The static parse method instead logs the
        // failure and returns null.
        node_ = Node.parse(xml);
    }

    public XmlInputStream(Node node) {
        node_ = node;
    }

    public String encode(int dumpType, int lineLength) {
        return node().encode(dumpType, lineLength);
    }

    /**
     * encode string.
     * @return xml formatted text.
     */
    public String toFormatted() {
        return node().toFormatted();
    }

    /**
     * export the node as xml.
     * 
     * @return the xml text of the node.
     */
    public String toXml() {
        return node().toXml();
    }

    @Override
    public String toString() {
        return toFormatted();
    }

    /**
     * get the xml node.
     */
    public Node node() {
        return node_;
    }

    /**
     * get child node.
     * @param name is the child tag name. 
     * @return null if not found.
     */
    public Node getChild(String name) {
        // A null root makes the lookup return null instead of throwing.
        return node() == null ? null : node().getChild(name);
    }

    /**
     * get some sub-nodes, with the same name, attached to current node.
     * 
     * @param name is the requested sub-nodes' name.
     * @return null if there is no node, or the sub-nodes.
     */
    public Collection<Node> getChildren(String name) {
        return (node() == null) ? null : node().getChildren(name);
    }

    /**
     * get attribute from current node.
     */
    public Attr getAttr(String name) {
        return (node() == null) ? null : node().getAttr(name);
    }

    /**
     * get content of current node.
     */
    public Content getContent() {
        return (node() == null) ? null : node().getContent();
    }

    /**
     * read object from current node.
     * <p>
     * this inputStream is with one node, but read more than one object is
     * allowed.
     * </p>
     * 
     * @param obj is the input/output target, which is the object.
     * @param cls is the class of the output/input target's class.
     * @return the decoded object; null if it could not be created.
     */
    public <T extends XmlCodecInterface> T read(T obj, Class<T> cls) {
        T result;
        try {
            // If obj is null and cls cannot be instantiated, createObject logs the failure and
            // gives null. Decoding then fails and is logged, and null is returned.
            result = NodeBase.createObject(obj, cls);
        } catch (Exception e) {
            Logger.beginError().p(e).end();
            return obj;
        }
        // decode reads its fields back through this stream. A failure part way through is only
        // logged, and the partly filled object is still returned.
        try {
            ((XmlCodecInterface) result).decode(this);
        } catch (Exception e) {
            Logger.beginError().p(e).end();
        }
        return result;
    }

    /**
     * enter a sub-tag(or a field specified by given object).
     * <p>does nothing for xml input.
     * @param object - is the identifier of the field, which is the sub-tag/attribute if xml.
     * @param name - the tag/attribute name to decode.
     */
    public void enter(Object object, String name) {
    }

    /**
     * leave a sub-tag(or a field specified by an object, field()).
     * <p>does nothing for xml input.
     */
    public void leave() {
    }

    /**
     * read a field.
     * @param defaultValue is used while the value is not existed.
     * @param tagName - is the attribute name if input is xml.
     */
    public Boolean attr(int flag, String tagName, Boolean defaultValue, String encode_name) {
        // attr reads an attribute of this stream's own node. flag and encode_name are not used by
        // any reader here.
        Attr node = getAttr(tagName);
        // A present but empty attribute still yields defaultValue for all non-string types,
        // because the typed reads treat empty text as missing.
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Boolean content(int flag, String tagName, Boolean defaultValue, String encode_name) {
        // tagName is ignored, because content always comes from the current node's own text.
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    /**
     * read a field.
     * @param defaultValue is used while the value is not existed.
     * @param tagName - is the sub-tag name if input is xml.
     */
    public Boolean field(int flag, String tagName, Boolean defaultValue, String encode_name) {
        // field reads the text of the child element named tagName. A missing child returns
        // defaultValue.
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    /**
     * read a field, with a special attribute.
     * <p>in read process, first get the sub-node with given tag-name, and then
     * try to get attribute by given attr-name. finally, the result will be returned.
     * @param tagName - the sub-node we want to read a attibute by the attr-name.
     * @param attrName - the attribute name of the node-tag.
     * @param defaultValue - while no value in stream, default will return.
     */
    public Boolean field_attr(int flags, String tagName, String attrName, Boolean defaultValue,
            String encode_name) {
        // Both the child and its attribute must exist, or else defaultValue is returned.
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    /**
     * These are the same four lookups as for Boolean, and only the parsing of the text differs per
     * type.
     */
    public Character attr(int flag, String tagName, Character defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Character content(int flag, String tagName, Character defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Character field(int flag, String tagName, Character defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Character field_attr(int flags, String tagName, String attrName, Character defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    /**
     * Parse errors, such as out-of-range hex, are not caught here and reach the caller as
     * NumberFormatException.
     */
    public Byte attr(int flag, String tagName, Byte defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Byte content(int flag, String tagName, Byte defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Byte field(int flag, String tagName, Byte defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Byte field_attr(int flags, String tagName, String attrName, Byte defaultValue, String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    public Short attr(int flag, String tagName, Short defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Short content(int flag, String tagName, Short defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Short field(int flag, String tagName, Short defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Short field_attr(int flags, String tagName, String attrName, Short defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    public Integer attr(int flag, String tagName, Integer defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Integer content(int flag, String tagName, Integer defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Integer field(int flag, String tagName, Integer defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Integer field_attr(int flags, String tagName, String attrName, Integer defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    public Long attr(int flag, String tagName, Long defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Long content(int flag, String tagName, Long defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Long field(int flag, String tagName, Long defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Long field_attr(int flags, String tagName, String attrName, Long defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    public Float attr(int flag, String tagName, Float defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Float content(int flag, String tagName, Float defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Float field(int flag, String tagName, Float defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Float field_attr(int flags, String tagName, String attrName, Float defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    public Double attr(int flag, String tagName, Double defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Double content(int flag, String tagName, Double defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Double field(int flag, String tagName, Double defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public Double field_attr(int flags, String tagName, String attrName, Double defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    /**
     * For strings, an empty value found in the document is returned rather than defaultValue.
     */
    public String attr(int flag, String tagName, String defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public String content(int flag, String tagName, String defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public String field(int flag, String tagName, String defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public String field_attr(int flags, String tagName, String attrName, String defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    /**
     * Binary values are stored as base-64 text.
     */
    public byte[] attr(int flag, String tagName, byte[] defaultValue, String encode_name) {
        Attr node = getAttr(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public byte[] content(int flag, String tagName, byte[] defaultValue, String encode_name) {
        Content node = getContent();
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public byte[] field(int flag, String tagName, byte[] defaultValue, String encode_name) {
        Node node = getChild(tagName);
        return (node != null) ? node.read(defaultValue) : defaultValue;
    }

    public byte[] field_attr(int flags, String tagName, String attrName, byte[] defaultValue,
            String encode_name) {
        Attr attr = getChildAttr(tagName, attrName);
        return (attr != null) ? attr.read(defaultValue) : defaultValue;
    }

    public XmlCodecInterface field(int flag, String tagName, XmlCodecInterface defaultValue,
            String encode_name, Class<? extends XmlCodecInterface> type) {
        Node node = getChild(tagName);
        // A missing child returns defaultValue unchanged, which may be null.
        return (node != null) ? node.read(defaultValue, type) : defaultValue;
    }

    public <T> Collection<T> field_list(int flag, String tagName, Collection<T> defaultValue,
            String encode_name, Class<T> type) {
        // The list items are repeated children named tagName directly under this node, with no
        // wrapper element, as in <a><item/><item/></a>.
        Node node = node();
        return (node != null) ? input(node.getChildren(tagName), defaultValue, type) : defaultValue;
    }

    public <T> Collection<T> field(int flag, String tagName, Collection<T> defaultValue,
            String encode_name, String attrName, Class<T> type) {
        // Here every child of the wrapper element tagName becomes an item, whatever its name.
        // attrName is not used.
        Node child = getChild(tagName);
        if (child != null) {
            Collection<Node> ref = child.children();
            return input(ref, defaultValue, type);
        }
        else {
            return defaultValue;
        }
    }

    // private utils.
    private static <T> Collection<T> input(Collection<Node> from, Collection<T> into,
            Class<T> type) {
        // An absent or empty source leaves into untouched, so a caller's collection keeps its old
        // contents and null stays null.
        if (from == null || from.isEmpty()) {
            return into;
        }
        else {
            if (into == null) {
                into = new ArrayList<T>();
            }
            else {
                // A non-empty source replaces the contents. The caller's collection is cleared,
                // refilled in place and returned, while a null one is replaced by a new ArrayList.
                into.clear();
            }
            for (Node node : from) {
                Object ref = null;
                // Each element starts from null, so every node produces a fresh value or object.
                // An unsupported type throws RuntimeException.
                ref = node.read(ref, type);
                into.add((T) ref);
            }
            return into;
        }
    }

    /**
     * TOOL / parse text.
     * <p>This is a parse shortcut. the exception will be captured and logged, and null will be returned.
     * @param xml is the text will be parsed.
     */
    public static XmlInputStream parse(String xml) {
        try {
            return new XmlInputStream(xml);
        }
        catch (Exception e) {
            // The whole failing text is logged with the exception.
            Logger.beginError().p(e).p("xml = ").p(xml).end();
            return null;
        }
    }

    /**
     * try to get a child-node's attribute, specified by attr-name.
     * @param tag - the sub-node we want to read a attibute by the attr-name.
     * @param attr - the attribute name of the node-tag.
     * @return null if the child or the attribute is not found.
     */
    private Attr getChildAttr(String tag, String attr) {
        Node child = getChild(tag);
        return (child != null) ? child.getAttr(attr) : null;
    }

    @Override
    public void dump(Dumper dumper) {
        // Dumps use DUMP_LOG mode, and dumper.deep() is passed in the line-length position.
        dumper.raw(encode(NodeBase.DUMP_LOG, dumper.deep()));
    }
}
